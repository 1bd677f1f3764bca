package com.lorlelin.juju.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;

/**
 * The shop-window section of the older home page. Held by HomePageFragment, which fills nothing into it: it stays hidden.
 */
public class HomeWdowView extends BaseXViewGroup {

    public HomeWdowView(Context context) {
        super(context);
    }

    public HomeWdowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeWdowView(Context context, AttributeSet attrs, int defStyleAttr) {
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
