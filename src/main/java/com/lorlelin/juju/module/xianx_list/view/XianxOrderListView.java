/*
 * Paged list of offline orders on top of BaseLitsViewGroup, with refresh and load-more both on.
 * For each page the base class asks for, loadPage posts the page number and the current filters to
 * the order list endpoint. The response's data, current_page and last_page go to setPageData, and
 * the listener then gets code 100. Filters come from the PostSearchBean set through applySearch
 * and from the payState string.
 */
package com.lorlelin.juju.module.xianx_list.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.R;
import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.bean.order_bean.DriverOrderBean;
import com.lorlelin.juju.bean.ywy.PostSearchBean;

import driverorder.DriverOrderAdapter;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class XianxOrderListView extends BaseLitsViewGroup {

    public XianxOrderListView(Context context) {
        super(context);
    }

    public XianxOrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XianxOrderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        //true-支持
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        //true-支持
        return true;
    }

    @Override
    protected int getBackgroundColor() {
        // Transparent, so the parent's background shows through the list.
        return getContext().getColor(R.color.transparent);
    }

    /**
     * Null until applySearch is called; loadPage then puts in a default PostSearchBean.
     */
    private PostSearchBean searchBean;
    private String payState = "";

    /** "" all orders, "0" the unpaid, "1" the paid ones. */
    public void setPayState(String payState) {
        // Only stored. It takes effect on the next loadPage, because this method starts no reload.
        this.payState = payState;
    }

    //刷新的时候接收
    public void applySearch(PostSearchBean bean) {
        // Replaces the whole filter, then calls the base refresh().
        searchBean = bean;
        refresh();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new DriverOrderAdapter(new ArrayList<>());
    }

    @Override
    protected void loadPage(int page) {
        if (searchBean == null) {
            // A fresh bean keeps its own defaults for page_size, order number and times.
            searchBean = new PostSearchBean();
        }
        Map<String, Object> map = new HashMap<>();
        // The page number comes from the base class, for both refresh and load-more.
        map.put("page", page);
        map.put("page_size", searchBean.page_size);
        map.put("order_number", searchBean.order_ddh);
        map.put("start_time", searchBean.start_time);
        map.put("end_time", searchBean.end_time);
        // The server receives the payState filter as string_type.
        map.put("string_type", payState);
        HttpClient.postJsonWithParams(map, "https://www.shop.example/api/offlineOrder/orderShowList", new HttpCallback<HttpRoot<XPageData<DriverOrderBean>>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                // finishLoad is in onFinish rather than onSuccess, so it does not depend on a
                // successful response.
                finishLoad();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<XPageData<DriverOrderBean>>> response) {
                // 设置刷出信息
                setPageData(response.body().content.data,
                        response.body().content.current_page,
                        response.body().content.last_page);
                // Code 100 tells the host that a page has loaded.
                getListener().onViewChange(100);
            }
        });
    }

}
