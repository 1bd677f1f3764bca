package t6;

import com.lorlelin.juju.bean.goods.Goods;

import java.util.List;

import app.goods.show.ShowGoodsAdapter;

/**
 * 新分类右侧商品列表: the re_show_goods row of ShowGoodsAdapter.
 */
public class NCateAdapter extends ShowGoodsAdapter {
    public NCateAdapter(List<Goods> data) {
        super(data);
    }
}
