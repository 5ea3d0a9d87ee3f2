/*
 * Turns the activity_crop layout into a typed holder of its views: inflate builds the view tree
 * from the layout resource and hands it to bind, and bind finds ten views by ID under the root
 * before calling the private constructor. Callers can also call bind directly on a tree they
 * already inflated. The result keeps no state beyond the view references fixed at construction. If
 * any view is absent, bind throws a NullPointerException naming the first missing resource, so a
 * partly bound instance cannot exist.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ActivityCropBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; bind casts the given view to RelativeLayout, so a layout
   * whose top element is another type fails with ClassCastException instead.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and receives a view that bind has already checked for null.
   */
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final CropImageView imgCropPath;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final RelativeLayout layoutCrop;

  @NonNull
  public final HorizontalScrollView layoutCropRatio;

  @NonNull
  public final RelativeLayout layoutHorizontalRotate;

  @NonNull
  public final LinearLayout layoutOption;

  @NonNull
  public final RelativeLayout layoutRotate;

  @NonNull
  public final RelativeLayout layoutVerticalRotate;

  @NonNull
  public final LinearLayout ratioListGroup;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityCropBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull CropImageView imgCropPath, @NonNull ImageView imgSave,
      @NonNull RelativeLayout layoutCrop, @NonNull HorizontalScrollView layoutCropRatio,
      @NonNull RelativeLayout layoutHorizontalRotate, @NonNull LinearLayout layoutOption,
      @NonNull RelativeLayout layoutRotate, @NonNull RelativeLayout layoutVerticalRotate,
      @NonNull LinearLayout ratioListGroup) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgCropPath = imgCropPath;
    this.imgSave = imgSave;
    this.layoutCrop = layoutCrop;
    this.layoutCropRatio = layoutCropRatio;
    this.layoutHorizontalRotate = layoutHorizontalRotate;
    this.layoutOption = layoutOption;
    this.layoutRotate = layoutRotate;
    this.layoutVerticalRotate = layoutVerticalRotate;
    this.ratioListGroup = ratioListGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it; false
    // stops inflate from attaching, and attaching is done separately so that bind receives the
    // root view itself either way.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out so that its ID is reported.
    int id;
    // A null lookup breaks out of this labeled block past the return, leaving id holding the ID
    // that was not found.
    missingId: {
      id = R.id.img_close;
      // The search covers views beneath rootView, not rootView itself, and yields null when
      // nothing has the ID; a view of another type under the ID throws ClassCastException on
      // assignment.
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_crop_path;
      CropImageView imgCropPath = ViewBindings.findChildViewById(rootView, id);
      if (imgCropPath == null) {
        break missingId;
      }

      id = R.id.img_save;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.layout_crop;
      RelativeLayout layoutCrop = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrop == null) {
        break missingId;
      }

      id = R.id.layout_crop_ratio;
      HorizontalScrollView layoutCropRatio = ViewBindings.findChildViewById(rootView, id);
      if (layoutCropRatio == null) {
        break missingId;
      }

      id = R.id.layout_horizontal_rotate;
      RelativeLayout layoutHorizontalRotate = ViewBindings.findChildViewById(rootView, id);
      if (layoutHorizontalRotate == null) {
        break missingId;
      }

      id = R.id.layout_option;
      LinearLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.layout_rotate;
      RelativeLayout layoutRotate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRotate == null) {
        break missingId;
      }

      id = R.id.layout_vertical_rotate;
      RelativeLayout layoutVerticalRotate = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerticalRotate == null) {
        break missingId;
      }

      id = R.id.ratio_list_group;
      LinearLayout ratioListGroup = ViewBindings.findChildViewById(rootView, id);
      if (ratioListGroup == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views.
      return new ActivityCropBinding((RelativeLayout) rootView, imgClose, imgCropPath, imgSave,
          layoutCrop, layoutCropRatio, layoutHorizontalRotate, layoutOption, layoutRotate,
          layoutVerticalRotate, ratioListGroup);
    }
    // The ID becomes its "package:type/entry" name; for example, if img_close and img_crop_path
    // exist but img_save does not, id was last set to R.id.img_save and the message ends in
    // ":id/img_save". When several views are missing, only the first one checked is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
