/*
 * Shows a single button that opens LoginActivity with the argument 1 when tapped. The button
 * reference is its only state; initView must find it before initListener attaches the
 * SafeClickListener.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.ywy_min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.main.page_afront.LoginActivity;
import com.lorlelin.juju.tools.SafeClickListener;

public class MinyOutView extends BaseXViewGroup {
    private TextView outView;

    public MinyOutView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_miny_out;
    }

    @Override
    public void initView() {
        super.initView();
        outView=findViewById(R.id.miny_out);
    }

    @Override
    protected void initListener() {
        super.initListener();
        outView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // getContext supplies the context that LoginActivity.start uses to launch the
                // screen.
                LoginActivity.start(getContext(), 1);
            }
        });
    }

    public MinyOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinyOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
