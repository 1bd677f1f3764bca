/*
 * Paged list view of activities with pull-to-refresh and load-more both turned on. The base class
 * calls loadPage with a page number, and the request result stops the loading state. A code of 200
 * passes the items and the current and last page numbers to setPageData. Any other code shows the
 * server message as a toast.
 */
package com.lorlelin.juju.main.page_home.full_list.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.bean.home_bean.FullListBean;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;

import java.util.ArrayList;

import callback.ResponseCallback;

import adapter.FullListAdapter;

public class FullListView extends BaseLitsViewGroup {


    public FullListView(Context context) {
        super(context);
    }

    public FullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullListView(Context context, final AttributeSet attrs, int defStyleAttr) {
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
        ApiRequests.fullCombinationListRequest(page).submit(new ResponseCallback<ResponseData<XPageData<FullListBean>>>() {
            @Override
            public void onError(ERR err) {
                // On a network or request error only the loading state is ended; there is no toast
                // and no change to the rows.
                finishLoading();
            }

            @Override
            public void onSuccess(ResponseData<XPageData<FullListBean>> response) {
                finishLoading();
                if (response.getCode() == 200) {
                    setPageData(response.getContent().data, response.getContent().current_page, response.getContent().last_page);
                } else {
                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts empty, and rows arrive only through setPageData after a load.
        return new FullListAdapter(new ArrayList<>());
    }
}
