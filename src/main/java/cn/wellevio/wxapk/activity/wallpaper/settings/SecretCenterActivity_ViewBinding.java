package cn.wellevio.wxapk.activity.wallpaper.settings;

import binding.BindingUtils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import cn.wellevio.com.wxapk.R;

public class SecretCenterActivity_ViewBinding implements Unbinder {
    @UiThread
    public SecretCenterActivity_ViewBinding(SecretCenterActivity target, View source) {
        target.toolbar = BindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
