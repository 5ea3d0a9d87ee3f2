package cn.wellevio.com.wxapk.activity.settings;

import OooOOOO.Utils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import cn.wellevio.com.wxapk.R;

public class SecretSettingActivity_ViewBinding implements Unbinder {
    @UiThread
    public SecretSettingActivity_ViewBinding(SecretSettingActivity target, View source) {
        // Fills both public fields from views in source: llWebsite from ll_website_secret_setting
        // and toolbar from R.id.toolbar.
        target.llWebsite = Utils.OooO0OO(
                source, R.id.ll_website_secret_setting, "field 'llWebsite'", LinearLayout.class);
        target.toolbar = Utils.OooO0OO(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
