/*
 * Renders a product's label codes as a row of colored tag chips inside a FlexboxLayout. Each entry
 * point gathers label strings from a Goods, CartGoods, PopAddBean or a single string, runs list
 * inputs through prepareLabels, and inflates one chip per label with createTabView, which maps
 * each code to fixed text and colors. The list setters clear the layout first and hide the whole
 * view when no labels remain, while the single-tab methods only append chips.
 */
package com.lorlelin.juju.main.page_home.goods_list;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evil.rlayout.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.base.PopAddBean;
import com.lorlelin.juju.bean.cart_bean.CartGoods;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsTabsView extends BaseXViewGroup {
    private FlexboxLayout tabsLayout;

    public GoodsTabsView(Context context) {
        super(context);
    }

    public GoodsTabsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTabsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tabs;
    }


    @Override
    public void initView() {
        super.initView();
        tabsLayout = findViewById(R.id.view_tabs_lyout);
    }

    /**
     * A null labels list becomes an empty list, and a null from ListUtils.safeList is replaced as
     * well. zsm == 1 inserts "1001" at index 0 so that chip comes first; for example ["2","37"]
     * with zsm 1 becomes ["1001","2","37"].
     */
    public List<String> prepareLabels(List<String> labels, int zsm) {
        List<String> labelList = ListUtils.safeList(labels == null ? new ArrayList<>() : labels);
        if (labelList == null) {
            labelList = new ArrayList<>();
        }
        if (zsm == 1) {
            labelList.add(0, "1001");
        }
        return labelList;
    }

    /**
     * fontSize is passed through to each chip, and 0 keeps the layout's own text size.
     */
    public void showGoodsTabs(Goods root, int fontSize) {
        tabsLayout.removeAllViews();
        List<String> labelList = prepareLabels(root.getLabel(), root.getIs_zsm());
        if (ListUtils.isEmpty(labelList)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < labelList.size(); i++) {
            tabsLayout.addView(createTabView(labelList.get(i), fontSize));
        }
    }

    /**
     * Clears nothing and changes no visibility, so repeated calls add chips after the ones already
     * present.
     */
    public void showSingleTab(String tab, int fontSize) {
        List<String> labelList = new ArrayList<>();
        labelList.add(tab);
        for (int i = 0; i < labelList.size(); i++) {
            tabsLayout.addView(createTabView(labelList.get(i), fontSize));
        }
    }

    /**
     * Each label's type is turned into a string by concatenation so it matches the string keys in
     * createTabView; chips use the default size (0).
     */
    public void setCartTabs(CartGoods root) {
        tabsLayout.removeAllViews();
        List<String> labelList = new ArrayList<>();
        if (root.getGoodsLabels() != null)
            for (CartGoods.GoodsLabelsBean label : root.getGoodsLabels()) {
                // A null getGoodsLabels() leaves the list empty, and the view is then hidden
                // unless is_zsm adds "1001".
                labelList.add(label.getType() + "");
            }
        labelList = prepareLabels(labelList, root.getIs_zsm());

        if (ListUtils.isEmpty(labelList)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < labelList.size(); i++) {
            tabsLayout.addView(createTabView(labelList.get(i), 0));
        }
    }

    /**
     * Behaves like showSingleTab with the default size: it appends without clearing.
     */
    public void setTabs(String tabs) {
        List<String> labelList = new ArrayList<>();
        labelList.add(tabs);
        for (int i = 0; i < labelList.size(); i++) {
            tabsLayout.addView(createTabView(labelList.get(i), 0));
        }
    }

    public void setTabs(Goods root) {
        tabsLayout.removeAllViews();
        List<String> labelList = prepareLabels(root.getLabel(), root.getIs_zsm());

        if (ListUtils.isEmpty(labelList)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < labelList.size(); i++) {
            tabsLayout.addView(createTabView(labelList.get(i), 0));
        }
    }
    /**
     * Same flow as setTabs(Goods), reading the label list and is_zsm fields of the pop-up bean
     * directly.
     */
    public void setTabs(PopAddBean bean) {
        tabsLayout.removeAllViews();
        List<String> labelList = prepareLabels(bean.label, bean.is_zsm);

        if (ListUtils.isEmpty(labelList)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < labelList.size(); i++) {
            tabsLayout.addView(createTabView(labelList.get(i), 0));
        }
    }

    /**
     * Each call inflates a new chip; a fontSize of 0 leaves the size set in the layout.
     */
    private View createTabView(String label, int fontSize) {
        View view = View.inflate(getContext(), R.layout.re_tabs, null);
        RoundTextView textView = view.findViewById(R.id.tabs_text);
        if (fontSize != 0){
            textView.setTextSize(fontSize);
        }
        // Switching on a String throws NullPointerException if label is null, so list entries must
        // be non-null.
        switch (label) {
            case "2":
                textView.setText("优惠");
                textView.setTextColor(Color.parseColor("#3A9B6D"));
                // Eight-digit colors carry alpha first, so "#333A9B6D" is the text color "#3A9B6D"
                // at low opacity, giving a tinted background.
                textView.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "37":
                textView.setText("满减");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundColor(Color.parseColor("#FF574B"));
                break;
            case "22":
                textView.setText("满赠");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundColor(Color.parseColor("#02C1C5"));
                break;
            case "3":
                textView.setText("效期");
                textView.setTextColor(Color.parseColor("#3A9B6D"));
                textView.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "45":
                textView.setText("预售");
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackgroundColor(Color.parseColor("#6950a1"));
                break;
            case "4":
                textView.setText("买赠");
                textView.setTextColor(Color.parseColor("#9382FA"));
                textView.setBackgroundColor(Color.parseColor("#339382FA"));
                break;
            case "5":
                textView.setText("阶梯");
                textView.setTextColor(Color.parseColor("#3A9B6D"));
                textView.setBackgroundColor(Color.parseColor("#333A9B6D"));
                break;
            case "6":
                textView.setText("独家");
                textView.setTextColor(Color.parseColor("#72A0FF"));
                textView.setBackgroundColor(Color.parseColor("#3372A0FF"));
                break;
            case "14":
                textView.setText("拼团");
                textView.setTextColor(Color.parseColor("#FECA07"));
                textView.setBackgroundColor(Color.parseColor("#33FECA07"));
                break;
            case "17":
                textView.setText("换购");
                textView.setTextColor(Color.parseColor("#2BBBA1"));
                textView.setBackgroundColor(Color.parseColor("#332BBBA1"));
                break;
            case "35":
                textView.setText("精品");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundColor(Color.parseColor("#FFA824"));

                break;
            case "21":
                textView.setText("新人");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundColor(Color.parseColor("#FF574B"));
                break;
            case "16":
                textView.setText("爆品");
                textView.setTextColor(Color.parseColor("#FF574B"));
                textView.setBackgroundColor(Color.parseColor("#33FF574B"));
                break;
            // "36" and "11" share one chip style.
            case "36":
            case "11":
                textView.setText("秒杀");
                textView.setTextColor(Color.parseColor("#FF5259"));
                textView.setBackgroundColor(Color.parseColor("#33FF5259"));
                break;
            case "38":
                textView.setText("厂家");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundColor(Color.parseColor("#009FE8"));
                break;
            case "10":
                textView.setText("特价");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundColor(Color.parseColor("#FF574B"));
                break;
            case "33":
                textView.setText("拉单");
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackgroundColor(Color.parseColor("#02C1C5"));
                break;
            case "1001":  //追溯码
                textView.setText("追溯码");
                textView.setTextColor(Color.parseColor("#00D9B8"));
                textView.setBackgroundColor(Color.parseColor("#3300D9B8"));
                break;
            // An unknown code still produces a chip that is added to the layout, but its text view
            // is emptied, made transparent and hidden.
            default:
                textView.setText("");
                textView.setTextColor(Color.parseColor("#00000000"));
                textView.setBackgroundColor(Color.parseColor("#00000000"));
                textView.setVisibility(GONE);
                break;
        }
        return view;
    }

}
