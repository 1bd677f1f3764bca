/*
 * Presents a popup for choosing a quantity of one product and adding it to the cart. The
 * constructors store the product and fill the views through bindGoodInfo, so initView must have
 * found those views by the time super returns. The minus and plus buttons parse the typed quantity
 * and let CartPriceCalculator produce the next value. submitAddToCart normalizes the quantity with
 * the same calculator before sending it with the product id and basket type, and a successful add
 * notifies the optional CartAddListener and closes the popup.
 */
package com.lorlelin.juju.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.goods.IGood;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.KeyboardUtil;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.QuantityHelper;

import app.event.Messages;

import callback.ResponseCallback;

import cart.CartPriceCalculator;

import app.request.ApiRequests;

public class NewBuyGoodsDialog extends BaseXPopup {

    private ImageView ivImg;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvCompany;
    private TextView tvModel;
    private TextView tvInfo;
    private TextView tvTime;
    private IGood good;
    private EditText etNum;
    private ConstraintLayout layoutBuy;

    /**
     * Kept in a field so the QuantityHelper built for etNum stays referenced for the popup's
     * lifetime.
     */
    private QuantityHelper numWatcher;

    public NewBuyGoodsDialog(Activity context, IGood good) {
        super(context, 2);
        this.good = good;
        bindGoodInfo();
    }

    /**
     * Callback for the caller; the code here only ever reports true, after the server accepts the
     * add.
     */
    public interface CartAddListener {
        void onCartAdded(boolean cartAdded);
    }

    private CartAddListener cartAddListener;

    public NewBuyGoodsDialog(Activity context, IGood good, CartAddListener cartAddListener) {
        super(context, 2);
        this.good = good;
        this.cartAddListener = cartAddListener;
        bindGoodInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_buy_goods;
    }

    @Override
    protected void initListener() {
        super.initListener();

        findView(R.id.iv_btn_close).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismissPopup();
            }
        });

        findView(R.id.iv_btn_cut).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                double buyNum = 0;

                // Unparsable or empty text shows a hint and leaves the field untouched. Otherwise
                // the calculator decides the new value, and the cursor moves to the end of the new
                // text.
                try {
                    buyNum = Double.parseDouble(etNum.getText().toString().trim());
                } catch (Exception e) {
                    ToastUtil.show("请输入正确的购买数量");
                    return;
                }

                CartPriceCalculator.QuantityResult result = CartPriceCalculator.decrease(activity, good, buyNum);
                etNum.setText(result.text());
                etNum.setSelection(etNum.getText().toString().length());
            }
        });

        findView(R.id.iv_btn_add).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                double buyNum = 0;

                try {
                    buyNum = Double.parseDouble(etNum.getText().toString().trim());
                } catch (Exception e) {
                    ToastUtil.show("请输入正确的购买数量");
                    return;
                }

                // Same parsing as the minus button; increase returns the next allowed quantity for
                // this product.
                CartPriceCalculator.QuantityResult result = CartPriceCalculator.increase(activity, good, buyNum);
                etNum.setText(result.text());
                etNum.setSelection(etNum.getText().toString().length());
            }
        });

        findView(R.id.tv_btn).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                submitAddToCart();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        ivImg = (ImageView) findView(R.id.iv_img);
        tvName = (TextView) findView(R.id.tv_name);
        tvCompany = (TextView) findView(R.id.tv_company);
        tvModel = (TextView) findView(R.id.tv_model);
        tvTime = (TextView) findView(R.id.tv_time);
        tvPrice = (TextView) findView(R.id.tv_price);
        tvInfo = (TextView) findView(R.id.tv_info);
        etNum = (EditText) findView(R.id.et_in);
        layoutBuy = (ConstraintLayout) findView(R.id.buy_dialog_layout);
        afterInitView();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Hides the soft keyboard tied to etNum once the popup closes.
        KeyboardUtil.hide(activity, etNum);
    }

    public void submitAddToCart() {
        double buyNum = 0;

        try {
            buyNum = Double.parseDouble(etNum.getText().toString().trim());
        } catch (Exception e) {
            ToastUtil.show("请输入正确的购买数量");
            return;
        }

        // Show the normalized quantity in the input field
        CartPriceCalculator.QuantityResult result = CartPriceCalculator.normalize(activity, good, buyNum);
        // trueNum is the value sent to the server. The field is rewritten only when normalizing
        // changed the value, so the user sees the quantity actually ordered.
        double trueNum = result.number;
        if (trueNum != buyNum) {
            etNum.setText(result.text());
            etNum.setSelection(etNum.getText().toString().length());
        }
        // A typed value of 0 or less stops here with a toast, even though the field may already
        // show the normalized value.
        if (buyNum<=0){
            ToastUtil.show("购买数量不能为0");
            return;
        }

        ApiRequests.addCartWithTypeRequest(good.getGoodsId(), trueNum, good.getCartBasketType())
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> response) {
                        if (response.getCode() == 200) {
                            ToastUtil.show("添加成功");
                            // Sends code 332133 through Messages, then notifies the optional
                            // listener and closes. Non-200 responses keep the popup open and show
                            // the server message.
                            Messages.sendCode(332133);
                            if (cartAddListener!=null){
                                cartAddListener.onCartAdded(true);
                            }
                            dismissPopup();
                        } else {
                            ToastUtil.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                        ToastUtil.show("加入购物车失败,请检查网络是否通畅");
                    }
                });
    }

    /**
     * The info line joins a minimum-purchase part when getMinNum is above 0 and a purchase-limit
     * part when getBuyMax is above 0 and Restriction() returns 1; if neither applies, the line is
     * hidden. For example, a product with no minimum, a limit and Restriction() 1 shows only the
     * limit part.
     */
    public void bindGoodInfo() {
        ImageLoader.load(ivImg, good.getImg());
        tvName.setText(good.getName());
        tvCompany.setText(good.getManufacturerName());
        tvModel.setText(good.getSpecification());
        String info = "";
        if (good.getMinNum() > 0) {
            info = PermissionUtils.format(good.getMinNum()) + good.getUnit() + "起购 ";
        }
        if (good.getBuyMax() > 0) {
            if (good.Restriction() == 1)
                info += "限购" + PermissionUtils.format(good.getBuyMax()) + good.getUnit();
        }
        if (info != null && info.length() > 0) {
            tvInfo.setText(info);
            tvInfo.setVisibility(View.VISIBLE);
        } else {
            tvInfo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(good.getDateTime())) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("效期：" + good.getDateTime());
        }

        // When the price is not enabled, a review-pending label replaces it.
        if (good.isPriceEnable()) {
            tvPrice.setText(PriceFormatter.format(good.getBuyPrice()));
        } else {
            tvPrice.setText("审核中");
        }

        // The field starts at the calculator's initial value, with the cursor at the end and focus
        // requested, before QuantityHelper is attached.
        etNum.setText(CartPriceCalculator.initialValue(good));
        etNum.setSelection(etNum.getText().toString().length());
        etNum.requestFocus();
        numWatcher = new QuantityHelper(activity, etNum, good);
    }

}
