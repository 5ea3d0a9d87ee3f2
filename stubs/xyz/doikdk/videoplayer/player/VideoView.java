// Stand-in for the xyz.doikdk video player's VideoView (not served by any registry), over the
// platform's VideoView/MediaPlayer. Playback of the url starts once the view is attached to a
// window; release() stops it and detaches the controller's components.
package xyz.doikdk.videoplayer.player;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import listener.OnPlayStateListener;
import render.RenderViewFactory;
import xyz.doikdk.videoplayer.controller.BaseVideoController;

public class VideoView<P> extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;

    private String url;
    private boolean looping;
    private RenderViewFactory renderViewFactory = RenderViewFactory.create();
    private BaseVideoController controller;
    private android.widget.VideoView renderView;
    private int playState = STATE_IDLE;
    private final List<OnPlayStateListener> listeners = new ArrayList<>();

    public VideoView(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setRenderViewFactory(RenderViewFactory factory) {
        this.renderViewFactory = factory;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void addOnPlayStateListener(OnPlayStateListener listener) {
        listeners.add(listener);
    }

    public int getCurrentPlayState() {
        return playState;
    }

    public void start() {
        if (url == null || url.isEmpty() || playState != STATE_IDLE) {
            return;
        }
        renderView = renderViewFactory.createRenderView(getContext());
        addView(renderView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        renderView.setOnPreparedListener(mp -> {
            mp.setLooping(looping);
            renderView.start();
            setPlayState(STATE_PLAYING);
        });
        renderView.setOnErrorListener((mp, what, extra) -> {
            setPlayState(STATE_ERROR);
            return true;
        });
        setPlayState(STATE_PREPARING);
        renderView.setVideoURI(Uri.parse(url));
    }

    public void release() {
        if (renderView != null) {
            renderView.stopPlayback();
            removeView(renderView);
            renderView = null;
        }
        setPlayState(STATE_IDLE);
        if (controller != null) {
            controller.removeAllControlComponent();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
        for (OnPlayStateListener listener : new ArrayList<>(listeners)) {
            listener.onPlayState();
        }
    }
}
