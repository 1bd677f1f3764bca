/*
 * Shows a horizontal strip of course category tabs supplied from outside and reports the chosen
 * one. setTabs hides the whole view for a null or empty list; otherwise it hands the list to the
 * adapter, selects the first tab and shows the view. Each selection, whether from setTabs or a
 * click, clears all check flags, sets one, and sends flag 100 with the position as obj[0] and the
 * StudyTabBean as obj[1].
 */
package com.lorlelin.juju.main.page_home.study_pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.study_bean.StudyTabBean;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.views.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import u7.StudyTabAdapter;

public class StudyReTabsView extends BaseXViewGroup {
    private RecyclerView recyclerView;
    private StudyTabAdapter adapter;
    private List<StudyTabBean> tabs;
    private CenterLayoutManager layoutManager;

    public StudyReTabsView(Context context) {
        super(context);
    }

    public StudyReTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StudyReTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        //初始化Tabs
        tabs = new ArrayList<>();
        // The adapter starts on an empty list; setTabs later replaces it through setNewData.
        adapter = new StudyTabAdapter(tabs);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.view_tabs_re);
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
                layoutManager.smoothScrollToPosition(recyclerView,
                        new RecyclerView.State(), position);
                selectTab(position);
            }
        });
    }

    public void setTabs(List<StudyTabBean> list) {
        this.tabs = list;
        // Returns before touching the adapter, so the view is hidden and no selection event is
        // sent.
        if (ListUtils.isEmpty(tabs)) {
            setVisibility(GONE);
            return;
        }
        adapter.setNewData(tabs);
        //选中
        selectTab(0);
        setVisibility(VISIBLE);
    }

    private void selectTab(int position) {
        for(int i = 0; i < tabs.size(); i++) {
            tabs.get(i).isCheck = false;
        }
        tabs.get(position).isCheck = true;
        adapter.notifyDataSetChanged();

        // Unlike the other tab views, this event carries two values: the position first, then the
        // bean.
        getListener().onViewChange(100, position, adapter.getData().get(position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tabs_re_xx;
    }
}
