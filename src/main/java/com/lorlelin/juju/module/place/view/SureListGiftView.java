package com.lorlelin.juju.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.goods.PlaceGoods;
import com.lorlelin.juju.bean.place_bean.GiftPost;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts of full combination offers (满赠), each with a box to take it or not; all are taken at
 * first. getStateList() gives the taken ones for the settle and submit requests. Hidden without gifts.
 */
public class SureListGiftView extends BaseXViewGroup {

    private LinearLayout listLayout;
    private List<CheckBox> boxes;
    private List<PlaceGoods.GiftGoods> gifts;

    public SureListGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_sure_gift;
    }

    @Override
    protected void initView() {
        super.initView();
        listLayout = findViewById(R.id.ll_sure_gifts);
        boxes = new ArrayList<>();
    }

    public void setData(List<PlaceGoods.GiftGoods> gifts) {
        this.gifts = gifts;
        listLayout.removeAllViews();
        boxes.clear();
        setVisibility(ListUtils.isEmpty(gifts) ? GONE : VISIBLE);
        if (ListUtils.isEmpty(gifts)) {
            return;
        }
        for (PlaceGoods.GiftGoods gift : gifts) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_sure_gift, listLayout, false);
            CheckBox box = item.findViewById(R.id.cb_sure_gift);
            box.setText("赠品 ¥" + PriceFormatter.format(gift.getGiftPrice()) + " X" + (int) gift.getGiveawayQuantity());
            box.setChecked(true);
            boxes.add(box);
            listLayout.addView(item);
        }
    }

    /** One entry per gift taken, in the order of the gifts: its offer and goods. */
    public List<GiftPost> getStateList() {
        List<GiftPost> list = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isChecked()) {
                GiftPost post = new GiftPost();
                post.combinationId = gifts.get(i).combinationId;
                post.goodsId = gifts.get(i).goodsId;
                list.add(post);
            }
        }
        return list;
    }
}
