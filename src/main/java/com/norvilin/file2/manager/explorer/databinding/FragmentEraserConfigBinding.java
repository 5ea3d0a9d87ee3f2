/*
 * Wraps the fragment_eraser_config layout, whose LinearLayout root must contain a SeekBar with id
 * sbSize. Both inflate overloads end in bind, which resolves the SeekBar and builds the binding,
 * or throws if the id is absent, so sbSize is never null on a returned instance.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class FragmentEraserConfigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SeekBar sbSize;

    private FragmentEraserConfigBinding(@NonNull LinearLayout rootView, @NonNull SeekBar sbSize) {
        this.rootView = rootView;
        this.sbSize = sbSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEraserConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEraserConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the call returns the new root itself and bind
        // runs on it. A given parent only supplies layout params, and the explicit addView
        // attaches the root afterwards.
        View root = inflater.inflate(R.layout.fragment_eraser_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEraserConfigBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sbSize;
            SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
            if (sbSize == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with a ClassCastException.
            return new FragmentEraserConfigBinding((LinearLayout) rootView, sbSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
