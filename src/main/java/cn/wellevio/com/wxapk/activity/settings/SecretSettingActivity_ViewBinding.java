/*
 * Assigns SecretSettingActivity's website row and toolbar when ButterKnife.bind runs. Each lookup
 * throws if the layout lacks a view with that id and type, so activity_secret_setting must contain
 * both.
 */
package cn.wellevio.com.wxapk.activity.settings;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import cn.wellevio.com.wxapk.R;

public class SecretSettingActivity_ViewBinding implements Unbinder {
    @UiThread
    public SecretSettingActivity_ViewBinding(SecretSettingActivity target, View source) {
        target.llWebsite = Utils.findRequiredViewAsType(
                source, R.id.ll_website_secret_setting, "field 'llWebsite'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
