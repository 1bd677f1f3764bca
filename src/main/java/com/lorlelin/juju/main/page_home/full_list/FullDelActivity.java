/*
 * Shows the goods of one activity passed in by the caller, with its name, time range and
 * description above a paged list. initData reads the activity bean from the intent. initView fills
 * the header and gives the bean to the list view, which loads goods by the bean's id. Row clicks
 * either open the add-to-cart popup or open the product detail page.
 */
package com.lorlelin.juju.main.page_home.full_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.bean.home_bean.FullListBean;
import com.lorlelin.juju.main.page_home.full_list.view.FullDelListView;
import com.lorlelin.juju.main.page_home.goods_list.GoodsAddPop;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.tools.DateUtil;
import com.lorlelin.juju.tools.ToastUtil;

public class FullDelActivity extends BaseXActivity {

    public static void start(Context context, FullListBean item) {
        Intent intent = new Intent(context, FullDelActivity.class);
        // The bean travels under the key "FullListBean", and initData reads it back with
        // getSerializableExtra under the same key, so the two must stay in sync.
        intent.putExtra("FullListBean", item);
        context.startActivity(intent);
    }

    private FullListBean listBean;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setImmersive(true);
        listBean = (FullListBean) getIntent().getSerializableExtra("FullListBean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_del;
    }

    @Override
    protected void initListener() {
        super.initListener();
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) listView.getAdapter().getData().get(position);
                int id = view.getId();
                if (id == R.id.regm_add) {
                    // The popup only opens when stock is positive; zero or negative stock shows a
                    // toast instead.
                    if (goods.getStockNum() > 0) {
                        new GoodsAddPop(FullDelActivity.this, GoodsAddPop.buildPopBean(goods)).showPopup();
                    } else {
                        ToastUtil.show("该商品暂无库存");
                    }
                } else if (id == R.id.regm_lyout) {
                    if (goods.getId() == 0) {
                        ToastUtil.show("未查询到商品信息");
                    } else {
                        GoodsDetailActivity.start(FullDelActivity.this, goods.getId());
                    }
                }
            }
        });
    }

    private FullDelListView listView;
    private TextView timeView;
    private TextView descView;

    @Override
    protected void initView() {
        super.initView();
        listView = findViewById(R.id.fuld_list_view);
        timeView = findViewById(R.id.fh_time);
        descView = findViewById(R.id.fh_msg);
        // Every header step depends on listBean. If it is null or a date fails to format, the
        // first throwing call ends the block, and the catch leaves the remaining views untouched
        // with no message.
        try {
            listView.setIds(listBean);
            setTitleText(listBean.name);
            timeView.setText("活动时间：" + DateUtil.formatDate(listBean.start_time) + " - " + DateUtil.formatDate(listBean.end_time));
            descView.setText(listBean.describe);
        } catch (Exception e) {
        }
    }


}
