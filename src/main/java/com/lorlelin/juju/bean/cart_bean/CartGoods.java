package com.lorlelin.juju.bean.cart_bean;

import com.lorlelin.juju.bean.home_bean.GoodsZkBean;
import com.lorlelin.juju.bean.goods.PlaceGoods;

import java.util.List;

/**
 * One goods line in the cart as the server sends it, with setters for the fields the cart changes
 * locally: check state, selection, quantities, basket type, id, tag and combination id.
 * ChoiceGoods(CartGoods) copies id, basketType and fullCombinationId from it, so those setters
 * change what a later ChoiceGoods holds.
 */
public class CartGoods {
    public int basketId;
    public int basketStatus;
    public int basketType;
    public int cartGoodsId;
    /**
     * cartNumber and cartTempNumber are doubles, so a quantity may be fractional.
     */
    public double cartNumber;
    public double cartTempNumber;
    public String expirationDate;
    public String fixed_buy;
    /**
     * Gift lines use PlaceGoods.GiftGoods, while labels use the nested GoodsLabelsBean.
     */
    public List<PlaceGoods.GiftGoods> giftGoodsViews;
    public List<CartGoods.GoodsLabelsBean> goodsLabels;
    public int group_purchase_sale_id;
    public int id;
    public int isDisplayPreviewPrice;
    public int isUpdateNumber;
    public int is_zsm;
    public GoodsZkBean ladanInfo;
    public String manufacturerName;
    public String name;
    public double previewPrice;
    public String productionDate;
    public int selection;
    public String specification;
    public String thumbnail;
    /**
     * checked is a boolean kept beside the int selection. The two have separate setters, and
     * nothing here keeps them in step.
     */
    public boolean checked;
    public boolean couponEnabled;
    public boolean giftGoods;
    /**
     * No getter: ChoiceGoods reads this field directly.
     */
    public String fullCombinationId;
    /**
     * Written only through setTag here; read as a public field.
     */
    public String tag;
    public double price; //单价

    public int getBasketId() {
        return basketId;
    }

    public int getBasketStatus() {
        return basketStatus;
    }

    public int getBasketType() {
        return basketType;
    }

    public int getCartGoodsId() {
        return cartGoodsId;
    }

    public double getCartNumber() {
        return cartNumber;
    }

    public double getCartTempNumber() {
        return cartTempNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getFixed_buy() {
        return fixed_buy;
    }

    public List<PlaceGoods.GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }

    public List<CartGoods.GoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }

    public int getGroup_purchase_sale_id() {
        return group_purchase_sale_id;
    }

    public int getId() {
        return id;
    }

    public int getIsDisplayPreviewPrice() {
        return isDisplayPreviewPrice;
    }

    public int getIsUpdateNumber() {
        return isUpdateNumber;
    }

    public int getIs_zsm() {
        return is_zsm;
    }

    public GoodsZkBean getLadanInfo() {
        return ladanInfo;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getName() {
        return name;
    }

    public double getPreviewPrice() {
        return previewPrice;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public int getSelection() {
        return selection;
    }

    public String getSpecification() {
        return specification;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCouponEnabled() {
        return couponEnabled;
    }

    public boolean isGiftGoods() {
        return giftGoods;
    }

    /**
     * Changes the type that ChoiceGoods copies through getBasketType.
     */
    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    /**
     * Changing id here changes the goodsId that ChoiceGoods copies.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Holds only a type text per label.
     */
    public static class GoodsLabelsBean {
        public String type;

        public String getType() {
            return type;
        }
    }

    public double getPrice() {
        return price;
    }

    /**
     * Sets cartNumber alone; cartTempNumber is set separately and is not touched here.
     */
    public void setCartNumber(double cartNumber) {
        this.cartNumber = cartNumber;
    }

    public void setCartTempNumber(double cartTempNumber) {
        this.cartTempNumber = cartTempNumber;
    }

    //数量对应的单价
    public double getNumPrice(double number) {
        // number is not read: every quantity gets price, so 1 and 100 both return the same unit
        // price.
        return price;
    }

    //数量对应的购物车类型
    public int getNewBasketType(double number) {
        // Likewise ignores number and returns the stored basketType.
        return basketType;
    }
}
