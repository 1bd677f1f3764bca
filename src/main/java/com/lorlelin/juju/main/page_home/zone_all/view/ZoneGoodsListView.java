/*
 * Paged goods list driven by a GoodsWords filter. setGoodsWords stores the filter and calls
 * refreshData on the base list group, which then requests pages through loadPage. Pull-to-refresh
 * is off and load-more is on, and each color hook returns either transparent or the C2 color.
 */
package com.lorlelin.juju.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.base.XPageList;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;

import java.util.ArrayList;

import callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import adapter.GoodsListAdapter;

public class ZoneGoodsListView extends BaseLitsViewGroup {


    private GoodsWords goodsWords;

    public void setGoodsWords(GoodsWords goodsWords) {
        this.goodsWords = goodsWords;
        // Calls refreshData right away, so no separate load call is needed after the filter
        // changes.
        refreshData();
    }


    public ZoneGoodsListView(Context context) {
        super(context);
    }

    public ZoneGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneGoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void loadPage(int page) {
        // Until a filter is set, a load request only ends the loading state and fetches nothing.
        if (goodsWords == null) {
            finishLoading();
            return;
        }

        ApiRequests.autoGoodsListRequest(page, goodsWords).submit(new ResponseCallback<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onError(ERR err) {
                // A network error only ends the loading state and leaves the list data untouched.
                finishLoading();
            }

            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> data) {
                finishLoading();
                if (data.getCode() == 200) {
                    // This endpoint reports paging as pageNumber and totalPage, which are passed
                    // as the current and last page numbers.
                    setPageData(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                } else {
                    // A non-200 code passes an empty list with page values 0 and 0, then shows the
                    // server's message.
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
        return new GoodsListAdapter(new ArrayList<>());
    }

    @Override
    protected int getNormalBgColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getNormalTextColor() {
        return getContext().getColor(R.color.C2);
    }

    @Override
    protected int getDisabledBgColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getSelectedBgColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getSelectedTextColor() {
        return getContext().getColor(R.color.C2);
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
