/*
 * Handles the app list's item actions for AppManagerActivity. onShowActions shows a single-choice
 * dialog of six actions with index 3 preselected, and its confirm button sends the checked index
 * to handleActionSelected. Uninstalls store positions in the activity for onActivityResult.
 * Sharing needs MANAGE_EXTERNAL_STORAGE: if it is already granted, ShareApkTask runs at once;
 * otherwise an explanation dialog asks through XXPermissions, and SharePermissionCallback starts
 * PermissionShareApkTask once every requested permission is granted.
 */
package cn.wellevio.com.wxapk.activity;

import applist.AppListAdapter;

import model.AppGroupItem;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import cn.wellevio.com.wxapk.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import dialog.IosAlertDialog;

import androidutil.LoadingDialogs;

public class ItemActionListener implements AppListAdapter.OnItemActionListener {
    public final AppManagerActivity activity;

    public ItemActionListener(AppManagerActivity appManagerActivity) {
        this.activity = appManagerActivity;
    }

    /**
     * Closes the dialog; the explanation dialog's negative button calls this.
     */
    public static void dismissDialog(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    /**
     * Called from onShow, because AlertDialog.getButton returns null until the dialog has been
     * shown. Setting View listeners here replaces the builder's null listeners, so the dialog
     * closes only when the code dismisses it.
     */
    private void bindDialogButtons(AlertDialog alertDialog, Context context, List list, int groupPosition, int childPosition, DialogInterface dialogInterface) {
        final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        final Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ItemActionListener.this.requestStoragePermission(alertDialog, context, list, groupPosition, childPosition, view);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ItemActionListener.dismissDialog(alertDialog, view);
            }
        });
    }

    /**
     * Closes the explanation dialog first, then asks for the permission; the callback keeps the
     * list and positions so the share can proceed once it is granted.
     */
    private void requestStoragePermission(AlertDialog alertDialog, Context context, List list, int groupPosition, int childPosition, View view) {
        alertDialog.dismiss();
        XXPermissions.with(context).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new SharePermissionCallback(this, list, groupPosition, childPosition, context));
    }

    /**
     * The which argument is not used; the action comes from the checked row of the list. Indexes
     * follow the item array: 0 launches the app, 1 uninstalls it, 2 copies the package name, 3
     * extracts the APK, 4 opens system details and 5 shares. -1 means no row is checked, and then
     * nothing happens.
     */
    private void handleActionSelected(List list, int groupPosition, int childPosition, Uri uri, Context context, DialogInterface dialogInterface, int which) {
        int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (checkedItemPosition != -1) {
            if (checkedItemPosition == 0) {
                try {
                    // Apps with no launcher entry give a null launch intent, and the exception
                    // from copying it is swallowed, so nothing opens.
                    activity.startActivity(new Intent(activity.getPackageManager().getLaunchIntentForPackage(((AppGroupItem) list.get(groupPosition)).getApps().get(childPosition).packageName)));
                } catch (Exception e) {
                }
            }
            if (checkedItemPosition == 1) {
                // Stored for onActivityResult, which matches request code 1. RETURN_RESULT makes
                // the uninstaller report back, so RESULT_OK arrives only after a finished
                // uninstall.
                activity.mGroupPosition = groupPosition;
                activity.mChildPosition = childPosition;
                activity.mPositionUninstall = childPosition;
                Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
                intent.setData(uri);
                intent.putExtra("android.intent.extra.RETURN_RESULT", true);
                activity.startActivityForResult(intent, 1);
            }
            if (checkedItemPosition == 2) {
                try {
                    ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", ((AppGroupItem) list.get(groupPosition)).getApps().get(childPosition).packageName));
                    IosAlertDialog
                            .create((Activity) context).setTitle(R.string.复制成功)
                            .setMessage(R.string.已成功将内容复制到剪切板)
                            .setMessageColor(activity.getResources().getColor(R.color.success))
                            .show();
                } catch (Exception e) {
                }
            }
            if (checkedItemPosition == 3) {
                try {
                    // The loading dialog shown here is closed by ExtractApkTask.onPostExecute.
                    LoadingDialogs.show(activity);
                    new ExtractApkTask(this, activity, list, groupPosition, childPosition).execute();
                } catch (Exception e) {
                }
            }
            if (checkedItemPosition == 4) {
                try {
                    activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", ((AppGroupItem) list.get(groupPosition)).getApps().get(childPosition).packageName, null)));
                } catch (Exception e) {
                }
            }
            if (checkedItemPosition == 5) {
                // With the permission already held, the share task starts at once and the
                // explanation dialog is skipped.
                if (XXPermissions.isGrantedPermission(context, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    try {
                        LoadingDialogs.show(activity);
                        new ShareApkTask(this, activity, list, groupPosition, childPosition).execute();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    // Both buttons get null listeners here; the real ones are attached in onShow
                    // through bindDialogButtons.
                    final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                            .setPositiveButton(R.string.申请, null)
                            .setNegativeButton(R.string.拒绝, null)
                            .create();
                    dialog.setTitle(context.getString(R.string.申请权限));
                    dialog.setMessage(Html.fromHtml(context.getString(R.string.储存权限)));
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        public void onShow(DialogInterface dialogInterface) {
                            bindDialogButtons(dialog, context, list, groupPosition, childPosition, dialogInterface);
                        }
                    });
                    dialog.show();

                    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                    // Width is 90% of the screen, with the integer division done first: 1080 px
                    // gives 108 * 9 = 972, and 1079 px gives 107 * 9 = 963.
                    attributes.width = 9 * (context.getResources().getDisplayMetrics().widthPixels / 10);
                    dialog.getWindow().setAttributes(attributes);
                }
            }
        }
    }

    @Override
    public void onShowActions(final Context context, final List<AppGroupItem> list, final int groupPosition, final int childPosition, final Uri uri) {
        // The builder uses the activity rather than the passed context; the preselected index 3
        // means confirming without a choice runs the extract action.
        final AlertDialog dialog = new MaterialAlertDialogBuilder((Context) this.activity).setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                handleActionSelected(list, groupPosition, childPosition, uri, context, dialogInterface, which);
            }
        }).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener)  null).setSingleChoiceItems(new CharSequence[]{this.activity.getString(R.string.打开软件), this.activity.getString(R.string.卸载软件), this.activity.getString(R.string.复制包名), this.activity.getString(R.string.提取APK), this.activity.getString(R.string.软件详情), this.activity.getString(R.string.分享软件)}, 3, (DialogInterface.OnClickListener) null).create();
        dialog.setTitle(list.get(groupPosition).getApps().get(childPosition).loadLabel(activity.getPackageManager()));
        dialog.show();

        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = 9 * (this.activity.getResources().getDisplayMetrics().widthPixels / 10);
        dialog.getWindow().setAttributes(attributes);
    }

    @Override
    public void onUninstall(int groupPosition, int childPosition, Uri uri) {
        activity.mGroupPosition = groupPosition;
        activity.mChildPosition = childPosition;
        activity.mPositionUninstall = childPosition;
        Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
        intent.setData(uri);
        intent.putExtra("android.intent.extra.RETURN_RESULT", true);
        activity.startActivityForResult(intent, 1);
    }
}
