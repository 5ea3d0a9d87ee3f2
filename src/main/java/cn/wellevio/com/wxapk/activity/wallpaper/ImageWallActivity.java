/*
 * Shows wallpaper images grouped by first-level category, with one `WallPaperImageFragment` per
 * category in a ViewPager tied to a sliding tab bar. `initData` asks the presenter for the
 * categories, and `QueryWallPaperTypeHdSuccess` builds the tabs, selects the current one and saves
 * id-to-name maps for both category levels through `SPUtil`. Page swipes and tab taps both go
 * through `SwitchTab`, which stores the selected category id in `selectFirstTypeHdNum`. Fragments
 * read that id, `age` and `sex` through the `Host` getters and load images through
 * `queryWallPaperHd` and `queryCateGoryHd`, which pass their callbacks straight to the presenter.
 * Tapping the search field opens `ImageSearchActivity`.
 */
package cn.wellevio.com.wxapk.activity.wallpaper;

import app.callback.wallpaper.CategoryImageCallback;
import app.callback.wallpaper.WallPaperImageListCallback;

import app.wallpaper.request.WallPaperTypeHdPresenter;

import wallpapertype.WallPaperTypeHdCallback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import cn.wellevio.com.wxapk.bean.WallPaperTypeImageBean;
import cn.wellevio.com.wxapk.bean.WallPaperTypeImageWithSecondBean;
import cn.wellevio.com.wxapk.bean.category.CategoryImageBean;
import cn.wellevio.com.wxapk.fragment.WallPaperImageFragment;
import cn.wellevio.com.wxapk.others.utils.SPUtil;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import listener.TabSelectListener;

import util.StatusBarHelper;

public class ImageWallActivity extends BaseActivity<WallPaperTypeHdCallback, WallPaperTypeHdPresenter> implements WallPaperTypeHdCallback, TabSelectListener, View.OnClickListener, WallPaperImageFragment.Host
{
    private SlidingTabLayout slidingTabLayout;
    private ViewPager mViewPager;
    private String[] mTitles = null;
    private Context mContext;


    /**
     * Categories from the last successful response; `SwitchTab` reads category ids from it by tab
     * position and does nothing while it is null or empty.
     */
    private List<WallPaperTypeImageBean> mWallPaperTypeHdBeanList;

    public HashMap<Integer, String> firstCategoryName = new HashMap<>();
    public HashMap<Integer, String> secondCategoryName = new HashMap<>();

    private List<Fragment> fmList =  new ArrayList<>();

    private EditText etSearch;

    private LinearLayout linearTrunkBar;


    /**
     * Starts at -1, so no real tab index matches it and the first tab selection is never skipped
     * as a repeat.
     */
    private int mCurrentIndex = -1;


    /**
     * Category id of the selected tab, read by fragments through `getSelectFirstTypeHdNum`; it
     * keeps this starting value until `SwitchTab` runs with categories loaded.
     */
    public int selectFirstTypeHdNum = 1;


    /**
     * Fixed values that fragments read through `getAge` and `getSex` and can pass on to
     * `queryWallPaperHd`.
     */
    public int age = 2;
    public int sex = 2;

    @Override
    public int getSelectFirstTypeHdNum() {
        return selectFirstTypeHdNum;
    }

    @Override
    public int getAge() {
        return age;
    }

    @Override
    public int getSex() {
        return sex;
    }

    private SharedPreferences sharedPreferences;

    // 设置状态栏颜色
    @Override
    public void onResume()
    {
        super.onResume();
        StatusBarHelper.setStatusBar(linearTrunkBar, this, 1, mContext.getResources().getColor(R.color.bg_color_top));
    }

