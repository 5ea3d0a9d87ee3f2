/*
 * Assigns nine views of a GifActivity from the given view tree to its fields. These are the root
 * and toolbar, two buttons, three cards, a text view and an auto-complete text input. Each lookup
 * goes through Butter Knife's helper, which throws if the id is missing or its view is of another
 * type. unbind clears nothing.
 */
package cn.wellevio.com.wxapk;

import butterknife.internal.Utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class GifActivity_ViewBinding implements Unbinder {

    @UiThread
    public GifActivity_ViewBinding(GifActivity target, View source) {
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'",
                MaterialButton.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'",
                MaterialButton.class);
        target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'",
                MaterialCardView.class);
        target.card1 = Utils.findRequiredViewAsType(source, R.id.card1, "field 'card1'",
                MaterialCardView.class);
        target.card3 = Utils.findRequiredViewAsType(source, R.id.card3, "field 'card3'",
                MaterialCardView.class);
        target.lj = Utils.findRequiredViewAsType(source, R.id.lj, "field 'lj'",
                TextView.class);
        // Must be an AutoCompleteTextView in the layout. A plain TextView with this id makes the
        // checked cast fail at bind time.
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'",
                AutoCompleteTextView.class);
    }

    /**
     * Does no cleanup, so calling it has no effect on the activity's fields.
     */
    @Override
    public void unbind() {
    }
}
