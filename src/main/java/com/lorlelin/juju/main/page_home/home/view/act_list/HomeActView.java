package com.lorlelin.juju.main.page_home.home.view.act_list;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.main.page_home.home.view.ms_list.HomeMsView;

/**
 * Promotions (promotional). A floor of the home page's activity response (HomeMsView with its own title).
 */
public class HomeActView extends HomeMsView {

    public HomeActView(Context context) {
        super(context);
    }

    public HomeActView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getTitle() {
        return "促销活动";
    }
}
