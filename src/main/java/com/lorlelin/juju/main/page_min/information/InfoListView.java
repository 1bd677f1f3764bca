/*
 * Shows a paged, searchable list of InfoBean entries on a transparent background, backed by an
 * InfoListAdapter that starts with an empty list. setKeyWords stores the search term and calls
 * reload. loadPage sends that stored term, the page number and a fixed page size of 30 as GET
 * parameters. It passes the returned page's data, current page and total to setPageData, and ends
 * the loading state in onFinish.
 */
package com.lorlelin.juju.main.page_min.information;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.bean.min_bean.InfoBean;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

import adapter.InfoListAdapter;

public class InfoListView extends BaseLitsViewGroup {
    public InfoListView(Context context) {
        super(context);
    }

    public InfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
       return new InfoListAdapter(new ArrayList<>());
    }

    @Override
    protected int getBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    /**
     * Read by every loadPage call, so a new term only affects requests made after setKeyWords has
     * stored it.
     */
    private String keyWords;

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
        reload();
    }

    @Override
    protected void loadPage(int pageNo) {
        // Loading is started before the asynchronous request and ended in the callback's onFinish,
        // not when getWithParams returns.
        startLoading();

        Map<String,Object> parameters=new HashMap<>();
        parameters.put("keyWords", keyWords);
        parameters.put("pageNumber", pageNo);
        parameters.put("pageSize", 30);

        HttpClient.getWithParams(parameters, "https://www.app.example/api/goods/goodsQualification", new HttpCallback<HttpRoot<XPageData<InfoBean>>>(this.getContext()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<XPageData<InfoBean>>> response) {
                setPageData(response.body().content.data,response.body().content.current_page,response.body().content.total);
            }

            @Override
            public void onFinish() {
                finishLoading();
            }
        });
    }

}
