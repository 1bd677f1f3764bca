/*
 * Shows a bottom dialog listing coupons that the user can claim one at a time or all at once. The
 * dialog and its adapter share one coupon list, and each row reads and writes its CouponItem.
 * receive 1 marks a claimed coupon and 0 an unclaimed one, while status works as a busy flag
 * during a single claim request. After a successful claim, the row or the whole list is redrawn,
 * and refreshReceiveButton recounts the unclaimed coupons to update or hide the claim-all button.
 */
package com.lorlelin.juju.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.CouponItem;
import com.lorlelin.juju.tools.ToastUtil;

import dialogs.BaseDialog;

import app.request.ApiRequests;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import callback.ResponseCallback;

public class CouponReceiveDialog extends BaseDialog implements View.OnClickListener {


    private TextView btnReceiveAll;
    private RecyclerView couponList;
    /**
     * Held by reference, not copied, and changed in place when coupons are claimed, so the
     * caller's list sees the new receive and status values.
     */
    private List<CouponItem> coupons;
    private Activity activity;
    private CouponAdapter adapter;

    public CouponReceiveDialog(Activity activity, List<CouponItem> coupons) {
        super(activity, R.style.dialog_common_down);
        this.activity = activity;
        this.coupons = coupons;
    }

    @Override
    protected void initData() {
        // Depends on initView having already found btnReceiveAll; it sets the button's first
        // visibility and count.
        refreshReceiveButton();
    }

    @Override
    protected void initView() {
        // This is the dialog's own claim-all button. Rows use the same id in their item layout,
        // but each row holder registers itself as listener, so the dialog's onClick only receives
        // the dialog button.
        btnReceiveAll = findViewById(R.id.tv_btn_receive);
        btnReceiveAll.setOnClickListener(this);
        findViewById(R.id.iv_btn_close).setOnClickListener(this);

        couponList = findViewById(R.id.rv_coupon);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        couponList.setLayoutManager(linearLayoutManager);
        adapter = new CouponAdapter();
        couponList.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_coupon_receive;
    }

    /**
     * Counts coupons with receive == 0 and shows that count on the claim-all button, hiding the
     * button when the list is null, empty or fully claimed. For example, receive values 0, 1, 0
     * give a count of 2 and the label 全部领取(2).
     */
    public void refreshReceiveButton() {
        if (coupons == null || coupons.size() <= 0) {
            btnReceiveAll.setVisibility(View.GONE);
        } else {
            int unreceived = 0;
            for (CouponItem item : coupons) {
                if (item.getReceive() == 0) {
                    unreceived++;
                }
            }
            if (unreceived <= 0) {
                btnReceiveAll.setVisibility(View.GONE);
            } else {
                btnReceiveAll.setVisibility(View.VISIBLE);
                btnReceiveAll.setText("全部领取(" + unreceived + ")");
            }
        }
    }

    /**
     * Reads the dialog's coupons field directly and keeps no copy, so changes to that list reach
     * the screen only after a notify call.
     */
    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

