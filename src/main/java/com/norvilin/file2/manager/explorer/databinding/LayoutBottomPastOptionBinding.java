/*
 * Wraps the paste bar layout and exposes its paste option container plus the paste and cancel
 * containers as typed fields. inflate builds layout_bottom_past_option and hands it to bind. bind
 * requires three descendants by ID and a RelativeLayout root before it calls the private
 * constructor. The first missing ID, in the order ll_paste_option, lout_past, lout_past_cancel,
 * ends in a NullPointerException naming it.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class LayoutBottomPastOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPasteOption;

  @NonNull
  public final LinearLayout loutPast;

  @NonNull
  public final LinearLayout loutPastCancel;

  private LayoutBottomPastOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPasteOption, @NonNull LinearLayout loutPast,
      @NonNull LinearLayout loutPastCancel) {
    this.rootView = rootView;
    this.llPasteOption = llPasteOption;
    this.loutPast = loutPast;
    this.loutPastCancel = loutPastCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomPastOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomPastOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; attaching happens below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_past_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomPastOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break carries the failing ID out of the block. For example, when only lout_past is absent,
    // id equals R.id.lout_past at the throw.
    missingId: {
      id = R.id.ll_paste_option;
      LinearLayout llPasteOption = ViewBindings.findChildViewById(rootView, id);
      if (llPasteOption == null) {
        break missingId;
      }

      id = R.id.lout_past;
      LinearLayout loutPast = ViewBindings.findChildViewById(rootView, id);
      if (loutPast == null) {
        break missingId;
      }

      id = R.id.lout_past_cancel;
      LinearLayout loutPastCancel = ViewBindings.findChildViewById(rootView, id);
      if (loutPastCancel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all three lookups pass.
      return new LayoutBottomPastOptionBinding((RelativeLayout) rootView, llPasteOption, loutPast,
          loutPastCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
