/*
 * Lists activities page by page and opens the detail screen for the one whose go button is tapped.
 * initView finds the list and starts the first load. initListener attaches the click handler to
 * the list's adapter, so it needs the view lookup done first.
 */
package com.lorlelin.juju.main.page_home.full_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.home_bean.FullListBean;
import com.lorlelin.juju.main.page_home.full_list.view.FullListView;

public class FullListActivity extends BaseXActivity {



    public static void start(Context context) {
        Intent intent = new Intent(context, FullListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setImmersive(true);
        setTitleText("满赠活动");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_list;
    }

    @Override
    protected void initListener() {
        super.initListener();
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.re_fl_go) {
                    // The bean at the tapped position is passed whole to FullDelActivity, which
                    // shows it and loads its goods by its id.
                    FullListBean bean = (FullListBean) listView.getAdapter().getData().get(position);
                    FullDelActivity.start(FullListActivity.this, bean);
                }
            }
        });
    }

    private FullListView listView;

    @Override
    protected void initView() {
        super.initView();
        listView = findViewById(R.id.full_list_view);
        // The first page is requested as soon as the view is found, without waiting for any data
        // step.
        listView.refresh();
    }
}
