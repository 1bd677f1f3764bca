/*
 * Runs the recharge screen. It shows the user's balance, lists recharge tiers from the server and
 * lets the user pick a tier or type an amount, then creates a recharge order and hands it to
 * PermissionUtils.startPay. The typed amount is parsed 700 ms after typing stops, by a Runnable
 * posted on a Handler that writes the shared amount field, and the OK button forces any waiting
 * parse to run first. The adapter is built in initData and used in initView and initListener, so
 * initData must run before both.
 */
package com.lorlelin.juju.main.page_min.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.request.ApiRequests;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.min_bean.RecListBean;
import com.lorlelin.juju.bean.min_bean.RecOkBean;
import com.lorlelin.juju.bean.user_bean.AssetsBean;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.ToastUtil;

import user.UserManager;

import callback.HttpCallback;

import adapter.RecListAdapter;

import net.rentarex.HttpClient;

import callback.ResponseCallback;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseXActivity {
    private LinearLayout listContainer, backButton;
    private TextView balanceView, messageView, okButton;
    private EditText priceEdit;
    private RecyclerView recyclerView;
    private RecListAdapter adapter;
    private List<RecListBean> rechargeList;
    /**
     * Bound to the looper of the thread that builds the activity; it only carries the delayed
     * amount parse.
     */
    private Handler handler = new Handler();
    /**
     * The latest scheduled parse. afterTextChanged replaces it, the OK button runs it early, and
     * onDestroy cancels it.
     */
    private Runnable pendingTask;
    /**
     * Last parsed amount, 0 when nothing valid has been parsed; the OK button reads it.
     */
    private double amount = 0;

    /**
     * On code 200 it shows the formatted balance and caches the assets in UserManager; any other
     * code shows the server message. Network failure is not handled here.
     */
    private void loadBalance() {
        HttpClient.get("https://www.shop.example/api/user/assets/allAmount", new HttpCallback<HttpRoot<AssetsBean>>(this) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<AssetsBean>> h) {
                if (h.body().code == 200) {
                    balanceView.setText(PriceFormatter.format(h.body().content.balance));
                    UserManager.save(h.body().content);
                } else {
                    ToastUtil.show(h.body().message);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * A network error only hides the loading view. The list container becomes visible only for
     * code 200 with a non-empty list.
     */
    private void loadRechargeList() {
        showLoading();
        ApiRequests.rechargeIndexRequest().submit(new ResponseCallback<ResponseData<List<RecListBean>>>() {
            @Override
            public void onError(ERR err) {
                dismissLoading();
            }

            @Override
            public void onSuccess(ResponseData<List<RecListBean>> bean) {
                dismissLoading();
                if (bean.getCode() == 200 && !ListUtils.isEmpty(bean.getContent())) {
                    listContainer.setVisibility(View.VISIBLE);
                    // The field now points at the server list, and the adapter gets the same list,
                    // so positions from item clicks index the same items that getPrizeText scans.
                    rechargeList = bean.getContent();
                    adapter.setData(rechargeList);
                }
            }
        });
    }

    /**
     * Scans every tier and keeps the prize of the last one whose recharge_amount is at most the
     * amount. Example: tiers 100 and 500, amount 300: only 100 matches, so its prize is used;
     * amount 50 matches none and gives "". An empty tier list or a non-positive amount returns ""
     * at once.
     */
    private String getPrizeText(double amount) {
        if (ListUtils.isEmpty(rechargeList) || (amount <= 0)) {
            return "";
        }
        String prizeText = "";
        for (int i = 0; i < rechargeList.size(); i++) {
            if (amount >= rechargeList.get(i).recharge_amount) {
                prizeText = "当前充值金额可赠送：" + rechargeList.get(i).prize;
            }
        }
        return prizeText;
    }

    /**
     * Code 200 passes the order id, order number and payable amount to PermissionUtils.startPay
     * with 3 and an empty list; other codes show the server message, and an error only hides the
     * loading view.
     */
    private void submitRecharge(double amount) {
        showLoading();
        ApiRequests.rechargeOrderRequest(amount).submit(new ResponseCallback<ResponseData<RecOkBean>>() {
            @Override
            public void onError(ERR err) {
                dismissLoading();
            }

            @Override
            public void onSuccess(ResponseData<RecOkBean> bean) {
                dismissLoading();
                if (bean.getCode() == 200) {
                    PermissionUtils.startPay(RechargeActivity.this, 3, bean.getContent().order_id, bean.getContent().order_number, bean.getContent().payableAmount, new ArrayList<>());
                } else {
                    ToastUtil.show(bean.getMessage());
                }
            }
        });
    }

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, RechargeActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Drops a parse still waiting in the Handler, so it cannot touch this screen's views after
        // destroy.
        super.onDestroy();
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the balance is refreshed after the payment
        // screens close.
        loadBalance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("充值");
        setBackVisible(false);
        setTitleBarVisible(false);
        rechargeList = new ArrayList<>();
        // Until loadRechargeList replaces it, the adapter and the field share this one empty list.
        adapter = new RecListAdapter(rechargeList);
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadRechargeList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Any parse still waiting for the 700 ms pause is run now, so amount matches the
                // field. Zero covers an empty field and unparseable text.
                if (pendingTask != null) {
                    handler.removeCallbacks(pendingTask);
                    pendingTask.run();
                }
                // An empty, zero or unparseable amount submits nothing and gives no message.
                if (amount <= 0) {
                    return;
                }
                submitRecharge(amount);
            }
        });
        backButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the flag on every item and then sets it on the tapped one, so at most one
                // tier is marked.
                for (int i = 0; i < rechargeList.size(); i++) {
                    rechargeList.get(i).isClick = false;
                }
                rechargeList.get(position).isClick = true;
                RechargeActivity.this.adapter.notifyDataSetChanged();
                // setText fires afterTextChanged, so a parse runs 700 ms later and sets amount and
                // the prize line again from the text written here.
                priceEdit.setText("" + PermissionUtils.formatAmount(rechargeList.get(position).recharge_amount));
                priceEdit.requestFocus();
                messageView.setText("当前充值金额可赠送：" + rechargeList.get(position).prize);
                messageView.setVisibility(View.VISIBLE);
            }
        });
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancels the previous parse, so only the last edit in a run of edits made less
                // than 700 ms apart gets parsed.
                if (pendingTask != null) {
                    handler.removeCallbacks(pendingTask);
                }
                // Parse and reformat the amount once typing has paused
                pendingTask = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (TextUtils.isEmpty(priceEdit.getText().toString())) {
                                amount = 0;
                            } else {
                                amount = Double.parseDouble(priceEdit.getText().toString());
                            }
                        } catch (Exception e) {
                            amount = 0;
                        }
                        // Example: "12.5" parses to 12.5 and is written back through
                        // PermissionUtils.formatAmount; "abc" gives 0 and clears the field.
                        priceEdit.setText((amount == 0) ? "" : PermissionUtils.formatAmount(amount));
                        // The prize line is shown only when some tier is reached; otherwise it is
                        // hidden.
                        if (!TextUtils.isEmpty(getPrizeText(amount))) {
                            messageView.setText(getPrizeText(amount));
                            messageView.setVisibility(View.VISIBLE);
                        } else {
                            messageView.setVisibility(View.GONE);
                        }
                        // The setText above has already fired afterTextChanged, which put a new
                        // Runnable in pendingTask and posted it. Removing it here stops the
                        // reformatted text from being parsed again.
                        handler.removeCallbacks(pendingTask);
                    }
                };
                handler.postDelayed(pendingTask, 700L);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        listContainer = findViewById(R.id.rec_re_lyout);
        balanceView = findViewById(R.id.rec_mprice);
        messageView = findViewById(R.id.rec_msg);
        priceEdit = findViewById(R.id.rec_cprice_edt);

        backButton = findViewById(R.id.rec_back);
        okButton = findViewById(R.id.rec_ok);

        recyclerView = findViewById(R.id.rec_re);
        // Uses the adapter created in initData.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turns off nested scrolling, so the list does not scroll on its own inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

}
