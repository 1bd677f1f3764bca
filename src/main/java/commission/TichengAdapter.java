/*
 * Binds each TichengBean to an item_ywy_row row: the goods name as title, total as the ratio
 * commission line and number as the quantity commission line.
 */
package commission;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.ywy.TichengBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Commission goods: name, then the ratio and the per-quantity commission.
 */
public class TichengAdapter extends BaseQuickAdapter<TichengBean, BaseViewHolder> {
    public TichengAdapter(List<TichengBean> data) {
        super(R.layout.item_ywy_row, data);
    }

    /**
     * A null total or number is shown as the text null after its label.
     */
    @Override
    protected void convert(BaseViewHolder helper, TichengBean item) {
        helper.setText(R.id.ywy_row_title, item.goods_name);
        helper.setText(R.id.ywy_row_info, "商品比例提成：" + item.total);
        helper.setText(R.id.ywy_row_value, "商品数量提成：" + item.number);
    }
}
