package cn.wellevio.com.wxapk.others.wallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.HandlerThread;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import cn.wellevio.com.wxapk.others.utils.SPUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import parallax.TiltSensor;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;

/**
 * Live wallpaper service that draws three stacked bitmaps and shifts each one by device tilt.
 * Bitmaps, offsets and sensitivities are fields of the service, so every engine reads them through
 * the outer instance.
 */
public class ParallelWallpaper extends WallpaperService {
    public Bitmap bitmap1,bitmap2,bitmap3;
    public int offsetX1 = 0, offsetX2 = 0, offsetX3 = 0;//计算出来的X轴偏移量
    public int offsetY1 = 0, offsetY2 = 0, offsetY3 = 0;//计算出来的Y轴偏移量
    public float sensitivityX,sensitivityY,sensitivityZ;

    @Override
    public synchronized Engine onCreateEngine() {
        // totalHeight is the display height plus the status and navigation bar heights, e.g. 2340
        // + 80 + 130 = 2550 px. A bar whose dimen id is not found counts as 0.
        int screenHeight = getResources().getDisplayMetrics().heightPixels; // 获取屏幕高度
        int statusBarHeightResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = statusBarHeightResId > 0 ? getResources().getDimensionPixelSize(statusBarHeightResId) : 0; // 获取状态栏高度

        int navBarHeightResId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int navBarHeight = navBarHeightResId > 0 ? getResources().getDimensionPixelSize(navBarHeightResId) : 0; // 获取导航栏高度

        int totalHeight = screenHeight + statusBarHeight + navBarHeight;
        String fileOneUrl=SPUtil.getInstance(getApplicationContext()).getFileOneUrl();
        String fileTwoUrl=SPUtil.getInstance(getApplicationContext()).getFileTwoUrl();
        String fileThirdUrl=SPUtil.getInstance(getApplicationContext()).getFileThirdUrl();
        sensitivityX=SPUtil.getInstance(getApplicationContext()).getTransformFactor1();
        sensitivityY=SPUtil.getInstance(getApplicationContext()).getTransformFactor2();
        sensitivityZ=SPUtil.getInstance(getApplicationContext()).getTransformFactor3();
        // The three layers are decoded only when all three stored paths are non-empty.
        if (!fileOneUrl.isEmpty()&&!fileTwoUrl.isEmpty()&&!fileThirdUrl.isEmpty()){
            bitmap1=BitmapFactory.decodeFile(fileOneUrl);
            bitmap2=BitmapFactory.decodeFile(fileTwoUrl);
            bitmap3=BitmapFactory.decodeFile(fileThirdUrl);
        }
        if (bitmap1 == null || bitmap2 == null || bitmap3 == null) {
            return new ParallelEngine();
        }
        // A layer shorter than totalHeight is scaled up to 1.2 times totalHeight, e.g. 2550 / 1700
        // = 1.5, so 1700 * 1.5 * 1.2 = 3060 px tall. A layer at least as tall as totalHeight is
        // kept at its decoded size.
        float ratio1 = (float) totalHeight/(float) bitmap1.getHeight();
        if(ratio1 > 1){
            int newHeight = (int) ((float) bitmap1.getHeight() * ratio1  * 1.2f);
            int newWidth = (int) ((float) bitmap1.getWidth() * ratio1 *  1.2f);
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap1, newWidth, newHeight, false);
            // The original is recycled once the scaled copy replaces it, so only the scaled bitmap
            // stays referenced.
            bitmap1.recycle();
            bitmap1=newBitmap;
        }

