/*
 * Popup that shows a list of strings and marks one of them as selected. setData gets the list and
 * an optional current choice before the views are built. initView sets up the RecyclerView,
 * initData wraps the list in an adapter, and initListener attaches clicks to that adapter, so
 * initData has to run before initListener. Picking a row or tapping clear closes the popup and
 * reports back through the result listener.
 */
package com.lorlelin.juju.module.order.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import orderui.SelectListAdapter;

public class ButListPop extends BaseXPopup {
    private RecyclerView recyclerView;
    private TextView clearButton;
    private List<String> items;
    private SelectListAdapter adapter;
    private String selected = "";


    /**
     * The constant 1 goes to the base popup together with the raw arguments, which come back later
     * through setData.
     */
    public ButListPop(Context p0, Object... s) {
        super(p0, 1, s);
    }

    @Override
    public void setData(Object... params) {
        super.setData(params);
        // params[0] must be a List<String>. initData swaps a null or empty list for an empty one,
        // so the adapter never gets null.
        items = (List<String>) params[0];
        // A selection is taken only when there are exactly two params. For example, (list, "B")
        // marks "B", while (list) or three params leave the selection "".
        if (PermissionUtils.getLength(params) == 2) {//选择长度为2，第二个参数为选中值时
            selected = (String) params[1];
        } else {
            selected = "";//默认为空
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (ListUtils.isEmpty(items))
            items = new ArrayList<>();
        adapter = new SelectListAdapter(items);
        adapter.setSelected(selected);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped string and redraws every row. It then reports code 12122 with
                // the string and its index, and closes.
                ButListPop.this.adapter.setSelected(items.get(position));
                ButListPop.this.adapter.notifyDataSetChanged();
                getResultListener().onViewChange(12122,items.get(position),position);
                dismissPop();//关闭自己
            }
        });

        clearButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Clear closes first and then reports code 12123 with no payload. The stored
                // selection is left as it was.
                dismissPop();
                getResultListener().onViewChange(12123);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (RecyclerView) findView(R.id.hc_re);
        clearButton = (TextView) findView(R.id.hc_clear);
        recyclerView.setLayoutManager(new LinearLayoutManager(getPopupContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_hcenter_but;
    }


}
