/*
 * Shows a caller-supplied list of accounts as a single page, with pull-to-refresh turned off.
 * setData stores the list and calls reload. loadPage does no fetching of its own and passes the
 * last stored list to setPageData.
 */
package com.lorlelin.juju.main.page_min.switch_user;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.min_bean.AccountItem;

import java.util.ArrayList;
import java.util.List;

import l8.AccountAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SwithListView extends BaseLitsViewGroup {

    /**
     * Holds the list last given to setData and stays null until then.
     */
    public List<AccountItem> items;

    public SwithListView(Context context) {
        super(context);
    }

    public SwithListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwithListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }


    @Override
    protected void loadPage(int page) {
        // Every page request returns the same stored list, whatever page number is asked for.
        setPageData(items, 0, 0);
    }

    public void setData(List<AccountItem> items) {
        this.items = items;
        reload();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts with an empty list, so no rows appear before setData is called.
        return new AccountAdapter(new ArrayList<AccountItem>());
    }
}
