/*
 * Lists the running group-buy activities, each one a map of strings. loadData requests them, fills
 * the adapter and shows the empty view when there are none. A tap hands the tapped map to
 * PtGoodsActivity, which reads its id and name.
 */
package com.lorlelin.juju.main.page_pt;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.tools.ListUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.request.ApiRequests;
import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The group-buy (拼团) tab: the running group-buy activities (listActivityNew), one row each with
 * its name and time, which opens the activity's goods; "暂无拼团活动" when there is none.
 */
public class PtFragment extends BaseFragment {

    private BaseQuickAdapter<HashMap<String, String>, BaseViewHolder> adapter;

    public static PtFragment newInstance() {
        Bundle args = new Bundle();
        PtFragment fragment = new PtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pt;
    }

    @Override
    protected void findViews() {
        super.findViews();
        adapter = new BaseQuickAdapter<HashMap<String, String>, BaseViewHolder>(R.layout.item_pt, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, HashMap<String, String> item) {
                // Rows read the keys name, start_time and end_time. A missing start or end time
                // prints as null in the range.
                helper.setText(R.id.re_pt_name, item.get("name"));
                helper.setText(R.id.re_pt_time, item.get("start_time") + " - " + item.get("end_time"));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> PtGoodsActivity.start(getContext(), adapter.getItem(position)));
        RecyclerView recyclerView = findViewById(R.id.pt_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        ApiRequests.listActivityGroupRequest().submit(new ResponseCallback<ResponseData<List<HashMap<String, String>>>>() {
            @Override
            public void onSuccess(ResponseData<List<HashMap<String, String>>> response) {
                List<HashMap<String, String>> list = response.getContent();
                // ListUtils.isEmpty decides whether the empty view shows, so a later load that
                // finds activities hides it again.
                findViewById(R.id.pt_empty).setVisibility(ListUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                adapter.setNewData(list);
            }

            @Override
            public void onError(ERR err) {
                // A failed request shows the empty view but keeps any rows already loaded.
                findViewById(R.id.pt_empty).setVisibility(View.VISIBLE);
            }
        });
    }
}
