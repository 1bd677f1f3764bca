/*
 * Fetches a salesman's goods page by page from the salesManGoods endpoint into a YwyGoodsAdapter.
 * Criteria arrive in a PostSearchBean through setSearch, which calls autoRefresh, or
 * setSearchAndReload, which calls refreshData. The base then calls loadPage, which sends the
 * keyword, page number and page size. Results come back through setPageData, and an error yields
 * an empty page.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.goods_ywy;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XPageList;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.bean.ywy.PostSearchBean;

import app.goods.ywy.YwyGoodsAdapter;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GywyListView extends BaseLitsViewGroup {

    public GywyListView(Context context) {
        super(context);
    }

    public GywyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GywyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Public, and the same object the activity passed in; loadPage writes the page number into it.
     */
    public PostSearchBean searchBean;

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public void setSearch(PostSearchBean searchBean) {
        this.searchBean = searchBean;
        autoRefresh();
    }

    public void setSearchAndReload(PostSearchBean searchBean) {
        this.searchBean = searchBean;
        refreshData();
    }

    @Override
    protected void loadPage(int page) {
        // Until a bean is set, any load the base starts returns here and sends no request.
        if (searchBean == null) {
            return;
        }

        Map<String,Object> params = new HashMap<>();

        params.put("keyWords",searchBean.edt_string);
        // The page is stored in the bean and then read back, so pageNumber always equals the page
        // argument.
        searchBean.page = page;
        params.put("pageNumber",searchBean.page);
        params.put("pageSize",searchBean.page_size);

        HttpClient.getWithParams(
                params,
                "https://www.mall-service.example/api/salesman/salesManGoods",
                new HttpCallback<HttpRoot<XPageList<Goods>>>(MyApp.getInstance()) {
                    @Override
                    public void onFinish() {
                        finishLoading();
                    }

                    @Override
                    public void onError(HttpResponse<HttpRoot<XPageList<Goods>>> backData) {
                        // An error is handed to the base as an empty list with current and last
                        // page both 0.
                        setPageData(new ArrayList<>(), 0, 0);
                    }

                    @Override
                    public void onSuccess(HttpResponse<HttpRoot<XPageList<Goods>>> backData) {
                        // The superclass handler runs first, then the list and paging numbers from
                        // content go to setPageData.
                        super.onSuccess(backData);
                        setPageData(backData.body().content.list, backData.body().content.current_page, backData.body().content.last_page);
                    }
                }
        );
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new YwyGoodsAdapter(new ArrayList<>());
    }
}
