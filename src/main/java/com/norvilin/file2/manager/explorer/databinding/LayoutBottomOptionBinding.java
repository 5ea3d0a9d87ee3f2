/*
 * Gives typed access to the bottom action bar's views, so callers reach each action's container,
 * icon and label without their own findViewById calls. A binding is created only through inflate
 * or bind. inflate creates the layout_bottom_option hierarchy and passes it to bind. bind resolves
 * all 23 child views and then calls the private constructor. Every field is final and set once,
 * and if any required view is absent no binding is returned and a NullPointerException names the
 * missing ID.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

/**
 * Implementing ViewBinding lets generic code reach the hierarchy through getRoot, while the public
 * fields give direct typed access to each child.
 */
public final class LayoutBottomOptionBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, whose return type is narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCompress;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgExtract;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgMove;

  @NonNull
  public final ImageView imgSend;

  /**
   * Typed as FrameLayout, unlike the LinearLayout fields beside it, so bind expects a FrameLayout
   * under ll_banner.
   */
  @NonNull
  public final FrameLayout llBanner;

  @NonNull
  public final LinearLayout llBottomOption;

  @NonNull
  public final LinearLayout loutCompress;

  @NonNull
  public final LinearLayout loutCopy;

  @NonNull
  public final LinearLayout loutDelete;

  @NonNull
  public final LinearLayout loutExtract;

  @NonNull
  public final LinearLayout loutMore;

  @NonNull
  public final LinearLayout loutMove;

  @NonNull
  public final LinearLayout loutSend;

  @NonNull
  public final TextView txtTextCompress;

  @NonNull
  public final TextView txtTextCopy;

  @NonNull
  public final TextView txtTextDelete;

  @NonNull
  public final TextView txtTextExtract;

  @NonNull
  public final TextView txtTextMore;

  @NonNull
  public final TextView txtTextMove;

  @NonNull
  public final TextView txtTextSend;

  private LayoutBottomOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCompress, @NonNull ImageView imgCopy, @NonNull ImageView imgDelete,
      @NonNull ImageView imgExtract, @NonNull ImageView imgMore, @NonNull ImageView imgMove,
      @NonNull ImageView imgSend, @NonNull FrameLayout llBanner,
      @NonNull LinearLayout llBottomOption, @NonNull LinearLayout loutCompress,
      @NonNull LinearLayout loutCopy, @NonNull LinearLayout loutDelete,
      @NonNull LinearLayout loutExtract, @NonNull LinearLayout loutMore,
      @NonNull LinearLayout loutMove, @NonNull LinearLayout loutSend,
      @NonNull TextView txtTextCompress, @NonNull TextView txtTextCopy,
      @NonNull TextView txtTextDelete, @NonNull TextView txtTextExtract,
      @NonNull TextView txtTextMore, @NonNull TextView txtTextMove, @NonNull TextView txtTextSend) {
    this.rootView = rootView;
    this.imgCompress = imgCompress;
    this.imgCopy = imgCopy;
    this.imgDelete = imgDelete;
    this.imgExtract = imgExtract;
    this.imgMore = imgMore;
    this.imgMove = imgMove;
    this.imgSend = imgSend;
    this.llBanner = llBanner;
    this.llBottomOption = llBottomOption;
    this.loutCompress = loutCompress;
    this.loutCopy = loutCopy;
    this.loutDelete = loutDelete;
    this.loutExtract = loutExtract;
    this.loutMore = loutMore;
    this.loutMove = loutMove;
    this.loutSend = loutSend;
    this.txtTextCompress = txtTextCompress;
    this.txtTextCopy = txtTextCopy;
    this.txtTextDelete = txtTextDelete;
    this.txtTextExtract = txtTextExtract;
    this.txtTextMore = txtTextMore;
    this.txtTextMove = txtTextMove;
    this.txtTextSend = txtTextSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The covariant LinearLayout return saves callers a cast when they need layout-specific
    // methods on the root.
    return rootView;
  }

  @NonNull
  public static LayoutBottomOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the attach decision to the next lines.
    View root = inflater.inflate(R.layout.layout_bottom_option, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutBottomOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves this labeled block with id still holding the ID that failed, which skips
    // the return and reaches the throw below.
    missingId: {
      // The fixed order decides which name is reported. For example, if both img_copy and
      // lout_move are absent, checking stops at img_copy and only that name appears in the
      // message.
      id = R.id.img_compress;
      // findChildViewById searches below rootView, and its result is cast to the declared type. A
      // view of another class under this ID therefore fails with ClassCastException instead of
      // reaching the break.
      ImageView imgCompress = ViewBindings.findChildViewById(rootView, id);
      if (imgCompress == null) {
        break missingId;
      }

      id = R.id.img_copy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_extract;
      ImageView imgExtract = ViewBindings.findChildViewById(rootView, id);
      if (imgExtract == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_move;
      ImageView imgMove = ViewBindings.findChildViewById(rootView, id);
      if (imgMove == null) {
        break missingId;
      }

      id = R.id.img_send;
      ImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      FrameLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.ll_bottom_option;
      LinearLayout llBottomOption = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOption == null) {
        break missingId;
      }

      id = R.id.lout_compress;
      LinearLayout loutCompress = ViewBindings.findChildViewById(rootView, id);
      if (loutCompress == null) {
        break missingId;
      }

      id = R.id.lout_copy;
      LinearLayout loutCopy = ViewBindings.findChildViewById(rootView, id);
      if (loutCopy == null) {
        break missingId;
      }

      id = R.id.lout_delete;
      LinearLayout loutDelete = ViewBindings.findChildViewById(rootView, id);
      if (loutDelete == null) {
        break missingId;
      }

      id = R.id.lout_extract;
      LinearLayout loutExtract = ViewBindings.findChildViewById(rootView, id);
      if (loutExtract == null) {
        break missingId;
      }

      id = R.id.lout_more;
      LinearLayout loutMore = ViewBindings.findChildViewById(rootView, id);
      if (loutMore == null) {
        break missingId;
      }

      id = R.id.lout_move;
      LinearLayout loutMove = ViewBindings.findChildViewById(rootView, id);
      if (loutMove == null) {
        break missingId;
      }

      id = R.id.lout_send;
      LinearLayout loutSend = ViewBindings.findChildViewById(rootView, id);
      if (loutSend == null) {
        break missingId;
      }

      id = R.id.txt_text_compress;
      TextView txtTextCompress = ViewBindings.findChildViewById(rootView, id);
      if (txtTextCompress == null) {
        break missingId;
      }

      id = R.id.txt_text_copy;
      TextView txtTextCopy = ViewBindings.findChildViewById(rootView, id);
      if (txtTextCopy == null) {
        break missingId;
      }

      id = R.id.txt_text_delete;
      TextView txtTextDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtTextDelete == null) {
        break missingId;
      }

      id = R.id.txt_text_extract;
      TextView txtTextExtract = ViewBindings.findChildViewById(rootView, id);
      if (txtTextExtract == null) {
        break missingId;
      }

      id = R.id.txt_text_more;
      TextView txtTextMore = ViewBindings.findChildViewById(rootView, id);
      if (txtTextMore == null) {
        break missingId;
      }

      id = R.id.txt_text_move;
      TextView txtTextMove = ViewBindings.findChildViewById(rootView, id);
      if (txtTextMove == null) {
        break missingId;
      }

      id = R.id.txt_text_send;
      TextView txtTextSend = ViewBindings.findChildViewById(rootView, id);
      if (txtTextSend == null) {
        break missingId;
      }

      // The passed root must be a LinearLayout; any other root type fails this cast only after all
      // 23 lookups have succeeded.
      return new LayoutBottomOptionBinding((LinearLayout) rootView, imgCompress, imgCopy, imgDelete,
          imgExtract, imgMore, imgMove, imgSend, llBanner, llBottomOption, loutCompress, loutCopy,
          loutDelete, loutExtract, loutMore, loutMove, loutSend, txtTextCompress, txtTextCopy,
          txtTextDelete, txtTextExtract, txtTextMore, txtTextMove, txtTextSend);
    }
    // getResourceName turns the numeric ID into its full resource name, giving a readable message;
    // it runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
