package cn.wellevio.com.wxapk.others.utils.widget;

import android.content.Context;

import xyz.doikdk.videoplayer.controller.BaseVideoController;

/**
 * Controller of the full-screen video pages: no controls of its own, it passes the play state
 * on to the page's TikTokView.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }
}
