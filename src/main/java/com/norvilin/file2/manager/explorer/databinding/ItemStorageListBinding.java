/*
 * Holds typed references to fourteen views found under the root of R.layout.item_storage_list,
 * whose root is a LinearLayout. The views are a card, seven image views, a RelativeLayout, a
 * LinearLayout and four text views. inflate creates the tree, optionally adds it to a parent, and
 * hands the root to bind. bind looks up each ID in declaration order and builds the instance
 * through the private constructor. A single missing ID stops the lookups and throws a
 * NullPointerException naming it, so no partly bound instance can escape.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class ItemStorageListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    /**
     * Five of the image references, including this one, are plain ImageView while ivFolder and
     * ivImage are AppCompatImageView. Code that needs AppCompat-only methods can use only the
     * latter two.
     */
    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivFavFile;

    @NonNull
    public final ImageView ivFavImage;

    @NonNull
    public final ImageView ivFavOtherFile;

    @NonNull
    public final AppCompatImageView ivFolder;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final ImageView ivUncheck;

    /**
     * Typed as RelativeLayout; the view under R.id.ll_check must be a RelativeLayout or a
     * subclass, otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout llCheck;

    /**
     * A LinearLayout found by ID under the root, distinct from the root LinearLayout returned by
     * getRoot.
     */
    @NonNull
    public final LinearLayout loutBottomData;

    @NonNull
    public final AppCompatTextView txtDateTime;

    @NonNull
    public final AppCompatTextView txtFolderItem;

    @NonNull
    public final AppCompatTextView txtFolderName;

    @NonNull
    public final AppCompatTextView txtMimeType;

    /**
     * Private, so instances come only from bind; by then each argument has passed its null check,
     * matching the non-null annotations on the fields.
     */
    private ItemStorageListBinding(@NonNull LinearLayout rootView,
                                  @NonNull CardView cardView,
                                  @NonNull ImageView ivCheck,
                                  @NonNull ImageView ivFavFile,
                                  @NonNull ImageView ivFavImage,
                                  @NonNull ImageView ivFavOtherFile,
                                  @NonNull AppCompatImageView ivFolder,
                                  @NonNull AppCompatImageView ivImage,
                                  @NonNull ImageView ivUncheck,
                                  @NonNull RelativeLayout llCheck,
                                  @NonNull LinearLayout loutBottomData,
                                  @NonNull AppCompatTextView txtDateTime,
                                  @NonNull AppCompatTextView txtFolderItem,
                                  @NonNull AppCompatTextView txtFolderName,
                                  @NonNull AppCompatTextView txtMimeType) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivCheck = ivCheck;
        this.ivFavFile = ivFavFile;
        this.ivFavImage = ivFavImage;
        this.ivFavOtherFile = ivFavOtherFile;
        this.ivFolder = ivFolder;
        this.ivImage = ivImage;
        this.ivUncheck = ivUncheck;
        this.llCheck = llCheck;
        this.loutBottomData = loutBottomData;
        this.txtDateTime = txtDateTime;
        this.txtFolderItem = txtFolderItem;
        this.txtFolderName = txtFolderName;
        this.txtMimeType = txtMimeType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStorageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching; the root is
        // returned detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStorageListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false so inflate returns the layout's root instead of the
        // parent. bind then casts that view to LinearLayout; with attachToRoot true it would get
        // the parent and the lookups would run against the wrong tree. The view is added manually
        // afterwards, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_storage_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStorageListBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id first and breaks on null, so when the block is left early, id
        // names the first absent view in the order listed here. With fourteen checks, a layout
        // missing both iv_check and txt_mime_type reports only iv_check.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_fav_file;
            ImageView ivFavFile = ViewBindings.findChildViewById(rootView, id);
            if (ivFavFile == null) {
                break missingId;
            }

            id = R.id.iv_fav_image;
            ImageView ivFavImage = ViewBindings.findChildViewById(rootView, id);
            if (ivFavImage == null) {
                break missingId;
            }

            id = R.id.iv_fav_other_file;
            ImageView ivFavOtherFile = ViewBindings.findChildViewById(rootView, id);
            if (ivFavOtherFile == null) {
                break missingId;
            }

            id = R.id.iv_folder;
            AppCompatImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
            if (ivFolder == null) {
                break missingId;
            }

            id = R.id.iv_image;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_uncheck;
            ImageView ivUncheck = ViewBindings.findChildViewById(rootView, id);
            if (ivUncheck == null) {
                break missingId;
            }

            id = R.id.ll_check;
            RelativeLayout llCheck = ViewBindings.findChildViewById(rootView, id);
            if (llCheck == null) {
                break missingId;
            }

            id = R.id.lout_bottom_data;
            LinearLayout loutBottomData = ViewBindings.findChildViewById(rootView, id);
            if (loutBottomData == null) {
                break missingId;
            }

            id = R.id.txt_date_time;
            AppCompatTextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
            if (txtDateTime == null) {
                break missingId;
            }

            id = R.id.txt_folder_item;
            AppCompatTextView txtFolderItem = ViewBindings.findChildViewById(rootView, id);
            if (txtFolderItem == null) {
                break missingId;
            }

            id = R.id.txt_folder_name;
            AppCompatTextView txtFolderName = ViewBindings.findChildViewById(rootView, id);
            if (txtFolderName == null) {
                break missingId;
            }

            // Last of the fourteen checks; falling past it means the constructor call below runs
            // with every view present.
            id = R.id.txt_mime_type;
            AppCompatTextView txtMimeType = ViewBindings.findChildViewById(rootView, id);
            if (txtMimeType == null) {
                break missingId;
            }

            // The root cast happens only after all lookups, so a root of the wrong type surfaces
            // as ClassCastException, not as a missing-view error.
            return new ItemStorageListBinding((LinearLayout) rootView, cardView, ivCheck, ivFavFile,
                    ivFavImage, ivFavOtherFile, ivFolder, ivImage, ivUncheck, llCheck,
                    loutBottomData, txtDateTime, txtFolderItem, txtFolderName, txtMimeType);
        }
        // Converts the integer id to its resource name, e.g. "package:id/txt_folder_item", so the
        // exception message is readable without an ID table.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
