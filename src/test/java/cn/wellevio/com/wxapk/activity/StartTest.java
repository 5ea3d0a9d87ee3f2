/*
 * Drives MediationSplashActivity through its launch paths. On a first install it shows the consent
 * dialog, whose link spans and agree and decline buttons are tested. On later launches it goes to
 * MainActivity2, either after a membership check against WallServer, or directly when offline or
 * when stored membership has not yet expired. setUp resets the SPUtil and PrivacyDialog singletons
 * so each test begins as a first install, and starts a fresh WallServer whose URL becomes
 * WallpaperConfig.baseUrl; tearDown stops it. nextStarted polls the main looper because the move
 * to MainActivity2 can wait on the server's answer and on delayed steps.
 */
package cn.wellevio.com.wxapk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import app.helper.PrivacyDialog;
import app.wallpaper.WallpaperConfig;
import cn.wellevio.com.wxapk.MainActivity2;
import cn.wellevio.com.wxapk.PrivacyActivity;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.UserAgreementActivity;
import cn.wellevio.com.wxapk.base.Application;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import wallserver.WallServer;

/** J1/J2: the launcher, its consent dialog and the ways on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private WallServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clearing the cached instances makes the next getInstance and dialog start afresh instead
        // of reusing ones from an earlier test.
        SPUtil.sSPUtil = null;
        PrivacyDialog.instance = null;
        // A device has its shared storage; all-files access is checked against it at launch.
        ShadowEnvironment.addExternalDir("emulated/0");
        server = new WallServer();
        WallpaperConfig.baseUrl = server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void firstLaunchAsksConsentAndAgreeLeadsToMainScreen() throws Exception {
        assertTrue(app instanceof Application);
        MediationSplashActivity splash = Robolectric.buildActivity(MediationSplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.privacy_policy_title),
                ((TextView) dialog.findViewById(R.id.txt_title_alert)).getText().toString());

        TextView links = dialog.findViewById(R.id.txt_url);
        // The policy text holds clickable spans; index 0 opens the user agreement and index 1 the
        // privacy policy, as the asserts below check.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[0].onClick(links);
        assertEquals(UserAgreementActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The second link is clicked only after 350 ms of real time have passed since the first.
        Thread.sleep(350);
        spans[1].onClick(links);
        assertEquals(PrivacyActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Agreeing must both start MainActivity2 and clear the first-install flag; the decline
        // test below shows the flag staying set.
        dialog.findViewById(R.id.btn_pos).performClick();
        assertEquals(MainActivity2.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(SPUtil.getInstance(app).isFirstInstall());
        assertTrue("ads are on for this channel", SPUtil.getInstance(app).isShowAd());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declineClosesWithoutConsent() {
        MediationSplashActivity splash = Robolectric.buildActivity(MediationSplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(SPUtil.getInstance(app).isFirstInstall());
    }

    @Test
    public void serverDownOnAgreeStillReachesMainScreen() throws Exception {
        // With the server already stopped, the network call made after agreeing fails, and the
        // flow must still reach MainActivity2.
        server.shutdown();
        Robolectric.buildActivity(MediationSplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals(MainActivity2.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(SPUtil.getInstance(app).isFirstInstall());
    }

    @Test
    public void laterLaunchAsksServerAndNonMemberGoesOnToMainScreen() {
        // Marking the install as not first skips the consent dialog; membership is stored as true
        // so the test can see the server's answer overwrite it.
        SPUtil.getInstance(app).setFirstInstall(false);
        SPUtil.getInstance(app).setMemberShip(true);
        MediationSplashActivity splash = Robolectric.buildActivity(MediationSplashActivity.class).setup().get();
        // Passes if no dialog was created at all or if the latest one is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity2.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse("the server answers not a member", SPUtil.getInstance(app).isMemberShip());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchOfAMemberBeforeExpiryKeepsTheStoredMembership() {
        SPUtil.getInstance(app).setFirstInstall(false);
        SPUtil.getInstance(app).setMemberShip(true);
        // Expiry one day ahead, written in the yyyy-MM-dd HH:mm:ss format that the stored value
        // uses.
        SPUtil.getInstance(app).setExpireTime(LocalDateTime.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        Robolectric.buildActivity(MediationSplashActivity.class).setup();
        assertEquals(MainActivity2.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue("no membership query was made", SPUtil.getInstance(app).isMemberShip());
    }

    @Test
    public void laterLaunchOfflineGoesStraightOn() {
        SPUtil.getInstance(app).setFirstInstall(false);
        // A null active network makes ConnectivityManager report no connection; the activity is
        // then read straight from the splash shadow after setup, without polling through
        // nextStarted.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MediationSplashActivity splash = Robolectric.buildActivity(MediationSplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
    }

    /** The next activity started, waiting for the server's answer and the app's delayed steps. */
    private Intent nextStarted() {
        // Up to 200 rounds. Each round advances the main looper by 100 ms of simulated time so
        // posted delays fire, then sleeps 25 ms of real time so the server thread can answer. The
        // worst case is 20 s simulated and about 5 s of sleep.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and falls through to the failure below.
                break;
            }
        }
        throw new AssertionError("no activity started");
    }
}
