/*
 * Extracts one app's APK for ItemActionListener's extract action. doInBackground loads the file at
 * the app's sourceDir whole through AppManagerActivity.getBytes and writes it with saveFile.
 * onPostExecute closes the loading dialog shown before execute() and reports the saved path in a
 * dialog.
 */
package cn.wellevio.com.wxapk.activity;

import model.AppGroupItem;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import cn.wellevio.com.wxapk.R;

import java.util.List;

import dialog.IosAlertDialog;

import app.helper.BackgroundTask;
import app.helper.StorageUtils2;

import androidutil.LoadingDialogs;

/**
 * Copies the selected app's APK into the shared Apk.1安装器/应用管理/安装包 folder, named after
 * the app's label plus ".apk", then reports the path.
 */
public class ExtractApkTask extends BackgroundTask {
    public final int childPosition;
    public final ItemActionListener itemListener;
    /**
     * The group list passed to onShowActions; groupPosition and childPosition index a group in it
     * and then an app in that group.
     */
    public final List apps;
    public final int groupPosition;

    public ExtractApkTask(ItemActionListener itemActionListener, Activity activity, List apps, int groupPosition, int childPosition) {
        super(activity);
        this.itemListener = itemActionListener;
        this.apps = apps;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void doInBackground() {
        // The file is named after the app's label plus ".apk", so two apps with the same label
        // share one file name and saveFile replaces the earlier copy.
        AppManagerActivity.saveFile(this.itemListener.activity.getBytes(((AppGroupItem) this.apps.get(groupPosition)).getApps().get(childPosition).sourceDir), StorageUtils2.getExternalPath().concat("/Apk.1安装器/应用管理/安装包/"), ((AppGroupItem) this.apps.get(groupPosition)).getApps().get(childPosition).loadLabel(activity.getPackageManager()) + ".apk");
    }

    @Override
    public void onPostExecute() {
        LoadingDialogs.dialog.dismiss();
        // The path shown is built the same way as in doInBackground, so both must change together.
        IosAlertDialog.create(itemListener.activity).setTitle(R.string.提取成功).setMessage(this.itemListener.activity.getString(R.string.已保存到) + StorageUtils2.getExternalPath().concat("/Apk.1安装器/应用管理/安装包/") + ((AppGroupItem) this.apps.get(groupPosition)).getApps().get(childPosition).loadLabel(activity.getPackageManager()) + ".apk").setMessageColor(itemListener.activity.getResources().getColor(R.color.success)).show();
    }
}
