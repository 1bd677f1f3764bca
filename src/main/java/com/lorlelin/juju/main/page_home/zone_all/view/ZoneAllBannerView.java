/*
 * Banner strip that sizes itself to 40 percent of the screen width and auto-scrolls every five
 * seconds with a circle indicator. It shows the list of image URLs passed to setData. initData
 * creates the lists and initView finds and configures the banner, so both must run before setData.
 * Each non-empty setData builds a new adapter over the given list.
 */
package com.lorlelin.juju.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.home_bean.HomeBanner;
import com.lorlelin.juju.tools.DensityUtils;
import com.lorlelin.juju.tools.ListUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import adapter.BannerImageAdapter;

public class ZoneAllBannerView extends BaseXViewGroup {



    private Banner bannerView;
    private BannerImageAdapter bannerAdapter;
    private List<HomeBanner> banners;
    private List<String> imageUrls;
    private boolean lifecycleObserverAdded;

    public ZoneAllBannerView(Context context) {
        super(context);
    }

    public ZoneAllBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneAllBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zoom_all_banner;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        banners=new ArrayList<>();
        imageUrls=new ArrayList<>();
    }

    @Override
    public void initView() {
        super.initView();
        bannerView = findViewById(R.id.zall_banner);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        double aspectRatio = 0.4;
        // For example, a 1080-pixel-wide screen gives a 432-pixel banner height; the int cast
        // drops any fraction.
        int height = (int) (screenWidth * aspectRatio);
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.height = height;
        bannerView.setLayoutParams(layoutParams);
        bannerView.setIndicator(new CircleIndicator(getContext()));
        bannerView.setLoopTime(5000);
    }

    public void setData(List<String> banners) {
        // A null or empty list returns early and leaves whatever the banner already shows.
        if (ListUtils.isEmpty(banners)) {
            return;
        }
        this.banners.clear();
        this.imageUrls.clear();
        this.imageUrls = banners;
        bannerAdapter = new BannerImageAdapter(this.imageUrls);
        bannerView.setAdapter(bannerAdapter);
        // The flag keeps the lifecycle observer from being registered again on later calls. The
        // cast requires the view's context to be a LifecycleOwner, otherwise it throws
        // ClassCastException.
        if (!lifecycleObserverAdded) {
            bannerView.addBannerLifecycleObserver((LifecycleOwner) getContext());
            lifecycleObserverAdded = true;
        }
        // The indicator sizes and spacing are given in dp (8 and 10 for the widths, 6 for the
        // space) and converted to pixels for the current screen density.
        bannerView.setIndicatorWidth(DensityUtils.dp2px(getContext(), 8), DensityUtils.dp2px(getContext(), 10));
        bannerView.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        bannerView.setIndicatorSpace(DensityUtils.dp2px(getContext(), 6));
    }


}
