/*
 * Shows parallax wallpapers as one tab per first-level category. onCreate runs initView to set up
 * the tab strip, pager and window flags, then initData asks the presenter for the category list.
 * The result comes back through QueryWallPaperTypeLiveSuccess, which builds one
 * WallPaperParallaxFragment per category, binds titles and fragments to the SlidingTabLayout, and
 * saves both id-to-name maps through SPUtil. Tab taps (onTabSelect) and page swipes
 * (onPageSelected) both end in SwitchTab, which records the selected category id in
 * selectFirstTypeHdNum and moves the pager. queryWallPaperLive is a public pass-through to the
 * presenter's queryParallaxWallPapers with a callback the caller supplies.
 */
package cn.wellevio.com.wxapk.activity.wallpaper;

import app.wallpaper.request.ParallaxTypePresenter;

import wallpapertype.WallPaperTypeLiveCallback;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperTypeParallaxBean;
import cn.wellevio.com.wxapk.bean.WallPaperTypeParallaxWithSecondBean;
import cn.wellevio.com.wxapk.bean.category.CategoryParallaxBean;
import cn.wellevio.com.wxapk.fragment.WallPaperParallaxFragment;
import cn.wellevio.com.wxapk.others.utils.SPUtil;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import listener.TabSelectListener;

import util.StatusBarHelper;

import app.callback.wallpaper.WallPaperParallaxListCallback;

/*
 *  @描述：   视差壁纸
 */
public class ParallaxWallActivity extends BaseActivity<WallPaperTypeLiveCallback, ParallaxTypePresenter> implements TabSelectListener, WallPaperTypeLiveCallback {

    private String[] mTitles = null;
    private Context mContext;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager mViewPager;
    /**
     * Loaded from SPUtil in initView and reset to 0, and saved as 0, when more than a day has
     * passed since the stored system time.
     */
    private int nativeClickCount;

    /**
     * Type-live id of the selected tab, written by SwitchTab; stays 1 until the category list has
     * arrived.
     */
    public int selectFirstTypeNum = 1;
    /**
     * SwitchTab writes the typeLiveId of the category at the selected index here; it stays 1 until
     * the category list has arrived.
     */
    public int selectFirstTypeHdNum = 1;

    public int age = 2;
    public int sex = 2;

    /**
     * Set by ShowFragment to the tapped tab index.
     */
    private int savdCheckedIndex = 0;
    /**
     * -1 means nothing is selected yet, so the first ShowFragment call with any index, 0 included,
     * passes its repeat check.
     */
    private int mCurrentIndex = -1;

    private List<Fragment> fmList = new ArrayList();
    private LinearLayout linearTrunkBar;
    /**
     * Maps category id to name; a repeated id overwrites the earlier name, and the whole map is
     * saved to SPUtil after each fill.
     */
    public HashMap<Integer, String> firstCategoryName = new HashMap<>();
    public HashMap<Integer, String> secondCategoryName = new HashMap<>();

    /**
     * 获得第一级分类视差壁纸名称
     */
    private void initFirstCategoryNameHashMap(List<WallPaperTypeParallaxBean> list) {
        for (int i = 0; i < list.size(); i++) {
            firstCategoryName.put(list.get(i).getTypeLiveId(), list.get(i).getTypeLiveName());
        }
        SPUtil.getInstance(mContext).setFirstCategoryLiveName(firstCategoryName);
    }

    /**
     * 获得第二级分类视差壁纸名称
     */
    private void initSecondCategoryNameHashMap(List<CategoryParallaxBean.WallPaperTypeLiveSecond> list) {
        for (int i = 0; i < list.size(); i++) {
            secondCategoryName.put(list.get(i).getSecondTypeLiveId(), list.get(i).getSecondTypeLiveName());
        }
        SPUtil.getInstance(mContext).setSecondCategoryLiveName(secondCategoryName);
    }

    public void showMessage(int what) {

    }

    @Override
    public ParallaxTypePresenter createPresenter() {
        return new ParallaxTypePresenter();
    }

    /**
     * Title i and fragment i both come from list element i, so a tab index equals a list index,
     * which SwitchTab relies on when it looks up the category id.
     */
    private void initViewPaper(List<WallPaperTypeParallaxBean> list) {
        mTitles = new String[list.size()];

        for (int i = 0; i < list.size(); i++) {
            mTitles[i] = list.get(i).getTypeLiveName();
            WallPaperParallaxFragment WallPaperParallaxFragment = new WallPaperParallaxFragment();
            fmList.add(WallPaperParallaxFragment);

        }
        Log.e("initViewPaper", Arrays.toString(mTitles));
        // The cast holds because fmList is created as an ArrayList.
        slidingTabLayout.setViewPager(mViewPager, mTitles, this, (ArrayList<Fragment>) fmList);
    }

