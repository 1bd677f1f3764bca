/*
 * Hosts the goods sales-statistics screen: a search bar, a sort bar and a paged list, all driven
 * through one shared PostSearchBean. initData builds the bean and the three sort labels. initView
 * finds the child views and hands the labels to the sort bar, and loadData runs the first query.
 * After that, each search or sort event edits fields of that same bean and calls listView.search
 * again. Keyword, date range and sort choice therefore combine across events instead of replacing
 * one another.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.xiaoliang_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.main_ywy.page_view.SortYwyView;
import com.lorlelin.juju.main_ywy.page_ywymy.xiaoliang_ywy.view.XliangLitsView;
import com.lorlelin.juju.main_ywy.page_ywymy.xiaoliang_ywy.view.XliangSearchView;
import com.lorlelin.juju.tools.ViewChangeListener;

import java.util.ArrayList;
import java.util.List;

public class XliangActivity extends BaseXActivity {
    private SortYwyView sortView;
    private XliangLitsView listView;
    private XliangSearchView searchView;
    /**
     * The single query object for the screen. It is passed by reference to the list view, which
     * also writes the requested page number into it.
     */
    private PostSearchBean searchBean;
    private List<String> sortNames;


    public static void start(Context context) {
        Intent intent = new Intent(context, XliangActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiaoliang;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("商品销量");
        searchBean = new PostSearchBean();
        sortNames = new ArrayList<>();
        // Label order matters: the sort handler maps these labels to sortField "0", "1" and "2",
        // matching their positions in this list.
        sortNames.add("销售额");
        sortNames.add("累计销售");
        sortNames.add("购买人数");

    }

    @Override
    protected void loadData() {
        super.loadData();
        listView.search(searchBean);
    }

    @Override
    protected void initListener() {
        super.initListener();
        searchView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int id, Object... objects) {
                // Only the keyword and dates are copied from the incoming bean. The current
                // sortField and sortOrder stay in place, so a new search keeps the sort already
                // chosen.
                PostSearchBean bean = (PostSearchBean) objects[0];
                searchBean.edt_string = bean.edt_string;
                searchBean.start_time = bean.start_time;
                searchBean.end_time = bean.end_time;
                listView.search(searchBean);

            }
        });
        sortView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int id, Object... objects) {
                String name = (String) objects[0];
                // objects[0] is the tapped label and objects[2] the direction. A type of 2 sets
                // descending, 1 sets ascending, and any other value keeps the previous sortOrder.
                // For example, tapping "累计销售" with type 1 yields sortField "1" and sortOrder
                // "asc".
                int type = (int) objects[2];
                // A label that matches no case changes nothing in the bean, but the list is still
                // searched again below.
                switch (name) {
                    case "销售额":
                        searchBean.sortField = "0";
                        if (type == 2) {
                            //降序
                            searchBean.sortOrder = "desc";
                        }
                        if (type == 1) {
                            //升序
                            searchBean.sortOrder = "asc";
                        }
                        break;
                    case "累计销售":
                        searchBean.sortField = "1";
                        if (type == 2) {
                            //降序
                            searchBean.sortOrder = "desc";
                        }
                        if (type == 1) {
                            //升序
                            searchBean.sortOrder = "asc";
                        }
                        break;
                    case "购买人数":
                        searchBean.sortField = "2";
                        if (type == 2) {
                            //降序
                            searchBean.sortOrder = "desc";
                        }
                        if (type == 1) {
                            //升序
                            searchBean.sortOrder = "asc";
                        }
                        break;
                }

                listView.search(searchBean);
            }
        });


    }

    @Override
    protected void initView() {
        super.initView();
        listView = findViewById(R.id.xli_list_view);
        searchView = findViewById(R.id.xli_search_view);
        sortView = findViewById(R.id.xli_sort_view);
        // Needs sortNames built by initData; if this ran before initData it would pass null to the
        // sort bar.
        sortView.setData(sortNames);


    }


}
