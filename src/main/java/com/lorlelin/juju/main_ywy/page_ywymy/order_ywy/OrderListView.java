/*
 * Pages through salesman orders from the order list endpoint, filtered by the status, order
 * number, time range, member name and salesman name in a PostSearchBean. Each successful response
 * also goes to the view's listener with the whole content object, so totals can be shown beside
 * the list. No request is made until a bean has been set.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.order_ywy;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.ywy.OrderYwyBean;
import com.lorlelin.juju.bean.ywy.OrderYwyRoot;
import com.lorlelin.juju.bean.ywy.PostSearchBean;

import adapter.OrderYwyAdapter;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.rentarex.HttpClient;

public class OrderListView extends BaseLitsViewGroup {
    public OrderListView(Context context) {
        super(context);
    }

    public OrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public PostSearchBean searchBean;

    /**
     * Both setters keep the caller's bean; they differ only in whether autoRefresh() or refresh()
     * starts the reload.
     */
    public void setSearchBean(PostSearchBean bean) {
        searchBean = bean;
        autoRefresh();
    }

    public void setSearchBeanAndReload(PostSearchBean bean) {
        searchBean = bean;
        refresh();
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        return new OrderYwyAdapter(new ArrayList<>());
    }

    @Override
    protected void loadPage(int page) {
        if (searchBean == null) {
            // Without a bean there is nothing to query, so no request is made and the list keeps
            // what it shows.
            return;
        }

        Map<String, Object> map = new HashMap<>();

        map.put("status", searchBean.order_type);

        map.put("order_number", searchBean.order_ddh);

        map.put("start_time", searchBean.start_time);
        map.put("end_time", searchBean.end_time);

        map.put("name", searchBean.hy_name);
        map.put("ywy_name", searchBean.ywy_name);


        // Page number is stored in the shared bean and also sent as page.
        searchBean.page = page;
        map.put("page", page);
        map.put("pageSize", searchBean.page_size);
        HttpClient.getWithParams(map, "https://www.shop.example/api/salesman/orderList", new HttpCallback<HttpRoot<OrderYwyRoot>>(MyApp.getInstance()) {
            @Override
            public void onError(HttpResponse<HttpRoot<OrderYwyRoot>> response) {
                // On error the list is cleared and marked as page 0 of 0, so no stale rows stay.
                OrderListView.this.setPageData(new ArrayList<>(), 0, 0);
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<OrderYwyRoot>> dataHttpResponse) {
                super.onSuccess(dataHttpResponse);
                // Notifies the listener with event id 100 and the full content, including totals,
                // before the rows are set.
                OrderListView.this.getListener().onViewChange(100, dataHttpResponse.body().content);
                List<OrderYwyBean> data = dataHttpResponse.body().content.order_list.data;
                // Rows come from the nested order_list page, not from content directly.
                OrderListView.this.setPageData(data, dataHttpResponse.body().content.order_list.current_page, dataHttpResponse.body().content.order_list.last_page);
            }

            @Override
            public void onFinish() {
                OrderListView.this.finishLoading();
            }
        });
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
