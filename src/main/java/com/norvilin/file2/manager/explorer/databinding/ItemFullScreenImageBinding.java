/*
 * Gives access to the single GestureImageView of the item_full_screen_image layout, whose root is
 * a RelativeLayout. inflate builds the view hierarchy and passes its root to bind. bind finds
 * iv_display and wraps it together with the root, throwing a NullPointerException if the id is not
 * present.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.norvilin.file2.manager.explorer.R;

public final class ItemFullScreenImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GestureImageView ivDisplay;

    /**
     * Private, so instances come only from bind, which has already checked ivDisplay for null.
     */
    private ItemFullScreenImageBinding(@NonNull RelativeLayout rootView,
            @NonNull GestureImageView ivDisplay) {
        this.rootView = rootView;
        this.ivDisplay = ivDisplay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given, but attaching waits for the explicit
        // addView. A true attachToParent with a null parent fails there with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_full_screen_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFullScreenImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_display;
            GestureImageView ivDisplay = ViewBindings.findChildViewById(rootView, id);
            if (ivDisplay == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; a layout with another root type fails here
            // with a ClassCastException even though iv_display was found.
            return new ItemFullScreenImageBinding((RelativeLayout) rootView, ivDisplay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
