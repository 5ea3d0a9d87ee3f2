/*
 * Gives typed access to the dialog_compress layout: a CardView root holding an AppCompatEditText
 * under edt_file_name, an AppCompatTextView under txt_title, and LinearLayouts under btn_cancel,
 * btn_ok and ll_view. inflate creates the tree and delegates to bind, which requires all five IDs
 * and throws a NullPointerException naming the first one absent. Only when every lookup succeeds
 * does the private constructor fill the final fields.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class DialogCompressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnOk;

  @NonNull
  public final AppCompatEditText edtFileName;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Called only from bind, with five non-null children and the root already cast to CardView.
   */
  private DialogCompressBinding(@NonNull CardView rootView, @NonNull LinearLayout btnCancel,
      @NonNull LinearLayout btnOk, @NonNull AppCompatEditText edtFileName,
      @NonNull LinearLayout llView, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.edtFileName = edtFileName;
    this.llView = llView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned View is the layout's own root; the parent, if
    // given, only shapes its layout parameters, and attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is btn_cancel, btn_ok, edt_file_name, ll_view, txt_title; if both ll_view and
   * txt_title were absent, the message would name ll_view.
   */
  @NonNull
  public static DialogCompressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      LinearLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edt_file_name;
      AppCompatEditText edtFileName = ViewBindings.findChildViewById(rootView, id);
      if (edtFileName == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException rather than the
      // missing-ID exception.
      return new DialogCompressBinding((CardView) rootView, btnCancel, btnOk, edtFileName, llView,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
