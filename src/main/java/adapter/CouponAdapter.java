package adapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.common.CouponItem;
import com.lorlelin.juju.tools.PermissionUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Coupons of the zone page: amount, condition and dates; a claimed coupon (receive 1) reads
 * "已领取" in grey, the others "立即领取" in red.
 */
public class CouponAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {
    public CouponAdapter(List<CouponItem> data) {
        super(R.layout.item_zone_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItem item) {
        helper.setText(R.id.re_coupon_money, "¥" + item.getDenomination());
        helper.setText(R.id.re_coupon_rule, "满" + PermissionUtils.formatAmount(item.getUseCondition()) + "可用");
        helper.setText(R.id.re_coupon_time, item.getUseStartDate() + "至" + item.getUseEndDate());
        boolean received = item.getReceive() == 1;
        helper.setText(R.id.re_coupon_state, received ? "已领取" : "立即领取");
        helper.setBackgroundRes(R.id.re_coupon_state, received ? R.color.lay_button_off : R.color.C1);
    }
}
