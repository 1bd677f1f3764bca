/*
 * Lists the user's messages in three tabs, and the checked tab decides which request loadData
 * sends. type holds the tab and is shared by loading and by marking read; a tab change sets it and
 * reloads. A reply is dropped if the tab changed while it was in flight. Tapping a row toggles its
 * text, and the first tap on an unread row marks it read locally and on the server, then asks for
 * a fresh unread count.
 */
package com.lorlelin.juju.main.page_min.msg;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.JpfPageResult;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.tools.ToastUtil;

import java.util.ArrayList;

import app.request.ApiRequests;
import callback.ResponseCallback;
import net.ApiRequest;
import net.rentarex.ApiManager;

/**
 * The message centre: system messages, replies to purchase requests and replies to feedback, one
 * tab each. A tap on a message opens its text and marks it read.
 */
public class MsgActivity extends BaseXActivity {

    /** A message of any of the three lists. */
    public static class MsgItem {
        public int id;
        public String title;
        public String content;
        public String create_time;
        public int is_read;
        /**
         * Package-private and toggled by taps here; it decides whether the content line shows.
         */
        boolean open;
    }

    /**
     * 0 means system messages, 1 purchase-request replies and 2 feedback replies. It starts at 0,
     * so the first load shows system messages.
     */
    private int type;
    private BaseQuickAdapter<MsgItem, BaseViewHolder> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("消息中心");
        RecyclerView recyclerView = findViewById(R.id.rv_msg);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MsgItem, BaseViewHolder>(R.layout.item_msg, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MsgItem item) {
                // setGone shows the content only when open is true and removes it from layout
                // otherwise. The dot shows while is_read is 0.
                helper.setText(R.id.tv_msg_title, item.title)
                        .setText(R.id.tv_msg_time, item.create_time)
                        .setText(R.id.tv_msg_content, item.content)
                        .setGone(R.id.tv_msg_content, item.open)
                        .setVisible(R.id.v_msg_dot, item.is_read == 0);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ((RadioGroup) findViewById(R.id.rg_msg_type)).setOnCheckedChangeListener((group, checkedId) -> {
            // rb_msg_1 maps to 1, rb_msg_2 to 2, and any other checked id to 0.
            type = checkedId == R.id.rb_msg_1 ? 1 : checkedId == R.id.rb_msg_2 ? 2 : 0;
            loadData();
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            MsgItem item = adapter.getItem(position);
            // Every tap toggles the text, whether or not the row was read.
            item.open = !item.open;
            if (item.is_read == 0) {
                // Set before the request so the redraw below hides the dot at once. A failed
                // request still leaves the row shown as read.
                item.is_read = 1;
                // Uses the current tab's type, so the server is told which list the id belongs to.
                ApiRequests.readMessageRequest(type, item.id).submit(new ResponseCallback<ResponseData<Object>>() {
                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        // the unread count on the message buttons falls
                        ApiManager.getInstance().loadUnreadMessageCount();
                    }

                    @Override
                    public void onError(ERR err) {
                    }
                });
            }
            // Redraws only this row, picking up both the open toggle and the read flag.
            adapter.notifyItemChanged(position);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Requests page 0 of the tab's list; no later page is requested.
        ApiRequest request = type == 1 ? ApiRequests.proposalMessageRequest(0)
                : type == 2 ? ApiRequests.feedbackMessageRequest(0) : ApiRequests.systemMessageRequest(0);
        // Captures the tab this request is for, so it can be compared with type when the reply
        // arrives.
        final int loading = type;
        showLoading();
        request.submit(new ResponseCallback<ResponseData<JpfPageResult<MsgItem>>>() {
            @Override
            public void onSuccess(ResponseData<JpfPageResult<MsgItem>> data) {
                hideLoading();
                // If the tab changed while the request ran, this reply belongs to another list and
                // would overwrite the current one. hideLoading has already run either way.
                if (loading != type) {
                    return;
                }
                // A non-200 code or missing content clears the list and shows the server message.
                if (data.getCode() == 200 && data.getContent() != null && data.getContent().data != null) {
                    adapter.setNewData(data.getContent().data);
                } else {
                    adapter.setNewData(new ArrayList<>());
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
