/*
 * Offline-order screen that pages between order lists, one for each tab of the top view, and keeps
 * the selected tab and the pager position in step. initView binds the views and initData creates
 * empty title and fragment lists. loadData then fills both lists from the top view's items and
 * hands them to the pager adapter. initListener links both directions: a tab tap moves the pager,
 * and a page swipe selects and scrolls to the matching tab.
 */
package com.lorlelin.juju.module.xianx_list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.order_bean.PostSearch;
import com.lorlelin.juju.module.xianx_list.view.XianxTopView;

import app.home.HomePagerAdapter;

import app.order.OrderListFragment;

import java.util.ArrayList;

public class XianxOrderActivity extends BaseXActivity {

    private XianxTopView topView;
    private ViewPager viewPager;

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    private HomePagerAdapter pagerAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("线下订单");
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Each top-view item adds one title and one fragment at the same index, so tab i and page
        // i always refer to the same entry.
        for (int i = 0; i<topView.getList().size(); i++){
            String string = topView.getList().get(i).check_title;
            titles.add(string);
            PostSearch postSearch = new PostSearch();
            // The label picks the type filter: all orders gives "", unpaid gives "0", paid gives
            // "1". Any other label leaves string_type at its PostSearch default.
            switch (string) {
                case "全部订单":
                    postSearch.string_type = "";
                    break;
                case "未付款":
                    postSearch.string_type = "0";
                    break;
                case "已付款":
                    postSearch.string_type = "1";
                    break;
            }
            fragments.add(OrderListFragment.newInstance(postSearch));
        }
        pagerAdapter = new HomePagerAdapter(
                getSupportFragmentManager(),
                fragments,
                titles
        );
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A tap selects the tab, scrolls it into view and moves the pager to the same position.
        topView.getAdapter().setOnItemClickListener((adapter, view, position) -> {
            topView.selectItem(position);
            topView.setSmoothScrollToPosition(position);
            viewPager.setCurrentItem(position);
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe only updates the tab strip; it does not set the pager again, so the two
                // listeners do not feed back into each other.
                topView.selectItem(position);
                topView.setSmoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        topView = findViewById(R.id.xianx_top_view);
        viewPager = findViewById(R.id.xianx_pager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xianx_order;
    }
}
