/*
 * Displays a goods price with an optional tag, a struck-through original price and, when allowed,
 * an inline editor for changing the selling price. setData(Goods) converts the goods into a
 * PopAddBean, and setData(PopAddBean) works out the actual and original prices, seeds basePrice,
 * editedPrice and minPrice, then lets updatePriceView fill the text. The edit icon swaps the price
 * row for the editor row; confirming checks the typed value against minPrice, reports it through
 * the base-class listener and stores it as editedPrice. setEditable must be called before setData
 * to affect the edit icon, because the flag is only read inside updatePriceView.
 */
package com.lorlelin.juju.tools.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.base.PopAddBean;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.main.page_home.goods_list.GoodsAddPop;
import com.lorlelin.juju.tools.KeyboardUtil;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

import log.Logger;

/**
 * 描述: 专用于商品价格显示
 */
public class GoodsPriceView extends BaseXViewGroup {
    private LinearLayout upPriceLayout;
    private TextView upNoButton;
    private TextView upOkButton;
    private EditText upEditText;
    private TextView upRmbText;
    private LinearLayout priceLayout;
    private TextView tagText;
    private TextView priceText;
    private TextView costPriceText;
    private ImageView upImage;

    /**
     * Holds the actual price from the last setData and prefills the editor; minPrice is the lowest
     * edited price that is accepted.
     */
    private double basePrice = 0;
    private double minPrice = 0;
    /**
     * Equals the actual price after each setData until an edit is confirmed, so getXiugaiPrice
     * returns the unedited price if the user never edits.
     */
    private double editedPrice = 0;   // 专用于价格修改保存的缓存

    private boolean editable = false;

    public GoodsPriceView(Context context) {
        super(context);
    }

