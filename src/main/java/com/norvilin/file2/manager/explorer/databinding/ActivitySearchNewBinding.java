/*
 * Gives typed access to the views of the activity_search_new layout, including the search
 * EditText, a RecyclerView, a ProgressBar and a Toolbar. Either inflate overload produces the tree
 * and defers to bind, which checks ten required children one after another and constructs the
 * binding only after all are present. The first missing child stops the checks with a
 * NullPointerException carrying its resource name, and the root is expected to be a
 * RelativeLayout.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class ActivitySearchNewBinding implements ViewBinding {
  /**
   * Held privately; getRoot exposes it with the RelativeLayout type so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields are final and non-null, set only by the private constructor that bind calls
   * after the last lookup passes.
   */
  @NonNull
  public final RelativeLayout btm1;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivBackSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout loutRight;

  @NonNull
  public final RelativeLayout loutToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySearchNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btm1, @NonNull EditText edtSearch, @NonNull ImageView ivBackSearch,
      @NonNull ImageView ivClear, @NonNull LinearLayout llEmpty, @NonNull LinearLayout loutRight,
      @NonNull RelativeLayout loutToolbar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btm1 = btm1;
    this.edtSearch = edtSearch;
    this.ivBackSearch = ivBackSearch;
    this.ivClear = ivClear;
    this.llEmpty = llEmpty;
    this.loutRight = loutRight;
    this.loutToolbar = loutToolbar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the full overload with a null parent and false, so nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the root with parent-based layout params, and
    // the manual addView below attaches it without making inflate return parent.
    View root = inflater.inflate(R.layout.activity_search_new, parent, false);
    // True here requires a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchNewBinding bind(@NonNull View rootView) {
    // Written before every lookup, so after a break it identifies exactly the view that failed.
    int id;
    // Any break leaves this block before the constructor, so a partly found set of views is
    // discarded and reported instead.
    missingId: {
      id = R.id.btm1;
      RelativeLayout btm1 = ViewBindings.findChildViewById(rootView, id);
      if (btm1 == null) {
        break missingId;
      }

      id = R.id.edt_search;
      // If a view with this id exists but is not an EditText, the generic lookup's cast throws
      // ClassCastException here rather than taking the break.
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.iv_back_search;
      ImageView ivBackSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.lout_right;
      LinearLayout loutRight = ViewBindings.findChildViewById(rootView, id);
      if (loutRight == null) {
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

      // The root cast assumes a RelativeLayout at the top of the layout; only this step can fail
      // after all ten lookups succeed.
      return new ActivitySearchNewBinding((RelativeLayout) rootView, btm1, edtSearch, ivBackSearch,
          ivClear, llEmpty, loutRight, loutToolbar, progressBar, recyclerView, toolbar);
    }
    // Example: with btm1 through iv_clear found and ll_empty absent, id is R.id.ll_empty and the
    // exception text ends with its package:id/ll_empty name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
