/*
 * Pager adapter over a list of fragments built by the caller, with fixed tab titles for positions
 * 0 to 3.
 */
package cn.wellevio.com.wxapk.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    public int tabCount;
    public Context context;
    private List<Fragment> fragmentList;

    public MainPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.context = context;
        // The count is fixed from the list size here, so adding to the list later does not change
        // what getCount reports.
        this.tabCount = fragmentList.size();
        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem (int position) {
        // Returns the list's own instance rather than a new one, so the list must hold one
        // distinct fragment per page, in page order.
        return fragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "首页";
            case 1:
                return "功能";
            case 2:
                return "发现";
            case 3:
                return "我的";
            default:
                return null;
        }
    }
}
