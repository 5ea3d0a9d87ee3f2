/*
 * Assigns MemberProtocolActivity's toolbar from the source view by R.id.toolbar;
 * findRequiredViewAsType fails when that view is missing or is not a Toolbar.
 */
package cn.wellevio.com.wxapk.activity;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import cn.wellevio.com.wxapk.R;

public class MemberProtocolActivity_ViewBinding implements Unbinder {
  @UiThread
  public MemberProtocolActivity_ViewBinding(MemberProtocolActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // No references are held, so there is nothing to release.
  }
}
