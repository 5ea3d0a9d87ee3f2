/*
 * When constructed, finds the required toolbar view in the given source view and assigns it to the
 * activity's toolbar field; unbind does nothing, so the field keeps its reference.
 */
package cn.wellevio.com.wxapk.activity.common;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import cn.wellevio.com.wxapk.R;

public class MyFeedBackActivity_ViewBinding implements Unbinder {
   @UiThread
   public MyFeedBackActivity_ViewBinding(MyFeedBackActivity target, View source) {
      target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
   }

   @Override
   public void unbind() {
   }
}
