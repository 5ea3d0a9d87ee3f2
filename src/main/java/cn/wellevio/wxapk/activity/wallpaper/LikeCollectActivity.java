/*
 * Shows the user's liked wallpapers in three fixed tabs (live, image and 4D), each backed by its
 * own fragment in a `ViewPager`. `onCreate` runs `initView` (views and titles), then `initData`
 * (back button), then `initViewPaper`, which creates the three fragments in title order and binds
 * them to the tab layout. The three `get*LikeWallPaper` methods forward a phone number, page, page
 * size and listener to the matching presenter query. The back icon closes the screen.
 */
package cn.wellevio.wxapk.activity.wallpaper;

import collectcontract.LikeCollectView;

import likecallback.FourDLikeListener;
import likecallback.HdLikeListener;
import likecallback.LiveLikeListener;

import presenter.LikeCollectPresenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.base.BaseActivity;
import cn.wellevio.wxapk.fragment.like.FourDLikeFragment;
import cn.wellevio.wxapk.fragment.like.ImageLikeFragment;
import cn.wellevio.wxapk.fragment.like.LiveLikeFragment;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtil;

/**
 * @Description 点赞分类详情
 */
public class LikeCollectActivity extends BaseActivity<Object, LikeCollectPresenter>
        implements LikeCollectView , View.OnClickListener {

    private ImageView ivBack;
    private Context context;
    private SharedPreferences sharedPreferences;
    private LinearLayout linearTrunkBar;
    /**
     * Order must match the fragment order in `initViewPaper`: title i labels fragment i.
     */
    private String[] mTitles;
    private SlidingTabLayout tlCollectTab;
    private ViewPager mViewPager;
    private List<Fragment> fmList = new ArrayList<>();
    private int savdCheckedIndex = 0;
    /**
     * Updated on every page change before `SwitchTab` runs.
     */
    private int mCurrentIndex = -1;
    @Override
    public LikeCollectPresenter createPresenter() {
        return new LikeCollectPresenter();
    }

    public void showMessage(int resId) {

    }

    @Override
    public void initData() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        context = this;
        sharedPreferences = getSharedPreferences("背景色", MODE_PRIVATE);
        ivBack = findViewById(R.id.iv_collect_back);
        linearTrunkBar = findViewById(R.id.linear_trunk_bar);
        mTitles =new String[]{context.getResources().getString(R.string.live),context.getResources().getString(R.string.image),context.getResources().getString(R.string.four_d)};
        tlCollectTab = findViewById(R.id.tl_collect_tab);
        mViewPager = findViewById(R.id.view_collect_pager);
        // Keeps one page alive on each side of the current one. From page 0, page 1 is kept and
        // page 2 may be destroyed; from page 1, both neighbours stay.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                mCurrentIndex = i;
                SwitchTab(mCurrentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_like);
        initView();
        initData();
        // Must come after `initView`, because it needs `tlCollectTab`, `mViewPager` and `mTitles`
        // to be set.
        initViewPaper();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, so the bar is restored after returning from another screen.
        StatusBarUtil.applyStatusBar(linearTrunkBar, this, 1);

    }

    private void initViewPaper() {
        // Created in the same order as `mTitles`: live, image, 4D.
        LiveLikeFragment liveLikeFragment = new LiveLikeFragment();
        ImageLikeFragment imageLikeFragment = new ImageLikeFragment();
        FourDLikeFragment multiLikeFragment = new FourDLikeFragment();
        fmList.add(liveLikeFragment);
        fmList.add(imageLikeFragment);
        fmList.add(multiLikeFragment);
        // `fmList` is created as an `ArrayList`, so the cast holds.
        tlCollectTab.setViewPager(mViewPager, mTitles, this, (ArrayList<Fragment>) fmList);

    }



    /**
     * When called from the page listener, the target is already the current page.
     */
    public void SwitchTab(int mCurrentIndex) {
        mViewPager.setCurrentItem(mCurrentIndex);

    }
    /**
     * Each query passes its listener straight through, so results go to the caller rather than to
     * this activity.
     */
    public void getFourDLikeWallPaper(Context context, String userPhone, int page, int pageSize, FourDLikeListener fourDLikeListener) {
        mPresenter.queryFourDLike(context, userPhone, page, pageSize, fourDLikeListener);
    }

    public void getHdLikeWallPaper(Context context, String userPhone, int page, int pageSize, HdLikeListener hdLikeListener) {
        mPresenter.queryHdLike(context, userPhone, page, pageSize, hdLikeListener);
    }
    public void getLiveLikeWallPaper(Context context, String userPhone, int page, int pageSize, LiveLikeListener liveLikeListener) {
        mPresenter.queryLiveLike(context, userPhone, page, pageSize, liveLikeListener);
    }
    @Override
    public void onClick(View v) {
        // Only the back icon is handled; it closes this screen.
        if (v.getId()== R.id.iv_collect_back)
        {finish();}

    }
}
