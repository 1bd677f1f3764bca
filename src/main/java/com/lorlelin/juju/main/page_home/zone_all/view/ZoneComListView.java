/*
 * Paged list of combination items that fetches each page from the server and hands it to the base
 * list group through setPageData. Pull-to-refresh is off and load-more is on. The color hooks
 * return the same literal background for the normal and disabled states and the C7 color for
 * normal and selected text.
 */
package com.lorlelin.juju.main.page_home.zone_all.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.base.XPageList;
import com.lorlelin.juju.bean.home_bean.ComBean;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;

import java.util.ArrayList;

import callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import adapter.ComListAdapter;

public class ZoneComListView extends BaseLitsViewGroup {

    public ZoneComListView(Context context) {
        super(context);
    }

    public ZoneComListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneComListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void loadPage(int page) {
        // finishLoading runs first in both callbacks, so the loading state ends whether the
        // request fails, succeeds or returns an error code.
        ApiRequests.combinationListRequest(page).submit(new ResponseCallback<ResponseData<XPageList<ComBean>>>() {
            @Override
            public void onError(ERR err) {
                finishLoading();
                ToastUtil.show("获取失败,请检查网络");
            }

            @Override
            public void onSuccess(ResponseData<XPageList<ComBean>> data) {
                finishLoading();
                if (data.getCode() == 200) {
                    // Each item's num is set equal to its minimum before the page is shown; a null
                    // list here would throw a NullPointerException.
                    for (int i = 0; i < data.getContent().list.size(); i++) {
                        data.getContent().list.get(i).num = data.getContent().list.get(i).minimum;
                    }

                    // This endpoint reports paging as current_page and last_page, and these are
                    // passed as the current and last page numbers.
                    setPageData(data.getContent().list, data.getContent().current_page, data.getContent().last_page);
                } else {
                    // A non-200 code hands an empty list with page values 0 and 0 to the base
                    // class, then shows the server's message.
                    setPageData(new ArrayList<>(), 0, 0);
                    ToastUtil.show(data.getMessage());
                }
            }
        });
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ComListAdapter(new ArrayList<>());
    }

    @Override
    protected int getNormalBgColor() {
        return Color.parseColor("#FA735D");
    }

    @Override
    protected int getNormalTextColor() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int getDisabledBgColor() {
        return Color.parseColor("#FA735D");
    }

    @Override
    protected int getSelectedTextColor() {
        return getContext().getColor(R.color.C7);
    }
    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
