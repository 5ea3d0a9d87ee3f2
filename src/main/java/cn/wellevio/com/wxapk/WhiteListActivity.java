package cn.wellevio.com.wxapk;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Named by SettingActivity, which builds an intent for it but never starts it.
 */
public class WhiteListActivity extends AppCompatActivity {
}
