/*
 * Binds the activity_image layout to a RelativeLayout root and nine required child views held in
 * public final fields. Either inflate method inflates the layout and passes the root to bind,
 * which a caller can also invoke directly on an existing tree. bind looks up each child in a fixed
 * order and builds the instance only when all of them are present. Otherwise it throws, naming the
 * first missing ID.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class ActivityImageBinding implements ViewBinding {
  /**
   * Kept private behind getRoot, whose covariant RelativeLayout return type spares callers a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btm1;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final LinearLayout llEmpty;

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

  /**
   * Only bind calls this private constructor, after every lookup has returned non-null, so all
   * fields of a returned instance are set.
   */
  private ActivityImageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btm1,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivMore,
      @NonNull LinearLayout llEmpty, @NonNull RelativeLayout loutToolbar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView txtHeaderTitle) {
    this.rootView = rootView;
    this.btm1 = btm1;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.llEmpty = llEmpty;
    this.loutToolbar = loutToolbar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtHeaderTitle = txtHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller is responsible for placing
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved; false defers
    // attaching to the addView below.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so it stays in scope after a break and still holds the ID
    // that failed.
    int id;
    missingId: {
      id = R.id.btm1;
      // Each result is cast to its variable's type when assigned, so a view of the wrong class
      // fails with ClassCastException before the null check runs.
      RelativeLayout btm1 = ViewBindings.findChildViewById(rootView, id);
      if (btm1 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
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

      // Last lookup; only after it succeeds can control fall through to the return instead of
      // breaking out.
      id = R.id.txt_header_title;
      TextView txtHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      // The cast requires activity_image's root to be a RelativeLayout.
      return new ActivityImageBinding((RelativeLayout) rootView, btm1, ivBack, ivMore, llEmpty,
          loutToolbar, progressBar, recyclerView, toolbar, txtHeaderTitle);
    }
    // Example: if btm1 through recycler_view are found but toolbar is missing, id holds
    // R.id.toolbar and the exception message ends with a resource name in the form
    // <package>:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
