/*
 * A pull-to-refresh, load-more list of combo bundles backed by the paged packListRequest. Each
 * page's items have their quantity reset to their minimum before the list gets them, so the add
 * popup always starts from a valid count. Server errors and network failures both stop the loading
 * state and show a toast.
 */
package com.lorlelin.juju.main.page_home.combination;

import android.content.Context;
import android.util.AttributeSet;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.base.XPageList;
import com.lorlelin.juju.bean.home_bean.ComBean;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;

import callback.ResponseCallback;

import adapter.combo.ComAdapter;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ComListView extends BaseLitsViewGroup {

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
        ApiRequests.packListRequest(page).submit(new ResponseCallback<ResponseData<XPageList<ComBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageList<ComBean>> data) {
                // Called before the code check, so the loading indicator stops on both success and
                // server-error replies.
                finishLoading();
                if (data.getCode() == 200) {
                    // Seeds num with minimum for every loaded item. ComAddPop reads num as its
                    // starting count.
                    for (int i = 0; i < data.getContent().list.size(); i++) {
                        data.getContent().list.get(i).num = data.getContent().list.get(i).minimum;
                    }
                    // Hands the base list the items plus the server's current and last page
                    // numbers.
                    onDataLoaded(data.getContent().list, data.getContent().current_page, data.getContent().last_page);
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                // Network failures also stop loading first, then show a fixed message.
                finishLoading();
                ToastUtil.show("获取失败,请检查网络");
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ComAdapter(new ArrayList<>());
    }

    public ComListView(Context context) {
        super(context);
    }

    public ComListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
