/*
 * Screen for searching product records and fetching the downloadable files for one of them.
 * initView binds the search box, the search icon and the InfoListView, and starts a first load
 * with an empty term. The search icon and the keyboard search action both go through
 * performSearch, which resets the list's keywords. Tapping a list row calls loadTransactionBatch
 * with that row's serial_number, which either opens an InfoPop with the returned entries or shows
 * a toast when there are none.
 */
package com.lorlelin.juju.main.page_min.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.min_bean.InfoBean;
import com.lorlelin.juju.bean.min_bean.InfoPopBean;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.ToastUtil;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class InformationActivity extends BaseXActivity {
    private EditText searchEdit;
    private ImageView searchImage;
    private InfoListView listView;

    /**
     * Opens this screen from the given Context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, InformationActivity.class);

        context.startActivity(starter);
    }


    @Override
    protected void initData(Bundle state) {
        super.initData(state);

        setTitleText("商品资料");
    }

    @Override
    protected void initListener() {
        super.initListener();


        // Uses listView, searchImage and searchEdit, which are only assigned in initView, so
        // initView must run before this method.
        listView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideKeyboard(InformationActivity.this);
                // Looks up the row in the adapter's current data by position, cast to InfoBean
                // because those are the beans InfoListView loads.
                InfoBean infoBean = (InfoBean) listView.getAdapter().getData().get(position);

                loadTransactionBatch(infoBean.serial_number);
            }

        });

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 检查是否是搜索键
                    performSearch();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search.
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        searchEdit=findViewById(R.id.info_search_edt);
        searchImage=findViewById(R.id.info_search_img);
        listView=findViewById(R.id.info_list_view);
        // Setting an empty term here makes the list start loading as soon as the views are bound,
        // before the user has typed anything.
        listView.setKeyWords("");

    }

    private void performSearch() {
        // The text is trimmed, so input of "  milk " searches for "milk", and input of only spaces
        // falls to the empty-term branch.
        String searchText = searchEdit.getText().toString().trim();
        hideKeyboard(this);
        if(!TextUtils.isEmpty(searchText)) {
            listView.setKeyWords(searchText);
        }else{
            listView.setKeyWords("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    private void loadTransactionBatch(String serial_number) {
        showLoadingDialog();

        Map<String,Object> parameters=new HashMap<>();
        parameters.put("serial_number", serial_number);

        HttpClient.getWithParams(parameters, "https://www.app.example/api/user/transaction/getBatch", new HttpCallback<HttpRoot<List<InfoPopBean>>>(this) {
            @Override
            public void onFinish() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<List<InfoPopBean>>> response) {

                // An empty result shows a toast instead of opening an empty popup.
                if(!ListUtils.isEmpty(response.body().content)) {
                    hideKeyboard(InformationActivity.this);
                    new InfoPop(InformationActivity.this, response.body().content).showPopup();
                }else {
                    ToastUtil.show("暂无资料可下载");
                }

            }
        });
    }
}
