/*
 * ButterKnife view binding for WXPayEntryActivity: the constructor finds the required toolbar view
 * by id and assigns it to the activity's toolbar field, and unbind has nothing to release.
 */
package cn.wellevio.com.wxapk.wxapi;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import cn.wellevio.com.wxapk.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
    @UiThread
    public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }

}
