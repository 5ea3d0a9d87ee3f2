/*
 * Binds the toolbar view of SecretCenterActivity: the constructor finds R.id.toolbar in the source
 * view and assigns it to the target's public field.
 */
package cn.wellevio.com.wxapk.activity.wallpaper.settings;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import cn.wellevio.com.wxapk.R;

public class SecretCenterActivity_ViewBinding implements Unbinder {
    @UiThread
    public SecretCenterActivity_ViewBinding(SecretCenterActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * Does nothing, so the toolbar field keeps its reference.
     */
    @Override
    public void unbind() {
    }
}
