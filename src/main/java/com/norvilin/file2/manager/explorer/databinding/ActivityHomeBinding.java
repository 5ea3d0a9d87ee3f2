/*
 * Binds the activity_home layout, the largest shown here, to twenty-four typed public fields plus
 * its RelativeLayout root. Callers get an instance from either inflate method, which both inflate
 * the layout and delegate to bind, or by calling bind with a root they inflated themselves. bind
 * checks each ID in turn inside a labelled block, and the first one not found breaks out to a
 * single throw. Because the constructor is private and called only after every lookup succeeds,
 * code holding an instance can use every field without null checks.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; the other fields are its descendants as located by
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btm1;

  @NonNull
  public final LinearLayout btnApk;

  @NonNull
  public final LinearLayout btnAudio;

  @NonNull
  public final LinearLayout btnDocument;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final LinearLayout btnFavourites;

  @NonNull
  public final LinearLayout btnImage;

  @NonNull
  public final LinearLayout btnInternalStorage;

  @NonNull
  public final LinearLayout btnSdCard;

  @NonNull
  public final LinearLayout btnVideo;

  @NonNull
  public final LinearLayout btnZip;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameLayoutHome;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final RelativeLayout loutProgressBar;

  @NonNull
  public final AppCompatImageView loutRate;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtHeaderTitle;

  @NonNull
  public final TextView txtInternalStorage;

  @NonNull
  public final TextView txtRecentFile;

  @NonNull
  public final TextView txtSdCard;

  /**
   * Typed as plain View, so the lookup that fills it accepts a view of any class at that ID.
   */
  @NonNull
  public final View viewSdCard;

  /**
   * Parameter order matches the field list and the order of the lookups in bind; adding a view
   * means updating all three together.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btm1,
      @NonNull LinearLayout btnApk, @NonNull LinearLayout btnAudio,
      @NonNull LinearLayout btnDocument, @NonNull LinearLayout btnDownload,
      @NonNull LinearLayout btnFavourites, @NonNull LinearLayout btnImage,
      @NonNull LinearLayout btnInternalStorage, @NonNull LinearLayout btnSdCard,
      @NonNull LinearLayout btnVideo, @NonNull LinearLayout btnZip, @NonNull CardView cardView,
      @NonNull FrameLayout frameLayoutHome, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivSearch, @NonNull RelativeLayout loutProgressBar,
      @NonNull AppCompatImageView loutRate, @NonNull RecyclerView rvRecent,
      @NonNull Toolbar toolbar, @NonNull TextView txtHeaderTitle,
      @NonNull TextView txtInternalStorage, @NonNull TextView txtRecentFile,
      @NonNull TextView txtSdCard, @NonNull View viewSdCard) {
    this.rootView = rootView;
    this.btm1 = btm1;
    this.btnApk = btnApk;
    this.btnAudio = btnAudio;
    this.btnDocument = btnDocument;
    this.btnDownload = btnDownload;
    this.btnFavourites = btnFavourites;
    this.btnImage = btnImage;
    this.btnInternalStorage = btnInternalStorage;
    this.btnSdCard = btnSdCard;
    this.btnVideo = btnVideo;
    this.btnZip = btnZip;
    this.cardView = cardView;
    this.frameLayoutHome = frameLayoutHome;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.loutProgressBar = loutProgressBar;
    this.loutRate = loutRate;
    this.rvRecent = rvRecent;
    this.toolbar = toolbar;
    this.txtHeaderTitle = txtHeaderTitle;
    this.txtInternalStorage = txtInternalStorage;
    this.txtRecentFile = txtRecentFile;
    this.txtSdCard = txtSdCard;
    this.viewSdCard = viewSdCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller must attach the returned root, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater, so the same
    // bind call runs whether or not the root was attached.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the throw after it can still read the ID of the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.btm1;
      // The returned view is cast to the declared type on assignment, so a view of a different
      // class at this ID throws ClassCastException instead of reaching the null check.
      RelativeLayout btm1 = ViewBindings.findChildViewById(rootView, id);
      if (btm1 == null) {
        break missingId;
      }

      id = R.id.btn_apk;
      LinearLayout btnApk = ViewBindings.findChildViewById(rootView, id);
      if (btnApk == null) {
        break missingId;
      }

      id = R.id.btn_audio;
      LinearLayout btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_document;
      LinearLayout btnDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnDocument == null) {
        break missingId;
      }

      id = R.id.btn_download;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // The resource ID keeps its capital letter, btn_Favourites, while the field uses camel case;
      // renaming the ID in the layout requires changing this reference.
      id = R.id.btn_Favourites;
      LinearLayout btnFavourites = ViewBindings.findChildViewById(rootView, id);
      if (btnFavourites == null) {
        break missingId;
      }

      id = R.id.btn_image;
      LinearLayout btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_internal_storage;
      LinearLayout btnInternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (btnInternalStorage == null) {
        break missingId;
      }

      id = R.id.btn_sd_card;
      LinearLayout btnSdCard = ViewBindings.findChildViewById(rootView, id);
      if (btnSdCard == null) {
        break missingId;
      }

      id = R.id.btn_video;
      LinearLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btn_zip;
      LinearLayout btnZip = ViewBindings.findChildViewById(rootView, id);
      if (btnZip == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.frame_layout_home;
      FrameLayout frameLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutHome == null) {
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

      id = R.id.lout_progress_bar;
      RelativeLayout loutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loutProgressBar == null) {
        break missingId;
      }

      id = R.id.lout_rate;
      AppCompatImageView loutRate = ViewBindings.findChildViewById(rootView, id);
      if (loutRate == null) {
        break missingId;
      }

      id = R.id.rv_recent;
      RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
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

      id = R.id.txt_internal_storage;
      TextView txtInternalStorage = ViewBindings.findChildViewById(rootView, id);
      if (txtInternalStorage == null) {
        break missingId;
      }

      id = R.id.txt_recent_file;
      TextView txtRecentFile = ViewBindings.findChildViewById(rootView, id);
      if (txtRecentFile == null) {
        break missingId;
      }

      id = R.id.txt_sd_card;
      TextView txtSdCard = ViewBindings.findChildViewById(rootView, id);
      if (txtSdCard == null) {
        break missingId;
      }

      id = R.id.view_sd_card;
      // Since viewSdCard is a plain View, only a missing ID, never a type mismatch, can stop
      // binding at this step.
      View viewSdCard = ViewBindings.findChildViewById(rootView, id);
      if (viewSdCard == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups return non-null; the cast requires the
      // activity_home root to be a RelativeLayout.
      return new ActivityHomeBinding((RelativeLayout) rootView, btm1, btnApk, btnAudio, btnDocument,
          btnDownload, btnFavourites, btnImage, btnInternalStorage, btnSdCard, btnVideo, btnZip,
          cardView, frameLayoutHome, ivMore, ivSearch, loutProgressBar, loutRate, rvRecent, toolbar,
          txtHeaderTitle, txtInternalStorage, txtRecentFile, txtSdCard, viewSdCard);
    }
    // Example: if every lookup up to btn_zip succeeds but card_view is absent, id holds
    // R.id.card_view, and the message reads "Missing required view with ID: " followed by a name
    // in the form <package>:id/card_view; later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
