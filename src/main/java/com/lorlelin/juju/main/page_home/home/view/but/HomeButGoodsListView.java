/*
 * A view-group version of the tabbed goods grid that fetches nothing itself. A tab tap marks one
 * title, stores its type and reports it to the listener as event 100; the host loads data, calls
 * setPage and then setGoodsList. setGoodsList replaces or appends rows depending on the page
 * stored last. Child taps on goods rows open the detail screen or the add-to-cart popup, reading
 * rows from the same list that setGoodsList fills.
 */
package com.lorlelin.juju.main.page_home.home.view.but;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.bean.home_bean.HomeButListBase;
import com.lorlelin.juju.bean.home_bean.HomeButTitleInfo;
import com.lorlelin.juju.main.page_home.goods_list.GoodsAddPop;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Tab row of titles over a two-column goods grid. This class records page and type and fires
 * event 100 with the tapped title; the host answers with setGoodsList.
 */
public class HomeButGoodsListView extends BaseXViewGroup {

    private HomeButGoodsAdapter goodsAdapter;

    /**
     * The list handed to the adapter in initData; setGoodsList edits it in place and then notifies
     * the adapter.
     */
    private List<HomeButListBase> goodsList;
    private HomeButTitleAdapter titleAdapter;
    private List<HomeButTitleInfo> titleList;
    /**
     * Set only by setPage, so setGoodsList uses whatever page the host stored last.
     */
    private int page = 0;
    private RecyclerView goodsRecycler;
    private RecyclerView titleRecycler;
    /**
     * Holds the type of the marked tab; it starts at 1 to match the first tab being marked.
     */
    private int type = 1;

    public HomeButGoodsListView(Context context) {
        super(context);
    }

    public HomeButGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeButGoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_tjbut;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        goodsList = new ArrayList<>();
        goodsAdapter = new HomeButGoodsAdapter(goodsList);
        titleList = new ArrayList<>();
        titleList.add(new HomeButTitleInfo("热销商品",1));
        titleList.add(new HomeButTitleInfo("猜您喜欢",2));
        titleList.add(new HomeButTitleInfo("常购清单",3));
        titleList.get(0).isChack = true;
        titleAdapter = new HomeButTitleAdapter(titleList);
        type = 1;
    }

    @Override
    public void initView() {
        super.initView();
        goodsRecycler = findViewById(R.id.tjbut_re);
        goodsRecycler.setAdapter(goodsAdapter);
        goodsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is off so an outer scrolling parent handles the grid's scroll.
        goodsRecycler.setNestedScrollingEnabled(false);

        titleRecycler = findViewById(R.id.tjbut_title_re);
        titleRecycler.setAdapter(titleAdapter);
        titleRecycler.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        titleRecycler.setNestedScrollingEnabled(false);
    }

    public int getPage() {
        return page;
    }
    public int getType() {
        return type;
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped title, so the title adapter highlights a single tab.
                for (int i = 0; i < titleList.size(); i++) {
                    titleList.get(i).isChack = i == position;
                }
                HomeButTitleInfo titleInfo = titleList.get(position);
                titleInfo.isChack = true;
                // type is updated before the event fires, so the host can read getType() inside
                // onViewChange.
                type = titleInfo.type;

                // The page is not reset here; the host must call setPage(1) before setGoodsList,
                // or the new type's rows are appended to the old ones.
                getListener().onViewChange(100,titleInfo);
                titleAdapter.notifyDataSetChanged();
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();

                if (id == R.id.home_but_lyout) {
                    // An id of 0 is taken to mean no real product, so only a toast is shown.
                    Goods goods = goodsList.get(position).goodsList;
                    if (goods.getId() == 0) {
                        ToastUtil.show("未查询到商品信息");
                        return;
                    }
                    GoodsDetailActivity.start(getContext(), goods.getId());
                }else if (id == R.id.home_but_add){
                    Goods goods = goodsList.get(position).goodsList;
                    if (goods.getQuantity() > 0) {
                        GoodsAddPop cartPop = new GoodsAddPop(getContext(), GoodsAddPop.buildPopBean(goods));
                        cartPop.showPopupWindow();
                    }else {
                        ToastUtil.show("暂无库存");
                    }
                }
            }
        });
    }

    /**
     * The page that the next setGoodsList shows.
     */
    public void setPage(int page) {

        this.page = page;
    }

    /** Page 1 (or less) replaces the grid's goods, a later page is appended. */
    public void setGoodsList(List<HomeButListBase> list) {
        // For example, after setPage(1) the list is cleared and refilled, and after setPage(2) the
        // new rows follow the existing ones.
        if (page <= 1) {
            goodsList.clear();
        }
        goodsList.addAll(list);
        goodsAdapter.notifyDataSetChanged();
    }
}
