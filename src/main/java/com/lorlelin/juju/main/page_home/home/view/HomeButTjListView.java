/*
 * Shows goods in a two-column grid under the title 为您推荐 and keeps the last page number loaded.
 * setData takes each page's result together with the caller's SmartRefreshLayout. The first page
 * replaces the adapter's list and later pages are appended. Loading more is turned off once the
 * page number reaches the total.
 */
package com.lorlelin.juju.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.goods.Goods;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The recommended goods of the older home page, two per row, paged by the page's refresh layout:
 * page 1 replaces the list, later pages are appended; the last page ends loading more.
 */
public class HomeButTjListView extends BaseXViewGroup {

    /**
     * Last page number given to setData or setPage, read back through getPage.
     */
    private int page;
    private HomeGoodsAdapter adapter;

    public HomeButTjListView(Context context) {
        super(context);
    }

    public HomeButTjListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeButTjListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_list;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.home_list_title)).setText("为您推荐");
        adapter = new HomeGoodsAdapter();
        RecyclerView recyclerView = findViewById(R.id.home_list_re);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setData(List<Goods> goods, int pageNumber, int totalPage, SmartRefreshLayout refreshLayout) {
        page = pageNumber;
        // A page number of zero or below counts as the first page and also replaces the list.
        if (pageNumber <= 1) {
            adapter.setNewData(goods);
        } else {
            adapter.addData(goods);
        }
        // With totalPage 3, page 2 leaves loading more on, and page 3 turns it off.
        refreshLayout.setNoMoreData(pageNumber >= totalPage);
    }
}
