/*
 * Shows a list of Goods in rows inflated from re_show_goods, handing each row and its item to
 * GoodsItemBinder, the same binder the ywy list adapter uses.
 */
package app.goods.show;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.item.GoodsItemBinder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShowGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public ShowGoodsAdapter(List<Goods> data) {
        super(R.layout.re_show_goods,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemBinder.bind(helper,item);
    }
}
