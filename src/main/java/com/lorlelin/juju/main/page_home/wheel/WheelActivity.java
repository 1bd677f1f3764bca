/*
 * Runs a lucky-draw screen for draw 1. loadData fetches the draw and shows its name, the draws
 * left and the prize list. It then calls loadAwards, which fetches the winners' publicity and the
 * user's prizes; this waits for the draw because the publicity request needs draw.id. The draw
 * button, guarded by SafeClickListener and by draw being loaded, calls prizeDraw. The server picks
 * the prize, the result line shows its name, and loadData runs again so the count and all three
 * lists refresh.
 */
package com.lorlelin.juju.main.page_home.wheel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.home_bean.wheel.WheAward;
import com.lorlelin.juju.bean.home_bean.wheel.WheMy;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import adapter.wheel.WheelAwardAdapter;
import adapter.wheel.WheelMyAdapter;
import app.request.ApiRequests;
import callback.ResponseCallback;

/**
 * 幸运抽奖: the prizes of the draw, a draw button whose prize the server decides, the winners'
 * publicity and my prizes.
 */
public class WheelActivity extends BaseXActivity {

    /** The draw (drawRequest): its id, name, draws left and prizes. */
    public static class WheDraw {
        /**
         * Sent to both awardPublicityRequest and prizeDrawRequest, so both of those calls depend
         * on the draw having loaded.
         */
        public int id;
        public String name;
        /**
         * Only displayed here. prizeDraw sends its request whatever this value is.
         */
        public int chances;
        public List<WheAward> award;
    }

    /**
     * Stays null until the first successful drawRequest. The draw click is ignored while it is
     * null.
     */
    private WheDraw draw;
    private TextView chancesView;
    private TextView resultView;
    private WheelAwardAdapter awardAdapter;
    /**
     * The prize adapter class is reused for the winners' list, since both lists are fed WheAward
     * items.
     */
    private WheelAwardAdapter publicityAdapter;
    private WheelMyAdapter myAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WheelActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wheel;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("幸运抽奖");
        chancesView = findViewById(R.id.wheel_chances);
        resultView = findViewById(R.id.wheel_result);
        awardAdapter = new WheelAwardAdapter(new ArrayList<>());
        publicityAdapter = new WheelAwardAdapter(new ArrayList<>());
        myAdapter = new WheelMyAdapter(new ArrayList<>());
        list(R.id.wheel_award, awardAdapter);
        list(R.id.wheel_publicity, publicityAdapter);
        list(R.id.wheel_my, myAdapter);
    }

    /**
     * Gives one of the three lists a vertical LinearLayoutManager and its adapter.
     */
    private void list(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.wheel_draw).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // This check keeps prizeDraw from reading draw.id before loadData has filled it.
                if (draw != null) {
                    prizeDraw();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The draw id 1 is fixed. A non-200 code toasts the message and leaves draw and every list
        // as they were.
        ApiRequests.drawRequest(1).submit(new ResponseCallback<ResponseData<WheDraw>>() {
            @Override
            public void onSuccess(ResponseData<WheDraw> data) {
                if (data.getCode() != 200) {
                    ToastUtil.show(data.getMessage());
                    return;
                }
                draw = data.getContent();
                setTitle(draw.name);
                chancesView.setText("剩余抽奖次数：" + draw.chances);
                awardAdapter.setNewData(draw.award);
                // Called only after draw is set, because the publicity request reads draw.id.
                loadAwards();
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.showError(err);
            }
        });
    }

    /** The winners of the draw and my prizes. */
    private void loadAwards() {
        ApiRequests.awardPublicityRequest(draw.id).submit(new ResponseCallback<ResponseData<List<WheAward>>>() {
            @Override
            public void onSuccess(ResponseData<List<WheAward>> data) {
                publicityAdapter.setNewData(data.getContent());
            }

            // A failure of either request leaves that list showing what it already had.
            @Override
            public void onError(ERR err) {
            }
        });
        // My prizes are requested with the fixed argument 1, not with the draw id.
        ApiRequests.myAwardRequest(1).submit(new ResponseCallback<ResponseData<List<WheMy>>>() {
            @Override
            public void onSuccess(ResponseData<List<WheMy>> data) {
                myAdapter.setNewData(data.getContent());
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    private void prizeDraw() {
        ApiRequests.prizeDrawRequest(draw.id).submit(new ResponseCallback<ResponseData<WheAward>>() {
            @Override
            public void onSuccess(ResponseData<WheAward> data) {
                if (data.getCode() != 200) {
                    ToastUtil.show(data.getMessage());
                    return;
                }
                // For example, a prize named A shows "恭喜抽中：A".
                resultView.setText("恭喜抽中：" + data.getContent().name);
                // Reloading the whole draw refreshes the draws-left count, the prize list, the
                // publicity and my prizes.
                loadData();
            }

            @Override
            public void onError(ERR err) {
                ToastUtil.showError(err);
            }
        });
    }
}
