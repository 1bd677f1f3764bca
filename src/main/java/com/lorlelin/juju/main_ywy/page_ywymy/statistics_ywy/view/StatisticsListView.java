/*
 * Paged list of salesman statistics with pull-to-refresh and load-more enabled. setSearchBean
 * stores the query and calls the inherited refresh. loadPage turns the current query into GET
 * parameters for one page and sends them. On success it hands the rows and the current and last
 * page numbers to setPageData, and onFinish calls finishLoading. Rows are drawn by a
 * SalesmanStatAdapter that starts with an empty list.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.statistics_ywy.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.bean.ywy.StaBean;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

import rendaren.SalesmanStatAdapter;

public class StatisticsListView extends BaseLitsViewGroup {

    /**
     * The activity holds the same object, so the page number loadPage writes here is visible there
     * too.
     */
    public PostSearchBean searchBean;


    public StatisticsListView(Context context) {
        super(context);
    }

    public StatisticsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatisticsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public void setSearchBean(PostSearchBean searchBean) {
        this.searchBean = searchBean;
        refresh();
    }

    @Override
    protected void loadPage(int page) {
        // This falls back to an empty query when a page is loaded before any setSearchBean call.
        if(searchBean==null){
            searchBean=new PostSearchBean();
        }
        Map<String,Object> map=new HashMap<>();
        // The keys are the request's parameter names. The keyword comes from edt_string, and any
        // field never set goes in as whatever the bean holds.
        map.put("start",searchBean.start_time);
        map.put("end",searchBean.end_time);
        map.put("keyword",searchBean.edt_string);
        map.put("sortOrder",searchBean.sortOrder);
        map.put("sortField",searchBean.sortField);
        map.put("pageSize",searchBean.page_size);
        // The requested page is recorded on the shared bean as well as sent as pageNumber.
        searchBean.page=page;
        map.put("pageNumber",page);

        HttpClient.getWithParams(map, "https://www.store.example/api/salesman/center/salesman_statistics", new HttpCallback<HttpRoot<XPageData<StaBean>>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                finishLoading();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<XPageData<StaBean>>> response) {
                // setPageData receives this page's rows along with current_page and last_page from
                // the response content.
                setPageData(response.body().content.data,response.body().content.current_page,response.body().content.last_page);
            }

        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new SalesmanStatAdapter(new ArrayList());
    }
}
