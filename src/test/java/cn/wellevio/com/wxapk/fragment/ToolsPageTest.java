/*
 * Robolectric tests that host the tools page fragment in a bare activity, then follow its clicks
 * into the tool list screen and the font size screen. hostWithStyle stores a page style under "ym"
 * before the fragment is added, and each test asserts which of the two layouts is visible for that
 * value. Clicks are checked through the intents the shadow activity records, which are taken off
 * one at a time in the order they were started. The font test switches the WRITE_SETTINGS app-op
 * between errored and allowed to check that the system font scale changes only once the permission
 * is held.
 */
package cn.wellevio.com.wxapk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.wellevio.com.wxapk.FontSizeActivity;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.ToolsActivity;
import cn.wellevio.com.wxapk.activity.AppManagerActivity;

/** J13: the 功能 page, its tool lists and the font size screen. */
@RunWith(RobolectricTestRunner.class)
public class ToolsPageTest {

    /**
     * Hosts the page with a given style: ym 2 shows layout2 and hides layout1, and ym 1 does the
     * reverse.
     */
    private AppCompatActivity hostWithStyle(int ym) {
        // commit() rather than apply() writes the value before the fragment exists, so the page is
        // built from the new style and not a stale one.
        RuntimeEnvironment.getApplication().getSharedPreferences("ym", Context.MODE_PRIVATE).edit().putInt("ym", ym).commit();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found as soon as this
        // method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Home2Fragment()).commitNow();
        return host;
    }

    /**
     * Checks the children of the flow in order and returns the first whose R.id.chip text equals
     * name exactly. Every child must contain that view. If nothing matches, the test fails with a
     * message naming the chip instead of getting null back.
     */
    private static TextView chip(ViewGroup flow, String name) {
        for (int i = 0; i < flow.getChildCount(); i++) {
            TextView chip = flow.getChildAt(i).findViewById(R.id.chip);
            if (name.contentEquals(chip.getText())) {
                return chip;
            }
        }
        throw new AssertionError("no chip " + name);
    }

    @Test
    public void chipsAndCardsOpenWhatTheyName() {
        AppCompatActivity host = hostWithStyle(2);
        assertEquals(View.VISIBLE, host.findViewById(R.id.layout2).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.layout1).getVisibility());

        chip(host.findViewById(R.id.flow2), "应用管理(Apk提取)").performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so the card click below
        // is checked against its own intent.
        assertEquals(AppManagerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        host.findViewById(R.id.tools8).performClick();
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(ToolsActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("系统工具", list.getStringExtra("标题"));

        // The list screen is built from the same intent the card sent, so it receives the title
        // extra just as it would in the app.
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class, list).setup().get();
        ViewGroup flow = tools.findViewById(R.id.tools_flow);
        // One chip per comma-separated name in Home2Fragment.mData2; for example, a string of five
        // names gives five children.
        assertEquals(Home2Fragment.mData2.split(",").length, flow.getChildCount());
        chip(flow, "系统字体大小调节").performClick();
        assertEquals(FontSizeActivity.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
        chip(flow, "屏幕坏点检测").performClick();
        // A tool with no screen starts nothing and shows a toast instead, so the queue of started
        // activities stays empty.
        assertNull(shadowOf(tools).getNextStartedActivity());
        assertEquals("屏幕坏点检测 不在此版本中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageStyleOneShowsTheCategoryCards() {
        AppCompatActivity host = hostWithStyle(1);
        assertEquals(View.VISIBLE, host.findViewById(R.id.layout1).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.layout2).getVisibility());
    }

    @Test
    public void fontSizeWritesTheChosenScaleOnlyWithPermission() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Errored mode for this uid and package makes the screen treat write-settings as denied.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        FontSizeActivity denied = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        // b4 picks a scale and button2 applies it; 1.15f, checked later, is the scale b4 picks.
        denied.findViewById(R.id.b4).performClick();
        denied.findViewById(R.id.button2).performClick();
        // The default of 1f means the check holds both when nothing was stored and when another
        // value was stored.
        assertFalse(Settings.System.getFloat(context.getContentResolver(), Settings.System.FONT_SCALE, 1f) == 1.15f);
        assertEquals(View.VISIBLE, denied.findViewById(R.id.qx_card).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The card asks through the system settings screen; granting it there hides the card.
        denied.findViewById(R.id.qx).performClick();
        // Runs the work the click posted before the started activity is read.
        ShadowLooper.idleMainLooper();
        Intent ask = shadowOf(denied).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.getAction());
        // The app-op is allowed before the result arrives, and the result is CANCELED. So the card
        // can only hide because the screen checks the app-op again, not because of the result
        // code.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(denied).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, denied.findViewById(R.id.qx_card).getVisibility());

        // A screen created after the permission is allowed starts with the card hidden.
        FontSizeActivity activity = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.qx_card).getVisibility());
        activity.findViewById(R.id.b4).performClick();
        activity.findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper();
        // A delta of 0f requires exact float equality.
        assertEquals(1.15f, Settings.System.getFloat(context.getContentResolver(), Settings.System.FONT_SCALE), 0f);
        activity.findViewById(R.id.button1).performClick();
        // Checked without idling the looper, so button1's reset to 1f is written inside the click
        // itself.
        assertEquals(1f, Settings.System.getFloat(context.getContentResolver(), Settings.System.FONT_SCALE), 0f);
        // Reopened, the screen starts from the stored scale, so applying without a new choice keeps it.
        Settings.System.putFloat(context.getContentResolver(), Settings.System.FONT_SCALE, 0.85f);
        FontSizeActivity reopened = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        reopened.findViewById(R.id.button2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0.85f, Settings.System.getFloat(context.getContentResolver(), Settings.System.FONT_SCALE), 0f);
    }
}
