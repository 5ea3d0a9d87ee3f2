// Stand-in for the PatternLocker library (com.github.ihsg:PatternLocker, JitPack only, not served):
// how a PatternLockerView draws a cell the finger has hit. Only what the app calls or implements.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

public interface IHitCellView {
    void draw(Canvas canvas, float x, float y, float radius, boolean isError);
}
