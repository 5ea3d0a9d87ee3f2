/*
 * Mutable holder pairing a Drawable with a text size, filled through setters or the public fields.
 */
package cn.wellevio.com.wxapk.bean;

import android.graphics.drawable.Drawable;

public class Apps {
    public Drawable image;//应用图标
    public String size;//应用大小

    public void setImage(Drawable image) {
        this.image = image;
    }

    public void setSize(String size) {
        this.size = size;
    }

}
