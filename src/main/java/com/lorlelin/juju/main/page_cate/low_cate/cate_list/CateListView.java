/*
 * Shows a pageable list of goods that match a GoodsWords filter, with pull-to-refresh and
 * load-more, using two requests per page. loadPage searches with the page number and gets back
 * only goods ids plus paging figures. loadGoods sends those ids in a goods-info request and hands
 * the result to setPageData with the search's page numbers. setUpData stores the filter and calls
 * refresh, and both requests read goodsWords, so it must come before any load.
 */
package com.lorlelin.juju.main.page_cate.low_cate.cate_list;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.common.ListGoodsKey;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import r6.CateListAdapter;

public class CateListView extends BaseLitsViewGroup {

    public CateListView(Context context) {
        super(context);
    }

    public CateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CateListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Package-visible and null until setUpData runs, and both requests pass it on as it is.
     */
    GoodsWords goodsWords;


    /**
     * Ids are sent as strings in the order the search returned them. finishLoading runs on both
     * error and success, and on a non-200 code only the server message is shown, with no page data
     * set.
     */
    public void loadGoods(List<ListGoodsKey.Item> items, int pageNumber, int totalPage) {
        List<String> ids = new ArrayList<>();
        for (ListGoodsKey.Item item : items) {
            ids.add(String.valueOf(item.getGoodsId()));
        }
        ApiRequests.goodsInfoListRequest(ids, false, goodsWords).submit(new ResponseCallback<ResponseData<List<Goods>>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.show("查询失败,请检查网络是否通畅");
                finishLoading();
            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> response) {
                finishLoading();
                int code = response.getCode();
                if (200 == code) {
                    setPageData(response.getContent(), pageNumber, totalPage);
                } else {
                    ToastUtil.show(response.getMessage());
                }
            }
        });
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
    protected void loadPage(int pageNo) {
        // The page number goes to the search as given, starting at zero.
        ApiRequests.searchGoodsOnConditionZeroBased(pageNo, goodsWords).submit(new ResponseCallback<ResponseData<ListGoodsKey>>() {
            @Override
            public void onError(ERR err) {
                finishLoading();
                ToastUtil.show("查询失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<ListGoodsKey> response) {
                int code = response.getCode();
                if (200 == code) {
                    // An empty page ends loading and passes an empty list to setPageData, so a
                    // first page with no goods clears the shown rows.
                    if (response.getContent().getList().size() > 0) {
                        // The search's pageNumber and totalPage are passed through, so setPageData
                        // gets the search's paging and not anything from the goods reply.
                        loadGoods(response.getContent().getList(), response.getContent().pageNumber, response.getContent().totalPage);
                    } else {
                        finishLoading();
                        setPageData(new ArrayList<>(), response.getContent().pageNumber, response.getContent().totalPage);
                    }
                } else if (900008 == code) {
                    // this code closes the hosting activity
                    ((Activity) getContext()).finish();
                    ToastUtil.show(response.getMessage());
                    finishLoading();
                } else {
                    // Any other code only stops loading, with no message shown.
                    finishLoading();
                }
            }
        });
    }

    public void setUpData(GoodsWords goodsWords) {
        this.goodsWords = goodsWords;
        refresh();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CateListAdapter(new ArrayList<>());
    }

}
