/*
 * Shows a four-column grid of asset entries from INIData.getMinZc() and fills in their values from
 * an AssetsBean. initData builds the item list and the adapter, and initView then attaches the
 * adapter to the RecyclerView. setZcData writes the bean's figures into the items whose names
 * match and then hands the list to the adapter.
 */
package com.lorlelin.juju.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.min_bean.AssetsItem;
import com.lorlelin.juju.bean.min_bean.INIData;
import com.lorlelin.juju.bean.user_bean.AssetsBean;

import adapter.ZcAdapter;

import java.util.List;

public class MinZichanView extends BaseXViewGroup {

    private RecyclerView recyclerView;
    private ZcAdapter zcAdapter;
    private List<AssetsItem> zcItems;

    public MinZichanView(Context context) {
        super(context);
    }

    public MinZichanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinZichanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        zcItems = INIData.getMinZc();
        zcAdapter = new ZcAdapter(zcItems);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_zichan;
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.min_zc_re);
        recyclerView.setAdapter(zcAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        recyclerView.setNestedScrollingEnabled(false);
    }


    public ZcAdapter getZcAdapter() {
        return zcAdapter;
    }

    public void setZcData(AssetsBean assetsBean) {

        for (int i = 0; i < zcItems.size(); i++) {
            // Items are matched by menuName. A name outside the four cases keeps its old value,
            // and a null menuName throws NullPointerException from the string switch.
            switch (zcItems.get(i).menuName) {
                case "余额":
                    zcItems.get(i).value = assetsBean.balance;
                    break;
                case "优惠券":
                    // The coupon count gets a 张 suffix; for example, coupon 3 becomes 3张. The
                    // other three values are assigned directly.
                    zcItems.get(i).value = assetsBean.coupon + "张";
                    break;
                case "红包":
                    zcItems.get(i).value = assetsBean.hongbao;
                    break;
                case "积分":
                    zcItems.get(i).value = assetsBean.point;
                    break;
            }
        }
        // The same list, now holding the new values, is passed to updateItems so the adapter
        // receives them.
        zcAdapter.updateItems(zcItems);
    }
}
