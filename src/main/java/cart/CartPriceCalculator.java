package cart;

import android.content.Context;

import com.lorlelin.juju.bean.base.PopAddBean;
import com.lorlelin.juju.bean.cart_bean.CartGoods;
import com.lorlelin.juju.bean.goods.IGood;
import com.lorlelin.juju.bean.home_bean.GoodsDetail;
import com.lorlelin.juju.bean.live_bean.VideoPShopBean;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.ToastUtil;

/**
 * Purchase quantities of a goods: a quantity is at least the minimum, at most the maximum, and a
 * whole number of steps (the middle package where the goods has one). The plus and minus buttons
 * move by one step; typed quantities are rounded up to a step and kept within the limits. When a
 * limit stops a change, a toast tells it and the quantity stays.
 * <p>
 * Limits per goods: PopAddBean steps by its middle package (packages), is limited by maximum when
 * restriction is 1, else by its stock; IGood starts at getMinNum() and is limited by getBuyMax()
 * when Restriction() is 1; VideoPShopBean goes from minimum to maximum; GoodsDetail is limited by
 * getMaximum() when Restriction() is 1; CartGoods steps by 1.
 */
public final class CartPriceCalculator {

    private CartPriceCalculator() {
    }

    /** A quantity after a change, and its text for the input field. */
    public static class QuantityResult {
        public final double number;

        QuantityResult(double number) {
            this.number = number;
        }

        /** The quantity without trailing zeros: 5.0 → "5". */
        public String text() {
            return PermissionUtils.formatNumber(number);
        }
    }

    private static final double NO_MAX = Double.MAX_VALUE;

    private static QuantityResult step(double current, double min, double step, double max, int direction) {
        step = step > 0 ? step : 1;
        min = Math.max(min, step > 1 ? step : 1);
        double next = current + direction * step;
        if (direction > 0 && next > max) {
            ToastUtil.show("最多购买" + PermissionUtils.formatNumber(max));
            return new QuantityResult(current);
        }
        if (direction < 0 && next < min) {
            ToastUtil.show("最少购买" + PermissionUtils.formatNumber(min));
            return new QuantityResult(current);
        }
        return fit(next, min, step, max);
    }

    private static QuantityResult fit(double value, double min, double step, double max) {
        step = step > 0 ? step : 1;
        min = Math.max(min, step > 1 ? step : 1);
        double fitted = Math.ceil(value / step - 1e-9) * step;
        if (fitted < min) {
            fitted = min;
        }
        if (fitted > max) {
            fitted = Math.floor(max / step + 1e-9) * step;
            ToastUtil.show("最多购买" + PermissionUtils.formatNumber(max));
        }
        return new QuantityResult(fitted);
    }

    private static double max(int restriction, double maximum, double stock) {
        if (restriction == 1 && maximum > 0) {
            return maximum;
        }
        return stock > 0 ? stock : NO_MAX;
    }

    // PopAddBean

    public static double getDefaultQuantity(PopAddBean goods) {
        return Math.max(goods.packages, 1);
    }

    public static QuantityResult increase(Context context, PopAddBean goods, double current) {
        return step(current, goods.packages, goods.packages, max(goods.restriction, goods.maximum, goods.quantity), 1);
    }

    public static QuantityResult decrease(Context context, PopAddBean goods, double current) {
        return step(current, goods.packages, goods.packages, max(goods.restriction, goods.maximum, goods.quantity), -1);
    }

    public static QuantityResult normalize(Context context, PopAddBean goods, double value) {
        return fit(value, goods.packages, goods.packages, max(goods.restriction, goods.maximum, goods.quantity));
    }

    // IGood

    public static String initialValue(IGood goods) {
        return PermissionUtils.formatNumber(Math.max(goods.getMinNum(), 1));
    }

    public static QuantityResult increase(Context context, IGood goods, double current) {
        return step(current, goods.getMinNum(), 1, max(goods.Restriction(), goods.getBuyMax(), 0), 1);
    }

    public static QuantityResult decrease(Context context, IGood goods, double current) {
        return step(current, goods.getMinNum(), 1, max(goods.Restriction(), goods.getBuyMax(), 0), -1);
    }

    public static QuantityResult normalize(Context context, IGood goods, double value) {
        return fit(value, goods.getMinNum(), 1, max(goods.Restriction(), goods.getBuyMax(), 0));
    }

    // VideoPShopBean

    public static QuantityResult increase(Context context, VideoPShopBean goods, double current) {
        return step(current, goods.minimum, 1, goods.maximum > 0 ? goods.maximum : NO_MAX, 1);
    }

    public static QuantityResult decrease(Context context, VideoPShopBean goods, double current) {
        return step(current, goods.minimum, 1, goods.maximum > 0 ? goods.maximum : NO_MAX, -1);
    }

    public static QuantityResult adjust(Context context, VideoPShopBean goods, double value) {
        return fit(value, goods.minimum, 1, goods.maximum > 0 ? goods.maximum : NO_MAX);
    }

    // GoodsDetail

    public static double getInitialQuantity(GoodsDetail goods) {
        return 1;
    }

    public static QuantityResult increase(Context context, GoodsDetail goods, double current) {
        return step(current, 1, 1, max(goods.Restriction(), goods.getMaximum(), 0), 1);
    }

    public static QuantityResult decrease(Context context, GoodsDetail goods, double current) {
        return step(current, 1, 1, max(goods.Restriction(), goods.getMaximum(), 0), -1);
    }

    public static QuantityResult clamp(Context context, GoodsDetail goods, double value) {
        return fit(value, 1, 1, max(goods.Restriction(), goods.getMaximum(), 0));
    }

    // CartGoods

    /** The step of a typed cart quantity. */
    public static double getInputConfig(CartGoods goods) {
        return 1;
    }

    public static double getInputLimit(CartGoods goods) {
        return getInputConfig(goods);
    }

    public static QuantityResult increase(Context context, CartGoods goods, double current) {
        return step(current, 1, 1, NO_MAX, 1);
    }

    public static QuantityResult decrease(Context context, CartGoods goods, double current) {
        return step(current, 1, 1, NO_MAX, -1);
    }

    public static QuantityResult applyInput(Context context, CartGoods goods, double value) {
        return fit(value, 1, 1, NO_MAX);
    }

    public static QuantityResult checkInput(Context context, CartGoods goods, double value) {
        return applyInput(context, goods, value);
    }
}
