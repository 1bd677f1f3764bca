package adapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.PriceFormatter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Goods of a combination on the detail page: image, name and price per card. Without price
 * permission the price reads "未登录".
 */
public class GoodsComboAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public GoodsComboAdapter(List<Goods> data) {
        super(R.layout.item_goods_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImageLoader.load(helper.getView(R.id.card_img), item.getImg());
        helper.setText(R.id.card_name, item.getName());
        helper.setText(R.id.card_price, item.isPriceEnable() ? PriceFormatter.formatPrice(item.getSellingPrice()) : "未登录");
    }
}
