/*
 * Loads customers' qualification records page by page through
 * ApiRequests.customerQualificationsListRequest into a DaikeQualAdapter. The activity passes its
 * DaikeQuery with setQuery, which calls autoRefresh, or setQueryAndReload, which calls
 * refreshData. The base then calls loadPage with the page to fetch. Only a response with code 200
 * supplies rows; any other code shows its message as a toast.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.help_qual;

import android.content.Context;
import android.util.AttributeSet;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;

import java.util.ArrayList;

import callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import daike.DaikeQualAdapter;
import daike.DaikeQualBean;
import daike.DaikeQuery;

public class DaikeListView extends BaseLitsViewGroup {

    /**
     * This is the same object the activity mutates, so filter changes there are visible here even
     * before a reload.
     */
    private DaikeQuery queryParams;

    public DaikeListView(Context context) {
        super(context);
    }

    public DaikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DaikeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setQuery(DaikeQuery queryParams) {
        this.queryParams = queryParams;
        autoRefresh();
    }

    public void setQueryAndReload(DaikeQuery queryParams) {
        this.queryParams = queryParams;
        refreshData();
    }

    @Override
    protected void loadPage(int page) {
        // Until the activity hands its query over (onResume), there is nothing to ask for.
        if (queryParams == null) {
            return;
        }
        // The query and page go to the request builder separately; unlike the other list views,
        // the page is not written into the query.
        ApiRequests.customerQualificationsListRequest(queryParams,page).submit(new ResponseCallback<ResponseData<XPageData<DaikeQualBean>>>() {
            @Override
            public void onError(ERR err) {
                // On error, only the loading state is ended; the list data is not touched.
                finishLoading();
            }

            @Override
            public void onSuccess(ResponseData<XPageData<DaikeQualBean>> data) {
                //数据请求成功。
                finishLoading();
                // With code 200, the rows and current/last page from content go to setPageData.
                // With any other code the list is left as it was and the server message is shown.
                if (data.getCode() == 200) {
                    setPageData(data.getContent().data, data.getContent().current_page, data.getContent().last_page);
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new DaikeQualAdapter(
                new ArrayList<DaikeQualBean>()
        );
    }

}
