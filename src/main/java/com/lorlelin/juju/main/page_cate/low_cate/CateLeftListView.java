/*
 * Shows a category list handed in by the caller, in one list with no network fetch of its own.
 * setNotfData stores the list, marks its first entry checked and calls reload. loadPage then
 * passes that stored list to setPageData as page 0 of 0. Tapping the empty view calls refresh.
 * Rows are bound by a CateLeftAdapter that starts with an empty list.
 */
package com.lorlelin.juju.main.page_cate.low_cate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.CateBean;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import q6.CateLeftAdapter;

public class CateLeftListView extends BaseLitsViewGroup {

    public CateLeftListView(Context context) {
        super(context);
    }

    public CateLeftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CateLeftListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The caller's list object itself, not a copy, so setting isCheck below also changes the
     * caller's first CateBean.
     */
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
    protected void loadPage(int pageNo) {
        // Paging does not apply here: whatever pageNo is, the whole stored list is shown as one
        // page, and it stays null until setNotfData has run.
        setPageData(cateList, 0, 0);
    }


    public void setNotfData(List<CateBean> cateList) {
        this.cateList = cateList;
        // the first category starts out selected
        if (!ListUtils.isEmpty(this.cateList)) {
            this.cateList.get(0).isCheck = true;
        }
        reload();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CateLeftAdapter(new ArrayList<>());
    }

}
