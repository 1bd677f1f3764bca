package adapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.min_bean.MinTopBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的订单入口宫格: icon over name, one cell per order state. An icon of 0 keeps the placeholder.
 */
public class OrderAdapter extends BaseQuickAdapter<MinTopBean, BaseViewHolder> {
    public OrderAdapter(List<MinTopBean> data) {
        super(R.layout.item_min_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MinTopBean item) {
        helper.setText(R.id.min_menu_name, item.name);
        if (item.icon != 0) {
            helper.setImageResource(R.id.min_menu_icon, item.icon);
        }
    }
}
