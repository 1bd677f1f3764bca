/*
 * Paged, pull-to-refresh list of the user's demands on top of BaseListFragment, which asks for
 * pages through requestPage and draws rows through createItemHolder and bindItemHolder. Each page
 * comes from myProposalRequest and goes back to the base class through onPageLoaded, with null on
 * any failure. Rows show one DemandData each, and a tap opens its detail screen. A result with
 * request code 22 reloads the list.
 */
package com.lorlelin.juju.main.page_min.demand.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.JpfPageResult;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.DemandData;
import com.lorlelin.juju.main.page_min.msg.detail.DemandDetailActivity;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;

import callback.ResponseCallback;

import base.BaseListFragment;

public class DemandFragment extends BaseListFragment {
    @Override
    protected View createEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_demand_list, parent, false));
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int pos) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The cast assumes every item handed to onPageLoaded is a DemandData, as requestPage
        // supplies.
        viewHolder.bindData((DemandData) getItem(pos));
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void requestPage(final int page) {
        ApiRequests.myProposalRequest(page)
                .submit(new ResponseCallback<ResponseData<JpfPageResult<DemandData>>>() {
                    @Override
                    public void onError(ERR error) {
                        // onPageLoaded is called on failure too, with null data, so the base class
                        // can end its loading state for this page.
                        onPageLoaded(page, null);
                        ToastUtil.show("商品数据加载失败，请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<JpfPageResult<DemandData>> responseData) {
                        // Only code 200 counts as success; any other code is reported like an
                        // error but without the toast.
                        if (responseData.getCode() == 200) {
                            onPageLoaded(page, responseData.getContent().getData());
                        } else {
                            onPageLoaded(page, null);
                        }
                    }
                });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        DemandData demand;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        /**
         * ButterKnife fills the annotated fields from the row view, and the whole row becomes the
         * click target.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        private void bindData(DemandData demand) {
            this.demand = demand;
            tvName.setText(demand.getName());
            tvCompany.setText(demand.getManufacturer());
            tvModel.setText(demand.getSpecification());
            // Appending "" makes the value a String, so setText shows it as text and never treats
            // a number as a resource id.
            tvNum.setText(demand.getQuantity() + "");
            tvTime.setText(demand.getExpirationTime());
            tvPrice.setText(PriceFormatter.format(demand.getPrice()));
            // The reply line shows only when a reply exists, prefixed with the app name; otherwise
            // it is GONE, so a recycled row never keeps an older reply.
            if (!TextUtils.isEmpty(demand.getReply())) {
                tvReply.setVisibility(View.VISIBLE);
                tvReply.setText(getString(R.string.app_name) + "：" + demand.getReply());
            } else {
                tvReply.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Opens the detail screen for the demand bound most recently to this row.
            DemandDetailActivity.start(getContext(), demand);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 22 causes a full reload through refreshData; the result code is not
        // checked.
        if (requestCode == 22) {
            if (requestCode == 22) {
                refreshData();
            }
        }
    }

    /**
     * The fragment takes no arguments; an empty Bundle is attached anyway.
     */
    public static DemandFragment newInstance() {
        Bundle args = new Bundle();
        DemandFragment fragment = new DemandFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
