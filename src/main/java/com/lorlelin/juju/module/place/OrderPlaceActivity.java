/*
 * Shows the result screen for a placed order. It reads a PlaceOrder from the launching Intent,
 * shows its number and formatted payable amount, sets which pay buttons are visible, and then
 * fetches freight lines over HTTP into the route view. While the activity is alive it is
 * registered on EventBus, and an OrderPay message with status 0 for the same order number switches
 * the screen to its paid state. Click handlers open MainActivity on a tab, open a pay dialog, or
 * open the order detail screen.
 */
package com.lorlelin.juju.module.place;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.BaseActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.common.OrderPay;
import com.lorlelin.juju.bean.mod_bean.XluLineBean;
import com.lorlelin.juju.bean.pay_bean.PayStateBean;
import com.lorlelin.juju.bean.place_bean.PlaceOrder;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.module.order.OrderDetailActivity;
import com.lorlelin.juju.module.place.view.PlaceXluView;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.PriceFormatter;

import user.UserManager;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.HttpResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dialog.PayDialog;

/**
 * 下单
 */
public class OrderPlaceActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    @BindView(R.id.tv_order_code_1)
    TextView tvOrderCode1;
    @BindView(R.id.tv_price_1)
    TextView tvPrice1;
    @BindView(R.id.tv_payf_1)
    TextView tvPayFinish1;
    @BindView(R.id.tv_pay_1)
    TextView tvPay1;
    @BindView(R.id.tv_pay_2)
    TextView tvPay2;
    @BindView(R.id.tv_scan_1)
    TextView tvScan1;
    @BindView(R.id.cl_unit_1)
    ConstraintLayout clUnit1;

    @BindView(R.id.place_xlu_view)
    PlaceXluView place_xlu_view;

    @BindView(R.id.tv_btn_1)
    TextView tv_btn_1;

    /**
     * Set once from the "PlaceOrder" Intent extra. If it is missing the activity finishes, so the
     * handlers below check it for null.
     */
    private PlaceOrder placeOrder;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_commit_finish);
        // Must follow setContentView so the @BindView fields are filled before the init methods
        // below use them.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; onMessageWxPay only receives events between the
        // two calls.
        EventBus.getDefault().register(this);
        // finish() inside this call does not return from initLayout, so later steps still run and
        // showOrderDetails has to check for null itself.
        loadOrderFromIntent();
        initTitleAndButtons();
        initExtra();
        // Runs after initTitleAndButtons, so its hiding of tvPay2 wins. For example, a proxy-pay
        // user with payable amount 0 first gets tvPay2 VISIBLE, then GONE.
        showOrderDetails();
    }

    private void loadFreightLines() {
        // Asynchronous GET. When content is null, onSuccess leaves the route view unchanged.
        HttpClient.get("https://www.app.example/api/user/info/freightLine", new HttpCallback<HttpRoot<List<XluLineBean>>>(this) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<List<XluLineBean>>> resp) {
                if (resp.body().content != null) {
                    place_xlu_view.setData(resp.body().content);
                }
            }
        });
    }

    private void showOrderDetails() {
        if (placeOrder == null) {
            return;
        }
        tvOrderCode1.setText(placeOrder.getOrderNumber());
        tvPrice1.setText(PriceFormatter.formatPrice(placeOrder.getPayableAmount()));

        // Nothing left to pay, or payment method 3: no pay button
        if (placeOrder.getPayableAmount() < 0.001 || placeOrder.getPaymentMethod() == 3) {
            tvPay1.setVisibility(View.GONE);
            tvPay2.setVisibility(View.GONE);
        }

        // Runs only when an order was loaded, because of the early return above.
        loadFreightLines();
    }

    private void loadOrderFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the same key that start() writes.
            placeOrder = (PlaceOrder) intent.getSerializableExtra("PlaceOrder");
        }
        if (placeOrder == null) {
            finish();
        }
    }

    private void initTitleAndButtons() {
        tvTitleCenter.setText("提交成功");
        // The proxy-pay flag makes tv_btn_1 and tvPay2 mutually exclusive: exactly one of them is
        // visible.
        tv_btn_1.setVisibility(UserManager.isProxyPayUser() ? View.GONE : View.VISIBLE);
        tvPay2.setVisibility(UserManager.isProxyPayUser() ? View.VISIBLE : View.GONE);
    }

    private void initExtra() {
    }

    /**
     * The entity travels as a Serializable extra under "PlaceOrder", which loadOrderFromIntent
     * reads back.
     */
    public static void start(Context context, PlaceOrder entity) {
        Intent intent = new Intent(context, OrderPlaceActivity.class);
        intent.putExtra("PlaceOrder", entity);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handler can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay payMessage) {
        // Messages with any other status, or for a different order number, leave the screen
        // unchanged.
        if (payMessage.getStatus() == 0) {
            if (placeOrder != null && payMessage.getOrderNumber().equals(placeOrder.getOrderNumber())) {
                tvPayFinish1.setVisibility(View.VISIBLE);
                tvPay1.setVisibility(View.GONE);
                tvPay2.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(value = {R.id.iv_btn_more, R.id.iv_btn_back, R.id.tv_btn_1, R.id.tv_btn_2})
    public void onViewClickedSkip(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;

            case R.id.tv_btn_1:
                MainActivity.startWithTab(this, 3);
                break;

            case R.id.tv_btn_2:
                MainActivity.startWithTab(this, 0);
                break;
        }
    }

    @OnClick(value = {R.id.tv_pay_1, R.id.tv_pay_2, R.id.tv_scan_1})
    public void onViewClicked(View view) {
        // This guard covers every case below, so the inner null checks never fail.
        if (placeOrder == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_pay_1:
                if (placeOrder != null) {
                    // Passes the order id, number and payable amount to the shared pay dialog
                    // helper.
                    PermissionUtils.showPayDialog(this, 1, placeOrder.getId(), placeOrder.getOrderNumber(), placeOrder.getPayableAmount(), Arrays.asList(1, 2, 3));
                }
                break;

            case R.id.tv_pay_2:
                PlaceOrder entity = placeOrder;
                // Adds one extra option to the standard payment list. tvPay2 is only shown to
                // proxy-pay users, so only they reach this dialog.
                List<PayStateBean> exList = new ArrayList<>();
                exList.add(new PayStateBean("20", "他人代付"));
                new PayDialog(this,
                        1,
                        entity.getId(),
                        entity.getOrderNumber(),
                        entity.getPayableAmount(),
                        Arrays.asList(1, 2, 3),
                        exList).show();
                break;

            case R.id.tv_scan_1:
                if (placeOrder != null) {
                    // The detail screen is looked up by order number, not by id.
                    OrderDetailActivity.start(this, placeOrder.getOrderNumber());
                }
                break;
        }
    }
}
