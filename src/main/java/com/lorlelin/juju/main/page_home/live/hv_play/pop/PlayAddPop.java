/*
 * Lets a viewer add one live-room product to the cart, showing its details and a quantity box that
 * starts at the product's minimum. The product arrives as the first setData argument and must be
 * set before initView, which reads it to fill the labels. The minus and plus buttons hand the
 * typed quantity to CartPriceCalculator and write back its result. Confirming re-checks the
 * quantity, corrects it through the same calculator and posts it to the add-to-cart request. A
 * successful add marks the product as in the basket, notifies the callback with key 102 and closes
 * the popup.
 */
package com.lorlelin.juju.main.page_home.live.hv_play.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.request.ApiRequests;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.live_bean.VideoPShopBean;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.QuantityHelper;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

import callback.ResponseCallback;

import cart.CartPriceCalculator;

public class PlayAddPop extends BaseXPopup {

    public PlayAddPop(Context context, Object... data) {
        super(context, 2, data);
    }

    private VideoPShopBean goods;
    private QuantityHelper countHelper;

    private TextView indexView;
    private ImageView imageView;
    private TextView nameView, manufacturerView, specView, expiryView, priceView, stockView, limitMsgView;
    private TextView okView;
    private EditText numberEdit;
    private ImageView minusButton, addButton;
    private double selectedNum = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.pop_play_add;
    }

    @Override
    public void setData(Object... data) {
        super.setData(data);
        // Cast without checks, so data[0] must be a VideoPShopBean.
        goods = (VideoPShopBean) data[0];
    }

    @Override
    protected void initListener() {
        super.initListener();

        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text that is empty or not a whole number, such as 2.5, leaves n at 0, so the
                // calculator works from 0.
                int n = 0;
                try {
                    n = Integer.parseInt(numberEdit.getText().toString());
                } catch (Exception ignored) {
                }
                CartPriceCalculator.QuantityResult result = CartPriceCalculator.decrease(getContext(), goods, n);
                numberEdit.setText(result.text());
                // setText moves the caret back to the start, so it is placed after the last
                // character.
                numberEdit.setSelection(numberEdit.getText().toString().length());
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int n = 0;
                try {
                    n = Integer.parseInt(numberEdit.getText().toString());
                } catch (Exception ignored) {
                }
                CartPriceCalculator.QuantityResult result = CartPriceCalculator.increase(getContext(), goods, n);
                numberEdit.setText(result.text());
                numberEdit.setSelection(numberEdit.getText().toString().length());
            }
        });

        okView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                buyGoods(goods);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        indexView = (TextView) findViewById(R.id.pop_play_index);
        imageView = (ImageView) findViewById(R.id.pop_play_img);
        nameView = (TextView) findViewById(R.id.pop_play_name);
        manufacturerView = (TextView) findViewById(R.id.pop_play_gs);
        specView = (TextView) findViewById(R.id.pop_play_gg);
        expiryView = (TextView) findViewById(R.id.pop_play_zzb);
        priceView = (TextView) findViewById(R.id.pop_play_price);
        stockView = (TextView) findViewById(R.id.pop_play_kc);
        limitMsgView = (TextView) findViewById(R.id.pop_play_msg);
        okView = (TextView) findViewById(R.id.pop_play_ok);
        numberEdit = (EditText) findViewById(R.id.pop_play_num);
        minusButton = (ImageView) findViewById(R.id.pop_play_min);
        addButton = (ImageView) findViewById(R.id.pop_play_add);

        ImageLoader.load(imageView, goods.thumbnail);
        nameView.setText(goods.name);
        indexView.setText(goods.sequence);
        manufacturerView.setText(goods.manufacturerName);
        specView.setText("规格:" + goods.specification);
        expiryView.setText("效期:" + (TextUtils.isEmpty(goods.expirationDate) ? "暂无" : goods.expirationDate));
        stockView.setText(goods.quantity);
        limitMsgView.setText(goods.minimum + "盒起订，最多购买" + goods.maximum + "盒");
        priceView.setText(PriceFormatter.format(goods.price));

        // The quantity box starts at the product's minimum order amount, the same bound the limit
        // message shows.
        selectedNum = goods.minimum;
        numberEdit.setText(PermissionUtils.formatNumber(selectedNum));
        numberEdit.requestFocus();
        // QuantityHelper gets the same EditText and product, and buyGoods goes no further than the
        // parse step until it exists.
        countHelper = new QuantityHelper(context, numberEdit, goods);
    }

    private void buyGoods(VideoPShopBean goods) {
        // A maximum of 0 stops the purchase before the input is even parsed.
        if (goods.maximum == 0) {
            ToastUtil.show("该商品可购买数量已达上限");
            return;
        }

        double n;
        try {
            // Parsed as a double, unlike the whole-number parse in the button handlers, so 2.5
            // passes here and is left to adjust.
            n = Double.parseDouble(numberEdit.getText().toString().trim());
        } catch (Exception e) {
            ToastUtil.show("请输入正确的购买数量");
            return;
        }

        if (countHelper == null) {
            return;
        }

        // correct the input to the allowed range
        CartPriceCalculator.QuantityResult result = CartPriceCalculator.adjust(getContext(), goods, n);

        // The box is rewritten only when adjust changed the value, so the user sees the corrected
        // quantity that will be sent.
        if (result.number != n) {
            numberEdit.setText(result.text());
            numberEdit.setSelection(numberEdit.getText().toString().length());
        }

        // This check uses the typed value n, not the adjusted one, so a typed 0 or negative is
        // refused even if the box already shows a corrected amount.
        if (n <= 0) {
            ToastUtil.show("购买数量不能为0");
            return;
        }

        // The request carries the adjusted number, formatted by PermissionUtils.formatNumber, not
        // the raw text from the box.
        ApiRequests.liveAddCartRequest(goods.id, goods.liveRoomId, goods.quantity, goods.goodsId, PermissionUtils.formatNumber(result.number))
                .submit(new ResponseCallback<ResponseData<Boolean>>() {
                    @Override
                    public void onSuccess(ResponseData<Boolean> data) {
                        // Success needs both code 200 and a true content flag; any other response
                        // shows the server message and leaves the popup open.
                        if (data.getCode() == 200) {
                            if (data.getContent()) {
                                goods.cartBasketStatus = 1;
                                getCallback().onViewChange(102);
                                ToastUtil.show("抢购成功");
                                dismiss();
                            } else {
                                ToastUtil.show(data.getMessage());
                            }
                        } else {
                            ToastUtil.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                        // A failed request also leaves the popup open, so the user can confirm
                        // again.
                        ToastUtil.show("抢购失败");
                    }
                });
    }

}
