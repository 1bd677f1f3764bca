/*
 * Reuses the item_min_zc asset cell for exchangeable red packets, putting the amount in the value
 * slot and the point cost in the name slot.
 */
package readpack;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.home_bean.ReadPckBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Red packets to exchange: the amount over its point cost.
 */
public class ReadPacketAdapter extends BaseQuickAdapter<ReadPckBean, BaseViewHolder> {
    public ReadPacketAdapter(List<ReadPckBean> data) {
        super(R.layout.item_min_zc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadPckBean item) {
        // For amount 10 and points 500, the cell reads "10元" over "500积分兑换".
        helper.setText(R.id.min_zc_value, item.amount + "元");
        helper.setText(R.id.min_zc_name, item.points + "积分兑换");
    }
}
