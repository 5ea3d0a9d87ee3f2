/*
 * Runs a power-saving switch-over behind a progress animation. A red arc in the DecoView fills
 * from 0 to 100 after a one-second delay, while its progress listener updates the percent label
 * and marks five step rows as thresholds pass. When the fill ends, navigateOnResume is set,
 * write-settings access is checked or requested, and Bluetooth and Wi-Fi are turned off. Once
 * access is there, automatic brightness is turned off, brightness is set to 20, master sync is
 * turned off and Black_Battery_Saver replaces this activity. This last step runs from
 * requestWriteSettings, a permission or settings result, or onResume, whichever reaches it first.
 */
package cn.wellevio.com.wxapk.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.wellevio.com.wxapk.R;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

public class UApplyingActivity extends Activity {
    public SharedPreferences prefs;

    public DecoView decoView;

    public TextView tvFirst, tvSecond, tvThird, tvFourth, tvFifth;
    public View viewOne, viewTwo, viewThree, viewFour, viewFive;
    public ImageView ivFirst, ivSecond, ivThird, ivFourth, ivFifth;
    public TextView tvPercent;
    /**
     * Set to 1 once the fill event's onEventEnd callback runs. From then on, onResume applies the
     * settings and moves on, which covers returning from the system write-settings screen, unless
     * a granted result has already moved on and set it back to 0.
     */
    public int navigateOnResume = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_applyingultra);
        RelativeLayout adViewBanner = this.findViewById(R.id.adViewBanner);
        tvFirst = this.findViewById(R.id.ist);
        tvSecond = this.findViewById(R.id.sec);
        tvThird = this.findViewById(R.id.thi);
        tvFourth = this.findViewById(R.id.fou);
        tvFifth = this.findViewById(R.id.fif);
        ivFirst = this.findViewById(R.id.istpic);
        ivSecond = this.findViewById(R.id.secpic);
        ivThird = this.findViewById(R.id.thipic);
        ivFourth = this.findViewById(R.id.foupic);
        ivFourth = this.findViewById(R.id.foupic);
        ivFifth = this.findViewById(R.id.fifthpic);
        tvPercent = this.findViewById(R.id.completion);
        viewOne = this.findViewById(R.id.view_one);
        viewTwo = this.findViewById(R.id.view_two);
        viewThree = this.findViewById(R.id.view_three);
        viewFour = this.findViewById(R.id.view_four);
        viewFive = this.findViewById(R.id.view_five);
        this.prefs = this.getSharedPreferences("was", MODE_PRIVATE);
        this.prefs.edit();
        this.decoView = this.findViewById(R.id.dynamicArcView2);

        // White track series: hidden at first and already at 100, so once shown it draws as a full
        // ring behind the red arc.
        SeriesItem seriesItem3 = (new SeriesItem.Builder(Color.parseColor("#FFFFFF"))).setRange(0.0f, 100.0F, 100).setInitialVisibility(false).setLineWidth(12.0F).build();
        this.decoView.addSeries(seriesItem3);
        (new SeriesItem.Builder(Color.parseColor("#FFFFFF"))).setRange(0.0f, 100.0F, 0).setLineWidth(20.0F).build();
        // The moving arc starts at 0 within 0..100, and the index addSeries returns for it is what
        // the fill event targets.
        SeriesItem seriesItem2 = (new SeriesItem.Builder(Color.parseColor("#de2022"))).setRange(0.0f, 100.0F, 0).setLineWidth(22.0F).build();
        int series2Index = this.decoView.addSeries(seriesItem2);
        // 进度百分比
        seriesItem2.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
            @Override
            public void onSeriesItemDisplayProgress(float v) {
            }

            @Override
            public void onSeriesItemAnimationProgress(float v, float v1) {
                // v1 is used as the arc's current value and truncated for the label. For example,
                // 72.9 shows 72% and falls in [65, 80), so the third row gets dark text and a blue
                // dot.
                int i =(((Float)v1).intValue());
                UApplyingActivity.this.tvPercent.setText(i +"%");
                // A row is marked only while the value is inside its own band, and nothing resets
                // a row, so rows marked earlier stay marked as the value rises. Values under 10
                // mark no row, and neither does 100.
                if (v1 >= 10 && v1<40) {
                    tvFirst.setTextColor(Color.parseColor("#4e5457"));
                    ivFirst.setImageResource(R.drawable.ic_blue_dot);
                } else if (v1 >= 40 && v1 < 65){
                    tvSecond.setTextColor(Color.parseColor("#4e5457"));
                    ivSecond.setImageResource(R.drawable.ic_blue_dot);
                } else if (v1 >= 65 && v1 < 80){
                    tvThird.setTextColor(Color.parseColor("#4e5457"));
                    ivThird.setImageResource(R.drawable.ic_blue_dot);
                } else if (v1 >= 80 && v1 < 90){
                    tvFourth.setTextColor(Color.parseColor("#4e5457"));
                    ivFourth.setImageResource(R.drawable.ic_blue_dot);
                }else if (v1 >= 90 && v1 < 100){
                    tvFifth.setTextColor(Color.parseColor("#4e5457"));
                   ivFifth.setImageResource(R.drawable.ic_blue_dot);
                }
            }
        });
        // 开始效果
        this.decoView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(0L)
                .setDuration(0L)
                .setListener(new DecoEvent.ExecuteEventListener() {
                    @Override
                    public void onEventStart(DecoEvent event) {
                    }
                    @Override
                    public void onEventEnd(DecoEvent event) {
                    }
                })
                .build());
        // 结束效果
        this.decoView.addEvent(new DecoEvent.Builder(100)
                .setIndex(series2Index)
                .setDelay(1000L)
                .setListener(new DecoEvent.ExecuteEventListener() {
                    @Override
                    public void onEventStart(DecoEvent event) {
                    }
                    @Override
                    public void onEventEnd(DecoEvent event) {
                        // Set before access is requested, so that coming back from the system
                        // settings screen lets onResume apply the settings even when no granted
                        // result arrives.
                        UApplyingActivity.this.navigateOnResume = 1;
                        requestWriteSettings(UApplyingActivity.this);
                        disableRadios();
                    }
                })
                .build());
    }

    public void disableRadios() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // There is no adapter without Bluetooth hardware; on Android 12+ turning it off needs the
        // BLUETOOTH_CONNECT grant.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
            bluetoothAdapter.disable();
        }
        // Wi-Fi is switched off only when it is on, through the application context's WifiManager.
        WifiManager wifiManager = (WifiManager) this.getApplication().getApplicationContext().getSystemService(WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }

    public void requestWriteSettings(Activity activity) {
        boolean hasPermission;
        // From Android 6 on, write-settings access is a special grant read with
        // Settings.System.canWrite; before that it is checked as an ordinary permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermission = Settings.System.canWrite(activity);
        } else {
            hasPermission = (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED);
        }

        if (hasPermission) {
            // With access already held, the settings are applied and the flow moves on at once.
            // disableRadios still runs after this method returns, because the caller calls it
            // next.
            Saving_Power_Comp.setAutomaticBrightness(this.getApplicationContext(), false);
            Settings.System.putInt(this.getContentResolver(), "screen_brightness", 20);
            ContentResolver.setMasterSyncAutomatically(false);
            Intent intent = new Intent(this, Black_Battery_Saver.class);
            startActivity(intent);
            finish();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Opens this package's entry in the system write-settings screen, and the outcome
            // returns to onActivityResult with request code 1.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 1);
        } else {
            // Before Android 6 the answer comes back through onRequestPermissionsResult with the
            // same code 1.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_SETTINGS}, 1);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // resultCode is not used; access is read again with canWrite. When it is still missing
            // nothing happens here, and onResume acts on the flag instead.
            if (Settings.System.canWrite(this)) {
                Log.d("TAG", "CODE_WRITE_SETTINGS_PERMISSION success");
                // The flow ends here, so onResume, which follows this result, does not repeat it.
                this.navigateOnResume = 0;

                Saving_Power_Comp.setAutomaticBrightness(this.getApplicationContext(), false);
                Settings.System.putInt(this.getContentResolver(), "screen_brightness", 20);
                ContentResolver.setMasterSyncAutomatically(false);
                Intent intent = new Intent(this, Black_Battery_Saver.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Back does nothing, so the screen cannot be left during the animation or the settings step.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grantResults, as when the request is interrupted, counts as not granted.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Saving_Power_Comp.setAutomaticBrightness(this.getApplicationContext(), false);
                Settings.System.putInt(getContentResolver(), "screen_brightness", 20);
                ContentResolver.setMasterSyncAutomatically(false);
                Intent intent = new Intent(this, Black_Battery_Saver.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.navigateOnResume == 1) {
            // Writing the brightness without access throws, for example a SecurityException.
            // Black_Battery_Saver opens either way, and the catch only skips the remaining
            // settings calls.
            try {
                Saving_Power_Comp.setAutomaticBrightness(this.getApplicationContext(), false);
                Settings.System.putInt(this.getContentResolver(), "screen_brightness", 20);
                ContentResolver.setMasterSyncAutomatically(false);
            } catch (Exception e) {
                startActivity(new Intent(this, Black_Battery_Saver.class));
                finish();
                return;
            }
            Intent intentBack = new Intent(this, Black_Battery_Saver.class);
            this.startActivity(intentBack);
            finish();
        }
    }
}
