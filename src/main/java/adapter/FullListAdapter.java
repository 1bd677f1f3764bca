/*
 * Binds each activity to item_full_list: name and describe as given, and the dates joined as
 * 活动时间：start 至 end. Only re_fl_go is registered for child clicks, so it reaches the list's
 * child-click listener.
 */
package adapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.home_bean.FullListBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 满减活动列表: name, rule and dates per activity; re_fl_go opens its goods.
 */
public class FullListAdapter extends BaseQuickAdapter<FullListBean, BaseViewHolder> {
    public FullListAdapter(List<FullListBean> data) {
        super(R.layout.item_full_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullListBean item) {
        helper.setText(R.id.re_fl_name, item.name);
        helper.setText(R.id.re_fl_desc, item.describe);
        helper.setText(R.id.re_fl_time, "活动时间：" + item.start_time + " 至 " + item.end_time);
        helper.addOnClickListener(R.id.re_fl_go);
    }
}
