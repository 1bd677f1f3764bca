/*
 * Binds cart rows by item type, and convert picks one branch per type. Type 22 hands its row to
 * CartListZhView with the row's index in CartApi.getCartItems. Types 23 and 24 build a gift line,
 * and type 21 fills a goods row. Child clicks are registered only for goods rows, so the screen's
 * child-click handler receives ids only from type 21 rows.
 */
package com.lorlelin.juju.main.page_cart.new_cart.cart_view;


import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.cart_bean.BaseCartBean;
import com.lorlelin.juju.bean.cart_bean.CartGoods;
import com.lorlelin.juju.bean.cart_bean.CartItem;
import com.lorlelin.juju.bean.cart_bean.CartZhInfoBean;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.PriceFormatter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cart.CartApi;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Rows of the cart: 21 a goods (check box, picture, name, price, - quantity +, swipe to 删除; an
 * invalid goods shows 失效 and 清除失效), 22 a promotion's goods and gifts (CartListZhView), 23 the
 * gifts of a promotion, 24 its gift pool.
 */
public class CartBeanAdapter extends BaseMultiItemQuickAdapter<BaseCartBean, BaseViewHolder> {

    public CartBeanAdapter(List<BaseCartBean> data) {
        super(data);
        // Types 23 and 24 use the same layout and differ only in the label text that convert sets.
        addItemType(21, R.layout.re_cart_goods);
        addItemType(23, R.layout.re_cart_gift);
        addItemType(24, R.layout.re_cart_gift);
        addItemType(22, R.layout.re_cart_zh);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseCartBean item) {
        // For type 22 the row's root view must be a CartListZhView and baseBean a CartItem, or the
        // casts throw. indexOf gives -1 when the item is not in CartApi.getCartItems.
        if (item.getItemType() == 22) {
            ((CartListZhView) helper.itemView).bindData((CartItem) item.baseBean, CartApi.getCartItems().indexOf(item));
            return;
        }
        // Every type other than 21 lands here: 23 gets 赠品：, and any other type, 24 included, gets
        // 赠品池：.
        if (item.getItemType() != 21) {
            CartItem cartItem = (CartItem) item.baseBean;
            StringBuilder text = new StringBuilder(item.getItemType() == 23 ? "赠品：" : "赠品池：");
            // A null gift list leaves only the label. Each gift adds its name, " ×", its number
            // and two spaces, as in 赠品：A ×2  B ×1.
            if (cartItem.getGiftList() != null) {
                for (CartZhInfoBean gift : cartItem.getGiftList()) {
                    text.append(gift.name).append(" ×").append(gift.number).append("  ");
                }
            }
            helper.setText(R.id.re_cg_text, text.toString());
            return;
        }
        CartGoods goods = (CartGoods) item.baseBean;
        // A basketStatus of 0 counts as valid; any other value marks the goods invalid.
        boolean valid = goods.getBasketStatus() == 0;
        // All seven child views are registered on each bind, and the screen tells them apart by
        // id.
        helper.addOnClickListener(R.id.check_0, R.id.ll_item, R.id.et_num_in, R.id.iv_btn_add,
                R.id.iv_btn_cut, R.id.tv_delete, R.id.tv_btn_clear);
        // A selection of 1 shows the checked box; any other value shows the unchecked one.
        helper.setImageResource(R.id.check_0, goods.getSelection() == 1
                ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
        ImageLoader.load(helper.getView(R.id.re_cart_img), goods.getThumbnail());
        helper.setText(R.id.re_cart_name, goods.getName());
        helper.setText(R.id.re_cart_spec, goods.getSpecification() + "  " + goods.getManufacturerName());
        // The price comes from getNumPrice for the current cartTempNumber, so it follows the
        // quantity shown.
        helper.setText(R.id.re_cart_price, PriceFormatter.formatPrice(goods.getNumPrice(goods.getCartTempNumber())));
        // #.## drops trailing zeros and keeps at most two decimals: 3.0 shows 3, 2.5 shows 2.5,
        // and 1.256 shows 1.26.
        helper.setText(R.id.et_num_in, new DecimalFormat("#.##").format(goods.getCartTempNumber()));
        // setVisible hides with INVISIBLE, so an invalid row keeps the check box's space.
        helper.setVisible(R.id.check_0, valid);
        // In this library, setGone(id, true) shows the view. A valid row shows the quantity box
        // and an invalid row shows the invalid box.
        helper.setGone(R.id.re_cart_num, valid);
        helper.setGone(R.id.re_cart_invalid, !valid);
    }
}
