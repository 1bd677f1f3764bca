/*
 * Shows a goods item's tag images as a wrapping row in a FlexboxLayout. The public setTabImg
 * overloads take either a PopAddBean or a Goods and hide the whole view when the tag list is
 * empty. Otherwise they rebuild the row with one inflated image view per URL, in list order. The
 * view stays hidden from initView until one of them is called.
 */
package com.lorlelin.juju.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.android.flexbox.FlexboxLayout;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.base.PopAddBean;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 商品标签视图控件
 */

public class GoodsTabsImgView extends BaseXViewGroup {
    /**
     * Is emptied on each rebuild, so a recycled view never keeps images from a previous item.
     */
    private FlexboxLayout tabs_lyout;


    public GoodsTabsImgView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_tabs_img;
    }

    @Override
    public void initView() {
        super.initView();
        tabs_lyout = findViewById(R.id.view_tabs_img_lyout);
        setVisibility(GONE); 
    }
    /**
     * An empty URL still yields a child, but GONE visibility means it takes no space. Child
     * positions therefore stay matched to list positions.
     */
    private View createTabImageView(String url) {
        View view = View.inflate(getContext(), R.layout.new_tabs_img, null);
        // 地址为空时隐藏
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(GONE);
        } else {
            ImageView img = view.findViewById(R.id.tag_img);
            ImageLoader.loadTagImage(img, url);
        }
        return view;
    }

    public GoodsTabsImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTabsImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabImg(PopAddBean info) {
        if (ListUtils.isEmpty(info.goodsTag)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Substitutes an empty list for a null goodsTag, so the loop below never receives
            // null.
            List<String> lableList = info.goodsTag == null ? new ArrayList<>() : info.goodsTag;
            setTabImg(lableList);
        }
    }

    private void setTabImg(List<String> url) {
        tabs_lyout.removeAllViews();
        for (int i = 0; i < url.size(); i++) {
            tabs_lyout.addView(createTabImageView(url.get(i)));
        }
    }

    public void setTabImg(Goods info) {
        if (ListUtils.isEmpty(info.getGoodsTag())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            List<String> lableList = info.getGoodsTag() == null ? new ArrayList<>() : info.getGoodsTag();
            setTabImg(lableList);
        }
    }

}
