package com.lorlelin.juju.main.page_home.home.view.zx_list;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.main.page_home.home.view.ms_list.HomeMsView;

/**
 * Quality goods (jingpinProduct). A floor of the home page's activity response (HomeMsView with its own title).
 */
public class HomeZxView extends HomeMsView {

    public HomeZxView(Context context) {
        super(context);
    }

    public HomeZxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeZxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getTitle() {
        return "精品推荐";
    }
}
