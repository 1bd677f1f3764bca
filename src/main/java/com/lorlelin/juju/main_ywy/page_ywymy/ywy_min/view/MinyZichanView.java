/*
 * Makes the whole assets row a button that opens TixianActivity when tapped, through a
 * SafeClickListener. initView must find the row before initListener attaches the listener.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.ywy_min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.main_ywy.page_ywymy.assets_ywy.fragment.TixianActivity;
import com.lorlelin.juju.tools.SafeClickListener;

public class MinyZichanView extends BaseXViewGroup {
    /**
     * Public so hosts can reach the row directly. If a host calls setOnClickListener on it, that
     * replaces the listener set in initListener.
     */
    public LinearLayout zichanLayout;

    public MinyZichanView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_miny_zichan;
    }

    @Override
    public void initView() {
        super.initView();
        // initListener relies on this lookup having run first; otherwise zichanLayout is still
        // null.
        zichanLayout=findViewById(R.id.zichan_lyout);
    }

    @Override
    protected void initListener() {
        super.initListener();
        zichanLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                TixianActivity.start(getContext());
            }
        });
    }

    public MinyZichanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinyZichanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
