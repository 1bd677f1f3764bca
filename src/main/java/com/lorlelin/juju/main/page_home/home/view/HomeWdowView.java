package com.lorlelin.juju.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The shop-window section of the older home page. Held by HomePageFragment, which fills nothing into it: HomeFCView's layout, hidden.
 */
public class HomeWdowView extends HomeFCView {

    public HomeWdowView(Context context) {
        super(context);
    }

    public HomeWdowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeWdowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
