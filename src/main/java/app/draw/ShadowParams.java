/*
 * Mutable holder for a shadow's two offsets and its radius, all doubles. The 0 to 1 range on the
 * offsets is only an annotation hint, and the constructor stores values unchecked.
 */
package app.draw;

import androidx.annotation.FloatRange;

/**
 * 用于保存阴影位置和阴影半径的类
 */
public class ShadowParams {
    public double dx;
    public double dy;
    public double radius;

    public ShadowParams(@FloatRange(from = 0.0, to = 1.0) double dx,
                        @FloatRange(from = 0.0, to = 1.0) double dy,
                        double radius) {
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
    }

    public double getDx() {
        return dx;
    }

    public double getDy() {
        return dy;
    }

    public double getRadius() {
        return radius;
    }

    /**
     * Changes this same object and returns it, so every holder of this instance sees the new
     * radius.
     */
    public ShadowParams withRadius(double radius) {
        this.radius = radius;
        return this;
    }
}
