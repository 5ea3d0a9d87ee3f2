/*
 * Robolectric tests of MainActivity2 against a local WallServer whose URL replaces
 * WallpaperConfig.baseUrl, so server-backed parts such as the new-apps badge get fixed answers.
 * setUp resets the SPUtil singleton and prepares shared storage and a battery broadcast before
 * each test builds a fresh activity. The tests click views and read the next started activity from
 * the shadow, and waitFor pumps the main looper while the server and background work answer.
 */
package cn.wellevio.com.wxapk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import com.norvilin.file2.manager.explorer.App.activity.DisplayImageActivity;
import com.norvilin.file2.manager.explorer.App.activity.MySearchActivity;
import com.norvilin.file2.manager.explorer.App.activity.ZipActivity;
import com.norvilin.file2.manager.explorer.event.CopyMoveEvent;
import com.norvilin.file2.manager.explorer.utils.Constant;
import com.norvilin.file2.manager.explorer.utils.RxBus;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.wallpaper.WallpaperConfig;
import cn.wellevio.com.wxapk.activity.OtherNewAppActivity;
import cn.wellevio.com.wxapk.activity.StepShowActivity;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import wallserver.WallServer;

/** J3: the main screen's bottom bar, top bar buttons, new-apps badge and My Center choices. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One server per test, started in setUp and shut down in tearDown, so no test sees another's
     * requests.
     */
    private WallServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clearing the cached SPUtil instance makes getInstance build a new one, so values cached
        // by an earlier test in the same JVM do not carry over.
        SPUtil.sSPUtil = null;
        // Registers emulated shared storage so the home page and the recent-files strip have an
        // external storage directory to read.
        ShadowEnvironment.addExternalDir("emulated/0");
        // A device always holds the sticky battery broadcast, which 首页 reads.
        app.sendStickyBroadcast(new android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED));
        // start returns the server's base URL, and the app's wallpaper and new-apps requests are
        // sent there instead of the real service.
        server = new WallServer();
        WallpaperConfig.baseUrl = server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void bottomBarSwitchesPages() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        View[] cards = {main.card1, main.card2, main.card3, main.card4};
        TextView[] labels = {main.tvHome, main.tvGongNeng, main.tvLike, main.tvMyCenter};
        // Clicking from the last card down to the first makes every click move the pager, because
        // the activity opens on page 0 and a first click on card1 would check a page already
        // current.
        for (int i = 3; i >= 0; i--) {
            cards[i].performClick();
            // Page changes and colour updates posted to the main looper run here, before the
            // checks read them.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, main.viewPager.getCurrentItem());
            assertEquals(Color.WHITE, labels[i].getCurrentTextColor());
            // The top bar hides only on the fourth page, My Center, and stays visible on the other
            // three.
            assertEquals(i == 3 ? View.GONE : View.VISIBLE, main.topLayout.getVisibility());
        }
        assertEquals("我的", main.viewPager.getAdapter().getPageTitle(3));
    }

    @Test
    public void newAppsBadgeCountsTheServersAppsNotYetSeen() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        TextView badge = main.findViewById(R.id.tv_new_app_count);
        // The badge appears only after the server's app list arrives; "2" means the server lists
        // two apps this fresh install has not yet recorded as seen.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        main.reNewApp.performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherNewAppActivity.class.getName(), list.getComponent().getClassName());
        // Opening the list records both app ids as seen in SPUtil, which is what keeps the badge
        // hidden on the next launch.
        assertEquals(2, SPUtil.getInstance(app).getNewAppIds().size());
        OtherNewAppActivity screen = Robolectric.buildActivity(OtherNewAppActivity.class, list).setup().get();
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_new_app)).getAdapter().getItemCount());

        MainActivity2 again = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // A condition that never holds makes waitFor run all 100 rounds, so the second activity
        // has every chance to load and show a badge before it is checked to stay invisible.
        waitFor(() -> false);
        assertEquals("all seen", View.INVISIBLE, again.findViewById(R.id.tv_new_app_count).getVisibility());
    }

    @Test
    public void helpSettingsAndSearchOpenTheirScreens() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.help.performClick();
        assertEquals(StepShowActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.setting.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.search.performClick();
        assertEquals(MySearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startPageAndColourChosenInMyCenterTakeEffect() {
        // These prefs files and keys are the ones My Center writes; start page 1 must open the
        // second tab with its label white, and the colour string must become the bottom bar's
        // background.
        app.getSharedPreferences("启动页", Context.MODE_PRIVATE).edit().putInt("启动页", 1).commit();
        app.getSharedPreferences("背景色", Context.MODE_PRIVATE).edit().putString("背景色", "#FF0000").commit();
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(Color.WHITE, main.tvGongNeng.getCurrentTextColor());
        assertEquals(Color.RED, ((ColorDrawable) main.llBottom.getBackground()).getColor());
    }

    /**
     * Marks the manage-external-storage app-op as allowed for this uid, which the home page's file
     * features check before acting.
     */
    private void allowAllFilesAccess() {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @Test
    public void fileShortcutOnTheHomePageOpensItsScreen() {
        allowAllFilesAccess();
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.btn_zip).performClick();
        assertEquals(ZipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recentStripShowsThisWeeksFilesOpensThemAndTakesCopiedOnes() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File today = new File(dir, "today.png");
        File old = new File(dir, "old.png");
        Files.write(today.toPath(), new byte[]{1});
        Files.write(old.toPath(), new byte[]{1});
        // Backdates this file by 30 days, so only today.png falls inside the week the strip keeps
        // and the adapter holds one item.
        old.setLastModified(System.currentTimeMillis() - 30L * 24 * 3600 * 1000);
        allowAllFilesAccess();
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        waitFor(() -> main.rvRecent.getVisibility() == View.VISIBLE);
        assertEquals(1, main.rvRecent.getAdapter().getItemCount());
        // A RecyclerView outside a real window has no laid-out children; measuring and laying it
        // out at 1080 by 400 px creates the view holder the click needs.
        main.rvRecent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        main.rvRecent.layout(0, 0, 1080, 400);
        main.rvRecent.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DisplayImageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The clicked file reaches DisplayImageActivity through the static
        // Constant.displayImageList, so the test reads it there.
        assertEquals(today.getPath(), Constant.displayImageList.get(0).getFilePath());

        File copied = new File(dir, "copied.mp4");
        Files.write(copied.toPath(), new byte[]{1});
        // Posting a CopyMoveEvent on the RxBus stands for a finished copy; the strip adds the
        // copied file and must place it first, ahead of today.png.
        RxBus.getInstance().post(new CopyMoveEvent(new ArrayList<>(List.of(copied)), new ArrayList<>()));
        waitFor(() -> main.rvRecent.getAdapter().getItemCount() == 2);
        assertEquals(copied.getPath(), main.recentList.get(0).getFilePath());
    }

    /** Runs the main looper until the condition holds or about three seconds have passed. */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // Each round runs 50ms of looper time and then sleeps 30ms of real time so other threads,
        // such as the server's, can progress; 100 rounds give about three seconds, and an
        // interrupt ends the wait early without failing.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
