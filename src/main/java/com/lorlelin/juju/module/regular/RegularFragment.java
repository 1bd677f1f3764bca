package com.lorlelin.juju.module.regular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.JpfPageResult;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;
import base.BaseListFragment;
import callback.ResponseCallback;

/**
 * 常购清单: the goods the user buys often, paged; a tap opens the goods.
 */
public class RegularFragment extends BaseListFragment {

    public static RegularFragment newInstance() {
        Bundle args = new Bundle();
        RegularFragment fragment = new RegularFragment();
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
        final Goods goods = (Goods) getItem(position);
        View view = holder.itemView;
        ImageView imageView = view.findViewById(R.id.iv_record_img);
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.load(imageView, goods.img);
        ((TextView) view.findViewById(R.id.tv_record_title)).setText(goods.name);
        ((TextView) view.findViewById(R.id.tv_record_info)).setText(goods.specification + " " + goods.manufacturerName);
        ((TextView) view.findViewById(R.id.tv_record_value)).setText(goods.priceEnable ? "¥" + goods.sellingPrice : "");
        view.setOnClickListener(v -> GoodsDetailActivity.start(getContext(), goods.id));
    }

    @Override
    protected void requestPage(final int page) {
        ApiRequests.frequentPurchaseRequest(page).submit(new ResponseCallback<ResponseData<JpfPageResult<Goods>>>() {
            @Override
            public void onError(ERR err) {
                onPageLoaded(page, null);
                ToastUtil.showError(err);
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<Goods>> data) {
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
