/*
 * Shows a salesman statistics list that can be filtered by keyword and date range and sorted by
 * one of two columns. The activity owns one PostSearchBean that acts as the shared query. Search
 * panel events copy their fields into it, sort bar events set its sort fields, and after each
 * change the same object goes to the list view, which reloads from it. Because the list view keeps
 * that reference and writes the page number into it, every view works from one query state. Setup
 * depends on initData creating the bean and labels before initView and loadData use them.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.statistics_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.main_ywy.page_view.SortYwyView;
import com.lorlelin.juju.main_ywy.page_ywymy.statistics_ywy.view.StaSearchView;
import com.lorlelin.juju.main_ywy.page_ywymy.statistics_ywy.view.StatisticsListView;
import com.lorlelin.juju.tools.ViewChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务员统计
 */
public class StatisticsActivity extends BaseXActivity {

    private StaSearchView searchView;
    private SortYwyView sortView;
    private StatisticsListView listView;
    private PostSearchBean searchBean;

    /**
     * These are the labels the sort bar shows, and the sort listener switches on these exact
     * strings, so a renamed label with no matching case changes no sort field when tapped.
     */
    private List<String> sortItems;

    public static void start(Context context) {
        Intent starter = new Intent(context, StatisticsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setTitleText("业务员统计");
        searchBean = new PostSearchBean();

        sortItems = new ArrayList<>();
        sortItems.add("购买人数");
        sortItems.add("销售额");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first load uses the bean as initData created it, with no keyword, dates or sort yet.
        listView.setSearchBean(searchBean);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //搜索
        searchView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int type, Object... o) {
                // The search panel sends a fresh bean each time, but only its keyword and dates
                // are copied into the existing one. Any sort field and order chosen earlier
                // therefore survive a new search.
                PostSearchBean bean=(PostSearchBean) o[0];
                searchBean.edt_string=bean.edt_string;
                searchBean.start_time=bean.start_time;
                searchBean.end_time=bean.end_time;
                listView.setSearchBean(searchBean);
            }
        });

        //排序
        sortView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int type, Object... o) {
                // o[0] is the tapped label and o[2] its direction state. A state of 2 maps to desc
                // and 1 to asc; any other value keeps the previous sortOrder while sortField still
                // switches. For example, tapping the second label with state 2 sends sortField "3"
                // and sortOrder "desc".
                String text=(String) o[0];
                int indexBg=(int) o[2];
                switch (text){
                    case "购买人数":
                        searchBean.sortField="1";
                        if(indexBg==2){
                            searchBean.sortOrder="desc";
                        }
                        if(indexBg==1){
                            searchBean.sortOrder="asc";
                        }
                        break;

                    case "销售额":
                        searchBean.sortField="3";
                        if(indexBg==2){
                            searchBean.sortOrder="desc";
                        }
                        if(indexBg==1){
                            searchBean.sortOrder="asc";
                        }
                        break;


                }

                // The list reloads even when the text matched no case and nothing changed.
                listView.setSearchBean(searchBean);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        searchView = findViewById(R.id.sta_search_view);
        sortView = findViewById(R.id.ywy_sort_view);
        listView = findViewById(R.id.sta_list_view);

        // This uses the list built in initData and would pass null if initView ran first.
        sortView.setData(sortItems);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistics;
    }

}
