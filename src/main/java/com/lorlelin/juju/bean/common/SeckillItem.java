/*
 * Describes one time slot of a timed sale: start, end and display time strings, a status, a now
 * timestamp and typeList. The data nests three levels, from the slot through each TypeItem and its
 * Result down to a list of nested Goods. Apart from localStatus, the only setters are on Goods,
 * for cart basket status, click time, quantity and going status. This lets callers adjust per-item
 * and slot state in place while every other value is read only through getters.
 */
package com.lorlelin.juju.bean.common;

import com.lorlelin.juju.bean.goods.Goods;

import java.util.List;

public class SeckillItem {
    public String endTime;
    /**
     * Has a setter while status does not, so in-place state changes go here and status keeps its
     * original value.
     */
    public int localStatus;
    /**
     * A long, while startTime and endTime are strings, so comparing them needs parsing first; this
     * class does not fix the time unit.
     */
    public long now;
    public String startTime;
    public int status;
    public String time;
    public List<SeckillItem.TypeItem> typeList;

    public String getEndTime() {
        return endTime;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    public long getNow() {
        return now;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public List<SeckillItem.TypeItem> getTypeList() {
        return typeList;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public static class Goods {
        public int isShowPrice;
        public int cartBasketStatus;
        /**
         * A long set through setClickTime; nothing in this class reads or compares it.
         */
        public long clickTime;
        public String expirationDate;
        public int flashSaleInfoId;
        public int goingStatus;
        /**
         * A long here, while ListGoodsKey.Item and IGood use int ids, so converting from this
         * value to those can narrow it.
         */
        public long goodsId;
        public int legalityStatus;
        public String manufacturerName;
        /**
         * A double limit, while quantity is an int; compare them with care for fractional values.
         */
        public double maximum;
        public String name;
        public double originalPrice;
        public String picture;
        public double price;
        public int quantity;
        public String specification;

        public int getCartBasketStatus() {
            return cartBasketStatus;
        }

        public long getClickTime() {
            return clickTime;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public int getFlashSaleInfoId() {
            return flashSaleInfoId;
        }

        public int getGoingStatus() {
            return goingStatus;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public int getLegalityStatus() {
            return legalityStatus;
        }

        public String getManufacturerName() {
            return manufacturerName;
        }

        public double getMaximum() {
            return maximum;
        }

        public String getName() {
            return name;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public String getPicture() {
            return picture;
        }

        public double getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSpecification() {
            return specification;
        }

        public void setCartBasketStatus(int cartBasketStatus) {
            this.cartBasketStatus = cartBasketStatus;
        }

        public void setClickTime(long clickTime) {
            this.clickTime = clickTime;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setGoingStatus(int goingStatus) {
            this.goingStatus = goingStatus;
        }
    }

    /**
     * Groups goods under one int type; the goods list sits one level down inside result.
     */
    public static class TypeItem {
        public Result result;
        public int type;

        public Result getResult() {
            return result;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Inside SeckillItem the name Goods resolves to the nested class, so goodsList holds
     * SeckillItem.Goods rather than the goods package type.
     */
    public static class Result {
        public List<Goods> goodsList;

        public List<Goods> getGoodsList() {
            return goodsList;
        }
    }
}
