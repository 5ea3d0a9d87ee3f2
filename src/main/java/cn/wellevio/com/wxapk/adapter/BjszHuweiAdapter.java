/*
 * Single-page pager adapter: position 0 is a fresh Bj2Fragment, titled with the same label
 * BjszAdapter gives its second tab.
 */
package cn.wellevio.com.wxapk.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.wellevio.com.wxapk.fragment.Bj2Fragment;

public class BjszHuweiAdapter extends FragmentStatePagerAdapter {

    /**
     * Page count handed to the pager. Only position 0 is built, so callers pass 1.
     */
    public int tabCount;
    public Context context;

    /**
     * @param fm 使用FragmentStatePagerAdapter传递FragmentManager参数
     * @param tabCount 获取tab的个数
     * @param context 上下文
     * @Description:构造函数
     */
    public BjszHuweiAdapter(Context context,FragmentManager fm, int tabCount) {
        super(fm);
        this.context = context;
        this.tabCount = tabCount;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {

        // Each call creates a new fragment. The state adapter keeps a live one per position and
        // asks here only when none exists.
        switch (position) {
            case 0:
                return new Bj2Fragment();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0 :
                return "色块";
            default:
                return null;
        }
    }
}
