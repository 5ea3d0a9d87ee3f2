package app.draw;

import android.graphics.Bitmap;

/**
 * 本类保存绘制图的图层的值
 * <p>
 * 字段：
 * 1、透明度
 * 2、图片内容： Bitmap 对象
 * 3、阴影参数： ShadowParams 对象
 */
public class ImageLayer {
    /**
     * Public and unchecked: alpha and ratio have no range, and shadow stays null unless assigned.
     */
    public double ratio;
    public int alpha;
    public Bitmap bitmap;
    public ShadowParams shadow;


    public int getAlpha() {
        return alpha;
    }
    
    public Bitmap getBitmap() {
        return bitmap;
    }

    public ShadowParams getShadow() {
        return shadow;
    }

    public double getRatio() {
        return ratio;
    }
}
