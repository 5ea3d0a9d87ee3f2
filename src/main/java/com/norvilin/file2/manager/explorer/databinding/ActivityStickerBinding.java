/*
 * Binds the activity_sticker layout to typed fields, including the project's ImageViewTouch,
 * StickerView and CustomTextView classes and two RecyclerViews. inflate builds the tree detached,
 * adds it to a parent only on request, and calls bind. bind resolves each child by ID in a fixed
 * order, exits a labeled block at the first one missing, and throws a NullPointerException naming
 * it. The private constructor only ever receives views that were found.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;
import com.norvilin.file2.manager.explorer.customViews.CustomTextView;
import com.norvilin.file2.manager.explorer.edit.imagezoom.ImageViewTouch;
import com.norvilin.file2.manager.explorer.edit.imagezoom.utils.StickerView;

public final class ActivityStickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btm1;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageViewTouch imgSetSticker;

  @NonNull
  public final StickerView stickerPanel;

  @NonNull
  public final RecyclerView stickersList;

  @NonNull
  public final RecyclerView stickersTypeList;

  @NonNull
  public final CustomTextView txtThemeName;

  /**
   * Private, so bind is the only caller, and all eight children are non-null by the time they
   * arrive here.
   */
  private ActivityStickerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btm1,
      @NonNull ImageView imgClose, @NonNull ImageView imgSave,
      @NonNull ImageViewTouch imgSetSticker, @NonNull StickerView stickerPanel,
      @NonNull RecyclerView stickersList, @NonNull RecyclerView stickersTypeList,
      @NonNull CustomTextView txtThemeName) {
    this.rootView = rootView;
    this.btm1 = btm1;
    this.imgClose = imgClose;
    this.imgSave = imgSave;
    this.imgSetSticker = imgSetSticker;
    this.stickerPanel = stickerPanel;
    this.stickersList = stickersList;
    this.stickersTypeList = stickersTypeList;
    this.txtThemeName = txtThemeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the full overload with a null parent and no attaching, leaving placement to the caller.
   */
  @NonNull
  public static ActivityStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the parent only shapes layout params; attaching happens
    // afterwards through addView, which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its ID can be reported.
    int id;
    // Each break leaves id on the ID that failed: with btm1 found and img_close missing, id is
    // R.id.img_close after the block.
    missingId: {
      id = R.id.btm1;
      RelativeLayout btm1 = ViewBindings.findChildViewById(rootView, id);
      if (btm1 == null) {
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
      // The lookup is generic and infers its type from this variable, so a view of another class
      // under img_set_sticker throws ClassCastException at the assignment instead of yielding
      // null.
      ImageViewTouch imgSetSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgSetSticker == null) {
        break missingId;
      }

      id = R.id.sticker_panel;
      StickerView stickerPanel = ViewBindings.findChildViewById(rootView, id);
      if (stickerPanel == null) {
        break missingId;
      }

      id = R.id.stickers_list;
      RecyclerView stickersList = ViewBindings.findChildViewById(rootView, id);
      if (stickersList == null) {
        break missingId;
      }

      id = R.id.stickers_type_list;
      RecyclerView stickersTypeList = ViewBindings.findChildViewById(rootView, id);
      if (stickersTypeList == null) {
        break missingId;
      }

      id = R.id.txt_theme_name;
      CustomTextView txtThemeName = ViewBindings.findChildViewById(rootView, id);
      if (txtThemeName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast fails with ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityStickerBinding((RelativeLayout) rootView, btm1, imgClose, imgSave,
          imgSetSticker, stickerPanel, stickersList, stickersTypeList, txtThemeName);
    }
    // Resolves the numeric ID to its resource name for the message; the label and this String
    // share a name because Java keeps the two namespaces apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
