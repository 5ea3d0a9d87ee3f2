/*
 * Shows wallpaper categories as tabs over a ViewPager, with one WallPaperImageFragment per
 * first-level category. onCreate binds the views, makes the status bar transparent and then calls
 * initData, which asks the WallPaperTypeHdHelper presenter for the categories. On success it
 * builds the tab titles and fragments, selects the current category, and saves the first- and
 * second-level id-to-name maps through SPUtil. Tab taps and page swipes both go through SwitchTab,
 * which updates selectFirstTypeHdNum. The hosted fragments read that id, with age and sex, through
 * the Host methods and load image pages via queryWallPaperHd, which forwards to WallPaperImageApi.
 */
package cn.wellevio.com.wxapk.activity;

import app.callback.query.WallPaperTypeHdCallback;

import app.ad.WallPaperTypeHdHelper;

import app.callback.wallpaper.WallPaperImageListCallback;

import app.wallpaper3.WallPaperImageApi;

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

public class ImageWallpaperActivity extends BaseActivity<Object, WallPaperTypeHdHelper>
        implements TabSelectListener, WallPaperImageFragment.Host {

    private String[] mTitles = null;
    private ViewPager mViewPager;

    private List<WallPaperTypeImageBean> mWallPaperTypeHdBeanList;

    private int nativeClickCount;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 第一季分类下的类 ID
     **/
    public int selectFirstTypeNum = 1;

    /**
     * 获取普通壁纸选中Id
     **/
    public int selectFirstTypeHdNum = 1;

    /**
     * Both stay at 2 in this class and reach the fragments only through getAge and getSex.
     */
    public int age = 2;
    public int sex = 2;

    private final WallPaperImageApi imageApi = new WallPaperImageApi();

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

    /**
     * The page of the selected type that the hosted WallPaperImageFragment asks for.
     */
    @Override
    public void queryWallPaperHd(Context context, int typeId, int page, int pageSize, int age, int sex, WallPaperImageListCallback callback) {
        // Pass-through: the fragment supplies the type id and paging values, and the API reports
        // the result to the fragment's own callback.
        imageApi.getImageData(context, typeId, page, pageSize, age, sex, callback);
    }

    private SlidingTabLayout slidingTabLayout;
    private Context mContext;
    /**
     * 标记默认选中项
     **/
    private int savdCheckedIndex = 0;
    private View mView;
    /**
     * -1 means no page has been chosen yet, so the first ShowFragment call with any index,
     * including 0, goes through.
     */
    private int mCurrentIndex = -1;

    private List<Fragment> fmList = new ArrayList<>();
    private LinearLayout linearTrunkBar;

    public HashMap<Integer, String> firstCategoryName = new HashMap<>();
    public HashMap<Integer, String> secondCategoryName = new HashMap<>();

    /**
     * Entries are keyed by category id, so a repeated id keeps the last name. The map is never
     * cleared, and the whole map is saved on each call.
     */
    private void initFirstCategoryNameHashMap(List<WallPaperTypeImageBean> beans) {
        for (int i = 0; i < beans.size(); i++) {
            firstCategoryName.put(beans.get(i).getTypeHdId(), beans.get(i).getTypeHdName());
        }
        SPUtil.getInstance(ImageWallpaperActivity.this).setFirstCategoryHdName(firstCategoryName);
    }

    private void initSecondCategoryNameHashMap(List<CategoryImageBean.WallPaperTypeHdSecond> beans) {
        for (int i = 0; i < beans.size(); i++) {
            secondCategoryName.put(beans.get(i).getTypeHdSecondId(), beans.get(i).getTypeHdSecondName());
        }
        // Uses mContext, which initView assigns, so this only works after initView has run.
        SPUtil.getInstance(mContext).setSecondCategoryHdName(secondCategoryName);
    }

    private void initView(View layoutView) {
        mContext = ImageWallpaperActivity.this;
        slidingTabLayout = layoutView.findViewById(R.id.tl_image_tab);
        slidingTabLayout.setOnTabSelectListener(this);
        linearTrunkBar = layoutView.findViewById(R.id.linear_trunk_bar);
        mViewPager = layoutView.findViewById(R.id.view_image_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes record the index before SwitchTab, so a later tap on the same tab is
                // ignored by ShowFragment.
                mCurrentIndex = position;
                SwitchTab(mCurrentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // On API 21 and up, content is laid out behind a transparent status bar; on 19 and 20, a
        // translucent status flag is used instead; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initViewPaper(List<WallPaperTypeImageBean> beans) {
        // Titles and fragments are built in the same order as beans, so tab i and page i both
        // stand for beans.get(i), which is what lets SwitchTab index mWallPaperTypeHdBeanList by
        // tab position.
        mTitles = new String[beans.size()];
        for (int i = 0; i < beans.size(); i++) {
            mTitles[i] = beans.get(i).getTypeHdName();
            Fragment fragment = new WallPaperImageFragment();
            fmList.add(fragment);

        }
        Log.e("initViewPaper", Arrays.toString(mTitles));
        // The cast holds because fmList is created as an ArrayList.
        slidingTabLayout.setViewPager(mViewPager, mTitles, ImageWallpaperActivity.this, (ArrayList<Fragment>) fmList);
    }

    /**
     * 展示Fragment
     */
    public void ShowFragment(int checkedIndex) {
        // Ignores a tap on the already shown index; otherwise it records the index and moves the
        // pager through SwitchTab.
        if (mCurrentIndex == checkedIndex) {//如果是当前界面，不执行切换
            return;
        }
        savdCheckedIndex = checkedIndex;
        mCurrentIndex = savdCheckedIndex;
        SwitchTab(savdCheckedIndex);
    }

    public void SwitchTab(int checkedIndex) {
        // Does nothing before the category list has loaded. After that, checkedIndex maps directly
        // to a list entry: tapping tab 2, for example, selects the id of the third category.
        if (mWallPaperTypeHdBeanList != null && !mWallPaperTypeHdBeanList.isEmpty()) {
            selectFirstTypeHdNum = mWallPaperTypeHdBeanList.get(checkedIndex).getTypeHdId();
            mViewPager.setCurrentItem(checkedIndex);
        }
    }

    private void initOnClick() {

    }

    @Override
    public void onTabSelect(int position) {
        ShowFragment(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * 开始加载数据
     */
    @Override
    public void initData() {
        Log.e("clickTime1", System.currentTimeMillis() + "");
        // The result arrives later through the callback; the views it uses were bound in initView,
        // which onCreate runs first.
        queryWallPaperTypeHd(this, new WallPaperTypeHdCallback() {
            @Override
            public void onWallPaperTypeHdFailed(String message) {
                showPromptDialog(message);
            }

            @Override
            public void QueryWallPaperTypeHdSuccess(BaseBean<WallPaperTypeImageWithSecondBean> wallPaperTypeBeanBaseBean) {
                if (wallPaperTypeBeanBaseBean.getData() != null) {
                    //普通类型集合
                    mWallPaperTypeHdBeanList = wallPaperTypeBeanBaseBean.getData().getWallPaperTypeHdList();
                    List<WallPaperTypeImageBean> wallPaperTypeHd = wallPaperTypeBeanBaseBean.getData().getWallPaperTypeHdList();
                    //二级集合
                    List<CategoryImageBean.WallPaperTypeHdSecond> wallPaperTypeHdSecond = wallPaperTypeBeanBaseBean.getData().getWallPaperSecondTypeHdList();

                    if (!wallPaperTypeHd.isEmpty()) {
                        // Keeps every page alive: with 5 categories the limit is 4, so all 5
                        // fragments stay created. ViewPager treats a value below 1, as with a
                        // single category, as 1.
                        mViewPager.setOffscreenPageLimit(wallPaperTypeHd.size() - 1);
                        initViewPaper(wallPaperTypeHd);
                        // On the first load the current item is 0, so selectFirstTypeHdNum becomes
                        // the first category's id.
                        SwitchTab(mViewPager.getCurrentItem());
                        initFirstCategoryNameHashMap(wallPaperTypeHd);
                    }
                    // The second-level list may be missing; an empty first-level list only skips
                    // the tabs and the first-level map.
                    if (wallPaperTypeHdSecond != null) {
                        initSecondCategoryNameHashMap(wallPaperTypeHdSecond);
                    }
                } else {
                    // A response with no data shows a generic prompt, and the tabs are not built.
                    showPromptDialog("error");
                }

            }

        });
    }

    public void queryWallPaperTypeHd(Context context, final WallPaperTypeHdCallback callback) {
        mPresenter.getWallPaperTypeHd(context, callback);
    }

    @Override
    public void initView() {

    }

    @Override
    public WallPaperTypeHdHelper createPresenter() {
        return new WallPaperTypeHdHelper();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before initView looks up views, and initView
        // must run before initData, whose callback uses those views and mContext.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_wallpaper);
        mView = getWindow().getDecorView();
        initView(mView);
        initOnClick();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, with the bar view found in initView.
        StatusBarHelper.setStatusBar(linearTrunkBar, this, 1);
    }
}
