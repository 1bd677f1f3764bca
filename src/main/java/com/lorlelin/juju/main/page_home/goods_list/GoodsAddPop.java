/*
 * Popup for choosing a quantity and price and adding one product to the cart. The caller builds a
 * PopAddBean from a Goods with buildPopBean and passes it as the first constructor argument.
 * setData keeps the bean, initView finds the views, and initData fills them from the bean and sets
 * the starting quantity. The minus and plus buttons step the number field through
 * CartPriceCalculator. The confirm button runs addToCart, which checks stock, limit and the typed
 * number, normalizes it, sends the add request and closes the popup on success.
 */
package com.lorlelin.juju.main.page_home.goods_list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.base.PopAddBean;
import com.lorlelin.juju.bean.base.PopAddItemBean;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.KeyboardUtil;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.PriceFormatter;
import com.lorlelin.juju.tools.QuantityHelper;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.item.GoodsPriceView;
import com.lorlelin.juju.tools.item.GoodsTabsImgView;

import app.event.Messages;
import app.request.ApiRequests;

import http.IdJoiner;

import callback.ResponseCallback;

import cart.CartPriceCalculator;

public class GoodsAddPop extends BaseXPopup {

    private GoodsPriceView priceView;
    private LinearLayout itemsLayout;
    private TextView nameView;
    private TextView marketPriceView;
    private TextView stockView;
    private TextView limitView;
    private ImageView imgView;

    public GoodsAddPop(Context context, Object... args) {
        super(context, 1, args);
    }

    private PopAddBean bean;

    @Override
    public void setData(Object... args) {
        super.setData(args);
        // Only the first argument is used, and it must be a PopAddBean or the cast throws.
        bean = (PopAddBean) args[0];

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_goods_add;
    }

    private GoodsTabsView tabsView;
    private GoodsTabsImgView tabsImgView;
    private TextView discountPriceView;
    private TextView promotionMsgView;

    @Override
    protected void initData() {
        super.initData();
        priceView.setEditable(true);
        priceView.setData(bean);
        if (!TextUtils.isEmpty(bean.after_discount_price)) {
            discountPriceView.setText(PriceFormatter.format(bean.after_discount_price));
            discountPriceView.setVisibility(View.VISIBLE);
        } else {
            discountPriceView.setVisibility(View.GONE);
        }
        // The limit label is only set when restriction equals 1; otherwise it keeps whatever the
        // layout gives it.
        if (bean.restriction == 1) {
            limitView.setText("(限购" + PermissionUtils.formatNumber("" + bean.maximum) + ")");
        }
        marketPriceView.setText(TextUtils.isEmpty(bean.marketPrice) ? "暂无" : PriceFormatter.format(bean.marketPrice));
        // Above 800 the exact count is replaced by a fixed label. For example, a quantity of 1200
        // shows the label, while 35 shows the formatted number.
        stockView.setText(bean.quantity > 800.0 ? "充足" : PermissionUtils.formatNumber("" + bean.quantity));
        // The same default quantity is written into the field here and given to the helper two
        // lines below, so both start from one value.
        numInput.setText("" + CartPriceCalculator.getDefaultQuantity(bean));
        quantityHelper = new QuantityHelper(context, numInput, bean);
        quantityHelper.setPromotionLimit(bean.promotionMaximum, bean.promotionMaximumNew, promotionMsgView);
        quantityHelper.setQuantity(CartPriceCalculator.getDefaultQuantity(bean));

        ImageLoader.load(imgView, bean.imgUrl);
        nameView.setText(bean.name);
        // Old rows are cleared first so that running initData again does not add duplicate detail
        // rows.
        itemsLayout.removeAllViews();
        for (int i = 0; i < bean.itemList.size(); i++) {
            itemsLayout.addView(createItemView(bean.itemList.get(i)));
        }

        tabsView.setTabs(bean);
        tabsImgView.setTabImg(bean);

    }

    private QuantityHelper quantityHelper;

