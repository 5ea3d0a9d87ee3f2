package androidutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.helper.LoadingDialog2;

/**
 * One loading dialog at a time for the whole app, shown over the given activity, plus the shape
 * background used by the top bar.
 */
public class LoadingDialogs {
    /** The dialog shown last; kept after it is dismissed. */
    public static LoadingDialog2 dialog;

    public static void show(Activity activity) {
        show(activity, "");
    }

    /**
     * Replaces a dialog still showing. An empty message shows the spinner alone. Nothing is shown
     * over a finishing activity.
     */
    public static void show(Activity activity, String msg) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new LoadingDialog2(activity, msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Gives view a solid background of color with a stroke of strokeWidth dp in the same color and
     * corner radii in dp, clockwise from top left. For example (0, 0, 0, 4, 4) rounds the two
     * bottom corners by 4dp.
     */
    public static void setShapeBackground(Context context, View view, int color, int strokeWidth,
                                          int topLeft, int topRight, int bottomRight, int bottomLeft) {
        float tl = DisplayUtils.dpToPx(context, topLeft);
        float tr = DisplayUtils.dpToPx(context, topRight);
        float br = DisplayUtils.dpToPx(context, bottomRight);
        float bl = DisplayUtils.dpToPx(context, bottomLeft);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        if (strokeWidth > 0) {
            shape.setStroke(DisplayUtils.dpToPx(context, strokeWidth), color);
        }
        view.setBackground(shape);
    }
}
