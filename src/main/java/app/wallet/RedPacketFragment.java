/*
 * Shows the total usable red-packet amount in a header and the paged list of individual red
 * packets below, built on BaseListFragment. loadData requests AssetsBean through allAmountRequest
 * and shows only its hongbao field. requestPage loads RedPacketBean pages through
 * hongbaoAssetsRequest and passes them to onPageLoaded. Rows use their own layout, which includes
 * a status icon. Both the info text colour and that icon's visibility depend on each packet's
 * status. A right header button opens CommonListActivity for the usage records.
 */
package app.wallet;

import android.graphics.Color;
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
import com.lorlelin.juju.bean.mod_bean.RedPacketBean;
import com.lorlelin.juju.bean.user_bean.AssetsBean;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.ui.activits.CommonListActivity;

import app.request.ApiRequests;

import callback.ResponseCallback;

import base.BaseListFragment;

/**
 * 可使用红包
 */
public class RedPacketFragment extends BaseListFragment {


    /**
     * Header number view, assigned in createHeaderView and written by the amount callback in
     * loadData.
     */
    private TextView redPacketText;

    public static RedPacketFragment newInstance() {
        Bundle args = new Bundle();
        RedPacketFragment fragment = new RedPacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        // Unlike the other wallet lists, the empty view here replaces its hint with text meaning
        // "no related records yet".
        View err_view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tv_hint = err_view.findViewById(R.id.tv_hint);
        tv_hint.setText("暂无相关记录~");
        return err_view;
    }

    @Override
    protected void loadData() {
        // Calls the base implementation, then requests the total amounts separately from the list.
        super.loadData();
        // The response carries a whole AssetsBean, but only hongbao is read. Non-200 codes and
        // network errors leave the header unchanged without a toast.
        ApiRequests.allAmountRequest().submit(new ResponseCallback<ResponseData<AssetsBean>>() {
            @Override
            public void onSuccess(ResponseData<AssetsBean> bean) {
                // Only a 200 code carries content. The "" prefix converts hongbao to a String for
                // PriceFormatter.format, so a hongbao of 12.5 is passed as "12.5".
                if (bean.getCode() == 200) {
                    redPacketText.setText(PriceFormatter.format("" + bean.getContent().hongbao));
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ((RedPacketViewHolder) holder).bind((RedPacketBean) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Uses the item_meas_hong_bao layout, which holds the status icon found in the holder
        // constructor.
        return new RedPacketViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_meas_hong_bao, parent, false));
    }

    @Override
    protected View createHeaderView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        redPacketText = view.findViewById(R.id.tv_num);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        TextView tv_title = view.findViewById(R.id.tv_title);
        iv_img.setImageResource(R.drawable.icon_means_top_img_5);
        tv_title.setText("可使用红包");

        TextView tv_btn_right = view.findViewById(R.id.tv_btn_right);
        // Shows the right button labelled "view usage records" and routes clicks to
        // openUsageRecords.
        tv_btn_right.setVisibility(View.VISIBLE);
        tv_btn_right.setText("查看使用记录");
        tv_btn_right.setOnClickListener((View v) -> {
            openUsageRecords(v);
        });

        return view;
    }

    @Override
    protected void requestPage(final int page) {
        // A network error passes null to onPageLoaded and shows a network-error toast. A non-200
        // code passes null and shows the server message. Code 200 passes the page's RedPacketBean
        // list.
        ApiRequests.hongbaoAssetsRequest(page).submit(new ResponseCallback<ResponseData<JpfPageResult<RedPacketBean>>>() {
            @Override
            public void onError(ERR err) {
                RedPacketFragment.this.onPageLoaded(page, null);
                ToastUtil.show("网络错误,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<RedPacketBean>> bean) {
                if (bean.getCode() == 200) {
                    RedPacketFragment.this.onPageLoaded(page, bean.getContent().getData());
                } else {
                    RedPacketFragment.this.onPageLoaded(page, null);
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
     * Holder for a single red packet. Besides the four text views it caches statusIcon, which only
     * bind shows or hides.
     */
    class RedPacketViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView infoView;
        TextView priceView;
        TextView timeView;
        ImageView statusIcon;

        public RedPacketViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
            statusIcon = itemView.findViewById(R.id.iv_status_out);
        }

        /**
         * Labels each field: face value from oriMoney, remaining usable amount from money, expiry
         * from endTime and start time from startTime.
         */
        public void bind(RedPacketBean means) {
            titleView.setText("面额：" + means.oriMoney);
            priceView.setText("剩余可用金额：" + means.money);
            timeView.setText("过期时间：" + means.endTime);
            infoView.setText("开始使用时间：" + means.startTime);
            // Status 0 colours the start-time text with the C8 colour resource, and every other
            // status uses grey. Both branches set a colour because RecyclerView reuses holders, so
            // a colour left from an earlier row would otherwise carry over.
            if (means.status == 0) {
                infoView.setTextColor(getContext().getColor(R.color.C8));
            } else {
                infoView.setTextColor(Color.parseColor("#666666"));
            }

            // Only status 2 shows statusIcon. Hiding it in every other case resets recycled rows,
            // so status 2 gives grey text with the icon, while status 1 gives grey text without
            // it.
            if (means.status == 2) {
                statusIcon.setVisibility(View.VISIBLE);
            } else {
                statusIcon.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Starts CommonListActivity with the fixed arguments 5 and true. The view argument is not
     * used.
     */
    private void openUsageRecords(View v) {
        CommonListActivity.start(getContext(), 5, true);
    }

}
