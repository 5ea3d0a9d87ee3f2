// Stand-in for the render-view factory of the xyz.doikdk video player (not served by any
// registry): makes the view the video is drawn on, here the platform's VideoView.
package render;

import android.content.Context;
import android.widget.VideoView;

public class RenderViewFactory {

    public static RenderViewFactory create() {
        return new RenderViewFactory();
    }

    public VideoView createRenderView(Context context) {
        return new VideoView(context);
    }
}
