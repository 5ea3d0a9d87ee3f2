/*
 * Junk is scanned once in onCreate and the list is kept. The button's first tap deletes exactly
 * those files, stores the freed bytes in SettingsManager, boosts, and swaps the click listener so
 * that a second tap only finishes. The caller gets RESULT_OK only if that first tap happened;
 * backing out before it leaves the activity's default result.
 */
package cn.wellevio.com.wxapk.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.fragment.JunkCleanerFragment;
import cn.wellevio.com.wxapk.fragment.PhoneBooster_Fragment;

import java.io.File;
import java.util.List;

import app.helper.BatteryUtil;
import app.notification.NotificationHelper;
import util.SettingsManager;

/**
 * One-tap optimize: shows the junk found, the background apps and the battery temperature, then
 * cleans the junk and stops the background apps together, and returns RESULT_OK.
 */
public class HomeOptimizeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cleaner_task);
        ((TextView) findViewById(R.id.tvTaskTitle)).setText(R.string.phone_optimize_title);
        // Found once here; deleteJunk works on this same list, so files that appear after the
        // screen opens are not cleaned by the tap.
        final List<File> junk = JunkCleanerFragment.findJunk(this);
        final TextView info = findViewById(R.id.tvTaskInfo);
        info.setText(getString(R.string.phone_optimize_info, BatteryUtil.formatSize(JunkCleanerFragment.sizeOf(junk)),
                PhoneBooster_Fragment.backgroundPackages(this).size(),
                NotificationHelper.formatTemperature(this, BatteryUtil.getBatteryTemperature(this))));
        final Button action = findViewById(R.id.btnTaskAction);
        action.setText(R.string.optimize);
        action.setOnClickListener(v -> {
            long freed = JunkCleanerFragment.deleteJunk(junk);
            SettingsManager.getInstance(this).setCleanedSize(freed);
            // The second format argument is whatever PhoneBooster_Fragment.boost returns, so the
            // boost runs while this message is being built.
            info.setText(getString(R.string.phone_optimized, BatteryUtil.formatSize(freed), PhoneBooster_Fragment.boost(this)));
            setResult(RESULT_OK);
            action.setText(R.string.done);
            action.setOnClickListener(done -> finish());
        });
    }
}
