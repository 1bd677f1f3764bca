/*
 * Lists the goods of one group-buy activity and lets the user join a group. start copies the
 * activity's id and name into string extras. initView titles the screen with the name, and
 * loadData parses the id for the goods request. Each row's join button opens NumInputPop, and the
 * number it returns goes to join. join posts that number with the goods id and reloads the list on
 * code 200, so the joined counts and the user's own quantity update.
 */
package com.lorlelin.juju.main.page_pt;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.dialog.NumInputPop;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.request.ApiRequests;
import callback.ResponseCallback;

/**
 * The goods of one group-buy activity (listGoodsNew) at the group price, with the stores that have
 * joined; 参团 asks the quantity and joins the group (joinGroup). Every value is a string.
 */
public class PtGoodsActivity extends BaseXActivity {

    private BaseQuickAdapter<HashMap<String, String>, BaseViewHolder> adapter;

    public static void start(Context context, HashMap<String, String> activity) {
        Intent intent = new Intent(context, PtGoodsActivity.class);
        // Only the id and name travel; the rest of the activity's map is not passed on.
        intent.putExtra("id", activity.get("id"));
        intent.putExtra("name", activity.get("name"));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pt_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getIntent().getStringExtra("name"));
        adapter = new BaseQuickAdapter<HashMap<String, String>, BaseViewHolder>(R.layout.item_pt_goods, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, HashMap<String, String> item) {
                // Every field is read by key. For example, price 9.9 and sellingPrice 12 give "拼团价
                // ¥9.9  原价 ¥12", and joined 3 with target 10 gives "已参团 3/10 家". number goes
                // through PermissionUtils.formatNumber.
                helper.setText(R.id.pt_goods_name, item.get("name"))
                        .setText(R.id.pt_goods_spec, item.get("specification") + " " + item.get("manufacturerName"))
                        .setText(R.id.pt_goods_price, "拼团价 ¥" + item.get("price") + "  原价 ¥" + item.get("sellingPrice"))
                        .setText(R.id.pt_goods_joined, "已参团 " + item.get("joined") + "/" + item.get("target") + " 家，我已拼 " + PermissionUtils.formatNumber(item.get("number")))
                        .addOnClickListener(R.id.pt_goods_join);
            }
        };
        RecyclerView recyclerView = findViewById(R.id.pt_goods_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Fires only for children registered with addOnClickListener, which here is the join
        // button. The row's map is looked up by position at tap time.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            HashMap<String, String> item = adapter.getItem(position);
            // The two 1s are passed to NumInputPop as given. Its callback hands the chosen number
            // to join together with this row.
            NumInputPop.newInstance(this, 1, 1, number -> join(item, number)).show();
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The id extra is a string and is parsed here, so a non-numeric id throws before the
        // request goes out.
        ApiRequests.listGroupPurchaseGoodsRequest(1, Integer.parseInt(getIntent().getStringExtra("id")))
                .submit(new ResponseCallback<ResponseData<List<HashMap<String, String>>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<HashMap<String, String>>> data) {
                        adapter.setNewData(data.getContent());
                    }

                    @Override
                    public void onError(ERR err) {
                        ToastUtil.showError(err);
                    }
                });
    }

    private void join(HashMap<String, String> item, double number) {
        // The goods id is parsed from its string, while the quantity stays a double as NumInputPop
        // returned it.
        ApiRequests.joinGroupRequest(Integer.parseInt(item.get("id")), number).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // The server message is toasted whether the join succeeded or was refused.
                ToastUtil.show(data.getMessage());
                if (data.getCode() == 200) {
                    // Reloading refreshes the joined counts and the user's own quantity on every
                    // row.
                    loadData();
                }
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.showError(err);
            }
        });
    }
}