    /**
     * Lets SwitchTab map a tab index back to a category; null until the first successful response.
     */
    private List<WallPaperTypeParallaxBean> mWallPaperTypeHdBeanList;

    @Override
    public void QueryWallPaperTypeLiveSuccess(final BaseBean<WallPaperTypeParallaxWithSecondBean> bean) {

        // Null data is treated as failure: an error dialog is shown and no tabs are built.
        if (bean.getData() != null) {
            mWallPaperTypeHdBeanList = bean.getData().getWallPaperTypeHdList();

            List<WallPaperTypeParallaxBean> list = bean.getData().getWallPaperTypeHdList();
            List<CategoryParallaxBean.WallPaperTypeLiveSecond> list1 = bean.getData().getWallPaperSecondTypeHdList();
            // An empty category list skips the pager setup, so there are no tabs and SwitchTab
            // stays a no-op.
            if (!list.isEmpty()) {
                // Keeps every other page alive; with 5 categories the limit is 4, so all five
                // fragments stay loaded.
                mViewPager.setOffscreenPageLimit(list.size() - 1);
                initViewPaper(list);
                // ViewPager does not report its initial page through onPageSelected, so the
                // current item (0 on first load) is selected explicitly to set
                // selectFirstTypeHdNum.
                SwitchTab(mViewPager.getCurrentItem());
                initFirstCategoryNameHashMap(list);// 获得所有第一级分类名称
            }
            // Second-level names are stored whether or not the first-level list was empty.
            if (list1 != null) {
                initSecondCategoryNameHashMap(list1);// 获得所有第二级分类名称
            }
        } else {
            showPromptDialog("error");
        }
    }

    public void ShowFragment(int index) {
        // A tap on the tab that is already current does nothing.
        if (mCurrentIndex == index) {
            return;
        }
        this.savdCheckedIndex = index;
        mCurrentIndex = index;
        SwitchTab(mCurrentIndex);
    }

    /**
     * The index must be within mWallPaperTypeHdBeanList; before the list arrives the call does
     * nothing. setCurrentItem fires onPageSelected, which calls back here with the same index, and
     * that second setCurrentItem targets the current page, so it fires no further event.
     */
    public void SwitchTab(int index) {
        if (mWallPaperTypeHdBeanList != null && !mWallPaperTypeHdBeanList.isEmpty()) {
            selectFirstTypeHdNum = mWallPaperTypeHdBeanList.get(index).getTypeLiveId();
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    public void initData() {
        // The result arrives through the WallPaperTypeLiveCallback methods this activity
        // implements.
        mPresenter.queryParallaxTypes(mContext);

    }

    @Override
    public void initView() {
        // Must be set first: the SPUtil calls below and onResume use mContext.
        mContext = ParallaxWallActivity.this;
        nativeClickCount = SPUtil.getInstance(ParallaxWallActivity.this).getNativeClickCount();
        long oldTime = SPUtil.getInstance(mContext).getSystemTime();
        // 1000*60*60*24 = 86,400,000 ms, one day. If the stored time is older, the click count is
        // reset to 0 and saved; the stored time itself is not updated here.
        if (System.currentTimeMillis() - oldTime > 1000 * 60 * 60 * 24) {
            nativeClickCount = 0;
            SPUtil.getInstance(mContext).setNativeClickCount(nativeClickCount);
        }

        slidingTabLayout = findViewById(R.id.tl_live_tab);
        slidingTabLayout.setOnTabSelectListener(this);
        linearTrunkBar = findViewById(R.id.linear_trunk_bar);
        mViewPager = findViewById(R.id.view_live_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update mCurrentIndex too, so a later tap on the swiped-to tab counts as a
                // repeat in ShowFragment.
                mCurrentIndex = position;
                SwitchTab(mCurrentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // On API 21+ the layout is drawn under a transparent status bar; on API 19–20 the
        // translucent-status flag is used instead; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView runs before initData
        // because initData uses mContext.
        setContentView(R.layout.activity_parallax_wall);
        initView();
        initData();
    }

    @Override
    public void onTabSelect(int position) {
        ShowFragment(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    public void QueryWallPaperTypeLiveFailed(String res) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and depends on linearTrunkBar and mContext from initView.
        StatusBarHelper.setStatusBar(linearTrunkBar, this, 1, mContext.getResources().getColor(R.color.bg_color_top));
    }

    public void queryWallPaperLive(Context context, int typeId, int secondTypeId, int page, int pageSize, int sortType,
                                   WallPaperParallaxListCallback wallPaperParallaxListCallback) {
        mPresenter.queryParallaxWallPapers(context, typeId, secondTypeId, page, pageSize, sortType, wallPaperParallaxListCallback);

    }
}
