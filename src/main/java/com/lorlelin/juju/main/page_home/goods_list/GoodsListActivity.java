/*
 * Shows a goods list driven by a GoodsWords query that arrives as JSON in the launching Intent and
 * is parsed in initData. That single words object is shared state: the sort header (onViewChange),
 * the search screen result (onActivityResult) and the right-hand filter drawer each edit it in
 * place and then pass it to listView.setData to reload. loadData sends the first query, binds the
 * outer refresh layout and banner container to the list, and requests an advertising poster for
 * the banner. The FilterListener callbacks forward straight to filterPanel, so they rely on
 * initView having created it.
 */
package com.lorlelin.juju.main.page_home.goods_list;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSON;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.common.NewCateBean;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.bean.home_bean.GoodsTopBean;
import com.lorlelin.juju.bean.home_bean.HomeBanner;
import com.lorlelin.juju.main.page_home.goods_list.view.GoodsBannerView;
import com.lorlelin.juju.main.page_home.goods_list.view.GoodsListView;
import com.lorlelin.juju.main.page_home.goods_list.view.GoodsTopView;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.module.hunt.HuntActivity;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ViewChangeListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import a7.FilterFragment;

import f7.FilterListener;

import net.rentarex.HttpClient;

import callback.HttpCallback;
import http.IdJoiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dialog.MoreMenuDialog;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

