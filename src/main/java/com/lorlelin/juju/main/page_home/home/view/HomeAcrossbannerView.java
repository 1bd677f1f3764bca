/*
 * Fills a horizontal LinearLayout with one ImageView per banner and hides the whole view when
 * there are none. Each picture gets an equal share of the width and a height derived from the
 * screen width and a ratio. Pictures are loaded by ImageLoader, and a tap passes that picture's
 * banner to BannerJumpUtil.
 */
package com.lorlelin.juju.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.home_bean.HomeBanner;
import com.lorlelin.juju.tools.BannerJumpUtil;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.SafeClickListener;

import java.util.List;

/**
 * A row of ad pictures across the page, side by side, each as high as the screen width times the
 * given ratio; a tap follows the picture's jump. Hidden without pictures.
 */
public class HomeAcrossbannerView extends BaseXViewGroup {

    private LinearLayout imagesLayout;

    public HomeAcrossbannerView(Context context) {
        super(context);
    }

    public HomeAcrossbannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAcrossbannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_imgs;
    }

    @Override
    protected void initView() {
        super.initView();
        imagesLayout = findViewById(R.id.home_imgs_lyout);
        setVisibility(GONE);
    }

    public void setBanner(List<HomeBanner> banners, double ratio) {
        // Old pictures are removed first, so a repeated call replaces the row instead of adding to
        // it.
        imagesLayout.removeAllViews();
        setVisibility(ListUtils.isEmpty(banners) ? GONE : VISIBLE);
        if (ListUtils.isEmpty(banners)) {
            return;
        }
        // Height in whole pixels, truncated: a 1080 px wide screen with ratio 0.25 gives 270 px
        // for every picture.
        int height = (int) (getResources().getDisplayMetrics().widthPixels * ratio);
        for (final HomeBanner banner : banners) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundResource(R.color.start_page_bg);
            ImageLoader.load(image, banner.img);
            image.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    BannerJumpUtil.jump(getContext(), banner);
                }
            });
            // Width 0 with weight 1 splits the row equally, so three banners each get a third of
            // the width.
            imagesLayout.addView(image, new LinearLayout.LayoutParams(0, height, 1));
        }
    }
}
