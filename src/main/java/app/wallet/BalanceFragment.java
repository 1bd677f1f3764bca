/*
 * Shows the recharge balance as a list screen on BaseListFragment. A header holds the current
 * balance, and each row shows one NewMeans record from a paged request. loadData fetches the
 * balance with debitRequest and writes it into the header's number view. requestPage fetches one
 * page of records with debitUseRequest and hands the result to onPageLoaded. balanceText is
 * assigned only in createHeaderView, so the balance callback depends on the header having been
 * built first. Rows come from BalanceViewHolder, whose bind turns each record's fields into text
 * and colour.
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

import app.request.ApiRequests;

import callback.ResponseCallback;

import base.BaseListFragment;

/**
 * 余额记录界面
 */
public class BalanceFragment extends BaseListFragment {


    /**
     * Number view inside the header. It is assigned in createHeaderView and written by the balance
     * callback in loadData.
     */
    private TextView balanceText;

    /**
     * Attaches an empty Bundle as arguments. No argument is read anywhere in this fragment.
     */
    public static BalanceFragment newInstance() {
        Bundle args = new Bundle();
        BalanceFragment fragment = new BalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected void loadData() {
        // Runs the base implementation first, then sends a separate request for the header
        // balance, independent of the paged list.
        super.loadData();
        ApiRequests.debitRequest().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {

            }

            @Override
            public void onSuccess(ResponseData<String> bean) {
                // Only code 200 updates the header. Any other code leaves the previous balance
                // text and shows the server message as a toast. onError is empty, so a network
                // failure changes nothing on screen.
                if (bean.getCode() == 200) {
                    balanceText.setText(PriceFormatter.format(bean.getContent()));
                } else {
                    ToastUtil.show(bean.getMessage());
                }
            }
        });
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ((BalanceViewHolder) holder).bind((NewMeans) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new BalanceViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected View createHeaderView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        balanceText = view.findViewById(R.id.tv_num);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        TextView tv_title = view.findViewById(R.id.tv_title);
        iv_img.setImageResource(R.drawable.icon_means_top_img_6);
        tv_title.setText("当前充值余额");

        return view;
    }

    @Override
    protected void requestPage(final int page) {
        // Every outcome reports back through onPageLoaded with the same page number. Code 200
        // passes the record list. A network error or any other code passes null and also shows a
        // toast.
        ApiRequests.debitUseRequest(page).submit(new ResponseCallback<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onError(ERR err) {
                BalanceFragment.this.onPageLoaded(page, null);
                ToastUtil.show("网络错误,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> bean) {
                if (bean.getCode() == 200) {
                    BalanceFragment.this.onPageLoaded(page, bean.getContent().getData());
                } else {
                    BalanceFragment.this.onPageLoaded(page, null);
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
     * Row holder for item_means_recharge. It looks up its four text views once in the constructor,
     * so bind only sets text and colour on reuse.
     */
    class BalanceViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView infoView;
        TextView priceView;
        TextView timeView;

        public BalanceViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        public void bind(NewMeans means) {

            // A null or empty remark falls back to the label meaning "other".
            if (!TextUtils.isEmpty(means.getRemark())) {
                titleView.setText(means.getRemark());
            } else {
                titleView.setText("其他");
            }

            // An order number shorter than two characters, such as "7", is treated like a missing
            // one and shown as "none".
            if (!TextUtils.isEmpty(means.getOrderNumber()) && means.getOrderNumber().length() >= 2) {
                infoView.setText("订单编号：" + means.getOrderNumber());
            } else {
                infoView.setText("订单编号：无");
            }

            // A type above zero is shown as a deduction: type 1 with value 20 gives "- 20" in red.
            // A type of zero or below gives "+ 20" in green.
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
