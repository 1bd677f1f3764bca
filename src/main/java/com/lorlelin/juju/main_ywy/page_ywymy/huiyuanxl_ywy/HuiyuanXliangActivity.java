/*
 * Shows the member sales statistics screen: a search bar, a sort bar and a paged member list share
 * one PostSearchBean owned by this activity. initData creates the bean and the two sort labels,
 * initView finds the child views and gives the labels to the sort bar, and loadData makes the
 * first request. Each later search or sort change writes into that bean and hands it back to the
 * list view, which reloads from it.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.huiyuanxl_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.main_ywy.page_view.SortYwyView;
import com.lorlelin.juju.tools.ViewChangeListener;

import java.util.ArrayList;
import java.util.List;

public class HuiyuanXliangActivity extends BaseXActivity {
    private HuiyuanXliangLitsView listView;
    private HuiyuanXliangSearchView searchView;
    private SortYwyView sortView;

    private List<String> sortItems;

    /**
     * Single source of filter and sort settings; the list view is given this same object each
     * time, so its paging writes land here too.
     */
    private PostSearchBean searchBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, HuiyuanXliangActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("会员销量");
        searchBean = new PostSearchBean();
        sortItems = new ArrayList<>();
        sortItems.add("订单数量");
        sortItems.add("累计金额");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huiyuan_xiaoliang;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // First load uses an empty bean, so every filter and sort parameter keeps its default
        // value.
        listView.setSearchBean(searchBean);
    }

    @Override
    protected void initListener() {
        super.initListener();

        searchView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int viewId, Object... params) {
                // Only the time, address and keyword fields are copied, so any sort already chosen
                // survives a new search.
                PostSearchBean obj = (PostSearchBean) params[0];
                searchBean.start_time = obj.start_time;
                searchBean.end_time = obj.end_time;

                searchBean.address_province = obj.address_province;
                searchBean.address_area = obj.address_area;
                searchBean.address_city = obj.address_city;
                searchBean.address_type = obj.address_type;

                searchBean.edt_string = obj.edt_string;
                listView.setSearchBean(searchBean);
            }
        });

        sortView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int viewId, Object... params) {
                String text = (String) params[0];
                // 2 = descending, 1 = ascending
                int state = (int) params[2];
                // Cases must match the labels put into sortItems exactly; an unknown label, or a
                // state other than 1 or 2, leaves the sort fields as they were.
                switch (text) {
                    case "订单数量":
                        searchBean.sortField = "orderCount";
                        if (state == 2) {
                            searchBean.sortOrder = "desc";
                        }
                        if (state == 1) {
                            searchBean.sortOrder = "asc";
                        }
                        break;
                    case "累计金额":
                        searchBean.sortField = "sumMoney";
                        if (state == 2) {
                            searchBean.sortOrder = "desc";
                        }
                        if (state == 1) {
                            searchBean.sortOrder = "asc";
                        }
                        break;

                }
                // Reloads even if nothing changed, for example when state was neither 1 nor 2.
                listView.setSearchBean(searchBean);
            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
        listView = findViewById(R.id.hyxli_list_view);
        searchView = findViewById(R.id.hyxli_search_view);
        sortView = findViewById(R.id.hyxli_sort_view);
        // sortItems is filled in initData, so initData must already have run here or the sort bar
        // gets null.
        sortView.setData(sortItems);
    }
}
