// Stand-in for the controller base of the xyz.doikdk video player (not served by any registry):
// an overlay on the player that passes each play state on to its control components. A private
// component lives elsewhere in the layout and is not added to the overlay.
package xyz.doikdk.videoplayer.controller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseVideoController extends FrameLayout {
    private final List<IControlComponent> components = new ArrayList<>();

    public BaseVideoController(Context context) {
        super(context);
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        components.add(component);
        if (!isPrivate && component instanceof View) {
            addView((View) component);
        }
    }

    public void removeAllControlComponent() {
        for (IControlComponent component : components) {
            if (component instanceof View && ((View) component).getParent() == this) {
                removeView((View) component);
            }
        }
        components.clear();
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : new ArrayList<>(components)) {
            component.onPlayStateChanged(playState);
        }
    }
}
