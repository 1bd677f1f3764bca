/*
 * Fills one item_ywy_row per XiaoliangBean: the goods name as title, a 销量 line with the raw count,
 * and a 销售额 line with the amount.
 */
package xliangadapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.ywy.XiaoliangBean;
import com.lorlelin.juju.tools.PriceFormatter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Goods sales statistics: name, quantity sold and amount.
 */
public class XliangAdapter extends BaseQuickAdapter<XiaoliangBean, BaseViewHolder> {
    public XliangAdapter(List<XiaoliangBean> data) {
        super(R.layout.item_ywy_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiaoliangBean item) {
        helper.setText(R.id.ywy_row_title, item.goods_name);
        helper.setText(R.id.ywy_row_info, "销量：" + item.sales_volume);
        // Only the amount goes through PriceFormatter; the quantity on the line above is shown as
        // it comes.
        helper.setText(R.id.ywy_row_value, "销售额：" + PriceFormatter.formatPrice(item.sales_amount));
    }
}
