/*
 * Binds one member statistics record to a list row, showing enterprise name, member name,
 * salesman, admin, order count and total amount. Count and money go through the shared formatters.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.huiyuanxl_ywy;

import android.text.TextUtils;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.ywy.HuiyuanBean;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.PriceFormatter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HuiyuanXliangAdapter extends BaseQuickAdapter<HuiyuanBean, BaseViewHolder> {
    public HuiyuanXliangAdapter(List<HuiyuanBean> data) {
        super(R.layout.re_huiyuan_xliang_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HuiyuanBean item) {
        holder.setText(R.id.hyxli_title, item.enterpriseName);
        holder.setText(R.id.hyxli_name, "会员名: " + item.userName);
        // Assumes every record carries a salesman object; a null salesman throws here.
        holder.setText(R.id.hyxli_ywy, "业务员: " + item.salesman.name);

        // An empty admin sets blank text instead of skipping the call, so a recycled row never
        // keeps an admin name from an earlier item.
        String admin = TextUtils.isEmpty(item.admin) ? "" : "管理员: " + item.admin;
        holder.setText(R.id.hyxli_gl, admin);
        holder.setText(R.id.hyxli_dds, "订单数: " + PermissionUtils.formatCount(item.orderCount));
        holder.setText(R.id.hyxli_jine, "累计金额: " + PriceFormatter.format(item.sumMoney));
    }
}
