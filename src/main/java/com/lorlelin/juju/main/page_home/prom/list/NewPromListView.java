/*
 * Shows a paged list of goods for one promotion code. setData stores the code and calls the
 * inherited refresh. loadPage is the override that fetches one page, sending the stored code with
 * it. It hands the goods, the current page and the total page count to onDataLoaded. Both the
 * error path and the success path stop the refresh indicator.
 */
package com.lorlelin.juju.main.page_home.prom.list;

import android.content.Context;
import android.util.AttributeSet;

import app.request.ApiRequests;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.bean.home_bean.PageList;
import com.lorlelin.juju.tools.ToastUtil;

import callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import adapter.GoodsListAdapter;

import java.util.ArrayList;

public class NewPromListView extends BaseLitsViewGroup {
    private String promCode;

    @Override
    protected void loadPage(int page) {
        // The code stored by setData goes with every page request, and it is null until setData
        // has been called.
        ApiRequests.listGoodsRequest(page, promCode, 9)
                .submit(new ResponseCallback<ResponseData<PageList<Goods>>>() {
                    @Override
                    public void onError(ERR err) {
                        // On a network error the refresh is stopped first, then the list is marked
                        // empty and the error text is toasted.
                        finishRefresh();
                        setIsEmpty(true);
                        ToastUtil.show(err.msg);
                    }

                    @Override
                    public void onSuccess(ResponseData<PageList<Goods>> data) {

                        // Only code 200 passes data on. Any other code marks the list empty
                        // without a toast, and finishRefresh still runs afterwards in both
                        // branches.
                        if (data.getCode() == 200) {
                            onDataLoaded(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                        } else {
                            setIsEmpty(true);
                        }
                        finishRefresh();

                    }
                });
    }

    public void setData(String promCode) {
        this.promCode = promCode;
        refresh();
    }

    public NewPromListView(Context context) {
        super(context);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new GoodsListAdapter(new ArrayList<>());
    }


    public NewPromListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPromListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
