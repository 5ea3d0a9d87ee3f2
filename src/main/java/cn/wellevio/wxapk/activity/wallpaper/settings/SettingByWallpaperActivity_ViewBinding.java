/*
 * ButterKnife binding for SettingByWallpaperActivity: the constructor fills toolbar from the
 * source view, and unbind clears nothing.
 */
package cn.wellevio.wxapk.activity.wallpaper.settings;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import cn.wellevio.com.wxapk.R;

public class SettingByWallpaperActivity_ViewBinding implements Unbinder {
  @UiThread
  public SettingByWallpaperActivity_ViewBinding(SettingByWallpaperActivity target, View source) {
    // A missing or wrongly typed view makes this lookup fail, with an error naming the toolbar
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
