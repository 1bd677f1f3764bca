package adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lorlelin.juju.bean.common.GoodsMedia;
import com.lorlelin.juju.tools.ImageLoader;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Media banner of the goods detail: a picture (type 2) shows its image, a video (type 1) its cover.
 * The page-number layout shows only while there is more than one medium.
 */
public class GoodsBannerAdapter extends com.youth.banner.adapter.BannerImageAdapter<GoodsMedia> {
    private final LinearLayout numLayout;

    public GoodsBannerAdapter(Context context, LinearLayout numLayout, List<GoodsMedia> media) {
        super(media);
        this.numLayout = numLayout;
    }

    @Override
    public void onBindView(BannerImageHolder holder, GoodsMedia media, int position, int size) {
        ImageLoader.load(holder.imageView, media.getType() == 1 ? media.cover : media.getUrl());
        numLayout.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
    }
}
