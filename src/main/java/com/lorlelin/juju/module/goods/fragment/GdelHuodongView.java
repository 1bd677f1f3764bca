/*
 * Builds a list of promotion rows for one Goods. Each of the three builders checks the goods'
 * label string for its own code and either inflates a row or returns null. setData adds the rows
 * in a fixed order, buy-with-gift then trade-up then single-item reduction, and shows the view
 * only when at least one row was added.
 */
package com.lorlelin.juju.module.goods.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.TextViewDrawable;

public class GdelHuodongView extends BaseXViewGroup {
    private LinearLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_huodong;
    }


    public GdelHuodongView(Context context) {
        super(context);
    }

    public GdelHuodongView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GdelHuodongView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();

        container = findViewById(R.id.gdel_huodong_lyout);
        // Hidden until setData adds at least one row.
        setVisibility(GONE);
    }

    public void setData(Goods goods) {
        // Clears the previous rows so that calling setData again does not stack duplicates.
        container.removeAllViews();

        View item0 = createMaiZengItem(goods);
        if (item0 != null) {
            container.addView(item0);
        }

        View item1 = createHuanGouItem(goods);
        if (item1 != null) {
            container.addView(item1);
        }

        View item2 = createDpmjItem(goods);
        if (item2 != null) {
            container.addView(item2);
        }

        // With no label code matched, the container stays empty and the view is hidden, e.g. for a
        // label holding none of "4", "17" or "37".
        if (container.getChildCount() != 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    //买赠
    private View createMaiZengItem(Goods goods) {
        // contains() is a substring test on the label, and getLabel() must not return null here.
        if (!goods.getLabel().contains("4")) {
            return null;
        }


        View item = View.inflate(getContext(), R.layout.gdel_huodong_item, null);
        LinearLayout lyout = item.findViewById(R.id.gdel_huodong_lyout);
        TextViewDrawable right = item.findViewById(R.id.gdel_huodong_right);
        TextView tab = item.findViewById(R.id.gdel_huodong_tab);
        TextView msg = item.findViewById(R.id.gdel_huodong_msg);

        // Any exception while filling the row is swallowed and null is returned, so that row is
        // just left out.
        try {
            // The right-hand arrow is hidden, so the row has no tap target.
            right.setVisibility(GONE);
            msg.setText(goods.getGiftRule());
            tab.setText("买赠");
            return item;
        } catch (Exception e) {}

        return null;
    }

    //换购
    private View createHuanGouItem(Goods goods) {
        // Reuses the gift row layout and the same gift-rule text; only the tab caption differs.
        if (!goods.getLabel().contains("17")) {
            return null;
        }


        View item = View.inflate(getContext(), R.layout.gdel_huodong_item, null);
        LinearLayout lyout = item.findViewById(R.id.gdel_huodong_lyout);
        TextViewDrawable right = item.findViewById(R.id.gdel_huodong_right);
        TextView tab = item.findViewById(R.id.gdel_huodong_tab);
        TextView msg = item.findViewById(R.id.gdel_huodong_msg);

        try {
            right.setVisibility(GONE);
            msg.setText(goods.getGiftRule());
            tab.setText("换购");
            return item;
        } catch (Exception e) {}

        return null;
    }

    //单品满减
    private View createDpmjItem(Goods goods) {
        // Uses a separate layout that has only a message line, filled from the single-reduction
        // info.
        if (!goods.getLabel().contains("37")) {
            return null;
        }


        View item = View.inflate(getContext(), R.layout.gdel_huodong_dpmj_item, null);
        TextView msg = item.findViewById(R.id.gdel_huodong_dpmj_msg);

        try {
            msg.setText(goods.getSingle_reduce_info());
            return item;
        } catch (Exception e) {}

        return null;
    }
}
