/*
 * Lists ordinary dynamic wallpapers as one tab per first-level category and offers a search entry.
 * onCreate calls initView to set up views, the pager listener and window flags, then initData,
 * which hooks the search field to open SearchVideoActivity and requests the category list with
 * banners. queryWallpaperTypeSuccess builds one WallPaperFragment per first-level category, binds
 * them to the SlidingTabLayout, and saves the first- and second-level id-to-name maps through
 * SPUtil. Taps and swipes both lead to SwitchTab, which writes the selected category's typeId into
 * selectFirstTypeNum and moves the pager. queryWallPaper is a public pass-through to the
 * presenter's queryWallPaperList.
 */
package cn.wellevio.com.wxapk.activity.wallpaper;

import app.callback.wallpaper.WallPaperSearchCallback;

import app.wallpaper.request.WallTypePresenter;

import wallpapertype.WallPaperTypeListCallback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.WallPaperTypeBean;
import cn.wellevio.com.wxapk.bean.banner.BannerBean;
import cn.wellevio.com.wxapk.bean.category.CategoryVideoBean;
import cn.wellevio.com.wxapk.bean.type.WallTypeWithBanner;
import cn.wellevio.com.wxapk.fragment.WallPaperFragment;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import cn.wellevio.com.wxapk.others.wallpaper.VideoWallpaper;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.TabSelectListener;

import util.StatusBarHelper;

/*
 *  @描述：   壁纸列表页面
 */
public class VideoWallActivity extends BaseActivity<WallPaperTypeListCallback, WallTypePresenter> implements TabSelectListener, WallPaperTypeListCallback, View.OnClickListener {

    private String[] mTitles = null;
    private Context mContext;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager mViewPager;
    private VideoWallpaper mVideoWallpaper;
    private List<BannerBean> mBannerDataList;
    private View mView;
    private EditText etSearch;
    private LinearLayout llLocal;
    private LinearLayout llCouple;
    private LinearLayout llRanking;
    private LinearLayout llCon;
    private LinearLayout linearTrunkBar;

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

    /**
     * Maps typeId to name; repeated ids overwrite earlier names, and the whole map is saved to
     * SPUtil after each fill.
     */
    public HashMap<Integer, String> firstCategoryName = new HashMap<>();

    public HashMap<Integer, String> secondCategoryName = new HashMap<>();
    private String path = "";

    /**
     * SwitchTab writes the typeId of the selected category here; it stays 1 until the category
     * list has arrived.
     */
    public int selectFirstTypeNum = 1;
    public int selectFirstTypeHdNum = 1;

    public int age = 2;
    public int sex = 2;

    public void showMessage(int what) {

    }

    @Override
    public WallTypePresenter createPresenter() {
        return new WallTypePresenter();
    }

    /**
     * 获得第一级分类普通动态壁纸名称
     */
    private void initFirstCategoryNameHashMap(List<WallPaperTypeBean> list) {
        // A later entry with the same typeId replaces the earlier name before the map is saved.
        for (int i = 0; i < list.size(); i++) {
            firstCategoryName.put(list.get(i).getTypeId(), list.get(i).getTypeName());
        }
        SPUtil.getInstance(mContext).setFirstCategoryName(firstCategoryName);
    }

    /**
     * 获得第二级分类普通动态壁纸名称
     */
    private void initSecondCategoryNameHashMap(List<CategoryVideoBean.WallPaperTypeSecond> list) {
        for (int i = 0; i < list.size(); i++) {
            secondCategoryName.put(list.get(i).getSecondTypeId(), list.get(i).getSecondTypeName());
        }
        SPUtil.getInstance(mContext).setSecondCategoryName(secondCategoryName);
    }

    /**
     * Tab i and fragment i both come from list element i, so SwitchTab can use a tab index
     * directly as an index into mWallPaperList.
     */
    private void initViewPaper(List<WallPaperTypeBean> list) {
        mTitles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mTitles[i] = list.get(i).getTypeName();
            WallPaperFragment WallPaperFragment = new WallPaperFragment();
            fmList.add(WallPaperFragment);

        }
        // The cast holds because fmList is created as an ArrayList.
        slidingTabLayout.setViewPager(mViewPager, mTitles, this, (ArrayList<Fragment>) fmList);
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

