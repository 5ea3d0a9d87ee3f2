/*
 * Robolectric tests that call NotificationHelper against the shadowed NotificationManager, then
 * build the screens its intents and settings lead to. The first checks that the channel exists
 * after app start, then the cool-down notification's id, channel and target activity, and the
 * cooler's title. The second checks temperature formatting before and after the settings row
 * switches the unit.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.SettingActivity;
import cn.wellevio.com.wxapk.activity.PhoneCoolActivity;

/** J33: the notifications post on the channel made at start, and open their screens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void coolDownNotificationOpensTheCooler() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel has to exist before anything is posted, which shows the Application creates
        // it at start.
        assertNotNull(manager.getNotificationChannel("notification_channel_id"));

        NotificationHelper.showCoolDownNotification(app);
        // 5 is the id the cool-down notification is posted under; any other id returns null here
        // and the next line would throw.
        Notification notification = shadowOf(manager).getNotification(5);
        assertEquals("notification_channel_id", notification.getChannelId());
        // Robolectric keeps the intent a PendingIntent wraps, so its component can be compared
        // without sending it.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PhoneCoolActivity.class.getName(), opens.getComponent().getClassName());

        Intent page = new Intent(app, PhoneCoolActivity.class);
        PhoneCoolActivity cooler = Robolectric.buildActivity(PhoneCoolActivity.class, page).setup().get();
        assertEquals(app.getString(R.string.phone_cooler_title), ((TextView) cooler.findViewById(R.id.tvTaskTitle)).getText().toString());
    }

    @Test
    public void settingsSwitchSetsTheTemperatureUnit() {
        Application app = RuntimeEnvironment.getApplication();
        // The value is in tenths of a degree: 325 gives 32.5 Celsius, and after the switch 32.5 *
        // 9 / 5 + 32 = 90.5 Fahrenheit, as the last assertion expects.
        assertEquals("32.5" + app.getString(R.string.celsius), NotificationHelper.formatTemperature(app, 325));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Clicking the temperature row toggles the stored unit, and the same formatter then reads
        // the new unit; this assumes the fresh test app starts in Celsius.
        settings.findViewById(R.id.lrTemperture).performClick();
        assertEquals(app.getString(R.string.fahrenheit), ((TextView) settings.findViewById(R.id.tvTempertureDes)).getText().toString());
        assertEquals("90.5" + app.getString(R.string.fahrenheit), NotificationHelper.formatTemperature(app, 325));
    }
}
