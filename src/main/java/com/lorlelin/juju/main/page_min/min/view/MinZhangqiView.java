/*
 * Shows a credit-period card with the available quota, the total quota, the online and offline
 * used amounts and a settlement tip. initView hides the card, and refreshQuota asks ApiManager for
 * the data. On a usable answer, refreshQuota fills the text views and sets visibility from
 * iS_DEBT. The tip icon opens ZhangqiTipPop, and the confirm button opens OrderMangerActivity.
 */
package com.lorlelin.juju.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.min_bean.ZhangqiBean;
import com.lorlelin.juju.main.page_min.min.pop.ZhangqiTipPop;
import com.lorlelin.juju.module.order.OrderMangerActivity;
import com.lorlelin.juju.tools.DrawableUtils;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.ResultCallback;
import com.lorlelin.juju.tools.SafeClickListener;

import user.UserManager;

import net.rentarex.ApiManager;

public class MinZhangqiView extends BaseXViewGroup {

    private TextView totalView;
    private TextView confirmView;
    private TextView quotaView;
    private TextView usedView;
    private TextView offlineUsedView;
    private TextView tipView;
    private LinearLayout tipLayout;
    private ImageView tipIcon;

    public MinZhangqiView(Context context) {
        super(context);
    }

    public MinZhangqiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinZhangqiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_zhangqi;
    }

    @Override
    public void initView() {
        super.initView();
        // 初始化 View
        tipLayout = findViewById(R.id.min_zq_tiplyout);
        totalView = findViewById(R.id.min_zq_all); // 可用额度
        confirmView = findViewById(R.id.min_zq_ok);
        quotaView = findViewById(R.id.min_zq_zed); // 账期总额度
        usedView = findViewById(R.id.min_zq_xsyy); // 已用（线上应用）
        offlineUsedView = findViewById(R.id.min_zq_xxyy); // 已用（线下应用）
        tipView = findViewById(R.id.min_zq_ts); // 提示信息
        tipIcon = findViewById(R.id.min_zq_tip); // 提示信息icon
        tipLayout.setBackground(DrawableUtils.createBackground("#F9F9F9","#FFFFFF"));
        // The card begins hidden, and within this class only refreshQuota can show it.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tipIcon.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                new ZhangqiTipPop(getContext()).show();
            }
        });
        confirmView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                OrderMangerActivity.start(getContext(),1);
            }
        });
    }

    public void refreshQuota() {
        // 测试账号不请求账期信息
        if (UserManager.getUser().user_info.username.equals("测试账号")) {
            // This return leaves the card's text and visibility as they were, so the card stays
            // hidden unless an earlier refresh showed it.
            return;
        }

        ApiManager.getInstance().getZhangqi(new ResultCallback() {
            @Override
            public void onResult(int status, Object... data) {

                // Only status 24 is handled; any other status leaves the card untouched.
                if (status == 24) {
                    ZhangqiBean bean = (ZhangqiBean) data[0];
                    // A null bean or an available quota of zero returns before any text or
                    // visibility change. A card shown by an earlier refresh then stays shown with
                    // its old figures.
                    if (bean == null || bean.cAN_USE_QUOTA == 0) {
                        return;
                    }
                    // The available quota goes through formatPrice alone, while the other three
                    // amounts go through formatAmount and then formatCurrency.
                    totalView.setText(PriceFormatter.formatPrice(bean.cAN_USE_QUOTA));
                    quotaView.setText(PermissionUtils.formatCurrency(PriceFormatter.formatAmount(bean.qUOTA)));
                    usedView.setText(PermissionUtils.formatCurrency(PriceFormatter.formatAmount(bean.qUOTA_USED)));
                    offlineUsedView.setText(PermissionUtils.formatCurrency(PriceFormatter.formatAmount(bean.qUOTA_OFFLINE_USED)));

                    // With cYCLE 30 and pAY_DAYS 10, the tip reads 结算周期为30天， 结算日为每月10号.
                    String tips = "结算周期为" + bean.cYCLE + "天， 结算日为每月" + bean.pAY_DAYS + "号";
                    tipView.setText(tips);
                    // The card is visible only when iS_DEBT is 1; 0 or any other value hides it.
                    if (bean.iS_DEBT == 1) {
                        setVisibility(VISIBLE);
                    } else {
                        setVisibility(GONE);
                    }
                }

            }
        });
    }


}