    public void SwitchTab(int index) {
        // The index must be within mWallPaperList; calls made before the list arrives do nothing.
        // The onPageSelected callback that setCurrentItem fires calls back here with the same
        // index, and that second setCurrentItem targets the current page, so no further event
        // fires.
        if (mWallPaperList != null && !mWallPaperList.isEmpty()) {
            selectFirstTypeNum = mWallPaperList.get(index).getTypeId();
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * Null until the first successful response; used only to map a tab index to a typeId.
     */
    private List<WallPaperTypeBean> mWallPaperList;

    @Override
    public void initData() {
        // Needs etSearch from initView, which is why onCreate calls initView first.
        etSearch.setOnClickListener(this);
        // The reply arrives through the WallPaperTypeListCallback methods this activity
        // implements.
        mPresenter.queryWallTypeWithBanner(VideoWallActivity.this);
    }

    @Override
    public void initView() {
        // Set first, because the SPUtil saves and onResume use mContext.
        mContext = VideoWallActivity.this;
        etSearch = findViewById(R.id.et_search);
        mVideoWallpaper = new VideoWallpaper();
        slidingTabLayout = findViewById(R.id.tl_tab);
        slidingTabLayout.setOnTabSelectListener(this);
        mViewPager = findViewById(R.id.view_pager);
        linearTrunkBar = findViewById(R.id.linear_trunk_bar);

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
        setContentView(R.layout.activity_video_wall);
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

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the search field is registered with this listener, and tapping it opens the search
        // screen.
        if (viewId == R.id.et_search) {
            Intent intent = new Intent(VideoWallActivity.this, SearchVideoActivity.class);
            startActivity(intent);
        }
    }

    public void queryWallpaperTypeFailed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and depends on linearTrunkBar and mContext from initView.
        StatusBarHelper.setStatusBar(linearTrunkBar, this, 1, mContext.getResources().getColor(R.color.bg_color_top));
    }

    private void queryWallpaperTypeSuccess() {

    }

    @Override
    public void queryWallpaperTypeSuccess(final BaseBean<WallTypeWithBanner> success) {

        // Null data is treated as failure and shows an error dialog; the no-argument overload
        // below runs after either branch.
        if (success.getData() != null) {
            mWallPaperList = success.getData().getTypeList();
            List<WallPaperTypeBean> list = success.getData().getTypeList();
            List<CategoryVideoBean.WallPaperTypeSecond> list1 = success.getData().getSecondTypeList();
            // An empty type list skips the pager setup, so no tabs are built and SwitchTab stays a
            // no-op.
            if (!list.isEmpty()) {
                // Keeps every other page alive; with 6 categories the limit is 5, so all six
                // fragments stay loaded.
                mViewPager.setOffscreenPageLimit(list.size() - 1);
                initViewPaper(list);
                // ViewPager does not report its initial page through onPageSelected, so the
                // current item (0 on first load) is selected explicitly to set selectFirstTypeNum.
                SwitchTab(mViewPager.getCurrentItem());
                initFirstCategoryNameHashMap(list);// 获得所有第一级分类名称
            }
            // Second-level names are saved even when the first-level list is empty.
            if (list1 != null) {
                // 初始化第二级分类名称
                initSecondCategoryNameHashMap(list1);
            }

            success.getData().getBannerList().isEmpty();
        } else {
            showPromptDialog("error");
        }
        queryWallpaperTypeSuccess();

    }

    public void queryWallPaper(Context context, int wallPapahTypeId, int fisrtCategorylevel, int page, int requestCode5, int wallPaperNum,
                               WallPaperSearchCallback wallPaperSearchCallback) {
        // The arguments go to the presenter in the same order, and the caller's callback receives
        // the result.
        mPresenter.queryWallPaperList(context, wallPapahTypeId, fisrtCategorylevel, page, requestCode5, wallPaperNum, wallPaperSearchCallback);
    }

}
