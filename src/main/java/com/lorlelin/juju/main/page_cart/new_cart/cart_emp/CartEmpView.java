/*
 * An empty-cart view with one button and a setVis switch. It holds no data of its own; what the
 * reported change does is up to the listener its owner sets.
 */
package com.lorlelin.juju.main.page_cart.new_cart.cart_emp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.tools.SafeClickListener;

/**
 * The cart tab's empty page. Its 刷新 button reports a change to the listener, which loads the
 * cart again.
 */
public class CartEmpView extends BaseXViewGroup {

    public CartEmpView(Context context) {
        super(context);
    }

    public CartEmpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartEmpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_cart_emp;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The listener is looked up at tap time, so one set after initListener still receives the
        // change.
        findViewById(R.id.cart_emp_btn).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Without a listener the tap does nothing; with one, it reports the code 0.
                if (getListener() != null) {
                    getListener().onViewChange(0);
                }
            }
        });
    }

    public void setVis(boolean visible) {
        // false uses GONE, not INVISIBLE, so the view also gives up its space in the layout.
        setVisibility(visible ? VISIBLE : GONE);
    }
}
