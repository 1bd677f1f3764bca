/*
 * Hosts the salesman order list as a tab pager with five fixed status tabs. It can be started with
 * a PostSearchBean, which is attached only to the first "全部" tab, or with a tab name to open on.
 * initData builds the tab list and initView hands it to the pager and then selects the requested
 * tab.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.order_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.base.xxbase.xx_tabs.XXTabsPagerView;
import com.lorlelin.juju.bean.base.XXTabBean;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.tools.ViewChangeListener;

import log.Logger;

import java.util.ArrayList;
import java.util.List;

public class OrderYwyActivity extends BaseXActivity {
    private XXTabsPagerView pager;
    private List<XXTabBean> tabs;
    //包含着搜索条件
    private PostSearchBean searchBean;

    private String stateName;


    /**
     * The bean goes into the intent as a Serializable extra under "PostSearchBean", which initData
     * reads back.
     */
    public static void start(Context context, PostSearchBean searchBean) {
        Intent intent = new Intent(context, OrderYwyActivity.class);
        intent.putExtra("PostSearchBean", searchBean);
        context.startActivity(intent);
    }

    /**
     * The name should match one of the tab names built in initData, for example "待付款", for the
     * pager to pick that tab.
     */
    public static void startWithState(Context context, String name) {
        Intent intent = new Intent(context, OrderYwyActivity.class);
        intent.putExtra("stateName", name);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("订单列表");
        stateName = getIntent().getStringExtra("stateName");
        // Null when started via startWithState, in which case no tab gets search data.
        searchBean = (PostSearchBean) getIntent().getSerializableExtra("PostSearchBean");

        tabs = new ArrayList<>();
        XXTabBean tabBean1 = new XXTabBean();
        tabBean1.name = "全部";
        if (searchBean != null) {
            // Only the first tab receives the incoming search conditions; the status tabs start
            // with no data.
            tabBean1.data = searchBean;
        }
        tabs.add(tabBean1);

        XXTabBean tabBean2 = new XXTabBean();
        tabBean2.name = "待付款";
        tabs.add(tabBean2);

        XXTabBean tabBean3 = new XXTabBean();
        tabBean3.name = "待完成";
        tabs.add(tabBean3);

        XXTabBean tabBean4 = new XXTabBean();
        tabBean4.name = "已完成";
        tabs.add(tabBean4);

        XXTabBean tabBean5 = new XXTabBean();
        tabBean5.name = "取消";
        tabs.add(tabBean5);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_ywy;
    }

    @Override
    protected void initListener() {
        super.initListener();
        pager.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int viewId, Object... params) {
                // Pager events are only logged.
                Logger.log(params);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        pager = findViewById(R.id.order_ywy_pager);
        // tabs is built in initData, which must have run before this point.
        pager.setYwyData(tabs);
        if (!TextUtils.isEmpty(stateName)) {
            pager.selectTab(stateName);
        }
    }
}
