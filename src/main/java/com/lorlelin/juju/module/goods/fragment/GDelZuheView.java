/*
 * Shows a combination promotion block: a name, a description and a horizontal list of goods taken
 * from GoodsDetail's full-combination info. Tapping the header opens FullListActivity, and tapping
 * a list item opens GoodsDetailActivity for that item's id. initView attaches the adapter that
 * initData created, and initListener registers on that same adapter, so initData has to run first.
 */
package com.lorlelin.juju.module.goods.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.bean.home_bean.GoodsDetail;
import com.lorlelin.juju.main.page_home.full_list.FullListActivity;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import adapter.GoodsComboAdapter;

public class GDelZuheView extends BaseXViewGroup {
    private LinearLayout fullLayout;
    private TextView titleText;
    private TextView describeText;
    private RecyclerView recyclerView;

    /**
     * setData replaces this list, and the item-click handler reads it, so the positions it looks
     * up match the data the adapter shows.
     */
    private List<Goods> goodsList;
    private GoodsComboAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.goods_del_zuhe;
    }

    public GDelZuheView(Context context) {
        super(context);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        goodsList = new ArrayList<>();
        // Starts empty; setData later hands the adapter the real item list.
        adapter = new GoodsComboAdapter(goodsList);
    }

    public GDelZuheView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelZuheView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
        fullLayout = findViewById(R.id.dfull_go);
        titleText = findViewById(R.id.dfull_title);
        describeText = findViewById(R.id.dfull_msg);
        recyclerView = findViewById(R.id.dfull_re);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Keeps the horizontal list from taking part in nested scrolling with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Hidden until setData finds combination info.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
               // Uses the id-only entry point, so the detail screen builds its own GoodsGo.
               GoodsDetailActivity.start(getContext(), goodsList.get(position).getId());
            }
        });


        fullLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FullListActivity.start(getContext());
            }
        });
    }

    /**
     * detail must not be null; only its combination info may be missing, in which case the block
     * is hidden.
     */
    public void setData(GoodsDetail detail) {
        if (detail.getFull_combination_info() != null) {
            setVisibility(VISIBLE);
            describeText.setText(detail.getFull_combination_info().describe);
            titleText.setText(detail.getFull_combination_info().name);
            // Keeping the field in step with the adapter's data makes goodsList.get(position) in
            // the click handler point at the tapped item.
            goodsList = detail.getFull_combination_info().item;

            adapter.setNewData(goodsList);
        } else {
            setVisibility(GONE);
        }
    }

}
