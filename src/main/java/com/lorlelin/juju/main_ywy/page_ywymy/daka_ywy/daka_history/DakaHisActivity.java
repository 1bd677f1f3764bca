/*
 * Shows the sign-in history screen: a search view on top and a paged list below, linked through
 * one PostSearchBean. initData creates an empty bean and loadData hands it to the list for the
 * first load. Each change the search view reports replaces the bean and reloads the list.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.daka_ywy.daka_history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.main_ywy.page_ywymy.daka_ywy.daka_client.DakaUserSearchView;
import com.lorlelin.juju.tools.ViewChangeListener;

public class DakaHisActivity extends BaseXActivity {

    /**
     * Opens the screen from any Context with no extras; nothing is read from the intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DakaHisActivity.class);
        context.startActivity(starter);
    }

    private DakaUserSearchView searchView;
    private DakaHisListView listView;

    private PostSearchBean searchBean;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("签到记录");
        searchBean = new PostSearchBean();
    }

    @Override
    protected void loadData() {
        super.loadData();
        listView.setSearch(searchBean);
    }

    @Override
    protected void initListener() {
        super.initListener();
        searchView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int action, Object... objs) {
                // The search view's first argument becomes the new criteria object; any other type
                // there would throw ClassCastException.
                searchBean= (PostSearchBean) objs[0];
                listView.setSearch(searchBean);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        searchView=findViewById(R.id.his_search_view);
        listView=findViewById(R.id.his_list_view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daka_his;
    }

}
