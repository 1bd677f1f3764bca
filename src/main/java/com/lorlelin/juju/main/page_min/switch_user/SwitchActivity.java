/*
 * Lists the other member accounts linked to the current login and switches to one of them.
 * loadData calls loadAccounts, which fills the header and hands the account list to SwithListView.
 * Tapping a row calls switchAccount, which posts the chosen username, stores the returned token,
 * refreshes the home page and opens MainActivity. Both requests show the loading indicator before
 * they start and hide it in onFinish.
 */
package com.lorlelin.juju.main.page_min.switch_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.min_bean.AccountData;
import com.lorlelin.juju.bean.min_bean.AccountItem;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.tools.ToastUtil;

import user.UserManager;

import net.rentarex.ApiManager;
import net.rentarex.HttpClient;

import callback.HttpCallback;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SwitchActivity extends BaseXActivity {
    private TextView nameView;
    private TextView hintView;
    private TextView phoneView;
    private TextView companyView;
    private SwithListView listView;
    private LinearLayout otherUnitLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, SwitchActivity.class);
        context.startActivity(intent);
    }


  
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("切换会员");
    }

    /**
     * Loading is driven from the base class's loadData hook, so the list is fetched without any
     * user action.
     */
    @Override
    protected void loadData() {
        super.loadData();
        loadAccounts();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Uses listView, so initView must already have assigned it. The tapped row's item is read
        // from the adapter data by position and cast to AccountItem.
        listView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AccountItem xUserBean = (AccountItem) listView.getAdapter().getData().get(position);
                switchAccount(xUserBean);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch;
    }

    @Override
    protected void initView() {
        super.initView();
        listView = findViewById(R.id.swith_list_view);
        nameView = findViewById(R.id.tv_name);
        companyView = findViewById(R.id.tv_company);
        phoneView = findViewById(R.id.tv_phone);
        hintView = findViewById(R.id.tv_hint);
        otherUnitLayout = findViewById(R.id.unit_other);
    }

    /**
     * Fetches the account list and switches the layout between the list state and the hint state.
     */
    private void loadAccounts() {
        showLoading();
        HttpClient.get("https://www.appserver.example/api/user/common/multipleList", new HttpCallback<HttpRoot<AccountData>>(this) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<AccountData>> response) {
                AccountData accountData = response.body().content;
                nameView.setText(accountData.getBusiness_name());
                companyView.setText(accountData.getUsername());
                // A non-empty list shows the phone number, the list and the other-units section,
                // and hides the hint.
                if (accountData.getList().size() > 0) {
                    hintView.setVisibility(View.GONE);
                    phoneView.setText(accountData.getMobile());
                    listView.setData(accountData.getList());
                    otherUnitLayout.setVisibility(View.VISIBLE);
                } else {
                    // With no linked accounts, the hint shows either that no phone is bound or the
                    // phone number with no separator between it and the fixed text. The list is
                    // then cleared and its section hidden.
                    if (TextUtils.isEmpty(accountData.getMobile())) {
                        hintView.setText("暂未绑定手机号");
                    } else {
                        hintView.setText("手机号为" + accountData.getMobile() + "暂无其他会员");
                    }
                    hintView.setVisibility(View.VISIBLE);
                    // An empty list is passed rather than skipping the call, so rows from an
                    // earlier load do not stay visible.
                    listView.setData(new ArrayList<>());
                    otherUnitLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(HttpResponse<HttpRoot<AccountData>> response) {
                // The error toast uses the exception's message from the failed response.
                ToastUtil.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Only the chosen account's username is sent; the server returns the new token as the response
     * content.
     */
    private void switchAccount(AccountItem item) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("username", item.username);
        HttpClient.postJsonWithParams(params, "https://www.appserver.example/api/user/common/changeUser", new HttpCallback<HttpRoot<String>>(this) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<String>> response) {
                ToastUtil.show("切换成功");
                String token = response.body().content;
                // The token is stored before the home page refresh and the jump to MainActivity
                // (tab 0, type 1), which follow it.
                UserManager.saveToken(token);
                ApiManager.getInstance().refreshHomePage();
                MainActivity.startWithTabAndType(SwitchActivity.this, 0, 1);
            }

            @Override
            public void onError(HttpResponse<HttpRoot<String>> response) {
                ToastUtil.showError(response);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });

    }
}
