package cn.wellevio.com.wxapk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.wallpaper.WallpaperConfig;
import wallserver.WallServer;

/**
 * The start command: starts the wallpaper server replacement, points WallpaperConfig.baseUrl at it
 * and runs the app as the manifest declares it (its Application and its launcher activity) under
 * Robolectric. It prints each screen shown with its visible texts and saves a PNG of it under
 * target/screens/; on the consent dialog it presses Agree, as a user would, and follows the app
 * to the screen it opens next.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final File OUT = new File("target/screens");

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The device's shared storage, which the launcher checks for all-files access.
        ShadowEnvironment.addExternalDir("emulated/0");
        WallServer server = new WallServer();
        WallpaperConfig.baseUrl = server.start();
        System.out.println("Server replacement: " + WallpaperConfig.baseUrl);
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            // A device always holds the sticky battery broadcast, which 首页 reads.
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80));
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity shown = open(launch);
            int step = 1;
            while (shown != null && step <= 3) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                boolean dialogShown = dialog != null && dialog.isShowing();
                report(step++, shown, dialogShown ? dialog : null);
                View agree = dialogShown ? dialog.findViewById(R.id.btn_pos) : null;
                if (agree != null) {
                    System.out.println("Pressing \"" + ((TextView) agree).getText() + "\"");
                    agree.performClick();
                }
                // A screen that neither asks for consent nor finishes is where the app has arrived.
                Intent next = nextStarted(app, agree != null || shown.isFinishing() ? 15000 : 2000);
                if (next == null) {
                    break;
                }
                shown = open(next);
            }
        } finally {
            server.shutdown();
        }
    }

    /** Creates the activity the intent names, as the system would, and lets it settle. */
    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(1500);
        return activity;
    }

    /** Runs the main looper (posted and delayed work) while the server answers on its own threads. */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static Intent nextStarted(android.app.Application app, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    return next;
                }
            }
            settle(100);
        }
        return null;
    }

    private static void report(int step, Activity activity, Dialog dialog) throws Exception {
        System.out.println();
        System.out.println("Screen " + step + ": " + activity.getClass().getName() + (dialog != null ? " with a dialog" : ""));
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        if (dialog != null) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        for (String text : texts) {
            System.out.println("  " + text);
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        OUT.mkdirs();
        File png = new File(OUT, "screen" + step + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
