/*
 * Wraps the activity_splash_launch layout and gives typed, final fields for its eight required
 * children. The inflate overloads create the tree detached, optionally add it to a parent, and
 * pass the root to bind. bind finds each child by ID in declaration order and stops at the first
 * one that is absent, reporting its resource name in a NullPointerException. Only a complete set
 * of views reaches the private constructor.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class ActivitySplashLaunchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avi;

  @NonNull
  public final RelativeLayout bb;

  @NonNull
  public final RelativeLayout dd;

  @NonNull
  public final ImageView privacy;

  @NonNull
  public final RelativeLayout rlloading;

  @NonNull
  public final RelativeLayout rlstart;

  @NonNull
  public final RelativeLayout start;

  @NonNull
  public final RelativeLayout top;

  /**
   * Private, so every instance comes from bind after all eight lookups have returned non-null
   * views.
   */
  private ActivitySplashLaunchBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView avi, @NonNull RelativeLayout bb, @NonNull RelativeLayout dd,
      @NonNull ImageView privacy, @NonNull RelativeLayout rlloading,
      @NonNull RelativeLayout rlstart, @NonNull RelativeLayout start, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.avi = avi;
    this.bb = bb;
    this.dd = dd;
    this.privacy = privacy;
    this.rlloading = rlloading;
    this.rlstart = rlstart;
    this.start = start;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attaching, so the returned root has no
   * container layout params.
   */
  @NonNull
  public static ActivitySplashLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so bind runs on the root
    // alone; attachToParent set to true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_splash_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashLaunchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its ID can be reported.
    int id;
    // id is updated before each lookup, so it always names the view that failed: if avi, bb and dd
    // are found but privacy is not, id equals R.id.privacy when the block is left.
    missingId: {
      id = R.id.avi;
      AVLoadingIndicatorView avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      id = R.id.bb;
      RelativeLayout bb = ViewBindings.findChildViewById(rootView, id);
      if (bb == null) {
        break missingId;
      }

      id = R.id.dd;
      RelativeLayout dd = ViewBindings.findChildViewById(rootView, id);
      if (dd == null) {
        break missingId;
      }

      id = R.id.privacy;
      ImageView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rlloading;
      RelativeLayout rlloading = ViewBindings.findChildViewById(rootView, id);
      if (rlloading == null) {
        break missingId;
      }

      id = R.id.rlstart;
      RelativeLayout rlstart = ViewBindings.findChildViewById(rootView, id);
      if (rlstart == null) {
        break missingId;
      }

      id = R.id.start;
      RelativeLayout start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all eight views exist; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivitySplashLaunchBinding((RelativeLayout) rootView, avi, bb, dd, privacy,
          rlloading, rlstart, start, top);
    }
    // Converts the failing ID to its resource name; the label and this String can share a name
    // because labels use a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
