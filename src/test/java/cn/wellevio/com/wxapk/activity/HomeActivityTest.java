/*
 * Starts HomeActivity with a five-minute screen-off timeout and a sticky battery broadcast already
 * in place, then checks the lock-time tile text. It then clicks the phone-boost card and inspects
 * the intent that click starts. The setting and the broadcast must exist before setup(), because
 * the screen reads them while it is being built.
 */
package cn.wellevio.com.wxapk.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.wellevio.com.wxapk.R;

/** J32: the other version's home screen, started by explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startsShowsTheTilesAndOpensTheBooster() {
        // 300000 ms is five minutes, which the tile is expected to render as "5 min".
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 300000);
        // Robolectric has no battery broadcast of its own; the screen reads the sticky one.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("5 min", ((TextView) home.findViewById(R.id.tvLockPhone)).getText().toString());

        home.findViewById(R.id.cardPhoneBoost).performClick();
        // getNextStartedActivity takes the recorded intent off Robolectric's queue, so a second
        // call would not return it again.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeWrapperActivity.class.getName(), page.getComponent().getClassName());
        // The page is selected by the CODE_ACTIVITY extra that HomeWrapperActivity receives.
        assertEquals("PHONEBOOSTER", page.getStringExtra("CODE_ACTIVITY"));
    }
}
