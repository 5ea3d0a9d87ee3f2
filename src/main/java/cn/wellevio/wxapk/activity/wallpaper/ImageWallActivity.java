/*
 * Shows wallpaper categories as tabs over a `ViewPager`, with one `WallPaperImageFragment` per
 * first-level category. `initData` asks the presenter for the category list.
 * `QueryWallPaperTypeHdSuccess` builds the titles and fragments, then fills id-to-name maps for
 * first- and second-level categories and stores them through `SPUtil`. Tab taps and page swipes
 * both go through `SwitchTab`, which keeps `selectFirstTypeHdNum` equal to the id of the category
 * at the shown index. `queryWallPaperHd` and `queryCateGoryHd` let other code holding this
 * activity run the presenter's queries with its own callback. Tapping the search field opens
 * `ImageSearchActivity`.
 */
package cn.wellevio.wxapk.activity.wallpaper;

import wallcallback.CategoryCallback;
import wallcallback.WallPaperHdCallback;

import wallpresenter.ImageWallPresenter;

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
import cn.wellevio.wxapk.base.BaseActivity;
import cn.wellevio.wxapk.bean.BaseBean;
import cn.wellevio.wxapk.bean.WallPaperTypeImageBean;
import cn.wellevio.wxapk.bean.WallPaperTypeImageWithSecondBean;
import cn.wellevio.wxapk.bean.category.CategoryImageBean;
import cn.wellevio.wxapk.fragment.WallPaperImageFragment;
import cn.wellevio.wxapk.others.utils.SPUtil;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import typecontract.WallPaperTypeView;

import util.StatusBarHelper;

import wallcontract.ImageWallView;

