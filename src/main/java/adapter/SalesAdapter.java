/*
 * Binds one ranking row per BangItemBean, numbering rows by position and formatting sales and
 * commission with PriceFormatter.
 */
package adapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.ywy.BangItemBean;
import com.lorlelin.juju.tools.PriceFormatter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Salesman ranking: place and name, then sales and commission.
 */
public class SalesAdapter extends BaseQuickAdapter<BangItemBean, BaseViewHolder> {
    public SalesAdapter(List<BangItemBean> data) {
        super(R.layout.item_ywy_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BangItemBean item) {
        // Place is the layout position minus the header rows plus one. With one header, the first
        // data row sits at layout position 1 and reads "1. name".
        helper.setText(R.id.ywy_row_title, (helper.getLayoutPosition() - getHeaderLayoutCount() + 1) + ". " + item.name);
        helper.setText(R.id.ywy_row_info, "销售额：" + PriceFormatter.formatPrice(item.total_sales));
        helper.setText(R.id.ywy_row_value, "提成：" + PriceFormatter.formatPrice(item.total_commission));
    }
}
