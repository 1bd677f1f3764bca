/*
 * Shows a fixed horizontal strip of two course categories and reports the one picked. initData
 * builds the tab list with the first entry checked, along with an adapter over it. initView
 * attaches that adapter with a horizontal CenterLayoutManager, so initData has to run first. A
 * click moves the single check mark, redraws the strip, scrolls it to the clicked item and sends
 * the chosen XXTabBean with flag 100.
 */
package com.lorlelin.juju.main.page_home.study_pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.base.XXTabBean;
import com.lorlelin.juju.views.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import u7.XXTabAdapter;

public class StudyFenlleiView extends BaseXViewGroup {
    private XXTabAdapter adapter;
    private List<XXTabBean> tabs;
    private RecyclerView recyclerView;
    private CenterLayoutManager layoutManager;

    public StudyFenlleiView(Context context) {
        super(context);
    }

    public StudyFenlleiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StudyFenlleiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        //初始化Tabs
        tabs = new ArrayList<>();
        tabs.add(new XXTabBean("免费课程"));
        tabs.add(new XXTabBean("会员课程"));
        // The first tab starts checked, but no event is sent for it; the listener only hears of
        // clicks.
        tabs.get(0).isCheck = true;
        adapter = new XXTabAdapter(tabs);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.view_fenlei_re);
        recyclerView.setAdapter(adapter);
        layoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectItem(position);
                layoutManager.smoothScrollToPosition(recyclerView,
                        new RecyclerView.State(), position);
            }
        });
    }

    private void selectItem(int position) {
        // Clearing every flag before setting one keeps exactly one tab checked; clicking the tab
        // that is already checked still redraws and sends the event again.
        for(int i = 0; i < tabs.size(); i++) {
            tabs.get(i).isCheck = false;
        }
        tabs.get(position).isCheck = true;
        adapter.notifyDataSetChanged();

        // obj[0] is the XXTabBean from the shared list, so the listener sees the same object whose
        // flag was just set.
        getListener().onViewChange(100, tabs.get(position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_stu_fl;
    }
}
