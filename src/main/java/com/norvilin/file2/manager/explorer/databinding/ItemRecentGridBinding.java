/*
 * Holds typed references to the views of R.layout.item_recent_grid: a card, three image views, a
 * details row and two text views. Both inflate overloads end in bind, and callers with a root they
 * already have can call bind directly. bind finds each child by ID and passes them all to the
 * private constructor. Every lookup must succeed, so an instance always holds non-null views. A
 * layout lacking one of the IDs fails at once with a NullPointerException that names that ID.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemRecentGridBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardViewImage;

    @NonNull
    public final AppCompatImageView ivCheckGrid;

    @NonNull
    public final AppCompatImageView ivFolderImage;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final LinearLayout llDetails;

    /**
     * Not found by ID: bind casts the root itself, so this field and getRoot return the same
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout loutMain;

    @NonNull
    public final AppCompatTextView txtDateGrid;

    @NonNull
    public final AppCompatTextView txtFolderNameGrid;

    /**
     * Called only from the success path of bind, after every lookup returned non-null, so the
     * non-null annotations hold for each instance.
     */
    private ItemRecentGridBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cardViewImage,
            @NonNull AppCompatImageView ivCheckGrid,
            @NonNull AppCompatImageView ivFolderImage,
            @NonNull AppCompatImageView ivImage,
            @NonNull LinearLayout llDetails,
            @NonNull RelativeLayout loutMain,
            @NonNull AppCompatTextView txtDateGrid,
            @NonNull AppCompatTextView txtFolderNameGrid) {
        this.rootView = rootView;
        this.cardViewImage = cardViewImage;
        this.ivCheckGrid = ivCheckGrid;
        this.ivFolderImage = ivFolderImage;
        this.ivImage = ivImage;
        this.llDetails = llDetails;
        this.loutMain = loutMain;
        this.txtDateGrid = txtDateGrid;
        this.txtFolderNameGrid = txtFolderNameGrid;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecentGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecentGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view equal to the layout's own root
        // rather than the parent, which bind needs for its cast. The parent still supplies layout
        // params. A true flag with a null parent reaches parent.addView and throws.
        View root = inflater.inflate(R.layout.item_recent_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecentGridBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID in id before the lookup, so a break leaves id holding the first
        // missing view in this order, and the code after the block reports that one.
        missingId: {
            id = R.id.card_view_image;
            CardView cardViewImage = ViewBindings.findChildViewById(rootView, id);
            if (cardViewImage == null) {
                break missingId;
            }

            id = R.id.iv_check_grid;
            AppCompatImageView ivCheckGrid = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckGrid == null) {
                break missingId;
            }

            id = R.id.iv_folder_image;
            AppCompatImageView ivFolderImage = ViewBindings.findChildViewById(rootView, id);
            if (ivFolderImage == null) {
                break missingId;
            }

            id = R.id.iv_image;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ll_details;
            LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
            if (llDetails == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here rather than the
            // missing-view error.
            RelativeLayout loutMain = (RelativeLayout) rootView;

            id = R.id.txt_date_grid;
            AppCompatTextView txtDateGrid = ViewBindings.findChildViewById(rootView, id);
            if (txtDateGrid == null) {
                break missingId;
            }

            id = R.id.txt_folder_name_grid;
            AppCompatTextView txtFolderNameGrid = ViewBindings.findChildViewById(rootView, id);
            if (txtFolderNameGrid == null) {
                break missingId;
            }

            return new ItemRecentGridBinding((RelativeLayout) rootView, cardViewImage, ivCheckGrid,
                    ivFolderImage, ivImage, llDetails, loutMain, txtDateGrid, txtFolderNameGrid);
        }
        // Turns the numeric ID into its resource name, so a missing txt_date_grid gives a message
        // ending in "id/txt_date_grid" instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
