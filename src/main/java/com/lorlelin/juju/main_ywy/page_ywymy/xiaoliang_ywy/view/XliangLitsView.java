/*
 * Paged list of goods sales statistics that turns a PostSearchBean into GET query parameters and
 * feeds each result page back to its base list group. search stores the bean and calls refresh.
 * loadPage receives a page number, sends keyword, date range, sort, page size and page number to
 * the sales-statistics endpoint, and hands the returned items with their current and last page
 * numbers to setPageData.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.xiaoliang_ywy.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.bean.ywy.XiaoliangBean;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

import xliangadapter.XliangAdapter;

public class XliangLitsView extends BaseLitsViewGroup {
    /**
     * Held by reference, not copied, so changes the caller makes to the bean later are seen by the
     * next page load.
     */
    private PostSearchBean searchBean;

    public XliangLitsView(Context context) {
        super(context);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    public void search(PostSearchBean searchBean) {
        this.searchBean = searchBean;
        refresh();
    }

    @Override
    protected void loadPage(final int page) {
        // Lets a load that happens before search was ever called still run, using a blank bean.
        if (searchBean==null){
            searchBean=new PostSearchBean();
        }
        Map<String,Object>params=new HashMap<>();
        params.put("start",searchBean.start_time);
        params.put("end",searchBean.end_time);
        params.put("keyword",searchBean.edt_string);
        params.put("sortOrder",searchBean.sortOrder);
        params.put("sortField",searchBean.sortField);
        params.put("pageSize",searchBean.page_size);
        // The page is written back into the bean, which the activity shares, so the bean records
        // the last page requested.
        searchBean.page=page;
        params.put("pageNumber",page);
        HttpClient.getWithParams(params, "https://shop.example/api/salesman/center/goods_sale_statistics", new HttpCallback<HttpRoot<XPageData<XiaoliangBean>>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                // Hands control back to the base group through finishLoad once the request
                // completes.
                finishLoad();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<XPageData<XiaoliangBean>>> httpResponse) {
                XPageData<XiaoliangBean> pageData=  httpResponse.body().content;
                // The list items, the page they belong to and the last page number are all taken
                // from the response's content object.
                setPageData(pageData.data,pageData.current_page,pageData.last_page);
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new XliangAdapter(new ArrayList());
    }

    public XliangLitsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XliangLitsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
