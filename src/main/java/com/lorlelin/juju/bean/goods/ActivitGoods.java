/*
 * Holds a goods entry that meets IGood by mapping the interface methods onto its own fields.
 * getGoodsId reads id, getMinNum and getBuyMax read minimum and maximum, getDateTime reads
 * expirationDate, and getBuyPrice reads sellingPrice. Other values, such as couponAfterPrice,
 * retailPrice, stockNum and isInCart, are reached only through class getters, and isInCart is the
 * only one with a setter.
 */
package com.lorlelin.juju.bean.goods;

public class ActivitGoods implements IGood {
    public double couponAfterPrice;
    public String expirationDate;
    public int id;
    public String img;
    public int isInCart;
    public String manufacturerName;
    public String name;
    public double retailPrice;
    public double sellingPrice;
    public String specification;
    public double stockNum;
    public String unit;
    public double minimum;
    public double maximum;
    public int restriction;
    public int cartBasketType;
    public boolean priceEnable;

    public double getCouponAfterPrice() {
        return couponAfterPrice;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIsInCart() {
        return isInCart;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getName() {
        return name;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public String getSpecification() {
        return specification;
    }

    public double getStockNum() {
        return stockNum;
    }

    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setIsInCart(int isInCart) {
        this.isInCart = isInCart;
    }

    /**
     * Returns id, the same value as getId.
     */
    public int getGoodsId() {
        return id;
    }

    public int getCartBasketType() {
        return cartBasketType;
    }

    public String getUnit() {
        return unit;
    }

    public double getMinNum() {
        return minimum;
    }

    public double getBuyMax() {
        return maximum;
    }

    public int Restriction() {
        return restriction;
    }

    /**
     * Returns the same value as getExpirationDate, since both read expirationDate.
     */
    public String getDateTime() {
        return expirationDate;
    }

    /**
     * Uses sellingPrice, not couponAfterPrice or retailPrice, so a price read through IGood does
     * not include any coupon reduction.
     */
    public double getBuyPrice() {
        return sellingPrice;
    }
}
