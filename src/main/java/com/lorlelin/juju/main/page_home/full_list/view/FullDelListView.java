/*
 * Paged list view of the goods in one activity, fed by a request keyed on the activity id. setIds
 * stores the id and triggers a refresh, and the base class then calls loadPage with a page number.
 * Each response stops the loading state, and on code 200 the items are handed to setPageData with
 * the current and last page numbers.
 */
package com.lorlelin.juju.main.page_home.full_list.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.bean.home_bean.FullListBean;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;

import java.util.ArrayList;

import callback.ResponseCallback;

import adapter.FullDelAdapter;

public class FullDelListView extends BaseLitsViewGroup {


    public FullDelListView(Context context) {
        super(context);
    }

    public FullDelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullDelListView(Context context, final AttributeSet attrs, int defStyleAttr) {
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

    /**
     * Stays 0 until setIds is called, so any load before that requests with id 0.
     */
    private int activityId;

    @Override
    protected void loadPage(int page) {
        ApiRequests.fullCombinationInfoRequest(activityId, page).submit(new ResponseCallback<ResponseData<XPageData<Goods>>>() {
            @Override
            public void onError(ERR err) {
                // A failed request only ends the loading state; the list keeps its previous rows
                // and no message is shown.
                finishLoading();
            }

            @Override
            public void onSuccess(ResponseData<XPageData<Goods>> response) {
                finishLoading();
                if (response.getCode() == 200) {
                    setPageData(response.getContent().data, response.getContent().current_page, response.getContent().last_page);
                } else {
                    // Any code other than 200 shows the server message as a toast and leaves the
                    // rows unchanged.
                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }


    /**
     * The id must be stored before refresh, since loadPage reads the field when it builds the
     * request.
     */
    public void setIds(FullListBean listBean) {
        activityId = listBean.id;
        refresh();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new FullDelAdapter(new ArrayList<>());
    }
}
