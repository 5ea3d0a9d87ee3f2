// Stand-in for the PatternLocker library (com.github.ihsg:PatternLocker, not served): the listener
// a PatternLockerView reports to.
package com.github.ihsg.patternlocker;

import java.util.List;

/**
 * What a PatternLockerView reports while a gesture is drawn: the start, the pattern drawn (cell
 * indexes 0 to 8 in drawing order), its completion, and the clearing of the grid.
 */
public interface OnPatternChangedListener {
    void onStart(PatternLockerView patternLockerView);

    void onChanged(PatternLockerView patternLockerView, List<Integer> hitIndexList);

    void onComplete(PatternLockerView patternLockerView, List<Integer> hitIndexList);

    void onClear(PatternLockerView patternLockerView);
}
