/*
 * Shows a dialog listing repayment instalments. initView wires the close and confirm buttons and
 * builds a vertical list whose adapter reads each row straight from the credit list given to the
 * constructor. Each row shows a due date with a "due before" suffix and the formatted amount, and
 * both buttons simply dismiss the dialog.
 */
package com.lorlelin.juju.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.mod_bean.CreditList;
import com.lorlelin.juju.tools.PriceFormatter;

import dialogs.BaseDialog;

import java.util.List;

public class PeriodRepaymentDialog extends BaseDialog implements View.OnClickListener {
    private Activity activity;
    private List<CreditList> creditList;
    private RecyclerView couponList;
    private CouponAdapter couponAdapter;

    /**
     * The list is kept by reference here; the adapter reads it on every bind and count, so it must
     * be non-null, and later changes show only after the adapter is notified.
     */
    public PeriodRepaymentDialog(Activity activity, List<CreditList> creditList) {
        super(activity, R.style.dialog_common_down);
        this.activity = activity;
        this.creditList = creditList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_period;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_btn_close).setOnClickListener(this);
        findViewById(R.id.tv_btn_ok).setOnClickListener(this);
        this.couponList = findViewById(R.id.rv_coupon);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        couponList.setLayoutManager(linearLayoutManager);
        this.couponAdapter = new CouponAdapter();
        couponList.setAdapter(this.couponAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_btn_close) {
            this.dismiss();
        } else if (i == R.id.tv_btn_ok) {
            this.dismiss();
        }
    }

    /**
     * Holds no data of its own: positions and item count map directly onto the dialog's
     * creditList, so position n shows creditList.get(n).
     */
    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
        @Override
        public void onBindViewHolder(CouponViewHolder holder, int position) {
            holder.bind(PeriodRepaymentDialog.this.creditList.get(position));
        }

        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CouponViewHolder(
                    LayoutInflater.from(activity).inflate(R.layout.item_dialog_period, parent, false));
        }

        @Override
        public int getItemCount() {
            return PeriodRepaymentDialog.this.creditList.size();
        }

        class CouponViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            CreditList credit;

            public CouponViewHolder(View itemView) {
                super(itemView);
                // Field binding happens once per holder here, so tvTime and tvPrice are ready
                // before bind is first called.
                ButterKnife.bind(this, itemView);
            }

            public void bind(CreditList couponCoupon) {
                credit = couponCoupon;
                // The date text is used as received with "前应还" ("due before") appended, and the
                // amount goes through the shared price formatter.
                tvTime.setText(couponCoupon.repaymentDate + "前应还");
                tvPrice.setText(PriceFormatter.formatPrice(couponCoupon.repaymentAmount));
            }
        }

        @OnClick
        public void onViewClicked() {

        }

    }
}
