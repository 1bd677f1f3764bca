/*
 * Binds a tab strip to a ViewPager whose pages are salesman order fragments, one per XXTabBean.
 * The base constructor runs initView, which links the tabs to the pager, and then initListener,
 * which reports each page selection to getListener() with the matching bean. setYwyData later
 * fills the pager, and selectTab moves it by tab name.
 */
package com.lorlelin.juju.base.xxbase.xx_tabs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.base.XXTabBean;
import com.lorlelin.juju.main_ywy.page_ywymy.order_ywy.OrderYwyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs over a ViewPager. setYwyData gives each tab a salesman order list page; turning to a page
 * reports onViewChange(position, its XXTabBean). The host must be a FragmentActivity.
 */
public class XXTabsPagerView extends BaseXViewGroup {

    /**
     * Assigned in initView during the superclass constructor, so these fields carry no initializer
     * that would reset them to null.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Empty until setYwyData runs. This initializer runs after the superclass constructor, and the
     * list is only read later, in page events and in selectTab.
     */
    private List<XXTabBean> tabs = new ArrayList<>();

    public XXTabsPagerView(Context context) {
        super(context);
    }

    public XXTabsPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XXTabsPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_tabs_pager;
    }

    @Override
    protected void initView() {
        super.initView();
        tabLayout = findViewById(R.id.base_tabs);
        viewPager = findViewById(R.id.base_pager);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getListener() != null) {
                    // position indexes tabs, the same list the adapter was built from, so each
                    // page and its bean stay aligned.
                    getListener().onViewChange(position, tabs.get(position));
                }
            }
        });
    }

    /** One OrderYwyFragment per tab, titled with the tab's name. */
    public void setYwyData(List<XXTabBean> tabs) {
        this.tabs = tabs;
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (XXTabBean tab : tabs) {
            fragments.add(OrderYwyFragment.newInstance(tab));
            titles.add(tab.name);
        }
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // recreate the order lists.
        viewPager.setOffscreenPageLimit(fragments.size());
        // getContext() must itself be a FragmentActivity; a wrapped context throws
        // ClassCastException here.
        viewPager.setAdapter(new TabsPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), fragments, titles));
    }

    /** Turns to the tab with this name; no tab has it, nothing changes. */
    public void selectTab(String name) {
        for (int i = 0; i < tabs.size(); i++) {
            // The first tab with the name wins; a null name throws NullPointerException.
            if (name.equals(tabs.get(i).name)) {
                viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
