/*
 * Helps an activity handle runtime permission results and denied permissions.
 * onRequestPermissionsResult checks the grant codes and reports the names held in the permissions
 * list to a PermissionCallback, as granted or denied as a whole. showDeniedDialog builds an alert
 * naming the missing permission, and its positive button leads to openAppSettings. dismissDialogs
 * closes whichever stored dialog is showing. The activity given to the constructor is used for
 * every dialog, resource and intent.
 */
package app.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import androidx.annotation.NonNull;

import cn.wellevio.com.wxapk.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    public Activity activity;
    public List<String> permissions;
    public Dialog settingsDialog;
    public Dialog rationaleDialog;


    public interface PermissionCallback {
        void onGranted(String... permissions);
        void onDenied(String... permissions);
    }

    public PermissionHelper(Activity activity) {
        this.activity = activity;
        permissions = new ArrayList<>();
    }

    /**
     * Static accessor for the helper's activity; the OnShowListener in showDeniedDialog uses it
     * through PermissionHelper.this to reach the resources.
     */
    public static Activity getActivity(PermissionHelper helper) {
        return helper.activity;
    }

    /**
     * A dialog is dismissed and its reference cleared only while it is showing; one that was
     * created but is hidden stays referenced.
     */
    public void dismissDialogs() {
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
            settingsDialog = null;
        }
        if (rationaleDialog != null && rationaleDialog.isShowing()) {
            rationaleDialog.dismiss();
            rationaleDialog = null;
        }
    }

    /**
     * Opens the system details page for this app's own package, where the user can grant
     * permissions; NEW_TASK lets that screen start in its own task.
     */
    public void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Only request code 22123 is handled and other codes are ignored. An empty grantResults counts
     * as not granted, so onDenied fires. With a null callback nothing is reported.
     */
    public void onRequestPermissionsResult(int requestCode, PermissionCallback callback, @NonNull int[] grantResults) {
        if (requestCode == 22123) {
            System.out.println("requestCode = " + requestCode);

            boolean isAllGranted = grantResults.length > 0;
            // A single non-granted code makes the whole result denied and the loop stops there;
            // {GRANTED, DENIED} gives false and {GRANTED, GRANTED} gives true.
            for (int gran : grantResults) {
                if (gran != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            // The names reported come from the permissions list, not from the request, so the
            // callback gets whatever that list holds, or an empty array when it is empty.
            if (isAllGranted && callback != null) {
                callback.onGranted(permissions.toArray(new String[permissions.size()]));
            } else if (!isAllGranted && callback != null) {
                callback.onDenied(permissions.toArray(new String[permissions.size()]));
            }
        }
    }

    /**
     * data is the permission name placed in the message, which tells the user it is off and to
     * enable it in settings. The positive button opens the app settings; the negative one has no
     * listener and only closes the dialog.
     */
    public void showDeniedDialog(String data) {
        rationaleDialog = new AlertDialog.Builder(activity)
                .setMessage("检测您已关闭" + data + "权限。\n搜索多余文件功能无法正常使用！\n为了保证功能的正常使用，请点击设置->权限管理->打开所需权限！")
                .setTitle("提示")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        // The button views are only available once the dialog is showing, so the orange label tint
        // is applied in the show listener; getButton can return null, hence the checks.
        rationaleDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // Get the desired color from the resources
                if (cancelButton != null) {
                    int buttonColor = getActivity(PermissionHelper.this).getResources().getColor(R.color.orange);
                    // A ForegroundColorSpan over the full label length recolors the text without
                    // changing the button's own style.
                    SpannableString spannableString = new SpannableString(cancelButton.getText());
                    spannableString.setSpan(new ForegroundColorSpan(buttonColor), 0, spannableString.length(), 0);
                    cancelButton.setText(spannableString);

                }
                if (okButton != null) {
                    int buttonColor = getActivity(PermissionHelper.this).getResources().getColor(R.color.orange);
                    SpannableString spannableString = new SpannableString(okButton.getText());
                    spannableString.setSpan(new ForegroundColorSpan(buttonColor), 0, spannableString.length(), 0);
                    okButton.setText(spannableString);
                }
            }
        });

        rationaleDialog.show();
    }
}
