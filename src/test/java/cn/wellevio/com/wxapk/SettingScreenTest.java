/*
 * Reaches SettingActivity the way a user would, from the main screen's settings button, then
 * checks that two of its rows write through to SettingsManager and update their own widgets. Each
 * flag is read before its click, so the test holds whatever value it starts from.
 */
package cn.wellevio.com.wxapk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import util.SettingsManager;

/** The main screen's settings button and the cleaner settings it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {
    static {
        // Without it Robolectric's spinner reports every setSelection, even of the item already
        // selected, and My Center's start-page listener (which reselects) recurses forever.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }


    @Test
    public void settingsButtonOpensTheScreenWhoseRowsFlipTheirFlags() {
        // The sticky battery broadcast and shared storage are set up first, as in MainScreenTest,
        // because MainActivity2 needs both to be built.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        ShadowEnvironment.addExternalDir("emulated/0");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.setting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is passed to buildActivity, so the settings screen starts with
        // exactly what the main screen sent.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        boolean before = SettingsManager.getInstance(settings).isKillAppEnabled();
        settings.findViewById(R.id.lrKillApp).performClick();
        // Both the stored flag and the switch must change, showing that one row click updates the
        // prefs and the visible switch together.
        assertEquals(!before, SettingsManager.getInstance(settings).isKillAppEnabled());
        assertEquals(!before, ((SwitchCompat) settings.findViewById(R.id.swKillApp)).isChecked());
        boolean celsius = SettingsManager.getInstance(settings).isCelsius();
        settings.findViewById(R.id.lrTemperture).performClick();
        assertEquals(!celsius, SettingsManager.getInstance(settings).isCelsius());
        // After the flip the description names the new unit: Fahrenheit when Celsius had been on,
        // Celsius otherwise.
        assertEquals(settings.getString(celsius ? R.string.fahrenheit : R.string.celsius),
                ((TextView) settings.findViewById(R.id.tvTempertureDes)).getText().toString());
    }
}
