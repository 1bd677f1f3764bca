/*
 * The page is a single ViewPager built in loadData. It holds one HomeButFragment, given an empty
 * list and titled 精选, and is wrapped by HomePagerAdapter with its title list. BottomBarHost is
 * declared on the class, but no member here overrides anything for it.
 */
package pager;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.main.page_home.home.view.but.HomeButFragment;

import app.home.HomePagerAdapter;
import bottombar.BottomBarHost;

import java.util.ArrayList;
import java.util.List;

/**
 * The middle tab (tab 2): the home goods pages in a pager. MainActivity hands the same instance to
 * the bottom bar and to HomeFragment as their BottomBarHost.
 */
public class HomeFragmentPagerAdapter extends BaseFragment implements BottomBarHost {

    private ViewPager viewPager;

    public static HomeFragmentPagerAdapter newInstance() {
        Bundle args = new Bundle();
        HomeFragmentPagerAdapter fragment = new HomeFragmentPagerAdapter();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_pager;
    }

    @Override
    protected void findViews() {
        super.findViews();
        viewPager = findViewById(R.id.home_pager_vp);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // fragments and titles are passed side by side, so page i takes titles.get(i); both lists
        // hold exactly one entry here.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeButFragment.newInstance(new ArrayList<>()));
        List<String> titles = new ArrayList<>();
        titles.add("精选");
        // The child fragment manager is used because the pages live inside this fragment and must
        // follow its lifecycle.
        viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager(), fragments, titles));
    }
}
