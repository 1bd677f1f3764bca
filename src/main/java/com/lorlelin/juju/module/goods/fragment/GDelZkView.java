/*
 * Discount badge that stays hidden until setData receives a bean with a positive discount, then
 * shows PermissionUtils.formatDiscount's text for it.
 */
package com.lorlelin.juju.module.goods.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.home_bean.GoodsZkBean;
import com.lorlelin.juju.tools.PermissionUtils;

public class GDelZkView extends BaseXViewGroup {
    private TextView discountText;

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_zk;
    }

    public GDelZkView(Context context) {
        super(context);
    }

    public GDelZkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelZkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();

        discountText = findViewById(R.id.view_dzk_txt);
        // Hidden from the start, so nothing is shown before setData runs.
        setVisibility(GONE);
    }


    public void setData(GoodsZkBean bean) {
        // A null bean, a discount of 0 or a negative discount all hide the badge again.
        if (bean == null || bean.discount <= 0) {
            setVisibility(GONE);
            return;
        }

        discountText.setText(PermissionUtils.formatDiscount(bean.discount));
        setVisibility(VISIBLE);
    }
}
