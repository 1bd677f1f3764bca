/*
 * Two overrides serve a paged record list: requestPage loads one page of credit orders and
 * bindItemHolder shows one order, whose row opens OrderDetailActivity by its order number.
 */
package com.lorlelin.juju.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.PageResult;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.OrderItem;
import com.lorlelin.juju.module.order.OrderDetailActivity;
import com.lorlelin.juju.tools.PriceFormatter;

import java.util.List;

import app.request.ApiRequests;
import record.RecordListFragment;

/**
 * 账期汇总订单: the orders paid on credit term, paged; each row the order number and the amount,
 * a tap opens the order.
 */
public class PeriodFragment extends RecordListFragment {

    public static PeriodFragment newInstance() {
        return new PeriodFragment();
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The item at the position is cast to OrderItem; its amount shows as "¥" plus
        // PriceFormatter.format, so 12.5 gives ¥12.50 and null gives ¥0.00.
        final OrderItem order = (OrderItem) getItem(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_record_title)).setText("订单编号：" + order.getOrderNumber());
        ((TextView) view.findViewById(R.id.tv_record_value)).setText("¥" + PriceFormatter.format(order.getPayableAmount()));
        view.setOnClickListener(v -> OrderDetailActivity.start(getContext(), order.getOrderNumber()));
    }

    @Override
    protected void requestPage(int page) {
        // The page number goes to PageCallback with the request; rows only picks the order list
        // out of the reply's PageResult.
        ApiRequests.creditOrdersRequest(page).submit(new PageCallback<ResponseData<PageResult<OrderItem>>>(page) {
            @Override
            protected List<?> rows(ResponseData<PageResult<OrderItem>> data) {
                return data.getContent().getData();
            }
        });
    }
}
