/*
 * Shares an app's APK when ItemActionListener finds the storage permission already granted. It
 * holds the list and positions directly, where PermissionShareApkTask reads them from its
 * callback. doInBackground copies the APK from sourceDir into the shared install-package folder
 * under the label plus ".apk". onPostExecute closes the loading dialog shown before execute() and
 * hands that path to shareInstaller.
 */
package cn.wellevio.com.wxapk.activity;

import model.AppGroupItem;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import java.util.List;

import app.helper.BackgroundTask;
import app.helper.StorageUtils2;

import androidutil.LoadingDialogs;

public class ShareApkTask extends BackgroundTask {
    public final int childPosition;
    public final ItemActionListener itemListener;
    public final List apps;
    public final int groupPosition;

    public ShareApkTask(ItemActionListener itemActionListener, Activity activity, List apps, int groupPosition, int childPosition) {
        super(activity);
        this.itemListener = itemActionListener;
        this.apps = apps;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void doInBackground() {
        // The destination must match the path built in onPostExecute; an app with the same label
        // overwrites the earlier file.
        itemListener.activity.CopySdcardFile(((AppGroupItem) this.apps.get(groupPosition)).getApps().get(childPosition).sourceDir, StorageUtils2.getExternalPath().concat("/Apk.1安装器/应用管理/安装包/") + ((AppGroupItem) this.apps.get(groupPosition)).getApps().get(childPosition).loadLabel(activity.getPackageManager()) + ".apk");
    }

    @Override
    public void onPostExecute() {
        LoadingDialogs.dialog.dismiss();
        // shareInstaller starts a second copy, to the fixed share_apk.apk path on a worker thread,
        // and only then opens the share chooser.
        this.itemListener.activity.shareInstaller(StorageUtils2.getExternalPath().concat("/Apk.1安装器/应用管理/安装包/") + ((AppGroupItem) this.apps.get(groupPosition)).getApps().get(childPosition).loadLabel(activity.getPackageManager()) + ".apk");
    }
}
