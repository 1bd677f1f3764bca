package com.lorlelin.juju.main.page_home.home.view.ms_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.item.GoodsPriceBinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods floor of the home page: its title over a row of goods (picture, name, price); a goods
 * opens its detail. Hidden while it has no goods. This one is the flash sale (秒杀); the other
 * floors of the activity response differ only by their title.
 */
public class HomeMsView extends BaseXViewGroup {

    private TextView titleView;
    private BaseQuickAdapter<Goods, BaseViewHolder> adapter;

    public HomeMsView(Context context) {
        super(context);
    }

    public HomeMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_list;
    }

    protected String getTitle() {
        return "限时秒杀";
    }

    @Override
    protected void initView() {
        super.initView();
        setVisibility(GONE);
        titleView = findViewById(R.id.home_list_title);
        titleView.setText(getTitle());
        adapter = new BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.item_home_goods, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Goods item) {
                ImageLoader.load((ImageView) helper.getView(R.id.re_hg_img), item.getImg());
                helper.setText(R.id.re_hg_name, item.getName());
                GoodsPriceBinder.bindPrice(item, (TextView) helper.getView(R.id.re_hg_price), null);
            }
        };
        RecyclerView recyclerView = findViewById(R.id.home_list_re);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                GoodsDetailActivity.start(getContext(), adapter.getItem(position).getId());
            }
        });
    }

    public void setData(List<Goods> goods) {
        setVisibility(ListUtils.isEmpty(goods) ? GONE : VISIBLE);
        adapter.setNewData(goods == null ? new ArrayList<>() : goods);
    }
}
