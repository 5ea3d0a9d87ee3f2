/*
 * Binds the toolbar from the layout under source into StepShowActivity's toolbar field, and unbind
 * releases nothing.
 */
package cn.wellevio.com.wxapk.activity;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import cn.wellevio.com.wxapk.R;

public class StepShowActivity_ViewBinding implements Unbinder {


  @UiThread
  public StepShowActivity_ViewBinding(StepShowActivity target, View source) {
    // Throws when the layout has no view with this id or that view is not a Toolbar, instead of
    // leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }

}
