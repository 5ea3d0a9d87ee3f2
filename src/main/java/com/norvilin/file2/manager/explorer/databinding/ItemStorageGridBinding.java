/*
 * Holds typed references to eleven descendant views of R.layout.item_storage_grid: a card, six
 * image views, a RelativeLayout, a LinearLayout and two text views. The layout's root is a
 * SquareFrameLayout. Both inflate overloads end in bind, which resolves every ID in a fixed order
 * and then calls the private constructor. Callers therefore only receive a fully populated
 * instance, and the root is reachable only through getRoot.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;
import com.norvilin.file2.manager.explorer.utils.SquareFrameLayout;

public final class ItemStorageGridBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final CardView cardViewImage;

  @NonNull
  public final AppCompatImageView ivCheckGrid;

  /**
   * Declared as plain ImageView, so the layout may use any ImageView subclass under this ID;
   * ivFavImageFile works the same way.
   */
  @NonNull
  public final ImageView ivFavImage;

  @NonNull
  public final ImageView ivFavImageFile;

  @NonNull
  public final AppCompatImageView ivFolderImage;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivUncheck;

  /**
   * Typed as RelativeLayout; if the view with R.id.ll_check_grid has another type, the generic
   * lookup in bind fails with ClassCastException at the assignment.
   */
  @NonNull
  public final RelativeLayout llCheckGrid;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final AppCompatTextView txtDateGrid;

  @NonNull
  public final AppCompatTextView txtFolderNameGrid;

  /**
   * Private and reached only from bind once all eleven lookups have succeeded, so no field is ever
   * left unset.
   */
  private ItemStorageGridBinding(@NonNull SquareFrameLayout rootView,
      @NonNull CardView cardViewImage, @NonNull AppCompatImageView ivCheckGrid,
      @NonNull ImageView ivFavImage, @NonNull ImageView ivFavImageFile,
      @NonNull AppCompatImageView ivFolderImage, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivUncheck, @NonNull RelativeLayout llCheckGrid,
      @NonNull LinearLayout llDetails, @NonNull AppCompatTextView txtDateGrid,
      @NonNull AppCompatTextView txtFolderNameGrid) {
    this.rootView = rootView;
    this.cardViewImage = cardViewImage;
    this.ivCheckGrid = ivCheckGrid;
    this.ivFavImage = ivFavImage;
    this.ivFavImageFile = ivFavImageFile;
    this.ivFolderImage = ivFolderImage;
    this.ivImage = ivImage;
    this.ivUncheck = ivUncheck;
    this.llCheckGrid = llCheckGrid;
    this.llDetails = llDetails;
    this.txtDateGrid = txtDateGrid;
    this.txtFolderNameGrid = txtFolderNameGrid;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorageGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root,
    // which bind casts to SquareFrameLayout. Attaching afterwards through addView requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_storage_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorageGridBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns eleven null checks into a single exit. Any break skips the
    // constructor call and falls through to the error path, with id set to the view that was
    // missing.
    missingId: {
      id = R.id.card_view_image;
      CardView cardViewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.iv_check_grid;
      AppCompatImageView ivCheckGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckGrid == null) {
        break missingId;
      }

      id = R.id.iv_fav_image;
      ImageView ivFavImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFavImage == null) {
        break missingId;
      }

      id = R.id.iv_fav_image_file;
      ImageView ivFavImageFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFavImageFile == null) {
        break missingId;
      }

      id = R.id.iv_folder_image;
      AppCompatImageView ivFolderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderImage == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_uncheck;
      AppCompatImageView ivUncheck = ViewBindings.findChildViewById(rootView, id);
      if (ivUncheck == null) {
        break missingId;
      }

      id = R.id.ll_check_grid;
      RelativeLayout llCheckGrid = ViewBindings.findChildViewById(rootView, id);
      if (llCheckGrid == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.txt_date_grid;
      AppCompatTextView txtDateGrid = ViewBindings.findChildViewById(rootView, id);
      if (txtDateGrid == null) {
        break missingId;
      }

      id = R.id.txt_folder_name_grid;
      AppCompatTextView txtFolderNameGrid = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderNameGrid == null) {
        break missingId;
      }

      // Reaching this line means every lookup returned non-null; only the root cast can still
      // fail.
      return new ItemStorageGridBinding((SquareFrameLayout) rootView, cardViewImage, ivCheckGrid,
          ivFavImage, ivFavImageFile, ivFolderImage, ivImage, ivUncheck, llCheckGrid, llDetails,
          txtDateGrid, txtFolderNameGrid);
    }
    // Reachable only through a break, so id is always one of the IDs assigned inside the block;
    // getResourceName turns it into a readable "package:id/name" string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