import menu.MoreMenuHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class GoodsListActivity extends BaseXActivity implements FilterListener, ViewChangeListener {
    private SmartRefreshLayout refreshLayout;
    private DrawerLayout drawerLayout;
    private FilterFragment filterPanel;
    private LinearLayout bannerContainer;
    private GoodsTopView topView;
    private GoodsListView listView;
    private GoodsBannerView bannerView;
    /**
     * Current query; every reload passes this same instance, so sort, search and filter changes
     * accumulate on it rather than replacing it.
     */
    private GoodsWords words;
    private MoreMenuHelper moreMenuHelper;
    /**
     * Created on the first tap of the more button and reused afterwards.
     */
    private MoreMenuDialog morePopup;

    /**
     * Builds the toolbar's right-hand buttons; the hunt button starts the search screen with
     * request code 122, which onActivityResult matches.
     */
    private View buildRightTopView() {
        View view = View.inflate(this, R.layout.view_goods_right_top, null);
        ImageView more = view.findViewById(R.id.iv_btn_more);
        ImageView hunt = view.findViewById(R.id.iv_btn_hunt);

        // Kept in a field so onDestroy can release it.
        moreMenuHelper = new MoreMenuHelper(this, more);

        more.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                if (morePopup == null) {
                    morePopup = new MoreMenuDialog(GoodsListActivity.this);
                }
                morePopup.show();
            }
        });
        hunt.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                HuntActivity.startForResult(GoodsListActivity.this, 122);
            }
        });
        return view;
    }

    /**
     * Clears the container before adding so it holds only bannerView, and reuses the same
     * bannerView instance on repeated calls.
     */
    private void addBannerView() {
        if (bannerView == null) {
            bannerView = new GoodsBannerView(this);
        }
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerView);
    }

    public static void launch(Context context, String name, GoodsWords words) {
        Intent it = new Intent(context, GoodsListActivity.class);
        // A null name becomes an empty title instead of a missing extra.
        it.putExtra("title", name == null ? "" : name);
        // words travels as a JSON string, and initParams parses it back with IdJoiner.fromJson.
        String wordsJson = JSON.toJSON(words).toString();
        it.putExtra("words", wordsJson);
        context.startActivity(it);
    }

    public void loadAdvertising() {

        // Which of the two refresh layouts gets setEnableRefresh(true) depends on columnType. A
        // columnType of 0 or below shows topView and enables it on the list's own refresh layout.
        if (words.columnType < 1) {
            topView.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(false);
            listView.getRefresh().setEnableRefresh(true);
        } else {
            topView.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(true);
            listView.getRefresh().setEnableRefresh(false);
        }

        // columnType is sent as page_name. Only content.specialPoster is used, wrapped as a
        // one-item list for bannerView; a null content or poster leaves the banner unchanged.
        Map<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("page_name", words.columnType);
        paramsMap.put("client_type", "1");
        HttpClient.postJsonWithParams(paramsMap, "https://shop.example/api/promotion/ad/index", new HttpCallback<HttpRoot<GoodsTopBean>>(this){
            @Override
            public void onSuccess(HttpResponse<HttpRoot<GoodsTopBean>> httpResponse) {
                GoodsTopBean bean = httpResponse.body().content;
                if (bean == null) {
                    return;
                }
                if (bean.specialPoster != null) {
                    List<HomeBanner> banners = new ArrayList<>();
                    banners.add(httpResponse.body().content.specialPoster);
                    bannerView.setAdvDatas(banners);
                }

            }
        });
    }

    /**
     * Only type 101 is handled: value[0] picks the tab and value[1] the direction. For tabs 0 to
     * 2, value[1] == 2 gives sortOrder 0 and anything else gives 1; for example, tab 2 with
     * value[1] = 2 sets sortType 3 and sortOrder 0.
     */
    @Override
    public void onViewChange(int type, Object... value) {
        if (type == 101) {
            // value must hold an Integer at index 0, and also at index 1 for tabs 0 to 2, or the
            // casts and indexing throw.
            int sortType = (int) value[0];
            switch (sortType) {
                //综合
                case 0: {
                    words.sortType = 2;
                    words.sortOrder = (int) value[1] == 2 ? 0 : 1;
                    listView.setData(words);
                    break;
                }
                //销量
                case 1: {
                    words.sortType = 1;
                    words.sortOrder = (int) value[1] == 2 ? 0 : 1;
                    listView.setData(words);
                    break;
                }
                //价格
                case 2: {
                    words.sortType = 3;
                    words.sortOrder = (int) value[1] == 2 ? 0 : 1;
                    listView.setData(words);
                    break;
                }
                //新品
                case 3: {
                    words.sortType = 6;
                    // Tab 3 ignores value[1] and always uses sortOrder 1.
                    words.sortOrder = 1;
                    listView.setData(words);
                    break;
                }
                //筛选
                case 4: {
                    // No reload happens here; onDrawerClosed reloads if the filter changed words.
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        }
    }

    @Override
    public GoodsWords  getWords(){
        return this.words;
    }

    /**
     * Search fields are copied only for request 122 with result 56 and non-null data, but the list
     * reloads after every result, whatever its request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 122 && resultCode == 56) {
            if (data != null){
                // getStringExtra returns null when the extra is absent, so keyWords can become
                // null.
                words.searchType = data.getIntExtra("searchType",0);
                words.keyWords = data.getStringExtra("keyWords");
            }
        }
        listView.setData(words);
    }

    /**
     * Back is handled in order: the filter panel's own back handling, then closing an open drawer,
     * then finishing.
     */
    @Override
    public void onBackPressed() {
        if (filterPanel != null && filterPanel.handleBack()) {
            return;
        }

        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when buildRightTopView never ran.
        if (moreMenuHelper != null) {
            moreMenuHelper.release();
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The toolbar buttons are installed before the Intent is read, so they exist even when
        // parsing fails.
        setToolbarRightView(buildRightTopView());
        Intent it = getIntent();
        if (it != null) {
            String title = it.getStringExtra("title");
            String wjson = it.getStringExtra("words");
            setTitleText(title);
            try {
                // A missing "words" extra or a null parse result falls back to a default
                // GoodsWords.
                words = IdJoiner.fromJson(wjson, GoodsWords.class);
                if (words == null)
                    words = new GoodsWords();
            } catch (Exception e) {
                Toast.makeText(this, "参数错误,请重新进入", Toast.LENGTH_SHORT).show();
                finish();
                // After finish() the query is still set to a default, so saveInitValue and any
                // later callbacks never see a null words.
                words = new GoodsWords();
            }
        } else {
            words = new GoodsWords();
        }

        words.saveInitValue();

        PermissionUtils.requestPermissions(this);
    }

    @Override
    public void applyFilter(boolean deny, boolean doRequest) {
        filterPanel.setState(deny, doRequest);
    }

    @Override
    protected void loadData() {
        super.loadData();
        listView.setData(words);
        listView.bindRefreshViews(refreshLayout, bannerContainer);
        loadAdvertising();
    }

    @Override
    public void clearFilter() {
        filterPanel.clearAll();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pulling the outer layout reloads through the list view, not through loadAdvertising.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                listView.refreshData();
            }
        });
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, and the cast assumes the adapter
                // holds Goods items.
                Goods data = (Goods) listView.getAdapter().getData().get(position);
                int viewId = view.getId();
                if (viewId == R.id.regm_add) {
                    new GoodsAddPop(GoodsListActivity.this, GoodsAddPop.buildPopBean(data)).show();
                } else if (viewId == R.id.regm_lyout) {
                    // An id of 0 counts as missing goods: it shows a toast instead of opening the
                    // detail page.
                    if (data.getId() == 0) {
                        ToastUtil.show("未查询到商品信息");
                    } else {
                        GoodsDetailActivity.start(GoodsListActivity.this, data.getId());
                    }
                }
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                //drawerview移动时调用
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            // Resets the panel's state and category each time. It reloads only when
            // words.toString() differs from getOldString(), so closing the drawer without changes
            // sends no new query.
            @Override
            public void onDrawerClosed(View drawerView) {
                filterPanel.setState(false, false);
                filterPanel.setCategory(false, null, false);
                if (words == null) return;
                if (!words.toString().equals(words.getOldString())) {
                    listView.setData(words);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                //状态改变时调用
            }
        });
    }

    @Override
    public void closeFilter() {
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    protected void initView() {
        bannerContainer = findViewById(R.id.goods_lyout_view);
        refreshLayout = findViewById(R.id.goods_refresh);
        // Both pull gestures start disabled; loadAdvertising later enables pull-to-refresh on
        // exactly one of the two layouts.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        topView = findViewById(R.id.goods_top_view);
        listView = findViewById(R.id.goods_list_view);

        drawerLayout = findViewById(R.id.drawerlayout);
        // filterPanel is assigned before the transaction commits, and commit() is asynchronous, so
        // the field exists before the fragment is attached.
        filterPanel = FilterFragment.newInstance();
        addBannerView();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_srceen, filterPanel).commit();
    }

    @Override
    public void applyCategory(boolean apply, NewCateBean root1, boolean search) {
        filterPanel.setCategory(apply, root1, search);
    }

    @Override
    public void refreshFilter() {
        filterPanel.reset();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }
}
