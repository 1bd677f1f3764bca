package adapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.ywy.OrderYwyBean;
import com.lorlelin.juju.tools.PriceFormatter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Customer orders of the salesman: number and amount, with the row and its actions (pay, pay by
 * another, cancel, order again) as child clicks.
 */
public class OrderYwyAdapter extends BaseQuickAdapter<OrderYwyBean, BaseViewHolder> {
    public OrderYwyAdapter(List<OrderYwyBean> data) {
        super(R.layout.item_order_ywy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderYwyBean item) {
        helper.setText(R.id.ory_number, "订单编号：" + item.order_number);
        helper.setText(R.id.ory_amount, "订单金额：" + PriceFormatter.formatPrice(item.total_amount));
        helper.addOnClickListener(R.id.ory_lyout, R.id.ory_zhifu, R.id.ory_daifu, R.id.ory_quxiao, R.id.ory_zailai);
    }
}
