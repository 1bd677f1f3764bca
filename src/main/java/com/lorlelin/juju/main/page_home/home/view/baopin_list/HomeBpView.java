package com.lorlelin.juju.main.page_home.home.view.baopin_list;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.main.page_home.home.view.ms_list.HomeMsView;

/**
 * Hot goods (hotProduct). A floor of the home page's activity response (HomeMsView with its own title).
 */
public class HomeBpView extends HomeMsView {

    public HomeBpView(Context context) {
        super(context);
    }

    public HomeBpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getTitle() {
        return "爆品热卖";
    }
}
