/*
 * Shows a breakdown of the cart's discounts, one row per positive amount, with a hide button to
 * close it. setData takes a CartRoot as its first argument and closes the popup if that is missing
 * or of the wrong type. initData then rebuilds the rows from it. After closing, dismiss reports
 * code 100 to the view-change listener.
 */
package com.lorlelin.juju.main.page_cart.new_cart.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.cart_bean.CartRoot;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.SafeClickListener;

public class CartYouhuiPop extends BaseXPopup {
    public CartYouhuiPop(Context context, Object... objects) {
        super(context, true, 1, objects);
    }

    private CartRoot cartRoot;

    private ImageView hideButton;
    private LinearLayout itemContainer;

    /**
     * Inflates one row with no parent view; the amount is shown through PriceFormatter.
     */
    private View createItemView(String title, double money) {
        View view = View.inflate(getContext(), R.layout.view_cart_yhitem, null);
        TextView titleTv = view.findViewById(R.id.yhi_name); //名称
        TextView priceTv = view.findViewById(R.id.yhi_price);

        titleTv.setText(title);
        priceTv.setText(PriceFormatter.format(money));

        return view;
    }

    @Override
    public void setData(Object... objects) {
        super.setData(objects);
        // A null argument, or a failed cast or index such as an empty array, closes the popup
        // instead of throwing.
        try {
            cartRoot = (CartRoot) objects[0];
            if (null == cartRoot) {
                dismissPop();
            }
        } catch (Exception ex) {
            dismissPop();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Clearing first keeps repeated initData calls from stacking duplicate rows. Rows appear
        // in the fixed order single-item, discount, coupon, and a zero or negative amount gets no
        // row. For example, with couponMoney 5 and the others 0, only the coupon row is shown.
        itemContainer.removeAllViews();
        if (cartRoot.singleReduceMoney > 0) {
            itemContainer.addView(createItemView("单品满减", cartRoot.singleReduceMoney));
        }

        if (cartRoot.discountMoney > 0) {
            itemContainer.addView(createItemView("折扣满减", cartRoot.discountMoney));
        }

        if (cartRoot.couponMoney > 0) {
            itemContainer.addView(createItemView("优惠券", cartRoot.couponMoney));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_cart_youhui;
    }

    @Override
    protected void initListener() {
        super.initListener();

        hideButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismissPop();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        hideButton = findViewById(R.id.pop_yh_hide);
        itemContainer = findViewById(R.id.pop_yh_lyout);

        setAlignBackground(true);
        setAlignBackgroundGravity(Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        getViewChangeListener().onViewChange(100);
    }
}
