/*
 * Binds the item_header_list layout: a LinearLayout root with one AppCompatImageView and two
 * AppCompatTextViews. Each entry point ends in bind, which resolves the three ids one by one in
 * field order and constructs the binding only once all are found. Any absent id stops the search
 * at that point and raises a NullPointerException carrying the resource name of the missing view.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class ItemHeaderListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivRight;

    @NonNull
    public final AppCompatTextView txtAppName;

    @NonNull
    public final AppCompatTextView txtStoragePath;

    private ItemHeaderListBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivRight, @NonNull AppCompatTextView txtAppName,
            @NonNull AppCompatTextView txtStoragePath) {
        this.rootView = rootView;
        this.ivRight = ivRight;
        this.txtAppName = txtAppName;
        this.txtStoragePath = txtStoragePath;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root exactly as given to bind. For a binding built by inflate, that is the
        // newly inflated LinearLayout, not the parent it may have been added to.
        return rootView;
    }

    @NonNull
    public static ItemHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_header_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If iv_right resolves but txt_app_name does not, id has already been overwritten with
            // txt_app_name before the break, so that is the name the exception reports.
            id = R.id.iv_right;
            AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.txt_app_name;
            AppCompatTextView txtAppName = ViewBindings.findChildViewById(rootView, id);
            if (txtAppName == null) {
                break missingId;
            }

            id = R.id.txt_storage_path;
            AppCompatTextView txtStoragePath = ViewBindings.findChildViewById(rootView, id);
            if (txtStoragePath == null) {
                break missingId;
            }

            return new ItemHeaderListBinding((LinearLayout) rootView, ivRight, txtAppName,
                    txtStoragePath);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
