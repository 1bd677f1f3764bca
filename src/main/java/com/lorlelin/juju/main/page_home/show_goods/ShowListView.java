/*
 * Loads each page of goods in two requests. loadPage posts the search criteria and gets back item
 * ids with paging numbers. loadGoodsInfo then posts those ids and gets the full goods, which go to
 * onDataLoaded with the paging numbers from the first response. setData stores the criteria in
 * goodsWords and refreshes only when they are non-null. Both requests read goodsWords, so it must
 * be set before any page is loaded.
 */
package com.lorlelin.juju.main.page_home.show_goods;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.common.ListGoodsKey;
import com.lorlelin.juju.bean.common.PostGoods;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.ToastUtil;

import net.rentarex.HttpClient;

import callback.HttpCallback;
import http.IdJoiner;

import api.SearchApi;

import java.util.ArrayList;
import java.util.List;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.goods.show.ShowGoodsAdapter;

public class ShowListView extends BaseLitsViewGroup {

    private GoodsWords goodsWords;

    /**
     * Each item's goods id becomes a string, and the search order is kept: items with ids 12 and 7
     * give ["12","7"]. An empty item list still sends a request with an empty id list. Column type
     * and customized label are copied from the current criteria.
     */
    public void loadGoodsInfo(List<ListGoodsKey.Item> itemList, int pageNumber, int totalPage) {
        List<String> goodsIdList = new ArrayList<>();
        for (ListGoodsKey.Item item : itemList) {
            goodsIdList.add(String.valueOf(item.getGoodsId()));
        }
        PostGoods postGoods = new PostGoods();

        postGoods.goodsIdList = goodsIdList;
        postGoods.columnType = goodsWords.columnType;
        postGoods.customizedLabel = goodsWords.customizedLabel;

        // In this request, stopping the refresh is left to onFinish rather than being done in each
        // branch.
        HttpClient.postJson(IdJoiner.toJson(postGoods), "https://www.store.example/api/goods/goodsInfo/list",
                new HttpCallback<HttpRoot<List<Goods>>>(MyApp.getInstance()) {
                    @Override
                    public void onFinish() {
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(HttpResponse<HttpRoot<List<Goods>>> response) {
                        // The empty flag is cleared before the data is passed on. pageNumber and
                        // totalPage come from the search response, not from this one.
                        setIsEmpty(false);
                        List<Goods> data = response.body().content;
                        onDataLoaded(data, pageNumber, totalPage);
                    }

                    @Override
                    public void onFailure(HttpResponse<HttpRoot<List<Goods>>> response) {
                        setIsEmpty(true);
                        ToastUtil.show(response.getException().getMessage());
                    }
                });


    }


    @Override
    protected void loadPage(int pageNumber) {
        // The success branch does not stop the refresh, because the goods request is still to
        // come. The failure branch has to stop it itself, because no second request follows.
        HttpClient.postJson(SearchApi.onConditionRequest(pageNumber, goodsWords),
                "https://www.store.example/api/goods/search/onCondition",
                new HttpCallback<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
                    @Override
                    public void onSuccess(HttpResponse<HttpRoot<ListGoodsKey>> response) {
                        ListGoodsKey listGoods = response.body().content;
                        loadGoodsInfo(listGoods.getList(), listGoods.pageNumber, listGoods.totalPage);
                    }

                    @Override
                    public void onFailure(HttpResponse<HttpRoot<ListGoodsKey>> response) {
                        setIsEmpty(true);
                        finishRefresh();
                        ToastUtil.show(response.getException().getMessage());
                    }
                });

    }

    /**
     * Null criteria are stored but start no refresh.
     */
    public void setData(GoodsWords goodsWords) {
        this.goodsWords = goodsWords;
        if (goodsWords != null)
            refresh();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ShowGoodsAdapter(new ArrayList<>());
    }

    public ShowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    public ShowListView(Context context) {
        super(context);
    }

    @Override
    protected boolean isShowEmptyView() {
        return true;
    }

    public ShowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
