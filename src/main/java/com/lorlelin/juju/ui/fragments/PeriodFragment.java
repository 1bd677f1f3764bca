package com.lorlelin.juju.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.PageResult;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.OrderItem;
import com.lorlelin.juju.module.order.OrderDetailActivity;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;
import base.BaseListFragment;
import callback.ResponseCallback;

/**
 * 账期汇总订单: the orders paid on credit term, paged; each row the order number and the amount,
 * a tap opens the order.
 */
public class PeriodFragment extends BaseListFragment {

    public static PeriodFragment newInstance() {
        Bundle args = new Bundle();
        PeriodFragment fragment = new PeriodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_g3_record, parent, false)) {
        };
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        final OrderItem order = (OrderItem) getItem(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_record_title)).setText("订单编号：" + order.getOrderNumber());
        ((TextView) view.findViewById(R.id.tv_record_value)).setText("¥" + PriceFormatter.format(order.getPayableAmount()));
        view.setOnClickListener(v -> OrderDetailActivity.start(getContext(), order.getOrderNumber()));
    }

    @Override
    protected void requestPage(final int page) {
        ApiRequests.creditOrdersRequest(page).submit(new ResponseCallback<ResponseData<PageResult<OrderItem>>>() {
            @Override
            public void onError(ERR err) {
                onPageLoaded(page, null);
                ToastUtil.showError(err);
            }

            @Override
            public void onSuccess(ResponseData<PageResult<OrderItem>> data) {
                if (data.getCode() == 200 && data.getContent() != null) {
                    onPageLoaded(page, data.getContent().getData());
                } else {
                    onPageLoaded(page, null);
                    ToastUtil.show(data.getMessage());
                }
            }
        });
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
