/*
 * Binds each InfoBean's serial_number as the only text of an item_text_row row; the adapter sets
 * no click handling.
 */
package adapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.min_bean.InfoBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 资料批号列表,每行一个批号.
 */
public class InfoListAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {
    public InfoListAdapter(List<InfoBean> data) {
        super(R.layout.item_text_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        helper.setText(R.id.re_text_row, item.serial_number);
    }
}
