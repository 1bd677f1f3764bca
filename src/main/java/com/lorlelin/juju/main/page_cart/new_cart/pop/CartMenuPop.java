package com.lorlelin.juju.main.page_cart.new_cart.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.cart_bean.CartMenu;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ViewChangeListener;

import user.UserManager;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.Direction;
import razerdp.util.animation.b_2;
import razerdp.util.animation.d_2;

/**
 * Cart menu popup with an edit toggle and a gift entry. A choice is reported to the listener as a
 * view code.
 */
public class CartMenuPop extends BasePopupWindow {

    private TextView editButton;
    private TextView zpButton;
    private ViewChangeListener listener;
    private CartMenu menu;

    public CartMenuPop(Context context, CartMenu menu, ViewChangeListener listener) {
        super(context);
        this.listener = listener;
        this.menu = menu;
        c0(R.layout.pop_cart_menu);
    }

    //初始化页面
    private void initViews() {

        editButton = (TextView) k(R.id.cmunu_bianji);
        // The label follows menu.isBanji: true shows "编辑" and false shows "完成". The caller must
        // keep that flag in step with the cart's edit state.
        editButton.setText(menu.isBanji ? "编辑" : "完成");

        zpButton = (TextView) k(R.id.cmunu_zp);
        // The gift entry is shown only to logged-in users.
        if (UserManager.isLogin()) {
            zpButton.setVisibility(View.VISIBLE);
        } else {
            zpButton.setVisibility(View.GONE);
        }

        editButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The popup closes first, then reports 101 for the edit toggle. The gift entry
                // below reports 102.
                h(); //关闭
                listener.onViewChange(101);
            }
        });

        zpButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                h(); //关闭
                listener.onViewChange(102);
            }
        });

    }

    @Override
    protected Animation B() {
        // Show and dismiss use mirrored directions and the same 250 ms duration.
        return b_2.a()
                .b(new d_2()
                        .l(Direction.RIGHT, Direction.TOP)
                        .m(Direction.LEFT, Direction.BOTTOM)
                        .e(250L)
                ).f();
    }

    @Override
    protected Animation x() {
        return b_2.a()
                .b(new d_2()
                        .l(Direction.LEFT, Direction.BOTTOM)
                        .m(Direction.RIGHT, Direction.TOP)
                        .e(250L)
                ).d();
    }

    @Override
    public void P(View contentView) {
        super.P(contentView);
        r0(GravityMode.ALIGN_TO_ANCHOR_SIDE, GravityMode.RELATIVE_TO_ANCHOR);
        p0(Gravity.BOTTOM | Gravity.RIGHT);
        X(0);

        // Views are bound here, after super.P and the gravity setup.
        initViews();
    }
}
