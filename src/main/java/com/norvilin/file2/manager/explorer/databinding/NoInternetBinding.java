/*
 * Binds the no-internet screen: exit and refresh icons, an image and a LinearLayout container, all
 * under a FrameLayout root. inflate builds the no_internet layout and hands it to bind. bind
 * requires all four IDs below the root before it constructs the binding. The first absent ID, in
 * the order exit, img, nointernet, refresh, is reported in a NullPointerException.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class NoInternetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout nointernet;

  @NonNull
  public final ImageView refresh;

  private NoInternetBinding(@NonNull FrameLayout rootView, @NonNull ImageView exit,
      @NonNull ImageView img, @NonNull LinearLayout nointernet, @NonNull ImageView refresh) {
    this.rootView = rootView;
    this.exit = exit;
    this.img = img;
    this.nointernet = nointernet;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching is done separately and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If every lookup would fail, for example because an unrelated view was passed in, the
      // message names exit, since it is checked first.
      id = R.id.exit;
      ImageView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.nointernet;
      LinearLayout nointernet = ViewBindings.findChildViewById(rootView, id);
      if (nointernet == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws after all four children were
      // found.
      return new NoInternetBinding((FrameLayout) rootView, exit, img, nointernet, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
