/*
 * Opens the discovery page of the main screen and checks that three buttons each start their
 * catalog screen. The test clicks card3, idles the main looper so the page switch finishes, then
 * compares each started activity with the class at the same index.
 */
package cn.wellevio.com.wxapk.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import cn.wellevio.com.wxapk.MainActivity2;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.wallpaper.ImageWallActivity;
import cn.wellevio.com.wxapk.activity.wallpaper.ParallaxWallActivity;
import cn.wellevio.com.wxapk.activity.wallpaper.VideoWallActivity;

/** J14: page 发现 of the main screen opens the three catalogs. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    @Test
    public void discoveryPageOpensTheCatalogs() {
        // A device always holds the sticky battery broadcast, which 首页 reads.
        org.robolectric.RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED));
        // Registers an external storage directory before the main screen is created, alongside the
        // sticky battery broadcast.
        ShadowEnvironment.addExternalDir("emulated/0");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.card3).performClick();
        // Runs the work the page switch posted to the main looper before the buttons are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        int[] ids = {R.id.dtbz, R.id.bzdq, R.id.scbz};
        Class<?>[] screens = {VideoWallActivity.class, ImageWallActivity.class, ParallaxWallActivity.class};
        // ids and screens are parallel arrays. getNextStartedActivity pops the queue, so each
        // check sees only the activity its own click started.
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
