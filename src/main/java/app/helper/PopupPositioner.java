package app.helper;

import android.view.View;

public class PopupPositioner {
    /**
     * Returns {x, y} in screen pixels. The popup's right edge is always placed at the screen's
     * right edge, whatever the anchor's x. Example: screen height 2000, anchor at y 1700 with
     * height 100, popup 300 tall. The 200 px below is too little, so y = 1700 - 300 = 1400.
     */
    public static int[] computePopupPosition(View anchor, View popup) {
        int[] position = new int[2];

        // Get the location of the anchor view on the screen
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // Calculate the available space above and below the anchor view
        int anchorHeight = anchor.getHeight();
        int anchorY = location[1];
        int screenHeight = ScreenUtils.getScreenHeight(anchor.getContext());
        int screenWidth = ScreenUtils.getScreenWidth(anchor.getContext());

        // Measure the size of the popup content
        popup.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popup.getMeasuredHeight();
        int popupWidth = popup.getMeasuredWidth();

        // Calculate the available space below the anchor view
        int spaceBelow = screenHeight - anchorY - anchorHeight;

        // Computes the position of the popup
        boolean showAbove = (spaceBelow < popupHeight) ? true : false;

        if (showAbove) {
            position[0] = screenWidth - popupWidth; // Align right X
            position[1] = anchorY - popupHeight; // Align bottom Y
        } else {
            position[0] = screenWidth - popupWidth; // Align right X
            position[1] = anchorY + anchorHeight; // Align top Y
        }

        return position;
    }
}
