package cn.wellevio.com.wxapk.activity;

import android.os.Bundle;

/**
 * HomeWrapperActivity fixed on the phone boost page, as the boost notification and the clean result's shortcut open it.
 */
public class PhoneBoostActivity extends HomeWrapperActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(REQUEST_ACTIVITY_CODE, BOOSTER_CODE);
        super.onCreate(savedInstanceState);
    }
}
