/*
 * Binds the activity_edit layout to typed fields: inflate builds the tree from the resource and
 * hands it to bind, which finds nine views by ID and creates the instance. Calling bind directly
 * works on any tree with the same IDs and a RelativeLayout root. Lookups run in a fixed order, and
 * the first view not found raises a NullPointerException that names it. The instance holds only
 * these references.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;
import com.norvilin.file2.manager.explorer.customViews.CustomTextView;

public final class ActivityEditBinding implements ViewBinding {
  /**
   * Kept for getRoot; bind casts the passed view to RelativeLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgEditPath;

  @NonNull
  public final LinearLayout layoutBeauty;

  @NonNull
  public final LinearLayout layoutCrop;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final LinearLayout layoutPaint;

  @NonNull
  public final LinearLayout layoutSticker;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The app's CustomTextView; the view under txt_save must be that class or a subclass, or the
   * assignment in bind fails.
   */
  @NonNull
  public final CustomTextView txtSave;

  /**
   * Private; reached only from bind after its null checks.
   */
  private ActivityEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgEditPath, @NonNull LinearLayout layoutBeauty,
      @NonNull LinearLayout layoutCrop, @NonNull LinearLayout layoutFilter,
      @NonNull LinearLayout layoutPaint, @NonNull LinearLayout layoutSticker,
      @NonNull Toolbar toolbar, @NonNull CustomTextView txtSave) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgEditPath = imgEditPath;
    this.layoutBeauty = layoutBeauty;
    this.layoutCrop = layoutCrop;
    this.layoutFilter = layoutFilter;
    this.layoutPaint = layoutPaint;
    this.layoutSticker = layoutSticker;
    this.toolbar = toolbar;
    this.txtSave = txtSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because false prevents attaching here;
    // the addView below does the attaching so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out so that its ID is reported.
    int id;
    // Any failed lookup breaks past the return, and id still holds the ID of the view that was
    // missing.
    missingId: {
      id = R.id.img_back;
      // The search covers descendants of rootView and gives null for an ID no view has; the
      // generic result is cast unchecked to ImageView here.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_edit_path;
      ImageView imgEditPath = ViewBindings.findChildViewById(rootView, id);
      if (imgEditPath == null) {
        break missingId;
      }

      id = R.id.layout_beauty;
      LinearLayout layoutBeauty = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeauty == null) {
        break missingId;
      }

      // This layout_crop is looked up as a LinearLayout, unlike the RelativeLayout of the same ID
      // name in the crop binding; each layout needs the type its binding expects.
      id = R.id.layout_crop;
      LinearLayout layoutCrop = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrop == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_paint;
      LinearLayout layoutPaint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaint == null) {
        break missingId;
      }

      id = R.id.layout_sticker;
      LinearLayout layoutSticker = ViewBindings.findChildViewById(rootView, id);
      if (layoutSticker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_save;
      CustomTextView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      // Reached only when all nine views were found.
      return new ActivityEditBinding((RelativeLayout) rootView, imgBack, imgEditPath, layoutBeauty,
          layoutCrop, layoutFilter, layoutPaint, layoutSticker, toolbar, txtSave);
    }
    // The message uses the "package:type/entry" name; if only txt_save is missing, all eight
    // earlier checks pass, id is R.id.txt_save, and the message ends in ":id/txt_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
