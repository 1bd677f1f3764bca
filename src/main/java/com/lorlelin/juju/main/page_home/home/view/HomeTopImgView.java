package com.lorlelin.juju.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.bean.home_bean.NewHomeItem;

/**
 * The top ad pictures of the home data (indexTopApp) as a row under the banner.
 */
public class HomeTopImgView extends HomeAcrossbannerView {

    public HomeTopImgView(Context context) {
        super(context);
    }

    public HomeTopImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(NewHomeItem item) {
        setBanner(item.indexTopApp, 0.25);
    }
}
