/*
 * Binds one cell of the item_image_grid layout, rooted in a SquareFrameLayout, and exposes its
 * eleven child views: three ImageViews, two AppCompatImageViews, one LinearLayout, three
 * RelativeLayouts, a TextView and an AppCompatTextView. inflate and bind share one path: inflate
 * builds the hierarchy and forwards its root to bind. bind resolves every id in a fixed order and
 * builds the binding only when all eleven are found. The first id that cannot be found ends the
 * search and is named in a NullPointerException, so a partly filled binding is never returned.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;
import com.norvilin.file2.manager.explorer.utils.SquareFrameLayout;

public final class ItemImageGridBinding implements ViewBinding {
    /**
     * Typed as SquareFrameLayout, so bind casts its argument to that class and getRoot hands it to
     * callers without a further cast.
     */
    @NonNull
    private final SquareFrameLayout rootView;

    @NonNull
    public final ImageView ivFavImage;

    @NonNull
    public final AppCompatImageView ivSelect;

    @NonNull
    public final AppCompatImageView ivUnSelect;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final ImageView ivimg;

    @NonNull
    public final LinearLayout llDetails;

    /**
     * llMain and llSelect are RelativeLayouts despite their prefix, while llDetails is a
     * LinearLayout. The field types follow the casts in bind, not the name prefix, so check the
     * type before assigning layout params or casting.
     */
    @NonNull
    public final RelativeLayout llMain;

    @NonNull
    public final RelativeLayout llSelect;

    @NonNull
    public final RelativeLayout loutVideo;

    @NonNull
    public final TextView txtDuration;

    @NonNull
    public final AppCompatTextView txtFolderNameGrid;

    /**
     * Receives views that bind has already checked for null; nothing here validates them again.
     */
    private ItemImageGridBinding(@NonNull SquareFrameLayout rootView,
            @NonNull ImageView ivFavImage, @NonNull AppCompatImageView ivSelect,
            @NonNull AppCompatImageView ivUnSelect, @NonNull ImageView ivVideo,
            @NonNull ImageView ivimg, @NonNull LinearLayout llDetails,
            @NonNull RelativeLayout llMain, @NonNull RelativeLayout llSelect,
            @NonNull RelativeLayout loutVideo, @NonNull TextView txtDuration,
            @NonNull AppCompatTextView txtFolderNameGrid) {
        this.rootView = rootView;
        this.ivFavImage = ivFavImage;
        this.ivSelect = ivSelect;
        this.ivUnSelect = ivUnSelect;
        this.ivVideo = ivVideo;
        this.ivimg = ivimg;
        this.llDetails = llDetails;
        this.llMain = llMain;
        this.llSelect = llSelect;
        this.loutVideo = loutVideo;
        this.txtDuration = txtDuration;
        this.txtFolderNameGrid = txtFolderNameGrid;
    }

    @Override
    @NonNull
    public SquareFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the cell layout params from that container
        // without attaching it. This matters when the parent is a RecyclerView, which attaches
        // item views itself and so should be called with attachToParent false.
        View root = inflater.inflate(R.layout.item_image_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageGridBinding bind(@NonNull View rootView) {
        int id;
        // The eleven lookups run in the order the fields are declared. With a layout lacking both
        // iv_video and txt_duration, the search stops at iv_video, the fourth lookup, and the
        // remaining seven are skipped, so only iv_video appears in the error.
        missingId: {
            id = R.id.iv_fav_image;
            ImageView ivFavImage = ViewBindings.findChildViewById(rootView, id);
            if (ivFavImage == null) {
                break missingId;
            }

            id = R.id.iv_select;
            AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.iv_un_select;
            AppCompatImageView ivUnSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivUnSelect == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.ivimg;
            ImageView ivimg = ViewBindings.findChildViewById(rootView, id);
            if (ivimg == null) {
                break missingId;
            }

            id = R.id.ll_details;
            LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
            if (llDetails == null) {
                break missingId;
            }

            id = R.id.ll_main;
            RelativeLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.ll_select;
            RelativeLayout llSelect = ViewBindings.findChildViewById(rootView, id);
            if (llSelect == null) {
                break missingId;
            }

            id = R.id.lout_video;
            RelativeLayout loutVideo = ViewBindings.findChildViewById(rootView, id);
            if (loutVideo == null) {
                break missingId;
            }

            id = R.id.txt_duration;
            TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
            if (txtDuration == null) {
                break missingId;
            }

            id = R.id.txt_folder_name_grid;
            AppCompatTextView txtFolderNameGrid = ViewBindings.findChildViewById(rootView, id);
            if (txtFolderNameGrid == null) {
                break missingId;
            }

            // This cast is the only check on the root itself. A layout whose root is not a
            // SquareFrameLayout passes all eleven child lookups and then fails here with a
            // ClassCastException rather than the NullPointerException below.
            return new ItemImageGridBinding((SquareFrameLayout) rootView, ivFavImage, ivSelect,
                    ivUnSelect, ivVideo, ivimg, llDetails, llMain, llSelect, loutVideo, txtDuration,
                    txtFolderNameGrid);
        }
        // Reached only through a break, so id is the first missing child. getResourceName gives it
        // in the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
