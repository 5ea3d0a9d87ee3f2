/*
 * Shows one feature screen inside this activity, picked by a string code in the launching intent,
 * by placing the matching fragment in the linWrapper container. A missing or unrecognised code
 * shows a toast and closes the activity. The back key and the toolbar home button both just finish
 * it. A touch release, while the code equals the notifications-cleaner value, sets the static
 * notWaitJustRedirect flag and opens the system notification-listener settings screen.
 */
package cn.wellevio.com.wxapk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.fragment.BatterySaverFragment;
import cn.wellevio.com.wxapk.fragment.CPUCoolerFragment;
import cn.wellevio.com.wxapk.fragment.JunkCleanerFragment;
import cn.wellevio.com.wxapk.fragment.PhoneBooster_Fragment;

import com.norvilin.file2.manager.explorer.App.BaseActivity;

public class HomeWrapperActivity extends BaseActivity {
    /**
     * Set once in onCreate from the intent extra. It stays null if the extra is absent or reading
     * it throws, and onTouchEvent reads it again later.
     */
    private String requestStateCode;
    /**
     * Intent extra key; its value has to equal one of the code constants below for a fragment to
     * be shown.
     */
    public static final String REQUEST_ACTIVITY_CODE = "CODE_ACTIVITY";
    public static final String RUNTIME_MODE = "RUNTIME_MODE";

    public static final String COOLER_CODE = "COOLER";
    public static final String BOOSTER_CODE = "PHONEBOOSTER";
    public static final String BATTERY_SAVER_CODE = "BATTERYSAVER";
    public static final String JUNK_CLEANER_CODE = "JUNKCLEANER";
    public static final String NOTIFICATIONS_CLEANER_CODE = "NOTIFICATIONSCLEANER";

    /**
     * Static, so it is shared by every instance; this class only ever sets it to true, in
     * onTouchEvent, and never resets it.
     */
    public static boolean notWaitJustRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_wrapper);
        // Any exception from reading the intent is swallowed, leaving requestStateCode null, which
        // the switch below routes to the default branch.
        try {
            requestStateCode = getIntent().getStringExtra(REQUEST_ACTIVITY_CODE);
        } catch (Exception ignored) {

        }

        // One transaction serves all branches; each matching case replaces the container content
        // and commits it once, while the default branch never commits.
        FragmentTransaction featureFragment = getSupportFragmentManager().beginTransaction();


        // A missing code falls through to the default branch
        switch (requestStateCode != null ? requestStateCode : "") {
            case COOLER_CODE:
                featureFragment.replace(R.id.linWrapper, new CPUCoolerFragment());
                featureFragment.commit();
                break;
            case BATTERY_SAVER_CODE:
                featureFragment.replace(R.id.linWrapper, new BatterySaverFragment());
                featureFragment.commit();
                break;
            case BOOSTER_CODE:
                featureFragment.replace(R.id.linWrapper, new PhoneBooster_Fragment());
                featureFragment.commit();
                break;
            case JUNK_CLEANER_CODE:
                featureFragment.replace(R.id.linWrapper, new JunkCleanerFragment());
                featureFragment.commit();
                break;
            default:
                // With no fragment to show, the user gets a short toast and the activity closes
                // right away.
                Toast.makeText(this, "Wrong app query, try now!", Toast.LENGTH_SHORT).show();
                finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is consumed, closing the activity at once instead
        // of running the default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up/home button, treated the same as back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void redirectToSecureSettings() {
        String message = "You should allow this app to use notification control before using";

        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        Intent settingsIntent = new Intent();
        settingsIntent.setAction("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");

        // The settings screen is started in a new task.
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(settingsIntent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches not consumed by child views reach here, and each ACTION_UP shows the toast
        // and launches settings again.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (NOTIFICATIONS_CLEANER_CODE.equals(requestStateCode)) {
                notWaitJustRedirect = true;
                redirectToSecureSettings();
            }
        }
        return super.onTouchEvent(event);
    }
}
