/*
 * Loads a paged goods list with two chained requests per page. loadPage posts a search built from
 * the current GoodsWords and page number. On success, loadGoodsInfo posts the returned goods ids
 * to fetch full CartZhepBean details, which go to setPageData with the search's page number and
 * total page count. setData stores the search words and triggers refresh only when they are
 * non-null.
 */
package com.lorlelin.juju.main.page_cart.new_cart.cart_view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.cart_bean.CartZhepBean;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.common.ListGoodsKey;
import com.lorlelin.juju.bean.common.PostGoods;
import com.lorlelin.juju.tools.ToastUtil;

import net.rentarex.HttpClient;
import model.HttpResponse;
import api.SearchApi;
import callback.HttpCallback;
import http.IdJoiner;
import adapter.combo.GoodsAdapter;

import java.util.ArrayList;
import java.util.List;

public class CartZhenpinListView extends BaseLitsViewGroup {
    public CartZhenpinListView(Context context) {
        super(context);
    }

    public CartZhenpinListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartZhenpinListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected com.chad.library.adapter.base.BaseQuickAdapter createAdapter() {
        return new GoodsAdapter(new ArrayList<>());
    }

    /**
     * Converts each goods id to a string and copies the column type and customized label from
     * goodsWords, so goodsWords has to be set before this runs.
     */
    public void loadGoodsInfo(List<ListGoodsKey.Item> list, int cpage, int total) {
        List<String> ss = new ArrayList<>();
        for (ListGoodsKey.Item item : list) {
            ss.add(item.getGoodsId() + "");
        }
        PostGoods model = new PostGoods();
        model.goodsIdList = ss;
        model.columnType = goodsWords.columnType;
        model.customizedLabel = goodsWords.customizedLabel;
        HttpClient.postJson(IdJoiner.toJson(model), "https://shop.example/api/goods/goodsInfo/list", new HttpCallback<HttpRoot<List<CartZhepBean>>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                // The loading state is ended here once the detail request is done, whether it
                // succeeded or failed.
                finishLoad();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<List<CartZhepBean>>> response) {
                // Clears the empty state before passing the list and paging values that came from
                // the search response.
                setIsEmpty(false);
                List<CartZhepBean> list = response.body().content;
                setPageData(list, cpage, total);
            }

            @Override
            public void onFailure(HttpResponse<HttpRoot<List<CartZhepBean>>> response) {
                // On failure the view is marked empty, and the exception message is shown as a
                // toast.
                setIsEmpty(true);
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Set only by setData; loadPage and loadGoodsInfo both read it.
     */
    private GoodsWords goodsWords;

    @Override
    protected void loadPage(int page) {
        HttpClient.postJson(SearchApi.buildParams(page, goodsWords), "https://shop.example/api/goods/search/onCondition", new HttpCallback<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<ListGoodsKey>> response) {
                // A successful search does not call finishLoad itself, because the detail request
                // it starts ends the load.
                ListGoodsKey bean = response.body().content;
                loadGoodsInfo(bean.getList(), bean.pageNumber, bean.totalPage);
            }

            @Override
            public void onFailure(HttpResponse<HttpRoot<ListGoodsKey>> response) {
                // When the search fails, no detail request follows, so the load is finished here.
                setIsEmpty(true);
                finishLoad();
            }
        });
    }

    public void setData(GoodsWords keys) {
        this.goodsWords = keys;
        // A null keys value is stored, but no refresh is triggered.
        if (goodsWords != null) {
            refresh();
        }
    }
}
