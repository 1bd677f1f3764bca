/*
 * Shows an order confirmation screen built from the settlement data and the JSON list of chosen
 * goods passed in the intent, then loads the default delivery address. initLayout renders the
 * goods, invoice, payment method and price breakdown from sureData before the address request
 * runs. Changing the payment method or the activity discount calls refreshSureData, which replaces
 * sureData, renders everything again and reloads the address. Submitting needs a loaded address,
 * an invoice and a payment type, and submitGuard blocks repeat taps while a request is out. The
 * server's warning message is shown at most once, and only after both onResume and a successful
 * address load.
 */
package com.lorlelin.juju.module.place;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.enjoy.xbase.ui.load.LoadRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.BaseActivity;
import com.lorlelin.juju.base.loading.LoadingView;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.base.AmountItem;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.cart_bean.ChoiceGoods;
import com.lorlelin.juju.bean.place_bean.PlaceAddress;
import com.lorlelin.juju.bean.place_bean.PlaceAmount;
import com.lorlelin.juju.bean.place_bean.PlaceOrder;
import com.lorlelin.juju.bean.place_bean.PlaceSureData;
import com.lorlelin.juju.dialog.PlaceSurePayTypeDialog;
import com.lorlelin.juju.module.place.view.SureListGiftView;
import com.lorlelin.juju.module.place.view.SureYouhuiView;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.ViewChangeListener;

import app.event.Messages;

import app.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import popup.ListDialogBuilder;
import popup.ListDialogListener;
import dialog.MoreMenuDialog;

import util.SubmitGuard;

import http.IdJoiner;

import callback.ResponseCallback;

import log.Logger;

import dialog.DialogHelper;

import goods.SureGoodsFragment;

