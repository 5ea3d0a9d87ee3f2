/*
 * Holds typed references to the video playback views of R.layout.item_video_play under a
 * RelativeLayout root. These are the VideoView, a SeekBar, two duration text views, a CardView,
 * four image views and a bottom LinearLayout. inflate builds the tree and delegates to bind, which
 * resolves all ten IDs in order before calling the private constructor. Any absent ID aborts with
 * a NullPointerException carrying that ID's resource name, so holders can use every field without
 * null checks.
 */
package com.norvilin.file2.manager.explorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvilin.file2.manager.explorer.R;

public final class ItemVideoPlayBinding implements ViewBinding {
    /**
     * Returned by getRoot as a RelativeLayout; bind performs the cast, so a root of another type
     * fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as CardView rather than a button class, so code using this field gets CardView
     * methods, and the layout must place a CardView or subclass under R.id.btn_play_pause.
     */
    @NonNull
    public final CardView btnPlayPause;

    @NonNull
    public final ImageView icLock;

    @NonNull
    public final ImageView ivCenterPlayPause;

    @NonNull
    public final LinearLayout loutBottom;

    @NonNull
    public final ImageView next;

    @NonNull
    public final ImageView previous;

    @NonNull
    public final AppCompatTextView txtVideoCurrentDur;

    @NonNull
    public final AppCompatTextView txtVideoTotalDur;

    /**
     * A SeekBar found by ID; bind only finds and stores it, so its range and progress are whatever
     * the layout sets until other code changes them.
     */
    @NonNull
    public final SeekBar videoSeek;

    /**
     * The VideoView is the last ID checked in bind, so a layout missing it is reported only if all
     * nine earlier views are present.
     */
    @NonNull
    public final VideoView videoView;

    /**
     * Private and called only by bind after every lookup succeeded, so each of the ten view fields
     * plus the root is non-null.
     */
    private ItemVideoPlayBinding(@NonNull RelativeLayout rootView,
                                @NonNull CardView btnPlayPause,
                                @NonNull ImageView icLock,
                                @NonNull ImageView ivCenterPlayPause,
                                @NonNull LinearLayout loutBottom,
                                @NonNull ImageView next,
                                @NonNull ImageView previous,
                                @NonNull AppCompatTextView txtVideoCurrentDur,
                                @NonNull AppCompatTextView txtVideoTotalDur,
                                @NonNull SeekBar videoSeek,
                                @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.btnPlayPause = btnPlayPause;
        this.icLock = icLock;
        this.ivCenterPlayPause = ivCenterPlayPause;
        this.loutBottom = loutBottom;
        this.next = next;
        this.previous = previous;
        this.txtVideoCurrentDur = txtVideoCurrentDur;
        this.txtVideoTotalDur = txtVideoTotalDur;
        this.videoSeek = videoSeek;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, giving a detached root without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's root, which bind needs for
        // its RelativeLayout cast. Attaching is done afterwards with addView, so a true flag needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_video_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoPlayBinding bind(@NonNull View rootView) {
        int id;
        // The label gives one exit for all ten null checks. Because id is written before each
        // lookup, a break leaves it pointing at the first missing view; for example, a missing
        // R.id.next with the earlier four present reports next.
        missingId: {
            id = R.id.btn_play_pause;
            CardView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayPause == null) {
                break missingId;
            }

            id = R.id.ic_lock;
            ImageView icLock = ViewBindings.findChildViewById(rootView, id);
            if (icLock == null) {
                break missingId;
            }

            id = R.id.iv_center_play_pause;
            ImageView ivCenterPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ivCenterPlayPause == null) {
                break missingId;
            }

            id = R.id.lout_bottom;
            LinearLayout loutBottom = ViewBindings.findChildViewById(rootView, id);
            if (loutBottom == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.previous;
            ImageView previous = ViewBindings.findChildViewById(rootView, id);
            if (previous == null) {
                break missingId;
            }

            id = R.id.txt_video_current_dur;
            AppCompatTextView txtVideoCurrentDur = ViewBindings.findChildViewById(rootView, id);
            if (txtVideoCurrentDur == null) {
                break missingId;
            }

            id = R.id.txt_video_total_dur;
            AppCompatTextView txtVideoTotalDur = ViewBindings.findChildViewById(rootView, id);
            if (txtVideoTotalDur == null) {
                break missingId;
            }

            id = R.id.video_seek;
            SeekBar videoSeek = ViewBindings.findChildViewById(rootView, id);
            if (videoSeek == null) {
                break missingId;
            }

            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Runs only when all ten lookups returned views; the root cast is the one check left.
            return new ItemVideoPlayBinding((RelativeLayout) rootView, btnPlayPause, icLock,
                    ivCenterPlayPause, loutBottom, next, previous, txtVideoCurrentDur,
                    txtVideoTotalDur, videoSeek, videoView);
        }
        // id here is always the ID whose lookup just returned null; getResourceName renders it as
        // "package:id/name" for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
