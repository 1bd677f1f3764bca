/*
 * Shows one package entry in the cart. The header has a selection checkbox, a quantity stepper and
 * input, a title, a goods count and a total price, and a RecyclerView below lists the package's
 * goods through CartGoodsAdapter. initData creates the adapter that initView attaches, and
 * initListener wires click handlers that all read the CartItem stored by setData, so setData must
 * run before any click. A quantity change sends a new CartGoods keyed by the package id to
 * CartApi.updateGoods. A selection toggle calls CartApi.refreshCart, and the clear button calls
 * CartApi.deleteGoods.
 */
package com.lorlelin.juju.main.page_cart.new_cart.cart_view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cart.CartApi;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.cart_bean.CartGoods;
import com.lorlelin.juju.bean.cart_bean.CartItem;
import com.lorlelin.juju.bean.cart_bean.ChoiceGoods;
import com.lorlelin.juju.main.page_cart.new_cart.pop.XNumInputPop;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.PriceCalculator;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CartBaoView extends BaseXViewGroup {

    @Override
    protected int getLayoutId() {
        return R.layout.view_bao_item;
    }

    private RecyclerView recyclerView;

    private CartGoodsAdapter adapter;
    /**
     * Starts as the empty list handed to the adapter in initData; setData later replaces it with
     * the bound item's goods list.
     */
    private List<CartGoods> goodsList;

    public CartBaoView(Context context) {
        super(context);
    }

    public CartBaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartBaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        goodsList = new ArrayList<>();
        adapter = new CartGoodsAdapter(goodsList);
    }

    private TextView numInput;
    private TextView titleText;
    private TextView numStrText;
    private TextView allPriceText;
    private ImageView cutButton;
    private ImageView addButton;
    private ImageView clearButton;
    private ImageView checkBox;
    /**
     * The package bound by setData and read by every click handler here; it stays null until
     * setData is called.
     */
    private CartItem item;

    @Override
    public void initView() {
        super.initView();
        clearButton = findViewById(R.id.cart_bao_clear);
        cutButton = findViewById(R.id.iv_btn_cut);
        addButton = findViewById(R.id.iv_btn_add);
        numInput = findViewById(R.id.et_num_in);
        titleText = findViewById(R.id.cb_title);
        checkBox = findViewById(R.id.check_0);
        numStrText = findViewById(R.id.cb_numstr);
        allPriceText = findViewById(R.id.cb_allprice);
        recyclerView = findViewById(R.id.cart_bao_re);
        // Uses the adapter built in initData, so initData has to have run before this method.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    public void initListener() {
        super.initListener();
        checkBox.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Flips the selection flag between 1 and 0, with any value other than 1 becoming
                // 1, then asks CartApi to refresh using its current cart data.
                item.setSelection(item.getSelection() == 1 ? 0 : 1);
                CartApi.refreshCart(CartApi.getCartData());
            }
        });

        numInput.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The cast requires the view's context to be an Activity. The popup opens seeded
                // with the package's current pack number.
                XNumInputPop.create((Activity) getContext(), item.getPackNum(), new XNumInputPop.OnNumInputListener() {
                    @Override
                    public void onNumInput(int num) {
                        // Accepts only numbers inside the inclusive range [minimum, quantity]. For
                        // example, with minimum 2 and quantity 10, an input of 1 or 11 only shows
                        // a toast, while 5 is stored and sent.
                        if (num < item.getMinimum()) {
                            ToastUtil.show("最少购买" + item.getMinimum() + "份");
                            return;
                        } else if (num > item.getQuantity()) {
                            ToastUtil.show("最多购买" + item.getQuantity() + "份");
                            return;
                        }
                        item.setPackNum(num);
                        // The update request carries only the basket type, the package id and the
                        // new count, with the combination id set to an empty string.
                        CartGoods g = new CartGoods();
                        g.setFullCombinationId("");
                        g.setBasketType(item.getBasketType());
                        g.setId(item.getPackId());
                        g.setCartTempNumber(item.getPackNum());
                        CartApi.updateGoods(g);
                    }
                }).show();
            }
        });

        cutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound is checked before stepping. With minimum 3, a pack number of 3 only
                // shows the toast, while 4 becomes 3 and is sent to updateGoods.
                double num = item.getPackNum();
                if (num <= item.getMinimum()) {
                    ToastUtil.show("最少购买" + item.getMinimum() + "份");
                    return;
                }
                item.setPackNum(num - 1);
                CartGoods g = new CartGoods();
                g.setFullCombinationId("");
                g.setBasketType(item.getBasketType());
                g.setId(item.getPackId());
                g.setCartTempNumber(item.getPackNum());
                CartApi.updateGoods(g);
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double num = item.getPackNum();
                // This is the upper-bound mirror of the cut button: at a pack number equal to
                // quantity, nothing changes. Below it, the count grows by one.
                if (num >= item.getQuantity()) {
                    ToastUtil.show("最多购买" + item.getQuantity() + "份");
                    return;
                }
                item.setPackNum(num + 1);
                CartGoods g = new CartGoods();
                g.setFullCombinationId("");
                g.setBasketType(item.getBasketType());
                g.setId(item.getPackId());
                g.setCartTempNumber(item.getPackNum());
                CartApi.updateGoods(g);
            }
        });

        clearButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Deletion sends a single-element list and, unlike the updates, carries the item's
                // combination id.
                List<ChoiceGoods> list = new ArrayList<>();
                ChoiceGoods g = new ChoiceGoods();
                g.setFullCombinationId(item.getCombinationId());
                g.setType(item.getBasketType());
                g.setGoodsId(item.getPackId());
                list.add(g);
                CartApi.deleteGoods(list);
            }
        });
    }

    public void setData(CartItem bean) {
        this.item =bean;
        // Binds the header from the bean, and the count text shows how many goods the package
        // holds, not the sum of their quantities.
        numInput.setText(PermissionUtils.formatNumber(bean.getPackNum()));
        titleText.setText(bean.getMsg());
        checkBox.setImageResource(bean.getSelection() == 1 ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
        numStrText.setText(bean.getList().size() + "");
        double price=0;
        // Sums cartNumber × price over every goods entry, selected or not. For example, 2 × 3.5
        // plus 1 × 4 gives 11.0, which is displayed through plain double-to-string conversion.
        for (int i=0; i<item.getList().size();i++){
            price= PriceCalculator.add(price,PriceCalculator.multiply(item.getList().get(i).getCartNumber(),item.getList().get(i).getPrice()));
        }
        allPriceText.setText(price+"");

        // Replaces the field with the bean's own list and gives that list to the adapter.
        goodsList=bean.getList();
        adapter.setNewData(goodsList);


    }
}
