/*
 * Shows goods for a category filter as a pageable list, getting each page with two JSON posts
 * through HttpClient. loadPage posts a search built from the page number and goodsWords. On
 * success it passes the returned ids and paging figures to loadGoods. loadGoods posts them with
 * the filter's columnType and customizedLabel and feeds the goods to setPageData. setData
 * refreshes only for a non-null filter. Failures set the empty flag.
 */
package com.lorlelin.juju.main.page_cate.new_cate;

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
import com.lorlelin.juju.tools.SafeClickListener;

import net.rentarex.HttpClient;

import http.IdJoiner;
import callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import model.HttpResponse;

import api.SearchApi;

import com.chad.library.adapter.base.BaseQuickAdapter;

import t6.NCateAdapter;

public class NCateRightListView extends BaseLitsViewGroup {

    public NCateRightListView(Context context) {
        super(context);
    }

    public NCateRightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NCateRightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private GoodsWords goodsWords;

    private View getCateEmpView() {
        View view = View.inflate(getContext(), R.layout.simple_empty_view, null);
        LinearLayout lyout = view.findViewById(R.id.simple_empty_lyout);
        // The inner layout is coloured C7, while getEmptyBackgroundColor below returns
        // transparent.
        lyout.setBackgroundColor(getContext().getColor(R.color.C7));
        view.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                refresh();
            }
        });
        return view;
    }

    @Override
    protected View createEmptyView() {
        return getCateEmpView();
    }

    @Override
    protected int getEmptyBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    /**
     * Second step of each page, called from the search's success handler. Loading ends in this
     * callback's onFinish.
     */
    public void loadGoods(List<ListGoodsKey.Item> items, int pageNumber, int totalPage) {
        List<String> ids = new ArrayList<>();
        for (ListGoodsKey.Item item : items) {
            ids.add(String.valueOf(item.getGoodsId()));
        }
        PostGoods postGoods = new PostGoods();
        postGoods.goodsIdList = ids;
        postGoods.columnType = goodsWords.columnType;
        postGoods.customizedLabel = goodsWords.customizedLabel;
        HttpClient.postJson(IdJoiner.toJson(postGoods), "https://www.shop.example/api/goods/goodsInfo/list", new HttpCallback<HttpRoot<List<Goods>>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                finishLoading();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<List<Goods>>> response) {
                // A successful reply clears the empty flag before the goods are set, whatever
                // their count.
                setIsEmpty(false);
                List<Goods> content = response.body().content;
                setPageData(content, pageNumber, totalPage);
            }

            @Override
            public void onFailure(HttpResponse<HttpRoot<List<Goods>>> response) {
                // Sets the empty flag and shows the exception's message, with no page data set.
                setIsEmpty(true);
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    @Override
    protected boolean isPullEnabled() {
        return true;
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
        // Calls that come before setData end loading at once and send no search built from a null
        // filter.
        if (goodsWords == null) {
            finishLoading();
            return;
        }

        // search returns goods ids only; the goods themselves are fetched by loadGoods
        HttpClient.postJson(SearchApi.onConditionRequest(pageNo, goodsWords), "https://www.shop.example/api/goods/search/onCondition", new HttpCallback<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<ListGoodsKey>> response) {
                ListGoodsKey content = response.body().content;
                loadGoods(content.getList(), content.pageNumber, content.totalPage);
            }

            @Override
            public void onFailure(HttpResponse<HttpRoot<ListGoodsKey>> response) {
                // Loading has to end here, because the goods step never runs after a failed
                // search.
                setIsEmpty(true);
                finishLoading();
            }

            // Left empty so that on success loading stays on until loadGoods' own onFinish, and on
            // failure onFailure ends it.
            @Override
            public void onFinish() {

            }
        });

    }

    public void setData(GoodsWords goodsWords) {
        this.goodsWords = goodsWords;
        // A null filter is stored but loads nothing, and loadPage returns at once while it stays
        // null.
        if (this.goodsWords != null) {
            refresh();
        }
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        return new NCateAdapter(new ArrayList<>());
    }

}
