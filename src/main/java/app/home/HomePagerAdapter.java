/*
 * Pages a caller-owned list of fragments, with matching titles, for a ViewPager. The list passed
 * in is kept by reference, so the caller's later changes appear after notifyDataSetChanged. Item
 * ids come from each fragment's hashCode and every position is reported as changed. A data change
 * therefore makes the pager drop and recreate its pages, and instantiateItem swaps out any cached
 * fragment that no longer matches the list.
 */
package app.home;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private List<String> titles;


    public HomePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles=titles;
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, since the page count comes from
        // fragments alone.
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //获取Fragment对象
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment == fragments.get(position)) {
            //如果新老一样,就不更新
            return fragment;
        }
        //不一样,移除掉
        destroyItem(container, position, fragment);
        //重新获取
        return super.instantiateItem(container, position);
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        super.getItemId(position);
        //如果两个hashcode不同,那么就更新数据
        if (fragments != null && position < fragments.size()) {
            // Distinct fragment objects usually have distinct hash codes, so
            // FragmentPagerAdapter's id-based lookup finds the new fragment rather than the one
            // cached for this position.
            return fragments.get(position).hashCode();
        }
        return super.getItemId(position);
    }

    @Override
    public int getItemPosition(Object object) {
        //始终返回POSITION_NONE,刷新时重新加载页面
        return POSITION_NONE;
    }
}
