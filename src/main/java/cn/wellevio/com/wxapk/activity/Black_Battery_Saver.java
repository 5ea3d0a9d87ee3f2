package cn.wellevio.com.wxapk.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.wellevio.com.wxapk.R;

/**
 * Last screen of the battery saver, opened by UApplyingActivity once the savings are applied: a
 * dark page saying what was changed.
 */
public class Black_Battery_Saver extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_cleaner_task);
        findViewById(R.id.llTaskRoot).setBackgroundColor(Color.BLACK);
        TextView title = findViewById(R.id.tvTaskTitle);
        title.setText(R.string.phone_saver_title);
        title.setTextColor(Color.WHITE);
        TextView info = findViewById(R.id.tvTaskInfo);
        info.setText(R.string.phone_saver_on);
        info.setTextColor(Color.WHITE);
        Button done = findViewById(R.id.btnTaskAction);
        done.setText(R.string.done);
        done.setOnClickListener(v -> finish());
    }
}
