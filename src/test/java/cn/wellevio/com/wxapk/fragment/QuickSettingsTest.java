/*
 * Tests the quick-setting tiles on the main screen's home page against Robolectric's settings,
 * audio and notification services. Each test seeds Settings.System values and sets the
 * write-settings app op through writeSettingsAllowed. It then builds MainActivity2, clicks tiles
 * and reads the settings back.
 */
package cn.wellevio.com.wxapk.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import cn.wellevio.com.wxapk.MainActivity2;
import cn.wellevio.com.wxapk.R;

/** J10: the quick-setting tiles on 首页 show the device state and change it. */
@RunWith(RobolectricTestRunner.class)
public class QuickSettingsTest {

    /**
     * Must run before the main screen is built. It supplies the sticky battery broadcast with
     * temperature 300, in tenths of a degree and so 30.0 °C, and an external storage directory. It
     * also sets the write-settings app op to allowed, or to errored when allowed is false.
     */
    private static void writeSettingsAllowed(boolean allowed) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric has no battery broadcast of its own; the home page reads the sticky one.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300));
        ShadowEnvironment.addExternalDir("emulated/0");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void tilesShowAndChangeTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 60000 ms timeout shows as "1 min". One click on the lock tile moves it to 120000 ms,
        // shown as "2 min".
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        writeSettingsAllowed(true);
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        TextView timeout = main.findViewById(R.id.tvLockPhone);
        assertEquals("1 min", timeout.getText().toString());

        main.findViewById(R.id.linLockPhone).performClick();
        assertEquals(120000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals("2 min", timeout.getText().toString());

        // The rotation tile turns ACCELEROMETER_ROTATION from 0 to 1.
        main.findViewById(R.id.linRotate).performClick();
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));

        // Notification policy access is granted so the tile may change the ringer mode. In this
        // run, one click moves it from normal to silent.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        main.findViewById(R.id.linVibrate).performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }

    @Test
    public void withoutWriteAccessTheTileAsksForIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        writeSettingsAllowed(false);
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Drops the activities started while the screen was set up, so the next one read is the
        // tile's.
        shadowOf(main).clearNextStartedActivities();
        // With write access refused, the brightness tile starts the manage-write-settings screen
        // and leaves the brightness mode at 1.
        main.findViewById(R.id.linBrightness).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
    }
}
