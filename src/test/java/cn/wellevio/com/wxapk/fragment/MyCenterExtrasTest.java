/*
 * Covers the My Center extras. Background choices are made in BjszActivity and then read by a
 * newly built MainActivity2. Page style and start page are persisted in shared preferences, and a
 * new main screen must follow them. The test also covers the rating dialog and the
 * NightModeManager singleton. Each check of a stored setting builds a fresh main screen, so the
 * setting is read at creation time rather than from the live instance.
 */
package cn.wellevio.com.wxapk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;

import androidutil.NightModeManager;
import app.wallpaper.WallpaperConfig;
import cn.wellevio.com.wxapk.BjszActivity;
import cn.wellevio.com.wxapk.MainActivity2;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.wallpaper.BrowseTest;
import wallserver.WallServer;
import cn.wellevio.com.wxapk.others.view.RatingStar;

/** J30: My Center's background, page style, start page, rating and night mode. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterExtrasTest {
    static {
        // Without it Robolectric's spinner reports every setSelection, even of the item already
        // selected, and My Center's start-page listener (which reselects) recurses forever.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * Gives each test a fresh folder, deleted afterwards, for the wall server's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs before each test and supplies the sticky battery broadcast and the external storage
     * directory the main screen reads.
     */
    @Before
    public void batteryBroadcast() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        ShadowEnvironment.addExternalDir("emulated/0");
    }

    /**
     * Returns the first view, depth first, that is an instance of type and, when text is not null,
     * whose text equals it. It returns null if no view matches. A non-null text requires type to
     * be a TextView kind, or the cast throws ClassCastException.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((android.widget.TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Throws ClassCastException when the background is not a plain colour drawable.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void backgroundColourChosenInBjszIsAppliedByTheMainScreen() {
        BjszActivity bjsz = Robolectric.buildActivity(BjszActivity.class).setup().get();
        ViewPager pager = bjsz.findViewById(R.id.view_pager);
        // The pager holds two pages, and page 1 holds the colour grid.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Idling lets the pager create the second page's views before grid_colors is looked up.
        ShadowLooper.idleMainLooper();
        ViewGroup grid = bjsz.findViewById(R.id.grid_colors);
        // Clicks the ninth cell, whose colour COLORS[8] must then appear on the main screen's
        // bottom bar.
        grid.getChildAt(8).performClick();

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertEquals(Color.parseColor(Bj2Fragment.COLORS[8]), color(main.findViewById(R.id.llBottom)));
    }

    @Test
    public void recommendedWallpaperBecomesTheMainBackground() throws Exception {
        File dir = tmp.newFolder();
        // BrowseTest's server serves the temporary folder. The copied PNG under media gives the
        // recommended wallpapers an image to download.
        WallServer server = BrowseTest.startServer(dir);
        new File(dir, "media").mkdirs();
        Files.copy(new File("stubs/wallserver/media/blue.png").toPath(), new File(dir, "media/a.png").toPath());
        try {
            BjszActivity bjsz = Robolectric.buildActivity(BjszActivity.class).setup().get();
            RecyclerView grid = bjsz.findViewById(R.id.rv_bj);
            // Waits for a full first page of PAGE_SIZE items. The grid is then measured and laid
            // out at exactly 1080 x 1920, so it has child views to click.
            BrowseTest.waitUntil(() -> grid.getAdapter().getItemCount() == Bj1Fragment.PAGE_SIZE);
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            grid.getChildAt(0).performClick();
            // The chosen image is saved to backgroundPath in the background. Waiting for a
            // non-empty file means the main screen built next can load it.
            BrowseTest.waitUntil(() -> new File(Bj1Fragment.backgroundPath()).length() > 0);

            MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
            assertTrue(main.findViewById(R.id.root).getBackground() instanceof BitmapDrawable);
        } finally {
            server.shutdown();
            // The background file lies outside the temporary folder, so it is deleted here to keep
            // later tests from starting with a picture background.
            new File(Bj1Fragment.backgroundPath()).delete();
        }
    }

    @Test
    public void styleAndStartPageAreStoredAndFollowed() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.ll_style).performClick();
        // button2 in the style dialog stores 1 under the ym key, shows layout1 and hides layout2.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertEquals(1, main.getSharedPreferences("ym", Context.MODE_PRIVATE).getInt("ym", 0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout2).getVisibility());

        Spinner spinner = main.findViewById(R.id.spinner);
        // Advancing the looper by one second lets the spinner's listener run and store 1 under the
        // 启动页 key. A new main screen then opens its view pager on page 1.
        spinner.setSelection(1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, main.getSharedPreferences("启动页", Context.MODE_PRIVATE).getInt("启动页", 0));
        MainActivity2 next = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertEquals(1, ((ViewPager) next.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void ratingCopiesAReviewAndALowRatingThanks() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.ll_rating).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Opening the rating row copies one of WallpaperConfig.reviews to the clipboard before the
        // dialog is shown.
        assertTrue(WallpaperConfig.reviews.contains(clipboard.getPrimaryClip().getItemAt(0).getText().toString()));
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((ViewGroup) find(decor, RatingStar.class, null)).getChildAt(2).performClick();
        // With the third star (child index 2) chosen on the line above, the rate button shows the
        // feedback toast.
        find(decor, android.widget.Button.class, main.getString(R.string.to_rate)).performClick();
        assertEquals(main.getString(R.string.fangkui), ShadowToast.getTextOfLatestToast());

        // With a package of this name installed, tapping the fifth star (child index 4) starts a
        // market details intent for this app, aimed at that package.
        PackageInfo market = new PackageInfo();
        market.packageName = "com.huawei.appmarket";
        shadowOf(main.getPackageManager()).installPackage(market);
        ((ViewGroup) find(decor, RatingStar.class, null)).getChildAt(4).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("com.huawei.appmarket", store.getPackage());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
    }

    @Test
    public void nightModeManagerKeepsOneInstance() {
        // After a state change, getInstance still returns the same object. Night mode is switched
        // back off at the end, so later tests start with it off.
        NightModeManager manager = NightModeManager.getInstance();
        manager.setNightMode(RuntimeEnvironment.getApplication(), true);
        assertSame(manager, NightModeManager.getInstance());
        assertTrue(NightModeManager.getInstance().isNightMode(RuntimeEnvironment.getApplication()));
        manager.setNightMode(RuntimeEnvironment.getApplication(), false);
    }
}
