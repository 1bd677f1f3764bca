/*
 * Product commission list that can be searched by goods name and sorted by two commission columns.
 * The activity owns a PostSearchBean as the query: the text box sets goods_name, and the sort bar
 * sets total_sort or number_sort. After each change the same object is passed to the list view,
 * which reloads from it. Unlike the statistics screen, sort events are matched by position rather
 * than by label text.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.ticheng_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.main_ywy.page_view.EdtYwySearchView;
import com.lorlelin.juju.main_ywy.page_view.SortYwyView;
import com.lorlelin.juju.main_ywy.page_ywymy.ticheng_ywy.view.TichengListView;
import com.lorlelin.juju.tools.ViewChangeListener;

import java.util.ArrayList;
import java.util.List;

import log.Logger;

public class TichengActivity extends BaseXActivity {

    private EdtYwySearchView searchView;
    private SortYwyView sortView;
    private TichengListView listView;

    private PostSearchBean searchBean;

    private List<String> sortItems;

    public static void start(Context context) {
        Intent starter = new Intent(context, TichengActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setTitleText("商品提成");

        searchBean=new PostSearchBean();

        sortItems=new ArrayList<>();
        // Order matters here: the listener maps position 0 to total_sort and position 1 to
        // number_sort.
        sortItems.add("商品比例提成");
        sortItems.add("商品数量提成");
    }

    @Override
    protected void loadData() {
        super.loadData();
        listView.setSearchBean(searchBean);
    }

    @Override
    protected void initListener() {
        super.initListener();

        searchView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int type, Object... o) {
                // The text is stored as given, with no empty or null handling, and it replaces any
                // earlier name.
                String s=(String)o[0];
                searchBean.goods_name=s;
                listView.setSearchBean(searchBean);
            }
        });

        sortView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int type, Object... o) {
                // o[1] is the tapped position and o[2] its direction state. A state of 2 gives
                // desc and 1 gives asc, while any other value leaves the key as it was. For
                // example, tapping the second label with state 1 sets number_sort to "asc".
                int pos=(int)o[1];
                int itemSort=(int)o[2];

                // Neither case clears the other sort key. Once both columns have been tapped, the
                // request carries both total_sort and number_sort.
                switch(pos){
                    case 0:
                        Logger.log(itemSort);
                        if(itemSort==2){
                            searchBean.total_sort="desc";
                        }
                        if(itemSort==1){
                            searchBean.total_sort="asc";
                        }
                        break;

                    case 1:
                        Logger.log(itemSort);
                        if(itemSort==2){
                            searchBean.number_sort="desc";
                        }
                        if(itemSort==1){
                            searchBean.number_sort="asc";
                        }
                        break;

                }

                // The list reloads even for a position other than 0 or 1, which changes nothing.
                listView.setSearchBean(searchBean);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        searchView=findViewById(R.id.tic_edt_view);
        sortView=findViewById(R.id.tic_sort_view);
        listView=findViewById(R.id.tic_list_view);

        // This uses the labels built in initData, so initData must have run first.
        sortView.setData(sortItems);

        searchView.setHint("请输入商品名称");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticheng;
    }

}
