package com.lorlelin.juju.main.page_home.home.view.act_list;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.main.page_home.home.view.HomeFCView;

/**
 * The activity list of the older home page. Held by HomePageFragment, which fills nothing into it: HomeFCView's layout, hidden.
 */
public class HomeActListView extends HomeFCView {

    public HomeActListView(Context context) {
        super(context);
    }

    public HomeActListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
