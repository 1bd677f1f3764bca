package com.lorlelin.juju.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.item.GoodsPriceBinder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended goods of the older home page, two per row, paged by the page's refresh layout:
 * page 1 replaces the list, later pages are appended; the last page ends loading more.
 */
public class HomeButTjListView extends BaseXViewGroup {

    private int page;
    private BaseQuickAdapter<Goods, BaseViewHolder> adapter;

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
        adapter = new BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.item_home_goods, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Goods item) {
                ImageLoader.load((ImageView) helper.getView(R.id.re_hg_img), item.getImg());
                helper.setText(R.id.re_hg_name, item.getName());
                GoodsPriceBinder.bindPrice(item, (TextView) helper.getView(R.id.re_hg_price), null);
            }
        };
        RecyclerView recyclerView = findViewById(R.id.home_list_re);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                GoodsDetailActivity.start(getContext(), adapter.getItem(position).getId());
            }
        });
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setData(List<Goods> goods, int pageNumber, int totalPage, SmartRefreshLayout refreshLayout) {
        page = pageNumber;
        if (pageNumber <= 1) {
            adapter.setNewData(goods);
        } else {
            adapter.addData(goods);
        }
        refreshLayout.setNoMoreData(pageNumber >= totalPage);
    }
}
