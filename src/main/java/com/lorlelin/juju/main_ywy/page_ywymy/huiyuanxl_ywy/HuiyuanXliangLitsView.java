/*
 * Pages through member statistics from the salesman customer statistics endpoint, with both
 * pull-to-refresh and load-more switched on. The owner hands in a PostSearchBean; loadPage turns
 * its fields into query parameters, adds the page number, and passes the returned data with its
 * current and last page numbers to the base list group.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.huiyuanxl_ywy;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.bean.ywy.HuiyuanBean;
import com.lorlelin.juju.bean.ywy.PostSearchBean;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.rentarex.HttpClient;

public class HuiyuanXliangLitsView extends BaseLitsViewGroup {
    public HuiyuanXliangLitsView(Context context) {
        super(context);
    }

    public HuiyuanXliangLitsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuiyuanXliangLitsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PostSearchBean searchBean;

    /**
     * Keeps the caller's object, not a copy, then reloads through refresh().
     */
    public void setSearchBean(PostSearchBean bean) {
        searchBean = bean;
        refresh();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new HuiyuanXliangAdapter(new ArrayList<>());
    }

    @Override
    protected void loadPage(int page) {
        // Lets a page load run before any bean is set by falling back to an empty bean.
        if (searchBean == null) {
            searchBean = new PostSearchBean();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("start", searchBean.start_time);
        map.put("end", searchBean.end_time);
        map.put("keyword", searchBean.edt_string);
        map.put("district", searchBean.address_area);
        map.put("city", searchBean.address_city);
        map.put("province", searchBean.address_province);
        map.put("sortOrder", searchBean.sortOrder);
        map.put("sortField", searchBean.sortField);
        // Order field names differ from the query keys, for example address_area is sent as
        // district and page_size as pageSize.
        map.put("pageSize", searchBean.page_size);

        // Page number is written back into the shared bean, so the owning screen's bean also holds
        // the last page asked for.
        searchBean.page = page;
        map.put("pageNumber", page);
        HttpClient.getWithParams(map, "https://www.shop.example/api/salesman/center/customer_statistics", new HttpCallback<HttpRoot<XPageData<HuiyuanBean>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<XPageData<HuiyuanBean>>> dataHttpResponse) {
                // Current and last page come from the response, so the base class can tell whether
                // more pages remain, for example current 2 of last 2 means nothing more to load.
                HuiyuanXliangLitsView.this.setPageData(dataHttpResponse.body().content.data, dataHttpResponse.body().content.current_page, dataHttpResponse.body().content.last_page);
            }

            @Override
            public void onFinish() {
                // Ends the refresh or load-more indicator once the request is over.
                HuiyuanXliangLitsView.this.finishLoading();
            }

        });
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }


    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

}
