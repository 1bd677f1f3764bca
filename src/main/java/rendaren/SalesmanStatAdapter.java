/*
 * Binds one salesman statistics row: name, department, buyer count, sales volume and commission.
 */
package rendaren;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.ywy.StaBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SalesmanStatAdapter extends BaseQuickAdapter<StaBean,BaseViewHolder> {
    public SalesmanStatAdapter( List<StaBean> list) {
        super(R.layout.re_sta_item, list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, StaBean item) {

        viewHolder.setText(R.id.sta_name, item.salesmanName);
        viewHolder.setText(R.id.sta_bumen, item.department);
        // Numbers are joined with an empty string so that each one is passed to setText as text.
        viewHolder.setText(R.id.sta_kehu, item.buyerCount + "");
        viewHolder.setText(R.id.sta_xiaoshou, item.salesVolume + "");
        viewHolder.setText(R.id.sta_yjin, item.tal_commission + "");
    }
}
