package cn.wellevio.com.wxapk.others.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.wellevio.com.wxapk.R;
import xyz.doikdk.videoplayer.controller.IControlComponent;
import xyz.doikdk.videoplayer.player.VideoView;

/**
 * The layer over a video page: its cover (iv_thumb) and category titles. The cover shows until
 * the player starts playing and again once it is released.
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    public TikTokView(Context context) {
        super(context);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        View thumb = findViewById(R.id.iv_thumb);
        if (thumb == null) {
            return;
        }
        if (playState == VideoView.STATE_PLAYING) {
            thumb.setVisibility(GONE);
        } else if (playState == VideoView.STATE_IDLE) {
            thumb.setVisibility(VISIBLE);
        }
    }
}
