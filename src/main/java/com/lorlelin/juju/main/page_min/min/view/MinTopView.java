/*
 * Builds a profile header: user name, phone and business name, a label for the account type, a
 * rank name and icon, a five-column order grid, and buttons for messages, account switching,
 * settings and VIP benefits. initData creates the order adapter from INIData.getMinTop(context),
 * initView binds the views and attaches that adapter, and initListener then wires the buttons.
 * Callers fill the header through setData and refreshLevel. The getters give them the message
 * icon, the order adapter and the all-orders row.
 */
package com.lorlelin.juju.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.min_bean.INIData;
import com.lorlelin.juju.bean.min_bean.MinTopBean;
import com.lorlelin.juju.bean.user_bean.XUserBean;
import com.lorlelin.juju.main.page_min.msg.MsgActivity;
import com.lorlelin.juju.main.page_min.set.SetActivity;
import com.lorlelin.juju.main.page_min.switch_user.SwitchActivity;
import com.lorlelin.juju.main.page_min.vip.VipQuanyiPop;
import com.lorlelin.juju.tools.DrawableUtils;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.ResultCallback;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

import adapter.OrderAdapter;

import user.UserManager;

import net.rentarex.ApiManager;

import java.util.List;

public class MinTopView extends BaseXViewGroup {

    private LinearLayout orderAll;
    private TextView levelView;
    private ImageView levelIconView;
    private TextView vipView;
    private TextView businessView;
    private TextView phoneView;
    private TextView nameView;
    private ImageView msgView;
    private TextView switchView;
    private TextView identityView;
    private List<MinTopBean> topItems;
    private RecyclerView recyclerView;
    private OrderAdapter orderAdapter;
    private ImageView setView;

    public MinTopView(Context context) {
        super(context);
    }

    public MinTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        topItems = INIData.getMinTop(context);
        orderAdapter = new OrderAdapter(topItems);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_top;
    }

    @Override
    public void initView() {
        super.initView();
        orderAll = findViewById(R.id.min_top_alldd);
        levelView = findViewById(R.id.min_top_level);
        levelIconView = findViewById(R.id.min_top_level_icon);
        vipView = findViewById(R.id.min_top_vipqy);
        vipView.setBackground(DrawableUtils.createBackground("#FFF6E4","#C8A97F"));
        nameView = findViewById(R.id.min_top_name);
        phoneView = findViewById(R.id.min_top_phone);
        businessView = findViewById(R.id.min_top_gs);
        identityView = findViewById(R.id.min_top_sf);
        switchView = findViewById(R.id.min_top_qh);
        msgView = findViewById(R.id.min_top_msg);
        setView = findViewById(R.id.min_top_set);
        recyclerView = findViewById(R.id.min_top_re);

        recyclerView.setAdapter(orderAdapter);
        // The order grid has five columns. Nested scrolling is off, which keeps it out of nested
        // scrolling with a scrolling parent.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),5));
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * These getters let code outside this view reach the views and the adapter. They return null
     * before initView or initData has run.
     */
    public ImageView getMsgView() {
        return msgView;
    }
    public OrderAdapter getOrderAdapter() {
        return orderAdapter;
    }

    public LinearLayout getOrderAll() {
        return orderAll;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each of these three buttons opens its screen through a static start method, using this
        // view's context.
        msgView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                MsgActivity.start(getContext());
            }
        });
        switchView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                SwitchActivity.start(getContext());
            }
        });
        setView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                SetActivity.start(getContext());
            }
        });

        vipView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {

                // The VIP config is fetched first, and the status it reports is not checked. The
                // popup opens only if UserManager.isVip() is true when the request answers;
                // otherwise a toast asks the user to try later.
                ApiManager.getInstance().getVipConfig(new ResultCallback() {
                    @Override
                    public void onResult(int status, Object... data) {
                        if (UserManager.isVip()) {
                            new VipQuanyiPop(getContext()).show();
                        } else {
                            ToastUtil.show("暂未获取到vip信息,请稍后再试");
                        }
                    }
                });

            }
        });
    }

    /**
     * The level name is set twice. It is first set from the rank info already held, so the label
     * shows that value at once. It is set again, together with the icon, after getVipConfig
     * answers.
     */
    public void refreshLevel() {
        levelView.setText(UserManager.getRankInfo().current_rank_name);
        ApiManager.getInstance().getVipConfig(new ResultCallback() {
            @Override
            public void onResult(int status, Object... data) {
                levelView.setText(UserManager.getRankInfo().current_rank_name);
                ImageLoader.load(levelIconView, UserManager.getRankInfo().current_rank_info.icon_url);
            }
        });
    }

    public void setData(XUserBean data) {
        // A null bean or a null user_info leaves every field as it was.
        if (data != null && data.user_info != null) {
            nameView.setText(data.user_info.username);
            phoneView.setText(data.user_info.mobile);
            businessView.setText(data.user_info.business_name);
            // A type from 1 to 4 maps to a fixed label; for example, type 3 shows 连锁公司. Any other
            // value, such as 0 or 5, shows 未知.
            switch (data.user_info.type) {
                case 1:
                    identityView.setText("药店");
                    break;
                case 2:
                    identityView.setText("诊所");
                    break;
                case 3:
                    identityView.setText("连锁公司");
                    break;
                case 4:
                    identityView.setText("商业公司");
                    break;
                default:
                    identityView.setText("未知");
            }
        }

    }


}
