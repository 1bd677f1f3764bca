package app.goods.show;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.item.GoodsItemBinder;

import java.util.List;

import o2.b_2;
import o2.c_2;

/**
 * Rows use the re_show_goods layout; every row is filled by GoodsItemBinder, the same binder
 * YwyGoodsAdapter uses.
 */
public class ShowGoodsAdapter extends b_2<Goods, c_2> {
    public ShowGoodsAdapter(List<Goods> data) {
        super(R.layout.re_show_goods,data);
    }

    @Override
    protected void r(c_2 helper, Goods item) {
        GoodsItemBinder.bind(helper,item);
    }
}
