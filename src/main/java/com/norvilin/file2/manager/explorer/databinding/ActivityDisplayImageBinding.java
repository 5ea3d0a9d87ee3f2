/*
 * Binds the activity_display_image layout: inflate creates the view tree from the resource and
 * passes its root to bind, which looks up thirteen views by ID and builds the instance through the
 * private constructor. bind can also be used on a tree inflated elsewhere. The lookups run in a
 * fixed order and stop at the first absent view, which is reported in a NullPointerException. Once
 * constructed, an instance only holds those references and the root.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norvilin.file2.manager.explorer.R;

public final class ActivityDisplayImageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to RelativeLayout, so the layout's top
   * element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as AppCompatImageView while ivFavourite and ivMore are plain ImageView; the view
   * under iv_back must be that subclass, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout loutDelete;

  @NonNull
  public final LinearLayout loutEdit;

  @NonNull
  public final LinearLayout loutFav;

  @NonNull
  public final LinearLayout loutShare;

  @NonNull
  public final RelativeLayout loutToolbar;

  /**
   * The androidx Toolbar; a platform android.widget.Toolbar under this ID would not pass the cast
   * in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFavourite;

  @NonNull
  public final TextView txtHeaderTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind is the only caller, and it passes only views it has checked for null.
   */
  private ActivityDisplayImageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivFavourite,
      @NonNull ImageView ivMore, @NonNull LinearLayout llBottom, @NonNull LinearLayout loutDelete,
      @NonNull LinearLayout loutEdit, @NonNull LinearLayout loutFav,
      @NonNull LinearLayout loutShare, @NonNull RelativeLayout loutToolbar,
      @NonNull Toolbar toolbar, @NonNull TextView txtFavourite, @NonNull TextView txtHeaderTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFavourite = ivFavourite;
    this.ivMore = ivMore;
    this.llBottom = llBottom;
    this.loutDelete = loutDelete;
    this.loutEdit = loutEdit;
    this.loutFav = loutFav;
    this.loutShare = loutShare;
    this.loutToolbar = loutToolbar;
    this.toolbar = toolbar;
    this.txtFavourite = txtFavourite;
    this.txtHeaderTitle = txtHeaderTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the root's layout params from the parent
    // without adding the view; the optional addView below then attaches the same root that bind
    // receives.
    View root = inflater.inflate(R.layout.activity_display_image, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayImageBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out so that its ID is reported.
    int id;
    // The labeled block gives one exit for any failed lookup; id always holds the ID checked last,
    // which is the missing one after a break.
    missingId: {
      id = R.id.iv_back;
      // The search runs under rootView and returns null when no descendant has the ID; the
      // unchecked generic cast means a view of the wrong class under this ID throws
      // ClassCastException here.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_favourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.lout_delete;
      LinearLayout loutDelete = ViewBindings.findChildViewById(rootView, id);
      if (loutDelete == null) {
        break missingId;
      }

      id = R.id.lout_edit;
      LinearLayout loutEdit = ViewBindings.findChildViewById(rootView, id);
      if (loutEdit == null) {
        break missingId;
      }

      id = R.id.lout_fav;
      LinearLayout loutFav = ViewBindings.findChildViewById(rootView, id);
      if (loutFav == null) {
        break missingId;
      }

      id = R.id.lout_share;
      LinearLayout loutShare = ViewBindings.findChildViewById(rootView, id);
      if (loutShare == null) {
        break missingId;
      }

      id = R.id.lout_toolbar;
      RelativeLayout loutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loutToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_favourite;
      TextView txtFavourite = ViewBindings.findChildViewById(rootView, id);
      if (txtFavourite == null) {
        break missingId;
      }

      id = R.id.txt_header_title;
      TextView txtHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      // This ID is spelled viewPager, with a capital P, and must match the layout's ID exactly.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all thirteen views were found.
      return new ActivityDisplayImageBinding((RelativeLayout) rootView, ivBack, ivFavourite,
          ivMore, llBottom, loutDelete, loutEdit, loutFav, loutShare, loutToolbar, toolbar,
          txtFavourite, txtHeaderTitle, viewPager);
    }
    // getResourceName turns the integer into "package:type/entry"; if ivBack through lout_toolbar
    // are present but toolbar is absent, id equals R.id.toolbar and the message ends in
    // ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
