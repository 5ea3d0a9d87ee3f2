/*
 * Binds the activity_paint layout to thirteen typed view fields, several of them app-specific view
 * classes such as CustomPaintView, ImageViewTouch and CustomTextView. inflate creates the tree and
 * always routes through bind, which finds each required child in declaration order and builds the
 * object only when none is missing. A missing id aborts with a NullPointerException naming that
 * id, and the root must be a RelativeLayout for construction to succeed.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;
import com.norvilin.file2.manager.explorer.customViews.CustomPaintView;
import com.norvilin.file2.manager.explorer.customViews.CustomTextView;
import com.norvilin.file2.manager.explorer.edit.imagezoom.ImageViewTouch;

public final class ActivityPaintBinding implements ViewBinding {
  /**
   * Outermost RelativeLayout of the layout; getRoot returns this same object, not a copy.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields are final and filled only by the private constructor, so once bind returns they
   * cannot be null or reassigned.
   */
  @NonNull
  public final LinearLayout brushBtn;

  @NonNull
  public final ImageView brushIcon;

  @NonNull
  public final RelativeLayout btm1;

  /**
   * Typed as the app's own paint view, so the layout must declare this exact class (or a subclass)
   * under custom_paint_view for the lookup to succeed.
   */
  @NonNull
  public final CustomPaintView customPaintView;

  @NonNull
  public final LinearLayout eraserBtn;

  @NonNull
  public final ImageView eraserIcon;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageViewTouch imgSetSticker;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final CustomTextView txtBrush;

  @NonNull
  public final CustomTextView txtEraser;

  @NonNull
  public final CustomTextView txtThemeName;

  /**
   * Reachable only from bind, which guarantees each argument was found before the object exists.
   */
  private ActivityPaintBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout brushBtn,
      @NonNull ImageView brushIcon, @NonNull RelativeLayout btm1,
      @NonNull CustomPaintView customPaintView, @NonNull LinearLayout eraserBtn,
      @NonNull ImageView eraserIcon, @NonNull ImageView imgClose, @NonNull ImageView imgSave,
      @NonNull ImageViewTouch imgSetSticker, @NonNull ImageView settings,
      @NonNull CustomTextView txtBrush, @NonNull CustomTextView txtEraser,
      @NonNull CustomTextView txtThemeName) {
    this.rootView = rootView;
    this.brushBtn = brushBtn;
    this.brushIcon = brushIcon;
    this.btm1 = btm1;
    this.customPaintView = customPaintView;
    this.eraserBtn = eraserBtn;
    this.eraserIcon = eraserIcon;
    this.imgClose = imgClose;
    this.imgSave = imgSave;
    this.imgSetSticker = imgSetSticker;
    this.settings = settings;
    this.txtBrush = txtBrush;
    this.txtEraser = txtEraser;
    this.txtThemeName = txtThemeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving it to the caller to place the returned root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is asked for, so the value stays the
    // inflated root and layout params still come from parent when one is given.
    View root = inflater.inflate(R.layout.activity_paint, parent, false);
    // parent is dereferenced here, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaintBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; the error path reads it after a break to name the missing
    // view.
    int id;
    missingId: {
      id = R.id.brush_btn;
      LinearLayout brushBtn = ViewBindings.findChildViewById(rootView, id);
      if (brushBtn == null) {
        break missingId;
      }

      id = R.id.brush_icon;
      ImageView brushIcon = ViewBindings.findChildViewById(rootView, id);
      if (brushIcon == null) {
        break missingId;
      }

      id = R.id.btm1;
      RelativeLayout btm1 = ViewBindings.findChildViewById(rootView, id);
      if (btm1 == null) {
        break missingId;
      }

      id = R.id.custom_paint_view;
      // A found view whose class is not CustomPaintView causes a ClassCastException at this
      // assignment, because the generic lookup casts to the target type.
      CustomPaintView customPaintView = ViewBindings.findChildViewById(rootView, id);
      if (customPaintView == null) {
        break missingId;
      }

      id = R.id.eraser_btn;
      LinearLayout eraserBtn = ViewBindings.findChildViewById(rootView, id);
      if (eraserBtn == null) {
        break missingId;
      }

      id = R.id.eraser_icon;
      ImageView eraserIcon = ViewBindings.findChildViewById(rootView, id);
      if (eraserIcon == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_save;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.img_set_sticker;
      ImageViewTouch imgSetSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgSetSticker == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.txt_brush;
      CustomTextView txtBrush = ViewBindings.findChildViewById(rootView, id);
      if (txtBrush == null) {
        break missingId;
      }

      id = R.id.txt_eraser;
      CustomTextView txtEraser = ViewBindings.findChildViewById(rootView, id);
      if (txtEraser == null) {
        break missingId;
      }

      id = R.id.txt_theme_name;
      CustomTextView txtThemeName = ViewBindings.findChildViewById(rootView, id);
      if (txtThemeName == null) {
        break missingId;
      }

      // Lookups run in this order, so when two views are missing the message names the earlier
      // one, for example brush_btn before eraser_btn.
      return new ActivityPaintBinding((RelativeLayout) rootView, brushBtn, brushIcon, btm1,
          customPaintView, eraserBtn, eraserIcon, imgClose, imgSave, imgSetSticker, settings,
          txtBrush, txtEraser, txtThemeName);
    }
    // Example: if every lookup through img_save succeeds and img_set_sticker is absent, id equals
    // R.id.img_set_sticker and the message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
