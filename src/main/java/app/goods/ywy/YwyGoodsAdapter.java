package app.goods.ywy;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.item.GoodsItemBinder;

import java.util.List;

import o2.b_2;
import o2.c_2;

public class YwyGoodsAdapter extends b_2<Goods, c_2> {
    public YwyGoodsAdapter(List<Goods> data) {
        // The row layout must contain re_top, which each row shows or hides before the shared
        // goods binding runs.
        super(R.layout.re_goods_ywy_list,data);
    }

    @Override
    protected void r(c_2 helper, Goods item) {
        // only the first row shows the top section
        helper.j(R.id.re_top,helper.getLayoutPosition()==0);
        GoodsItemBinder.bind(helper,item);
    }
}
