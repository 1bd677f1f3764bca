package com.lorlelin.juju.main.page_home.home.view.msx_list;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.main.page_home.home.view.ms_list.HomeMsView;

/**
 * Special-price flash sale (specialFlash). A floor of the home page's activity response (HomeMsView with its own title).
 */
public class HomeXMsView extends HomeMsView {

    public HomeXMsView(Context context) {
        super(context);
    }

    public HomeXMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeXMsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getTitle() {
        return "特价专区";
    }
}
