/*
 * Paged list of commission goods driven by a PostSearchBean, with refresh and load-more enabled.
 * setSearchBean stores the query and calls the inherited refresh. loadPage builds the GET
 * parameters for one page and sends them. On success it passes the rows and page bounds to
 * setPageData, on error it shows a toast, and onFinish calls finishLoading. Rows are drawn by a
 * TichengAdapter that starts with an empty list.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.ticheng_ywy.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.bean.ywy.TichengBean;
import com.lorlelin.juju.tools.ToastUtil;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

import commission.TichengAdapter;

public class TichengListView extends BaseLitsViewGroup {

    /**
     * This is the same object TichengActivity changes, so its name and sort edits are read on the
     * next load, and the page written here is visible to it.
     */
    private PostSearchBean searchBean;

    public TichengListView(Context context) {
        super(context);
    }

    public TichengListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TichengListView(Context context, AttributeSet attrs, int defStyle) {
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
    protected void loadPage(final int page) {
        // This falls back to an empty query when a page loads before setSearchBean is called.
        if (null == searchBean) {
            searchBean = new PostSearchBean();
        }

        Map<String, Object> map = new HashMap<>();
        // Paging goes out as page and page_size here, not the pageNumber and pageSize names used
        // by the statistics list.
        searchBean.page = page;
        map.put("page", page);
        map.put("page_size",searchBean.page_size);
        map.put("goods_name", searchBean.goods_name);
        // lable is sent as the bean holds it; TichengActivity never sets it.
        map.put("lable", searchBean.lable);
        map.put("number_sort", searchBean.number_sort);
        map.put("total_sort", searchBean.total_sort);
        HttpClient.getWithParams(map, "https://www.store.example/api/salesman/commissionGoods", new HttpCallback<HttpRoot<XPageData<TichengBean>>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                finishLoading();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<XPageData<TichengBean>>> response) {
                // setPageData gets the rows with current_page and last_page taken from the
                // response content.
                setPageData(response.body().content.data,response.body().content.current_page,response.body().content.last_page);
            }

            @Override
            public void onError(HttpResponse<HttpRoot<XPageData<TichengBean>>> response) {
                // The error text shown is the server's message, or the failure's when no body came.
                ToastUtil.showError(response);
            }
        });

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts empty and is filled through setPageData.
        return new TichengAdapter(new ArrayList());
    }

}
