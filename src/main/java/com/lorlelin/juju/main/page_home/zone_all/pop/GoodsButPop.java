/*
 * Popup that shows one goods label as a single tab and, when the goods has detail text, that text
 * too. The goods object arrives as the first argument through setData. initData reads goodsInfo
 * and the views found in initView, so setData and initView must both run before it or it throws a
 * NullPointerException.
 */
package com.lorlelin.juju.main.page_home.zone_all.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.goods.GoodsInfoMsg;
import com.lorlelin.juju.main.page_home.goods_list.GoodsTabsView;

public class GoodsButPop extends BaseXPopup {

    private TextView detailView;
    private GoodsTabsView goodsTabsView;
    private GoodsInfoMsg goodsInfo;


    public GoodsButPop(Context context, Object... args) {
        super(context, 1, args);
    }

    @Override
    public void setData(Object... args) {
        super.setData(args);
        goodsInfo = (GoodsInfoMsg) args[0];
    }

    @Override
    protected void initData() {
        super.initData();
        goodsTabsView.showSingleTab(goodsInfo.lable, 13);
        // An empty or null detail leaves the layout's own text in place.
        if (!TextUtils.isEmpty(goodsInfo.detail)) {
            detailView.setText(goodsInfo.detail);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        goodsTabsView = (GoodsTabsView) findView(R.id.goods_tab_view);
        detailView = (TextView) findView(R.id.pop_but_msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_but_goods;
    }

}
