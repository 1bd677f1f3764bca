package adapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.item.GoodsItemBinder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 商品列表行: the re_show_goods row filled by GoodsItemBinder; add (regm_add) and the row (regm_lyout) are
 * child clicks.
 */
public class GoodsListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public GoodsListAdapter(List<Goods> data) {
        super(R.layout.re_show_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemBinder.bind(helper, item);
    }
}
