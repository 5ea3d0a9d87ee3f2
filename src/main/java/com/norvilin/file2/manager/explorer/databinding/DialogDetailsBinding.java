/*
 * Gives typed access to the views of the dialog_details layout: a root LinearLayout, two
 * LinearLayouts under it and eight TextViews. A caller either inflates the layout with one of the
 * inflate overloads, which pass the new root on to bind, or hands an already inflated root
 * straight to bind. bind resolves each required id in a fixed order and either builds the binding
 * or throws an exception naming the first id it could not find. All fields are final and set once
 * by the private constructor, so a binding keeps the views found at bind time.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class DialogDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout loutDuration;

  @NonNull
  public final LinearLayout loutResolution;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final TextView txtFormat;

  @NonNull
  public final TextView txtPath;

  @NonNull
  public final TextView txtResolution;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  private DialogDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull LinearLayout loutDuration, @NonNull LinearLayout loutResolution,
      @NonNull TextView txtDuration, @NonNull TextView txtFileSize, @NonNull TextView txtFormat,
      @NonNull TextView txtPath, @NonNull TextView txtResolution, @NonNull TextView txtTime,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.loutDuration = loutDuration;
    this.loutResolution = loutResolution;
    this.txtDuration = txtDuration;
    this.txtFileSize = txtFileSize;
    this.txtFormat = txtFormat;
    this.txtPath = txtPath;
    this.txtResolution = txtResolution;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // window or view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent while leaving attachment to the next step; when attachToParent is true, parent must
    // not be null or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Every failed lookup breaks out of this block, skipping the return and falling through to the
    // throw, so reaching the throw means a required view is absent.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lout_duration;
      LinearLayout loutDuration = ViewBindings.findChildViewById(rootView, id);
      if (loutDuration == null) {
        break missingId;
      }

      id = R.id.lout_resolution;
      LinearLayout loutResolution = ViewBindings.findChildViewById(rootView, id);
      if (loutResolution == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_file_size;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txt_format;
      TextView txtFormat = ViewBindings.findChildViewById(rootView, id);
      if (txtFormat == null) {
        break missingId;
      }

      id = R.id.txt_path;
      TextView txtPath = ViewBindings.findChildViewById(rootView, id);
      if (txtPath == null) {
        break missingId;
      }

      id = R.id.txt_resolution;
      TextView txtResolution = ViewBindings.findChildViewById(rootView, id);
      if (txtResolution == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogDetailsBinding((LinearLayout) rootView, btnOk, loutDuration, loutResolution,
          txtDuration, txtFileSize, txtFormat, txtPath, txtResolution, txtTime, txtTitle);
    }
    // id still holds the last id tried: if btn_ok is found but lout_duration is not, the message
    // names R.id.lout_duration, and later ids such as txt_title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
