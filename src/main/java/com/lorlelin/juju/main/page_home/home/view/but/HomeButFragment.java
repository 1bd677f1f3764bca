/*
 * Shows a two-column goods grid that loads one page at a time, with a row of three tabs that picks
 * which list the server sends and an optional banner header above the first page. newInstance
 * stores the banners in the arguments, and initView reads them back and builds both adapters.
 * findViews and setListeners use those adapters, so initView must run first. onVisible, a tab tap,
 * an empty-view tap and load-more all call loadFloorData, which shares pageIndex, lastPage and
 * selectedType with them and turns each response into banner and goods rows for
 * HomeButGoodsAdapter.
 */
package com.lorlelin.juju.main.page_home.home.view.but;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.bean.home_bean.HomeBanner;
import com.lorlelin.juju.bean.home_bean.HomeButListBase;
import com.lorlelin.juju.bean.home_bean.HomeButTitleInfo;
import com.lorlelin.juju.main.page_home.goods_list.GoodsAddPop;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.tools.DensityUtils;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import model.HttpResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeButFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private ClassicsFooter footer;
    private RecyclerView goodsRecycler;
    private RecyclerView titleRecycler;

    private HomeButTitleAdapter titleAdapter;
    private List<HomeButTitleInfo> titleList;

    private HomeButGoodsAdapter goodsAdapter;

    /**
     * Holds the page number the server last reported, or 0 before any load; each request asks for
     * pageIndex + 1.
     */
    private int pageIndex = 0;
    /**
     * The server's last page number, compared with pageIndex to turn load-more on or off.
     */
    private int lastPage = 0;
    /**
     * Sent as the "type" request parameter; it matches the type of whichever tab is marked.
     */
    private int selectedType = 0;
    /**
     * Stays null when the fragment has no arguments.
     */
    private List<HomeBanner> banners;

    private void hideEmptyView() {
        findView(R.id.but_empty).setVisibility(View.GONE);
    }

    private void hideLoadingView() {
        findView(R.id.but_loading).setVisibility(View.GONE);
    }

    /**
     * The cast to Serializable throws ClassCastException unless the list passed in is a
     * serializable implementation such as ArrayList.
     */
    public static HomeButFragment newInstance(List<HomeBanner> banners) {

        Bundle args = new Bundle();
        args.putSerializable("recommendPic", (Serializable) banners);
        HomeButFragment fragment = new HomeButFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showEmptyView() {
        findView(R.id.but_empty).setVisibility(View.VISIBLE);
        // The listener is set again each time the empty view appears; a tap retries from page 1
        // for the current type.
        findView(R.id.but_empty).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                pageIndex = 0;
                loadFloorData();
            }
        });
        hideLoadingView();
    }

    private void showLoadingView() {
        findView(R.id.but_loading).setVisibility(View.VISIBLE);
        hideEmptyView();
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        // A failed read or cast falls back to an empty list, so the banner header is left out.
        try {
            Bundle arguments = getArguments();
            if (arguments != null) {
                banners = (List<HomeBanner>) arguments.getSerializable("recommendPic");
            }
        } catch (Exception e) {
            banners = new ArrayList<>();
        }
        goodsAdapter = new HomeButGoodsAdapter(new ArrayList<>());
        titleList = new ArrayList<>();
        // Tab types 1, 2 and 3 are sent as the "type" parameter when that tab is selected.
        titleList.add(new HomeButTitleInfo("热销商品", 1));
        titleList.add(new HomeButTitleInfo("猜您喜欢", 2));
        titleList.add(new HomeButTitleInfo("常购清单", 3));
        // The first tab starts marked, matching selectedType = 1 below.
        titleList.get(0).isChack = true;
        titleAdapter = new HomeButTitleAdapter(titleList);
        selectedType = 1;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, the spinner shows and the list reloads from page
        // 1 of the current type.
        showLoadingView();
        pageIndex = 0;
        loadFloorData();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Leaves exactly one title marked, so the title adapter draws a single highlighted
                // tab.
                for (int i = 0; i < titleList.size(); i++) {
                    titleList.get(i).isChack = i == position;
                }
                HomeButTitleInfo titleInfo = titleList.get(position);
                titleInfo.isChack = true;
                // Switching type resets pageIndex to 0, so the request asks for page 1 of the new
                // type and the result goes through setNewData.
                selectedType = titleInfo.type;
                titleAdapter.notifyDataSetChanged();
                showLoadingView();
                pageIndex = 0;
                loadFloorData();
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Banner rows register R.id.home_but_img, which matches neither branch below, so
                // only goods rows act here.
                HomeButListBase listBase = (HomeButListBase) adapter.getData().get(position);

                int id = view.getId();

                if (id == R.id.home_but_lyout) {
                    Goods goods = listBase.goodsList;
                    // An id of 0 is taken to mean the row has no real product, so no detail screen
                    // opens.
                    if (goods.getId() == 0) {
                        ToastUtil.show("未查询到商品信息");
                        return;
                    }
                    GoodsDetailActivity.start(getContext(), goods.getId());
                }
                else if (id == R.id.home_but_add)
                {
                    Goods goods = listBase.goodsList;
                    // Only goods with stock open the add-to-cart popup; the rest get an
                    // out-of-stock toast.
                    if (goods.getQuantity() > 0) {
                        GoodsAddPop cartPop = new GoodsAddPop(getContext(), GoodsAddPop.buildPopBean(goods));
                        cartPop.showPopupWindow();
                    }else {
                        ToastUtil.show("暂无库存");
                    }
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // pageIndex is not reset here, so this asks for the page after the last one the
                // server returned.
                loadFloorData();
            }
        });
    }

    @Override
    protected void findViews() {
        super.findViews();
        refreshLayout = (SmartRefreshLayout) findView(R.id.but_refresh);
        footer = (ClassicsFooter) findView(R.id.home_refresh_but);
        titleRecycler = (RecyclerView) findView(R.id.tjbut_title_re);
        // Pull-to-refresh is off, so a reload only comes from onVisible, a tab tap or the empty
        // view; load-more fires only once the grid fills the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);

        goodsRecycler = (RecyclerView) findView(R.id.tjbut_re);
        goodsRecycler.setAdapter(goodsAdapter);
        goodsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // A full-screen minimum height keeps the layout tall while the grid is still short or
        // empty.
        goodsRecycler.setMinimumHeight(DensityUtils.getScreenHeight(getActivity()));

        titleRecycler = (RecyclerView) findView(R.id.tjbut_title_re);
        titleRecycler.setAdapter(titleAdapter);
        titleRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        titleRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_but;
    }

    /**
     * Builds the query from current state: with pageIndex 0 and selectedType 2 it asks for
     * pageNumber 1, type 2, pageSize 20, client_type 1.
     */
    public void loadFloorData() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("client_type", 1);
        paramMap.put("pageNumber", pageIndex + 1);
        paramMap.put("type", this.selectedType);
        paramMap.put("pageSize", 20);
        net.rentarex.HttpClient.getWithParams(paramMap, "https://www.mall.example/api/promotion/ad/intact/recommended_floor", new callback.HttpCallback<HttpRoot<XPageData<Goods>>>(getContext()) {
            @Override
            public void onFinish() {
                // Ends the footer's load-more state so it can fire again on the next scroll.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<XPageData<Goods>>> httpResponse) {
                try {
                    // A non-200 code shows the server's message and the empty view; pageIndex and
                    // lastPage are left as they were.
                    if (httpResponse.body().code != 200) {
                        ToastUtil.show(httpResponse.body().message);
                        showEmptyView();
                        return;
                    }

                    // An empty page shows the empty view without changing pageIndex or lastPage,
                    // even when earlier pages are already in the grid.
                    if (ListUtils.isEmpty(httpResponse.body().content.data)) {
                        showEmptyView();
                        return;
                    }
                    // Both values come from the server rather than being counted locally. Example:
                    // last_page 3 and current_page 3 make setEnableLoadMore(false).
                    lastPage = httpResponse.body().content.last_page;
                    pageIndex = httpResponse.body().content.current_page;
                    if (pageIndex >= lastPage) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    hideEmptyView();
                    hideLoadingView();
                    List<Goods> goodsList = httpResponse.body().content.data;
                    List<HomeButListBase> aList = new ArrayList<>();
                    // the banner header only goes in front of the first page
                    if (httpResponse.body().content.current_page <= 1) {
                        if (!ListUtils.isEmpty(banners)) {
                            HomeButListBase base = new HomeButListBase(1);
                            base.recommendPic = banners;
                            aList.add(base);
                        }
                    }
                    for (int i = 0; i < goodsList.size(); i++) {
                        // Each goods item becomes its own type-2 row, after the banner row if one
                        // was added.
                        HomeButListBase bean = new HomeButListBase(2);
                        bean.goodsList = goodsList.get(i);
                        aList.add(bean);
                    }
                    // Page 1 goes through setNewData and every later page through addData.
                    if (pageIndex <= 1) {
                        goodsAdapter.setNewData(aList);
                    } else {
                        goodsAdapter.addData(aList);
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a missing content object, ends
                    // in the empty view.
                    showEmptyView();
                }
            }
            @Override
            public void onError(HttpResponse<HttpRoot<XPageData<Goods>>> response) {
                super.onError(response);
                // A failed request also shows the empty view, whatever page was asked for.
                showEmptyView();
            }
        });
    }

    public void setFooter(ClassicsFooter footer) {
        this.footer = footer;
    }
}
