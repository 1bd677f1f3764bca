package com.lorlelin.juju.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.main.page_home.home.view.ms_list.HomeMsView;

/**
 * Group buy (groupPurchaseData). A floor of the home page's activity response (HomeMsView with its own title).
 */
public class HomeGroupView extends HomeMsView {

    public HomeGroupView(Context context) {
        super(context);
    }

    public HomeGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getTitle() {
        return "拼团特惠";
    }
}
