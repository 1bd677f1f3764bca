/*
 * Plain holder with two public fields and no behaviour.
 */
package holder;

import android.widget.TextView;

import com.lorlelin.juju.bean.cart_bean.CartGoods;

//购物车商品行: 绑定的商品和数量文字
public class GoodsViewHolder {
    public CartGoods goods;
    public TextView numberText;
}
