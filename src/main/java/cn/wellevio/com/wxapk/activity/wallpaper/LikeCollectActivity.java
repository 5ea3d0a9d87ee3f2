/*
 * Shows the user's liked wallpapers under three tabs, live, image and 4D, each backed by its own
 * fragment in a ViewPager linked to a sliding tab bar. The fragments load their data through
 * `getLiveLikeWallPaper`, `getHdLikeWallPaper` and `getFourDLikeWallPaper`, which pass the label,
 * page, size and the fragment's callback to one shared presenter. `onCreate` needs `initView`
 * before `initViewPaper`, because the tab titles and the pager are created there.
 */
package cn.wellevio.com.wxapk.activity.wallpaper;

import callback.FourDLikeCallback;
import callback.HdLikeCallback;
import callback.LiveLikeCallback;

import app.common.PromptDialogListener;

import app.presenter.WallPaperParallaxPresenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.fragment.like.FourDLikeFragment;
import cn.wellevio.com.wxapk.fragment.like.ImageLikeFragment;
import cn.wellevio.com.wxapk.fragment.like.LiveLikeFragment;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import util.StatusBarHelper;

public class LikeCollectActivity extends BaseActivity<Object, WallPaperParallaxPresenter> implements PromptDialogListener, View.OnClickListener
{
    private String[] mTitles;
    private SlidingTabLayout tlCollectTab;
    private ViewPager mViewPager;
    private ImageView ivBack;
    private Context context;

    private List<Fragment> fmList =  new ArrayList<>();
    private int savdCheckedIndex = 0;
    private int mCurrentIndex = -1;

    private LinearLayout linearTrunkBar;

    private SharedPreferences sharedPreferences;

    @Override
    public void onResume()
    {
        super.onResume();
        StatusBarHelper.setStatusBar(linearTrunkBar, this, 1);
    }

    @Override
    public void initView()
    {
        context = this;
        sharedPreferences = getSharedPreferences("背景色", MODE_PRIVATE);
        ivBack = findViewById(R.id.iv_collect_back);
        linearTrunkBar = findViewById(R.id.linear_trunk_bar);
        // Title order must match the order fragments are added in `initViewPaper`: live, image,
        // then 4D.
        mTitles = new String[]{context.getResources().getString(R.string.live),context.getResources().getString(R.string.image),context.getResources().getString(R.string.four_d)};
        tlCollectTab = (SlidingTabLayout) findViewById(R.id.tl_collect_tab);
        mViewPager = (ViewPager) findViewById(R.id.view_collect_pager);
        // Keeps one page on each side of the current one alive, so from the middle tab all three
        // fragments stay in memory.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The pager already shows page `i` here, so the `SwitchTab` call asks for the page
                // that is current.
                mCurrentIndex = i;
                // 切换标签页
                SwitchTab(mCurrentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initViewPaper(){
        Fragment liveLikeFragment = new LiveLikeFragment();
        Fragment hdFragment = new ImageLikeFragment();
        Fragment fourDFragment = new FourDLikeFragment();
        fmList.add(liveLikeFragment);
        fmList.add(hdFragment);
        fmList.add(fourDFragment);
        tlCollectTab.setViewPager(mViewPager, mTitles, this, (ArrayList<Fragment>) fmList);
    }


    public void SwitchTab(int position)
    {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void initData()
    {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.iv_collect_back){
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_like);
        initView();
        initData();
        // Runs last because `setViewPager` needs the titles and pager set up in `initView`.
        initViewPaper();
    }

    public void showMessage(int charSequence)
    {

    }

    public void getLiveLikeWallPaper(Context context, String collectLabelApi, int page, int size, LiveLikeCallback contract){
        // Each method forwards to the presenter, which reports back through the callback the
        // calling fragment passes in.
        mPresenter.loadLiveLikeWallPapers(context, collectLabelApi, page, size, contract);
    }
    public void getHdLikeWallPaper(Context context, String collectLabelApi, int page, int size, HdLikeCallback contract){
        mPresenter.loadHdLikeWallPapers(context, collectLabelApi, page, size, contract);
    }
    public void getFourDLikeWallPaper(Context context, String collectLabelApi, int page, int size, FourDLikeCallback contract){
        mPresenter.loadParallaxWallPapers(context, collectLabelApi, page, size, contract);
    }

    @Override
    public WallPaperParallaxPresenter createPresenter()
    {
        return new WallPaperParallaxPresenter();
    }
}
