/*
 * A refreshable, paged goods list for one custom-area request described by a PostDiy. Nothing
 * loads until init supplies the PostDiy and the pager adapter. On each successful page, page 1's
 * whole content goes to the pager adapter, list rows are fed in only when the content type is 0,
 * and the type is then passed to the pager adapter. Errors mark the list empty and load an empty
 * page.
 */
package com.lorlelin.juju.main.page_home.diy_room.view;

import android.content.Context;
import android.util.AttributeSet;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.PostDiy;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.base.XPageList;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.ToastUtil;

import java.util.ArrayList;

import callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import diypage.HomeFragmentPagerAdapter;

import adapter.GoodsListAdapter;

import app.request.ApiRequests;

public class DiyListView extends BaseLitsViewGroup {
    private PostDiy diyData; // 自定义数据
    /**
     * Set by init and used in loadPage; a success reply before init would dereference null here.
     */
    private HomeFragmentPagerAdapter adapter;

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isShowEmptyView() {
        // Returns false, so this list opts out of the base class's empty view.
        return false;
    }

    // 构造函数
    public DiyListView(Context context) {
        super(context);
    }

    @Override
    protected int getFooterColor() {
        // Footer, header and divider all use the transparent color.
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getHeaderColor() {
        return getContext().getColor(R.color.transparent);
    }
    @Override
    protected int getDividerColor() {
        return getContext().getColor(R.color.transparent);
    }
    // 初始化方法
    public void init(HomeFragmentPagerAdapter adapter, PostDiy diy) {
        this.adapter = adapter;
        this.diyData = diy;
        refresh();
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    protected void loadPage(int page) {
        if (diyData == null) {
            finishLoading();
            return;
        }
        ApiRequests.specialDistrictListRequest(page, diyData).submit(new ResponseCallback<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> data) {
                finishLoading();
                if (data.getCode() == 200) {
                    setIsEmpty(false);
                    // Only page 1 replaces the pager adapter's page data, so later pages do not
                    // overwrite it.
                    if (data.getContent().pageNumber == 1) {
                        adapter.setPageData(data.getContent());
                    }
                    // List rows are added only for type 0. For other types the page is not passed
                    // to onDataLoaded, yet setType still runs.
                    if (data.getContent().type == 0) {
                        onDataLoaded(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                    }
                    adapter.setType(data.getContent().type);
                } else {
                    // A non-200 reply clears the list with an empty page (page numbers 0 and 0),
                    // marks it empty and shows the server message.
                    setIsEmpty(true);
                    onDataLoaded(new ArrayList<>(), 0, 0);
                    ToastUtil.show(data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                // Same clearing as a server error, but with no toast.
                setIsEmpty(true);
                onDataLoaded(new ArrayList<>(), 0, 0);
                finishLoading();
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new GoodsListAdapter(new ArrayList<>());
    }

    public DiyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
