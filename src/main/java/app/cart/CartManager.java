/*
 * Keeps the shopping cart's client-side state and drives a CartView from it. That state is the
 * grouped cart items, the ids of unchecked goods, a coupon list and a coupon prompt. loadCart
 * fetches the cart and processCartItems regroups it, moving goods with basket status 1 into one
 * trailing 失效 group that the selection, total and id-collecting loops skip. User actions such as
 * quantity edits, checking, deleting, favouriting and clearing each send an ApiRequests call.
 * Local lists change only after a 200 code; any other code or a network error shows a toast
 * instead.
 */
package app.cart;

import android.app.Activity;
import android.content.DialogInterface;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.bean.base.JpfPageResult;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.cart_bean.CartGoods;
import com.lorlelin.juju.bean.cart_bean.CartItem;
import com.lorlelin.juju.bean.cart_bean.CheckGoods;
import com.lorlelin.juju.bean.cart_bean.ChoiceGoods;
import com.lorlelin.juju.bean.common.CouponItem;
import com.lorlelin.juju.bean.goods.PlaceGoods;
import com.lorlelin.juju.tools.ToastUtil;

import app.event.Messages;
import app.request.ApiRequests;

import dialog.DialogHelper;

import callback.ResponseCallback;

import holder.GoodsViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CartManager {

    private Activity activity;
    /**
     * Set to the current time whenever loadCart starts and set back to 0 when that load fails, so
     * a failed load leaves it at 0.
     */
    public long lastQueryTime = 0;

    /**
     * After processCartItems this holds only groups with at least one goods, with the 失效 group (if
     * any) last.
     */
    public List<CartItem> cartItems = new ArrayList<>();
    /**
     * Holds getId values of unchecked goods; processCartItems, checkAll and syncAllChecked each
     * rebuild it as a whole rather than editing single entries.
     */
    public Set<Integer> uncheckedGoodsIds = new HashSet<>();

    public String promptMessage;
    /**
     * Written by queryCouponStatus: 1 together with the server message when the code is 200926,
     * otherwise 0 with an empty promptMessage.
     */
    public int couponStatus = 0;
    /**
     * Replaced, not appended to, by loadCouponList on each 200 reply.
     */
    public List<CouponItem> coupons = new ArrayList<>();
    CartView view;


    public CartManager(Activity activity, CartView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Drops every cart goods whose id matches a chosen goodsId, then drops groups left empty,
     * including an emptied 失效 group.
     */
    final void removeChosenGoods(List<ChoiceGoods> chosen) {
        for (int i = 0; i < cartItems.size(); i++) {
            CartItem item = cartItems.get(i);
            List<CartGoods> list = item.getList();
            for (int j = 0; j < list.size(); j++) {
                if (containsGoods(chosen, list.get(j).getId())) {
                    // The index steps back after each removal because the next element shifts into
                    // slot j; for chosen [A, B] at j=0, A is removed, j becomes -1, then 0, and B
                    // is still checked.
                    list.remove(j);
                    j--;
                }
            }
            if (list.size() <= 0) {
                cartItems.remove(i);
                i--;
            }
        }
        view.notifyDataChanged();
        // An emptied cart is reloaded from the server so the view can switch to its empty or
        // refreshed state from fresh data.
        if (cartItems.size() == 0) {
            loadCart();
        }
        Messages.sendCode(332133);
    }

    /**
     * Rolls the edited temporary quantity back to the committed cart number after a failed update.
     * If the holder is still bound to this goods, only its text is rewritten; otherwise the holder
     * now shows other goods, so the whole list is refreshed instead.
     */
    private void resetTempNumber(GoodsViewHolder holder, CartGoods goods) {
        if (holder.goods == goods) {
            holder.goods.setCartTempNumber(goods.getCartNumber());
            holder.numberText.setText("" + holder.goods.getCartNumber());
            holder.goods.setChecked(holder.goods.isChecked());
        } else {
            goods.setCartTempNumber(goods.getCartNumber());
            view.notifyDataChanged();
        }
    }

    /**
     * Stores the server-confirmed quantity on the goods; no view refresh is made here because the
     * holder already shows the temporary number.
     */
    private void commitNumber(GoodsViewHolder holder, CartGoods goods, double number) {
        if (holder.goods == goods) {
            holder.goods.setCartNumber(number);
        } else {
            goods.setCartNumber(number);
        }
    }

    /**
     * Scans from the end and removes only the first 失效 group it finds; processCartItems builds at
     * most one such group and places it last.
     */
    private void removeInvalidItems() {
        for (int i = cartItems.size() - 1; i >= 0; i--) {
            if ("失效".equals(cartItems.get(i).getTag())) {
                cartItems.remove(i);
                break;
            }
        }
        view.notifyDataChanged();
    }


    /**
     * Rebuilds cartItems from a server list. Each goods takes its group's tag. Goods with basket
     * status 1 move into a single new invalid group; goods with selection 0 become unchecked and
     * their id is recorded, while any other selection value becomes checked. Example: group X
     * holds a (status 1) and b (selection 0). X keeps only b, unchecked; the invalid group gets a;
     * uncheckedGoodsIds becomes {b.id}.
     */
    private void processCartItems(List<CartItem> list) {
        List<CartItem> filterItems = new ArrayList<>();
        CartItem invalid = new CartItem();
        Set<Integer> newUncheckedGoodsIds = new HashSet<>();
        for (CartItem item : list) {
            List<CartGoods> goodsList = item.getList();
            // A group with no goods list is skipped entirely and never reaches cartItems.
            if (goodsList == null) {
                continue;
            }
            for (int i = 0; i < goodsList.size(); i++) {
                CartGoods goods = goodsList.get(i);
                goods.setTag(item.getTag());
                if (goods.getBasketStatus() == 1) {
                    //失效移动到尽头
                    invalid.addCartGoods(goods);
                    // Same step-back pattern as removeChosenGoods, so the element that shifts into
                    // slot i is not skipped.
                    goodsList.remove(i);
                    i--;
                    continue;
                }
                if (goods.getSelection() == 0) {
                    newUncheckedGoodsIds.add(goods.getId());
                    goods.setChecked(false);
                } else {
                    goods.setChecked(true);
                }
            }
            // A group whose goods all moved to the invalid group is dropped rather than shown
            // empty.
            if (goodsList.size() > 0) {
                filterItems.add(item);
            }
        }
        // The check covers an invalid group whose list is absent as well as one that is empty, so
        // the group is only added when it holds goods.
        if (invalid.getList() != null && invalid.getList().size() > 0) {
            invalid.setColor("#bebebe");
            invalid.setTag("失效");
            invalid.setMsg("商品已失效");
            filterItems.add(invalid);
        }
        // The same list object is cleared and refilled, so anything holding the cartItems
        // reference sees the new contents.
        cartItems.clear();
        cartItems.addAll(filterItems);

        //记录未选中的商品id
        uncheckedGoodsIds.clear();
        uncheckedGoodsIds.addAll(newUncheckedGoodsIds);

        // A cart holding only the 失效 group still counts as non-empty and shows the list.
        if (cartItems.size() > 0) {
            view.notifyDataChanged();
            view.showList();
        } else {
            view.notifyDataChanged();
            view.showEmpty();
        }
    }


    /**
     * Linear scan matching ChoiceGoods.getGoodsId against a CartGoods id; it returns on the first
     * hit.
     */
    private boolean containsGoods(List<ChoiceGoods> list, int goodsId) {
        for (ChoiceGoods goods : list) {
            if (goods.getGoodsId() == goodsId) {
                return true;
            }
        }
        return false;
    }


    /**
     * Sends the given check states to the server. The reply code is read but not acted on, and
     * errors are dropped, so local checked flags are never rolled back here.
     */
    public void syncCheckState(final List<CheckGoods> list) {
        ApiRequests.updateCartSelectRequest(list).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> responseData) {
                responseData.getCode();
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    //修改购物车数量
    public void changeNumber(final GoodsViewHolder holder, final CartGoods goods) {
        // Totals are recomputed from the temporary quantity before the request is sent, so the
        // view shows the new amount while the update is in flight.
        calculateTotal();
        final double number = goods.getCartTempNumber();
        // Compares the basket type the new quantity would give with the current one; this is
        // computed before the request so the callback sees the value from edit time.
        boolean typeChanged = goods.getNewBasketType(number) != goods.getBasketType();
        final boolean finalTypeChanged = typeChanged;
        ApiRequests.updateCartGoodsRequest(goods, number).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> responseData) {
                if (responseData.getCode() == 200) {
                    // When the basket type changes, or the goods is a gift goods, the whole cart
                    // is reloaded; otherwise only the local number is committed.
                    if (finalTypeChanged) {
                        loadCart();
                    } else if (goods.isGiftGoods()) {
                        loadCart();
                    } else {
                        commitNumber(holder, goods, number);
                    }
                } else {
                    // On a non-200 code the temporary quantity is rolled back and the server
                    // message is shown.
                    resetTempNumber(holder, goods);
                    ToastUtil.show(responseData.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                resetTempNumber(holder, goods);
                ToastUtil.show("数量修改失败，请检查网络是否通畅");
            }
        });
    }

    //收藏选中商品
    public void favoriteSelected() {
        // Collects getCartGoodsId values rather than getId values, skipping the 失效 group.
        List<Integer> list = getCheckedGoodsIds();
        if (list.size() <= 0) {
            ToastUtil.show("暂无选择商品");
            return;
        }
        ApiRequests.updateFavoriteGoodsListRequest(1, 1, list, null).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.show("收藏失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                if (responseData.getCode() == 200) {
                    view.notifyCartChanged();
                    ToastUtil.show("收藏成功");
                } else {
                    ToastUtil.show(responseData.getMessage());
                }
            }
        });
    }

    /**
     * Sets every non-invalid goods to the given state and rebuilds uncheckedGoodsIds, which ends
     * up empty when checking all and holding every id when unchecking all. The full state list is
     * then sent via syncCheckState.
     */
    public void checkAll(boolean b) {
        uncheckedGoodsIds.clear();
        List<CheckGoods> list = new ArrayList<>();
        for (CartItem item : cartItems) {
            if (!"失效".equals(item.getTag())) {
                for (CartGoods goods : item.getList()) {
                    goods.setChecked(b);
                    // Each entry carries basket type, goods id, a 1/0 checked flag, basket id and
                    // group purchase sale id.
                    CheckGoods checkGoods = new CheckGoods(goods.getBasketType(), goods.getId(), b ? 1 : 0, goods.getBasketId(), goods.getGroup_purchase_sale_id());
                    list.add(checkGoods);
                    if (!b) {
                        uncheckedGoodsIds.add(goods.getId());
                    }
                }
            }
        }
        view.notifyDataChanged();
        syncCheckState(list);
    }

    //清除无效商品
    public void clearInvalid() {
        // With no invalid goods it only shows a toast, but still calls notifyCartChanged;
        // otherwise it asks for confirmation first.
        List<ChoiceGoods> list = getInvalidGoods();
        if (list.size() <= 0) {
            ToastUtil.show("暂无无效商品");
            view.notifyCartChanged();
        } else {
            confirmClearInvalid(list);
        }
    }


    /**
     * Sums the checked, non-invalid goods using their temporary quantities. Each line adds
     * getNumPrice(n) times n; the coupon subtotal repeats this for coupon-enabled goods; the
     * preview subtotal uses the preview price when the display flag is 1. Example: 3 units at 10
     * plus one gift of 1 × 2 gives total 32 and, if coupon-enabled, coupon 32. With preview price
     * 9 and the flag set, preview is 27 + 2 = 29.
     */
    public void calculateTotal() {
        double total = 0;
        double preview = 0;
        // Starts true and any unchecked goods clears it, so an empty cart or one holding only 失效
        // goods reports all checked.
        boolean checkedAll = true;
        double coupon = 0;
        boolean hasPreview = false;
        for (CartItem shopItem : cartItems) {
            if ("失效".equals(shopItem.getTag())) {
                continue;
            }
            for (CartGoods goods : shopItem.getList()) {
                if (goods.isChecked()) {
                    total += (goods.getNumPrice(goods.getCartTempNumber()) * goods.getCartTempNumber());
                    if (goods.isCouponEnabled()) {
                        coupon += (goods.getNumPrice(goods.getCartTempNumber()) * goods.getCartTempNumber());
                    }
                    if (goods.getIsDisplayPreviewPrice() == 1) {
                        //表示.getPreviewPrice()就是预览价
                        preview += goods.getPreviewPrice() * goods.getCartTempNumber();
                        hasPreview = true;
                    }

                    if (goods.getGiftGoodsViews() != null && goods.getGiftGoodsViews().size() > 0) {
                        // Only the first gift entry is counted; any further entries add nothing to
                        // the totals.
                        PlaceGoods.GiftGoods holder = goods.getGiftGoodsViews().get(0);
                        total += (holder.getGiveawayQuantity() * holder.getGiftPrice());
                        if (goods.isCouponEnabled()) {
                            coupon += (holder.getGiveawayQuantity() * holder.getGiftPrice());
                        }
                        if (goods.getIsDisplayPreviewPrice() == 1) {
                            preview += (holder.getGiveawayQuantity() * holder.getGiftPrice());
                        }
                    }
                } else {
                    //只要有一个不选中
                    checkedAll = false;
                }
            }
        }
        // Preview only grows inside the hasPreview branches, so this turns it into -1 exactly when
        // no checked goods shows a preview price, setting that case apart from a real preview of
        // 0.
        if (preview == 0 && !hasPreview) {
            preview = -1;
        }
        view.updateTotals(checkedAll, total, preview, coupon);
        Messages.sendCode(332133);
    }

    /**
     * With nothing checked it shows a toast and returns before any dialog is shown.
     */
    public void deleteSelected() {
        List<ChoiceGoods> chosen = getCheckedGoods();
        if (chosen.size() <= 0) {
            ToastUtil.show("暂无选择商品");
            return;
        }
        confirmDeleteChosen(chosen);
    }

    /**
     * Asks for confirmation, then sends the delete request. Only a 200 reply removes the goods
     * locally through removeChosenGoods and then notifies the cart change.
     */
    public void confirmDeleteChosen(final List<ChoiceGoods> chosen) {
        DialogHelper.showConfirm(activity, "温馨提示", "是否确定删除已选商品",
                "取消", "确定", new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        ApiRequests.deleteBasketRequest(chosen).submit(new ResponseCallback<ResponseData<String>>() {
                            @Override
                            public void onError(ERR err) {
                                ToastUtil.show("删除失败,请检查网络是否通畅");
                            }

                            @Override
                            public void onSuccess(ResponseData<String> responseData) {
                                if (responseData.getCode() == 200) {
                                    removeChosenGoods(chosen);
                                    view.notifyCartChanged();
                                    ToastUtil.show("删除成功");
                                } else {
                                    ToastUtil.show(responseData.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Deletes one goods after confirmation; unlike confirmDeleteChosen, a success here calls
     * removeChosenGoods but not notifyCartChanged.
     */
    public void confirmDelete(final CartGoods goods) {
        final List<ChoiceGoods> chosen = Arrays.asList(new ChoiceGoods(goods));
        DialogHelper.showConfirm(activity, "温馨提示", "是否确定删除该商品",
                "取消", "确定", new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        ApiRequests.deleteBasketRequest(chosen).submit(new ResponseCallback<ResponseData<String>>() {
                            @Override
                            public void onError(ERR err) {
                                ToastUtil.show("删除失败,请检查网络是否通畅");
                            }

                            @Override
                            public void onSuccess(ResponseData<String> responseData) {
                                if (responseData.getCode() == 200) {
                                    removeChosenGoods(chosen);
                                    ToastUtil.show("删除成功");
                                } else {
                                    ToastUtil.show(responseData.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Wraps each checked goods outside the 失效 group as a ChoiceGoods, in display order.
     */
    public List<ChoiceGoods> getCheckedGoods() {
        List<ChoiceGoods> list = new ArrayList<>();
        for (CartItem shopItem : cartItems) {
            if ("失效".equals(shopItem.getTag())) {
                continue;
            }
            for (CartGoods goods : shopItem.getList()) {
                if (goods.isChecked()) {
                    list.add(new ChoiceGoods(goods));
                }
            }
        }
        return list;
    }

    public List<Integer> getCheckedGoodsIds() {
        List<Integer> list = new ArrayList<>();
        for (CartItem shopItem : cartItems) {
            if ("失效".equals(shopItem.getTag())) {
                continue;
            }
            for (CartGoods goods : shopItem.getList()) {
                if (goods.isChecked()) {
                    list.add(goods.getCartGoodsId());
                }
            }
        }
        return list;
    }


    /**
     * Shows a refreshing indicator when items are already on screen and a full loading state
     * otherwise, then fetches the whole cart.
     */
    public void loadCart() {
        lastQueryTime = System.currentTimeMillis();
        if (cartItems.size() > 0) {
            view.showRefreshing();
        } else {
            view.showLoading();
        }
        ApiRequests.allBasketRequest().submit(new ResponseCallback<ResponseData<List<CartItem>>>() {
            @Override
            public void onSuccess(ResponseData<List<CartItem>> listResponseData) {
                if (listResponseData.getCode() == 200) {
                    processCartItems(listResponseData.getContent());
                } else {
                    // A non-200 code resets lastQueryTime and shows the error state without a
                    // toast; the network-error path below also shows a toast.
                    lastQueryTime = 0;
                    view.showLoadError();
                }
            }

            @Override
            public void onError(ERR err) {
                lastQueryTime = 0;
                ToastUtil.show("查询失败,请检查网络是否通畅");
                view.showLoadError();
            }
        });
    }

    /**
     * Only writes couponStatus and promptMessage; it does not refresh the view itself.
     */
    public void queryCouponStatus() {
        ApiRequests.orderNotReceivedTipsRequest().submit(new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(ResponseData<Boolean> result) {
                //当code=200926的时候，保存message作为提示语，否则清空
                if (result.getCode() == 200926) {
                    couponStatus = 1;
                    promptMessage = result.getMessage();
                } else {
                    couponStatus = 0;
                    promptMessage = "";
                }
            }

            @Override
            public void onError(ERR err) {
                couponStatus = 0;
                promptMessage = "";
            }
        });
    }

    //检查是否存在优惠券
    public void checkAvailableCoupons(final boolean showEmptyTip) {
        queryCouponStatus();
        ApiRequests.notReceivedCouponTipsRequest().submit(new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(ResponseData<Boolean> result) {
                if (result.getCode() == 200) {
                    view.showCouponHint(false, "");
                } else if (result.getCode() == 200926) {
                    view.showCouponHint(true, result.getMessage());
                    loadCouponList();
                } else if (result.getCode() == 200986) {
                    view.showCouponHint(true, "");
                    loadCouponList();
                } else {
                    if (showEmptyTip) {
                        ToastUtil.show("暂无待领取优惠券");
                    }
                    view.showCouponHint(false, "");
                }
            }

            @Override
            public void onError(ERR err) {
                //错误不处理
            }
        });

    }

    /**
     * On a non-200 code the earlier coupons are kept unchanged; only a network error shows a
     * toast.
     */
    public void loadCouponList() {
        ApiRequests.notReceivedCouponRequest().submit(new ResponseCallback<ResponseData<JpfPageResult<CouponItem>>>() {
            @Override
            public void onSuccess(ResponseData<JpfPageResult<CouponItem>> result) {
                if (result.getCode() == 200) {
                    coupons.clear();
                    coupons.addAll(result.getContent().getData());
                }
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.show("优惠券列表获取失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Wraps every goods in the 失效 group as ChoiceGoods, the list used by clearInvalid.
     */
    public List<ChoiceGoods> getInvalidGoods() {
        List<ChoiceGoods> list = new ArrayList<>();
        for (CartItem shopItem : cartItems) {
            if ("失效".equals(shopItem.getTag())) {
                for (CartGoods goods : shopItem.getList()) {
                    list.add(new ChoiceGoods(goods));
                }
            }
        }
        return list;
    }

    /**
     * Returns the coupons whose receive value is 0, read from the list last loaded by
     * loadCouponList.
     */
    public List<CouponItem> getUnreceivedCoupons() {
        List<CouponItem> list = new ArrayList<>();
        for (CouponItem item : coupons) {
            if (item.getReceive() == 0) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Confirms, then deletes the invalid goods on the server; on a 200 reply the local 失效 group is
     * removed without reloading the cart.
     */
    private void confirmClearInvalid(final List<ChoiceGoods> list) {
        DialogHelper.showConfirm(activity, "温馨提示", "是否确定清除无效商品",
                "取消", "确定", new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        ApiRequests.deleteBasketRequest(list).submit(new ResponseCallback<ResponseData<String>>() {
                            @Override
                            public void onError(ERR err) {
                                ToastUtil.show("清除失败,请检查网络是否通畅");
                            }

                            @Override
                            public void onSuccess(ResponseData<String> responseData) {
                                if (responseData.getCode() == 200) {
                                    removeInvalidItems();
                                    view.notifyCartChanged();
                                    ToastUtil.show("清除成功");
                                } else {
                                    ToastUtil.show(responseData.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Like checkAll, but it keeps each goods' own checked flag, rebuilding uncheckedGoodsIds from
     * those flags and sending them to the server; it does not refresh the view.
     */
    public void syncAllChecked() {
        uncheckedGoodsIds.clear();
        List<CheckGoods> list = new ArrayList<>();
        for (CartItem item : cartItems) {
            if (!"失效".equals(item.getTag())) {
                for (CartGoods goods : item.getList()) {
                    CheckGoods checkGoods = new CheckGoods(goods.getBasketType(), goods.getId(), goods.isChecked() ? 1 : 0, goods.getBasketId(), goods.getGroup_purchase_sale_id());
                    list.add(checkGoods);
                    if (!goods.isChecked()) {
                        uncheckedGoodsIds.add(goods.getId());
                    }
                }
            }
        }
        syncCheckState(list);
    }
}
