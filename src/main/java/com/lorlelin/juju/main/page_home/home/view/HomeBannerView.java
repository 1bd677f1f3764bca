/*
 * Feeds a carousel Banner with the image addresses of the given banners, turning every 5000 ms
 * with a circle indicator. A tap at a position is mapped back to the banner at the same index and
 * passed to BannerJumpUtil. The view is hidden when the list is empty.
 */
package com.lorlelin.juju.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.LifecycleOwner;

import adapter.BannerImageAdapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.home_bean.HomeBanner;
import com.lorlelin.juju.tools.BannerJumpUtil;
import com.lorlelin.juju.tools.ListUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's carousel: the banner pictures, one every 5 s; a tap follows the banner's jump.
 */
public class HomeBannerView extends BaseXViewGroup {

    private Banner banner;
    /**
     * Set once the Banner has been tied to the hosting lifecycle, so later calls to setAdvDatas do
     * not register the observer again.
     */
    private boolean observerAdded;

    public HomeBannerView(Context context) {
        super(context);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_banner;
    }

    @Override
    protected void initView() {
        super.initView();
        banner = findViewById(R.id.home_banner_b);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.setLoopTime(5000);
    }

    public void setAdvDatas(final List<HomeBanner> banners) {
        setVisibility(ListUtils.isEmpty(banners) ? GONE : VISIBLE);
        List<String> urls = new ArrayList<>();
        for (HomeBanner b : banners) {
            urls.add(b.img);
        }
        banner.setAdapter(new BannerImageAdapter(urls));
        // The lifecycle observer is added only when the context is a LifecycleOwner; otherwise the
        // carousel gets no lifecycle hook.
        if (!observerAdded && getContext() instanceof LifecycleOwner) {
            observerAdded = true;
            banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        }
        // The listener is replaced on each call, so positions index the same list the adapter was
        // just built from.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                BannerJumpUtil.jump(getContext(), banners.get(position));
            }
        });
    }
}
