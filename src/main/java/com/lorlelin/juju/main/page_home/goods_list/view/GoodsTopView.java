/*
 * A sort bar that keeps the chosen tab and its direction, and reports each tap through the
 * listener. Only the four sort tabs change colour and direction. 筛选 only reports, leaving selected
 * and direction as they were.
 */
package com.lorlelin.juju.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.tools.SafeClickListener;

/**
 * The sort bar of the goods list: 综合, 销量, 价格, 新品 and 筛选. A tap reports (101, tab, direction)
 * to the screen; tapping the chosen tab again turns its direction (1 down, 2 up).
 */
public class GoodsTopView extends BaseXViewGroup {

    /**
     * The order matters: indexes 0 to 3 are the sort tabs and index 4 is the filter, because
     * select tests tab < 4.
     */
    private static final int[] TABS = {R.id.goods_top_zh, R.id.goods_top_xl, R.id.goods_top_jg,
            R.id.goods_top_xp, R.id.goods_top_sx};
    /**
     * Starts at 0, so 综合 counts as chosen before any tap.
     */
    private int selected;
    private int direction = 1;

    public GoodsTopView(Context context) {
        super(context);
    }

    public GoodsTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_top;
    }

    @Override
    protected void initListener() {
        super.initListener();
        for (int i = 0; i < TABS.length; i++) {
            final int tab = i;
            findViewById(TABS[i]).setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    select(tab);
                }
            });
        }
    }

    private void select(int tab) {
        if (tab < 4) {
            // 3 - direction swaps 1 and 2. Because selected starts at 0, the first tap on 综合 gives
            // 2 and the next gives 1. Moving to a new tab always starts at 1.
            direction = tab == selected ? 3 - direction : 1;
            selected = tab;
            // Only the four sort tabs are recoloured: C1 for the chosen tab and C4 for the rest.
            for (int i = 0; i < 4; i++) {
                ((TextView) findViewById(TABS[i])).setTextColor(getContext().getColor(i == tab ? R.color.C1 : R.color.C4));
            }
        }
        // For the filter tab, the direction sent is the last sort direction, unchanged.
        if (getListener() != null) {
            getListener().onViewChange(101, tab, direction);
        }
    }
}
