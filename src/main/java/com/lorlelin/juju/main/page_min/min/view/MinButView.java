/*
 * Shows a four-column grid of menu items from INIData.getMinBut() and exposes the grid's adapter.
 * initData builds the adapter, and initView then attaches it to the RecyclerView. That order must
 * hold, or the RecyclerView is given a null adapter.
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

import adapter.MinButAdapter;

import java.util.List;

public class MinButView extends BaseXViewGroup {

    private RecyclerView recyclerView;
    private MinButAdapter adapter;
    private List<MenuItem> menuItems;

    public MinButView(Context context) {
        super(context);
    }

    public MinButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        menuItems = INIData.getMinBut();
        adapter = new MinButAdapter(menuItems);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_but;
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.min_but_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        // Turning nested scrolling off keeps the grid out of nested scrolling with a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * Returns the MinButAdapter built in initData, or null before initData has run.
     */
    public MinButAdapter getQtAdapter() {
        return adapter;
    }
    

}
