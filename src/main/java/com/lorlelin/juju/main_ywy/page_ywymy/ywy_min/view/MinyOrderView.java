/*
 * Shows the order menu as a four-column grid built from INIYData.getMinyOrder. Taps are reported
 * to the listener with id 100, the tapped MenuItem and its position. initData must run before
 * initView and initListener, because both rely on the adapter created there.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.ywy_min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import minyadapter.MinyOrderAdapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.min_bean.INIYData;
import com.lorlelin.juju.bean.min_bean.MenuItem;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MinyOrderView extends BaseXViewGroup {
    private RecyclerView recyclerView;
    private MinyOrderAdapter adapter;
    /**
     * The same list instance backs the adapter, so a click position maps straight to an entry
     * here.
     */
    private List<MenuItem>items;

    public MinyOrderView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_miny_order;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        items= INIYData.getMinyOrder();
        adapter=new MinyOrderAdapter(items);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView=findViewById(R.id.miny_order_re);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, an enclosing scrolling container handles the scroll instead
        // of the grid.
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseItemAdapter, View view, int position) {
                MenuItem item=items.get(position);
                // Extra arguments go in the order item, then position; a receiver reads them from
                // objects by that index.
                getListener().onViewChange(100,item,position);

            }
        });
    }

    public MinyOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinyOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