    @Override
    public void initView()
    {
        mContext = this;

        etSearch = findViewById(R.id.et_search);
        sharedPreferences = getSharedPreferences("背景色", MODE_PRIVATE);

        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.tl_image_tab);
        slidingTabLayout.setOnTabSelectListener(this);
        linearTrunkBar = findViewById(R.id.linear_trunk_bar);
        //viewpager
        mViewPager = (ViewPager) findViewById(R.id.view_image_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Recording the index before `SwitchTab` lets a later `onTabSelect` for the same
                // tab return early in `ShowFragment`.
                mCurrentIndex = i;
                // 切换标签页
                SwitchTab(mCurrentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // 沉浸式透明状态栏
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();
            // On Lollipop and later the status bar is drawn transparent over content laid out
            // beneath it; `FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS` has to be set for
            // `setStatusBarColor` to apply.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//清除透明状态栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//设置状态栏颜色必须添加
            window.setStatusBarColor(Color.TRANSPARENT);//设置状态栏为透明
        }
        else if (sdkVersion >= Build.VERSION_CODES.KITKAT)
        {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void initData()
    {
        etSearch.setOnClickListener(this);
        // Loads the categories; the tabs and pages are only built once
        // `QueryWallPaperTypeHdSuccess` receives them.
        mPresenter.queryWallPaperTypeHd(mContext);
    }

    private void initViewPaper(List<WallPaperTypeImageBean> wallPaperTypeHdBeanList)
    {
        // Titles and fragments are built in the same loop, so tab `i` shows category `i` and its
        // page; the cast below works because `fmList` is created as an `ArrayList`.
        mTitles = new String[wallPaperTypeHdBeanList.size()];
        for (int i = 0; i < wallPaperTypeHdBeanList.size(); i ++)
        {
            mTitles[i] = wallPaperTypeHdBeanList.get(i).getTypeHdName();
            Fragment fragment = new WallPaperImageFragment();
            fmList.add(fragment);
        }
        Log.e("initViewPaper", Arrays.toString(mTitles));
        slidingTabLayout.setViewPager(mViewPager, mTitles, this, (ArrayList<Fragment>) fmList);
    }

    private void initFirstCategoryNameHashMap(List<WallPaperTypeImageBean> data){
        for (int i = 0; i < data.size(); i ++){
            // Keyed by category id, so a repeated id keeps the name that comes last in the list.
            firstCategoryName.put(data.get(i).getTypeHdId(), data.get(i).getTypeHdName());
        }
        SPUtil.getInstance(mContext).setFirstCategoryHdName(firstCategoryName);
    }

    private void initSecondCategoryNameHashMap(List<CategoryImageBean.WallPaperTypeHdSecond> data){
        for (int i = 0; i < data.size(); i ++){
            secondCategoryName.put(data.get(i).getTypeHdSecondId(), data.get(i).getTypeHdSecondName());
        }
        SPUtil.getInstance(mContext).setSecondCategoryHdName(secondCategoryName);
    }

    @Override
    public void onTabSelect(int i)
    {
        ShowFragment(i);
    }

    @Override
    public void onTabReselect(int i)
    {

    }

    @Override
    public void onClick(View view)
    {

        if (view.getId() == R.id.et_search){
            startActivity(new Intent(this, ImageSearchActivity.class));
        }
    }

    @Override
    public void QueryWallPaperTypeHdSuccess(BaseBean<WallPaperTypeImageWithSecondBean> data)
    {
        if (data.getData() != null){
            mWallPaperTypeHdBeanList = data.getData().getWallPaperTypeHdList();
            List<WallPaperTypeImageBean> firstList = data.getData().getWallPaperTypeHdList();
            List<CategoryImageBean.WallPaperTypeHdSecond> secondList = data.getData().getWallPaperSecondTypeHdList();
            if (!firstList.isEmpty()){
                // Keeps all category pages in memory: with 5 categories the limit is 4, so every
                // page stays within range of any selected tab.
                mViewPager.setOffscreenPageLimit(firstList.size()-1);
                initViewPaper(firstList);
                // Sets `selectFirstTypeHdNum` for the page the pager already shows, since building
                // the tabs does not go through `SwitchTab`.
                SwitchTab(mViewPager.getCurrentItem());
                initFirstCategoryNameHashMap(firstList);
            }
            // The first-level list is used without a null check, while the second-level list is
            // skipped when null.
            if (secondList != null){
                initSecondCategoryNameHashMap(secondList);
            }
        } else {
            showPromptDialog("error");
        }

    }

    public void QueryWallPaperTypeHdFailed(String mag)
    {

    }

    public void queryCateGoryHd(Context context, CategoryImageCallback callback){
        mPresenter.queryWallPaperTypes(context, callback);
    }
    
    public void queryWallPaperHd(Context context, int typeId, int sex, int age, int orientation, int page, WallPaperImageListCallback callback)
    {
        mPresenter.loadWallPaperHd(context, typeId, sex, age, orientation, page, callback);
    }

    public void showMessage(int charSequence)
    {

    }

    public void ShowFragment(int index)
    {
        // Tapping the tab already shown does nothing; any other index is recorded and passed on to
        // `SwitchTab`.
        if (mCurrentIndex == index)
        {
            return;
        }
        mCurrentIndex = index;
        SwitchTab(index);
    }

    public void SwitchTab(int position)
    {
        // Until categories arrive there is no id to record or page to show, so the call is
        // ignored.
        if (mWallPaperTypeHdBeanList != null && !mWallPaperTypeHdBeanList.isEmpty())
        {
            selectFirstTypeHdNum = mWallPaperTypeHdBeanList.get(position).getTypeHdId();
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_wall);
        initView();
        initData();
    }

    @Override
    public WallPaperTypeHdPresenter createPresenter()
    {
        return new WallPaperTypeHdPresenter();
    }
}
