/*
 * Shows a three-page swipeable guide of step images under a toolbar whose navigation button goes
 * back, with three dot indicators and a caption for the current step. onCreate sets the layout
 * before initView, because both the ButterKnife binding and the findViewById lookups read views
 * from that layout. The pager adapter builds each page as an ImageView decoded by readBitMap and
 * keeps the live pages in mList. The page-change listener repaints the dots and the caption for
 * the selected index. A separate pair of methods flips this activity's component between enabled
 * and disabled in the package manager.
 */
package cn.wellevio.com.wxapk.activity;

import app.common.WeakReferenceHolder;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class StepShowActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    private ArrayList<ImageView> mList;
    private TextView tvDot1, tvDot2, tvDot3, tvShuoming, tvPackage;
    /**
     * One drawable per page, and the array length is the pager's page count, so a new step image
     * also needs a matching dot and a branch in onPageSelected.
     */
    private final int[] mImgId = {R.drawable.step1,
            R.drawable.step2,
            R.drawable.step3
    };
    private ViewPager vpPage;

    /**
     * 切换桌面图标的隐藏与恢复
     */
    private void setupVisibleInLauncher() {
        // Value 2 is PackageManager.COMPONENT_ENABLED_STATE_DISABLED, so isVisible is true only
        // when the component is disabled now, and the call then enables it. Any other state,
        // including the default one, leads to disabling it.
        ComponentName componentName = new ComponentName(this, StepShowActivity.class);
        int componentEnabledSettting = getPackageManager().getComponentEnabledSetting(componentName);
        //判断是否已被隐藏
        boolean isVisible = componentEnabledSettting == 2;
        toggleComponentEnable(componentName, isVisible);
    }

    /**
     * 设置桌面图标是否可见
     */
    private void toggleComponentEnable(ComponentName componentName, boolean isVisibleInLauncher) {
        // DONT_KILL_APP keeps the running process alive while the component's state changes.
        if (isVisibleInLauncher) {
            getPackageManager().setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        } else {
            getPackageManager().setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }
    @Override
    public WeakReferenceHolder createPresenter() {
        return null;
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.appbarColor)
                .navigationBarColor(R.color.backgroundColor)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
        toolbar.setTitle(getString(R.string.user_illustrate));
        // The toolbar becomes the action bar first, so getSupportActionBar() on the next lines
        // returns it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mList = new ArrayList<>();
        vpPage = (ViewPager) this.findViewById(R.id.vp_page);
        tvDot1 = (TextView) this.findViewById(R.id.tv_dot1);
        tvDot2 = (TextView) this.findViewById(R.id.tv_dot2);
        tvDot3 = (TextView) this.findViewById(R.id.tv_dot3);
        tvShuoming = (TextView) this.findViewById(R.id.tv_shuoming);
        // Page 0's caption is set here because onPageSelected fires only when the page changes,
        // not for the page shown first.
        tvShuoming.setText("Step1:" + getString(R.string.shuoming1));
        vpPage.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // A page is a plain view added to the container, so removing it is all the
                // teardown the pager needs; it is also dropped from mList.
                container.removeView((View) object);
                mList.remove(object);
            }

            @Override
            public int getCount() {
                return mImgId.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView and bitmap are made each time the pager asks for a page, for
                // example when swiping back to page 0 after the pager dropped it.
                ImageView iv = new ImageView(StepShowActivity.this);
                iv.setImageBitmap(readBitMap(StepShowActivity.this, mImgId[position]));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);// 任意比例大小都填充整个ImageView
                container.addView(iv);
                // mList holds the pages that currently exist. destroyItem removes each page again
                // when the pager drops it.
                mList.add(iv);
                return iv;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // its view by identity.
                return arg0 == arg1;
            }
        });
        vpPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int position) {
                // The selected index gets dot1 and the other two get dot2. For example, swiping to
                // position 1 highlights tvDot2 and shows the second caption.
                if (position == 0) {
                    tvDot1.setBackgroundResource(R.drawable.dot1);
                    tvDot2.setBackgroundResource(R.drawable.dot2);
                    tvDot3.setBackgroundResource(R.drawable.dot2);
                    tvShuoming.setText("第一步:" + getString(R.string.shuoming1));
                }
                if (position == 1) {
                    tvDot2.setBackgroundResource(R.drawable.dot1);
                    tvDot1.setBackgroundResource(R.drawable.dot2);
                    tvDot3.setBackgroundResource(R.drawable.dot2);
                    tvShuoming.setText("第二步:" + getString(R.string.shuoming2));
                }
                if (position == 2) {
                    tvDot3.setBackgroundResource(R.drawable.dot1);
                    tvDot1.setBackgroundResource(R.drawable.dot2);
                    tvDot2.setBackgroundResource(R.drawable.dot2);
                    tvShuoming.setText("第三步:" + getString(R.string.shuoming3));
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void initData() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_show);
        initView();
        initData();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }
    // 以 RGB_565 格式解码资源图片，减少内存占用
    public Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, with no alpha. A
        // 1080×1920 bitmap takes 4,147,200 bytes instead of 8,294,400.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        return BitmapFactory.decodeResource(context.getResources(), resId, opt);
    }
}
