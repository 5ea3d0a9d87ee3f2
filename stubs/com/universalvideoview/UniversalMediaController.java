// Stand-in for com.universalvideoview.UniversalMediaController (the unserved "universal video view" library):
// a frame in the layout that shows the platform android.widget.MediaController anchored to itself.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;

public class UniversalMediaController extends FrameLayout {

    private final MediaController controller;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new MediaController(context);
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        controller.setMediaPlayer(player);
        controller.setAnchorView(this);
    }

    public void show() {
        controller.show();
    }
}
