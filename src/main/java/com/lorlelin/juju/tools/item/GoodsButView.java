/*
 * Builds the rows of promotion text for one goods item and opens a detail popup when a row is
 * tapped. setData clears the container found in initView, then calls four builders in a fixed
 * order. Each builder checks the goods label (the presale one also needs getIsPresale() == 1),
 * inflates a row and fills it from one Goods text field. It also wraps that text in a GoodsInfoMsg
 * tagged with the matching label code, which a tap passes to showDetail. initView must run before
 * setData, because the container field is only assigned there.
 */
package com.lorlelin.juju.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.bean.goods.GoodsInfoMsg;
import com.lorlelin.juju.main.page_home.goods_list.GoodsTabsView;
import com.lorlelin.juju.main.page_home.zone_all.pop.GoodsButPop;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

/**
 * 描述: 商品活动信息列表控件，按商品标签生成对应的信息项，点击查看说明
 */

public class GoodsButView extends BaseXViewGroup {
    /**
     * Receives the generated rows and is emptied at the start of each setData call, so rebinding a
     * recycled view does not stack old rows.
     */
    private LinearLayout goods_but_lyout;

    public GoodsButView(Context context) {
        super(context);
    }

    public GoodsButView(Context context, AttributeSet set) {
        super(context, set);
    }

    public GoodsButView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }

    /**
     * Returns a row built from the separate single-reduce layout, or null when the label lacks
     * "37" or filling the row throws. The label test is a substring match on the label string, not
     * a comparison of whole codes.
     */
    private View createDiscountView(Goods goods) {
        if (goods.getLabel().contains("37")) {
            View view = View.inflate(getContext(), R.layout.re_goods_but_dpmj_item, null);
            LinearLayout goods_but_dpmj_lyout = view.findViewById(R.id.goods_but_dpmj_lyout);
            TextView goods_but_dpmj_msg = view.findViewById(R.id.goods_but_dpmj_msg);
            try {
                GoodsInfoMsg info = new GoodsInfoMsg();
                String msg = goods.getSingle_reduce_info();
                // The GoodsInfoMsg captured by the click listener carries the same text as the
                // row, so showDetail sees exactly what is displayed.
                info.detail = msg;
                info.lable = "37";
                goods_but_dpmj_msg.setText(msg);
                goods_but_dpmj_lyout.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        showDetail(info);
                    }
                });
                return view;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Shows getGiftDesc() under tab "4". The substring test also matches labels holding text such
     * as "45" or "44", so those goods get this row too.
     */
    private View createMemberView(Goods goods) {
        if (goods.getLabel().contains("4")) {
            View view = View.inflate(getContext(), R.layout.re_goods_but_item, null);
            LinearLayout goods_but_lyout = view.findViewById(R.id.goods_but_lyout);
            GoodsTabsView goods_but_tab = view.findViewById(R.id.goods_but_tab);
            TextView goods_but_msg = view.findViewById(R.id.goods_but_msg);
            try {
                GoodsInfoMsg info = new GoodsInfoMsg();
                String msg = goods.getGiftDesc();
                info.detail = msg;
                info.lable = "4";
                goods_but_msg.setText(msg);
                goods_but_tab.setTabs("4");
                goods_but_lyout.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        showDetail(info);
                    }
                });
                return view;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Uses the same row layout and text source (getGiftDesc()) as createMemberView but is tagged
     * "17". When the label holds both codes, both rows appear with the same text.
     */
    private View createGiftView(Goods goods) {
        if (goods.getLabel().contains("17")) {
            View view = View.inflate(getContext(), R.layout.re_goods_but_item, null);
            LinearLayout goods_but_lyout = view.findViewById(R.id.goods_but_lyout);
            GoodsTabsView goods_but_tab = view.findViewById(R.id.goods_but_tab);
            TextView goods_but_msg = view.findViewById(R.id.goods_but_msg);
            try {
                GoodsInfoMsg info = new GoodsInfoMsg();
                String msg = goods.getGiftDesc();
                info.detail = msg;
                info.lable = "17";
                goods_but_msg.setText(msg);
                goods_but_tab.setTabs("17");
                goods_but_lyout.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        showDetail(info);
                    }
                });
                return view;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Appears only when the label holds "45" and getIsPresale() is exactly 1. Any other presale
     * value skips the row even when the label matches.
     */
    private View createPresaleView(Goods goods) {
        if (goods.getLabel().contains("45") && goods.getIsPresale() == 1) {
            View view = View.inflate(getContext(), R.layout.re_goods_but_item, null);
            LinearLayout goods_but_lyout = view.findViewById(R.id.goods_but_lyout);
            GoodsTabsView goods_but_tab = view.findViewById(R.id.goods_but_tab);
            TextView goods_but_msg = view.findViewById(R.id.goods_but_msg);
            try {
                GoodsInfoMsg info = new GoodsInfoMsg();
                String msg = goods.getPresaleMsg();
                info.detail = msg;
                info.lable = "45";
                goods_but_msg.setText(msg);
                goods_but_tab.setTabs("45");
                goods_but_lyout.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        showDetail(info);
                    }
                });
                return view;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }


    /**
     * An empty or null detail shows the toast "暂无说明" instead of opening the popup, so a row with
     * blank text still reacts to a tap.
     */
    private void showDetail(GoodsInfoMsg info) {
        if (TextUtils.isEmpty(info.detail)) {
            ToastUtil.show("暂无说明");
        } else {
            new GoodsButPop(getContext(), info).showPopupWindow();

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_but;
    }

    @Override
    public void initView() {
        super.initView();
        // Until this runs the container field is null, so setData must not be called earlier.
        goods_but_lyout = findViewById(R.id.re_goods_but_lyout);

    }

    /**
     * Each builder that succeeds is called twice: once for the null test and once for the view
     * that is added. The added row is therefore a second inflated instance with its own listener.
     * Rows end up in the order discount, member, gift, presale.
     */
    public void setData(Goods goods) {
        goods_but_lyout.removeAllViews();

        if (createDiscountView(goods)!=null) {
            goods_but_lyout.addView(  createDiscountView(goods));
        }

        if (createMemberView(goods)!=null) {
            goods_but_lyout.addView(createMemberView(goods));
        }
        if (createGiftView(goods)!=null) {
            goods_but_lyout.addView(createGiftView(goods));
        }

        if (createPresaleView(goods)!=null){
            goods_but_lyout.addView(createPresaleView(goods));
        }
    }
}
