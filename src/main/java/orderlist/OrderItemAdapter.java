package orderlist;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.common.OrderItem;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.PriceFormatter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One card per order: number, state, amount and the actions its state allows. Payment 0 is
 * unpaid, 1 paid, -1 refunded; a negative status is cancelled, paid orders go 0 pending, 1-3
 * awaiting dispatch, 4 shipped, 5 complete. Unpaid orders pay online, except those on credit
 * (paymentMethod 4); any unpaid order takes the voucher of a bank transfer (the pay choice 银行转账);
 * only online-payable ones can be checked for batch pay.
 */
public class OrderItemAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {
    public OrderItemAdapter(List<OrderItem> data) {
        super(R.layout.item_order_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        boolean unpaid = item.getPayment() == 0 && item.getStatus() >= 0;
        boolean paid = item.getPayment() == 1 && item.getStatus() >= 0;
        boolean credit = item.getPaymentMethod() == 4;
        helper.setText(R.id.order_number, "订单编号：" + item.getOrderNumber());
        helper.setText(R.id.order_state, stateText(item));
        helper.setText(R.id.order_amount, "应付金额：" + PriceFormatter.formatPrice(item.getPayableAmount()));
        helper.setGone(R.id.order_check, unpaid && !credit);
        helper.setImageResource(R.id.order_check, item.isCheck() ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
        helper.setGone(R.id.tv_btn_1, unpaid && !credit);
        helper.setGone(R.id.tv_btn_3, unpaid);
        helper.setGone(R.id.tv_btn_2, unpaid);
        helper.setGone(R.id.tv_btn_5, !ListUtils.isEmpty(item.getElectronicInvoice()));
        helper.setGone(R.id.tv_btn_8, paid && item.getStatus() < 4);
        helper.setGone(R.id.tv_btn_6, paid && item.getStatus() >= 4);
        helper.setGone(R.id.tv_btn_7, paid && item.getStatus() == 4);
        helper.addOnClickListener(R.id.v_btn_scan, R.id.order_check, R.id.tv_btn_0, R.id.tv_btn_1, R.id.tv_btn_2,
                R.id.tv_btn_3, R.id.tv_btn_5, R.id.tv_btn_6, R.id.tv_btn_7, R.id.tv_btn_8);
    }

    private static String stateText(OrderItem item) {
        if (item.getStatus() < 0) return "已取消";
        if (item.getPayment() == 0) return "待付款";
        if (item.getPayment() == -1) return "已退款";
        if (item.getStatus() == 0) return "待处理";
        if (item.getStatus() < 4) return "待出库";
        return item.getStatus() < 5 ? "已出库" : "已完成";
    }
}
