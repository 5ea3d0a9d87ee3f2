/*
 * Supplies a view pager with two pages: a new Bj1Fragment at position 0 and a new Bj2Fragment at
 * position 1, each with a fixed tab title.
 */
package cn.wellevio.com.wxapk.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.wellevio.com.wxapk.fragment.Bj1Fragment;
import cn.wellevio.com.wxapk.fragment.Bj2Fragment;

public class BjszAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count reported to the pager. getItem and getPageTitle build only positions 0 and 1, so
     * the caller keeps this at 2 or less.
     */
    public int tabCount;
    public Context context;

    /**
     * @param fm 使用FragmentStatePagerAdapter传递FragmentManager参数
     * @param tabCount 获取tab的个数
     * @param context 上下文
     * @Description:构造函数
     */
    public BjszAdapter(Context context,FragmentManager fm, int tabCount) {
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

        // A fresh fragment is made on each call. The state adapter reuses a live fragment for a
        // position and asks here only when it has none.
        switch (position) {
            case 0:
                return new Bj1Fragment();
            case 1:
                return new Bj2Fragment();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return "推荐壁纸";
            case 1:
                return "色块";
            default:
                return null;
        }
    }
}
