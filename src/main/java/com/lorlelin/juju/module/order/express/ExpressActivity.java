/*
 * Shows the shipments of the order whose number arrives as the orderNo extra. loadData fetches
 * them, writes the order number and freight into the header, and gives the parcel list to the
 * adapter. Each parcel's isClick flag, stored on the item itself, decides whether its log is
 * shown; a tap flips the flag and rebinds only that row.
 */
package com.lorlelin.juju.module.order.express;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.mod_bean.ExpQsInfo;
import com.lorlelin.juju.bean.mod_bean.ExpQsItem;
import com.lorlelin.juju.bean.mod_bean.ExpQsList;
import com.lorlelin.juju.tools.ToastUtil;

import java.util.ArrayList;

import app.request.ApiRequests;
import callback.ResponseCallback;

/**
 * The shipping of one order: order number and freight, then each parcel (company, waybill number,
 * quantity); a tap on a parcel opens or closes its tracking log.
 */
public class ExpressActivity extends BaseXActivity {

    /**
     * Read once in initView. It is null if the extra is missing, and loadData sends it as it is.
     */
    private String orderNo;
    private BaseQuickAdapter<ExpQsItem, BaseViewHolder> adapter;

    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, ExpressActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("物流信息");
        orderNo = getIntent().getStringExtra("orderNo");
        RecyclerView recyclerView = findViewById(R.id.rv_express);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ExpQsItem, BaseViewHolder>(R.layout.item_express, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ExpQsItem item) {
                // Each log entry becomes its time, two spaces, its message and a newline, and a
                // null log gives empty text. Example: two entries give "t1  m1\nt2  m2\n", which
                // trim turns into two lines without the final newline.
                StringBuilder log = new StringBuilder();
                if (item.log != null) {
                    for (ExpQsList line : item.log) {
                        log.append(line.time).append("  ").append(line.message).append('\n');
                    }
                }
                // Company and waybill number are joined by two spaces; if info is null, both of
                // those text views are left empty. setGone shows the log when isClick is true and
                // removes it from the layout otherwise.
                helper.setText(R.id.tv_express_company, item.info == null ? "" : item.info.delivery_company + "  " + item.info.delivery_sn)
                        .setText(R.id.tv_express_num, item.info == null ? "" : "数量：" + item.info.quantity)
                        .setText(R.id.tv_express_log, log.toString().trim())
                        .setGone(R.id.tv_express_log, item.isClick);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The flag lives on the item, so it survives scrolling and view recycling;
            // notifyItemChanged rebinds only this row.
            adapter.getItem(position).isClick = !adapter.getItem(position).isClick;
            adapter.notifyItemChanged(position);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        ApiRequests.orderShippingRequest(orderNo).submit(new ResponseCallback<ResponseData<ExpQsInfo>>() {
            @Override
            public void onSuccess(ResponseData<ExpQsInfo> data) {
                hideLoading();
                // A non-200 code or null content shows the server message and leaves the header
                // and list as they were.
                if (data.getCode() != 200 || data.getContent() == null) {
                    ToastUtil.show(data.getMessage());
                    return;
                }
                ExpQsInfo info = data.getContent();
                ((TextView) findViewById(R.id.tv_express_order)).setText("订单编号：" + info.order_number + "    物流费：" + info.payment);
                // A null delivery list clears the list instead of leaving the earlier parcels on
                // screen.
                adapter.setNewData(info.delivery == null ? new ArrayList<>() : info.delivery);
            }

            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.showError(err);
            }
        });
    }
}
