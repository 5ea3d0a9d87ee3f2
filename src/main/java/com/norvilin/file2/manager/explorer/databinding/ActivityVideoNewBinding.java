/*
 * Wraps the view tree of the activity_video_new layout in an object whose final public fields give
 * typed access to its eighteen ID-named children, among them a Toolbar, a RecyclerView, a
 * ProgressBar and several image, text and layout views. Callers either use inflate, which builds
 * the tree and hands its root to bind, or call bind directly on a tree already inflated. bind
 * resolves every child by ID before the private constructor runs, so an instance exists only when
 * all of them were found. The object keeps no other state and does no work after construction.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class ActivityVideoNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts it to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btm1;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivFavFill;

  @NonNull
  public final ImageView ivFavUnfill;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ImageView ivUncheckV;

  @NonNull
  public final RelativeLayout llCheckAll;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout llFavourite;

  @NonNull
  public final RelativeLayout loutSelected;

  @NonNull
  public final RelativeLayout loutToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtHeaderTitle;

  @NonNull
  public final AppCompatTextView txtSelect;

  /**
   * Only bind calls this, after every lookup succeeded, so none of the arguments is null and each
   * final field is assigned exactly once.
   */
  private ActivityVideoNewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btm1,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivCheckAll,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivFavFill,
      @NonNull ImageView ivFavUnfill, @NonNull AppCompatImageView ivMore,
      @NonNull ImageView ivUncheckV, @NonNull RelativeLayout llCheckAll,
      @NonNull LinearLayout llEmpty, @NonNull RelativeLayout llFavourite,
      @NonNull RelativeLayout loutSelected, @NonNull RelativeLayout loutToolbar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView txtHeaderTitle, @NonNull AppCompatTextView txtSelect) {
    this.rootView = rootView;
    this.btm1 = btm1;
    this.ivBack = ivBack;
    this.ivCheckAll = ivCheckAll;
    this.ivClose = ivClose;
    this.ivFavFill = ivFavFill;
    this.ivFavUnfill = ivFavUnfill;
    this.ivMore = ivMore;
    this.ivUncheckV = ivUncheckV;
    this.llCheckAll = llCheckAll;
    this.llEmpty = llEmpty;
    this.llFavourite = llFavourite;
    this.loutSelected = loutSelected;
    this.loutToolbar = loutToolbar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtHeaderTitle = txtHeaderTitle;
    this.txtSelect = txtSelect;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree is built detached and its root's layout parameters are
   * not generated from any container.
   */
  @NonNull
  public static ActivityVideoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, so that inflate returns
    // the layout's own root rather than the parent; a given parent still supplies the root's
    // layout parameters, and the root is then added by hand below.
    View root = inflater.inflate(R.layout.activity_video_new, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a layout lacking any required ID fails as soon as it is inflated
    // rather than on first use of a field.
    return bind(root);
  }

  /**
   * Binds to a tree inflated elsewhere. For example, if the layout had every ID except
   * iv_check_all, the lookups for btm1 and iv_back succeed, id still holds R.id.iv_check_all when
   * the block is left, and the exception message names that resource; the views already found are
   * discarded.
   */
  @NonNull
  public static ActivityVideoNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out and its ID is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below while id
    // still holds the ID that failed.
    missingId: {
      id = R.id.btm1;
      RelativeLayout btm1 = ViewBindings.findChildViewById(rootView, id);
      if (btm1 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_uncheck_v;
      ImageView ivUncheckV = ViewBindings.findChildViewById(rootView, id);
      if (ivUncheckV == null) {
        break missingId;
      }

      id = R.id.ll_check_all;
      RelativeLayout llCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (llCheckAll == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_favourite;
      RelativeLayout llFavourite = ViewBindings.findChildViewById(rootView, id);
      if (llFavourite == null) {
        break missingId;
      }

      id = R.id.lout_selected;
      RelativeLayout loutSelected = ViewBindings.findChildViewById(rootView, id);
      if (loutSelected == null) {
        break missingId;
      }

      id = R.id.lout_toolbar;
      RelativeLayout loutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loutToolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_header_title;
      TextView txtHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      id = R.id.txt_select;
      AppCompatTextView txtSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtSelect == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new ActivityVideoNewBinding((RelativeLayout) rootView, btm1, ivBack, ivCheckAll,
          ivClose, ivFavFill, ivFavUnfill, ivMore, ivUncheckV, llCheckAll, llEmpty, llFavourite,
          loutSelected, loutToolbar, progressBar, recyclerView, toolbar, txtHeaderTitle, txtSelect);
    }
    // Turns the numeric ID into its full resource name so the message identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
