package adapter;

import com.lorlelin.juju.bean.goods.Goods;

import java.util.List;

import app.goods.show.ShowGoodsAdapter;

/**
 * 商品列表行: the re_show_goods row of ShowGoodsAdapter.
 */
public class GoodsListAdapter extends ShowGoodsAdapter {
    public GoodsListAdapter(List<Goods> data) {
        super(data);
    }
}
