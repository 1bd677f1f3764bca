package com.lorlelin.juju.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The promotion section of the older home page. Held by HomePageFragment, which fills nothing into it: HomeFCView's layout, hidden.
 */
public class HomePromView extends HomeFCView {

    public HomePromView(Context context) {
        super(context);
    }

    public HomePromView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePromView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