        @Override
        public void onBindViewHolder(CouponViewHolder holder, int position) {
            holder.bind(coupons.get(position));
        }

        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CouponViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_dialog_coupon, parent, false));
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }

        class CouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.iv_left)
            ImageView ivLeft;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.tv_cill)
            TextView tvCill;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_info)
            TextView tvInfo;
            @BindView(R.id.iv_status)
            ImageView ivStatus;
            @BindView(R.id.tv_btn_receive)
            TextView tvBtnReceive;

            /**
             * The item this holder currently shows; bind replaces it whenever the RecyclerView
             * reuses the holder.
             */
            CouponItem coupon;

            public CouponViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                tvBtnReceive.setOnClickListener(this);
            }

            /**
             * If the holder still shows the claimed coupon (same id), its views switch straight to
             * the claimed look. Otherwise the holder was rebound while the request ran, so only
             * the model is updated and the whole list is redrawn. In both cases status returns to
             * 0, receive becomes 1 and the claim-all count is refreshed.
             */
            private void markReceived(CouponItem selected) {
                if (selected.getId() == coupon.getId()) {
                    ivLeft.setImageResource(R.drawable.icon_dialog_coupon_item_left_1);
                    tvBtnReceive.setVisibility(View.GONE);
                    ivStatus.setVisibility(View.VISIBLE);
                    selected.setStatus(0);
                    selected.setReceive(1);
                } else {
                    selected.setStatus(0);
                    selected.setReceive(1);
                    adapter.notifyDataSetChanged();
                }
                refreshReceiveButton();
            }

            public void bind(CouponItem item) {
                coupon = item;
                // Each view state is set in both branches because recycled holders keep the
                // visuals of the previous item.
                if (coupon.getReceive() == 1) {
                    ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left);
                    tvBtnReceive.setVisibility(View.GONE);
                    ivStatus.setVisibility(View.VISIBLE);
                } else {
                    ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left_un);
                    tvBtnReceive.setVisibility(View.VISIBLE);
                    ivStatus.setVisibility(View.GONE);
                }

                tvMoney.setText("" + item.getDenomination());
                // Thresholds below 0.01 count as no minimum spend, so the condition line is left
                // blank.
                if (item.getUseCondition() < 0.01) {
                    tvCill.setText("");
                } else {
                    tvCill.setText("满" + item.getUseCondition() + "元可用");
                }
                tvName.setText(item.getName());
                // Single-day coupons show the start string as given. Ranges are parsed as
                // yyyy-MM-dd and shown as MM-dd, falling back to the raw strings if either date
                // fails to parse.
                if (item.getUseEndDate().equals(item.getUseStartDate())) {
                    tvDate.setText("使用时间：" + item.getUseStartDate());
                } else {
                    try {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat formatter2 = new SimpleDateFormat("MM-dd");
                        Date start = formatter.parse(item.getUseStartDate());
                        Date end = formatter.parse(item.getUseEndDate());
                        tvDate.setText("使用时间：" + formatter2.format(start) + "至" + formatter2.format(end));
                    } catch (Exception e) {
                        tvDate.setText("使用时间：" + item.getUseStartDate() + "至" + item.getUseEndDate());
                    }
                }
                tvInfo.setText("" + item.getDescription());
            }

            @Override
            public void onClick(View v) {
                // status 1 means a claim for this coupon is already in flight, so repeated taps
                // send no second request.
                if (coupon.getStatus() == 1) return;
                // Captured now because the holder may be rebound to another item before the
                // callback runs; markReceived compares ids to detect that.
                CouponItem selected = coupon;
                selected.setStatus(1);
                ApiRequests.getCouponRequest("" + coupon.getId()).submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> response) {
                        if (response.getCode() == 200) {
                            markReceived(selected);
                        } else {
                            // Resetting status lets the user tap again after a rejected or failed
                            // claim.
                            selected.setStatus(0);
                            ToastUtil.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                        selected.setStatus(0);
                        ToastUtil.show("领取失败,请检查网络是否通畅");
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_close:
                dismiss();
                break;
            // Collects the ids of all unclaimed coupons and claims them in one request. On
            // success, every coupon still unclaimed is marked claimed locally, the list is
            // redrawn, and the recount hides the button. On failure nothing changes locally.
            case R.id.tv_btn_receive: {
                List<Integer> couponIds = new ArrayList<>();
                for (CouponItem coupon : coupons) {
                    if (coupon.getReceive() == 0) {
                        couponIds.add(coupon.getId());
                    }
                }
                ApiRequests.getCouponIdsRequest(couponIds).submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> response) {
                        if (response.getCode() == 200) {
                            ToastUtil.show("领取成功");
                            for (CouponItem coupon : coupons) {
                                if (coupon.getReceive() == 0) {
                                    coupon.setStatus(0);
                                    coupon.setReceive(1);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            refreshReceiveButton();
                        } else {
                            ToastUtil.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                        ToastUtil.show("领取失败,请检查网络是否通畅");
                    }
                });
                break;
            }
        }
    }
}
