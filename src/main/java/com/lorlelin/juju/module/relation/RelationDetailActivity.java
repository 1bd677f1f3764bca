/*
 * Shows the goods of one combination sale in a vertical list, titled with the name passed in the
 * start intent. The sale id from the intent is the key of every load. Each successful load
 * replaces the list and restarts the countdown from the server's current and end times. Any change
 * the countdown view reports triggers a fresh load, so the list and the timer are refreshed
 * together.
 */
package com.lorlelin.juju.module.relation;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.base.XPageList;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.module.relation.view.GoodsTimeView;
import com.lorlelin.juju.tools.ToastUtil;

import java.util.ArrayList;

import adapter.GoodsListAdapter;
import app.request.ApiRequests;
import callback.ResponseCallback;

/**
 * A combination sale (组合购) of the goods detail: its name as the title, the time left of it
 * (GoodsTimeView; when it runs out the sale is asked again) and the goods it groups.
 */
public class RelationDetailActivity extends BaseXActivity {

    private String combinationSaleId;
    private GoodsListAdapter adapter;
    private GoodsTimeView timeView;

    /**
     * Both extras are read back in initView; if the id is missing, combinationSaleId stays null
     * for every request.
     */
    public static void start(Context context, String combinationSaleId, String name) {
        Intent intent = new Intent(context, RelationDetailActivity.class);
        intent.putExtra("combinationSaleId", combinationSaleId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getIntent().getStringExtra("name"));
        combinationSaleId = getIntent().getStringExtra("combinationSaleId");
        RecyclerView recyclerView = findViewById(R.id.rv_relation);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty, so the list shows nothing until the first response arrives.
        adapter = new GoodsListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        timeView = findViewById(R.id.relation_time);
        // Any notice from the countdown view, whatever its code and values, reloads the sale.
        timeView.setOnViewChangeListener((what, args) -> loadData());
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        ApiRequests.listCombinationGoodsRequest(combinationSaleId, "", "", "", 0).submit(new ResponseCallback<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> data) {
                hideLoading();
                // Code 200, the content and its list must all be present; otherwise the old list
                // and timer stay as they were and the server message is shown.
                if (data.getCode() == 200 && data.getContent() != null && data.getContent().list != null) {
                    adapter.setNewData(data.getContent().list);
                    timeView.startCountdown(data.getContent().now, data.getContent().endTime);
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
}
