/*
 * Shows a live room's goods list and wires four buttons to popups that act on the room. start puts
 * the room id into the intent, and loadData reads it and sends two independent requests: one fills
 * the room (title, red rain, red packet) and the other fills the goods adapter. The rain and
 * packet buttons do nothing until the room request has succeeded, because both read the room
 * field. Popups report back through onViewChange, which appends posted comments to the text view
 * and redraws the goods rows after a purchase.
 */
package com.lorlelin.juju.main.page_home.live;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.hezong.live.bean.RedYuData;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.live_bean.VideoPShopBean;
import com.lorlelin.juju.main.page_home.live.hv_play.pop.EdtTextPop;
import com.lorlelin.juju.main.page_home.live.hv_play.pop.PlayAddPop;
import com.lorlelin.juju.main.page_home.live.hv_play.pop.PlayRedPop;
import com.lorlelin.juju.main.page_home.live.hv_play.pop.ZbRedPop;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.ViewChangeListener;

import java.util.ArrayList;
import java.util.List;

import app.request.ApiRequests;
import callback.ResponseCallback;

/**
 * Example (README "Jobs: … live popups"): the host's part of the live room popups, which belong to
 * the live module that this program doesn't hold. It loads a room's goods and red packets from the
 * server and opens the popups: a goods row PlayAddPop (buy into the cart), 发言 EdtTextPop, 红包雨
 * PlayRedPop, 抢红包 ZbRedPop; it hears their results as their host screen.
 */
public class LiveExampleActivity extends BaseXActivity implements ViewChangeListener {

    /** The room (liveInfoRequest): its red rain and its red packet. */
    public static class Room {
        /**
         * The room id is passed to PlayRedPop and ZbRedPop together with the red data.
         */
        public String id;
        public String title;
        public RedYuData.RedRain redRain;
        public RedYuData.RedRain redPacket;
    }

    /**
     * Stays null until liveInfoRequest returns code 200. The rain and packet click handlers test
     * it, so a tap before then is ignored.
     */
    private Room room;
    private TextView commentView;
    private BaseQuickAdapter<VideoPShopBean, BaseViewHolder> adapter;

    public static void start(Context context, String roomId) {
        context.startActivity(new Intent(context, LiveExampleActivity.class).putExtra("room_id", roomId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_example;
    }

    @Override
    protected void initView() {
        super.initView();
        commentView = findViewById(R.id.live_comment);
        adapter = new BaseQuickAdapter<VideoPShopBean, BaseViewHolder>(R.layout.item_live_goods, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, VideoPShopBean item) {
                // Each goods row puts sequence, name and price on one line. For example, sequence
                // 3 and name A give "3. A  " followed by whatever PriceFormatter.format returns
                // for the price.
                helper.setText(R.id.live_goods_name, item.sequence + ". " + item.name + "  " + PriceFormatter.format(item.price));
            }
        };
        RecyclerView recyclerView = findViewById(R.id.live_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The row is read from the adapter when it is tapped, so the popup gets the item shown at
        // that moment.
        adapter.setOnItemClickListener((a, view, position) -> new PlayAddPop(this, adapter.getItem(position)).show());
        // Each tap builds a fresh anonymous EdtTextPop with no arguments.
        findViewById(R.id.live_btn_comment).setOnClickListener(v -> new EdtTextPop() {
        }.show());
        findViewById(R.id.live_btn_rain).setOnClickListener(v -> {
            if (room != null) {
                // PlayRedPop takes a RedYuData, so the room's red rain is wrapped in a new one,
                // and only its redRain field is filled.
                RedYuData rain = new RedYuData();
                rain.redRain = room.redRain;
                new PlayRedPop(this, rain, room.id).show();
            }
        });
        findViewById(R.id.live_btn_packet).setOnClickListener(v -> {
            if (room != null) {
                // Passes live_packet_id from the room's red packet together with the room id.
                new ZbRedPop(this, room.redPacket.live_packet_id, room.id).show();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        String roomId = getIntent().getStringExtra("room_id");
        ApiRequests.liveInfoRequest(roomId).submit(new ResponseCallback<ResponseData<Room>>() {
            @Override
            public void onSuccess(ResponseData<Room> data) {
                // A non-200 code toasts the server message and leaves room null, so the red
                // buttons stay inactive.
                if (data.getCode() != 200) {
                    ToastUtil.show(data.getMessage());
                    return;
                }
                // Setting the room enables both red buttons, and its title becomes the screen
                // title.
                room = data.getContent();
                setTitle(room.title);
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.showError(err);
            }
        });
        ApiRequests.liveGoodsListRequest(roomId).submit(new ResponseCallback<ResponseData<List<VideoPShopBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<VideoPShopBean>> data) {
                // This content replaces the whole goods list; the response code is not checked on
                // this request.
                adapter.setNewData(data.getContent());
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.showError(err);
            }
        });
    }

    /** 200: the text typed in EdtTextPop; 102: a goods bought; 114: a red packet popup closed. */
    @Override
    public void onViewChange(int key, Object... data) {
        if (key == 200) {
            // data[0] is the posted text, and each message goes on its own line at the end of the
            // comment view.
            commentView.append(data[0] + "\n");
        } else if (key == 102) {
            // The whole list is redrawn because the key carries no row position. Any other key,
            // 114 included, changes nothing here.
            adapter.notifyDataSetChanged();
        }
    }
}
