package cn.wellevio.com.wxapk.activity;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import androidutil.LoadingDialogs;

/**
 * Receives the result of the all-files access request and, once granted, copies and shares the APK
 * at the stored positions.
 */
public class SharePermissionCallback implements OnPermissionCallback {
    public final int childPosition;
    public final ItemActionListener itemListener;
    public final List apps;
    public final int groupPosition;
    public final Context context;

    public SharePermissionCallback(ItemActionListener itemActionListener, List apps, int groupPosition, int childPosition, Context context) {
        this.itemListener = itemActionListener;
        this.apps = apps;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.context = context;
    }

    /**
     * When doNotAskAgain is set the permission was denied permanently, so only the system settings
     * page can grant it now.
     */
    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        if (doNotAskAgain) {
            XXPermissions.startPermissionActivity(context, permissions);
        }
    }

    /**
     * allGranted is true only when every requested permission was granted; a partial grant does
     * nothing.
     */
    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            try {
                LoadingDialogs.show(itemListener.activity);
                new PermissionShareApkTask(this, itemListener.activity).execute();
            } catch (Exception e) {
            }
        }
    }
}
