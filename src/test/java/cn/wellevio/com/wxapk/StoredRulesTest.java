/*
 * Robolectric tests that check rules kept in SharedPreferences: SPUtil's defaults on a
 * never-written store and that its writes are seen by a new instance, AdDisplayLimiter's pacing of
 * full-screen ads from a stored display time, and ScheduleTimes filing battery readings under keys
 * built from a date and an hour. Robolectric gives each test a fresh application, so every test
 * starts from empty preferences.
 */
package cn.wellevio.com.wxapk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import androidutil.AdDisplayLimiter;
import app.helper.ScheduleTimes;
import cn.wellevio.com.wxapk.others.utils.SPUtil;

/** Rules kept in SharedPreferences that the start, the ads and the battery history rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoredRulesTest {
    /**
     * The application Robolectric builds for the test; the preference files the helpers open
     * through it live only for that test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstInstallFlagAndMembershipDefaultsThenStick() {
        SPUtil sp = new SPUtil(context);
        // These are the expected answers of a store that nothing has written yet.
        assertTrue(sp.isFirstInstall());
        assertFalse(sp.isMemberShip());
        assertEquals("1990-01-01 15:51:55", sp.getExpireTime());
        assertEquals(Integer.valueOf(-1), sp.getMemberType());
        sp.setFirstInstall(false);
        sp.setRoleAge(2);
        // A second SPUtil over the same context must see the earlier writes, so the values go to
        // the preference file rather than staying in the first instance.
        SPUtil again = new SPUtil(context);
        assertFalse(again.isFirstInstall());
        assertEquals(2, again.getRoleAge());
    }

    @Test
    public void fullScreenAdIsPacedByTenHours() {
        // The first call is expected to store the current time and return false; the second,
        // moments later and still inside the window, returns true.
        assertFalse("first call only records the time", AdDisplayLimiter.shouldShowFullAd(context));
        assertTrue("within the window", AdDisplayLimiter.shouldShowFullAd(context));
        // Backdating lastDisplayTime by 11 hours (11 × 3600 × 1000 = 39,600,000 ms) puts it past
        // the ten-hour window, so the next call behaves like a first call again.
        context.getSharedPreferences("showFullAd", Context.MODE_PRIVATE).edit()
                .putLong("lastDisplayTime", System.currentTimeMillis() - 11L * 3600 * 1000).commit();
        assertFalse("past the window it starts again", AdDisplayLimiter.shouldShowFullAd(context));
        assertTrue(AdDisplayLimiter.shouldShowFullAd(context));
    }

    @Test
    public void batteryHistoryKeepsTheFirstReadingOfAnHour() {
        ScheduleTimes.saveTimeValue(context, 5, 10, 80);
        assertEquals(80, ScheduleTimes.readHistory(context, ScheduleTimes.keyForTime(5, 10)));
        // The same date 5 and hour 10 read -1 through keyForNowTime, so it must build a key
        // different from keyForTime's.
        assertEquals(-1, ScheduleTimes.readHistory(context, ScheduleTimes.keyForNowTime(5, 10)));
        ScheduleTimes.recordBatteryTime(context, 42);
        java.util.Calendar c = java.util.Calendar.getInstance();
        int minute = c.get(java.util.Calendar.MINUTE);
        // Expected filing rule: after minute 3 a reading goes to the next hour, so 14:07 is filed
        // under 15 while 14:02 stays under 14; adding to the Calendar also rolls the date at
        // 23:xx, which is why the date is read afterwards.
        if (minute > 3) c.add(java.util.Calendar.HOUR_OF_DAY, 1);
        assertEquals(42, ScheduleTimes.readHistory(context,
                ScheduleTimes.keyForNowTime(c.get(java.util.Calendar.DATE), c.get(java.util.Calendar.HOUR_OF_DAY))));
    }
}
