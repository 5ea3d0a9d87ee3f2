/*
 * Robolectric tests for the cleaner cards on the home screen MainActivity2. cardOpens clicks a
 * card and returns the intent it starts, always HomeWrapperActivity; each test builds that page
 * and presses its action button. Junk clean and optimize remove planted cache and temporary files
 * and report their size, boost stops another installed package, and the battery saver runs
 * UApplyingActivity, which lowers brightness, turns off auto sync and opens Black_Battery_Saver.
 * The battery tests set the WRITE_SETTINGS app-op through AppOpsManager to decide whether the
 * settings screen must be asked for first.
 */
package cn.wellevio.com.wxapk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.wellevio.com.wxapk.MainActivity2;
import cn.wellevio.com.wxapk.R;
import util.SettingsManager;

/** J11: the cleaner cards on 首页, their pages and result screens. */
@RunWith(RobolectricTestRunner.class)
public class CleanerTest {

    /**
     * Files are filled with zero bytes; only the length counts, since the cleaners report sizes.
     */
    private static File plant(File dir, String name, int bytes) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static Intent cardOpens(int card) {
        // Robolectric has no battery broadcast of its own; the home page reads the sticky one.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300));
        // Registers an external storage directory before the home screen starts, so it can read
        // storage.
        ShadowEnvironment.addExternalDir("emulated/0");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Drops anything the home screen started during setup, so the next started intent is the
        // card's.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(card).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeWrapperActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void junkCleanFindsSizesAndDeletesThePlantedFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Intent page = cardOpens(R.id.cardJunkClean);
        // The page code tells HomeWrapperActivity which cleaner to show.
        assertEquals("JUNKCLEANER", page.getStringExtra("CODE_ACTIVITY"));
        // Only the planted files: drop what the main screen itself cached (the http cache journal).
        FileUtils.cleanDirectory(app.getCacheDir());
        FileUtils.cleanDirectory(app.getExternalCacheDir());
        // Two 1024-byte files in the cache and external files dirs make the expected 2 files and 2
        // KB; the 100-byte notes.txt in the files dir must be neither counted nor deleted.
        File cache = plant(new File(app.getCacheDir(), "img"), "thumb.bin", 1024);
        File temp = plant(app.getExternalFilesDir(null), "upload.tmp", 1024);
        File kept = plant(app.getFilesDir(), "notes.txt", 100);
        HomeWrapperActivity wrapper = Robolectric.buildActivity(HomeWrapperActivity.class, page).setup().get();
        assertEquals("发现 2 个缓存和临时文件，共 2 KB", ((TextView) wrapper.findViewById(R.id.tvTaskInfo)).getText().toString());

        wrapper.findViewById(R.id.btnTaskAction).performClick();
        assertFalse(cache.exists());
        assertFalse(temp.exists());
        assertTrue(kept.exists());
        // The 2048 deleted bytes are expected in SettingsManager's running total.
        assertEquals(2048, SettingsManager.getInstance(app).getCleanedSize());
        Intent result = shadowOf(wrapper).getNextStartedActivity();
        assertEquals(TrashCleanResultActivity.class.getName(), result.getComponent().getClassName());
        TrashCleanResultActivity done = Robolectric.buildActivity(TrashCleanResultActivity.class, result).setup().get();
        assertEquals("已清理 2 KB", ((TextView) done.findViewById(R.id.tv_optimized_info)).getText().toString());
        // Three seconds of looper time let the result screen switch its button text and finish
        // itself.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.done), ((TextView) done.findViewById(R.id.tvOptimize)).getText().toString());
        assertTrue(done.isFinishing());
        // A fresh result screen is built because the first one is already finishing; its lrBoost
        // entry opens the phone boost page.
        TrashCleanResultActivity again = Robolectric.buildActivity(TrashCleanResultActivity.class, result).setup().get();
        again.findViewById(R.id.lrBoost).performClick();
        assertEquals(PhoneBoostActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optimizeCleansAndReportsOk() throws Exception {
        // 2048 bytes is expected to read as "2 KB" in the finished text.
        File cache = plant(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin", 2048);
        HomeOptimizeActivity optimize = Robolectric.buildActivity(HomeOptimizeActivity.class).setup().get();
        optimize.findViewById(R.id.btnTaskAction).performClick();
        assertFalse(cache.exists());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(optimize).getResultCode());
        assertTrue(((TextView) optimize.findViewById(R.id.tvTaskInfo)).getText().toString().startsWith("优化完成：清理 2 KB"));
    }

    @Test
    public void boostStopsTheBackgroundApps() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.chat";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        // One other installed package; the shadow ActivityManager records the last package asked
        // to stop in the background, and the report counts 1 app.
        shadowOf(app.getPackageManager()).installPackage(other);

        Intent page = cardOpens(R.id.cardPhoneBoost);
        HomeWrapperActivity wrapper = Robolectric.buildActivity(HomeWrapperActivity.class, page).setup().get();
        wrapper.findViewById(R.id.btnTaskAction).performClick();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.chat", shadowOf(manager).getBackgroundPackage());
        assertTrue(((TextView) wrapper.findViewById(R.id.tvTaskInfo)).getText().toString().startsWith("加速完成：关闭后台应用 1 个"));
    }

    @Test
    public void batterySaverAppliesTheSavingsThenShowsTheDarkScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // WRITE_SETTINGS is allowed, and brightness 200 with auto sync on make the saver's changes
        // visible in the asserts below.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        ContentResolver.setMasterSyncAutomatically(true);

        Intent page = cardOpens(R.id.cardBatterySaver);
        HomeWrapperActivity wrapper = Robolectric.buildActivity(HomeWrapperActivity.class, page).setup().get();
        wrapper.findViewById(R.id.btnTaskAction).performClick();
        Intent applying = shadowOf(wrapper).getNextStartedActivity();
        assertEquals(UApplyingActivity.class.getName(), applying.getComponent().getClassName());

        UApplyingActivity activity = Robolectric.buildActivity(UApplyingActivity.class, applying).setup().get();
        // Ten seconds of looper time let the progress reach 100% and the dark screen start.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("100%", ((TextView) activity.findViewById(R.id.completion)).getText().toString());
        assertEquals(Black_Battery_Saver.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Expected result: brightness 20 in manual mode and master auto sync off.
        assertEquals(20, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertFalse(ContentResolver.getMasterSyncAutomatically());
    }

    @Test
    public void batterySaverWithoutBluetoothAsksForWriteSettingsThenShowsTheDarkScreenOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // No Bluetooth and WRITE_SETTINGS refused: the activity is expected to ask through the
        // manage-write-settings screen instead of applying.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityController<UApplyingActivity> controller = Robolectric.buildActivity(UApplyingActivity.class).setup();
        UApplyingActivity activity = controller.get();
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.getAction());

        // Stopping mimics leaving for the settings screen; the permission is granted before the
        // result comes back and the activity resumes.
        controller.pause().stop();
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(ask, android.app.Activity.RESULT_OK, null);
        controller.restart().resume();
        assertEquals(Black_Battery_Saver.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // No second start may follow, so the result and the resume together open the dark screen
        // only once.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(20, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }
}