    public GoodsPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_price;
    }

    @Override
    public void initView() {
        super.initView();
        priceLayout = findViewById(R.id.tv_price_lyout);
        tagText = findViewById(R.id.tv_prcie_txt);
        priceText = findViewById(R.id.tv_price);
        costPriceText = findViewById(R.id.tv_price_cost);
        // setFlags replaces the paint flags, so the strike-through is set once here and stays for
        // every later text change.
        costPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        upImage = findViewById(R.id.tv_price_up);

        upPriceLayout = findViewById(R.id.up_price_lyout);

        upRmbText = findViewById(R.id.up_price_rmb);
        upNoButton = findViewById(R.id.up_price_no);
        upOkButton = findViewById(R.id.up_price_ok);
        upEditText = findViewById(R.id.up_price_edt);
    }

    @Override
    protected void initListener() {
        super.initListener();
        upImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                priceLayout.setVisibility(GONE);
                upPriceLayout.setVisibility(VISIBLE);
                // With a zero base price the editor opens empty and the keyboard is not shown.
                if (basePrice != 0) {
                    upEditText.setText(""+basePrice);
                    upEditText.setSelection(upEditText.getText().toString().length());
                    KeyboardUtil.showKeyboard(upEditText);

                }
            }
        });
        upNoButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                priceLayout.setVisibility(VISIBLE);
                upPriceLayout.setVisibility(GONE);
                KeyboardUtil.hideKeyboard(upEditText);
            }
        });
        upOkButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                double price = 0;
                try {
                    // Unparseable input leaves price at 0, so the next check treats it like an
                    // empty entry.
                    price = Double.parseDouble(upEditText.getText().toString());
                } catch (Exception ignored) {
                }
                if (price ==  0) {
                    ToastUtil.show("请输入修改价格");
                    return;
                }
                // With minPrice 5.0, typing 4.5 shows the minimum-price toast and keeps the editor
                // open, while typing 6 is accepted.
                if (price < minPrice) {
                    ToastUtil.show("该商品最低售卖价格为" + minPrice);
                    return;
                }
                KeyboardUtil.hideKeyboard(upEditText);
                // The base-class listener receives code 100 and the new price before editedPrice
                // and the displayed text change.
                getListener().onViewChange(100, price);  // 将修改后的价格通知监听者

                editedPrice = price; // 更改售卖价
                priceText.setText(PriceFormatter.formatPrice(editedPrice));   // 更新控件显示

                priceLayout.setVisibility(VISIBLE);
                upPriceLayout.setVisibility(GONE);

            }
        });

    }

    public double getXiugaiPrice() {
        return editedPrice;   // 获取售卖价
    }

    /**
     * 设置信息
     *
     * @param goods 商品数据
     */
    public void setData(Goods goods) {
        try {
            // setData(PopAddBean) assigns minPrice again from the bean, so this value remains only
            // if building or reading the bean fails.
            minPrice = goods.getSalesman_price(); // 用于价格修改对比最低售价
            setData(GoodsAddPop.buildPopBean(goods));
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Only 0, 1 and 2 are handled; any other type leaves the current text sizes unchanged.
     */
    public void setState(int type) {
        switch (type) {
            case 2:
                priceText.setTextSize(15);
                upRmbText.setTextSize(15);
                costPriceText.setTextSize(9);
                break;
            case 1:
                priceText.setTextSize(23);
                upRmbText.setTextSize(23);
                costPriceText.setTextSize(14);
                break;
            case 0:
                priceText.setTextSize(19);
                upRmbText.setTextSize(19);
                costPriceText.setTextSize(12);
                break;
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Checks run in order: login, stock, price enabled. Each early return leaves the tag, struck
     * price and edit icon hidden.
     */
    public void updatePriceView(PopAddBean info, double actual_price, double goods_price) {
        try {
            tagText.setVisibility(GONE);
            costPriceText.setVisibility(GONE);
            upImage.setVisibility(GONE);
            // 未登录
            if (!MyApp.getInstance().isLogin()) {
                priceText.setText("未登录");
                return;
            }
            // 缺货
            if (info.quantity <= 0) {
                priceText.setText("缺货");
                return;
            }
            // 价格未启用时显示审核中
            if (!info.priceEnable) {
                priceText.setText("审核中");
                return;
            }

            // 定义货品的标志
            switch (info.goods_type_label) {
                // A goods_type_label of 1 or 2 takes precedence over the promotion and label
                // checks. Only the default branch looks at the promotion fields and the "44"
                // substring.
                case 2:
                    tagText.setText("秒杀价");
                    tagText.setVisibility(VISIBLE);
                    break;
                case 1:
                    tagText.setText("拼团价");
                    tagText.setVisibility(VISIBLE);
                    break;
                default:
                    if (!TextUtils.isEmpty(info.promotionPreTime) && info.promotionPrice > 0) {
                        tagText.setText("活动价");
                        tagText.setVisibility(VISIBLE);
                    } else if (info.label.contains("44")) {
                        tagText.setText("会员价");
                        tagText.setVisibility(VISIBLE);
                    }else {
                        tagText.setText("");
                        tagText.setVisibility(GONE);
                    }
                    break;
            }

            // The edit icon needs all three conditions: cartBasketType 10, can_change_price 1 and
            // editable true.
            upImage.setVisibility(info.cartBasketType == 10 && info.can_change_price == 1 && editable ? VISIBLE : GONE);

            priceText.setText(PriceFormatter.formatPriceWithUnit(actual_price, info.unit));
            // Follows the same rule as the list binder: the struck price shows only when the
            // actual price is above 0.009 and the original price is strictly higher.
            if (actual_price > 0.009 && goods_price > actual_price) {
                costPriceText.setText(PriceFormatter.formatPrice(goods_price));
                costPriceText.setVisibility(VISIBLE);
            } else {
                costPriceText.setVisibility(GONE);
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    public void setData(PopAddBean info) {
        try {
            double actual_price = getActualPrice(info);
            double goods_price = getOriginalPrice(info);

            basePrice = actual_price;
            editedPrice = actual_price; // 以基本售卖价做初始化 专属于修改保存的售价
            minPrice = info.salesman_price; // 以业务员售价作为最低售卖价

            updatePriceView(info, actual_price, goods_price);
        } catch (Exception e) {
            Logger.log(e);
        }

    }
    /**
     * Uses the same selection rule as GoodsPriceBinder but reads the PopAddBean fields; a parse
     * failure yields 0.0.
     */
    private static double getActualPrice(PopAddBean bean) {
        try {
            return !TextUtils.isEmpty(bean.promotionPreTime) && bean.promotionPrice > 0 ? bean.promotionPrice : Double.parseDouble(bean.sellingPrice);
        } catch (Exception e) {
            return 0.0;
        }
    }
    private static double getOriginalPrice(PopAddBean bean) {
        try {
            return !TextUtils.isEmpty(bean.promotionPreTime) && bean.promotionPrice > 0 ? Double.parseDouble(bean.sellingPrice) : bean.retailPrice.doubleValue();
        } catch (Exception e) {
            return 0.0;
        }
    }

}
