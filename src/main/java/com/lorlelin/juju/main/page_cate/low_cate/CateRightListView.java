/*
 * Shows a category list handed in by the caller as a three-column grid, with no network fetch of
 * its own. setCateData stores the list and calls reload, and loadPage passes the stored list to
 * setPageData as page 0 of 0. Unlike the left list, it marks no entry checked. Tapping the empty
 * view calls refresh, and a CateRightAdapter that starts empty binds the cells.
 */
package com.lorlelin.juju.main.page_cate.low_cate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.CateBean;
import com.lorlelin.juju.tools.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import q6.CateRightAdapter;

public class CateRightListView extends BaseLitsViewGroup {

    public CateRightListView(Context context) {
        super(context);
    }

    public CateRightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CateRightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private List<CateBean> cateList;

    private View getEmpView() {
        View view = View.inflate(getContext(), R.layout.xnull_empty_view, null);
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
        return getEmpView();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three cells per row, so seven categories fill two full rows and one cell of a third.
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    protected void loadPage(int pageNo) {
        // The page number is ignored, and the whole list is shown as one page.
        setPageData(cateList, 0, 0);
    }

    public void setCateData(List<CateBean> cateList) {
        this.cateList = cateList;
        reload();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CateRightAdapter(new ArrayList<>());
    }


}
