/*
 * Horizontal tab strip with three order filters: all, paid and unpaid. initData builds the
 * CheckBean list and the adapter, marks the first tab, and reports its title with code 100.
 * initView then attaches that adapter with a CenterLayoutManager, so initData has to run before
 * initView. selectItem and setSmoothScrollToPosition let the host move the selection and scroll to
 * a tab.
 */
package com.lorlelin.juju.module.xianx_list.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.order_bean.CheckBean;
import com.lorlelin.juju.views.CenterLayoutManager;

import driverorder.DriverCheckAdapter;

import java.util.ArrayList;
import java.util.List;

public class XianxTopView extends BaseXViewGroup {

    private List<CheckBean> checkList;
    private DriverCheckAdapter adapter;
    private RecyclerView recyclerView;
    private CenterLayoutManager layoutManager;

    public XianxTopView(Context context) {
        super(context);
    }

    public XianxTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XianxTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_xianx_top;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        // Index order is fixed: 0 all orders, 1 paid, 2 unpaid. selectItem positions use these
        // indexes.
        checkList = new ArrayList<>();
        checkList.add(new CheckBean("全部订单"));
        checkList.add(new CheckBean("已付款"));
        checkList.add(new CheckBean("未付款"));
        checkList.get(0).isCheck = true;
        adapter = new DriverCheckAdapter(checkList);

        // Reports the default tab's title, so the host can load the matching list right away.
        getListener().onViewChange(100,checkList.get(0).check_title);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.xianx_top_re);
        // Uses the adapter built in initData; if initData has not run, this is null.
        recyclerView.setAdapter(adapter);
        layoutManager = new CenterLayoutManager(getContext(),RecyclerView.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * The getters return the live objects, so a caller's changes affect what the strip shows.
     */
    public DriverCheckAdapter getAdapter() {
        return adapter;
    }

    public List<CheckBean> getList() {
        return checkList;
    }

    public CenterLayoutManager getManager() {
        return layoutManager;
    }

    /**
     * pos must be in 0..2, otherwise get throws IndexOutOfBoundsException. For example,
     * selectItem(2) clears tabs 0 and 1, marks 2, and redraws every item.
     */
    public void selectItem(int pos){
        for (int i = 0; i < checkList.size(); i++) {
            checkList.get(i).isCheck = false;
        }
        checkList.get(pos).isCheck = true;
        adapter.notifyDataSetChanged();
    }

    public void setSmoothScrollToPosition(int pos){
        // A fresh RecyclerView.State is made for each call and passed to the centering layout
        // manager's smooth scroll.
        RecyclerView.State state = new RecyclerView.State();
        layoutManager.smoothScrollToPosition(recyclerView,state,pos);
    }
}
