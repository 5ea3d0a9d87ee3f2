/*
 * Gives typed, direct access to the views of the activity_open_zip_file layout. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up twelve required child
 * views in a fixed order and calls the private constructor only after every lookup succeeds. The
 * first id that cannot be found ends the lookups and is reported by resource name in a
 * NullPointerException, so a binding is never returned with a field left empty.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class ActivityOpenZipFileBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and handed out only through getRoot so the exposed
   * type can be the narrower RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field points into the tree under rootView and is non-null because the constructor
   * runs only after bind has found all of them.
   */
  @NonNull
  public final RelativeLayout btm1;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnExtract;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llBottomOption;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout loutToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtHeaderTitle;

  private ActivityOpenZipFileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btm1, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnExtract, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llBottomOption, @NonNull LinearLayout llEmpty,
      @NonNull RelativeLayout loutToolbar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvHeader, @NonNull Toolbar toolbar,
      @NonNull TextView txtHeaderTitle) {
    this.rootView = rootView;
    this.btm1 = btm1;
    this.btnCancel = btnCancel;
    this.btnExtract = btnExtract;
    this.ivBack = ivBack;
    this.llBottomOption = llBottomOption;
    this.llEmpty = llEmpty;
    this.loutToolbar = loutToolbar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rvHeader = rvHeader;
    this.toolbar = toolbar;
    this.txtHeaderTitle = txtHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no container to be resolved
   * against and the caller attaches the returned root itself.
   */
  @NonNull
  public static ActivityOpenZipFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenZipFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params for the root, while
    // attachToRoot stays false so inflate returns the root itself rather than parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_open_zip_file, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenZipFileBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still names the view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the constructor and landing
    // on the error path after it.
    missingId: {
      id = R.id.btm1;
      // The generic return is cast to the declared type, so a view with this id but another class
      // throws ClassCastException here rather than breaking out.
      RelativeLayout btm1 = ViewBindings.findChildViewById(rootView, id);
      if (btm1 == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_extract;
      AppCompatTextView btnExtract = ViewBindings.findChildViewById(rootView, id);
      if (btnExtract == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom_option;
      LinearLayout llBottomOption = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOption == null) {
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

      id = R.id.rv_header;
      RecyclerView rvHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvHeader == null) {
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

      // The root is cast to RelativeLayout; a layout whose root is another type fails here after
      // all child lookups have passed.
      return new ActivityOpenZipFileBinding((RelativeLayout) rootView, btm1, btnCancel, btnExtract,
          ivBack, llBottomOption, llEmpty, loutToolbar, progressBar, recyclerView, rvHeader, toolbar,
          txtHeaderTitle);
    }
    // Example: with btm1 and btn_cancel found but btn_extract absent, id still holds
    // R.id.btn_extract and getResourceName yields a name of the form package:id/btn_extract, which
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
