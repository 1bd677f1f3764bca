package r6;

import com.lorlelin.juju.bean.goods.Goods;

import java.util.List;

import app.goods.show.ShowGoodsAdapter;

/**
 * 分类商品列表: the re_show_goods row of ShowGoodsAdapter.
 */
public class CateListAdapter extends ShowGoodsAdapter {
    public CateListAdapter(List<Goods> data) {
        super(data);
    }
}