public class ImageWallActivity extends BaseActivity<ImageWallView, ImageWallPresenter>
        implements ImageWallView, WallPaperTypeView, View.OnClickListener {

    private SlidingTabLayout slidingTabLayout;
    private Context mContext;
    private LinearLayout linearTrunkBar;
    /**
     * Tab titles, null until the category list has loaded.
     */
    private String[] mTitles = null;
    private ViewPager mViewPager;
    private EditText etSearch;
    /**
     * Category id to name, filled from the server lists and also persisted.
     */
    public HashMap<Integer, String> firstCategoryName = new HashMap<>();
    public HashMap<Integer, String> secondCategoryName = new HashMap<>();
    private SharedPreferences sharedPreferences;
    private List<Fragment> fmList = new ArrayList<>();
    /**
     * Kept so `SwitchTab` can turn a page index into a category id.
     */
    private List<WallPaperTypeImageBean> mWallPaperTypeHdBeanList;
    /**
     * Starts at -1 so the first `ShowFragment` call is not skipped for any position, including 0.
     */
    private int mCurrentIndex = -1;

    /**
     * Stays 1 until the first `SwitchTab` after loading replaces it with a real category id.
     */
    public int selectFirstTypeHdNum = 1;//当前选择的一级标签
    public int age = 2;
    public int sex = 2;

    @Override
    public void initData() {
        // Depends on `initView` having run first, because `etSearch` is assigned there.
        etSearch.setOnClickListener(this);
        mPresenter.queryWallPaperType(mContext);
    }

    @Override
    public void initView() {
        mContext = this;
        etSearch = findViewById(R.id.et_search);
        sharedPreferences = getSharedPreferences("背景色", MODE_PRIVATE);
        slidingTabLayout = findViewById(R.id.tl_image_tab);
        slidingTabLayout.setOnTabSelectListener(this);
        linearTrunkBar = findViewById(R.id.linear_trunk_bar);
        mViewPager = findViewById(R.id.view_image_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe records the new index and goes through `SwitchTab` so the selected
                // category id follows the page.
                mCurrentIndex = i;
                SwitchTab(mCurrentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // On API 21 and up, the content is laid out behind a transparent status bar. On 19–20 the
        // status bar is only made translucent. Below 19, nothing changes.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (sdkInt >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    public void showMessage(int resId) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_wall);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setStatusBarColor(linearTrunkBar, this, 1, mContext.getResources().getColor(R.color.bg_color_top));
    }

    @Override
    public void QueryWallPaperTypeHdSuccess(BaseBean<WallPaperTypeImageWithSecondBean> feedbackData) {
        // When there is no data payload at all, only an "error" dialog is shown.
        if (feedbackData.getData() != null)
        {
            mWallPaperTypeHdBeanList = feedbackData.getData().getTypeList();
            List<WallPaperTypeImageBean> list = feedbackData.getData().getTypeList();
            List<CategoryImageBean.WallPaperTypeHdSecond> list1 = feedbackData.getData().getSecondList();
            if (!list.isEmpty())
            {
                // Keeps every category page alive once created; for example, 5 categories give a
                // limit of 4. With a single category the limit is 0, which `ViewPager` raises to
                // its minimum of 1.
                mViewPager.setOffscreenPageLimit(list.size() - 1);
                initViewPaper(list);
                // Runs on the current item right after the pager is built, so
                // `selectFirstTypeHdNum` becomes the first category's id.
                SwitchTab(mViewPager.getCurrentItem());
                initFirstCategoryNameHashMap(list);
            }
            // The second-level list may be absent and is then skipped. The first-level list is
            // used without a null check.
            if (list1 != null) {
                initSecondCategoryNameHashMap(list1);

            }
        } else {
            showPromptDialog("error");
        }

    }

    public void QueryWallPaperTypeHdFailed(String message) {

    }

    /**
     * If an id appears twice, the later name wins. The whole map is then saved through `SPUtil`.
     */
    private void initFirstCategoryNameHashMap(List<WallPaperTypeImageBean> mWallPaperTypeHdBeanList) {
        for (int i = 0; i < mWallPaperTypeHdBeanList.size(); i++) {
            firstCategoryName.put(mWallPaperTypeHdBeanList.get(i).getId(), mWallPaperTypeHdBeanList.get(i).getName());
        }
        SPUtil.getInstance(mContext).setFirstCategoryHdNames(firstCategoryName);
    }

    private void initSecondCategoryNameHashMap(List<CategoryImageBean.WallPaperTypeHdSecond> mWallPaperTypeHdBeanList) {
        for (int i = 0; i < mWallPaperTypeHdBeanList.size(); i++) {
            secondCategoryName.put(mWallPaperTypeHdBeanList.get(i).getId(), mWallPaperTypeHdBeanList.get(i).getName());
        }
        SPUtil.getInstance(mContext).setSecondCategoryHdNames(secondCategoryName);
    }


    /**
     * Builds one title and one new, argument-free fragment per category, in list order. Each call
     * appends to `fmList`.
     */
    private void initViewPaper(List<WallPaperTypeImageBean> list) {
        mTitles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mTitles[i] = list.get(i).getName();
            WallPaperImageFragment fragment = new WallPaperImageFragment();
            fmList.add(fragment);
        }
        Log.e("initViewPaper", Arrays.toString(mTitles));
        slidingTabLayout.setViewPager(mViewPager, mTitles, this, (ArrayList<Fragment>) fmList);
    }


    @Override
    public void onTabSelect(int position) {
        ShowFragment(position);
    }

    @Override
    public void onTabReselect(int position) {


    }

    /**
     * Ignores a tap on the tab that is already current. Otherwise it records the index and syncs
     * the pager and category id.
     */
    public void ShowFragment(int position) {

        if (mCurrentIndex == position) {
            return;
        }
        mCurrentIndex = position;
        SwitchTab(mCurrentIndex);
    }

    /**
     * Does nothing before categories load. The parameter shadows the field, so the field itself is
     * not changed here. The index must be within the category list.
     */
    public void SwitchTab(int mCurrentIndex) {
        if (mWallPaperTypeHdBeanList != null && !mWallPaperTypeHdBeanList.isEmpty()) {
            selectFirstTypeHdNum = mWallPaperTypeHdBeanList.get(mCurrentIndex).getId();
            mViewPager.setCurrentItem(mCurrentIndex);
        }
    }

    @Override
    public ImageWallPresenter createPresenter() {
        return new ImageWallPresenter();
    }


    /**
     * Forwards the request unchanged. Results go to the given callback, not to this activity.
     */
    public void queryWallPaperHd(Context context, int id, int page, int pageSize, int age, int sex, WallPaperHdCallback callback) {
        mPresenter.queryWallPaperHd(context, id, page, pageSize, age, sex, callback);
    }

    public void queryCateGoryHd(Context context, CategoryCallback callback) {
        mPresenter.queryCategory(context, callback);
    }

    @Override
    public void onClick(View v) {
        // Only the search field is handled. Any other click is ignored.
        if (v.getId() == R.id.et_search) {
            Intent intent = new Intent(this, ImageSearchActivity.class);
            startActivity(intent);

        }
    }
}
