/*
 * Pairs a horizontal tab strip with a ViewPager holding two pages, an episode list and an episode
 * detail, and keeps strip and pager in step both ways. A tab click or a swipe runs selectTab,
 * which moves the check mark and reports the page's fragment with flag 100. setupTabs builds both
 * fragments and wires them together: an episode picked on the left page goes to the right page,
 * and the detail bean the right page loads is reported out with flag 101. initView attaches the
 * adapter made in initData, so initData must run first.
 */
package com.lorlelin.juju.main.page_home.study_pay.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.base.xxbase.xx_tabs.TabsPagerAdapter;
import com.lorlelin.juju.bean.base.XXTabBean;
import com.lorlelin.juju.bean.study_bean.StudyFenjiBean;
import com.lorlelin.juju.bean.study_bean.StudyPayBean;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.ViewChangeListener;
import com.lorlelin.juju.views.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import u7.XXTabAdapter;

public class StudyTabsPagerView extends BaseXViewGroup {
    private RecyclerView tabsRecyclerView;
    private ViewPager viewPager;
    private TabsPagerAdapter pagerAdapter;
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;

    private StudyLeftFragment leftFragment;
    private StudyRightFragment rightFragment;

    private CenterLayoutManager layoutManager;

    private XXTabAdapter tabAdapter;
    private List<XXTabBean> tabs;

    public StudyTabsPagerView(Context context) {
        super(context);
    }

    public StudyTabsPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StudyTabsPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //设置tabs选中
    private void selectTab(int position) {
        //名称与noCheckName相同时不改变选中状态
        if (!tabs.get(position).name.equals(noCheckName)) {
            // Reached only when the tab's name differs from noCheckName; clearing every flag first
            // leaves exactly one tab checked. For a matching tab the marks stay where they were.
            for(int i = 0; i < tabs.size(); i++) {
                tabs.get(i).isCheck = false;
            }
            tabs.get(position).isCheck = true;
            tabAdapter.notifyDataSetChanged();
        }
        // Sent even for a tab matching noCheckName; obj[0] is the Fragment at that position.
        getListener().onViewChange(100, fragments.get(position));
    }

    @Override
    public void initData(Context context) {
        super.initData(context);

        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        tabs = new ArrayList<>();
        tabAdapter = new XXTabAdapter(tabs);
    }

    @Override
    public void initView() {
        super.initView();
        viewPager = findViewById(R.id.view_tabs_pager);

        tabsRecyclerView = findViewById(R.id.view_tabs_re);
        //设置适配器
        tabsRecyclerView.setAdapter(tabAdapter);
        layoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        tabsRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //Tabs切换
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTab(position);
                layoutManager.smoothScrollToPosition(tabsRecyclerView,
                        new RecyclerView.State(), position);
                // When the page actually changes, ViewPager calls onPageSelected, so selectTab and
                // the scroll run again for the same position and the event goes out twice.
                viewPager.setCurrentItem(position);
            }
        });
        //Pager滑动
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectTab(i);
                layoutManager.smoothScrollToPosition(tabsRecyclerView,
                        new RecyclerView.State(), i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Returns the live list that selectTab mutates; setupTabs swaps in a new list, so a reference
     * taken earlier keeps pointing at the old one.
     */
    public List<XXTabBean> getData() {
        return tabs;
    }

    public void setupTabs() {
        tabs = new ArrayList<>();
        tabs.add(new XXTabBean("选集"));
        tabs.add(new XXTabBean("简介"));
        if (!ListUtils.isEmpty(tabs)) {
            tabs.get(0).isCheck = true;
        }
        tabAdapter.setNewData(tabs);

        fragments.clear();
        titles.add(tabs.get(0).name);
        // Positions index tabs, titles and fragments alike, so all three must be filled in the
        // same order.
        fragments.add(leftFragment = StudyLeftFragment.newInstance(tabs.get(0)));

        titles.add(tabs.get(1).name);
        fragments.add(rightFragment = StudyRightFragment.newInstance(tabs.get(1)));

        // The view's context must be a FragmentActivity, or this cast throws ClassCastException.
        pagerAdapter = new TabsPagerAdapter(((FragmentActivity)getContext()).getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(pagerAdapter);

        leftFragment.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int flag, Object... obj) {
                StudyFenjiBean xuanjiBean = (StudyFenjiBean) obj[0];
                // Episode events from the left page, whether a click or the first loaded episode,
                // go straight to the right page, which then requests that episode's detail.
                rightFragment.setEpisode(xuanjiBean);
            }
        });
        rightFragment.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int flag, Object... obj) {
                StudyPayBean payBean = (StudyPayBean) obj[0];
                // Flag 101 separates the detail bean from the flag 100 page events sent by
                // selectTab.
                getListener().onViewChange(101, payBean);
            }
        });
    }

    /**
     * Name of a tab whose selection keeps the check marks unchanged; set through setNoCheck.
     */
    private String noCheckName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.view_tabs_xx;
    }

    public void setNoCheck(String name) {
        this.noCheckName = name;
    }
}
