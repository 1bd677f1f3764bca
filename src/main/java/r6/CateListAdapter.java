package r6;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.item.GoodsItemBinder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 分类商品列表: the re_show_goods row filled by GoodsItemBinder.
 */
public class CateListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public CateListAdapter(List<Goods> data) {
        super(R.layout.re_show_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemBinder.bind(helper, item);
    }
}
