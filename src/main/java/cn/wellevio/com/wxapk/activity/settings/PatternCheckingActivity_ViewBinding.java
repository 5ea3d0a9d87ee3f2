/*
 * Binds the toolbar field of PatternCheckingActivity for ButterKnife. ButterKnife.bind(this) finds
 * this class by name and calls its constructor, which throws if the layout has no Toolbar with
 * that id.
 */
package cn.wellevio.com.wxapk.activity.settings;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import cn.wellevio.com.wxapk.R;

public class PatternCheckingActivity_ViewBinding implements Unbinder {
    @UiThread
    public PatternCheckingActivity_ViewBinding(PatternCheckingActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
