/*
 * Gives typed access to the views of the activity_document layout: inflate creates the tree from
 * that resource and passes its root to bind, which looks up eight views by ID and constructs the
 * instance. bind can also be called directly on an existing tree. The first view that is not found
 * stops the lookup and raises a NullPointerException with its resource name.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.tabs.TabLayout;

public final class ActivityDocumentBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so another top element type fails with
   * ClassCastException.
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
  public final RelativeLayout loutToolbar;

  /**
   * A Material Components TabLayout; the view under this ID must be that class for the cast in
   * bind to succeed.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtHeaderTitle;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so every instance comes from bind with views it has checked for null.
   */
  private ActivityDocumentBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btm1,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivMore,
      @NonNull RelativeLayout loutToolbar, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView txtHeaderTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btm1 = btm1;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.loutToolbar = loutToolbar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.txtHeaderTitle = txtHeaderTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false means the parent only supplies layout params; attaching happens
    // below so bind gets the root in both cases.
    View root = inflater.inflate(R.layout.activity_document, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out so that its ID is reported.
    int id;
    // Breaking out of this block skips the return and leaves id set to the missing view's ID.
    missingId: {
      id = R.id.btm1;
      // Only descendants of rootView are searched; a null result means no view has the ID, and a
      // view of another class throws ClassCastException on assignment.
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

      id = R.id.lout_toolbar;
      RelativeLayout loutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loutToolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      // Spelled viewpager in lower case, so it must match that exact ID in the layout.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // All eight lookups succeeded.
      return new ActivityDocumentBinding((RelativeLayout) rootView, btm1, ivBack, ivMore,
          loutToolbar, tabLayout, toolbar, txtHeaderTitle, viewpager);
    }
    // For example, if only tabLayout is missing, id is R.id.tabLayout and the message ends in
    // ":id/tabLayout"; with several missing, the first in this order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
