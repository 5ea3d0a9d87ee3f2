package cn.wellevio.com.wxapk.activity;

import android.os.Bundle;

/**
 * HomeWrapperActivity fixed on the CPU cooler page, as the cool-down notification and the clean result's shortcut open it.
 */
public class PhoneCoolActivity extends HomeWrapperActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(REQUEST_ACTIVITY_CODE, COOLER_CODE);
        super.onCreate(savedInstanceState);
    }
}
