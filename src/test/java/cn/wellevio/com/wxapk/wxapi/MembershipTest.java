/*
 * Robolectric tests of the membership screen, run against a WallServer started with no data
 * directory. The first test signs in through OneKeyLoginRequest, whose callback stores the token,
 * id and name in SPUtil. It then picks the month card and presses open. The server's payOrders
 * should then hold exactly one order, marked unpaid, and the stored membership flag should stay
 * false. The second test checks the logged-out paths: the profile click opens login, and the
 * protocol link opens a page whose WebView loads the protocol URL.
 */
package cn.wellevio.com.wxapk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.callback.membership.MemberShipQueryCallback;
import app.login.OneKeyLoginRequest;
import app.wallpaper.WallpaperConfig;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.MemberProtocolActivity;
import cn.wellevio.com.wxapk.activity.login.OneKeyLoginActivity;
import cn.wellevio.com.wxapk.bean.MemberShipBean;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import wallserver.WallServer;

/** The membership screen against the server replacement: WeChat is absent, so nobody pays (J27). */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
    private WallServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Drops the SPUtil singleton so each test gets a fresh instance rather than one holding an
        // earlier test's token.
        SPUtil.sSPUtil = null;
        server = new WallServer();
        // The app's requests go to whatever this static holds, so setting it points them at this
        // server.
        WallpaperConfig.baseUrl = server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Waits up to 10 s of real time. Each round runs whatever the main looper has due without
     * moving its clock, then sleeps 20 ms so server threads can answer.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void aPayAttemptCreatesAnUnpaidOrderAndLeavesTheUserANonMember() throws Exception {
        SPUtil sp = SPUtil.getInstance(context);
        new OneKeyLoginRequest().oneKeyLogin(context, "number-auth-token", new MemberShipQueryCallback() {
            @Override
            public void onMemberShipLoaded(String token, String userId, String userName, MemberShipBean bean) {
                sp.setToken(token);
                sp.setUserId(userId);
                sp.setUserName(userName);
            }

            @Override
            public void onMemberShipFailed(String msg) {
            }
        });
        // The token is empty until the success callback stores one, so a failed login makes this
        // wait time out.
        waitFor(() -> !sp.getToken().isEmpty());

        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        activity.findViewById(R.id.ll_month_card).performClick();
        activity.findViewById(R.id.btn_open_vip).performClick();
        // Once the order exists, a further 100 ms and an idle let the app's handling of the server
        // reply run before the member flag and finishing state are asserted.
        waitFor(() -> server.payOrders.size() == 1);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        Map<String, Object> order = server.payOrders.values().iterator().next();
        assertEquals(480, order.get("total"));
        assertEquals(1, order.get("memberType"));
        assertEquals(false, order.get("paid"));
        assertFalse(sp.isMemberShip());
        assertFalse(activity.isFinishing());

        // Backing out returns requestCode107 as the result and leaves membership unchanged.
        activity.onBackPressed();
        assertEquals(WallpaperConfig.requestCode107, shadowOf(activity).getResultCode());
        assertFalse(sp.isMemberShip());
    }

    @Test
    public void loggedOutTheProfileOpensLoginAndTheProtocolOpensItsPage() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        activity.findViewById(R.id.ll_profile).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), login.getComponent().getClassName());

        activity.findViewById(R.id.tv_member_protocol).performClick();
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        MemberProtocolActivity page = Robolectric.buildActivity(MemberProtocolActivity.class, protocol).setup().get();
        WebView web = page.findViewById(R.id.wv_member_protocol);
        // The page must load exactly the URL held in the member_protocol_url string resource.
        assertEquals(context.getString(R.string.member_protocol_url), shadowOf(web).getLastLoadedUrl());
    }
}
