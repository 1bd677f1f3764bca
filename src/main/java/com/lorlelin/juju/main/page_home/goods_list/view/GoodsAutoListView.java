/*
 * Pages a goods list with two requests per page. loadPage posts search conditions built from
 * goodsWords and gets back goods ids plus page numbers, then loadGoodsDetails posts those ids to
 * fetch full Goods and passes them to appendGoods with the same page numbers. On page 1 a banner
 * request also runs, and buildBannerView turns its items into a header kept in bannerView. A later
 * successful details response attaches that header, and only while the adapter has none.
 * goodsWords must be set through setData before loading, because both requests read its fields
 * directly.
 */
package com.lorlelin.juju.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.common.HomeItem;
import com.lorlelin.juju.bean.common.HomeUnit;
import com.lorlelin.juju.bean.common.ListGoodsKey;
import com.lorlelin.juju.bean.common.PostGoods;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.BannerJumpUtil;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

import adapter.GoodsListAdapter;

import api.SearchApi;

import callback.ResponseCallback;

import config.AspectRatio;

import callback.HttpCallback;
import http.IdJoiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.rentarex.HttpClient;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.request.ApiRequests;

import model.HttpResponse;

public class GoodsAutoListView extends BaseLitsViewGroup {
    private GoodsWords goodsWords;
    /**
     * Stays null until the banner request returns items; every later details success checks it.
     */
    private View bannerView;

    public GoodsAutoListView(Context context) {
        super(context);
    }

    /**
     * Requests ads for the "buyFree" page and reads the entry under the same key. Only a 200 code
     * with a non-empty item list builds the header and clears the empty state; errors and empty
     * lists leave bannerView as it was.
     */
    private void getBanner() {
        ApiRequests.adByPageRequest("buyFree").submit(new ResponseCallback<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> entity) {
                if (entity.getCode() == 200) {
                    HashMap<String, HomeUnit> data_map = entity.getContent();
                    HomeUnit homeUnit = data_map.get("buyFree");
                    List<HomeItem> items = homeUnit.getItems();
                    if (!ListUtils.isEmpty(items)) {
                        bannerView = buildBannerView(items);
                        setIsEmpty(false);
                    }
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    @Override
    protected int getBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    /**
     * Builds one full-width image row per item inside view_ecx_root, which is cleared first so it
     * holds only these rows, and returns the inflated layout without attaching it anywhere.
     */
    public View buildBannerView(List<HomeItem> items) {
        View mView = View.inflate(getContext(), R.layout.view_ecx_top, null);
        LinearLayout layEcxRoot = mView.findViewById(R.id.view_ecx_root);

        layEcxRoot.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            View mItem = View.inflate(getContext(), R.layout.view_ecx_titem, null);
            ImageView ivImg = mItem.findViewById(R.id.view_ecx_img);

            DisplayMetrics dm = getResources().getDisplayMetrics();
            ViewGroup.LayoutParams params = ivImg.getLayoutParams();
            // Height is derived from screen width in integer arithmetic, multiplying before
            // dividing; for example 1080 px with widthRatio 1 and heightRatio 2 gives 1080*1/2 =
            // 540 px.
            params.height = (dm.widthPixels * AspectRatio.widthRatio /
                    AspectRatio.heightRatio);
            ivImg.setLayoutParams(params);

            ImageLoader.loadImage(ivImg, items.get(i).img);

            layEcxRoot.addView(mItem);

            // Copies the loop index into a per-iteration local so each click listener opens its
            // own item.
            int pos = i;
            mItem.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    BannerJumpUtil.jumpToItem(getContext(), items.get(pos));
                }
            });
        }

        return mView;
    }

    /**
     * Ids are sent as strings in list order, e.g. goods ids 12 and 7 become ["12", "7"]; column
     * type and customized label come from goodsWords.
     */
    public void loadGoodsDetails(List<ListGoodsKey.Item> mData, final int pageNumber, final int totalPage) {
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
                // Runs after both success and error, so loading stops however the request ends.
                stopLoading();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<List<Goods>>> response) {
                // the banner header is added only while the adapter has none
                if (bannerView != null) {
                    if (getAdapter().getHeaderLayoutCount() == 0) {
                        getAdapter().addHeaderView(bannerView);
                    }
                }

                setIsEmpty(false);
                List<Goods> data = response.body().content;
                appendGoods(data, pageNumber, totalPage);
            }

            @Override
            public void onError(HttpResponse<HttpRoot<List<Goods>>> response) {
                // A failed later page keeps the goods already listed; only an empty adapter
                // switches to the empty state.
                if (getAdapter().getData().isEmpty()) {
                    setIsEmpty(true);
                }
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    @Override
    protected void loadPage(int page) {
        String reqUrl = "https://www.shop.example/api/goods/search/onCondition";
        HttpClient.postJson(SearchApi.searchOnCondition(page, goodsWords), reqUrl, new HttpCallback<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<ListGoodsKey>> response) {
                ListGoodsKey listData = response.body().content;

                List<ListGoodsKey.Item> mData = listData.getList();
                int pageNumber = listData.pageNumber;
                int totalPage = listData.totalPage;
                loadGoodsDetails(mData, pageNumber, totalPage);
            }

            @Override
            public void onError(HttpResponse<HttpRoot<ListGoodsKey>> response) {
                // The details request never starts on this path, so loading must be stopped here
                // instead of in an onFinish.
                if (getAdapter().getData().isEmpty()) {
                    setIsEmpty(true);
                }
                stopLoading();
            }
        });

        // The banner is requested after the search is posted, so its response may arrive before or
        // after the goods; only the first page triggers it.
        if (page == 1) {
            getBanner();
        }
    }

    /**
     * A null value is stored but starts no reload, so the list stays as it is.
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
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new GoodsListAdapter(new ArrayList<>());
    }

    public GoodsAutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAutoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
