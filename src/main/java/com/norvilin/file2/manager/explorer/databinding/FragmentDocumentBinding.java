/*
 * Gives typed, non-null access to the views of the fragment_document layout: a RelativeLayout root
 * holding a LinearLayout, a second RelativeLayout, a ProgressBar and a RecyclerView. Callers
 * either inflate the layout through one of the inflate overloads or hand an existing root to bind.
 * Both paths end in bind, which looks up every child by id and only then calls the private
 * constructor, so an instance never holds a null view. A layout missing any of the four ids makes
 * bind throw instead of returning.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class FragmentDocumentBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RelativeLayout loutBottom;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentDocumentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llEmpty,
            @NonNull RelativeLayout loutBottom, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.loutBottom = loutBottom;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while telling the inflater not to attach lets it build layout params for
        // that container, and attaching is then done by hand below. A true attachToParent with a
        // null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocumentBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before searching, so a break out of this block leaves id
        // naming the first view not found. For example, if lout_bottom is missing, the two later
        // lookups never run and the message names lout_bottom.
        missingId: {
            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.lout_bottom;
            RelativeLayout loutBottom = ViewBindings.findChildViewById(rootView, id);
            if (loutBottom == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // fails here with a ClassCastException.
            return new FragmentDocumentBinding((RelativeLayout) rootView, llEmpty, loutBottom,
                    progressBar, recyclerView);
        }
        // Reached only through a break. getResourceName turns the failed id into a readable name
        // of the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
