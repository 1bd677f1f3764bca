/*
 * Inflates the view_home_tjbut_top layout through the base class and adds no behaviour of its own.
 * Its three constructors follow the usual Android view pattern.
 */
package com.lorlelin.juju.main.page_home.home.view.but;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;

public class HomeButTopView extends BaseXViewGroup {
    public HomeButTopView(Context context) {
        super(context);
    }

    public HomeButTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeButTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_tjbut_top;
    }
}
