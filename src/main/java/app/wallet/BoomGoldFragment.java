/*
 * Shows an account balance in a header with its paged records listed below, built on
 * BaseListFragment. loadData requests the balance with vogueCoinRequest and writes it into
 * balanceText. requestPage loads one page of NewMeans records with vogueCoinItemRequest and passes
 * them to onPageLoaded. The header hides its unit label and shows a left button that opens a web
 * page in CommonWebActivity. Rows are drawn by BoomGoldViewHolder with the same layout and sign
 * and colour rules as BalanceFragment.
 */
package app.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lorlelin.juju.bean.common.NewMeans;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.web.CommonWebActivity;

import app.request.ApiRequests;

import callback.ResponseCallback;

import base.BaseListFragment;

/**
 * 爆品金记录界面
 */
public class BoomGoldFragment extends BaseListFragment {

    /**
     * Header number view, assigned only in createHeaderView. The balance callback in loadData
     * writes to it, so the header must exist before that callback runs.
     */
    private TextView balanceText;

    public static BoomGoldFragment newInstance() {
        Bundle args = new Bundle();
        BoomGoldFragment fragment = new BoomGoldFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected void loadData() {
        // Calls the base implementation before sending the balance request, which runs separately
        // from the paged list.
        super.loadData();
        ApiRequests.vogueCoinRequest().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> bean) {
                // Only code 200 changes the header. Unlike BalanceFragment, a non-200 code shows
                // no toast. onError is also empty, so the header keeps whatever text it had.
                if (bean.getCode() == 200) {
                    balanceText.setText(PriceFormatter.format(bean.getContent()));
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ((BoomGoldViewHolder) holder).bind((NewMeans) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new BoomGoldViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected View createHeaderView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        balanceText = view.findViewById(R.id.tv_num);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_btn_left = view.findViewById(R.id.tv_btn_left);
        iv_img.setImageResource(R.drawable.icon_means_top_img_7);
        // The unit label is hidden here, so the balance number is shown on its own.
        view.findViewById(R.id.tv_unit).setVisibility(View.GONE);
        tv_title.setText("可用爆品金");
        tv_btn_left.setText("前往动销爆品商城");
        // The left button is made visible here. The inflated header does not show it in every
        // screen that uses this layout.
        tv_btn_left.setVisibility(View.VISIBLE);
        // The click opens a fixed web page through startWithTitle, passing an empty string as the
        // title.
        tv_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonWebActivity.startWithTitle(getContext(), "", "https://web.mall.example/#/boomIndex");
            }
        });
        return view;
    }

    @Override
    protected void requestPage(final int page) {
        // Each outcome ends in onPageLoaded for the same page. A network error passes null without
        // a toast. A non-200 code passes null and shows the server message. Code 200 passes the
        // page's data list.
        ApiRequests.vogueCoinItemRequest(page).submit(new ResponseCallback<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onError(ERR err) {
                BoomGoldFragment.this.onPageLoaded(page, null);
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> bean) {
                if (bean.getCode() == 200) {
                    BoomGoldFragment.this.onPageLoaded(page, bean.getContent().getData());
                } else {
                    BoomGoldFragment.this.onPageLoaded(page, null);
                    ToastUtil.show(bean.getMessage());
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


    /**
     * Row holder for item_means_recharge. It caches its four text views in the constructor so each
     * rebind only updates them.
     */
    class BoomGoldViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView infoView;
        TextView priceView;
        TextView timeView;

        public BoomGoldViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        public void bind(NewMeans means) {
            // A null or empty remark shows the fallback label meaning "other".
            if (!TextUtils.isEmpty(means.getRemark())) {
                titleView.setText(means.getRemark());
            } else {
                titleView.setText("其他");
            }

            // The order number is shown only when it has at least two characters. Empty, null or
            // one-character values show "none".
            if (!TextUtils.isEmpty(means.getOrderNumber()) && means.getOrderNumber().length() >= 2) {
                infoView.setText("订单编号：" + means.getOrderNumber());
            } else {
                infoView.setText("订单编号：无");
            }

            // A positive type prefixes "- " and colours the amount red. Zero or a negative type
            // prefixes "+ " in green, so type 0 with value 5 shows "+ 5".
            if (means.getType() > 0) {
                priceView.setText("- " + means.getNumerical_value());
                priceView.setTextColor(Color.parseColor("#fd333c"));
            } else {
                priceView.setTextColor(Color.parseColor("#1db807"));
                priceView.setText("+ " + means.getNumerical_value());
            }

            timeView.setText(means.getCreate_time());
        }
    }
}
