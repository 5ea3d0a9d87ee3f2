/*
 * Fills one triangle on a canvas: it truncates the first three vertex coordinates to ints, traces
 * them as a closed Path and paints it with the given colour, logging the colour and corners. The
 * arrays, paint and path are static fields rebuilt on every call, so they hold the last triangle
 * drawn; the Paint is also returned.
 */
package talmevik;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

public class TriangleRenderer {
    public static int[] xs;
    public static int[] ys;
    public static Paint paint;
    public static Path path;

    public static Paint drawTriangle(Vertex[] vertices,  int fillColor, Canvas canvas, Resources resources) {
        // The arrays take the input's length, but only indexes 0 to 2 are read, so fewer than
        // three vertices throws ArrayIndexOutOfBoundsException.
        xs = new int[vertices.length];
        ys = new int[vertices.length];
        for(int i=0; i<vertices.length; i++) {
            xs[i] = (int)vertices[i].coord(0);
            ys[i] = (int)vertices[i].coord(1);
        }
        // A new Paint uses the FILL style, so drawPath fills the triangle's interior.
        paint = new Paint();
        path = new Path();
        paint.setColor(fillColor);
        Log.i("PolyFun TAG","fillColor:"+fillColor);
        Log.i("PolyFun TAG", "x:"+xs[0]+",y:"+ys[0]);
        Log.i("PolyFun TAG", "x:"+xs[1]+",y:"+ys[1]);
        Log.i("PolyFun TAG", "x:"+xs[2]+",y:"+ys[2]);

        path.moveTo(xs[0], ys[0]);
        path.lineTo(xs[1], ys[1]);
        path.lineTo(xs[2],ys[2]);
        path.close();
        canvas.drawPath(path, paint);

        return paint;
    }
}
