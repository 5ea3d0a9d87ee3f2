/*
 * Assigns PatternLockerActivity's toolbar field when ButterKnife.bind runs. findRequiredViewAsType
 * throws if the layout lacks a Toolbar with that id.
 */
package cn.wellevio.com.wxapk.activity.settings;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import cn.wellevio.com.wxapk.R;

public class PatternLockerActivity_ViewBinding implements Unbinder {
    @UiThread
    public PatternLockerActivity_ViewBinding(PatternLockerActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
