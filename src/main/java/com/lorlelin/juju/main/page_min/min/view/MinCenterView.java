/*
 * Shows a four-column grid of menu items from INIData.getMinCenter() and exposes the grid's
 * adapter through getMyAdapter. initData builds the adapter from that list, and initView then
 * attaches it to the RecyclerView. That order must hold, or the RecyclerView receives a null
 * adapter.
 */
package com.lorlelin.juju.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.min_bean.INIData;
import com.lorlelin.juju.bean.min_bean.MenuItem;

import adapter.MinCenterAdapter;

import java.util.List;

public class MinCenterView extends BaseXViewGroup {

    private RecyclerView recyclerView;
    private MinCenterAdapter myAdapter;
    private List<MenuItem> menuItems;

    public MinCenterView(Context context) {
        super(context);
    }

    public MinCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        menuItems = INIData.getMinCenter();
        myAdapter = new MinCenterAdapter(menuItems);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_center;
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.min_cen_re);
        recyclerView.setAdapter(myAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        // Turning nested scrolling off keeps the grid out of nested scrolling with a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Returns null until initData has run.
     */
    public MinCenterAdapter getMyAdapter() {
        return myAdapter;
    }

    @Override
    protected void initListener() {
        super.initListener();
    }
}
