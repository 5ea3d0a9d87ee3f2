/*
 * Binds an item_filter view, a LinearLayout root carrying an ImageView and a CustomTextView.
 * Callers create it with inflate, which inflates item_filter and optionally adds it to a parent,
 * or with bind on a view they already have. Either way, bind must find both ids under the root
 * before the binding exists.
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

public final class ItemFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView filterImage;

    @NonNull
    public final CustomTextView filterName;

    private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView filterImage,
            @NonNull CustomTextView filterName) {
        this.rootView = rootView;
        this.filterImage = filterImage;
        this.filterName = filterName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is checked here rather than passed to the inflater. This way the returned
        // view is always the inflated item root, not the parent, and can be handed straight to
        // bind.
        View root = inflater.inflate(R.layout.item_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.filter_image;
            ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
            if (filterImage == null) {
                break missingId;
            }

            id = R.id.filter_name;
            CustomTextView filterName = ViewBindings.findChildViewById(rootView, id);
            if (filterName == null) {
                break missingId;
            }

            return new ItemFilterBinding((LinearLayout) rootView, filterImage, filterName);
        }
        // Reached only through a break, with id still holding the id that failed. getResourceName
        // gives that id's name in the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
