/*
 * Holds the paged customer list behind DakaUserActivity. setSearchBean stores the filter and
 * reloads. loadPage copies the filter into request parameters and posts them. A reply passes its
 * rows, current page and last page to setPageData, and onFinish ends the loading state.
 * Pull-to-refresh and load-more are both enabled.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.daka_ywy.daka_client;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.bean.ywy.DakaUserBean;
import com.lorlelin.juju.bean.ywy.PostSearchBean;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class DakaUserListView extends BaseLitsViewGroup {

    private PostSearchBean searchBean;

    public DakaUserListView(Context context) {
        super(context);
    }

    public DakaUserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DakaUserListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be called before any page loads, because loadPage reads searchBean without a null
     * check.
     */
    public void setSearchBean(PostSearchBean searchBean) {
        this.searchBean = searchBean;
        reload();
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
        Map<String, Object> params = new HashMap<>();
        // Writes the page number into the shared bean, so the caller's PostSearchBean also records
        // the last page requested.
        searchBean.page = page;
        params.put("page", page);
        params.put("page_size", searchBean.page_size);
        // The search text goes out as business_name, and the three region fields go out as
        // province, city and district ids.
        params.put("business_name", searchBean.edt_string);
        params.put("province_id", searchBean.address_province);
        params.put("city_id", searchBean.address_city);
        params.put("district_id", searchBean.address_area);

        HttpClient.postJsonWithParams(params, "https://www.shop.example/api/salesman/sign/customer_list", new HttpCallback<HttpRoot<XPageData<DakaUserBean>>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                finishLoading();
            }
            @Override
            public void onSuccess(HttpResponse<HttpRoot<XPageData<DakaUserBean>>> response) {
                HttpRoot<XPageData<DakaUserBean>> responseBean = response.body();
                XPageData<DakaUserBean> pageData = responseBean.content;
                // Hands over the page's rows together with current_page and last_page from the
                // response.
                setPageData(pageData.data, pageData.current_page, pageData.last_page);
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts empty and is filled by setPageData.
        return new DakaUserAdapter(new ArrayList<DakaUserBean>());
    }
}
