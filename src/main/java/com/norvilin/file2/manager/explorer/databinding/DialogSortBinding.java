/*
 * Binds the dialog_sort layout, a LinearLayout root holding two LinearLayouts, two RadioGroups and
 * eight RadioButtons, to final fields. The inflate overloads create the tree and pass its root to
 * bind, and bind may also be given a root inflated elsewhere. bind resolves twelve ids in a fixed
 * order and either builds the binding or throws an exception naming the first id it could not
 * find. The binding only holds references: it sets no listeners or checked state and records no
 * link between a RadioButton and a RadioGroup.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class DialogSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnDone;

  /**
   * One of two RadioGroup fields; since they share a type, the compiler cannot catch a mix-up
   * between groupOrder and radioButtonGroup.
   */
  @NonNull
  public final RadioGroup groupOrder;

  @NonNull
  public final RadioButton radioAscending;

  @NonNull
  public final RadioGroup radioButtonGroup;

  @NonNull
  public final RadioButton radioDescending;

  @NonNull
  public final RadioButton radioNameAsc;

  @NonNull
  public final RadioButton radioNameDes;

  @NonNull
  public final RadioButton radioSizeAsc;

  @NonNull
  public final RadioButton radioSizeDes;

  @NonNull
  public final RadioButton radioTimeAsc;

  @NonNull
  public final RadioButton radioTimeDec;

  /**
   * Parameters follow the lookup order in bind rather than being grouped by type; with many
   * RadioButton parameters of one type, a swapped argument still compiles and silently binds the
   * wrong button.
   */
  private DialogSortBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCancel,
      @NonNull LinearLayout btnDone, @NonNull RadioGroup groupOrder,
      @NonNull RadioButton radioAscending, @NonNull RadioGroup radioButtonGroup,
      @NonNull RadioButton radioDescending, @NonNull RadioButton radioNameAsc,
      @NonNull RadioButton radioNameDes, @NonNull RadioButton radioSizeAsc,
      @NonNull RadioButton radioSizeDes, @NonNull RadioButton radioTimeAsc,
      @NonNull RadioButton radioTimeDec) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.groupOrder = groupOrder;
    this.radioAscending = radioAscending;
    this.radioButtonGroup = radioButtonGroup;
    this.radioDescending = radioDescending;
    this.radioNameAsc = radioNameAsc;
    this.radioNameDes = radioNameDes;
    this.radioSizeAsc = radioSizeAsc;
    this.radioSizeDes = radioSizeDes;
    this.radioTimeAsc = radioTimeAsc;
    this.radioTimeDec = radioTimeDec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params unless attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      LinearLayout btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.group_order;
      RadioGroup groupOrder = ViewBindings.findChildViewById(rootView, id);
      if (groupOrder == null) {
        break missingId;
      }

      id = R.id.radio_ascending;
      RadioButton radioAscending = ViewBindings.findChildViewById(rootView, id);
      if (radioAscending == null) {
        break missingId;
      }

      id = R.id.radio_button_group;
      RadioGroup radioButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonGroup == null) {
        break missingId;
      }

      id = R.id.radio_descending;
      RadioButton radioDescending = ViewBindings.findChildViewById(rootView, id);
      if (radioDescending == null) {
        break missingId;
      }

      // These id names mix upper and lower case, and R.id fields are case-sensitive, so each id
      // must be written exactly as declared in the layout.
      id = R.id.radio_Name_Asc;
      RadioButton radioNameAsc = ViewBindings.findChildViewById(rootView, id);
      if (radioNameAsc == null) {
        break missingId;
      }

      id = R.id.radio_Name_Des;
      RadioButton radioNameDes = ViewBindings.findChildViewById(rootView, id);
      if (radioNameDes == null) {
        break missingId;
      }

      id = R.id.radio_Size_Asc;
      RadioButton radioSizeAsc = ViewBindings.findChildViewById(rootView, id);
      if (radioSizeAsc == null) {
        break missingId;
      }

      id = R.id.radio_Size_Des;
      RadioButton radioSizeDes = ViewBindings.findChildViewById(rootView, id);
      if (radioSizeDes == null) {
        break missingId;
      }

      id = R.id.radio_Time_Asc;
      RadioButton radioTimeAsc = ViewBindings.findChildViewById(rootView, id);
      if (radioTimeAsc == null) {
        break missingId;
      }

      id = R.id.radio_Time_Dec;
      RadioButton radioTimeDec = ViewBindings.findChildViewById(rootView, id);
      if (radioTimeDec == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed, so every field of the new binding is
      // non-null.
      return new DialogSortBinding((LinearLayout) rootView, btnCancel, btnDone, groupOrder,
          radioAscending, radioButtonGroup, radioDescending, radioNameAsc, radioNameDes,
          radioSizeAsc, radioSizeDes, radioTimeAsc, radioTimeDec);
    }
    // If, say, radio_Size_Des is missing, id holds R.id.radio_Size_Des here and radio_Time_Asc and
    // radio_Time_Dec are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
