/*
 * Converts a bitmap to grayscale by reading all pixels into one int array and setting every
 * channel to the weighted luminance 0.3R + 0.59G + 0.11B. It writes the result into a new RGB_565
 * bitmap, with alpha forced opaque.
 */
package talmevik;

import android.graphics.Bitmap;

public class GrayscaleFilter {
    public static Bitmap toGrayscale(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height=  bitmap.getHeight();
        int[] pixels = new int[width*height];
        int alpha = 0xFF<< 24;
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int red;
        int green;
        int blue;
        for (int y =0; y< height; y++) {
            for (int x=0; x< width; x++) {
                int index = y * width + x;
                int pixel = pixels[index];
                red = (pixel & 0x00FF0000) >> 16;
                green = (pixel & 0x0000FF00) >> 8;
                blue = pixel & 0x000000FF;
                // Example: pure red (255,0,0) gives 0.3*255 = 76.5, truncated by the cast to 76,
                // the level then copied to all three channels.
                red =  (int)((float) red *0.3 + (float)green *0.59 + (float)blue *0.11);
                green = red;
                blue = red;
                pixels[index] = alpha | (red << 16) | (green<< 8) |blue;
            }
        }
        // RGB_565 keeps 5 bits of red and blue and 6 of green, so gray levels read back from the
        // result are quantized.
        Bitmap outBitmap =Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        outBitmap.setPixels(pixels, 0, width, 0,0, width, height);
        return outBitmap;
    }
}
