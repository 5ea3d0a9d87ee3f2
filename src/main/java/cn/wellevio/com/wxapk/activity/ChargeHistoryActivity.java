package cn.wellevio.com.wxapk.activity;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.wellevio.com.wxapk.R;

import java.util.Calendar;

import app.helper.ScheduleTimes;

/**
 * Battery history: records the current level through ScheduleTimes, then lists the levels
 * stored for the coming hour and the 23 before it, newest first.
 */
public class ChargeHistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cleaner_task);
        ((TextView) findViewById(R.id.tvTaskTitle)).setText(R.string.phone_history_title);
        BatteryManager batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        ScheduleTimes.recordBatteryTime(this, batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
        StringBuilder history = new StringBuilder();
        Calendar slot = Calendar.getInstance();
        slot.add(Calendar.HOUR_OF_DAY, 1);
        for (int i = 0; i < 24; i++) {
            int day = slot.get(Calendar.DATE);
            int hour = slot.get(Calendar.HOUR_OF_DAY);
            // The hourly slot holds the reading taken on the hour; otherwise the latest one for it.
            int level = ScheduleTimes.readHistory(this, ScheduleTimes.keyForTime(day, hour));
            if (level == -1) {
                level = ScheduleTimes.readHistory(this, ScheduleTimes.keyForNowTime(day, hour));
            }
            if (level != -1) {
                history.append(String.format("%02d:00    %d%%\n", hour, level));
            }
            slot.add(Calendar.HOUR_OF_DAY, -1);
        }
        ((TextView) findViewById(R.id.tvTaskInfo)).setText(history.length() > 0 ? history.toString().trim() : getString(R.string.phone_history_empty));
        Button done = findViewById(R.id.btnTaskAction);
        done.setText(R.string.done);
        done.setOnClickListener(v -> finish());
    }
}
