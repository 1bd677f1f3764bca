/*
 * A banner carousel that stays hidden until setAdvDatas supplies at least one HomeBanner. Each
 * call rebuilds the image URL list in the same order as bannerList, so a click at a position jumps
 * through BannerJumpUtil using the banner at that same position. The banner height is fixed from
 * the screen width in initView, and the lifecycle observer is attached only on the first call with
 * data.
 */
package com.lorlelin.juju.main.page_home.diy_room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import adapter.BannerImageAdapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.home_bean.HomeBanner;
import com.lorlelin.juju.tools.BannerJumpUtil;
import com.lorlelin.juju.tools.DensityUtils;
import com.lorlelin.juju.tools.ListUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class DiyBannerView extends BaseXViewGroup {
    private Banner banner;
    private BannerImageAdapter adapter;
    private List<String> imageUrls;
    private List<HomeBanner> bannerList;
    /**
     * Keeps addBannerLifecycleObserver from running again when setAdvDatas is called more than
     * once.
     */
    private boolean observerAdded;

    public DiyBannerView(Context context) {
        super(context);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        bannerList = new ArrayList<>();
        imageUrls = new ArrayList<>();
        // Hidden by default; setAdvDatas shows the view only when it gets data.
        setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_banner;
    }

    @Override
    public void initView() {
        super.initView();
        banner = (Banner) findViewById(R.id.goods_banner);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams banner_lp = banner.getLayoutParams();
        // The height is 35% of the screen width; for example, 1080 px wide gives a 378 px tall
        // banner.
        banner_lp.height = (int) (dm.widthPixels * 0.35);
        banner.setLayoutParams(banner_lp);
        banner.setIndicator(new CircleIndicator(getContext()));
        // Slides advance every 5000 ms.
        banner.setLoopTime(5000);
    }

    /**
     * advDatas must not be null, because addAll runs before the emptiness check. An empty list
     * clears the old data and hides the view again.
     */
    public void setAdvDatas(List<HomeBanner> advDatas) {
        setVisibility(View.VISIBLE);
        bannerList.clear();
        imageUrls.clear();
        bannerList.addAll(advDatas);
        if (ListUtils.isEmpty(bannerList)) {
            setVisibility(View.GONE);
            return;
        }
        // URLs are added in the same order as bannerList, so the click position indexes the
        // matching HomeBanner.
        for (int i = 0; i < advDatas.size(); i++) {
            imageUrls.add(advDatas.get(i).img);
        }
        adapter = new BannerImageAdapter(imageUrls);
        banner.setAdapter(adapter);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // 处理广告点击跳转逻辑
                BannerJumpUtil.jump(getContext(), bannerList.get(position));
            }
        });
        // Indicator widths of 8 dp and 10 dp, converted to pixels for this screen.
        banner.setIndicatorWidth(DensityUtils.dpToPx(getContext(), 8), DensityUtils.dpToPx(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        if (!observerAdded) {
            observerAdded = true;
            // The context must be a LifecycleOwner, such as an AppCompat activity, or this cast
            // throws ClassCastException.
            banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        }
        banner.setIndicatorSpace(DensityUtils.dpToPx(getContext(), 6));
    }

    public DiyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
