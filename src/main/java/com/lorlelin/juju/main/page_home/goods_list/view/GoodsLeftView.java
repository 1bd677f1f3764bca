/*
 * Decorates a goods cell with one corner marker: a discount badge when ladanInfo carries a
 * positive discount, otherwise at most one label image picked by applyLabels. Both setData
 * overloads reduce their input to a list of label strings and give the discount precedence over
 * the labels. Both paths go through applyLabels, which hides every marker first, so a reused view
 * does not keep an old one. Any exception inside setData is swallowed, leaving the views as far as
 * they had been updated.
 */
package com.lorlelin.juju.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.cart_bean.CartGoods;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.bean.home_bean.GoodsZkBean;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsLeftView extends BaseXViewGroup {
    private RelativeLayout zkLayout;
    private TextView zkText;

    private ImageView baopinImg;
    private ImageView jiangliImg;
    private ImageView jingpinImg;
    private ImageView lableImg;

    public GoodsLeftView(Context context) {
        super(context);
    }

    /**
     * Check order sets priority, so a list holding "34" and "35" shows only baopinImg. Every view
     * is hidden first, then a matching branch shows its image. A null list throws, and the
     * callers' catch swallows it.
     */
    private void applyLabels(List<String> labels) {
        zkLayout.setVisibility(GONE);
        baopinImg.setVisibility(GONE);
        jiangliImg.setVisibility(GONE);
        jingpinImg.setVisibility(GONE);
        lableImg.setVisibility(GONE);
        // only the first matching label is shown
        if (labels.contains("34")) {
            baopinImg.setVisibility(VISIBLE);
        } else if (labels.contains("39")) {
            jiangliImg.setVisibility(VISIBLE);
        } else if (labels.contains("35")) {
            jingpinImg.setVisibility(VISIBLE);
        } else if (labels.contains("100")) {
            lableImg.setVisibility(VISIBLE);
            // This branch loads its image from a fixed URL each time it is chosen.
            ImageLoader.loadUrl(lableImg, "https://image.cdn.example/lable.png");
        } else {
            zkLayout.setVisibility(GONE);
            baopinImg.setVisibility(GONE);
            jiangliImg.setVisibility(GONE);
            jingpinImg.setVisibility(GONE);
            lableImg.setVisibility(GONE);
        }
    }

    @Override
    public void initView() {
        super.initView();
        zkLayout = findViewById(R.id.left_goods_zk);
        zkText = findViewById(R.id.view_zk_txt);

        baopinImg = findViewById(R.id.left_goods_baopin);
        jiangliImg = findViewById(R.id.left_goods_jiangli);
        jingpinImg = findViewById(R.id.left_goods_jingpin);
        lableImg = findViewById(R.id.left_goods_lable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_zk;
    }

    public void setData(Goods goods) {
        try {
            GoodsZkBean ladanInfo = goods.getLadanInfo();
            // A discount wins over any labels: applyLabels with an empty list hides everything,
            // then the badge shows discount * 100 as a percentage, so 0.25 is passed as 25.0.
            if (ladanInfo != null && ladanInfo.discount > 0.0) {
                applyLabels(new ArrayList<String>());
                zkText.setText(PermissionUtils.formatPercent(ladanInfo.discount * 100));
                zkLayout.setVisibility(VISIBLE);
                return;
            }

            applyLabels(goods.getLabel());
        } catch (Exception e) {
        }
    }

    /**
     * Cart goods carry label objects, so each type is turned into its string form, e.g. type 34
     * becomes "34", to match the strings applyLabels checks; a null label list gives an empty one.
     */
    public void setData(CartGoods goods) {
        try {
            List<String> labels = new ArrayList<>();
            if (goods.getGoodsLabels() != null) {
                for (CartGoods.GoodsLabelsBean label : goods.getGoodsLabels()) {
                    String str = label.getType() + "";
                    labels.add(str);
                }
            }

            GoodsZkBean ladanInfo = goods.getLadanInfo();
            // Same discount precedence as the Goods overload.
            if (ladanInfo != null && ladanInfo.discount > 0.0) {
                applyLabels(new ArrayList<String>());
                zkText.setText(PermissionUtils.formatPercent(ladanInfo.discount * 100));
                zkLayout.setVisibility(VISIBLE);
                return;
            }

            applyLabels(labels);
        } catch (Exception e) {
        }
    }

    public GoodsLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
