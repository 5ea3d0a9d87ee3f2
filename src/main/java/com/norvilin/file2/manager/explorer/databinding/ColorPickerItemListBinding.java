/*
 * Binds the color_picker_item_list layout, whose root is itself the only bound view: there are no
 * child lookups, so bind cannot fail on a missing ID and only rejects a null root.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvilin.file2.manager.explorer.R;

public final class ColorPickerItemListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View colorPickerView;

  private ColorPickerItemListBinding(@NonNull View rootView, @NonNull View colorPickerView) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.color_picker_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerItemListBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the missing-ID path used by the other bindings,
    // reporting a null root by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // colorPickerView and the root are the same object, so changes made through either field
    // affect one view.
    View colorPickerView = rootView;

    return new ColorPickerItemListBinding(rootView, colorPickerView);
  }
}
