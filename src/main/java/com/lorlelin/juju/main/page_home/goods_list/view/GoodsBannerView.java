/*
 * An auto-looping image banner sized to the screen width. initData starts with empty lists and
 * hides the view, initView fixes the banner height and indicator, and setAdvDatas fills the
 * banner, showing the view only when there is data. advDatas and imgUrls are built in the same
 * order, so a clicked position indexes straight back into advDatas.
 */
package com.lorlelin.juju.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.home_bean.HomeBanner;
import com.lorlelin.juju.tools.BannerJumpUtil;
import com.lorlelin.juju.tools.DensityUtils;
import com.lorlelin.juju.tools.ListUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import adapter.BannerImageAdapter;

import config.AspectRatio;

import java.util.ArrayList;
import java.util.List;

public class GoodsBannerView extends BaseXViewGroup {

    private List<HomeBanner> advDatas;
    private List<String> imgUrls;
    private Banner banner;
    private BannerImageAdapter bannerAdapter;
    private boolean observerAdded;

    public GoodsBannerView(Context context) {
        super(context);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        advDatas = new ArrayList<>();
        imgUrls = new ArrayList<>();
        setVisibility(GONE);
    }

    @Override
    public void initView() {
        super.initView();
        banner = (Banner) findViewById(R.id.goods_banner);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Integer height from screen width, multiplied before divided: 720 px with widthRatio 1
        // and heightRatio 2 gives 360 px.
        params.height = (dm.widthPixels * AspectRatio.widthRatio /
                AspectRatio.heightRatio);
        banner.setLayoutParams(params);
        CircleIndicator circleIndicator = new CircleIndicator(getContext());
        banner.setIndicator(circleIndicator);

        // 5 * 1000 = 5000 is the loop interval handed to the banner.
        banner.setLoopTime(5 * 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_banner;
    }

    /**
     * Each call replaces both lists and builds a new adapter; an empty list leaves the view GONE
     * and skips the adapter, click listener and indicator setup.
     */
    public void setAdvDatas(List<HomeBanner> data) {
        setVisibility(VISIBLE);
        advDatas.clear();
        imgUrls.clear();
        advDatas.addAll(data);
        if (ListUtils.isEmpty(advDatas)) {
            setVisibility(GONE);
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            imgUrls.add(data.get(i).img);
        }
        bannerAdapter = new BannerImageAdapter(imgUrls);
        banner.setAdapter(bannerAdapter);

        banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    BannerJumpUtil.jumpToBanner(getContext(), advDatas.get(position));
                }
            }
        );

        banner.setIndicatorWidth(DensityUtils.dp2px(getContext(), 8.0f), DensityUtils.dp2px(getContext(), 10.0f));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        // The lifecycle observer is registered once per view however often data is set;
        // getContext() must be a LifecycleOwner or the cast throws.
        if (!observerAdded) {
            observerAdded = true;
            banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        }

        banner.setIndicatorSpace(DensityUtils.dp2px(getContext(), 6.0f));
    }

    public GoodsBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
