/*
 * Lets the user exchange points for a red packet. One request fills the screen with an image, the
 * point balance, a three-column grid of packets and a list of rule texts. initView attaches the
 * adapters that initData creates, so initData has to run first. loadData shows a loading state and
 * then fetches. Tapping a packet opens a confirmation popup, and confirming sends the exchange
 * request. A successful exchange fetches the whole page again, so the balance and the packets
 * match the server.
 */
package com.lorlelin.juju.main.page_home.read_pack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.request.ApiRequests;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.base.xxbase.XXPopup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.home_bean.ReadPckBean;
import com.lorlelin.juju.bean.home_bean.ReadPckTxtBean;
import com.lorlelin.juju.bean.home_bean.ReadRoot;
import com.lorlelin.juju.module.means.MeansActivity;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

import callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import readpack.ReadPacketAdapter;
import readpack.ReadRuleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换页面
 */
public class ReadPackActivity extends BaseXActivity {


    public static void start(Context context) {
        Intent starter = new Intent(context, ReadPackActivity.class);
        context.startActivity(starter);
    }

    /*----------rules 规则--------*/
    private RecyclerView ruleRecycler;
    /**
     * Replaced by the server's rule list on each successful load, and then handed to the adapter
     * through setNewData.
     */
    private List<ReadPckTxtBean> ruleList;
    private ReadRuleAdapter ruleAdapter;

    /*--------packet lists 红包列表--------*/
    private RecyclerView packetRecycler;
    /**
     * Item clicks index into this list by adapter position. It is reassigned together with the
     * adapter's data on every load, so a position always refers to the packet shown.
     */
    private List<ReadPckBean> packetList;
    private ReadPacketAdapter packetAdapter;

    /*--------submit 提交--------*/
    private LinearLayout okButton;
    private TextView priceText;
    private ImageView packImage;


    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setShowBack(true);
        setShowTitleBar(true);
        setTitle("积分兑换红包");

        packetList = new ArrayList<>();
        packetAdapter = new ReadPacketAdapter(packetList);

        ruleList = new ArrayList<>();
        ruleAdapter = new ReadRuleAdapter(ruleList);
    }


    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        loadReadPackData();
    }

    /**
     * hideLoading runs on both outcomes. An error changes nothing else, so the previous content
     * stays on screen. A non-200 code toasts the server message and leaves the lists as they were.
     */
    private void loadReadPackData() {
        ApiRequests.hongbaoRequest().submit(new ResponseCallback<ResponseData<ReadRoot>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<ReadRoot> data) {
                hideLoading();

                if (data.getCode() == 200) {

                    ImageLoader.load(packImage, data.getContent().image);
                    // The value is turned into a String before setText, so the text overload is
                    // the one called.
                    priceText.setText(data.getContent().point + "");
                    // Reassigning the field keeps packetList the same list the packet adapter now
                    // shows, which the click handler relies on.
                    packetList = data.getContent().packet;
                    ruleList = data.getContent().rule;
                    packetAdapter.setNewData(packetList);
                    ruleAdapter.setNewData(ruleList);
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                MeansActivity.start(ReadPackActivity.this, 2);
            }
        });

        packetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the packet adapter, whose data is this same list.
                ReadPckBean rr = packetList.get(position);

                // The message shows the tapped item's point cost and packet amount: points 100 and
                // amount 5 give "是否确认使用100积分兑换5元红包". The first listener confirms the exchange, and
                // the second does nothing.
                new XXPopup(ReadPackActivity.this, "是否确认使用" + rr.points + "积分兑换" + rr.amount + "元红包", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is turned into a String because exchangePacket takes the packet
                        // id as text.
                        exchangePacket(rr.id + "");
                    }
                }, new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {

                    }
                }).show();

            }
        });

    }

    /**
     * Loading is shown here. It is hidden directly only on error or on a non-200 code. On success
     * it stays up until the reload started by loadReadPackData hides it.
     */
    private void exchangePacket(String packId) {

        showLoading();
        ApiRequests.redPacketExchangeRequest(packId).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    // The page is reloaded instead of being edited locally, so the new point
                    // balance and packet list come from the server.
                    loadReadPackData();
                    ToastUtil.show("兑换成功");
                } else {
                    hideLoading();
                    ToastUtil.show(data.getMessage());
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        packetRecycler = findViewById(R.id.readp_pack_re);
        ruleRecycler = findViewById(R.id.readp_txt_re);
        okButton = findViewById(R.id.repac_ok);
        priceText = findViewById(R.id.repac_price);
        packImage = findViewById(R.id.repac_img);

        packetRecycler.setAdapter(packetAdapter);
        // Packets are laid out in a three-column grid.
        packetRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Nested scrolling is turned off so this RecyclerView does not take part in nested
        // scrolling with a scrolling parent. The rule list below does the same.
        packetRecycler.setNestedScrollingEnabled(false);

        ruleRecycler.setAdapter(ruleAdapter);
        ruleRecycler.setLayoutManager(new LinearLayoutManager(this));
        ruleRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_pack;
    }


}