        float ratio3 = (float) totalHeight/(float) bitmap3.getHeight();
        float ratio2 = (float) totalHeight/(float) bitmap2.getHeight();
        // Each remaining layer is rescaled only when its own ratio shows it is shorter than
        // totalHeight.
        if (ratio3 > 1){
            int newHeight = (int) ((float) bitmap3.getHeight() * ratio3  * 1.2f);
            int newWidth = (int) ((float) bitmap3.getWidth() * ratio3 *  1.2f);
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap3, newWidth, newHeight, false);
            bitmap3.recycle();
            bitmap3=newBitmap;
        }
        if (ratio2 > 1){
            int newHeight = (int) ((float) bitmap2.getHeight() * ratio2  * 1.2f);
            int newWidth = (int) ((float) bitmap2.getWidth() * ratio2 *  1.2f);
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap2, newWidth, newHeight, false);
            bitmap2.recycle();
            bitmap2=newBitmap;
        }

        return new ParallelEngine();
    }

    /**
     * 根据传感器倾斜角度移动三层图片的壁纸引擎
     */
    public class ParallelEngine extends Engine implements TiltSensor.TiltListener {
        /**
         * Delay in milliseconds between redraw ticks, about 83 ticks per second.
         */
        public static final int OFFSETS_UPDATE_CYCLE = 12;
        public TiltSensor sensorListener;
        public int surfaceHeight;
        public int surfaceWidth;

        public boolean visible;
        public Subscription offsetSubscription = Subscriptions.empty();
        public SurfaceHolder surfaceHolder = getSurfaceHolder();
        /**
         * Every layer position is clamped to the range -maxOffset to +maxOffset.
         */
        public int maxOffset1, maxOffset2, maxOffset3;//三层图片的最大偏移值
        public float posX1, posX2, posX3, posY1, posY2, posY3;
        public HandlerThread calculateThread;
        public Matrix matrix = new Matrix();
        /**
         * The sensor is created and this engine is registered as its listener here, but it starts
         * delivering readings only when the wallpaper becomes visible.
         */
        public ParallelEngine() {
            startCalculateThread();
            Log.e("asd","ParallelViewHelper");
            if (sensorListener == null) {
                Log.e("asd","mSensorListener==null");
                sensorListener = new TiltSensor(getApplicationContext());
            }
            sensorListener.setListener(this);
            maxOffset1=200;
            maxOffset2=200;
            maxOffset3=200;
        }
        @Override
        public void onTilt(float px, float py) {
            //根据手机倾斜的角度算出View移动距离
            posX1 += maxOffset1 * px * sensitivityX;
            posY1 += maxOffset1 * py * sensitivityX;
            posX2 += maxOffset2 * px * sensitivityY;
            posY2 += maxOffset2 * py * sensitivityY;
            posX3 += maxOffset3 * px * sensitivityZ;
            posY3 += maxOffset3 * py * sensitivityZ;
            //如果View移动了 >maxOffset, 就用maxOffset
            if (Math.abs(posX1) > maxOffset1) {
                posX1 = posX1<0?-maxOffset1:maxOffset1;
            }
            if (Math.abs(posY1) > maxOffset1) {
                posY1 = posY1<0?-maxOffset1:maxOffset1;
            }
            if (Math.abs(posX2) > maxOffset2) {
                posX2 = posX2<0?-maxOffset2:maxOffset2;
            }
            if (Math.abs(posY2) > maxOffset2) {
                posY2 = posY2<0?-maxOffset2:maxOffset2;
            }
            if (Math.abs(posX3) > maxOffset3 ) {
                posX3 = posX3<0?-maxOffset3:maxOffset3;
            }
            if (Math.abs(posY3) > maxOffset3) {
                posY3 = posY3<0?-maxOffset3:maxOffset3;
            }
        }
        public final void startCalculateThread() {
            calculateThread = new HandlerThread("calculate_thread");
            calculateThread.start();
        }
        public void startSensorListening() {
            sensorListener.start();
        }
        /**
         * The previous interval is unsubscribed first so repeated visibility changes never leave
         * several timers drawing at once. The timer keeps ticking while hidden; only the drawing
         * is skipped.
         */
        public final void scheduleOffsetUpdate() {
            offsetSubscription.unsubscribe();
            offsetSubscription = Observable.interval(OFFSETS_UPDATE_CYCLE,
                    TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (visible) {
                                updateOffsets();
                            }
                        }
                    });
        }
        /**
         * Offsets are the integer part of each position minus that layer's sensitivity, e.g. posX1
         * 37.8 with sensitivityX 2 gives 37 - 2 = 35. When all six offsets are unchanged nothing
         * is redrawn.
         */
        public void updateOffsets() {
            final int newOffsetX1 = (int) ((int) posX1 - sensitivityX);
            final int newOffsetX2 = (int) ((int) posX2 - sensitivityY);
            final int newOffsetX3 = (int) ((int) posX3 - sensitivityZ);
            final int newOffsetY1 = (int) ((int) posY1 - sensitivityX);
            final int newOffsetY2 = (int) ((int) posY2 - sensitivityY);
            final int newOffsetY3 = (int) ((int) posY3 - sensitivityZ);
            // 偏移量没有变化时不重绘
            if (newOffsetX1 == offsetX1 && newOffsetX2 == offsetX2 && newOffsetX3 == offsetX3 && newOffsetY1 == offsetY1 && newOffsetY2 == offsetY2 && newOffsetY3 == offsetY3) {
                Log.e("偏移量return","offsetX1:"+newOffsetX1+"offsetX2:"+newOffsetX2+"offsetX3:"+newOffsetX3+"offsetY1:"+newOffsetY1+"offsetY2:"+newOffsetY2+"offsetY3:"+newOffsetY3);
                return;
            }
            offsetX1 = newOffsetX1;
            offsetX2 = newOffsetX2;
            offsetX3 = newOffsetX3;
            offsetY1 = newOffsetY1;
            offsetY2 = newOffsetY2;
            offsetY3 = newOffsetY3;
            Log.e("偏移量","offsetX1:"+newOffsetX1+"offsetX2:"+newOffsetX2+"offsetX3:"+newOffsetX3+"offsetY1:"+newOffsetY1+"offsetY2:"+newOffsetY2+"offsetY3:"+newOffsetY3);
            Canvas canvas = null;
            try {
                canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    synchronized (ParallelWallpaper.this) {
                    // 清除画布上一次绘制的内容
                    canvas.drawColor(Color.BLACK);
                    if (bitmap1 == null || bitmap2 == null || bitmap3 == null) {
                        return;
                    }
                    matrix.setTranslate(posX1, posY1);
                    int bitmap1Width = bitmap1.getWidth();
                    int bitmap1Height = bitmap1.getHeight();
                    int bitmap2Width = bitmap2.getWidth();
                    int bitmap2Height = bitmap2.getHeight();
                    int bitmap3Width = bitmap3.getWidth();
                    int bitmap3Height = bitmap3.getHeight();
                    // 计算Bitmap的左上角坐标
                    int left1 = offsetX1 + surfaceWidth / 2 - bitmap1.getWidth() / 2;
                    int top1 = offsetY1 + surfaceHeight / 2 - bitmap1.getHeight() / 2;
                    int left2 = offsetX2 + surfaceWidth / 2 - bitmap2.getWidth() / 2;
                    int top2 = offsetY2 + surfaceHeight / 2 - bitmap2.getHeight() / 2;
                    int left3 = offsetX3 + surfaceWidth / 2 - bitmap3.getWidth() / 2;
                    int top3 = offsetY3 + surfaceHeight / 2 - bitmap3.getHeight() / 2;
                    // 计算Rect的上下左右边界
                    canvas.drawBitmap(bitmap1, null, new Rect(left1, top1, left1 + bitmap1.getWidth(), top1 + bitmap1.getHeight()), null);
                    canvas.drawBitmap(bitmap2, null, new Rect(left2, top2, left2 + bitmap2.getWidth(), top2 + bitmap2.getHeight()), null);
                    canvas.drawBitmap(bitmap3, null, new Rect(left3, top3, left3 + bitmap3.getWidth(), top3 + bitmap3.getHeight()), null);
                    Log.e("asd:","createBitmapFromView");
                    }
                }
            } finally {
                // The canvas is posted only if the lock succeeded. lockCanvas returns null while
                // the surface is not ready.
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }

        public void stopSensorListening() {
            sensorListener.stop();
        }


        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            offsetSubscription.unsubscribe();
            calculateThread.quit();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // Until the first call here, both sizes are 0 and layers are centred on the origin.
            surfaceWidth = width;
            surfaceHeight = height;
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            Log.e("onCreateEngine","onSurfaceCreated");
            Log.e("asd","onSurfaceCreated");
        }


        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            Log.e("onCreateEngine","onVisibilityChanged");
            Log.e("asd","onCreateEngine");
            this.visible = visible;
            // When the wallpaper becomes visible, the sensor starts first, one frame is drawn at
            // once, and then the periodic redraw is scheduled.
            if (visible) {
                startSensorListening();
                Log.e("asd","visible");
                updateOffsets();
                scheduleOffsetUpdate();
            } else {
                Log.e("asd","invisible");
                // On hide only the sensor stops. The current positions are kept for the next show.
                stopSensorListening();
            }
        }
    }

    /**
     * Paths and factors are saved before the picker opens, because onCreateEngine reads them back
     * from SPUtil. factor1 to factor3 become sensitivityX, Y and Z, one per layer. If clearing the
     * current wallpaper fails, the error is only logged.
     */
    public void applyLiveWallpaper(Context context, File bmpOneFile, File bmpTwoFile, File bmpThreeFile, float factor1,float factor2,float factor3) {
        try {
            context.clearWallpaper();
        } catch (IOException e) {
            e.printStackTrace();
        }
        SPUtil.getInstance(context).setFileOneUrl(bmpOneFile.getAbsolutePath());
        SPUtil.getInstance(context).setFileTwoUrl(bmpTwoFile.getAbsolutePath());
        SPUtil.getInstance(context).setFileThirdUrl(bmpThreeFile.getAbsolutePath());
        SPUtil.getInstance(context).setTransformFactor1(factor1);
        SPUtil.getInstance(context).setTransformFactor2(factor2);
        SPUtil.getInstance(context).setTransformFactor3(factor3);//转换系数

        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, ParallelWallpaper.class));
        context.startActivity(intent);
    }
}
