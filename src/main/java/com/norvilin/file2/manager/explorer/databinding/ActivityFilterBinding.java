/*
 * Binds the five required children of the activity_filter layout, plus its RelativeLayout root, to
 * public final fields. inflate builds the view tree and hands it to bind; bind can also wrap a
 * root inflated elsewhere. bind either returns a fully populated instance or throws, naming the
 * first ID it could not find.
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

public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btm1;

  @NonNull
  public final RecyclerView filterRecycler;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final ImageView imgSave;

  /**
   * Private, so bind is the only way to obtain an instance, and only after every lookup has
   * returned non-null.
   */
  private ActivityFilterBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btm1,
      @NonNull RecyclerView filterRecycler, @NonNull ImageView imgClose,
      @NonNull ImageView imgFilter, @NonNull ImageView imgSave) {
    this.rootView = rootView;
    this.btm1 = btm1;
    this.filterRecycler = filterRecycler;
    this.imgClose = imgClose;
    this.imgFilter = imgFilter;
    this.imgSave = imgSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the root get layout params from the parent's type without
    // being attached yet; the manual addView then attaches it.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the throw below, so only a complete set of views can
    // reach the constructor.
    missingId: {
      id = R.id.btm1;
      RelativeLayout btm1 = ViewBindings.findChildViewById(rootView, id);
      if (btm1 == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several IDs are missing only the one checked
      // earliest, starting with btm1, is reported.
      id = R.id.filter_recycler;
      RecyclerView filterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterRecycler == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_filter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.img_save;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if activity_filter's root is not a RelativeLayout.
      return new ActivityFilterBinding((RelativeLayout) rootView, btm1, filterRecycler, imgClose,
          imgFilter, imgSave);
    }
    // getResourceName turns the failing int ID into a readable name in the form package:id/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
