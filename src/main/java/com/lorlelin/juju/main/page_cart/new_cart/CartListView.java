/*
 * A view group holding the cart RecyclerView. loadData fetches the cart, hands its rows to
 * CartApi.refreshCart and keeps the whole reply as cartRoot. refreshItems rebuilds the adapter
 * from CartApi.getBeans and pushes the empty state, total and select-all state to the fragment.
 * CartApi is the shared store of rows, so refreshItems must be called after it changes for the
 * list to show the change. The fragment must be set before a load for the coupon info to reach it.
 */
package com.lorlelin.juju.main.page_cart.new_cart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.cart_bean.CartRoot;
import com.lorlelin.juju.main.page_cart.new_cart.cart_view.CartBeanAdapter;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;
import callback.ResponseCallback;
import cart.CartApi;
import cart.CartFragment;

/**
 * The cart tab's list: loads the cart (getAllBasketApp) into CartApi and shows its rows; after
 * each load the fragment shows the total, the select-all state, the empty page and the discounts.
 */
public class CartListView extends BaseXViewGroup {

    private CartBeanAdapter adapter;
    /**
     * May stay null. Every use is guarded, so the view works without a fragment, only without
     * those updates.
     */
    private CartFragment fragment;
    /**
     * Starts as an empty CartRoot and is replaced, never with null, on each successful load, so
     * getCartRootBean never returns null.
     */
    private CartRoot cartRoot = new CartRoot();

    public CartListView(Context context) {
        super(context);
    }

    public CartListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_cart_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter takes CartApi's list when it is created; refreshItems later calls
        // setNewData, so a replaced list is picked up.
        adapter = new CartBeanAdapter(CartApi.getBeans());
        RecyclerView recyclerView = findViewById(R.id.cart_list_re);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public CartBeanAdapter getAdapter() {
        return adapter;
    }

    /** The discounts of the cart (coupons, promotions, single-goods reductions). */
    public CartRoot getCartRootBean() {
        return cartRoot;
    }

    public void setFragment(CartFragment fragment) {
        this.fragment = fragment;
    }

    public void loadData() {
        ApiRequests.allBasketRequest().submit(new ResponseCallback<ResponseData<CartRoot>>() {
            @Override
            public void onSuccess(ResponseData<CartRoot> response) {
                // Null content becomes an empty CartRoot, so nothing below meets a null root.
                // cartRoot.list may still be null when it goes to refreshCart, the same value
                // onError passes.
                cartRoot = response.getContent() == null ? new CartRoot() : response.getContent();
                CartApi.refreshCart(cartRoot.list);
                // showCouponInfo is called only when both the fragment and the reply's coupon are
                // present.
                if (fragment != null && cartRoot.coupon != null) {
                    fragment.showCouponInfo(cartRoot.coupon);
                }
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.show(err.msg);
                // On error the store is refreshed with null, and cartRoot keeps the value from the
                // last successful load.
                CartApi.refreshCart(null);
            }
        });
    }

    /** Shows CartApi's rows again, with the fragment's total, select-all and empty page. */
    public void refreshItems() {
        // The adapter gets its new data first; then the fragment updates run in order: empty
        // state, total price, select-all.
        adapter.setNewData(CartApi.getBeans());
        if (fragment != null) {
            fragment.showEmptyState(CartApi.getBeans());
            fragment.showTotalPrice(CartApi.selectedTotalPrice());
            fragment.refreshCheckAll();
        }
    }
}
