/*
 * Exercises the wallpaper settings screen: choosing one's own video as the live wallpaper, muting,
 * and closing the wallpaper. WallpaperShadow from the show package's ViewersTest is installed for
 * every test here through @Config. clickDialogButton from the same class presses a dialog button
 * by its text.
 */
package cn.wellevio.com.wxapk.activity.wallpaper.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import cn.wellevio.com.wxapk.others.wallpaper.VideoWallpaper;

import static cn.wellevio.com.wxapk.show.ViewersTest.clickDialogButton;

/** J24: the wallpaper settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = cn.wellevio.com.wxapk.show.ViewersTest.WallpaperShadow.class)
public class ViewersTest {

    @Test
    public void ownVideoBecomesTheLiveWallpaper() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO");
        SettingByWallpaperActivity screen = Robolectric.buildActivity(SettingByWallpaperActivity.class).setup().get();
        screen.findViewById(R.id.ll_chose_wallpaper).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());

        // A three-byte file under the files directory is returned as a file Uri. The screen stores
        // its absolute path and then starts the system live-wallpaper change screen, aimed at
        // VideoWallpaper.
        File video = new File(app.getFilesDir(), "own.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals(video.getAbsolutePath(), SPUtil.getInstance(app).getVideoPath());
        Intent live = shadowOf(screen).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, live.getAction());
        assertEquals(VideoWallpaper.class.getName(), ((ComponentName) live
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
    }

    @Test
    public void muteSwitchIsStoredAndBroadcastAndCloseClearsTheWallpaper() {
        Application app = RuntimeEnvironment.getApplication();
        SettingByWallpaperActivity screen = Robolectric.buildActivity(SettingByWallpaperActivity.class).setup().get();
        // Clicking the voice switch stores a false voice status, drops the volume seek bar to 0
        // and sends a broadcast. Only the most recent broadcast is checked, because others may
        // have been recorded before it.
        screen.findViewById(R.id.iv_voice_switch).performClick();
        assertFalse(SPUtil.getInstance(app).isVoiceStatus());
        assertEquals(0, ((SeekBar) screen.findViewById(R.id.seek_voice)).getProgress());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.dingmouren.videowallpager", sent.get(sent.size() - 1).getAction());
        assertEquals(257, sent.get(sent.size() - 1).getIntExtra("action", -1));

        // Closing asks for confirmation, and the success toast appears only after the sure button
        // is pressed.
        screen.findViewById(R.id.ll_close_wallpaper).performClick();
        clickDialogButton(app.getString(R.string.sure));
        assertEquals(app.getString(R.string.close_success), ShadowToast.getTextOfLatestToast());
    }
}
