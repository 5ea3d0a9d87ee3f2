// Stand-in for XXPermissions (com.hjq.permissions, not on Maven Central). Asks for real: runtime
// permissions through the system dialog, all-files access and settings writing through their
// system settings screens. A headless fragment added to the activity receives the answers and
// reports them once to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    /**
     * Answers at once when everything is held; otherwise asks and answers when the user is done.
     */
    public void request(OnPermissionCallback callback) {
        // This stub runs none of the debug-build checks that XXPermissions makes before asking,
        // such as rejecting a permission that is not declared in the manifest, so a request that
        // XXPermissions would stop with an exception goes ahead here.
        if (isGrantedPermission(context, permissions)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            throw new IllegalArgumentException("XXPermissions needs an activity to ask through");
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    public static boolean isGrantedPermission(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            return isGrantedPermission(context, legacyStorage());
        }
        if (Permission.WRITE_SETTINGS.equals(permission)) {
            return Settings.System.canWrite(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGrantedPermission(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGrantedPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the settings screen where the first of these permissions is granted by hand: its own
     * screen for all-files access or settings writing, else the app's details page.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = settingsIntent(context, permissions.isEmpty() ? "" : permissions.get(0));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(appDetailsIntent(context).addFlags(intent.getFlags()));
        }
    }

    static boolean isSpecial(String permission) {
        return Permission.WRITE_SETTINGS.equals(permission)
                || (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);
    }

    static List<String> legacyStorage() {
        List<String> list = new ArrayList<>();
        list.add("android.permission.READ_EXTERNAL_STORAGE");
        list.add("android.permission.WRITE_EXTERNAL_STORAGE");
        return list;
    }

    static Intent settingsIntent(Context context, String permission) {
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        if (Permission.WRITE_SETTINGS.equals(permission)) {
            return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri);
        }
        if (isSpecial(permission)) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        return appDetailsIntent(context);
    }

    static Intent appDetailsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Asks for the special permissions one settings screen at a time, then for the runtime ones
     * in one system dialog, then reports and removes itself.
     */
    public static final class RequestFragment extends Fragment {
        static final int SPECIAL_CODE = 1025;
        static final int RUNTIME_CODE = 1026;

        List<String> permissions;
        OnPermissionCallback callback;
        final List<String> asked = new ArrayList<>();
        boolean started;
        boolean reported;

        @Override
        public void onResume() {
            super.onResume();
            if (!started && callback != null) {
                started = true;
                next();
            }
        }

        void next() {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            for (String permission : permissions) {
                if (isSpecial(permission) && !asked.contains(permission) && !isGrantedPermission(activity, permission)) {
                    asked.add(permission);
                    try {
                        startActivityForResult(settingsIntent(activity, permission), SPECIAL_CODE);
                    } catch (ActivityNotFoundException e) {
                        startActivityForResult(appDetailsIntent(activity), SPECIAL_CODE);
                    }
                    return;
                }
            }
            List<String> runtime = new ArrayList<>();
            for (String permission : permissions) {
                if (isSpecial(permission) || asked.contains(permission)) {
                    continue;
                }
                List<String> names = Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) ? legacyStorage() : Collections.singletonList(permission);
                for (String name : names) {
                    if (!isGrantedPermission(activity, name) && !runtime.contains(name)) {
                        runtime.add(name);
                    }
                }
                asked.add(permission);
            }
            if (!runtime.isEmpty()) {
                requestPermissions(runtime.toArray(new String[0]), RUNTIME_CODE);
                return;
            }
            report(activity);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == SPECIAL_CODE) {
                next();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            if (requestCode == RUNTIME_CODE && getActivity() != null) {
                report(getActivity());
            }
        }

        /**
         * Held ones go to onGranted (all set when nothing is missing); missing ones go to
         * onDenied, with never set when a runtime permission can no longer be asked for.
         */
        void report(Activity activity) {
            if (reported) {
                return;
            }
            reported = true;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : permissions) {
                if (isGrantedPermission(activity, permission)) {
                    granted.add(permission);
                    continue;
                }
                denied.add(permission);
                if (!isSpecial(permission)) {
                    List<String> names = Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) ? legacyStorage() : Collections.singletonList(permission);
                    for (String name : names) {
                        if (!isGrantedPermission(activity, name) && !activity.shouldShowRequestPermissionRationale(name)) {
                            never = true;
                        }
                    }
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
                return;
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, false);
            }
            callback.onDenied(denied, never);
        }
    }
}
