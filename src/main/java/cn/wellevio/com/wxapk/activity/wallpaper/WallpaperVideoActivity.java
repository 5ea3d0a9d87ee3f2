/*
 * Shows one video wallpaper category as two tabs, boutique then latest, each a
 * WallPaperByCateGoryFragment inside a ViewPager. onCreate sets the layout, then initView builds
 * the tabs and pages, then initData reads the category level and number from the Intent. A tab tap
 * goes through onTabSelect and ShowFragment, while a swipe goes through the page listener; both
 * keep selectPosition and mCurrentIndex on the visible page. queryWallPaper passes that tab index
 * with the stored category to the presenter, or returns without a request when the category is
 * unset.
 */
package cn.wellevio.com.wxapk.activity.wallpaper;

import app.wallpaper.WallpaperConfig;

import app.common.PromptDialogListener;

import app.callback.wallpaper.WallPaperDataListener;

import app.wallpaper.request.WallPaperPresenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.fragment.wallpaper.WallPaperByCateGoryFragment;
import cn.wellevio.com.wxapk.others.utils.SPUtil;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import listener.TabSelectListener;

import util.StatusBarHelper;

/***
 * 视频壁纸分类页，包含精品和最新两个标签页。
 */
public class WallpaperVideoActivity extends BaseActivity<Object, WallPaperPresenter> implements PromptDialogListener, TabSelectListener, View.OnClickListener {

    private TextView tvHeaderTitle;
    private ImageView ivWallpaperBack;
    private LinearLayout linearTrunkBar;


    /**
     * initData sets only the number matching the level; the unused one stays -1 and blocks a query
     * for that level.
     */
    public int wallNumByFirstLevelNum = -1;
    public int wallNumBySecondLevelNum = -1;
    /**
     * Remains -1 for any Intent tag other than 1, 2 or 3, so queries then do nothing.
     */
    public int wallpapertypeLevel = -1;
    private Context mContext;

    /**
     * Replaced in initView by the stored values from SPUtil.
     */
    public int age = 2;
    public int sex = 2;

    private SlidingTabLayout slidingTabLayout;
    private List<CharSequence> tabTitleList = new ArrayList<>();

    private ViewPager mViewPager;
    private String[] mTitles;

    /**
     * Only ShowFragment writes this, copying the tapped position before it goes into
     * mCurrentIndex.
     */
    private int savdCheckedIndex = 0;

    /**
     * Starts at -1 so the first tab tap is never skipped by ShowFragment's equality check.
     */
    private int mCurrentIndex = -1;

    private SharedPreferences bjs;//背景色偏好设置

    /**
     * Index 0 is the boutique page and is what queries use until a tab is tapped or a page
     * selected.
     */
    public int selectPosition = 0;//当前选中的页面位置


