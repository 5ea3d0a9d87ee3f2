/*
 * Sets the toolbar field of SettingByWallpaperActivity from the source view when ButterKnife.bind
 * runs. findRequiredViewAsType requires a Toolbar with that id, and unbind leaves the field set.
 */
package cn.wellevio.com.wxapk.activity.wallpaper.settings;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import cn.wellevio.com.wxapk.R;

public class SettingByWallpaperActivity_ViewBinding implements Unbinder {
  @UiThread
  public SettingByWallpaperActivity_ViewBinding(SettingByWallpaperActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
