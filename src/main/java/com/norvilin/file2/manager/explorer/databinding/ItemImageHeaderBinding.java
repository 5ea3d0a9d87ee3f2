/*
 * Binds the item_image_header layout: a LinearLayout root with an AppCompatImageView, a
 * RelativeLayout, a LinearLayout and two AppCompatTextViews. The inflate overloads build the
 * hierarchy and pass its root to bind. bind resolves the five ids in sequence and constructs the
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class ItemImageHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivSelectAll;

    @NonNull
    public final RelativeLayout llRight;

    /**
     * llSelect here is a LinearLayout, whereas the field of the same name in ItemImageGridBinding
     * is a RelativeLayout. Code handling both bindings cannot treat the two fields as one type.
     */
    @NonNull
    public final LinearLayout llSelect;

    @NonNull
    public final AppCompatTextView txtDate;

    @NonNull
    public final AppCompatTextView txtPhotoCounter;

    private ItemImageHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivSelectAll, @NonNull RelativeLayout llRight,
            @NonNull LinearLayout llSelect, @NonNull AppCompatTextView txtDate,
            @NonNull AppCompatTextView txtPhotoCounter) {
        this.rootView = rootView;
        this.ivSelectAll = ivSelectAll;
        this.llRight = llRight;
        this.llSelect = llSelect;
        this.txtDate = txtDate;
        this.txtPhotoCounter = txtPhotoCounter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the header root carries no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView so that bind always receives the inflated
        // header root; a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_image_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_select_all;
            AppCompatImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAll == null) {
                break missingId;
            }

            id = R.id.ll_right;
            RelativeLayout llRight = ViewBindings.findChildViewById(rootView, id);
            if (llRight == null) {
                break missingId;
            }

            // The search runs only under this binding's root, so ll_select resolves to this
            // layout's LinearLayout even though item_image_grid uses the same id for a
            // RelativeLayout.
            id = R.id.ll_select;
            LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
            if (llSelect == null) {
                break missingId;
            }

            id = R.id.txt_date;
            AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txt_photo_counter;
            AppCompatTextView txtPhotoCounter = ViewBindings.findChildViewById(rootView, id);
            if (txtPhotoCounter == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null; the cast still requires the
            // root to be a LinearLayout.
            return new ItemImageHeaderBinding((LinearLayout) rootView, ivSelectAll, llRight,
                    llSelect, txtDate, txtPhotoCounter);
        }
        // id holds the lookup that broke out of the block, for example txt_date when the first
        // three succeeded. getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
