/*
 * Shows a list of Goods in rows inflated from re_goods_ywy_list, letting the shared
 * GoodsItemBinder fill each row after switching the row's re_top section by the row's position in
 * the list.
 */
package app.goods.ywy;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.item.GoodsItemBinder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class YwyGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public YwyGoodsAdapter(List<Goods> data) {
        super(R.layout.re_goods_ywy_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // only the first row shows the top section
        helper.setGone(R.id.re_top,helper.getLayoutPosition()==0);
        GoodsItemBinder.bind(helper,item);
    }
}
