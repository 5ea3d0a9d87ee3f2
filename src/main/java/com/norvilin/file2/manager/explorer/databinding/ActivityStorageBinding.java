/*
 * Gives typed, final references to the nineteen required children of the activity_storage layout,
 * plus its root. The inflate overloads create that tree without attaching it, add it to a parent
 * when asked, and hand the root to bind. bind updates a single id variable before each lookup and
 * walks the children in declaration order. At the first absent view it leaves a labeled block and
 * throws a NullPointerException built from that ID's resource name. Only when every view is
 * present does it cast the root to RelativeLayout and call the private constructor. Renaming or
 * removing one of these IDs therefore makes bind fail at runtime.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class ActivityStorageBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btm1;

  /**
   * Typed as TextView, so the view under this ID may be any TextView subclass, Button included.
   */
  @NonNull
  public final TextView btnInternalStorage;

  @NonNull
  public final TextView btnSdCard;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivBackSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final AppCompatImageView ivListGrid;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout loutRight;

  @NonNull
  public final RelativeLayout loutSearchBar;

  @NonNull
  public final LinearLayout loutStorageOption;

  @NonNull
  public final RelativeLayout loutToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only caller is bind, and each of the nineteen arguments has passed a null
   * check there; they are stored in the order bind finds them.
   */
  private ActivityStorageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btm1,
      @NonNull TextView btnInternalStorage, @NonNull TextView btnSdCard,
      @NonNull EditText edtSearch, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivBackSearch, @NonNull ImageView ivClear,
      @NonNull AppCompatImageView ivListGrid, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivSearch, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout loutRight, @NonNull RelativeLayout loutSearchBar,
      @NonNull LinearLayout loutStorageOption, @NonNull RelativeLayout loutToolbar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvHeader, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btm1 = btm1;
    this.btnInternalStorage = btnInternalStorage;
    this.btnSdCard = btnSdCard;
    this.edtSearch = edtSearch;
    this.ivBack = ivBack;
    this.ivBackSearch = ivBackSearch;
    this.ivClear = ivClear;
    this.ivListGrid = ivListGrid;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.llEmpty = llEmpty;
    this.loutRight = loutRight;
    this.loutSearchBar = loutSearchBar;
    this.loutStorageOption = loutStorageOption;
    this.loutToolbar = loutToolbar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rvHeader = rvHeader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the full overload with no parent and no attaching, so the root has no container layout
   * params.
   */
  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent is used only for layout params and bind can run
    // before the root is added; if attachToParent is true and parent is null, the addView call
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its ID can be reported.
    int id;
    // Leaving this block means a lookup failed, and id still holds its ID: if btm1,
    // btn_internal_storage and btn_sd_card are found but edt_search is not, id is R.id.edt_search.
    missingId: {
      id = R.id.btm1;
      RelativeLayout btm1 = ViewBindings.findChildViewById(rootView, id);
      if (btm1 == null) {
        break missingId;
      }

      id = R.id.btn_internal_storage;
      TextView btnInternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (btnInternalStorage == null) {
        break missingId;
      }

      id = R.id.btn_sd_card;
      TextView btnSdCard = ViewBindings.findChildViewById(rootView, id);
      if (btnSdCard == null) {
        break missingId;
      }

      id = R.id.edt_search;
      // The generic lookup takes its type from this variable, so an edt_search view that is not an
      // EditText throws ClassCastException here rather than returning null.
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_search;
      ImageView ivBackSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivBackSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_list_grid;
      AppCompatImageView ivListGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivListGrid == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.lout_right;
      LinearLayout loutRight = ViewBindings.findChildViewById(rootView, id);
      if (loutRight == null) {
        break missingId;
      }

      id = R.id.lout_search_bar;
      RelativeLayout loutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (loutSearchBar == null) {
        break missingId;
      }

      id = R.id.lout_storage_option;
      LinearLayout loutStorageOption = ViewBindings.findChildViewById(rootView, id);
      if (loutStorageOption == null) {
        break missingId;
      }

      id = R.id.lout_toolbar;
      RelativeLayout loutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loutToolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_header;
      RecyclerView rvHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The variable is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under
      // this ID would fail the implicit cast at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new ActivityStorageBinding((RelativeLayout) rootView, btm1, btnInternalStorage,
          btnSdCard, edtSearch, ivBack, ivBackSearch, ivClear, ivListGrid, ivMore, ivSearch,
          llEmpty, loutRight, loutSearchBar, loutStorageOption, loutToolbar, progressBar,
          recyclerView, rvHeader, toolbar);
    }
    // Looks up the resource name of the failing ID for a readable message; this String and the
    // label share a name without a conflict because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is raised even though no null was dereferenced, so callers that catch
    // it see the missing ID's name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
