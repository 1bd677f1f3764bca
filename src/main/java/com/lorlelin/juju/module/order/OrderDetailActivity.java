/*
 * Shows one order's details, fetched by the id passed in the launching intent, and lets the user
 * act on it. initLayout binds the views and adds the goods fragment, then loadOrder fetches the
 * order. On success, showOrder stores the order in the order field and rebuilds the status banner,
 * logistics rows, price breakdown, info rows and button visibility, while loadGoods fills the
 * fragment separately. The rebuy, pay, copy and balance-fill actions read the stored order and
 * return early while it is null. Payment results arrive as EventBus OrderPay events and, like a
 * successful balance deduction, trigger a refetch that keeps the goods list already shown.
 */
package com.lorlelin.juju.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.request.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.ResponseCallback;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.BaseActivity;
import com.lorlelin.juju.base.loading.LoadingView;
import com.lorlelin.juju.base.xxbase.XXPopup;
import com.lorlelin.juju.bean.base.AmountItem;
import com.lorlelin.juju.bean.base.NameVal;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.OrderCommon;
import com.lorlelin.juju.bean.common.OrderPay;
import com.lorlelin.juju.bean.common.WuliuItem;
import com.lorlelin.juju.bean.goods.OrderGoods;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

import app.event.Messages;

import orderui.OrderGoodsAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity {


    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.ll_pricecontent)
    LinearLayout llPriceContent;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_btn_buy)
    TextView tvBtnBuy;
    @BindView(R.id.tv_btn_cancel)
    TextView tvBtnCancel;
    @BindView(R.id.tv_btn_pay)
    TextView tvBtnPay;
    @BindView(R.id.et_balance)
    EditText etBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_zjye_in)
    LinearLayout llZjyeIn;
    @BindView(R.id.ll_zjye_all)
    LinearLayout llZjyeAll;
    @BindView(R.id.loading_view)
    DefaultLoadView loadingView;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_btn_otime)
    TextView tv_btn_otime;

    @BindView(R.id.order_wuliu_lyout)
    LinearLayout order_wuliu_lyout;

    @BindView(R.id.tv_btn_open)
    TextView tvBtnOpen;

    @BindView(R.id.tv_btn_sqsh)
    TextView tv_btn_sqsh;


    /**
     * Read from the "orderId" intent extra; the activity finishes at once when it is missing or
     * empty, so every request below may assume it is set.
     */
    private String orderId;
    /**
     * Fragment that lists the order's goods; created in initTitleAndGoods, which must run before
     * initIntentData calls setExpanded on it.
     */
    private OrderGoodsAdapter goodsFragment;
    /**
     * Null until the first successful order load; showOrder replaces it on every load and after a
     * local cancel.
     */
    private OrderCommon order;
    /**
     * Progress dialog created lazily and shared by rebuy, cancel and balance deduction, each of
     * which shows it before its request and dismisses it in both callbacks.
     */
    private LoadingView loadingDialog;
    /**
     * Set only after a successful goods fetch; the expand button uses it to retry loading goods
     * that failed earlier.
     */
    private boolean goodsLoaded;
    /**
     * Cap for the balance the user may add; showOrder resets it to 0 on every render.
     */
    private double balanceLimit = 0;


    //再次购买
    private void rebuyOrder() {
        // Reuses the shared dialog if an earlier action already created it.
        if (loadingDialog == null)
            loadingDialog = new LoadingView(OrderDetailActivity.this);
        loadingDialog.show();
        // Assumes order is non-null; the only caller, the rebuy click, checks this first.
        ApiRequests.addGoodsByOrderRequest(order.getOrderNumber()).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                loadingDialog.dismiss();
                ToastUtil.show("再次购买失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                loadingDialog.dismiss();
                if (result.getCode() == 200) {
                    ToastUtil.show("已添加到购物车");
                    Messages.sendCode(332133);

                } else {
                    ToastUtil.show(result.getMessage());
                }

            }
        });
    }


    /**
     * Reads the order id and either closes the screen or starts the first load with the goods list
     * collapsed. Passing false to loadOrder makes the goods request part of this load.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        if (TextUtils.isEmpty(orderId)) {
            finish();
        } else {
            // Puts the expand toggle into its collapsed state; the click handler later tells the
            // two states apart by this exact text.
            tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
            tvBtnOpen.setText("展开");
            goodsFragment.setExpanded(false);


            loadingView.showLoading();
            loadOrder(false);
        }
    }

    private void initLoadingView() {
        // The load view's retry action repeats the full first load, goods included.
        loadingView.setLoadRefresh(this::reloadOrder);
    }

    private void initTitleAndGoods() {
        tvTitleCenter.setText("订单详情");
        ivBtnMore.setVisibility(View.GONE);
        goodsFragment = OrderGoodsAdapter.newInstance();
        // Inserts the goods fragment into its container; initIntentData depends on goodsFragment
        // being assigned here first.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_goods, goodsFragment).commit();
    }

    /**
     * Retry path for the load view: shows the spinner again and refetches both the order and its
     * goods.
     */
    private void reloadOrder() {
        loadingView.showLoading();
        loadOrder(false);
    }

    //取消订单
    private void cancelOrder() {
        if (loadingDialog == null)
            loadingDialog = new LoadingView(OrderDetailActivity.this);
        loadingDialog.show();
        // Uses order without a null check, so it relies on an order having been loaded.
        ApiRequests.cancelTransactionRequest(order.getOrderNumber()).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                loadingDialog.dismiss();
                ToastUtil.show("订单取消失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                loadingDialog.dismiss();
                if (result.getCode() == 200) {
                    ToastUtil.show("取消成功");
                    // Marks the order cancelled locally instead of refetching it. With status -1,
                    // showOrder takes the status < 0 branch for payment 0, 1 or -1 and shows "已取消"
                    // on the C11 background.
                    order.setStatus(-1);
                    showOrder(order);
                } else {
                    ToastUtil.show(result.getMessage());
                }

            }
        });
    }

    /**
     * Fetches the order and renders it. b true skips the goods request; the payment event and the
     * balance deduction pass true, while the first load and retries pass false. Failure switches
     * the load view to its error state, whose retry runs reloadOrder.
     */
    private void loadOrder(boolean b) {
        ApiRequests.orderItemRequest(orderId).submit(new ResponseCallback<ResponseData<OrderCommon>>() {
            @Override
            public void onError(ERR err) {
                loadingView.showError();
                ToastUtil.show("加载失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<OrderCommon> data) {
                if (data.getCode() == 200) {
                    loadingView.showContent();
                    // loadGoods is started before showOrder stores the new order, and its callback
                    // reads order. It therefore relies on the order being set before the goods
                    // response is handled.
                    if (!b) {
                        loadGoods();
                    }
                    // data.getContent() may be null here; showOrder stores it and returns before
                    // touching any view in that case.
                    showOrder(data.getContent());
                } else {
                    loadingView.showError();
                    ToastUtil.show(data.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the order's goods and gives them to the fragment. A failure only shows a toast, and
     * goodsLoaded stays false so the expand button can retry.
     */
    private void loadGoods() {
        ApiRequests.transactionGoodsRequest(orderId).submit(new ResponseCallback<ResponseData<List<OrderGoods>>>() {

            @Override
            public void onError(ERR err) {
                ToastUtil.show("商品数据加载失败，请检查网络是否通畅");

            }

            @Override
            public void onSuccess(ResponseData<List<OrderGoods>> data) {
                if (data.getCode() == 200) {

                    // Copies the current order status onto each goods item before handing the list
                    // to the fragment. This needs order to be non-null at this point.
                    for (int i = 0; i < data.getContent().size(); i++) {
                        data.getContent().get(i).setOrderType(order.getStatus());
                    }


                    goodsFragment.setGoods(data.getContent());
                    goodsLoaded = true;
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }
        });
    }

    /**
     * Entry point for other screens: starts this activity with the id it needs under the "orderId"
     * extra.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // ButterKnife.bind must come right after setContentView, because every init step below
        // touches bound views.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initTitleAndGoods();
        initLoadingView();
        initIntentData();




        EventBus.getDefault();
        // Registers for the OrderPay events handled in onMessageWxPay. This also happens when
        // initIntentData has just called finish, and onDestroy unregisters in every case.
        EventBus.getDefault().register(OrderDetailActivity.this);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


        EventBus.getDefault();
        // Pairs with the register call in initLayout, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(OrderDetailActivity.this);
    }


    /**
     * Runs on the main thread because it may re-render views through loadOrder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay event) {
        //支付回调
        if (event.getStatus()== 0){
            //微信回调
            if (order != null && event.getOrderNumber().equals(order.getOrderNumber())) {
                // Refreshes only the order after payment; true skips refetching goods that are
                // already shown.
                loadOrder(true);
            }
        }

    }



    @OnClick({R.id.iv_btn_back, R.id.tv_btn_buy, R.id.tv_btn_cancel, R.id.tv_btn_pay, R.id.tv_btn_otime, R.id.tv_btn_order, R.id.tv_btn_balance_all, R.id.tv_btn_balance, R.id.tv_btn_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_open:


                // Retries goods that failed to load, or that were never requested, before toggling
                // the list.
                if (!goodsLoaded) {
                    //加载商品信息
                    loadGoods();
                }


                // The toggle's state lives only in its label: "展开" means collapsed, so this tap
                // expands, and any other text collapses.
                if ("展开".equals(tvBtnOpen.getText().toString())) {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up_2), null);
                    tvBtnOpen.setText("收起");
                    goodsFragment.setExpanded(true);
                } else {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
                    tvBtnOpen.setText("展开");
                    goodsFragment.setExpanded(false);
                }
                break;
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_balance_all:
                // Fills the input with the smaller of balanceLimit and the payable amount. For
                // example, a limit of 50 and a payable amount of 30 put 30 in the field.
                if (order == null) break;
                if (balanceLimit > order.getPayableAmount()) {
                    etBalance.setText(PriceFormatter.format(order.getPayableAmount()));
                } else {
                    etBalance.setText(PriceFormatter.format(balanceLimit));
                }
                break;
            case R.id.tv_btn_balance:
                addBalance();
                break;
            case R.id.tv_btn_buy:
                if (order != null)
                    rebuyOrder();
                break;
            case R.id.tv_btn_cancel:
                // Confirmation popup: the first listener cancels the order and the second does
                // nothing.
                new XXPopup(this, "是否确认取消订单", new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        cancelOrder();
                    }
                }, new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {

                    }
                }).show();

                break;

            case R.id.tv_btn_pay:
                if (order != null) {
                    // Category 0 offers payment options 1, 2 and 3 to startPay; any other category
                    // offers only option 3. The id is turned into a string by concatenation.
                    if (order.getCategory() == 0) {
                        PermissionUtils.startPay(this, 1, order.getId() + "", order.getOrderNumber(), order.getPayableAmount(),
                                Arrays.asList(1, 2, 3));
                    } else {
                        PermissionUtils.startPay(this, 1, order.getId() + "", order.getOrderNumber(), order.getPayableAmount(),
                                Arrays.asList(3));
                    }
                }
                break;
            case R.id.tv_btn_order:

                if (order != null) {
                    // Copies the order number, not the internal id.
                    PermissionUtils.copyToClipboard(this, order.getOrderNumber());
                    ToastUtil.show("复制成功");
                }
                break;
            case R.id.tv_btn_otime:
                if (order != null)
                    OrderXluActivity.start(this, order.getOrderNumber());
                break;
        }
    }

    /**
     * Stores the order and rebuilds every order-dependent view. Each list container is cleared
     * before it is refilled, so repeated calls after reloads do not stack rows.
     */
    public void showOrder(OrderCommon order) {
        this.order = order;
        if (order == null)
            return;
        tvName.setText(order.getConsignee() + " " + order.getMobile());
        tvAddress.setText("" + order.getAddress());
        tvOrder.setText("" + order.getOrderNumber());
        // The banner depends on payment first and then status. For example, payment 1 with status
        // 3 fails the < 0 and == 0 tests and stops at < 4, showing "待出库". With payment 1 and
        // status 6 or more, no branch matches and the banner keeps its previous text.
        if (order.getPayment() == 1) {
            if (order.getStatus() < 0) {
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else if (order.getStatus() == 0) {
                tvStatus.setText("待处理");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_1, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (order.getStatus() < 4) {
                tvStatus.setText("待出库");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_3, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (order.getStatus() < 5) {
                tvStatus.setText("已出库");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_2, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (order.getStatus() < 6) {
                tvStatus.setText("已完成");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_4, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            }
        } else if (order.getPayment() == 0) {
            if (order.getStatus() < 0) {
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else {
                tvStatus.setText("待付款");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_0, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            }
        } else if (order.getPayment() == -1) {
            if (order.getStatus() < 0) {
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else {
                tvStatus.setText("已退款");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            }
        }


        order_wuliu_lyout.removeAllViews();
        // Adds one inflated row per logistics entry. When there are several entries, the title
        // gets the loop index appended, giving "物流信息0", "物流信息1" and so on.
        for (int i = 0; i < order.getLogisticsinfo().size(); i++) {
            WuliuItem wuliu = order.getLogisticsinfo().get(i);

            View childView = LayoutInflater.from(this).inflate(R.layout.order_detail_wuliu, order_wuliu_lyout, false);
            TextView wl_title = childView.findViewById(R.id.wl_title);
            TextView wl_kd = childView.findViewById(R.id.wl_kd);
            TextView wl_id = childView.findViewById(R.id.wl_id);
            TextView wl_fz = childView.findViewById(R.id.wl_fz);
            LinearLayout wl_id_lyout = childView.findViewById(R.id.wl_id_lyout);

            if (order.getLogisticsinfo().size() > 1) {
                wl_title.setText("物流信息" + i);
            } else {
                wl_title.setText("物流信息");
            }


            wl_kd.setText(wuliu.getDeliveryCompany());

            // An entry with an empty delivery number hides its number row.
            if (TextUtils.isEmpty(wuliu.getDeliverySn())) {
                wl_id_lyout.setVisibility(View.GONE);
            } else {
                wl_id_lyout.setVisibility(View.VISIBLE);
                wl_id.setText(wuliu.getDeliverySn());
            }

            wl_fz.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    // Copies the delivery number of this row's entry, which the listener captures
                    // for this iteration.
                    PermissionUtils.copyToClipboard(OrderDetailActivity.this, wuliu.getDeliverySn());
                    ToastUtil.show("复制成功");
                }
            });


            order_wuliu_lyout.addView(childView);
        }




        // Builds the price breakdown in display order. The middle argument sets the sign: 0 shows
        // no sign, a positive type shows "+ " and a negative type shows "- ".
        List<AmountItem> amounts = new ArrayList<>();
        amounts.add(new AmountItem("商品合计", 0, order.getTotalAmount()));
        amounts.add(new AmountItem("优惠券", -1, order.getCouponAmount()));
        amounts.add(new AmountItem("组合购优惠", -1, order.getCombinationSaleAmount()));
        amounts.add(new AmountItem("活动优惠", -1, order.getDiscountAmount()));
        amounts.add(new AmountItem("金币", -1, order.getGoldCoinAmount()));
        amounts.add(new AmountItem("红包", -1, order.getRedPacketAmount()));
        amounts.add(new AmountItem("红包", -1, order.getHongbaoAmount()));
        amounts.add(new AmountItem("充值余额", -1, order.getDebitAmount()));
        amounts.add(new AmountItem("账户余额", -1, order.getAccountAmount()));
        amounts.add(new AmountItem("账期余额", -1, order.getCreditAmount()));
        amounts.add(new AmountItem("运费", 1, order.getFreightAmount()));
        amounts.add(new AmountItem("优惠金额", -1, order.getPreferentialAmount()));
        amounts.add(new AmountItem("未付款金额", 0, order.getPayableAmount()));
        amounts.add(new AmountItem("已付款金额", 0, order.getPaidAmount()));
        llPriceContent.removeAllViews();
        for (AmountItem item : amounts) {
            // Only positive amounts get a row. For example, a freight amount of 8 shows as "+ "
            // followed by the formatted 8, and a zero coupon amount is omitted.
            if (item.getValue() > 0) {
                View childView = LayoutInflater.from(this).inflate(R.layout.item_place_amount, llPriceContent, false);
                TextView tvTitle = childView.findViewById(R.id.tv_title);
                TextView tvPrice = childView.findViewById(R.id.tv_price);
                tvTitle.setText(item.getName());
                tvPrice.setText((item.getType() != 0 ? (item.getType() > 0 ? "+ " : "- ") : "") + PriceFormatter.formatPrice(item.getValue()));
                llPriceContent.addView(childView);
            }
        }
        List<NameVal> nameVals = new ArrayList<>();
        // Payment methods 1 to 4 add a labelled row; any other value adds no payment-method row.
        switch (order.getPaymentMethod()) {
            case 1:
                nameVals.add(new NameVal("支付方式", "在线支付"));
                break;
            case 2:
                nameVals.add(new NameVal("支付方式", "余额"));
                break;
            case 3:
                nameVals.add(new NameVal("支付方式", "货到付款"));
                break;
            case 4:
                nameVals.add(new NameVal("支付方式", "账期"));
                break;
        }
        // Invoice values -1 and 1 to 4 add a row; any other value, 0 included, adds none.
        switch (order.getElectronicInvoice()) {
            case -1:
                nameVals.add(new NameVal("发票类型", "未设置"));
                break;
            case 1:
                nameVals.add(new NameVal("发票类型", "增值税普通发票"));
                break;
            case 2:
                nameVals.add(new NameVal("发票类型", "增值税专用发票"));
                break;
            case 3:
                nameVals.add(new NameVal("发票类型", "增值税电子普通发票"));
                break;
            case 4:
                nameVals.add(new NameVal("发票类型", "单独开发票"));
                break;
        }
        nameVals.add(new NameVal("下单时间", order.getCreateTime()));
        // An empty referral id or "0" both display as "无".
        if (!TextUtils.isEmpty(order.getReferralUserId()) && !"0".equals(order.getReferralUserId())) {
            nameVals.add(new NameVal("推荐码", order.getReferralUserId()));
        } else {
            nameVals.add(new NameVal("推荐码", "无"));
        }
        // An empty remark or "-" both display as "无".
        if (TextUtils.isEmpty(order.getRemark()) || "-".equals(order.getRemark())) {
            nameVals.add(new NameVal("备注留言", "无"));
        } else {
            nameVals.add(new NameVal("备注留言", order.getRemark()));
        }
        llContent.removeAllViews();
        for (NameVal item : nameVals) {
            View childView = LayoutInflater.from(this).inflate(R.layout.item_order_detail_info, llContent, false);
            TextView tvTitle = childView.findViewById(R.id.tv_title);
            TextView tvPrice = childView.findViewById(R.id.tv_val);
            tvTitle.setText(item.getName());
            tvPrice.setText(item.getValue());
            llContent.addView(childView);
        }
        // The amount-due label and price show only for an unpaid (payment 0), non-cancelled order.
        if (order.getStatus() > -1 && order.getPayment() == 0) {
            tvPayPrice.setText(PriceFormatter.formatPrice(order.getPayableAmount()));
            tvPayTitle.setVisibility(View.VISIBLE);
            tvPayPrice.setVisibility(View.VISIBLE);
        } else {
            tvPayTitle.setVisibility(View.GONE);
            tvPayPrice.setVisibility(View.GONE);
        }
        // Rebuy is hidden exactly when the pay section is shown, that is, payment 0 and status at
        // least 0.
        if (order.getPayment() == 0 && (order.getStatus() >= 0)) {
            tvBtnBuy.setVisibility(View.GONE);
        } else {
            tvBtnBuy.setVisibility(View.VISIBLE);
        }
        if (order.getStatus() > -1 && order.getPayment() == 0) {
            // Payment methods 3 and 4 hide the pay button even on an unpaid order.
            if (order.getPaymentMethod() == 4 || order.getPaymentMethod() == 3) {
                tvBtnPay.setVisibility(View.GONE);
            } else {
                tvBtnPay.setVisibility(View.VISIBLE);
            }
        } else {
            tvBtnPay.setVisibility(View.GONE);
        }


        if ((order.getStatus() > -1 && order.getStatus() < 2) && (order.getPayment() == 0 && order.getPaymentMethod() != 3 && order.getPaymentMethod() != 4)) {
            tvBtnCancel.setVisibility(View.GONE);
        } else {
            tvBtnCancel.setVisibility(View.GONE);
        }

        // The button that opens OrderXluActivity appears from status 3 upward, cancelled orders
        // excluded.
        if (order.getStatus() >= 3) {
            tv_btn_otime.setVisibility(View.VISIBLE);

        } else {
            tv_btn_otime.setVisibility(View.GONE);
        }
        // Clears the balance cap and hides both balance sections on every render.
        balanceLimit = 0;
        llZjyeIn.setVisibility(View.GONE);
        llZjyeAll.setVisibility(View.GONE);
    }

    /**
     * Checks the typed amount before calling the deduction API. In order, it rejects an empty
     * field, unparseable text, more than two decimals, an amount above the payable amount and an
     * amount above balanceLimit. Each rejection shows a toast and sends nothing.
     */
    public void addBalance() {
        String priceStr = etBalance.getText().toString().trim();
        if (TextUtils.isEmpty(priceStr)) {
            ToastUtil.show("请输入追加余额");
            return;
        }
        double price = 0;
        try {
            price = Double.parseDouble(priceStr);
        } catch (Exception ex) {
            ToastUtil.show("请输入正确的金额");
            return;
        }
        // Rejects input with more than two decimals. 1.234 has three decimal places, so it is
        // refused; 1.23 has two and is accepted.
        if (!Double.isNaN(price) && !Double.isInfinite(price)
                && BigDecimal.valueOf(price).stripTrailingZeros().scale() > 2) {
            ToastUtil.show("请输入正确的金额");
            return;
        }
        // For example, with 30 payable, typing 35 stops here even if balanceLimit is higher.
        if (price > order.getPayableAmount()) {
            ToastUtil.show("追加余额不能超过应付金额");
            return;
        }
        if (price > balanceLimit) {
            ToastUtil.show("最大追加余额为" + PriceFormatter.format(balanceLimit));
            return;
        }
        if (loadingDialog == null)
            loadingDialog = new LoadingView(OrderDetailActivity.this);
        loadingDialog.show();
        // Sends the order number and the parsed amount; order must already be loaded.
        ApiRequests.deductionRequest(order.getOrderNumber(), price).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                loadingDialog.dismiss();
                ToastUtil.show("订单取消失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                loadingDialog.dismiss();
                if (result.getCode() == 200) {
                    // A successful deduction shows the reloading state and refetches only the
                    // order, leaving the goods list unchanged.
                    loadingView.showReloading();
                    loadOrder(true);
                } else {
                    ToastUtil.show(result.getMessage());
                }

            }
        });
    }
}
