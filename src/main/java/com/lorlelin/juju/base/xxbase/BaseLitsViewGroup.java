package com.lorlelin.juju.base.xxbase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorlelin.juju.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Base of the paged lists: a RecyclerView over the adapter of createAdapter() in a pull-to-refresh
 * layout, with an empty view.
 * <p>
 * Pages count from 1. refresh() (also called by the pull-down) asks loadPage(1); the pull-up asks
 * loadPage(current page + 1). The subclass requests the page and hands the answer to
 * setPageData(list, page, lastPage): page 1 replaces the rows, later pages append them, and when page
 * reaches lastPage the footer says there is no more. finishLoading() ends the refresh and load-more
 * indicators; setIsEmpty(true) shows the empty view instead of the list.
 * <p>
 * The constructor builds the list and calls createAdapter() (inside the super constructor, before
 * the subclass's field initializers); it loads nothing by itself. Hooks: isRefreshEnabled(),
 * isLoadMoreEnabled(), isPagingEnabled() (load the next page on reaching the end), isPullEnabled()
 * (over-scroll drag), isShowEmptyView(), createLayoutManager(), createEmptyView() and the colours.
 */
public abstract class BaseLitsViewGroup extends BaseXViewGroup {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FrameLayout emptyLayout;
    private ClassicsFooter footer;
    private BaseQuickAdapter adapter;
    private int page = 1;
    private boolean noMore;

    public BaseLitsViewGroup(Context context) {
        super(context);
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.base_list_view;
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = findViewById(R.id.base_list_refresh);
        recyclerView = findViewById(R.id.base_list_recycler);
        emptyLayout = findViewById(R.id.base_list_empty);
        ClassicsHeader header = new ClassicsHeader(getContext());
        header.setPrimaryColors(getHeaderColor(), getNormalTextColor());
        footer = new ClassicsFooter(getContext());
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(footer);
        footerColors(getNormalBgColor(), getNormalTextColor());
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setEnableAutoLoadMore(isPagingEnabled());
        refreshLayout.setEnableOverScrollDrag(isPullEnabled());
        recyclerView.setBackgroundColor(getBackgroundColor());
        recyclerView.setLayoutManager(createLayoutManager());
        if (getDividerColor() != Color.TRANSPARENT) {
            recyclerView.addItemDecoration(new Divider(getDividerColor()));
        }
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        emptyLayout.setBackgroundColor(getEmptyBackgroundColor());
        View empty = createEmptyView();
        if (empty != null) {
            emptyLayout.addView(empty);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(layout -> refresh());
        refreshLayout.setOnLoadMoreListener(layout -> {
            footerColors(getSelectedBgColor(), getSelectedTextColor());
            loadPage(page + 1);
        });
    }

    protected abstract BaseQuickAdapter createAdapter();

    /** Requests one page; the answer goes to setPageData, and finishLoading() ends the request. */
    protected abstract void loadPage(int page);

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /** True loads the next page as soon as the list reaches its end, without a pull. */
    protected boolean isPagingEnabled() {
        return false;
    }

    /** True lets the list be dragged past its ends even where refresh or load-more is off. */
    protected boolean isPullEnabled() {
        return false;
    }

    protected boolean isShowEmptyView() {
        return true;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /** The view shown when the list is empty: "暂无数据" by default. */
    protected View createEmptyView() {
        TextView text = new TextView(getContext());
        text.setText(R.string.base_empty);
        text.setTextColor(getNormalTextColor());
        text.setGravity(Gravity.CENTER);
        return text;
    }

    protected int getBackgroundColor() {
        return Color.TRANSPARENT;
    }

    protected int getEmptyBackgroundColor() {
        return Color.TRANSPARENT;
    }

    /** Background of the pull-down header. */
    protected int getHeaderColor() {
        return Color.TRANSPARENT;
    }

    /** Background of the load-more footer. */
    protected int getFooterColor() {
        return Color.TRANSPARENT;
    }

    /** Line between rows; transparent draws none. */
    protected int getDividerColor() {
        return Color.TRANSPARENT;
    }

    /** Footer background while more pages can load. */
    protected int getNormalBgColor() {
        return getFooterColor();
    }

    /** Text of the header, the footer and the empty view. */
    protected int getNormalTextColor() {
        return getContext().getColor(R.color.base_list_text);
    }

    /** Footer background while a page is loading. */
    protected int getSelectedBgColor() {
        return getNormalBgColor();
    }

    /** Footer text while a page is loading. */
    protected int getSelectedTextColor() {
        return getNormalTextColor();
    }

    /** Footer background once the last page is in. */
    protected int getDisabledBgColor() {
        return getNormalBgColor();
    }

    private void footerColors(int background, int text) {
        footer.setPrimaryColors(background);
        footer.setAccentColor(text);
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public SmartRefreshLayout getRefresh() {
        return refreshLayout;
    }

    /** Loads page 1 again. */
    public void refresh() {
        startRefresh();
    }

    public void reload() {
        refresh();
    }

    public void refreshData() {
        refresh();
    }

    public void autoRefresh() {
        refresh();
    }

    public void startLoad() {
        refresh();
    }

    /** What refresh() does; subclasses that override refresh() call this. */
    public void startRefresh() {
        page = 1;
        noMore = false;
        refreshLayout.resetNoMoreData();
        loadPage(1);
    }

    /** Shows the refresh indicator while a request runs; finishLoading() ends it. */
    public void startLoading() {
        refreshLayout.autoRefreshAnimationOnly();
    }

    /**
     * Shows one page: page 1 (or less) replaces the rows, a later page appends them. With page at or
     * past lastPage the footer tells there is no more.
     */
    public void setPageData(List list, int page, int lastPage) {
        this.page = Math.max(page, 1);
        if (page <= 1) {
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        noMore = page >= lastPage;
        finishLoading();
    }

    public void onDataLoaded(List list, int page, int lastPage) {
        setPageData(list, page, lastPage);
    }

    public void setListData(List list, int page, int lastPage) {
        setPageData(list, page, lastPage);
    }

    public void showList(List list, int page, int lastPage) {
        setPageData(list, page, lastPage);
    }

    public void appendGoods(List list, int page, int lastPage) {
        setPageData(list, page, lastPage);
    }

    /** Ends the refresh and load-more indicators. */
    public void finishLoading() {
        refreshLayout.finishRefresh();
        if (noMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            footerColors(getDisabledBgColor(), getNormalTextColor());
        } else {
            refreshLayout.finishLoadMore();
            footerColors(getNormalBgColor(), getNormalTextColor());
        }
    }

    public void finishLoad() {
        finishLoading();
    }

    public void finishRefresh() {
        finishLoading();
    }

    public void stopLoading() {
        finishLoading();
    }

    /** True shows the empty view (when isShowEmptyView()) in place of the list. */
    public void setIsEmpty(boolean empty) {
        boolean showEmpty = empty && isShowEmptyView();
        emptyLayout.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(showEmpty ? View.INVISIBLE : View.VISIBLE);
    }

    /** A one-pixel line under each row. */
    private static class Divider extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();

        Divider(int color) {
            paint.setColor(color);
        }

        @Override
        public void getItemOffsets(@NonNull android.graphics.Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.set(0, 0, 0, 1);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
            }
        }
    }
}
