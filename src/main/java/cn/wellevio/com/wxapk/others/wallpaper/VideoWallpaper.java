package cn.wellevio.com.wxapk.others.wallpaper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.others.utils.SPUtil;

import java.io.IOException;

import app.helper.ToastUtils;

/**
 * Live wallpaper that loops a video. The path and volume are static so that other classes in the
 * same process can set them before an engine is created.
 */
public class VideoWallpaper extends WallpaperService {
    /**
     * These codes travel in the "action" extra of the volume broadcast.
     */
    private static final int ACTION_MUTED = 257;
    private static final int ACTION_NOT_MUTED = 258;
    public static String videoPath ;
    /**
     * Volume is a percentage from 0 to 100.
     */
    public static int volume = 40;
    public static String getVideoPath(){
        return videoPath;
    }

    public static String setVideoPath(String vPath){
        videoPath = vPath;
        return videoPath;
    }

    public static int getVolume(){
        return volume;
    }
    //静态恢复壁纸
    public static void resetWallpaper(Context cxt){
        try {
            cxt.clearWallpaper();
            ToastUtils.show(cxt,cxt.getString(R.string.close_success));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Stores the new volume, then tells running engines to apply it.
     */
    public static void broadcastVolume(Context context,int vol){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volume = vol ;
        Intent intent = new Intent("com.dingmouren.videowallpager");
        intent.putExtra("action" ,ACTION_NOT_MUTED);
        context.sendBroadcast(intent);
    }
    /**
     * The given volume is still stored while the player is muted, so the next unmute restores it.
     */
    public static void broadcastMute(Context context,int vol){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volume = vol ;
        Intent intent = new Intent("com.dingmouren.videowallpager");
        intent.putExtra("action" , ACTION_MUTED);
        context.sendBroadcast(intent);
    }
    /**
     * set live wallpaper
     */
    public void setLiveWallpaper(Context context, String path) {
        try {
            context.clearWallpaper();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is set before launching so an engine in the same process picks it up without
        // reading SPUtil.
        videoPath = path;
        try {
            ComponentName componentName = new ComponentName(
                    context.getPackageName(),VideoWallpaper
                    .class.getName());
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    componentName);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent(
                        WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ToastUtils.show(this,getResources().getString(R.string.cannot_set));
                }
            }
        }
    }
    @Override
    public Engine onCreateEngine() {
        Log.e("onCreateEngine","xxx");
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer mediaPlayer;
        public BroadcastReceiver volumeReceiver;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Each engine registers its own receiver and removes it in onDestroy.
            IntentFilter filter = new IntentFilter("com.dingmouren.videowallpager");
            volumeReceiver = new VolumeReceiver();
            registerReceiver(volumeReceiver, filter);
        }

        @Override
        public void onDestroy() {
            unregisterReceiver(volumeReceiver);
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            Log.d("lujing","lujing"+getVideoPath());
            // The static path is empty after a process restart, so the stored path is used
            // instead. If both are empty, the engine throws.
            if (TextUtils.isEmpty(getVideoPath())){
                videoPath = SPUtil.getInstance(getApplicationContext()).getVideoPath();
            }
            if (TextUtils.isEmpty(getVideoPath())) {
                Log.d("lujing","lujing1"+getVideoPath());
                throw new NullPointerException("videoPath must not be null ");
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            Surface surface = holder.getSurface();
            mediaPlayer.setSurface(surface);
            try {
                // The percentage becomes a 0..1 gain rounded to one decimal, e.g. 40 gives 0.4 and
                // 47 gives round(4.7) / 10 = 0.5.
                float volume = Math.round(getVolume() / 100.0f * 10f) / 10f;
                mediaPlayer.setDataSource(getVideoPath());
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                mediaPlayer.release();
                mediaPlayer = null;
                e.printStackTrace();
                Log.d("lujing",e.getMessage());
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mediaPlayer != null) {
                // The player is released with its surface and set to null.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (mediaPlayer == null) {
                return;
            }
            if (visible) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }

        public class VolumeReceiver extends BroadcastReceiver{
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getMediaPlayer() == null) {
                    return;
                }
                int action = intent.getIntExtra("action",-1);
                switch (action){
                    case ACTION_NOT_MUTED:
                        // Uses the same rounding as the initial volume.
                        float volume = Math.round(getVolume() / 100.0f * 10f ) / 10f ;
                        getMediaPlayer().setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                        getMediaPlayer().setVolume(volume,volume);
                        break;
                    case ACTION_MUTED:
                        getMediaPlayer().setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                        getMediaPlayer().setVolume(0,0);
                        break;
                    default:
                        break;
                }

            }
        }

        public MediaPlayer getMediaPlayer() {
            return mediaPlayer;
        }
    }
}
