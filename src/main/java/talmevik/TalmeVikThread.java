/*
 * Turns the picture in the activity's img view into a low-poly image on a worker thread. run()
 * grabs the view's drawing cache, triangulates four corner points, 50 random points and up to
 * MaxPoints.maxPoints shuffled pixels whose gray level exceeds 30. It then fills each triangle
 * lying inside the image with the colour at its centroid. The result reaches the UI through the
 * static resultBitmap and message 2, which UiHandler answers by showing the bitmap, dismissing the
 * loading dialog and clearing the field.
 */
package talmevik;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.wellevio.com.wxapk.PictureTalmeVikActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import androidutil.LoadingDialogs;

public class TalmeVikThread extends Thread{
    /**
     * Written by run() and read then nulled by UiHandler on message 2, so it links the worker and
     * the UI side.
     */
    public static Bitmap resultBitmap;
    public Canvas canvas;

    /**
     * Scratch values for the colouring loop; run() resets sumX and sumY for every triangle.
     */
    public int currentX;
    public int currentY;
    public int sumX;
    public int sumY;
    public int centerX;
    public int centerY;
    public int vertexCount;
    public int fillColor;

    public Triangulation triangulation;
    public List<PixelPoint> candidatePoints=new ArrayList<>();
    /**
     * Set at construction rather than in run(), so the logged duration also counts any wait before
     * the thread starts.
     */
    public long startTime=System.currentTimeMillis();
    public Context context;
    public Handler handler;

    /**
     * Holds the activity weakly so a queued message does not keep a finished activity alive.
     */
    public static class UiHandler extends Handler {

        public WeakReference<Activity> activityRef;

        public UiHandler(Activity activity) {
            activityRef =new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns quietly once the activity is collected. The cast requires a
            // PictureTalmeVikActivity.
            PictureTalmeVikActivity activity =(PictureTalmeVikActivity)activityRef.get();
            if (activity==null) {
                return;
            }
            switch (msg.what) {
                // Only message 2 is acted on; the 1 sent at the start of run() matches no case.
                case 2:{
                    // The view takes the bitmap before the static field is cleared below, so the
                    // image stays displayed.
                    activity.img.setImageBitmap(TalmeVikThread.getResultBitmap());
                    LoadingDialogs.loadingDialog.dismiss();
                    if (TalmeVikThread.getResultBitmap() != null) {
                        TalmeVikThread.setResultBitmap(null);
                    }
                    break;
                }
            }
        }
    }


