package cn.wellevio.com.wxapk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.AnalyticsConfig;

import cn.wellevio.com.wxapk.adapter.BjszAdapter;
import cn.wellevio.com.wxapk.adapter.BjszHuweiAdapter;

/**
 * Background setting of My Center: 推荐壁纸 (Bj1Fragment) stores a wallpaper as the main screen's
 * background image, 色块 (Bj2Fragment) stores its colour in prefs "背景色". The huawei channel shows
 * the colour page alone.
 */
public class BjszActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjsz);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.bg_choose));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        ViewPager viewPager = findViewById(R.id.view_pager);
        if ("huawei".equals(AnalyticsConfig.getChannel(this))) {
            viewPager.setAdapter(new BjszHuweiAdapter(this, getSupportFragmentManager(), 1));
        } else {
            viewPager.setAdapter(new BjszAdapter(this, getSupportFragmentManager(), 2));
        }
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }
}
