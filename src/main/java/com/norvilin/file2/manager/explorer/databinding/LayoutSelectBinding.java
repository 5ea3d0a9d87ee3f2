/*
 * Binds the selection header layout: close, check-all, uncheck and filled or unfilled favourite
 * icons, their containers, and a selection label. inflate builds layout_select and passes it to
 * bind. bind resolves eight descendants by ID and takes the root itself as loutSelected. Because
 * loutSelected and getRoot return the same RelativeLayout, a change made through either affects
 * one view. Any absent ID ends in a NullPointerException naming it.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class LayoutSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheckAll;

  /**
   * Typed as AppCompatImageView, so the view under iv_close must be that class or a subclass, or
   * the cast in bind fails.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivFavFill;

  @NonNull
  public final ImageView ivFavUnfill;

  @NonNull
  public final ImageView ivUncheck;

  @NonNull
  public final RelativeLayout llCheckAll;

  @NonNull
  public final RelativeLayout llFavourite;

  /**
   * Refers to the same object as rootView, as set in bind, not to a separate child.
   */
  @NonNull
  public final RelativeLayout loutSelected;

  @NonNull
  public final AppCompatTextView txtSelect;

  private LayoutSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheckAll,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivFavFill,
      @NonNull ImageView ivFavUnfill, @NonNull ImageView ivUncheck,
      @NonNull RelativeLayout llCheckAll, @NonNull RelativeLayout llFavourite,
      @NonNull RelativeLayout loutSelected, @NonNull AppCompatTextView txtSelect) {
    this.rootView = rootView;
    this.ivCheckAll = ivCheckAll;
    this.ivClose = ivClose;
    this.ivFavFill = ivFavFill;
    this.ivFavUnfill = ivFavUnfill;
    this.ivUncheck = ivUncheck;
    this.llCheckAll = llCheckAll;
    this.llFavourite = llFavourite;
    this.loutSelected = loutSelected;
    this.txtSelect = txtSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.layout_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups follow a fixed order. For example, if iv_fav_fill and txt_select are both absent,
      // only iv_fav_fill is reported.
      id = R.id.iv_check_all;
      ImageView ivCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAll == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_fav_fill;
      ImageView ivFavFill = ViewBindings.findChildViewById(rootView, id);
      if (ivFavFill == null) {
        break missingId;
      }

      id = R.id.iv_fav_unfill;
      ImageView ivFavUnfill = ViewBindings.findChildViewById(rootView, id);
      if (ivFavUnfill == null) {
        break missingId;
      }

      id = R.id.iv_uncheck;
      ImageView ivUncheck = ViewBindings.findChildViewById(rootView, id);
      if (ivUncheck == null) {
        break missingId;
      }

      id = R.id.ll_check_all;
      RelativeLayout llCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (llCheckAll == null) {
        break missingId;
      }

      id = R.id.ll_favourite;
      RelativeLayout llFavourite = ViewBindings.findChildViewById(rootView, id);
      if (llFavourite == null) {
        break missingId;
      }

      // loutSelected is taken as the root itself instead of being searched for, because
      // findChildViewById looks only below rootView. This cast runs before the txt_select lookup,
      // so a root that is not a RelativeLayout throws ClassCastException even if txt_select is
      // also missing.
      RelativeLayout loutSelected = (RelativeLayout) rootView;

      id = R.id.txt_select;
      // Last lookup: if only txt_select is absent, the root cast above has already succeeded and
      // the message names txt_select.
      AppCompatTextView txtSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtSelect == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as loutSelected, so the two fields
      // share one view.
      return new LayoutSelectBinding((RelativeLayout) rootView, ivCheckAll, ivClose, ivFavFill,
          ivFavUnfill, ivUncheck, llCheckAll, llFavourite, loutSelected, txtSelect);
    }
    // Reached only through a break; id then holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
