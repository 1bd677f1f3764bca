package com.lorlelin.juju.main.page_home.home.view.act_list;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;

/**
 * The activity list of the older home page. Held by HomePageFragment, which fills nothing into it: it stays hidden.
 */
public class HomeActListView extends BaseXViewGroup {

    public HomeActListView(Context context) {
        super(context);
    }

    public HomeActListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_fc;
    }

    @Override
    protected void initView() {
        super.initView();
        setVisibility(GONE);
    }
}
