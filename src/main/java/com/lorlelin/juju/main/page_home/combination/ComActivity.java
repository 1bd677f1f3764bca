/*
 * Shows a list of combo bundles that can be refreshed and paged, and opens a quantity popup when a
 * row's add control is tapped. The list view loads its own data. This activity only sets the title
 * and back button, then routes child clicks on the adapter to a ComAddPop built from the tapped
 * row's ComBean.
 */
package com.lorlelin.juju.main.page_home.combination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.home_bean.ComBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ComActivity extends BaseXActivity {
    private ComListView listView;

    public static void start(Context context) {
        Intent intent = new Intent(context, ComActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setShowBack(true);
        setTitle("组合购");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_com;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be assigned here, before initListener runs, because initListener reads
        // listView.getAdapter() and would throw NullPointerException on a null view.
        listView = findViewById(R.id.con_list_view);
        listView.refresh();
    }

    @Override
    protected void initListener() {
        super.initListener();
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add control inside a row reacts; taps on other child views are ignored.
                if (view.getId() == R.id.re_com_add) {
                    ComBean comBean = (ComBean) listView.getAdapter().getData().get(position);
                    // The popup gets the adapter's own ComBean object, so quantity changes made in
                    // the popup stay on that list row.
                    new ComAddPop(ComActivity.this, comBean).show();
                }
            }
        });
    }
}
