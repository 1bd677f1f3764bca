/*
 * Shows a small cart menu popup anchored to a view, with an edit/done toggle and a gift entry that
 * is shown only to logged-in users. The constructor stores the menu state and the listener before
 * setting the content view. onViewCreated then sets the placement and binds the buttons through
 * initViews. Each button closes the popup first and then reports its choice to the listener as
 * code 101 (edit) or 102 (gift).
 */
package com.lorlelin.juju.main.page_cart.new_cart.pop;

import android.content.Context;
import android.graphics.Color;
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
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class CartMenuPop extends BasePopupWindow {

    private TextView editButton;
    private TextView zpButton;
    private ViewChangeListener listener;
    private CartMenu menu;

    public CartMenuPop(Context context, CartMenu menu, ViewChangeListener listener) {
        super(context);
        this.listener = listener;
        // menu and listener are assigned before setContentView, so initViews can read them if the
        // content view is built during that call.
        this.menu = menu;
        setContentView(R.layout.pop_cart_menu);
    }

    //初始化页面
    private void initViews() {

        editButton = findViewById(R.id.cmunu_bianji);
        // The label reads 编辑 while menu.isBanji is true and 完成 otherwise, so it reflects the state
        // at the moment the popup is built.
        editButton.setText(menu.isBanji ? "编辑" : "完成");

        zpButton = findViewById(R.id.cmunu_zp);
        // GONE rather than INVISIBLE takes the gift entry out of the layout entirely for guests,
        // so it leaves no empty space.
        if (UserManager.isLogin()) {
            zpButton.setVisibility(View.VISIBLE);
        } else {
            zpButton.setVisibility(View.GONE);
        }

        editButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismiss(); //关闭
                listener.onViewChange(101);
            }
        });

        zpButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismiss(); //关闭
                listener.onViewChange(102);
            }
        });

    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Scales in from the top-right corner toward the bottom-left, matching the bottom-right
        // placement set in onViewCreated; the dismiss animation runs the same path in reverse over
        // the same 250 ms.
        return AnimationHelper.asAnimation()
                .withScale(new ScaleConfig()
                        .from(Direction.RIGHT, Direction.TOP)
                        .to(Direction.LEFT, Direction.BOTTOM)
                        .duration(250L)
                ).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(new ScaleConfig()
                        .from(Direction.LEFT, Direction.BOTTOM)
                        .to(Direction.RIGHT, Direction.TOP)
                        .duration(250L)
                ).toDismiss();
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        setPopupGravityMode(GravityMode.ALIGN_TO_ANCHOR_SIDE, GravityMode.RELATIVE_TO_ANCHOR);
        setPopupGravity(Gravity.BOTTOM | Gravity.RIGHT);
        setBackgroundColor(Color.TRANSPARENT);

        // Views are bound here, after super.onViewCreated and the gravity setup.
        initViews();
    }
}