    @Override
    protected void initListener() {
        super.initListener();

        minButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero stock blocks the button before any parsing, and the field is left
                // unchanged.
                if (bean.quantity == 0) {
                    ToastUtil.show("暂无库存");
                    return;
                }
                // If the field is empty or not a number, parsing fails and the step starts from 0.
                double value = 0;
                try {
                    value = Double.parseDouble(numInput.getText().toString());
                } catch (Exception e) {
                }
                CartPriceCalculator.QuantityResult rs = CartPriceCalculator.decrease(getContext(), bean, value);
                numInput.setText(rs.text());
                // Moves the cursor to the end of the new text so that further typing appends.
                numInput.setSelection(numInput.getText().toString().length());
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.quantity == 0) {
                    ToastUtil.show("暂无库存");
                    return;
                }
                double value = 0;
                try {
                    value = Double.parseDouble(numInput.getText().toString());
                } catch (Exception e) {
                }
                CartPriceCalculator.QuantityResult rs = CartPriceCalculator.increase(getContext(), bean, value);
                numInput.setText(rs.text());
                numInput.setSelection(numInput.getText().toString().length());
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsAddPop.this.addToCart();
            }
        });
        clearButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                closePopup();
            }
        });
    }

    private ImageView minButton;
    private ImageView addButton;
    private EditText numInput;
    private TextView okButton;
    private ImageView clearButton;

    @Override
    protected void initView() {
        super.initView();
        priceView = (GoodsPriceView) findView(R.id.adp_price_view);
        itemsLayout = (LinearLayout) findView(R.id.adp_lyout);
        nameView = (TextView) findView(R.id.adp_name);
        marketPriceView = (TextView) findView(R.id.adp_jyprice);
        stockView = (TextView) findView(R.id.adp_kc);
        limitView = (TextView) findView(R.id.adp_xg);
        imgView = (ImageView) findView(R.id.adp_img);
        okButton = (TextView) findView(R.id.adp_ok);
        tabsView = (GoodsTabsView) findView(R.id.adp_tabs);
        tabsImgView = (GoodsTabsImgView) findView(R.id.adp_tabs_img);
        discountPriceView = (TextView) findView(R.id.adp_cprice);
        promotionMsgView = (TextView) findView(R.id.adp_msg);
        minButton = (ImageView) findView(R.id.adp_min);
        numInput = (EditText) findView(R.id.adp_num);
        addButton = (ImageView) findView(R.id.adp_add);
        clearButton = (ImageView) findView(R.id.adp_clear);
    }

    private View createItemView(PopAddItemBean itemBean) {
        View view = View.inflate(getContext(), R.layout.view_del_other_item, null);
        TextView nameView = view.findViewById(R.id.other_name);
        TextView msgView = view.findViewById(R.id.other_msg);
        nameView.setText(itemBean.Key);
        msgView.setText(itemBean.Msg);
        return view;
    }

    /**
     * Copies the goods fields into a PopAddBean, falling back to an empty bean when the conversion
     * returns null. It then appends one label-value row per filled field, in a fixed order. For
     * example, a manufacturer name, an empty specification and a piece count of 10 give two rows:
     * the manufacturer row and a piece row showing "10".
     */
    public static PopAddBean buildPopBean(Goods goods) {
        PopAddBean bean = IdJoiner.convert(goods, PopAddBean.class);
        if (bean == null) {
            bean = new PopAddBean();
        }
        bean.imgUrl = goods.getImg();
        if (!TextUtils.isEmpty(bean.manufacturerName)) {
            bean.itemList.add(new PopAddItemBean("生产厂家", bean.manufacturerName));
        }
        if (!TextUtils.isEmpty(bean.specification)) {
            bean.itemList.add(new PopAddItemBean("规格", bean.specification));
        }
        if (!TextUtils.isEmpty(bean.expirationDate)) {
            bean.itemList.add(new PopAddItemBean("效期", bean.expirationDate));
        }
        if (!TextUtils.isEmpty(bean.licenseNumber)) {
            bean.itemList.add(new PopAddItemBean("生产标准", bean.licenseNumber));
        }
        if (!TextUtils.isEmpty(bean.unit)) {
            bean.itemList.add(new PopAddItemBean("包装单位", bean.unit));
        }
        // Numeric fields are skipped when they are 0, matching how empty text fields are skipped
        // above.
        if (bean.piece != 0) {
            bean.itemList.add(new PopAddItemBean("件装数", bean.piece + ""));
        }
        if (bean.packages != 0) {
            bean.itemList.add(new PopAddItemBean("中包装", bean.packages + ""));
        }
        return bean;
    }

    /**
     * Checks run in this order: zero stock, zero remaining limit, a parseable number, and a helper
     * that exists only once initData has run. Each failure stops before any request is sent.
     */
    public void addToCart() {
        if (bean.quantity == 0) {
            ToastUtil.show("暂无库存");
            return;
        }
        if (bean.maximum == 0) {
            ToastUtil.show("该商品可购买数量已达上限");
            return;
        }
        double value;
        try {
            value = Double.parseDouble((numInput.getText().toString().trim()));
        } catch (Exception e) {
            ToastUtil.show("请输入正确的购买数量");
            return;
        }
        if (quantityHelper == null) {
            return;
        }
        // Normalization may change the typed value. When it does, the field is rewritten so the
        // user sees the amount that is actually sent.
        CartPriceCalculator.QuantityResult rs = CartPriceCalculator.normalize(getContext(), bean, value);
        if (rs.number != value) {
            numInput.setText(rs.text());
            numInput.setSelection(numInput.getText().toString().length());
        }
        // This check uses the typed value, not the normalized one, so a typed 0 or negative amount
        // is rejected even after the field was rewritten.
        if (value <= 0) {
            ToastUtil.show("购买数量不能为0");
            return;
        }
        // The request sends the normalized quantity together with the price read back from the
        // editable price view.
        ApiRequests.addCartWithPriceRequest(
                bean.id,
                rs.number,
                bean.getCartBasketType(),
                priceView.getXiugaiPrice()
        ).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.show("加入购物车失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode() == 200) {
                    // On success the popup closes before the broadcast code and the callback run.
                    // Any other response code shows the server message and leaves the popup open.
                    closePopup();
                    ToastUtil.show("添加成功");
                    Messages.sendCode(332133);
                    getCallback().onViewChange(100);
                } else {
                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Hides the soft keyboard tied to the number field whenever the popup goes away, however
        // it was closed.
        KeyboardUtil.hide(context, numInput);
    }
}
