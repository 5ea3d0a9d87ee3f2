/*
 * Binds the dialog_rename_zip layout, a CardView root with four required LinearLayouts and an
 * AppCompatTextView, to final fields. The inflate overloads produce a root and pass it to bind;
 * bind resolves five ids in a fixed order and returns the binding only when every one is found,
 * otherwise throwing with the name of the first id it missed.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class DialogRenameZipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnRename;

  @NonNull
  public final LinearLayout btnReplace;

  @NonNull
  public final LinearLayout btnSkip;

  @NonNull
  public final LinearLayout llView;
  /**
   * If the view with id txt_msg is of another type, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView txtMsg;

  private DialogRenameZipBinding(@NonNull CardView rootView, @NonNull LinearLayout btnRename,
      @NonNull LinearLayout btnReplace, @NonNull LinearLayout btnSkip, @NonNull LinearLayout llView,
      @NonNull AppCompatTextView txtMsg) {
    this.rootView = rootView;
    this.btnRename = btnRename;
    this.btnReplace = btnReplace;
    this.btnSkip = btnSkip;
    this.llView = llView;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameZipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameZipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView; otherwise the root is returned
    // detached.
    View root = inflater.inflate(R.layout.dialog_rename_zip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameZipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Checks btn_rename, btn_replace, btn_skip, ll_view, then txt_msg; a missing btn_replace stops
    // the search before btn_skip is looked at.
    missingId: {
      id = R.id.btn_rename;
      LinearLayout btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.btn_replace;
      LinearLayout btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      LinearLayout btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }
      id = R.id.txt_msg;
      AppCompatTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // The four LinearLayout arguments share one type, so swapping two of them still compiles but
      // binds the wrong views.
      return new DialogRenameZipBinding((CardView) rootView, btnRename, btnReplace, btnSkip, llView,txtMsg);
    }
    // id is the last value written before the break, e.g. R.id.txt_msg when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
