/*
 * Shows a list of goods filtered by a fixed query, and lets the user add an item to the cart
 * through a popup or open its detail page. initView finds the list view, loadData builds the query
 * object and hands it to the list, and initListener attaches the row click handler to the list's
 * adapter. Both of the later steps therefore need the view lookup to have run first.
 */
package com.lorlelin.juju.main.page_home.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.main.page_home.goods_list.GoodsAddPop;
import com.lorlelin.juju.main.page_home.goods_list.view.GoodsAutoListView;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.tools.ToastUtil;

public class ExcListActivity extends BaseXActivity {



    /**
     * Starts the screen with no extras, and nothing is read back from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ExcListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("换购活动");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exc_list;
    }

    private GoodsWords goodsWords;



    @Override
    protected void loadData() {
        super.loadData();
        // A new query object is built on each load, replacing any earlier one, and both filter
        // fields get the same fixed value.
        goodsWords = new GoodsWords();
        goodsWords.columnType = 15;
        goodsWords.customizedLabel = 15;
        goodsListView.setData(goodsWords);

    }

    @Override
    protected void initListener() {
        super.initListener();
        goodsListView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the cast assumes every row
                // in this list holds a Goods.
                Goods goods = (Goods) goodsListView.getAdapter().getData().get(position);
                int id = view.getId();
                if (id == R.id.regm_add) {
                    new GoodsAddPop(ExcListActivity.this, GoodsAddPop.buildPopBean(goods)).showPopup();
                } else if (id == R.id.regm_lyout) {
                    // An id of 0 is treated as no product, so the detail page is never opened for
                    // it.
                    if (goods.getId() == 0) {
                        ToastUtil.show("未查询到商品信息");
                    } else {
                        GoodsDetailActivity.start(ExcListActivity.this, goods.getId());
                    }
                }
            }
        });
    }

    private GoodsAutoListView goodsListView;

    @Override
    protected void initView() {
        super.initView();
        goodsListView = findViewById(R.id.exc_goods_view);
    }
}
