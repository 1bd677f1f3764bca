/*
 * A small cart badge view: it inflates view_goods_add, finds its image and count text in initView,
 * and then lets callers switch the cart icon and show or hide the count.
 */
package com.lorlelin.juju.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;

public class GoodsAddView extends BaseXViewGroup {
    private FrameLayout cartLayout;
    private ImageView cartImg;
    private TextView numText;

    public GoodsAddView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        cartLayout = findViewById(R.id.view_gadd_cart_lyout);
        cartImg = findViewById(R.id.view_gadd_cart);
        numText = findViewById(R.id.view_gadd_num);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_add;
    }

    /**
     * True shows the icon_home_shop drawable and false shows icon_home_shop_un; nothing else on
     * the view changes.
     */
    public void setCartImg(boolean isAdd) {
        if (isAdd) {
            cartImg.setImageResource(R.drawable.icon_home_shop);
        } else {
            cartImg.setImageResource(R.drawable.icon_home_shop_un);
        }
    }

    /**
     * Only counts above zero are shown: 5 shows "x5", 150 shows "99+" with no x prefix, and 0 or a
     * negative value sets the text GONE.
     */
    public void setCartNum(int num) {
        if (num > 0) {
            if (num > 99) {
                numText.setText("99+");
            } else {
                numText.setText("x" + num);
            }
            numText.setVisibility(VISIBLE);
        } else {
            numText.setVisibility(GONE);
        }
    }

    public GoodsAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
