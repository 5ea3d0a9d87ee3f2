// Stand-in for the PatternLocker library (com.github.ihsg:PatternLocker, not served): the colours
// of a normal (not hit) cell.
package com.github.ihsg.patternlocker;

public class CellStyle {
    private final int strokeColor;
    private final int fillColor;

    public CellStyle(int strokeColor, int fillColor) {
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
    }

    /** The cell's stroke colour. */
    public int getStrokeColor() {
        return strokeColor;
    }

    /** The cell's fill colour. */
    public int getFillColor() {
        return fillColor;
    }
}
