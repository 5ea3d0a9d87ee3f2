package cn.wellevio.com.wxapk.activity;

import android.os.Bundle;

/**
 * HomeWrapperActivity fixed on the battery saver page, as the low-battery notifications open it.
 */
public class BatterySaverActivity extends HomeWrapperActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(REQUEST_ACTIVITY_CODE, BATTERY_SAVER_CODE);
        super.onCreate(savedInstanceState);
    }
}
