/*
 * Runs a settings screen where six of the nine rows flip a boolean held by SettingsManager and set
 * the matching SwitchCompat to the new value. onCreate assigns activity, then initViews finds the
 * rows and switches, then loadSettings fills the switches from stored values. onResume fills in
 * the quiet-hours text. Turning notifications on or off, and changing the temperature unit, both
 * send an "update_notification_enable" broadcast through the activity. A RESULT_OK result for
 * request 230 replaces this screen with HomeOptimizeActivity.
 */
package cn.wellevio.com.wxapk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import cn.wellevio.com.wxapk.R;

import util.SettingsManager;
import cn.wellevio.com.wxapk.activity.HomeOptimizeActivity;

/**
 * Each row flips a flag stored in SettingsManager, then sets its switch to match. The switches
 * only show state and never drive it.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The switch fields are found in initViews and stay null until onCreate runs it, so
     * loadSettings and onClick depend on that order.
     */
    SwitchCompat batteryFullSwitch;
    SwitchCompat boostSwitch;
    SwitchCompat coolDownSwitch;
    /**
     * Shows the quiet-hours range and is filled in onResume, not in loadSettings.
     */
    TextView dndDescText;
    /**
     * Always this activity, assigned in onCreate. It is null before that.
     */
    Activity activity;
    SwitchCompat enableNotificationSwitch;
    SwitchCompat killAppSwitch;
    SwitchCompat lowPowerSwitch;
    SwitchCompat tempSwitch;
    /**
     * Names the current unit with the celsius or fahrenheit string and is always changed together
     * with tempSwitch.
     */
    TextView tempDescText;

    /**
     * Reached only through the lambda that onCreate sets on ivBackPress.
     */
    private void onBackButtonClick(View v) {
        onBackPressed();
    }

    /**
     * Needs the views from initViews. Every switch is set from the stored value, not from saved
     * view state.
     */
    public void loadSettings() {
        // Each line fetches SettingsManager again with this.activity, so activity must already be
        // set when this runs.
        this.enableNotificationSwitch.setChecked(SettingsManager.getInstance(this.activity).isNotificationEnabled());
        this.killAppSwitch.setChecked(SettingsManager.getInstance(this.activity).isKillAppEnabled());
        this.batteryFullSwitch.setChecked(SettingsManager.getInstance(this.activity).isBatteryFullEnabled());
        this.lowPowerSwitch.setChecked(SettingsManager.getInstance(this.activity).isLowPowerEnabled());
        this.boostSwitch.setChecked(SettingsManager.getInstance(this.activity).isBoostEnabled());
        this.coolDownSwitch.setChecked(SettingsManager.getInstance(this.activity).isCoolDownEnabled());
        // Checked temperature switch means Celsius. The description text is kept in step with it.
        if (SettingsManager.getInstance(this.activity).isCelsius()) {
            this.tempDescText.setText(getString(R.string.celsius));
            this.tempSwitch.setChecked(true);
            return;
        }
        this.tempDescText.setText(getString(R.string.fahrenheit));
        this.tempSwitch.setChecked(false);
    }

    /**
     * The int packs hours in the hundreds and minutes in the last two digits, e.g. 2230 ->
     * "22:30", 705 -> "07:05".
     */
    public String formatMinutesStart(int i) {
        // Integer division by 100 gives the hour and the remainder gives the minutes, so 1345
        // gives 13 and 45, printed "13:45"; %02d pads single digits, so 5 becomes "05".
        return String.format("%02d", new Object[]{Integer.valueOf(i / 100)}) + ":" + String.format("%02d", new Object[]{Integer.valueOf(i % 100)});
    }

    /**
     * Same packing as the start time, e.g. 700 -> "07:00".
     */
    public String formatMinutesEnd(int i) {
        // Uses the same arithmetic as formatMinutesStart and is called only for the end of the
        // quiet-hours range in onResume.
        return String.format("%02d", new Object[]{Integer.valueOf(i / 100)}) + ":" + String.format("%02d", new Object[]{Integer.valueOf(i % 100)});
    }

    /**
     * Registers this activity as the click listener of all nine rows, so onClick dispatches on the
     * row's view id. The switches get no listener here.
     */
    public void initViews() {
        findViewById(R.id.lrEnableNotification).setOnClickListener(this);
        findViewById(R.id.lrKillApp).setOnClickListener(this);
        findViewById(R.id.lrIngoreList).setOnClickListener(this);
        findViewById(R.id.lrTemperture).setOnClickListener(this);
        findViewById(R.id.lrDnd).setOnClickListener(this);
        findViewById(R.id.lrBatteryFull).setOnClickListener(this);
        findViewById(R.id.lrCoolDown).setOnClickListener(this);
        findViewById(R.id.lrLowPower).setOnClickListener(this);
        findViewById(R.id.lrBoost).setOnClickListener(this);
        // These lookups come after the listeners are set, and loadSettings and onClick both read
        // the fields they fill.
        this.enableNotificationSwitch = (SwitchCompat) findViewById(R.id.swEnableNotification);
        this.killAppSwitch = (SwitchCompat) findViewById(R.id.swKillApp);
        this.lowPowerSwitch = (SwitchCompat) findViewById(R.id.swLowPower);
        this.batteryFullSwitch = (SwitchCompat) findViewById(R.id.swBatteryFull);
        this.coolDownSwitch = (SwitchCompat) findViewById(R.id.swCoolDown);
        this.boostSwitch = (SwitchCompat) findViewById(R.id.swBoost);
        this.tempSwitch = (SwitchCompat) findViewById(R.id.swTemp);
        this.tempDescText = (TextView) findViewById(R.id.tvTempertureDes);
        this.dndDescText = (TextView) findViewById(R.id.tvDNDDes);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 230 with -1 (Activity.RESULT_OK) closes this screen and opens
        // HomeOptimizeActivity.
        if (requestCode == 230 && resultCode == -1) {
            // Finishing before starting the new screen takes this screen off the back stack, so
            // pressing back from HomeOptimizeActivity does not return here.
            this.activity.finish();
            startActivity(new Intent(this.activity, HomeOptimizeActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        Intent setting;
        // Toggles read the stored value and write its opposite, so repeated taps always alternate.
        switch (v.getId()) {
            case R.id.lrBatteryFull:
                // Battery-full row: the stored value is written first and the switch is updated
                // after it.
                if (SettingsManager.getInstance(this.activity).isBatteryFullEnabled()) {
                    SettingsManager.getInstance(this.activity).setBatteryFullEnabled(false);
                    this.batteryFullSwitch.setChecked(false);
                    return;
                }
                SettingsManager.getInstance(this.activity).setBatteryFullEnabled(true);
                this.batteryFullSwitch.setChecked(true);
                return;
            case R.id.lrCoolDown:
                // Cool-down row follows the same pattern: store the opposite value, then set the
                // switch, then return.
                if (SettingsManager.getInstance(this.activity).isCoolDownEnabled()) {
                    SettingsManager.getInstance(this.activity).setCoolDownEnabled(false);
                    this.coolDownSwitch.setChecked(false);
                    return;
                }
                SettingsManager.getInstance(this.activity).setCoolDownEnabled(true);
                this.coolDownSwitch.setChecked(true);
                return;
            case R.id.lrDnd:
                new Intent(this.activity, DoNotDisturbActivity.class);
                return;
            case R.id.lrEnableNotification:
                // Receivers of "update_notification_enable" get NOTIFICATION_UPDATE_MODE 1 when
                // notifications are turned off and 0 when turned on.
                setting = new Intent();
                setting.setAction("update_notification_enable");
                // The current stored value decides the branch, so the mode sent is the opposite of
                // the state before the tap.
                if (SettingsManager.getInstance(this.activity).isNotificationEnabled()) {
                    SettingsManager.getInstance(this.activity).setNotificationEnabled(false);
                    this.enableNotificationSwitch.setChecked(false);
                    setting.putExtra("NOTIFICATION_UPDATE_MODE", 1);
                } else {
                    SettingsManager.getInstance(this.activity).setNotificationEnabled(true);
                    this.enableNotificationSwitch.setChecked(true);
                    setting.putExtra("NOTIFICATION_UPDATE_MODE", 0);
                }
                this.activity.sendBroadcast(setting);
                return;
            case R.id.lrIngoreList:
                new Intent(this.activity, WhiteListActivity.class);
                return;
            case R.id.lrKillApp:
                // Unlike the other toggles, this sets the switch before storing the flag. The end
                // state is the same either way.
                if (SettingsManager.getInstance(this.activity).isKillAppEnabled()) {
                    this.killAppSwitch.setChecked(false);
                    SettingsManager.getInstance(this.activity).setKillAppEnabled(false);
                    return;
                }
                this.killAppSwitch.setChecked(true);
                SettingsManager.getInstance(this.activity).setKillAppEnabled(true);
                return;
            case R.id.lrLowPower:
                // Low-power row: the stored flag flips and the switch follows it.
                if (SettingsManager.getInstance(this.activity).isLowPowerEnabled()) {
                    SettingsManager.getInstance(this.activity).setLowPowerEnabled(false);
                    this.lowPowerSwitch.setChecked(false);
                    return;
                }
                SettingsManager.getInstance(this.activity).setLowPowerEnabled(true);
                this.lowPowerSwitch.setChecked(true);
                return;
            case R.id.lrTemperture:
                // The text, the switch and the stored unit change together, so loadSettings shows
                // the same state the next time the screen is created.
                if (SettingsManager.getInstance(this.activity).isCelsius()) {
                    this.tempDescText.setText(getString(R.string.fahrenheit));
                    this.tempSwitch.setChecked(false);
                    SettingsManager.getInstance(this.activity).setCelsius(false);
                } else {
                    this.tempDescText.setText(getString(R.string.celsius));
                    this.tempSwitch.setChecked(true);
                    SettingsManager.getInstance(this.activity).setCelsius(true);
                }
                // Same action as the notification toggle but without NOTIFICATION_UPDATE_MODE, so
                // receivers must handle the extra being absent.
                Intent intent = new Intent();
                intent.setAction("update_notification_enable");
                this.activity.sendBroadcast(intent);
                return;
            case R.id.tvToolbarTitle:
                finish();
                return;
            // Any other id is ignored.
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Assigned before initViews and loadSettings, which pass it to SettingsManager.
        this.activity = this;
        // Asks for dark status-bar and navigation-bar icons, which suit a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        // t captures this for the lambda, which calls the private onBackButtonClick.
        final SettingActivity t = this;
        findViewById(R.id.ivBackPress).setOnClickListener(v -> t.onBackButtonClick(v));
        ((TextView) findViewById(R.id.tvToolbarTitle)).setText(getString(R.string.title_activity_setting));
        // initViews must come before loadSettings, which uses the switches it finds.
        initViews();
        loadSettings();
    }

    @Override
    public void onResume() {
        // Rebuilt on every resume so a changed quiet-hours range shows on return, e.g. 2200 and
        // 700 -> "22:00 - 07:00".
        super.onResume();
        // dndDescText is set by initViews in onCreate, which always runs before the first
        // onResume.
        TextView textView = this.dndDescText;
        StringBuilder sb = new StringBuilder();
        // The stored start and end are the packed hour-and-minute ints that formatMinutesStart and
        // formatMinutesEnd expect, joined with " - ".
        sb.append(formatMinutesStart(SettingsManager.getInstance(this.activity).getDndStartTime()));
        sb.append(" - ");
        sb.append(formatMinutesEnd(SettingsManager.getInstance(this.activity).getDndEndTime()));
        textView.setText(sb.toString());
    }
}
