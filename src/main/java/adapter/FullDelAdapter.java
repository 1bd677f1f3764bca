package adapter;

import com.lorlelin.juju.bean.goods.Goods;

import java.util.List;

import app.goods.show.ShowGoodsAdapter;

/**
 * 满减活动的商品行: the re_show_goods row of ShowGoodsAdapter.
 */
public class FullDelAdapter extends ShowGoodsAdapter {
    public FullDelAdapter(List<Goods> data) {
        super(data);
    }
}
