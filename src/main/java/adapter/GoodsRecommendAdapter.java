/*
 * Shows only each HomeItem's img in item_image_card. setData replaces the whole list through
 * setNewData. The click listener set in the constructor finds the tapped row with getItem and
 * passes it, with the constructor's context, to BannerJumpUtil.
 */
package adapter;

import android.content.Context;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.common.HomeItem;
import com.lorlelin.juju.tools.BannerJumpUtil;
import com.lorlelin.juju.tools.ImageLoader;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Recommendation pictures of the goods detail; a tap opens the item's link through BannerJumpUtil.
 */
public class GoodsRecommendAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {
    public GoodsRecommendAdapter(final Context context) {
        super(R.layout.item_image_card);
        setOnItemClickListener((adapter, view, position) -> BannerJumpUtil.jumpToItem(context, getItem(position)));
    }

    public void setData(List<HomeItem> items) {
        setNewData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        ImageLoader.load(helper.getView(R.id.card_img), item.img);
    }
}
