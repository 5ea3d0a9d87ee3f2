/*
 * Mutable style for drawing text, covering alpha, rotation, colors, size, stroke, spacing, paint
 * style, font resource and shadow, with defaults set where the fields are declared. Fields are
 * public and also have getters. The with* methods change this instance and return it so calls can
 * be chained.
 */
package app.draw;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.FontRes;

/**
 * 本类保存绘制的样式信息
 */
public class TextStyle {
    public String text;
    /**
     * Defaults for every new instance are alpha 50, rotation 20, a black shadow, a white fill and
     * the FILL paint style.
     */
    public int alpha = 50;
    public double rotation = 20;
    @ColorInt
    public int shadowColor = Color.BLACK;
    @ColorInt
    public int textColor = 0;
    /**
     * size, stroke and spacing start at 0 until they are assigned directly.
     */
    public float size, stroke, spacing;
    public Paint.Style style = Paint.Style.FILL;
    @FontRes
    public int fontId = 0;
    /**
     * Each instance gets its own zeroed ShadowParams. withShadowRadius mutates it in place, so a
     * ShadowParams shared by assignment changes for every holder.
     */
    public ShadowParams shadow = new ShadowParams(0, 0, 0);
    @ColorInt
    public int fillColor = Color.WHITE;

    public TextStyle(String text) {
        this.text = text;
    }

    public float getSpacing() {
        return spacing;
    }

    public int getTextColor() {
        return textColor;
    }

    public ShadowParams getShadow() {
        return shadow;
    }

    public String getText() {
        return text;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getFontId() {
        return fontId;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getSize() {
        return size;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getStroke() {
        return stroke;
    }

    public double getRotation() {
        return rotation;
    }

    public Paint.Style getStyle() {
        return style;
    }


    public TextStyle withAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public TextStyle withShadowRadius(double radius) {
        shadow.withRadius(radius);
        return this;
    }

    public TextStyle withShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public TextStyle withRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }
}
