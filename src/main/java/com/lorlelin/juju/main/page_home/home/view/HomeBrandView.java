package com.lorlelin.juju.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The brand section of the older home page. Held by HomePageFragment, which fills nothing into it: HomeFCView's layout, hidden.
 */
public class HomeBrandView extends HomeFCView {

    public HomeBrandView(Context context) {
        super(context);
    }

    public HomeBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
