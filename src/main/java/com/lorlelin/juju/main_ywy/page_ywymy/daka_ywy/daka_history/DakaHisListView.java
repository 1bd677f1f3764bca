/*
 * Loads sign-in history records page by page from the salesman sign list endpoint into a
 * DakaHisAdapter, with refresh and load-more both enabled. setSearch stores the criteria and asks
 * the base list to refresh. The base then calls loadPage with a page number, which turns the bean
 * into query parameters. The callback passes the records and paging numbers back through
 * setPageData.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.daka_ywy.daka_history;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.bean.ywy.DakaHisBean;
import com.lorlelin.juju.bean.ywy.PostSearchBean;

import dakahis.DakaHisAdapter;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class DakaHisListView extends BaseLitsViewGroup {

    public DakaHisListView(Context context) {
        super(context);
    }

    public DakaHisListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DakaHisListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void loadPage(int page) {
        Map<String,Object> params=new HashMap<>();
        searchBean.page=page;
        params.put("page",page);
        params.put("page_size",searchBean.page_size);
        params.put("business_name",searchBean.edt_string);
        params.put("province_id",searchBean.address_province);
        params.put("city_id",searchBean.address_city);
        params.put("district_id",searchBean.address_area);

        HttpClient.getWithParams(params,
                "https://www.mall-service.example/api/salesman/sign/list",
                new HttpCallback<HttpRoot<XPageData<DakaHisBean>>>(MyApp.getInstance()) {
                    @Override
                    public void onFinish() {
                        // Runs when the request ends, closing the base list's loading state
                        // whether or not rows arrived.
                        finishLoading();
                    }

                    @Override
                    public void onSuccess(HttpResponse<HttpRoot<XPageData<DakaHisBean>>> backData) {
                        // Only a successful response adds rows; the records, current_page and
                        // last_page all come from the body's content and go to the base together.
                        setPageData(backData.body().content.data,backData.body().content.current_page,backData.body().content.last_page);
                    }
                });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new DakaHisAdapter(
                new ArrayList<DakaHisBean>()
        );
    }

    private PostSearchBean searchBean;

    /**
     * Replaces the criteria and starts a fresh load through refreshData with the new filters.
     */
    public void setSearch(PostSearchBean searchBean) {
        this.searchBean=searchBean;
        refreshData();
    }
}
