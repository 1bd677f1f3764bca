/*
 * Inflates view_home_fc and hides itself in initView, so it stays hidden until code outside this
 * class makes it visible. The subclasses in this package that add only constructors keep the same
 * layout and the same hidden start.
 */
package com.lorlelin.juju.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;

/**
 * The heading "为您推荐" over the recommended goods, shown once the home data is bound.
 */
public class HomeFCView extends BaseXViewGroup {

    public HomeFCView(Context context) {
        super(context);
    }

    public HomeFCView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFCView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_fc;
    }

    @Override
    protected void initView() {
        super.initView();
        setVisibility(GONE);
    }
}
