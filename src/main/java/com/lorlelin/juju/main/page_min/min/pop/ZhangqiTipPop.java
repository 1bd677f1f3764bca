/*
 * Static tip popup built from the pop_zhangqi_tip layout; its only behavior is closing when the
 * close image is tapped.
 */
package com.lorlelin.juju.main.page_min.min.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.tools.SafeClickListener;

public class ZhangqiTipPop extends BaseXPopup {

    public ZhangqiTipPop(Context context) {
        super(context, 1);
    }

    private ImageView closeImage;
    @Override
    protected void initListener() {
        super.initListener();

        // closeImage is assigned in initView, so initView must run before this listener is
        // attached.
        closeImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismissPopup();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        closeImage=findView(R.id.pop_zq_clear);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_zhangqi_tip;
    }
}
