/*
 * Covers the account screens against a WallServer started for each test. The cases are an SMS
 * login reached from OneKeyLoginActivity, an SMS code the server refuses, and a one-click login
 * followed by log-off in SecretCenterActivity. The screens call the server in the background and
 * post results to the main thread, so waitFor polls a condition while idling the main looper.
 * clickButton searches a dialog's view tree for a text view with a given label and clicks it.
 * setUp clears the SPUtil singleton so stored user data from one test is not read through a cached
 * instance in the next.
 */
package cn.wellevio.com.wxapk.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.wallpaper.WallpaperConfig;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.wallpaper.settings.SecretCenterActivity;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import wallserver.WallServer;

/** Login by SMS and by one click against the server replacement, then log off (J26). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private WallServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        SPUtil.sSPUtil = null;
        server = new WallServer();
        WallpaperConfig.baseUrl = server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Lets the app's background calls finish and runs what they post to the main thread. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 s, running pending main-thread work each round; the
        // assert fails the test once the deadline passes.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    static void clickButton(Dialog dialog, String text) {
        clickText(dialog.getWindow().getDecorView(), text);
    }

    private static boolean clickText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches. The
        // search is depth-first, and the first match is clicked and its performClick result
        // returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // No match in this subtree; the caller moves on to the next sibling.
        return false;
    }

    @Test
    public void smsLoginThroughTheLoginScreenStoresTheUser() throws Exception {
        Intent login = new Intent(context, OneKeyLoginActivity.class);
        OneKeyLoginActivity oneKey = Robolectric.buildActivity(OneKeyLoginActivity.class, login).setup().get();
        // The other-login link starts the SMS screen, and its intent is reused to build
        // MessageActivity so the result can be handed back to oneKey later.
        oneKey.findViewById(R.id.tv_other_login).performClick();
        Intent sms = shadowOf(oneKey).getNextStartedActivity();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, sms).setup().get();

        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("请先填写手机号或者获取验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("13812345678");
        TextView sendCode = activity.findViewById(R.id.btn_send_verify_code);
        sendCode.performClick();
        // Once the code is sent, the button becomes unclickable and shows a resend countdown;
        // waiting on clickability covers the server round trip.
        waitFor(() -> !sendCode.isClickable());
        assertTrue(sendCode.getText().toString().startsWith("重新发送 "));

        ((EditText) activity.findViewById(R.id.et_verify_code)).setText("123456");
        ((CheckBox) activity.findViewById(R.id.ck_protocol)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The stored user name is the phone number with its middle four digits masked: 13812345678
        // keeps 138 and 5678, giving 138****5678.
        assertEquals("138****5678", SPUtil.getInstance(context).getUserName());

        // Handing RESULT_OK back to the one-click screen makes it finish with RESULT_OK too,
        // passing the login up to its own caller.
        shadowOf(oneKey).receiveResult(sms, Activity.RESULT_OK, null);
        assertTrue(oneKey.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(oneKey).getResultCode());
    }

    @Test
    public void smsLoginWithAWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("13812345678");
        TextView sendCode = activity.findViewById(R.id.btn_send_verify_code);
        sendCode.performClick();
        waitFor(() -> !sendCode.isClickable());
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText("12");
        ((CheckBox) activity.findViewById(R.id.ck_protocol)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
        // A refused code ends in an AlertDialog instead of finishing the screen, and no token is
        // stored.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertFalse(activity.isFinishing());
        assertEquals("", SPUtil.getInstance(context).getToken());
    }

    @Test
    public void oneKeyLoginReturnsOkWithAUserThenLogOffClearsIt() throws Exception {
        OneKeyLoginActivity activity = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_one_key_login).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SPUtil sp = SPUtil.getInstance(context);
        // The user name and the non-empty token come from the server's one-click answer, which
        // also marks the user as not a member.
        assertEquals("用户1", sp.getUserName());
        assertFalse(sp.getToken().isEmpty());
        assertFalse(sp.isMemberShip());

        SecretCenterActivity center = Robolectric.buildActivity(SecretCenterActivity.class).setup().get();
        center.findViewById(R.id.ll_log_off).performClick();
        // The confirm button is found by the localized sure text. Clicking it clears the user id
        // and token, and sets RESULT_OK on the center screen.
        clickButton(ShadowDialog.getLatestDialog(), context.getString(R.string.sure));
        assertEquals("", sp.getUserId());
        assertEquals("", sp.getToken());
        assertEquals(Activity.RESULT_OK, shadowOf(center).getResultCode());

        // A fresh center screen, with nobody logged in now, answers the log-off tap with the
        // not-logged-in toast.
        SecretCenterActivity again = Robolectric.buildActivity(SecretCenterActivity.class).setup().get();
        again.findViewById(R.id.ll_log_off).performClick();
        assertEquals(context.getString(R.string.un_login), ShadowToast.getTextOfLatestToast());
    }
}
