/*
 * Shows one cart group: its tag as a title, a message, a limit tip, and a RecyclerView of
 * flattened rows that bindData rebuilds. bindData adds one type-21 row per goods entry, then a
 * type-23 row when the discount type is 3 with a non-empty gift list, and a type-24 row when the
 * discount type is 4 with a gift pool. Child clicks in the rows re-read the goods from
 * CartApi.getCartItems() using the group position saved by bindData and the row position.
 * Selection toggles lead to refreshCart, and quantity changes clamped by CartPriceCalculator lead
 * to updateGoods.
 */
package com.lorlelin.juju.main.page_cart.new_cart.cart_view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cart.CartApi;
import cart.CartPriceCalculator;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.cart_bean.BaseCartBean;
import com.lorlelin.juju.bean.cart_bean.CartGoods;
import com.lorlelin.juju.bean.cart_bean.CartItem;
import com.lorlelin.juju.dialog.NumInputPop;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.PriceCalculator;
import com.lorlelin.juju.tools.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

public class CartListZhView extends BaseXViewGroup {
    @Override
    protected int getLayoutId() {
        return R.layout.view_zh_item;
    }

    public CartListZhView(Context context) {
        super(context);
    }

    public CartListZhView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartListZhView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private RecyclerView recyclerView;

    private CartBeanAdapter adapter;
    /**
     * This single list instance is cleared and refilled on each bindData call and is the one given
     * to the adapter.
     */
    private List<BaseCartBean> cartList;

    @Override
    public void initData(Context context) {
        super.initData(context);
        cartList = new ArrayList<>();
        adapter = new CartBeanAdapter(cartList);
    }

    private TextView titleText;
    private TextView infoText;
    private TextView msgText;
    private TextView addText;
    private LinearLayout goodsLayout;
    private CartItem item;
    /**
     * The index of this group in CartApi.getCartItems(), saved by bindData. It is distinct from
     * the row position passed to the child-click callback.
     */
    private int position;

    @Override
    public void initView() {
        super.initView();
        goodsLayout = findViewById(R.id.zh_cd_go);
        infoText = findViewById(R.id.zh_info);
        titleText = findViewById(R.id.zh_title);
        msgText = findViewById(R.id.zh_msg);
        addText = findViewById(R.id.zh_cd_add);
        recyclerView = findViewById(R.id.zh_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Disabling nested scrolling lets the inner list follow the scroll of its scrolling parent
        // instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        addText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {

            }
        });

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                CartGoods goods = null;
                switch (view.getId()) {
                    case R.id.check_0:
                        // Goods rows are added first in cartList, so a goods row's position equals
                        // its index in the group's goods list.
                        goods = ((CartItem) CartApi.getCartItems().get(CartListZhView.this.position).baseBean).getList().get(position);
                        goods.setSelection(goods.getSelection() == 1 ? 0 : 1);
                        CartApi.refreshCart(CartApi.getCartData());
                        break;
                    case R.id.et_num_in:
                        goods = ((CartItem) CartApi.getCartItems().get(CartListZhView.this.position).baseBean).getList().get(position);
                        // Quantity edits go ahead only when isUpdateNumber equals 1; for any other
                        // value the click is dropped silently.
                        if (goods.getIsUpdateNumber() != 1) return;
                        double s = goods.getCartTempNumber();
                        int gid = goods.getId();
                        CartGoods finalGoods = goods;
                        // The old count s and the id gid are captured before the popup opens, so
                        // the confirm callback can compare against the state at open time.
                        NumInputPop.newInstance((Activity) getContext(), s, CartPriceCalculator.getInputLimit(finalGoods), new NumInputPop.NumConfirmListener() {
                            @Override
                            public void onNumConfirmed(double number) {
                                // The confirmed number is first adjusted by applyInput. Nothing is
                                // sent if the goods id differs from the captured one or if the
                                // adjusted count equals the starting count.
                                CartPriceCalculator.QuantityResult n = CartPriceCalculator.applyInput(getContext(), finalGoods, number);
                                if (finalGoods == null || finalGoods.getId() != gid) return;
                                if (n.number == s) return;
                                finalGoods.setCartTempNumber(n.number);
                                CartApi.updateGoods(finalGoods);
                            }
                        }).show();
                        break;
                    case R.id.iv_btn_cut:
                        goods = ((CartItem) CartApi.getCartItems().get(CartListZhView.this.position).baseBean).getList().get(position);
                        if (goods.getIsUpdateNumber() != 1) return;
                        // decrease returns the adjusted count, and an unchanged result, for
                        // example at the lower limit, returns without calling updateGoods.
                        CartPriceCalculator.QuantityResult n = CartPriceCalculator.decrease(getContext(), goods, goods.getCartTempNumber());
                        if (n.number == goods.getCartTempNumber()) return;
                        goods.setCartTempNumber(n.number);
                        CartApi.updateGoods(goods);
                        break;
                    case R.id.iv_btn_add:
                        goods = ((CartItem) CartApi.getCartItems().get(CartListZhView.this.position).baseBean).getList().get(position);
                        if (goods.getIsUpdateNumber() != 1) return;
                        // increase works the same way: only a count that differs from the current
                        // temp number is stored and sent.
                        CartPriceCalculator.QuantityResult num = CartPriceCalculator.increase(getContext(), goods, goods.getCartTempNumber());
                        if (num.number == goods.getCartTempNumber()) return;
                        goods.setCartTempNumber(num.number);
                        CartApi.updateGoods(goods);
                        break;
                }
            }
        });
    }

    public void bindData(CartItem item, int position) {
        this.item = item;
        this.position = position;
        titleText.setText(item.getTag());
        msgText.setText(item.getMsg());
        double price = 0;
        for (int i = 0; i < item.getList().size(); i++) {
            if (item.getList().get(i).getSelection() == 1) {
                price = PriceCalculator.add(price, PriceCalculator.multiply(item.getList().get(i).getPrice(), item.getList().get(i).getCartTempNumber()));
            }
        }
        // The info line is made visible on every bind and shows the item's limit tip.
        infoText.setVisibility(VISIBLE);
        infoText.setText(item.getLimitTip());
        cartList.clear();
        for (int i = 0; i < this.item.getList().size(); i++) {
            BaseCartBean b = new BaseCartBean(21);
            b.baseBean = this.item.getList().get(i);
            cartList.add(b);
        }
        // The gift row is added only when the discount type is 3 and the gift list is non-null and
        // non-empty, and it carries the whole CartItem rather than a single goods entry.
        if (this.item.getGiftList() != null && !ListUtils.isEmpty(this.item.getGiftList())&&this.item.getDiscountType()==3) {
            BaseCartBean b = new BaseCartBean(23);
            b.baseBean=this.item;
            cartList.add(b);
        }
        // The gift-pool row needs the discount type 4 and a non-null pool, and it also carries the
        // whole CartItem.
        if(this.item.getGiftPool()!=null&&this.item.getDiscountType()==4){
            BaseCartBean b = new BaseCartBean(24);
            b.baseBean=this.item;
            cartList.add(b);
        }
        adapter.setNewData(cartList);
    }
}