    public static Bitmap getResultBitmap() {
        return resultBitmap;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static Bitmap setResultBitmap(Bitmap resultBitmap) {
        TalmeVikThread.resultBitmap = resultBitmap;
        return resultBitmap;
    }

    public TalmeVikThread(Context context) {
        this.context = context;
        // The context must be an Activity, and run() further casts it to PictureTalmeVikActivity.
        handler=new UiHandler((Activity)context);
    }


    @Override
    public void run() {
        handler.sendEmptyMessage(1);
        // 重建img的绘图缓存
        if(((PictureTalmeVikActivity)context).img.isDrawingCacheEnabled()) {
            ((PictureTalmeVikActivity)context).img.destroyDrawingCache();
            Log.i("PolyFun TAG", "destory drawing cache");
        }
        ((PictureTalmeVikActivity)context).img.setDrawingCacheEnabled(true);
        // take the image from the view's drawing cache
        resultBitmap = ((PictureTalmeVikActivity)context).img.getDrawingCache();
        // The size comes from the view's cache, so the output matches the displayed view.
        int height = resultBitmap.getHeight();
        int width = resultBitmap.getWidth();
        Log.i("PolyFun TAG","height:"+height+",width:"+width);
        // initialize Triangulation with three "fake" vertices way off at "infinite".
        Vertex[] vertices = new Vertex[3];
        // Every added vertex must lie inside this triangle. Along its right edge that means x <
        // far/2 - y/2, so a square of side far/4 at the origin fits inside it.
        int far = 4 * Math.max(width, height);
        // Example: a 1000x800 view gives far = 4000 and corners (-4000,-4000), (4000,-4000),
        // (0,4000).
        vertices[0] = new Vertex(-far, -far);
        vertices[1] = new Vertex(far, -far);
        vertices[2] = new Vertex(0, far);

        triangulation = new Triangulation(new Triangle(vertices));
        // 将四角作为点先加入
        triangulation.addVertex(new Vertex(1, 1));
        triangulation.addVertex(new Vertex(1, height - 1));
        triangulation.addVertex(new Vertex(width - 1, 1));
        triangulation.addVertex(new Vertex(width - 1, height - 1));
        // 再随机50个点
        long time = System.currentTimeMillis();
        // Seeding from the clock gives different random points on every run.
        Random random = new Random(time);
        for (int i=0; i<50; i++) {
            // nextInt(width) yields 0 to width-1, a valid pixel column.
            int x = random.nextInt(width);
            int y = random.nextInt(height);
            triangulation.addVertex(new Vertex(x,y));
        }
        // The gray copy only selects candidate points; fill colours are sampled from resultBitmap.
        Bitmap gray=GrayscaleFilter.toGrayscale(resultBitmap);
        // The canvas draws straight onto resultBitmap, the same bitmap the fill colours are read
        // from.
        canvas=new Canvas(resultBitmap);
        // build candidate points
        for (int y=1; y<height-1; y++) {
            for (int x=1; x<width-1; x++) {
                // 取灰度，求红色分量，只取大于30的点
                if ((gray.getPixel(x,y)&0x00FF0000)>>16 > 30) {
                    candidatePoints.add(new PixelPoint(x, y));
                }
            }
        }
        Log.i("PolyFun TAG","未过滤点集有"+candidatePoints.size()+"个，正在随机排序");
        // Shuffling makes the first len entries a random sample instead of the top rows of the
        // image.
        Collections.shuffle(candidatePoints);
        // 添加参考图中最多的点数
        int len = Math.min(candidatePoints.size(), MaxPoints.maxPoints);
        Log.i("PolyFun TAG","正在加入点并剖分三角，请耐心等待");
        for (int count = 0; count < len; count++) {
            PixelPoint point = candidatePoints.get(count);
            triangulation.addVertex(new Vertex(point.pixelX, point.pixelY));
        }
        Log.i("PolyFun TAG","开始绘制最终结果");
        // color them in
        for (Triangle triangle: triangulation) {
            sumX=0;
            sumY=0;
            Vertex[] vertexList=triangle.toArray(new Vertex[0]);
            // Starts at 3 and loses one for each vertex outside the image bounds, so any triangle
            // touching a far vertex is skipped.
            vertexCount =3;
            for (Vertex vertex: vertexList) {
                currentX =(int)vertex.coord(0);
                currentY=(int)vertex.coord(1);
                sumX=sumX+ currentX;
                sumY=sumY+ currentY;
                if (currentX < 0 || currentX > width || currentY < 0 || currentY > height) {
                    vertexCount--;
                }
            }
            // 如果三角形在图内，在中心选取颜色，涂上
            if(vertexCount==3){
                // Integer centroid: vertices (1,1), (10,1), (1,19) sum to (12,21) and give (4,7).
                centerX=sumX/3;
                centerY=sumY/3;
                // All three vertices lie within the image, so the centroid is a valid pixel for
                // getPixel.
                fillColor =resultBitmap.getPixel(centerX, centerY);
                TriangleRenderer.drawTriangle(vertexList,fillColor, canvas,context.getResources());
            }
        }
        // Sent only after every triangle is drawn, so the handler shows the finished bitmap.
        handler.sendEmptyMessage(2);
        Log.i("PolyFun TAG","输出图片完成！耗时"+ (System.currentTimeMillis()-startTime)+"ms");
    }
}
