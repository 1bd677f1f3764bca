/*
 * Shows a coin balance in a header and the paged coin records below it, on top of
 * BaseListFragment. loadData asks goldCoinRequest for the balance and writes it into coinText,
 * with a toast on a non-200 code. requestPage loads a page of NewMeans records through
 * goldCoinUseRequest and passes them to onPageLoaded. The header hides the unit label and adds a
 * left button that starts GoldCoinChangeActivity. GoldCoinViewHolder renders each record with the
 * shared remark, order-number and sign rules.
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
import com.lorlelin.juju.ui.activits.GoldCoinChangeActivity;

import app.request.ApiRequests;

import callback.ResponseCallback;

import base.BaseListFragment;

/**
 * 金币
 */
public class GoldCoinFragment extends BaseListFragment {


    /**
     * Header number view. It is set in createHeaderView and later written by the balance callback,
     * so that callback needs the header to exist.
     */
    private TextView coinText;

    public static GoldCoinFragment newInstance() {
        Bundle args = new Bundle();
        GoldCoinFragment fragment = new GoldCoinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected void loadData() {
        // Runs the base implementation first, then requests the coin balance on its own.
        super.loadData();
        ApiRequests.goldCoinRequest().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> bean) {
                // Code 200 writes the formatted content into the header. Any other code keeps the
                // old text and shows the server message. Network errors are ignored by the empty
                // onError.
                if (bean.getCode() == 200) {
                    coinText.setText(PriceFormatter.format(bean.getContent()));
                } else {
                    ToastUtil.show(bean.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ((GoldCoinViewHolder) holder).bind((NewMeans) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new GoldCoinViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected View createHeaderView(ViewGroup parent) {


        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        // Keeps a reference to the number view so loadData's callback can update it later.
        coinText = view.findViewById(R.id.tv_num);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_btn_left = view.findViewById(R.id.tv_btn_left);

        iv_img.setImageResource(R.drawable.icon_means_top_img_8);
        tv_title.setText("积分金币");
        tv_btn_left.setText("兑换更多");
        tv_btn_left.setVisibility(View.VISIBLE);

        // The unit label is hidden, so only the number shows.
        view.findViewById(R.id.tv_unit).setVisibility(View.GONE);

        // Tapping the left button opens GoldCoinChangeActivity from this fragment's context.
        tv_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoldCoinChangeActivity.start(getContext());
            }
        });


        return view;
    }

    @Override
    protected void requestPage(final int page) {
        // A network error passes null to onPageLoaded with no toast. A non-200 code passes null
        // and shows the server message. Code 200 passes the data list for the same page.
        ApiRequests.goldCoinUseRequest(page).submit(new ResponseCallback<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onError(ERR err) {
                GoldCoinFragment.this.onPageLoaded(page, null);
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> bean) {
                if (bean.getCode() == 200) {
                    GoldCoinFragment.this.onPageLoaded(page, bean.getContent().getData());
                } else {
                    GoldCoinFragment.this.onPageLoaded(page, null);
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
     * Row holder for item_means_recharge. The four text views are found once and reused across
     * binds.
     */
    class GoldCoinViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView infoView;
        TextView priceView;
        TextView timeView;

        public GoldCoinViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        public void bind(NewMeans means) {

            // Falls back to the label meaning "other" when the remark is null or empty.
            if (!TextUtils.isEmpty(means.getRemark())) {
                titleView.setText(means.getRemark());
            } else {
                titleView.setText("其他");
            }

            // Needs a non-empty order number of at least two characters. For example, "A" shows
            // "none" while "A1" is shown in full.
            if (!TextUtils.isEmpty(means.getOrderNumber()) && means.getOrderNumber().length() >= 2) {
                infoView.setText("订单编号：" + means.getOrderNumber());
            } else {
                infoView.setText("订单编号：无");
            }

            // Type above zero means a minus sign in red. Any other type, including 0, means a plus
            // sign in green, so type -1 with value 3 shows "+ 3".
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
