/*
 * Shows one floating picture and keeps its banner so a tap can pass it to BannerJumpUtil. The view
 * starts hidden. setImg only loads the picture and stores the banner, while only setFloatVisible
 * changes whether it is shown.
 */
package com.lorlelin.juju.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.home_bean.HomeBanner;
import com.lorlelin.juju.tools.BannerJumpUtil;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.SafeClickListener;

/**
 * The floating picture at the right of the home page (indexPopupRight); a tap follows its jump.
 */
public class HomeDfcView extends BaseXViewGroup {

    private ImageView imageView;
    /**
     * Null until setImg is called; the click listener checks it, so a tap before any data does
     * nothing.
     */
    private HomeBanner banner;

    public HomeDfcView(Context context) {
        super(context);
    }

    public HomeDfcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeDfcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_dfc;
    }

    @Override
    protected void initView() {
        super.initView();
        imageView = findViewById(R.id.home_dfc_img);
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        imageView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (banner != null) {
                    BannerJumpUtil.jump(getContext(), banner);
                }
            }
        });
    }

    /**
     * Only visibility changes here; the picture and the stored banner stay as they were.
     */
    public void setFloatVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Expects a non-null banner, since its img is read directly. The latest banner replaces the
     * previous one for later taps.
     */
    public void setImg(HomeBanner banner) {
        this.banner = banner;
        ImageLoader.load(imageView, banner.img);
    }
}
