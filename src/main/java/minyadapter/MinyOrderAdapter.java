package minyadapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.min_bean.MenuItem;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 业务员我的页面订单入口: icon over name, one cell per MenuItem. An icon of 0 keeps the placeholder.
 */
public class MinyOrderAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
    public MinyOrderAdapter(List<MenuItem> data) {
        super(R.layout.item_min_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        helper.setText(R.id.min_menu_name, item.name);
        if (item.icon != 0) {
            helper.setImageResource(R.id.min_menu_icon, item.icon);
        }
    }
}
