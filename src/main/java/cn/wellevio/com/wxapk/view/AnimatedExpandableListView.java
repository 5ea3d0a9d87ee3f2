/*
 * Wraps ExpandableListView with two named methods. Opening passes animate=true to expandGroup,
 * while closing calls the plain collapseGroup.
 */
package cn.wellevio.com.wxapk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Expandable list whose groups open and close with the list's own animated scroll to the group.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean expandGroupWithAnimation(int groupPos) {
        // Passing true as the second argument asks the list to animate the group into view. The
        // result is false if the group was already expanded.
        return expandGroup(groupPos, true);
    }

    public boolean collapseGroupWithAnimation(int groupPos) {
        // The result is false if the group was already collapsed.
        return collapseGroup(groupPos);
    }
}
