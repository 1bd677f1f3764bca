/*
 * Callbacks CartManager uses to drive its screen: loading, list, empty and error states, data
 * refreshes, totals, coupon hint.
 */
package app.cart;

public interface CartView {

    void showRefreshing();

    void showList();

    void showEmpty();

    void showLoadError();

    void showLoading();

    void notifyDataChanged();

    void updateTotals(boolean checkedAll, double total, double preview, double coupon);

    void showCouponHint(boolean show, String msg);

    void notifyCartChanged();
}
