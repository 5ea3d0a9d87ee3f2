/*
 * Exercises the rows of the other-settings screen under Robolectric: the role picker round trip,
 * cache clearing, and the rows that open other screens or log out. Started activities are popped
 * from the shadow activity queue. Activity results are fed back with receiveResult, and stored
 * choices are read back through SPUtil.
 */
package cn.wellevio.com.wxapk.activity.wallpaper.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.wellevio.com.wxapk.AboutActivity;
import cn.wellevio.com.wxapk.PrivacyActivity;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.common.RoleActivity;
import cn.wellevio.com.wxapk.others.utils.SPUtil;

/** J29: the rows of other settings. */
@RunWith(RobolectricTestRunner.class)
public class OtherSettingTest {

    /**
     * Pops the next activity recorded as started by the given activity and returns its class name.
     * It throws NullPointerException when nothing was started.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals text, and clicks it. If
     * that click reports false, the search goes on through later siblings. It returns false when
     * no matching view accepted the click.
     */
    private static boolean clickText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void roleChoiceIsStoredAndShown() {
        OtherSettingActivity settings = Robolectric.buildActivity(OtherSettingActivity.class).setup().get();
        // The favourite row starts the role screen with a Tag extra of 1. The default of -1 makes
        // a missing extra fail the check.
        settings.findViewById(R.id.ll_favorite).performClick();
        Intent roleIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(1, roleIntent.getIntExtra("Tag", -1));

        // The role screen is built from the very intent the settings screen sent, so it receives
        // Tag 1.
        RoleActivity role = Robolectric.buildActivity(RoleActivity.class, roleIntent).setup().get();
        // Picking girl and then the older age band makes the screen return RESULT_OK with sex 1
        // and store both choices in SPUtil. The default of 2 in getIntExtra makes a missing extra
        // fail the check.
        role.findViewById(R.id.ll_girl).performClick();
        role.findViewById(R.id.ll_big_age).performClick();
        ShadowActivity shadowRole = shadowOf(role);
        assertEquals(Activity.RESULT_OK, shadowRole.getResultCode());
        assertEquals(1, shadowRole.getResultIntent().getIntExtra("sex", 2));
        assertEquals(1, SPUtil.getInstance(role).getSex());
        assertEquals(1, SPUtil.getInstance(role).getRoleAge());

        // Delivers the role result back to settings as onActivityResult would, so the sex label
        // updates in place. The age label is checked on a fresh instance instead, which reads the
        // stored value when it is created.
        shadowOf(settings).receiveResult(roleIntent, Activity.RESULT_OK, shadowRole.getResultIntent());
        assertEquals(settings.getString(R.string.sex_1), ((TextView) settings.findViewById(R.id.tv_favorite_sex)).getText().toString());
        OtherSettingActivity again = Robolectric.buildActivity(OtherSettingActivity.class).setup().get();
        assertEquals(settings.getString(R.string.age_1), ((TextView) again.findViewById(R.id.tv_favorite_age)).getText().toString());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // Puts a 4096-byte file in the cache directory before the screen opens, so the size shown
        // at start ends in KB.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin"))) {
            out.write(new byte[4096]);
        }
        OtherSettingActivity settings = Robolectric.buildActivity(OtherSettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.tv_cacheSize);
        assertTrue(size.getText().toString().endsWith("KB"));
        // The delete row empties the cache, sets the label to "0.0B" and shows the success toast.
        // Afterwards the directory may list as null or as empty, so both cases pass.
        settings.findViewById(R.id.ll_deleteCache).performClick();
        assertEquals("0.0B", size.getText().toString());
        assertEquals(settings.getString(R.string.deleSuccess), ShadowToast.getTextOfLatestToast());
        String[] left = settings.getCacheDir().list();
        assertTrue(left == null || left.length == 0);
    }

    @Test
    public void rowsOpenTheirScreensAndLogoutClearsTheUser() {
        // A user id and token are stored first, so the logout at the end has a user to clear.
        SPUtil.getInstance(RuntimeEnvironment.getApplication()).setUserId("7");
        SPUtil.getInstance(RuntimeEnvironment.getApplication()).setToken("t");
        OtherSettingActivity settings = Robolectric.buildActivity(OtherSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_about).performClick();
        assertEquals(AboutActivity.class.getName(), next(settings));
        settings.findViewById(R.id.ll_privacy).performClick();
        assertEquals(PrivacyActivity.class.getName(), next(settings));
        settings.findViewById(R.id.ll_security_center).performClick();
        assertEquals(SecretCenterActivity.class.getName(), next(settings));
        // Share starts a chooser rather than a named screen, so the action is compared instead of
        // a class name.
        settings.findViewById(R.id.ll_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());

        // The about screen shows the application label as loaded from the package manager.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getApplicationInfo().loadLabel(about.getPackageManager()).toString(),
                ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());

        // Logout asks for confirmation in a dialog, and clickText presses its sure button by text.
        // After that, the stored user id reads as empty, RESULT_OK is set and the screen is
        // finishing.
        settings.findViewById(R.id.ll_exit).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.sure));
        assertEquals("", SPUtil.getInstance(settings).getUserId());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }
}
