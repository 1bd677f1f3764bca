/*
 * A popup for picking how many of one combo bundle to add to the cart, then submitting it. The
 * chosen count lives in goods.num, the same ComBean object the list row holds. The minus and add
 * buttons change that count within the minimum and maximum, and each change of the text recomputes
 * the shown price through PriceCalculator. On confirm, the typed text is parsed and range-checked
 * again, copied into goods.num and sent as an add-to-cart request. The popup closes only when the
 * server answers with code 200.
 */
package com.lorlelin.juju.main.page_home.combination;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.home_bean.ComBean;
import com.lorlelin.juju.tools.PriceCalculator;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;

import callback.ResponseCallback;

public class ComAddPop extends BaseXPopup {
    private TextView cancelButton; // 取消按钮
    private TextView confirmButton; // 确定按钮
    private TextView priceView; // 价格TextView
    private TextView guaranteeView;
    private ImageView minusButton; // 减按钮
    private TextView numEdit; // 数量EditText
    private ImageView addButton; // 加按钮
    /**
     * Set by setData from data[0] and read by initView, so setData must have run before initView
     * or goods is null.
     */
    private ComBean goods; // 商品数据

    // 构造方法
    public ComAddPop(Context context, Object... data) {
        super(context, 2, data);
    }

    // 提交加入购物车请求
    private void submitAddToCart() {
        // Sends goods.num, which the confirm handler overwrites with the validated count just
        // before calling here.
        ApiRequests.addCartWithTypeRequest(goods.id, goods.num, 9).submit(new ResponseCallback<ResponseData<String>>() {

            // 成功回调
            @Override
            public void onSuccess(ResponseData<String> data) {
                // Only code 200 closes the popup; any other code shows the server's message and
                // leaves the popup open so the user can try again.
                if (data.getCode() == 200) {
                    ToastUtil.show("添加成功");
                    dismiss();
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }

            // 错误回调
            @Override
            public void onError(ERR err) {
                ToastUtil.show("加入购物车失败,请检查网络是否通畅");
            }
        });
    }

    // 设置数据
    @Override
    public void setData(Object... data) {
        super.setData(data);
        // The first vararg must be a ComBean; an empty array or another type throws here.
        this.goods = (ComBean) data[0];
    }

    // 初始化视图
    @Override
    protected void initView() {
        super.initView();
        cancelButton = (TextView) findView(R.id.c_negativeButton);
        confirmButton = (TextView) findView(R.id.c_positiveButton);
        minusButton = (ImageView) findView(R.id.iv_btn_mius);
        addButton = (ImageView) findView(R.id.iv_btn_add);
        numEdit = (TextView) findView(R.id.et_num);
        priceView = (TextView) findView(R.id.tv_price);
        guaranteeView = (TextView) findView(R.id.tv_xg);
        // The watcher is added only later in initListener, so the starting total is computed here
        // by hand. goods.price must parse as a decimal, because this call has no try block.
        priceView.setText("" + PriceCalculator.calculate(goods.num, Double.parseDouble(goods.price)));
        numEdit.setText("" + goods.num);
    }

    // 绑定监听器
    @Override
    protected void initListener() {
        super.initListener();
        minusButton.setOnClickListener(new View.OnClickListener() {
            // 减按钮点击事件
            @Override
            public void onClick(View v) {
                // Lowers the count only while it is above minimum. Example: minimum 2, num 2 goes
                // to the else branch, stays 2 and shows the minimum toast.
                if (goods.num > goods.minimum) {
                    goods.num--;
                    numEdit.setText("" + goods.num);
                } else {
                    goods.num = goods.minimum;
                    numEdit.setText("" + goods.num);
                    ToastUtil.show("最少购买" + goods.minimum + "份");
                }
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            // 加按钮点击事件
            @Override
            public void onClick(View view) {
                // Example: maximum 5, num 5 stays 5 with a toast; num 4 becomes 5.
                if (goods.num >= goods.maximum) {
                    goods.num = goods.maximum;
                    ToastUtil.show("最多购买" + goods.maximum + "份");
                } else {
                    goods.num++;
                }
                // Setting the text fires the TextWatcher below, which refreshes the price. No
                // separate price update is needed in either button.
                numEdit.setText("" + goods.num);
            }
        });
        cancelButton.setOnClickListener(new SafeClickListener() {
            // 取消按钮点击事件
            @Override
            protected void onSafeClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new SafeClickListener() {
            // 确定按钮点击事件
            @Override
            protected void onSafeClick(View v) {
                // Count stays 1 if the text does not parse, so "abc" with a minimum of 2 fails the
                // minimum check instead of crashing. The int cast truncates, so "2.9" becomes 2.
                int count = 1;
                try {
                    // 数量以小数形式显示（如 "2.0"），按小数解析后取整
                    count = (int) Double.parseDouble(numEdit.getText().toString().trim());
                } catch (Exception e) {
                }
                // The checks run in order (below 1, above maximum, below minimum), and the first
                // one that fails shows its message and stops.
                if (count < 1) {
                    ToastUtil.show("请输入正确商品数量");
                    return;
                }
                if (count > goods.maximum) {
                    ToastUtil.show("最多购买" + goods.maximum + "份");
                    return;
                }
                if (count < goods.minimum) {
                    ToastUtil.show("最少购买" + goods.minimum + "份");
                    return;
                }
                // Typed edits reach goods.num only here, after all checks pass. The buttons write
                // goods.num directly.
                goods.num = count;
                submitAddToCart();
            }
        });

        // 文本变化监听器
        TextWatcher textWatcher = new TextWatcher() {
            // 文本改变前调用
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            // 文本改变中调用
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // 文本改变后调用
            @Override
            public void afterTextChanged(Editable s) {
                // Unparsable text prices a single item. The second try swallows failures such as a
                // non-numeric price, which leaves the previous price text in place.
                int count = 1;
                try {
                    count = (int) Double.parseDouble(numEdit.getText().toString().trim());
                } catch (Exception e) {
                }
                try {
                    priceView.setText("" + PriceCalculator.calculate(count, Double.parseDouble(goods.price)));
                } catch (Exception e) {
                }
            }
        };
        numEdit.addTextChangedListener(textWatcher);
    }

    // 获取布局ID
    @Override
    protected int getLayoutId() {
        return R.layout.pop_com_add;
    }
}
