/*
 * Holds typed references to the views of the activity_setting layout. Both inflate overloads build
 * the view tree without attaching it, add it to a parent only when asked, and pass the root to
 * bind. bind looks up each required child by ID in a fixed order and then creates the instance
 * through the private constructor. If any child is missing, binding stops with a
 * NullPointerException that names that ID. If the root is not a RelativeLayout, the final cast
 * fails. Every field is final and set once, so a binding stays tied to the one tree it came from.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot is the only method that exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backSetting;

  @NonNull
  public final RelativeLayout btm1;

  @NonNull
  public final AppCompatImageView ivAboutUs;

  @NonNull
  public final AppCompatImageView ivMoreApp;

  @NonNull
  public final AppCompatImageView ivPrivacy;

  @NonNull
  public final AppCompatImageView ivRateUs;

  @NonNull
  public final AppCompatImageView ivShareUs;

  @NonNull
  public final RelativeLayout loutAboutUs;

  @NonNull
  public final RelativeLayout loutMoreApp;

  @NonNull
  public final RelativeLayout loutPrivacyPolicy;

  @NonNull
  public final RelativeLayout loutRateUs;

  @NonNull
  public final RelativeLayout loutShareUs;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backSetting,
      @NonNull RelativeLayout btm1, @NonNull AppCompatImageView ivAboutUs,
      @NonNull AppCompatImageView ivMoreApp, @NonNull AppCompatImageView ivPrivacy,
      @NonNull AppCompatImageView ivRateUs, @NonNull AppCompatImageView ivShareUs,
      @NonNull RelativeLayout loutAboutUs, @NonNull RelativeLayout loutMoreApp,
      @NonNull RelativeLayout loutPrivacyPolicy, @NonNull RelativeLayout loutRateUs,
      @NonNull RelativeLayout loutShareUs) {
    this.rootView = rootView;
    this.backSetting = backSetting;
    this.btm1 = btm1;
    this.ivAboutUs = ivAboutUs;
    this.ivMoreApp = ivMoreApp;
    this.ivPrivacy = ivPrivacy;
    this.ivRateUs = ivRateUs;
    this.ivShareUs = ivShareUs;
    this.loutAboutUs = loutAboutUs;
    this.loutMoreApp = loutMoreApp;
    this.loutPrivacyPolicy = loutPrivacyPolicy;
    this.loutRateUs = loutRateUs;
    this.loutShareUs = loutShareUs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the parent only supplies layout params and the root is bound
    // before it is added; if attachToParent is true and parent is null, the addView call below
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its ID can be reported.
    int id;
    // A failed lookup leaves this labeled block with id still set to the ID just tried: if
    // back_setting and btm1 are found but iv_about_us is not, id is R.id.iv_about_us at the break.
    missingId: {
      id = R.id.back_setting;
      ImageView backSetting = ViewBindings.findChildViewById(rootView, id);
      if (backSetting == null) {
        break missingId;
      }

      id = R.id.btm1;
      RelativeLayout btm1 = ViewBindings.findChildViewById(rootView, id);
      if (btm1 == null) {
        break missingId;
      }

      id = R.id.iv_about_us;
      AppCompatImageView ivAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUs == null) {
        break missingId;
      }

      id = R.id.iv_more_app;
      AppCompatImageView ivMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreApp == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      AppCompatImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_rate_us;
      AppCompatImageView ivRateUs = ViewBindings.findChildViewById(rootView, id);
      if (ivRateUs == null) {
        break missingId;
      }

      id = R.id.iv_share_us;
      AppCompatImageView ivShareUs = ViewBindings.findChildViewById(rootView, id);
      if (ivShareUs == null) {
        break missingId;
      }

      id = R.id.lout_about_us;
      RelativeLayout loutAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (loutAboutUs == null) {
        break missingId;
      }

      id = R.id.lout_more_app;
      RelativeLayout loutMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (loutMoreApp == null) {
        break missingId;
      }

      id = R.id.lout_privacy_policy;
      RelativeLayout loutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (loutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.lout_rate_us;
      RelativeLayout loutRateUs = ViewBindings.findChildViewById(rootView, id);
      if (loutRateUs == null) {
        break missingId;
      }

      id = R.id.lout_share_us;
      RelativeLayout loutShareUs = ViewBindings.findChildViewById(rootView, id);
      if (loutShareUs == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivitySettingBinding((RelativeLayout) rootView, backSetting, btm1, ivAboutUs,
          ivMoreApp, ivPrivacy, ivRateUs, ivShareUs, loutAboutUs, loutMoreApp, loutPrivacyPolicy,
          loutRateUs, loutShareUs);
    }
    // Turns the numeric ID into its resource name for the message; this String shares the label's
    // name without a clash because Java keeps labels in a namespace of their own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
