/*
 * Shows the order summary bar: order count, average amount per order and total amount taken from
 * one OrderYwyRoot. setData fills the three text views, so it must come after initView.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.order_ywy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.ywy.OrderYwyRoot;
import com.lorlelin.juju.tools.PriceFormatter;

public class OrderyButView extends BaseXViewGroup {
    private TextView orderCountView;       // 单数
    private TextView averageView;          // 客单
    private TextView totalAmountView;      // 合计

    public OrderyButView(Context context) {
        super(context);
    }

    public OrderyButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderyButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ordery_but;
    }

    @Override
    public void initView() {
        super.initView();
        orderCountView = findViewById(R.id.orbut_dan);
        averageView = findViewById(R.id.orbut_kedan);
        totalAmountView = findViewById(R.id.orbut_heji);
    }

    /**
     * Expects a non-null root; the count is shown with the "单" suffix, for example a total of 12
     * becomes "12单", and both amounts go through PriceFormatter.
     */
    public void setData(OrderYwyRoot root) {
        orderCountView.setText(root.total + "单");
        averageView.setText(PriceFormatter.format(root.average_amount));
        totalAmountView.setText(PriceFormatter.format(root.amount));
    }
}
