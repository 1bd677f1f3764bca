/*
 * Lists the goods available to a salesman, filtered by a name or item-number keyword typed in a
 * GoodsSearchView. The activity owns one PostSearchBean for its lifetime. loadData passes it to
 * the list for the first load, and each search edits its keyword in place and asks the list to
 * reload.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.goods_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.main.page_home.goods_list.view.GoodsSearchView;
import com.lorlelin.juju.tools.ViewChangeListener;

public class GoodsYwyListActivity extends BaseXActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, GoodsYwyListActivity.class);
        context.startActivity(starter);
    }

    private GoodsSearchView searchView;
    private GywyListView listView;

    private PostSearchBean searchBean;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("业务员商品");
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
                // Only action 100 carries a keyword; other actions are ignored. If objs[0] is not
                // a String, the cast throws and the catch drops the search, leaving the bean and
                // the list untouched.
                if (action == 100){
                    try {
                        String key = (String) objs[0];
                        searchBean.edt_string = key;
                        // The reload goes through setSearchAndReload and refreshData, while the
                        // first load in loadData uses setSearch and autoRefresh.
                        listView.setSearchAndReload(searchBean);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        searchView = findViewById(R.id.gywy_search_view);
        listView = findViewById(R.id.gywy_list_view);
        // The hint is set after the lookup because searchView is null until findViewById returns
        // it.
        searchView.setHint("请输入商品名称/货号");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_ywy_list;
    }
}
