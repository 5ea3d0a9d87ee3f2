/*
 * Holds the views of one item_crop layout: a LinearLayout root with an ImageView and a
 * CustomTextView, both looked up by id. Either inflate overload flows into bind, which fills the
 * two fields and calls the private constructor only after both lookups succeed. A caller therefore
 * gets either a complete binding or a NullPointerException naming the missing id.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;
import com.norvilin.file2.manager.explorer.customViews.CustomTextView;

public final class ItemCropBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgRatio;

    @NonNull
    public final CustomTextView txtRatio;

    private ItemCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRatio,
            @NonNull CustomTextView txtRatio) {
        this.rootView = rootView;
        this.imgRatio = imgRatio;
        this.txtRatio = txtRatio;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCropBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCropBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order, img_ratio first. If img_ratio is absent, the block exits
            // at once and txt_ratio is never searched, so the error reports img_ratio even when
            // both views are missing.
            id = R.id.img_ratio;
            ImageView imgRatio = ViewBindings.findChildViewById(rootView, id);
            if (imgRatio == null) {
                break missingId;
            }

            id = R.id.txt_ratio;
            CustomTextView txtRatio = ViewBindings.findChildViewById(rootView, id);
            if (txtRatio == null) {
                break missingId;
            }

            return new ItemCropBinding((LinearLayout) rootView, imgRatio, txtRatio);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
