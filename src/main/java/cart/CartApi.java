package cart;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.cart_bean.BaseCartBean;
import com.lorlelin.juju.bean.cart_bean.CartGoods;
import com.lorlelin.juju.bean.cart_bean.CartItem;
import com.lorlelin.juju.bean.cart_bean.CartPrice;
import com.lorlelin.juju.bean.cart_bean.CartZhInfoBean;
import com.lorlelin.juju.bean.cart_bean.CheckGoods;
import com.lorlelin.juju.bean.cart_bean.ChoiceGoods;
import com.lorlelin.juju.main.page_cart.new_cart.CartListView;
import com.lorlelin.juju.tools.ToastUtil;

import app.event.Messages;
import app.request.ApiRequests;
import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart tab's store: the cart as the server sent it (one CartItem per basket type), its goods
 * as the rows of the list (BaseCartBean 21 holding a CartGoods, valid goods first; a promotion's
 * CartItem as one row, 22) and the
 * requests that change it. Each change that the server confirms loads the cart again.
 */
public final class CartApi {

    private static CartListView cartListView;
    private static List<CartItem> cartData = new ArrayList<>();
    private static final List<BaseCartBean> beans = new ArrayList<>();
    private static final List<BaseCartBean> cartItems = new ArrayList<>();

    private CartApi() {
    }

    public static void setCartListView(CartListView view) {
        cartListView = view;
    }

    public static List<CartItem> getCartData() {
        return cartData;
    }

    /** Takes the cart as loaded and rebuilds the rows; the list shows them. */
    public static void refreshCart(List<CartItem> data) {
        cartData = data == null ? new ArrayList<>() : data;
        beans.clear();
        cartItems.clear();
        List<BaseCartBean> invalid = new ArrayList<>();
        for (CartItem item : cartData) {
            BaseCartBean group = new BaseCartBean(22);
            group.baseBean = item;
            cartItems.add(group);
            // a promotion's group (combinationId) is one row, CartListZhView
            if (item.getCombinationId() != null) {
                beans.add(group);
                continue;
            }
            for (CartGoods goods : item.getList()) {
                BaseCartBean row = new BaseCartBean(21);
                row.baseBean = goods;
                (goods.getBasketStatus() == 0 ? beans : invalid).add(row);
            }
        }
        beans.addAll(invalid);
        if (cartListView != null) {
            cartListView.refreshItems();
        }
    }

    /** The rows of the list, by adapter position. */
    public static List<BaseCartBean> getBeans() {
        return beans;
    }

    /** One row per CartItem (basket type), by its index in the cart. */
    public static List<BaseCartBean> getCartItems() {
        return cartItems;
    }

    private static List<CartGoods> goods(boolean valid) {
        List<CartGoods> out = new ArrayList<>();
        for (CartItem item : cartData) {
            for (CartGoods goods : item.getList()) {
                if ((goods.getBasketStatus() == 0) == valid) {
                    out.add(goods);
                }
            }
        }
        return out;
    }

    public static List<BaseCartBean> getInvalidBeans() {
        List<BaseCartBean> out = new ArrayList<>();
        for (BaseCartBean bean : beans) {
            if (bean.getItemType() == 21 && ((CartGoods) bean.baseBean).getBasketStatus() != 0) {
                out.add(bean);
            }
        }
        return out;
    }

    public static List<ChoiceGoods> getInvalidGoods() {
        List<ChoiceGoods> out = new ArrayList<>();
        for (CartGoods goods : goods(false)) {
            out.add(new ChoiceGoods(goods));
        }
        return out;
    }

    public static List<CartGoods> getSelectedCartGoods() {
        List<CartGoods> out = new ArrayList<>();
        for (CartGoods goods : goods(true)) {
            if (goods.getSelection() == 1) {
                out.add(goods);
            }
        }
        return out;
    }

    /** The CartItems with at least one selected goods. */
    public static List<CartItem> getSelectedCartItems() {
        List<CartItem> out = new ArrayList<>();
        for (CartItem item : cartData) {
            for (CartGoods goods : item.getList()) {
                if (goods.getBasketStatus() == 0 && goods.getSelection() == 1) {
                    out.add(item);
                    break;
                }
            }
        }
        return out;
    }

    public static List<ChoiceGoods> getSelectedChoiceGoods() {
        List<ChoiceGoods> out = new ArrayList<>();
        for (CartGoods goods : getSelectedCartGoods()) {
            out.add(new ChoiceGoods(goods));
        }
        return out;
    }

    /** What the edit mode deletes: the selected goods. */
    public static List<ChoiceGoods> getDeletableGoods() {
        return getSelectedChoiceGoods();
    }

    public static List<Integer> getSelectedIds() {
        List<Integer> out = new ArrayList<>();
        for (CartGoods goods : getSelectedCartGoods()) {
            out.add(goods.getId());
        }
        return out;
    }

    /** True when there are valid goods and all of them are selected. */
    public static boolean isAllSelected() {
        List<CartGoods> valid = goods(true);
        return !valid.isEmpty() && getSelectedCartGoods().size() == valid.size();
    }

    /** The total of the selected valid goods, each at its price for the quantity in the cart. */
    public static CartPrice selectedTotalPrice() {
        CartPrice price = new CartPrice();
        for (CartGoods goods : getSelectedCartGoods()) {
            price.price += goods.getNumPrice(goods.getCartTempNumber()) * goods.getCartTempNumber();
        }
        return price;
    }

    public static List<CheckGoods> getSelectionState() {
        List<CheckGoods> out = new ArrayList<>();
        for (CartGoods goods : goods(true)) {
            out.add(new CheckGoods(goods.getBasketType(), goods.getId(), goods.getSelection(),
                    goods.getBasketId(), goods.getGroup_purchase_sale_id()));
        }
        return out;
    }

    /** Saves the selection; the cart is loaded again for the discounts of the new selection. */
    public static void saveSelectionState(List<CheckGoods> state) {
        ApiRequests.updateCartSelectRequest(state).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> response) {
                reload();
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.show(err.msg);
            }
        });
    }

    /** Sends the goods' quantity (cartTempNumber); the cart is loaded again either way. */
    public static void updateCartNumber(CartGoods goods) {
        ApiRequests.updateCartGoodsRequest(goods, goods.getCartTempNumber()).submit(reloading());
    }

    /** A pack or promotion row changed a goods' quantity or selection. */
    public static void updateGoods(CartGoods goods) {
        updateCartNumber(goods);
    }

    public static void deleteGoods(List<ChoiceGoods> goods) {
        if (goods.isEmpty()) {
            return;
        }
        ApiRequests.deleteBasketRequest(goods).submit(reloading());
    }

    /** Adds the selected goods to the favourites, then takes them out of the cart. */
    public static void moveSelectedToFavorite() {
        final List<ChoiceGoods> selected = getDeletableGoods();
        ApiRequests.updateFavoriteGoodsListRequest(1, 1, getSelectedIds(), null).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> response) {
                deleteGoods(selected);
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.show(err.msg);
            }
        });
    }

    /** A gift of a promotion is chosen or given up; the rows are shown again. */
    public static void selectGift(CartZhInfoBean gift) {
        gift.select = gift.select == 1 ? 0 : 1;
        refreshCart(cartData);
    }

    private static ResponseCallback<ResponseData<String>> reloading() {
        return new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> response) {
                Messages.sendCode(332133);
                reload();
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.show(err.msg);
                reload();
            }
        };
    }

    private static void reload() {
        if (cartListView != null) {
            cartListView.loadData();
        }
    }
}
