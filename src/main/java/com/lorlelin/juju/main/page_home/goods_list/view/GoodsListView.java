/*
 * Pages a goods list with two requests per page: loadPage posts search conditions from goodsWords
 * and gets goods ids with page numbers, then loadGoodsInfo posts those ids for full Goods and
 * appends them. It can also drive an outside SmartRefreshLayout and content layout bound through
 * bindRefreshViews; whichever request ends the chain finishes their refresh and load-more state
 * and makes the content visible. Both references are optional and each use checks them for null.
 * goodsWords must be set through setData before loading, since its fields are read directly.
 */
package com.lorlelin.juju.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorlelin.juju.R;
import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.common.ListGoodsKey;
import com.lorlelin.juju.bean.common.PostGoods;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import adapter.GoodsListAdapter;

import api.SearchApi;

import callback.HttpCallback;
import http.IdJoiner;

import java.util.ArrayList;
import java.util.List;

import net.rentarex.HttpClient;

import com.chad.library.adapter.base.BaseQuickAdapter;

import model.HttpResponse;

public class GoodsListView extends BaseLitsViewGroup {
    private GoodsWords goodsWords;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout contentLayout;

    public GoodsListView(Context context) {
        super(context);
    }

    @Override
    protected int getBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    /**
     * Ids go out as strings in list order, e.g. 12 and 7 become ["12", "7"], with columnType and
     * customizedLabel taken from goodsWords.
     */
    public void loadGoodsInfo(List<ListGoodsKey.Item> mData, final int pageNumber, final int totalPage) {
        List<String> ids = new ArrayList<>();
        for (ListGoodsKey.Item goods : mData) {
            ids.add(goods.getGoodsId() + "");
        }

        PostGoods postGoods = new PostGoods();
        postGoods.goodsIdList = ids;
        postGoods.columnType = goodsWords.columnType;
        postGoods.customizedLabel = goodsWords.customizedLabel;

        String reqUrl = "https://www.shop.example/api/goods/goodsInfo/list";
        HttpClient.postJson(IdJoiner.toJson(postGoods), reqUrl, new HttpCallback<HttpRoot<List<Goods>>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                // onFinish runs on both success and error, so loading, the bound refresh layout
                // and the content visibility are settled whatever the outcome.
                stopLoading();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (contentLayout != null) {
                    contentLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<List<Goods>>> response) {
                // The empty state is cleared before appending regardless of how many goods came
                // back.
                setIsEmpty(false);
                List<Goods> data = response.body().content;
                appendGoods(data, pageNumber, totalPage);
            }

            @Override
            public void onError(HttpResponse<HttpRoot<List<Goods>>> response) {
                // The empty state appears only when nothing is listed yet.
                if (getAdapter().getData().isEmpty()) {
                    setIsEmpty(true);
                }
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    //绑定刷新控件
    public void bindRefreshViews(SmartRefreshLayout refreshLayout, LinearLayout contentLayout) {
        // Either argument may be null; the stored references are only used to end refresh and
        // load-more and to show the content once a page finishes.
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    protected void loadPage(int page) {
        String reqUrl = "https://www.shop.example/api/goods/search/onCondition";
        HttpClient.postJson(SearchApi.searchOnCondition(page, goodsWords), reqUrl, new HttpCallback<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<ListGoodsKey>> response) {
                ListGoodsKey listData = response.body().content;
                // The page number and total page count pass unchanged through loadGoodsInfo into
                // appendGoods.
                List<ListGoodsKey.Item> mData = listData.getList();
                int pageNumber = listData.pageNumber;
                int totalPage = listData.totalPage;
                loadGoodsInfo(mData, pageNumber, totalPage);
            }

            @Override
            public void onError(HttpResponse<HttpRoot<ListGoodsKey>> response) {
                // When the search fails the details request never runs, so this path does the same
                // clean-up as loadGoodsInfo's onFinish and also shows the error as a toast.
                if (getAdapter().getData().isEmpty()) {
                    setIsEmpty(true);
                }
                stopLoading();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (contentLayout != null) {
                    contentLayout.setVisibility(View.VISIBLE);
                }
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Stores the conditions and reloads only for a non-null value; null leaves the current list.
     */
    public void setData(GoodsWords data) {
        this.goodsWords = data;
        if (data != null) {
            reload();
        }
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
    protected BaseQuickAdapter createAdapter() {
        return new GoodsListAdapter(new ArrayList<>());
    }

    public GoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
