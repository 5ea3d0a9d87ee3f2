/*
 * Finds seven views of a FontSizeActivity in the given view tree, including the scale toggle group
 * and the permission card with its button, and assigns them to the activity's public fields.
 * Butter Knife's helper throws if any id is missing or has a different view type, so the layout
 * must provide all seven.
 */
package cn.wellevio.com.wxapk;

import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

public class FontSizeActivity_ViewBinding implements Unbinder {

    @UiThread
    public FontSizeActivity_ViewBinding(FontSizeActivity target, View source) {
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The cast is checked here, so the toggle id must be a MaterialButtonToggleGroup in the
        // layout, or binding fails.
        target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", MaterialButtonToggleGroup.class);
        target.qx_card = Utils.findRequiredViewAsType(source, R.id.qx_card, "field 'qx_card'", MaterialCardView.class);
        target.qx = Utils.findRequiredViewAsType(source, R.id.qx, "field 'qx'", MaterialButton.class);
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MaterialButton.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MaterialButton.class);
    }

    /**
     * Leaves the fields set, so the views stay referenced after unbind.
     */
    @Override
    public void unbind() {
    }
}
