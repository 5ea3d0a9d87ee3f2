/*
 * Shares an app's APK once SharePermissionCallback reports the storage permission granted. It
 * reads the list and positions from the callback. doInBackground copies the APK from sourceDir
 * into the shared install-package folder, named after the label plus ".apk". onPostExecute closes
 * the loading dialog and passes that file to shareInstaller.
 */
package cn.wellevio.com.wxapk.activity;

import model.AppGroupItem;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import app.helper.BackgroundTask;
import app.helper.StorageUtils2;

import androidutil.LoadingDialogs;

public class PermissionShareApkTask extends BackgroundTask {
    public final SharePermissionCallback callback;

    public PermissionShareApkTask(SharePermissionCallback sharePermissionCallback, Activity activity) {
        super(activity);
        this.callback = sharePermissionCallback;
    }

    @Override
    public void doInBackground() {
        // CopySdcardFile's result is not checked here; it dismisses the loading dialog itself on
        // both success and failure.
        callback.itemListener.activity.CopySdcardFile(((AppGroupItem) callback.apps.get(callback.groupPosition)).getApps().get(callback.childPosition).sourceDir, StorageUtils2.getExternalPath().concat("/Apk.1安装器/应用管理/安装包/") + ((AppGroupItem) callback.apps.get(callback.groupPosition)).getApps().get(callback.childPosition).loadLabel(activity.getPackageManager()) + ".apk");
    }

    @Override
    public void onPostExecute() {
        LoadingDialogs.dialog.dismiss();
        // shareInstaller shows its own loading dialog, copies this file again to the fixed
        // share_apk.apk path and opens the share chooser.
        callback.itemListener.activity.shareInstaller(StorageUtils2.getExternalPath().concat("/Apk.1安装器/应用管理/安装包/") + ((AppGroupItem) callback.apps.get(callback.groupPosition)).getApps().get(callback.childPosition).loadLabel(activity.getPackageManager()) + ".apk");
    }
}
