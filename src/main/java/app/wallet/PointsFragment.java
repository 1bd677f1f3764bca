/*
 * Shows the user's points in a header and the paged points records below it, on BaseListFragment.
 * Unlike the other wallet lists, loadData makes no request. It copies the points value from the
 * user held by UserManager into pointsText. requestPage calls useLogRequest with the page and a
 * list of two type codes, and passes the result to onPageLoaded. The header shows a right button
 * that opens a web page through openPointsMall. PointsViewHolder renders each record with the
 * shared display rules.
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

import user.UserManager;

import app.request.ApiRequests;

import callback.ResponseCallback;

import base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细
 */
public class PointsFragment extends BaseListFragment {


    /**
     * Header number view, assigned in createHeaderView. loadData writes to it directly, so the
     * header must be created before loadData runs.
     */
    private TextView pointsText;


    public static PointsFragment newInstance() {
        Bundle args = new Bundle();
        PointsFragment fragment = new PointsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected void loadData() {
        // Calls the base implementation, then fills the header from in-memory user data rather
        // than a request.
        super.loadData();
        // The value shown is whatever UserManager.getUser().assets.point holds when this runs. A
        // refresh only changes the header if that object has changed by then.
        pointsText.setText(PriceFormatter.format(UserManager.getUser().assets.point));
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        ((PointsViewHolder) holder).bind((NewMeans) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {


        return new PointsViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected View createHeaderView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        pointsText = view.findViewById(R.id.tv_num);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        TextView tv_title = view.findViewById(R.id.tv_title);

        iv_img.setImageResource(R.drawable.icon_means_top_img_3);
        tv_title.setText("积分");

        // This screen uses the right-hand button, where BoomGoldFragment and GoldCoinFragment use
        // the left one.
        TextView tv_btn_right = view.findViewById(R.id.tv_btn_right);
        tv_btn_right.setText("前往积分商城");
        tv_btn_right.setVisibility(View.VISIBLE);
        // The lambda only forwards to openPointsMall, which ignores the view it receives.
        tv_btn_right.setOnClickListener((View v) -> {
            openPointsMall(v);
        });
        // The unit label is hidden, so the points number is shown alone.
        view.findViewById(R.id.tv_unit).setVisibility(View.GONE);

        return view;
    }

    @Override
    protected void requestPage(final int page) {
        // Both 6 and -6 go into the list sent with the page number to useLogRequest.
        List<Integer> list = new ArrayList<>();
        list.add(6);
        list.add(-6);
        // Each outcome reaches onPageLoaded with the same page. Code 200 passes the data list. A
        // non-200 code passes null and shows the server message. A network error passes null and
        // shows a network-error toast.
        ApiRequests.useLogRequest(page, list).submit(new ResponseCallback<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onError(ERR err) {
                PointsFragment.this.onPageLoaded(page, null);
                ToastUtil.show("网络错误,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> bean) {
                if (bean.getCode() == 200) {
                    PointsFragment.this.onPageLoaded(page, bean.getContent().getData());
                } else {
                    PointsFragment.this.onPageLoaded(page, null);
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
     * Row holder for item_means_recharge. Its four text views are looked up once in the
     * constructor.
     */
    class PointsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView infoView;
        TextView priceView;
        TextView timeView;

        public PointsViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        public void bind(NewMeans means) {
            // An empty or null remark is replaced by the label meaning "other".
            if (!TextUtils.isEmpty(means.getRemark())) {
                titleView.setText(means.getRemark());
            } else {
                titleView.setText("其他");
            }

            // Order numbers of fewer than two characters are shown as "none", the same as null or
            // empty ones.
            if (!TextUtils.isEmpty(means.getOrderNumber()) && means.getOrderNumber().length() >= 2) {
                infoView.setText("订单编号：" + means.getOrderNumber());
            } else {
                infoView.setText("订单编号：无");
            }

            // Type above zero gives "- value" in red. Zero or below gives "+ value" in green, so
            // type 2 with value 50 shows "- 50".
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


    /**
     * Opens a fixed web page with CommonWebActivity.start, which takes no title argument, unlike
     * the startWithTitle call in BoomGoldFragment.
     */
    private void openPointsMall(View v) {
        CommonWebActivity.start(getContext(), "https://web.mall.example/#/pointsMall");
    }

}
