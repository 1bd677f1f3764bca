/*
 * Runs the customer picker, opened for a result. One PostSearchBean is handed to the list view in
 * loadData. It is replaced each time the search view reports a new filter, and every handoff
 * reloads the list. Tapping a row makes it the only checked row and remembers it. The OK button
 * returns that customer under the extra "DakaUserBean" with RESULT_OK and closes the screen.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.daka_ywy.daka_client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.ywy.DakaUserBean;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ViewChangeListener;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class DakaUserActivity extends BaseXActivity {


    private DakaUserSearchView searchView;
    private DakaUserListView listView;
    private TextView okView;

    private PostSearchBean searchParams;
    private DakaUserBean selectedUser;

    /**
     * Needs an Activity because the result is delivered to that caller's onActivityResult, with
     * requestId echoed back.
     */
    public static void start(Activity context, int requestId) {
        context.startActivityForResult(new Intent(context, DakaUserActivity.class), requestId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daka_user;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("\u9009\u62e9\u5ba2\u6237");
        searchParams = new PostSearchBean();
    }

    @Override
    protected void loadData() {
        super.loadData();
        listView.setSearchBean(searchParams);
    }

    @Override
    protected void initListener() {
        super.initListener();
        searchView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int id, Object... data) {
                // data[0] is the search view's own PostSearchBean instance, so both views now
                // share it.
                searchParams = (PostSearchBean) data[0];
                listView.setSearchBean(searchParams);
            }
        });
        listView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is cleared, the tapped row is set, and the whole
                // list is redrawn so the adapter updates each checkbox.
                List<DakaUserBean> beanList = listView.getAdapter().getData();
                for (int i = 0; i < beanList.size(); i++) {
                    beanList.get(i).isCheck = false;
                }
                beanList.get(position).isCheck = true;
                listView.getAdapter().notifyDataSetChanged();
                // Holds the item object itself. After a reload it still points to the earlier item
                // even if that row is gone.
                selectedUser = beanList.get(position);
            }
        });
        okView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // With nothing chosen, OK does nothing and the screen stays open.
                if (selectedUser == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("DakaUserBean", selectedUser);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        searchView = (DakaUserSearchView) findViewById(R.id.dusr_search_view);
        listView = (DakaUserListView) findViewById(R.id.dusr_list_view);
        okView = (TextView) findViewById(R.id.dusr_ok);
    }
}
