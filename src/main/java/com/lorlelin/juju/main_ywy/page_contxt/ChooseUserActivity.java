/*
 * Lists the customers a salesman can act for, and switches the session to the one tapped. initView
 * builds the adapter that loadData fills and that choose reads, so it must exist before
 * initListener attaches the item click and before any load runs. loadData posts the trimmed text
 * of searchView as the keyword for page 1. choose posts the tapped customer's username, stores the
 * token that comes back, refreshes the home page and opens MainActivity. Both requests show the
 * loading view first; loadData hides it in onSuccess and onError, and choose hides it in onFinish.
 */
package com.lorlelin.juju.main_ywy.page_contxt;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.PostDiy;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.request.ApiRequests;
import callback.HttpCallback;
import callback.ResponseCallback;
import model.HttpResponse;
import net.rentarex.ApiManager;
import net.rentarex.HttpClient;
import user.UserManager;

/**
 * The salesman picks the customer to act for: the customer list (searchable by name), and a tap
 * switches the session to that customer (as SwitchActivity does) and opens the main screen.
 */
public class ChooseUserActivity extends BaseXActivity {

    /** A customer of the list. */
    public static class Customer {
        /**
         * Shown in the name column, and also the only value that choose sends to switch to this
         * customer.
         */
        public String username;
        public String business_name;
        public String mobile;
    }

    /**
     * Read again on each loadData, so a search uses whatever is typed when the search button is
     * tapped.
     */
    private EditText searchView;
    /**
     * Starts empty, and each successful load replaces its whole list through setNewData, so
     * results from different searches never pile up.
     */
    private BaseQuickAdapter<Customer, BaseViewHolder> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChooseUserActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_user;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("选择客户");
        searchView = findViewById(R.id.et_choose_search);
        RecyclerView recyclerView = findViewById(R.id.rv_choose_user);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row binds the customer's username, business name and mobile to the three text views
        // of item_choose_user.
        adapter = new BaseQuickAdapter<Customer, BaseViewHolder>(R.layout.item_choose_user, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Customer item) {
                helper.setText(R.id.tv_choose_name, item.username)
                        .setText(R.id.tv_choose_shop, item.business_name)
                        .setText(R.id.tv_choose_phone, item.mobile);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only the search button triggers a reload; typing alone sends no request.
        setOnClickViews(R.id.tv_choose_search);
        // position indexes the adapter's current data, so the customer passed to choose is the one
        // shown in the tapped row.
        adapter.setOnItemClickListener((a, view, position) -> choose(adapter.getItem(position)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_choose_search) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Always asks for page 1, so only the first page of matches is ever listed; nothing here
        // loads further pages.
        PostDiy search = new PostDiy();
        // Trimmed, so "  abc " searches the same as "abc".
        search.keyWords = searchView.getText().toString().trim();
        showLoading();
        ApiRequests.userListRequest(1, search).submit(new ResponseCallback<ResponseData<XPageData<Customer>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<Customer>> data) {
                hideLoading();
                // A 200 code with null content or a null data list counts as a failure: the
                // current list stays as it is and the server message is shown.
                if (data.getCode() == 200 && data.getContent() != null && data.getContent().data != null) {
                    adapter.setNewData(data.getContent().data);
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.showError(err);
            }
        });
    }

    private void choose(Customer customer) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("username", customer.username);
        // The username is the only parameter sent, and the callback is built with this activity.
        HttpClient.postJsonWithParams(params, "https://www.appserver.example/api/user/common/changeUser", new HttpCallback<HttpRoot<String>>(this) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<String>> response) {
                // The token in the reply is saved first, so the home refresh and MainActivity that
                // follow run with the chosen customer's token.
                UserManager.saveToken(response.body().content);
                ApiManager.getInstance().refreshHomePage();
                // Opens the main screen with tab 0 and type 1. finish isn't called on this
                // activity.
                MainActivity.startWithTabAndType(ChooseUserActivity.this, 0, 1);
            }

            @Override
            public void onError(HttpResponse<HttpRoot<String>> response) {
                ToastUtil.showError(response);
            }

            @Override
            public void onFinish() {
                // This is the only place choose hides the loading view; neither onSuccess nor
                // onError does it.
                hideLoading();
            }
        });
    }
}
