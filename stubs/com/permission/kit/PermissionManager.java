// Stand-in for the permission helper library com.permission.kit (not served by any registry).
// Asks the system through the activity (ActivityCompat.requestPermissions); the activity hands
// the answer back through onRequestPermissionsResult, which reaches the callback stored under the
// request code.
package com.permission.kit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionManager {
    private static PermissionManager instance;

    /** Callbacks waiting for an answer, by request code. */
    private final Map<Integer, PermissionCallback> pending = new HashMap<>();

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Answers at once when everything is already held; otherwise asks the system and keeps the
     * callback until the activity forwards the result under the same request code.
     */
    public void requestPermissions(Activity activity, int requestCode, PermissionCallback callback, String... permissions) {
        if (hasPermissions(activity, permissions)) {
            if (callback != null) {
                callback.onGranted(requestCode, permissions);
            }
            return;
        }
        pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Called from the activity's onRequestPermissionsResult with the names it found refused.
     * Codes with no waiting callback are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, List<String> denied) {
        PermissionCallback callback = pending.remove(requestCode);
        if (callback == null) {
            return;
        }
        if (denied == null || denied.isEmpty()) {
            callback.onGranted(requestCode, permissions);
        } else {
            callback.onDenied(requestCode, denied.toArray(new String[0]));
        }
    }

    /**
     * For permissions the system will no longer ask about (refused with "don't ask again"),
     * offers the app's settings page when showDialog is set. message replaces the default text
     * when not null. Permissions that are held or may still be asked for are left alone.
     */
    public void handleDenied(final Activity activity, boolean showDialog, int requestCode, String message, String... permissions) {
        List<String> blocked = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                blocked.add(permission);
            }
        }
        if (!showDialog || blocked.isEmpty() || activity.isFinishing()) {
            return;
        }
        String text = message != null ? message
                : "以下权限已被拒绝，请在设置->权限管理中打开：\n" + String.join("\n", blocked);
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(text)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