public class OrderSureActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.ll_post_info)
    LinearLayout llPostInfo;
    @BindView(R.id.tv_post_info)
    TextView tvPostInfo;

    @BindView(R.id.tv_invoice)
    TextView tvInvoice;

    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @BindView(R.id.tv_pay_sum)
    TextView tvPaySum;
    @BindView(R.id.tv_price_sum)
    TextView tvPriceSum;
    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_price_yh)
    TextView tvPriceYh;

    @BindView(R.id.tv_submit)
    TextView tvSureSubmit;

    //商品列表
    private SureGoodsFragment goodsFragment;
    @BindView(R.id.tv_btn_open)
    TextView tvBtnOpen;

    @BindView(R.id.vLoad)
    DefaultLoadView vLoad;
    //提交
    private LoadingView loadingView;

    /**
     * Settlement result. It first comes from the intent and is replaced after each successful
     * refreshSureData; when it is null, renderData skips everything that depends on it.
     */
    private PlaceSureData sureData;
    /**
     * Goods parsed from the intent JSON. They are sent with every settlement refresh and attached
     * to each refreshed sureData, because toSubmit reads the goods from sureData.
     */
    private List<ChoiceGoods> choiceGoods;
    /**
     * Stays null until loadAddress succeeds. toSubmit closes the screen while it is null, and
     * showWarningIfNeeded waits for it.
     */
    private PlaceAddress address;// 接口获取到地址

    /**
     * Money detail of the current sureData, set only in renderData. The invoice and payment-type
     * clicks read their lists from the last render.
     */
    private PlaceAmount amount; //发票 等相关东西

    /**
     * -1 until renderData runs. Each render overwrites it with the server's paymentMethod, and
     * unknown codes fall back to 1.
     */
    private int payType = -1;// 支付方式
    /**
     * -1 means no invoice is chosen. renderData adopts the server default only while it is still
     * -1, so a user's choice survives refreshes.
     */
    private int invoiceId = -1;

    /**
     * Set on the first onResume and never cleared; it is one of the three conditions
     * showWarningIfNeeded checks.
     */
    boolean resumed = false;
    /**
     * Cleared once all warning conditions pass, so the warning dialog appears at most once per
     * activity instance, even across refreshes.
     */
    boolean tipPending = true;

    @BindView(R.id.iv_help_invoice)
    ImageView ivHelpInvoice;
    @BindView(R.id.iv_help_post)
    ImageView ivHelpPost;

    @BindView(R.id.iv_ads)
    ImageView ivAds;
    @BindView(R.id.et_recommend)
    EditText etRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.sure_youhui_view)
    SureYouhuiView sure_youhui_view;
    @BindView(R.id.sure_gift_view)
    SureListGiftView sure_gift_view;
    @BindView(R.id.sure_tip_lyout)
    LinearLayout sure_tip_lyout;
    @BindView(R.id.sure_tip_msg)
    TextView sure_tip_msg;

    private MoreMenuDialog moreMenu; // 更多菜单

    /**
     * Acquired before an order submit and released in both response callbacks.
     */
    private SubmitGuard submitGuard = new SubmitGuard();

    /**
     * The extra keys "placeData" and "choiceGoods" must match the ones parseIntent reads. The
     * goods travel as a JSON string, not as objects.
     */
    public static void start(Context context, PlaceSureData placeSureData, String choiceGoods) {
        Intent intent = new Intent(context, OrderSureActivity.class);
        intent.putExtra("placeData", placeSureData);
        intent.putExtra("choiceGoods", choiceGoods);
        context.startActivity(intent);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_sure);
        // Views must be bound before parseIntent sets the title. parseIntent must run before
        // renderData, which needs sureData. bindRefresh comes before reload so that a failed
        // address load can be retried from the error view.
        ButterKnife.bind(this);
        parseIntent();
        renderData();
        bindRefresh();
        reload();
    }

    @Override
    protected void onResume() {
        // Retries the warning here because the address may have loaded before the activity was
        // resumed.
        super.onResume();
        resumed = true;
        showWarningIfNeeded();
    }

    @OnClick({
            R.id.iv_btn_back,
            R.id.iv_btn_more,

            R.id.tv_btn_open,
            R.id.tv_invoice,
            R.id.tv_pay_type,

            R.id.iv_help_invoice, R.id.iv_help_post

    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // Created on first use and reused afterwards.
                if (moreMenu == null) {
                    moreMenu = new MoreMenuDialog(OrderSureActivity.this);
                }
                moreMenu.show();
                break;
            case R.id.iv_help_post:// 帮助
                DialogHelper.showTipDialog(OrderSureActivity.this, "配送方式只能由客服人员修改，\n如需修改请联系客服", "确定", new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_help_invoice:
                DialogHelper.showTipDialog(OrderSureActivity.this, "发票选择后只能由客服人员修改，如需修改请联系客服。 选择增值税专用发票，请先下载开增值税专票需要信息，填好信息后打印盖上公章截图给客服人员", "确定", new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_btn_open:// 商品展开与收起
                // The button label is the only record of the expand state: "展开" means the list is
                // collapsed and a tap expands it.
                if ("展开".equals(tvBtnOpen.getText().toString())) {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up_2), null);
                    tvBtnOpen.setText("收起");
                    goodsFragment.setExpand(true);
                } else {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
                    tvBtnOpen.setText("展开");
                    goodsFragment.setExpand(false);
                }
                break;
            case R.id.tv_invoice:
                // Does nothing when there are no invoice options.
                if (ListUtils.isEmpty(amount.getInvoiceList())) {
                    return;
                }
                // The names are built in the same order as the invoice list, so a dialog position
                // maps back to the same index. selection stays -1 when invoiceId matches no entry,
                // for example before any choice.
                String[] invoices = new String[amount.getInvoiceList().size()];
                int selection = -1;
                for (int index = 0; index < amount.getInvoiceList().size(); index++) {
                    invoices[index] = amount.getInvoiceList().get(index).name;
                    if (amount.getInvoiceList().get(index).id == invoiceId) {
                        selection = index;
                    }
                }
                new ListDialogBuilder(this).setCancelable(true).setItems(invoices).setSelection(selection).setListener(new ListDialogListener() {
                    @Override
                    public void onSelect(Dialog dialog, int position) {
                        // Only stores the id and label; the invoice is sent later with the submit
                        // request, not through refreshSureData.
                        invoiceId = amount.getInvoiceList().get(position).id;
                        tvInvoice.setText(amount.getInvoiceList().get(position).name);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).build().show();
                break;
            case R.id.tv_pay_type:
                if (ListUtils.isEmpty(amount.getPaymentMethodList())) {
                    return;
                }
                BaseXPopup placeSurePayTypeDialog = new PlaceSurePayTypeDialog(this, amount);
                placeSurePayTypeDialog.setOnViewChangeListener(new ViewChangeListener() {
                    @Override
                    public void onViewChange(int position, Object... args) {
                        // Picking the current method again is ignored to avoid a redundant
                        // settlement request. Codes 0, 1, 3 and 4 update the label and refresh;
                        // any other position is stored without a label change or a refresh.
                        if (payType == position) {
                            return;
                        }
                        payType = position;
                        switch (payType) {
                            case 0:
                                tvPayType.setText("对公转账");
                                refreshSureData();
                                return;
                            case 1:
                                tvPayType.setText("在线支付");
                                refreshSureData();
                                return;
                            case 3:
                                tvPayType.setText("货到付款");
                                refreshSureData();
                                return;
                            case 4:
                                tvPayType.setText("账期支付");
                                refreshSureData();
                                return;
                        }
                    }
                });
                placeSurePayTypeDialog.show();
                break;
        }
    }

    /**
     * Requests settlement again with the goods, payType, the selected activity discount and the
     * gift states. On code 200 it replaces sureData and rebuilds the whole screen; on any other
     * code the old data stays and the server message is shown.
     */
    public void refreshSureData() {
        loadingView.show();
        ApiRequests.settleAccountRequest(choiceGoods, payType, sure_youhui_view.getActivityDiscount(), sure_gift_view.getStateList()).submit(new ResponseCallback<ResponseData<PlaceSureData>>() {
            @Override
            public void onSuccess(ResponseData<PlaceSureData> responseData) {
                loadingView.dismiss();
                if (responseData.getCode() == 200) {
                    // Attaches the goods before storing the content, so that toSubmit, which reads
                    // goods from sureData, still has them after a refresh.
                    responseData.getContent().setChoiceGoods(choiceGoods);
                    sureData = responseData.getContent();
                    renderData();
                    bindRefresh();
                    reload();
                } else {
                    ToastUtil.show(responseData.getMessage());
                }

            }

            @Override
            public void onError(ERR err) {
                loadingView.dismiss();
                ToastUtil.show("提交失败,请检查网络是否通畅");
            }
        });
    }

    private void bindRefresh() {
        // The error view's refresh retries only the address request, not the settlement.
        vLoad.setLoadRefresh(new LoadRefreshListener() {
            @Override
            public void onRefresh() {
                loadAddress();
            }
        });
    }

    /**
     * Every call creates a new goods fragment that replaces the previous one in
     * R.id.fragment_goods, and a new LoadingView. Any exception inside is logged and the remaining
     * rendering is skipped.
     */
    private void renderData() {
        try {
            goodsFragment = SureGoodsFragment.newInstance();
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_goods, goodsFragment).commit();
            goodsFragment.setExpand(false);

            loadingView = new LoadingView(this);
            // Hidden on every render; showAddress shows it again for new customers, which is why
            // each render is followed by an address reload.
            llRecommend.setVisibility(View.GONE);
            if (sureData != null) {
                goodsFragment.setData(sureData.getList());

                //发票等数据
                amount = sureData.getMoneyDetail();
                //  发票绑定
                if (amount.getInvoice() != -1 && !ListUtils.isEmpty(amount.getInvoiceList())) {
                    // The server uses -1 to mean no default invoice. On the first render,
                    // invoiceId is -1 and the entry whose id equals the server default is adopted:
                    // default 2 with list ids [1, 2] gives invoiceId 2 and that entry's name.
                    // Later renders only restore the label of the chosen id if it is still in the
                    // list.
                    for (int index = 0; index < amount.getInvoiceList().size(); index++) {
                        if (invoiceId == -1) {
                            if (amount.getInvoice() == amount.getInvoiceList().get(index).id) {
                                invoiceId = amount.getInvoiceList().get(index).id;
                                tvInvoice.setText(amount.getInvoiceList().get(index).name);
                                tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            }
                        } else {
                            if (invoiceId == amount.getInvoiceList().get(index).id) {
                                tvInvoice.setText(amount.getInvoiceList().get(index).name);
                                tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            }
                        }
                    }
                }
                // The tip row appears only when the full-gift rule carries a non-empty remark.
                if(sureData.getOrder_full_gift()!=null&&!TextUtils.isEmpty(sureData.getOrder_full_gift().remark)){
                    sure_tip_lyout.setVisibility(View.VISIBLE);
                    sure_tip_msg.setText(sureData.getOrder_full_gift().remark);
                }else{
                    sure_tip_lyout.setVisibility(View.GONE);
                }

                //价格规格 0 等于 不显示； 1 大于0 显示+，
                List<AmountItem> amountItems = new ArrayList<>();
                //商品价格
                amountItems.add(new AmountItem("商品合计", 0, amount.getTotalAmount()));
                //优惠卷
                amountItems.add(new AmountItem("优惠券", -1, amount.getCouponAmount()));
                //优惠
                amountItems.add(new AmountItem("优惠", -1, amount.getPreferentialAmount()));
                //满减是否
                amountItems.add(new AmountItem("满减", -1, amount.getSingleReduceAmount()));
                //组合优惠
                amountItems.add(new AmountItem("组合购优惠", -1, amount.getCombinationSaleAmount()));
                //场次优惠
                amountItems.add(new AmountItem("活动优惠", -1, amount.getDiscountAmount()));
                //金币
                amountItems.add(new AmountItem("金币", -1, amount.getGoldCoinAmount()));
                //红包
                amountItems.add(new AmountItem("红包", -1, amount.getRedPacketAmount()));
                //红包
                amountItems.add(new AmountItem("红包", -1, amount.getHongbaoAmount()));
                //充值余额
                amountItems.add(new AmountItem("充值余额", -1, amount.getDebitAmount()));
                //账户余额
                amountItems.add(new AmountItem("账户余额", -1, amount.getAccountAmount()));
                //账期余额
                amountItems.add(new AmountItem("账期余额", -1, amount.getCreditAmount()));
                //运费
                amountItems.add(new AmountItem("运费", 1, amount.getFreightAmount()));

                // Cleared first because renderData runs again after every refresh and would
                // otherwise append duplicate rows.
                llPriceContent.removeAllViews();


                // Only positive values get a row. A type of 0 has no sign, a positive type gets "+
                // " and a negative type gets "- ". For example, a coupon of 5 with type -1 shows
                // "- " followed by the formatted 5, and a freight of 0 is left out.
                for (AmountItem item : amountItems) {
                    if (item.getValue() > 0) {
                        View view = LayoutInflater.from(this).inflate(R.layout.item_place_amount, llPriceContent, false);
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        TextView tv_price = view.findViewById(R.id.tv_price);
                        tv_title.setText(item.getName());
                        tv_price.setText((item.getType() == 0 ? "" : (item.getType() > 0 ? "+ " : "- ")) + PriceFormatter.format(item.getValue()));
                        tv_price.setTextColor((item.getType() > 0 ?
                                getResources() : getResources()).getColor(R.color.C1));
                        llPriceContent.addView(view);
                    }
                }

                // Both total fields show the server's payable amount, not a sum computed from the
                // rows above.
                tvPaySum.setText(PriceFormatter.format(amount.getPayAmount()));
                tvPriceSum.setText(PriceFormatter.format(amount.getPayAmount()));

                // The server's method replaces any local choice. An unlisted code such as 2
                // becomes 1 and is labelled as online payment.
                payType = amount.getPaymentMethod();
                switch (payType) {
                    case 0:
                        tvPayType.setText("对公转账");
                        break;
                    case 1:
                        tvPayType.setText("在线支付");
                        break;
                    case 3:
                        tvPayType.setText("货到付款");
                        break;
                    case 4:
                        tvPayType.setText("账期支付");
                        break;
                    default:
                        payType = 1;
                        tvPayType.setText("在线支付");
                        break;
                }
                // The listener is set again on the same view at each render; any discount change
                // triggers a full settlement refresh.
                sure_youhui_view.setData(amount.getActivityDiscountList(), amount.getActivityDiscount());
                sure_youhui_view.setOnViewChangeListener(new ViewChangeListener() {
                    @Override
                    public void onViewChange(int position, Object... args) {
                        refreshSureData();
                    }
                });
                sure_gift_view.setData(sureData.getFull_combination_gift());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @OnClick(R.id.tv_submit)
    public void toSubmit() {

        // Without a loaded address the screen just closes. The checks run in order: address,
        // invoice, payment type, then the duplicate-submit guard.
        if (address == null) {
            finish();
            return;
        }
        if (invoiceId < 0) {
            ToastUtil.show("请选择发票类型");
            return;
        }
        if (payType < 0) {
            ToastUtil.show("请选择支付方式");
            return;
        }
        String moneyText = etRemark.getText().toString().trim();
        String recommendText = etRecommend.getText().toString().trim();
        // 防止重复提交
        if (!submitGuard.acquire()) {
            ToastUtil.show("订单提交中,请勿重复提交");
            return;
        }
        loadingView.show();
        ApiRequests.submitOrderRequest(sureData.getChoiceGoods(), invoiceId, payType, moneyText, recommendText, sure_youhui_view.getActivityDiscount(), sure_gift_view.getStateList()).submit(new ResponseCallback<ResponseData<PlaceOrder>>() {
            @Override
            public void onSuccess(ResponseData<PlaceOrder> responseData) {
                submitGuard.release();
                // On success the loading view is left showing, because jumpToOrderPlace closes
                // this screen.
                if (responseData.getCode() == 200) {
                    jumpToOrderPlace(responseData.getContent());
                } else {
                    loadingView.dismiss();
                    ToastUtil.show(responseData.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                submitGuard.release();
                loadingView.dismiss();
                ToastUtil.show("提交失败,请检查网络是否通畅");
            }
        });
    }

    private void jumpToOrderPlace(PlaceOrder placeOrder) {
        // Sends event code 332133 before opening the order result screen and closing this one.
        Messages.sendCode(332133);
        OrderPlaceActivity.start(this, placeOrder);
        finish();
    }

    /**
     * Only the address is fetched; the settlement data already comes from the intent or from
     * refreshSureData.
     */
    private void reload() {
        loadAddress();
    }

    /**
     * 获取默认收货地址
     */
    private void loadAddress() {

        // On code 200 it shows the address and then tries the warning, since the address was one
        // of the missing conditions. Any other code closes the screen with the server message. A
        // network error switches to the error view, whose refresh retries through bindRefresh.
        vLoad.showLoading();
        ApiRequests.deliveryAddressRequest().submit(new ResponseCallback<ResponseData<PlaceAddress>>() {
            @Override
            public void onSuccess(ResponseData<PlaceAddress> r) {
                if (r.getCode() == 200) {
                    showAddress(r.getContent());
                    showWarningIfNeeded();
                } else {
                    finish();
                    ToastUtil.show(r.getMessage());
                }
                vLoad.showContent();
            }

            @Override
            public void onError(ERR err) {
                vLoad.showError();
                ToastUtil.show("提交失败,请检查网络是否通畅");
            }
        });
    }

    private void showAddress(PlaceAddress address) {
        // Stored before the views are filled, so toSubmit and showWarningIfNeeded see it.
        this.address = address;
        tvName.setText(address.getConsignee() + " " + address.getMobile());
        tvAddress.setText(address.getDistrict() + " " + address.getAddress());
        tvPost.setText(address.getExpressDeliveryName());
        // A description that is null, empty or only whitespace hides the row; otherwise the
        // trimmed text is shown with a leading "*".
        if (TextUtils.isEmpty(address.getFreightDescription()) || TextUtils.isEmpty(address.getFreightDescription().trim())) {
            tvPostInfo.setText("");
            llPostInfo.setVisibility(View.GONE);
        } else {
            tvPostInfo.setText("*" + address.getFreightDescription().trim());
            llPostInfo.setVisibility(View.VISIBLE);
        }
        // A flag of exactly 1 shows the recommend input; any other value hides it.
        if (address.getIsNewCustomer() == 1) {
            llRecommend.setVisibility(View.VISIBLE);
        } else {
            llRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * 显示错误提示
     */
    private synchronized void showWarningIfNeeded() {
        // Called from both onResume and the address success, so whichever happens last shows the
        // dialog. tipPending is cleared before the message is checked, so a later refresh that
        // brings a message will not show it.
        if (!tipPending) {
            return;
        }
        if (address == null) {
            return;
        }
        if (!resumed) {
            return;
        }
        tipPending = false;
        if (sureData != null) {
            PlaceAmount d = this.amount;
            if (d != null && !TextUtils.isEmpty(d.getMsg())) {
                // The confirm button, labelled "返回购物车", closes this screen; the cancel button only
                // dismisses the dialog.
                DialogHelper.showConfirmDialog(OrderSureActivity.this, "温馨提示", this.amount.getMsg(), "关闭", "返回购物车", new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        OrderSureActivity.this.finish();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    private void parseIntent() {
        Intent i = getIntent();
        if (i != null) {
            // A missing or null intent leaves sureData null and the activity finishing. The title
            // lines below still run, and renderData then skips its data block.
            sureData = (PlaceSureData) i.getSerializableExtra("placeData");
            //获取购物车的商品ID
            choiceGoods = IdJoiner.fromJson(i.getStringExtra("choiceGoods"), new TypeToken<List<ChoiceGoods>>() {

            }.getType());
        }
        if (sureData == null) {
            finish();
        }
        tvTitleCenter.setText("订单确定");
        ivBtnMore.setVisibility(View.VISIBLE);
    }

}
