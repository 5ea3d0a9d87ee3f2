/*
 * Checks MyFeedBackActivity against WallServer. Sending with empty content shows the refusal toast
 * and keeps the screen open. A filled form is posted to the server, after which the activity
 * finishes and shows the success toast. Each test starts its own WallServer, points
 * WallpaperConfig.baseUrl at it and stops it afterwards.
 */
package cn.wellevio.com.wxapk.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.Map;

import app.wallpaper.WallpaperConfig;
import cn.wellevio.com.wxapk.R;
import wallserver.WallServer;

/** Feedback reaches the server replacement; empty content is refused (J28). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private WallServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = new WallServer();
        WallpaperConfig.baseUrl = server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void feedbackReachesTheServerAndEmptyContentIsRefused() throws Exception {
        MyFeedBackActivity activity = Robolectric.buildActivity(MyFeedBackActivity.class).setup().get();
        activity.findViewById(R.id.bt_feedback).performClick();
        assertEquals(context.getString(R.string.content_is_not_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_content)).setText("安装包打不开");
        ((EditText) activity.findViewById(R.id.et_back_phone)).setText("13812345678");
        activity.findViewById(R.id.bt_feedback).performClick();
        // The post completes off the main thread. The loop alternates idling the main looper,
        // which runs the posted callbacks, with a 20 ms sleep until the activity finishes, and
        // fails after 10 s.
        long end = System.currentTimeMillis() + 10_000;
        while (!activity.isFinishing()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // server.feedback holds one map per received submission; a single entry shows the empty
        // attempt never reached the server.
        assertEquals(1, server.feedback.size());
        Map<String, Object> entry = server.feedback.get(0);
        assertEquals("安装包打不开", entry.get("content"));
        // The phone-number field is sent under the email key.
        assertEquals("13812345678", entry.get("email"));
        // The locale is sent as the default Locale's toString text.
        assertEquals(String.valueOf(Locale.getDefault()), entry.get("local"));
        assertEquals(context.getString(R.string.feedBackSuccess), ShadowToast.getTextOfLatestToast());
    }
}
