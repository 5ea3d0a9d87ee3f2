/*
 * Waits for a runtime permission result and runs a stored action if permission was granted. On
 * denial it shows a toast and finishes the activity.
 */
package cn.wellevio.com.wxapk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;

import cn.wellevio.com.wxapk.R;

import app.helper.ToastUtils;

/**
 * 转发授权后请求
 */
@SuppressLint("Registered")
public class PermissionHandlerActivity extends Activity {
    /**
     * The request code is compared with this action's hashCode(), so a request only matches if it
     * was sent with that value as its code.
     */
    private Runnable pendingAction;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] strings, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, strings, grantResults);
        // Results for any other request code are ignored entirely.
        if (pendingAction == null || pendingAction.hashCode() != requestCode) {
            return;
        }
        // Only the first result is checked; an empty array, as when the request is cancelled,
        // counts as denied.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.show(this, getString(R.string.storage_permission_denied_tip));
        } else {
            // On grant the activity stays open; only the denied path reaches finish().
            pendingAction.run();
            return;
        }
        finish();

    }
}