    @Override
    public void onTabSelect(int position) {
        // Set before ShowFragment, so even a tap on the page already showing updates the index
        // used by queries.
        selectPosition = position;
        ShowFragment(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    public void ShowFragment(int position) {
        // Example: mCurrentIndex -1, tap tab 1, so it becomes 1 and the pager moves to page 1;
        // tapping tab 1 again returns here without moving.
        if (mCurrentIndex == position) return;
        savdCheckedIndex = position;
        mCurrentIndex = savdCheckedIndex;
        SwitchTab(mCurrentIndex);
    }


    /**
     * Adds one fragment for each of the two titles, in title order. fmList is declared below, but
     * field initializers run at construction, so it exists before onCreate calls this.
     */
    private void initViewPaper() {
        for (int i = 0; i < mTitles.length; i++) {
            WallPaperByCateGoryFragment wallPaperByCateGoryFragment = new WallPaperByCateGoryFragment();
            fmList.add(wallPaperByCateGoryFragment);
        }

        // The casts only succeed because mContext is this activity and fmList is an ArrayList;
        // changing fmList to another List type makes this throw.
        slidingTabLayout.setViewPager(mViewPager, mTitles, (FragmentActivity) mContext, (ArrayList<Fragment>) fmList);

    }

    private List<Fragment> fmList = new ArrayList<>();

    /***
     * 切换到指定页面
     */
    public void SwitchTab(int currentIndex) {
        mViewPager.setCurrentItem(currentIndex);
    }


    @Override
    public WallPaperPresenter createPresenter() {
        return new WallPaperPresenter();
    }

    /**
     * Depends on ivWallpaperBack and tvHeaderTitle bound in initView, so it has to run after it.
     */
    @Override
    public void initData() {
        ivWallpaperBack.setOnClickListener(this);
        Intent intent = getIntent();
        // A missing tag reads as -1 and matches no branch, so the level stays -1.
        int tag = intent.getIntExtra("tag", -1);
        String headerName = intent.getStringExtra(WallpaperConfig.headerNameKey);

        if (tag == 1) {
            wallpapertypeLevel = intent.getIntExtra(WallpaperConfig.wallpaperTypeLevelKey, -1);
            // Example: level 1 with type 4 stores 4 in wallNumByFirstLevelNum; level 2 would store
            // it in wallNumBySecondLevelNum; other levels store nothing.
            if (wallpapertypeLevel == 1) {
                wallNumByFirstLevelNum = intent.getIntExtra(WallpaperConfig.wallpaperTypeKey, -1);
            }
            if (wallpapertypeLevel == 2) {
                wallNumBySecondLevelNum = intent.getIntExtra(WallpaperConfig.wallpaperTypeKey, -1);
            }
        }
        if (tag == 2) {
            wallpapertypeLevel = intent.getIntExtra(WallpaperConfig.wallpaperTypeLevelKey, -1);
            if (wallpapertypeLevel == 1) {
                wallNumByFirstLevelNum = intent.getIntExtra(WallpaperConfig.wallpaperTypeKey, -1);
            }
            if (wallpapertypeLevel == 2) {
                wallNumBySecondLevelNum = intent.getIntExtra(WallpaperConfig.wallpaperTypeKey, -1);
            }
        }
        if (tag == 3) {
            wallpapertypeLevel = intent.getIntExtra(WallpaperConfig.wallpaperTypeLevelKey, -1);
            if (wallpapertypeLevel == 1) {
                wallNumByFirstLevelNum = intent.getIntExtra(WallpaperConfig.wallpaperTypeKey, -1);
            }
            if (wallpapertypeLevel == 2) {
                wallNumBySecondLevelNum = intent.getIntExtra(WallpaperConfig.wallpaperTypeKey, -1);
            }
        }

        tvHeaderTitle.setText(headerName);

    }

    @Override
    public void initView() {
        mContext = WallpaperVideoActivity.this;
        bjs = getSharedPreferences("背景色", MODE_PRIVATE);
        ivWallpaperBack = findViewById(R.id.iv_wallpaper_back);

        linearTrunkBar = findViewById(R.id.linear_trunk_bar);

        age = SPUtil.getInstance(mContext).getRoleAge();
        sex = SPUtil.getInstance(mContext).getSex();

        slidingTabLayout = findViewById(R.id.tl_wallpaper_tab);
        tvHeaderTitle = findViewById(R.id.tv_header_title);
        slidingTabLayout.setOnTabSelectListener(this);

        mTitles = new String[]{mContext.getResources().getString(R.string.boutique), mContext.getResources().getString(R.string.latest)};
        mViewPager = findViewById(R.id.view_wallpaper_pager);
        // A limit of 1 with two pages keeps both fragments alive across tab changes.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe does not call onTabSelect, so this is where swipes update mCurrentIndex
                // and selectPosition.
                mCurrentIndex = position;
                selectPosition = position;
                SwitchTab(mCurrentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        initViewPaper();

    }


    public void showMessage(int string) {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_wallpaper_back:
                finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede initView so its findViewById calls find the views of this layout.
        setContentView(R.layout.activity_wallpaper_video);
        initView();
        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, after initView has set mContext and linearTrunkBar.
        StatusBarHelper.setStatusBar(
                linearTrunkBar,
                WallpaperVideoActivity.this, 1,
                mContext.getResources().getColor(R.color.bg_color_top)
        );
    }


    /**
     * Example: level 1, first-level number 4, tab 1 requests number 4 for the latest page. Level 2
     * uses the second-level number. A level-1 or level-2 category whose number is still -1, or any
     * other level, ends without a presenter call, so the listener is never passed on.
     */
    public void queryWallPaper(Context mContext, int orderType, int tagId, int page, int pageSize, WallPaperDataListener callback) {
        if (wallpapertypeLevel == -1)
            return;
        if (wallpapertypeLevel == 1 && wallNumByFirstLevelNum != -1) {
            Log.e("selectPosition", String.valueOf(selectPosition));
            mPresenter.loadWallPaper(mContext, wallpapertypeLevel, selectPosition, wallNumByFirstLevelNum, orderType, tagId, page, pageSize, callback);
            return;
        }
        if (wallpapertypeLevel == 2 && wallNumBySecondLevelNum != -1) {
            mPresenter.loadWallPaper(mContext, wallpapertypeLevel, selectPosition, wallNumBySecondLevelNum, orderType, tagId, page, pageSize, callback);
            return;
        }
    }
}
