/*
 * Coupon goods list that loads pages from the server into a vertical RecyclerView. refresh and
 * reloadWithLoading load page 1, and load-more on an external SmartRefreshLayout loads the next
 * page. The host must call setFragment and setSmartRefreshLayout first: every public loading
 * method returns early without a fragment, and responses use both refreshLayout and the fragment's
 * loading indicator. Tapping the regm_add child opens GoodsAddPop for that item, and tapping
 * regm_lyout opens GoodsDetailActivity for its id.
 */
package com.lorlelin.juju.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.base.XPageList;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.main.page_home.goods_list.GoodsAddPop;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.tools.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import adapter.GoodsListAdapter;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class ZoneCouponGoodsView extends BaseXViewGroup {


    /**
     * Holds the last page number the server reported, or 1 after refresh or reloadWithLoading;
     * load-more requests page + 1.
     */
    private int page = 0;
    private GoodsListAdapter adapter;
    private List<Goods> goodsList;
    private RecyclerView recyclerView;
    private BaseFragment fragment;
    private SmartRefreshLayout refreshLayout;
    private GoodsWords goodsWords;

    public ZoneCouponGoodsView(Context context) {
        super(context);
    }

    public ZoneCouponGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneCouponGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_goods;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        goodsList = new ArrayList<>();
        adapter = new GoodsListAdapter(goodsList);
        goodsWords = new GoodsWords();
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.view_zog_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in goodsList, the list the adapter was created with.
                Goods goods = goodsList.get(position);
                int id = view.getId();
                if (id == R.id.regm_add) {
                    new GoodsAddPop(getContext(), GoodsAddPop.buildPopBean(goods)).showPopup();
                } else if (id == R.id.regm_lyout) {
                    // An id of 0 shows a toast and opens no detail page.
                    if (goods.getId() == 0) {
                        ToastUtil.show("未查询到商品信息");
                        return;
                    }
                    GoodsDetailActivity.start(getContext(), goods.getId());
                }

            }
        });
    }

    private void loadGoods(int page) {

        ApiRequests.couponGoodsListRequest(page).submit(new ResponseCallback<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onError(ERR err) {
                finishRefresh();
            }

            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> data) {
                finishRefresh();
                if (data.getCode() == 200) {
                    showGoods(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                }
            }
        });
    }

    private void showGoods(List list, int pageNumber, int totalPage) {
        // Without a fragment the response is dropped, matching the guards in the public loading
        // methods.
        if (fragment == null) {
            return;
        }
        if (list == null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            return;
        }

        // The server's page number becomes the base for the next load-more. For example,
        // pageNumber 3 of totalPage 3 turns load-more off, and 2 of 3 leaves it on.
        this.page = pageNumber;
        if (pageNumber >= totalPage) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // Page 1 or lower replaces the shown items, and later pages append to them.
        if (pageNumber <= 1) {
            adapter.getData().clear();
            adapter.addData(list);
        } else {
            adapter.addData(list);
        }

    }


    public void finishRefresh() {
        if (fragment == null) {
            return;
        }
        // Ends the fragment's loading indicator and both the refresh and load-more animations; it
        // is called on both the success and the error path.
        fragment.hideLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    public void refresh() {
        if (fragment == null) {
            return;
        }
        page = 0;
        // Loads page 1 without showing the fragment's loading indicator.
        page++;
        loadGoods(page);
    }


    //获取数据
    public void reloadWithLoading() {
        if (fragment == null) {
            return;
        }
        page = 0;
        page = 1;
        // Shows the loading indicator before requesting page 1, and finishRefresh hides it when
        // the response arrives.
        fragment.showLoading();
        loadGoods(page);
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setGoodsWords(GoodsWords goodsWords) {
        this.goodsWords = goodsWords;
    }

    public void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        this.refreshLayout = smartRefreshLayout;
        // Load-more only works once this setter has been called, because the listener is
        // registered here.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadGoods(page + 1);
            }
        });
    }

    public GoodsListAdapter getAdapter() {
        return adapter;
    }

    public int getPage() {
        return page;
    }
}
