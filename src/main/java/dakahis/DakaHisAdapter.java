/*
 * Binds each check-in history record to an item_ywy_row row; BaseQuickAdapter calls convert once
 * for each item it shows.
 */
package dakahis;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.ywy.DakaHisBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Check-in history: customer, address and time of each check-in.
 */
public class DakaHisAdapter extends BaseQuickAdapter<DakaHisBean, BaseViewHolder> {
    public DakaHisAdapter(List<DakaHisBean> data) {
        super(R.layout.item_ywy_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DakaHisBean item) {
        helper.setText(R.id.ywy_row_title, item.business_name);
        helper.setText(R.id.ywy_row_info, item.address);
        // The time appears after the fixed label 打卡时间： exactly as create_time's text.
        helper.setText(R.id.ywy_row_value, "打卡时间：" + item.create_time);
    }
}
