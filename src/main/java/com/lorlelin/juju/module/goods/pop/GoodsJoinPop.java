/*
 * Shows a popup that cannot be cancelled, with a confirm button, a close icon and a phone entry.
 * initView looks up the three views, and initListener then attaches click handlers to them, so it
 * must run after initView. The isLogin flag chooses what each tap does: when it is set, the tap
 * reports view change 0 through the base popup's callback, and otherwise confirm and close dismiss
 * the popup.
 */
package com.lorlelin.juju.module.goods.pop;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.tools.SafeClickListener;

public class GoodsJoinPop extends BaseXPopup {

    private TextView phoneView;
    private TextView okButton;
    private ImageView closeView;
    private boolean isLogin;

    protected GoodsJoinPop() {
        super(null, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_goods_join;
    }

    @Override
    public void initView() {
        okButton = (TextView) findView(R.id.pop_goods_ok);
        phoneView = (TextView) findView(R.id.pop_goods_phone);
        closeView = (ImageView) findView(R.id.pop_goods_close);
        // Marks the popup not cancelable, which leaves the handlers set up in initListener as the
        // way to close it.
        setCancelable(false);
    }

    @Override
    protected void initData() {


    }

    @Override
    public void initListener() {
        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (isLogin){
                    getCallback().onViewChange(0);
                }else {
                    dismiss();
                }
            }
        });

        closeView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (isLogin){
                    getCallback().onViewChange(0);
                }else {
                    dismiss();
                }
            }
        });

        phoneView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Unlike the other two handlers, this one never dismisses: when logged in it
                // notifies the callback, and in every case it then opens the dialer.
                if (isLogin){
                    getCallback().onViewChange(0);
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                // NEW_TASK is needed because context may not be an Activity, and starting an
                // activity from a non-Activity context requires this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
