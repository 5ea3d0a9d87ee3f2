/*
 * Three-page pager whose pages come from the fragment1 and fragment2 factories, with fragment1
 * used for both the first and the last page.
 */
package cn.wellevio.com.wxapk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.wellevio.com.wxapk.fragment.fragment1;
import cn.wellevio.com.wxapk.fragment.fragment2;

public class ChartAdapter extends FragmentStatePagerAdapter {
    private static int numItems = 3;
    /**
     * Constructing this adapter clears the manager's entire back stack. The pop is queued, so the
     * entries are gone only after the manager runs its pending transactions.
     */
    public ChartAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        //移除所有的backStack
        fragmentManager.popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public int getCount() {
        return numItems;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return fragment1.newInstance(0, "Page # 1");
            case 1:
                return fragment2.newInstance(0, "Page # 1");
            case 2:
                return fragment1.newInstance(0, "Page # 1");
            default:
                return null;
        }
    }

    /**
     * Delegates to the default, which reports POSITION_UNCHANGED, so notifyDataSetChanged keeps
     * the existing pages instead of rebuilding them.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

}
