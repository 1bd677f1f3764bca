/*
 * Builds a home screen that fills a set of section views, partly from a home data object passed in
 * and partly from several separate HTTP requests. A host passes a NewHomeItem to bindHomeData.
 * That method fills the banner, marquee, shortcut, top image and cross-banner views directly and
 * rebuilds a one-page ViewPager. It then starts independent requests for the activity floor, the
 * custom floor, the brand floor, a centre popup ad and a right-side float image. A pull-to-refresh
 * is forwarded to the HomeFragment given through setRefreshCallback, and finishRefreshing stops
 * the spinner. Views are assigned in findViews and the pager lists are created in initView, so
 * both must have run before bindHomeData.
 */
package app.home;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XPageList;
import com.lorlelin.juju.bean.common.HomeItem;
import com.lorlelin.juju.bean.home_bean.HomeBanner;
import com.lorlelin.juju.bean.home_bean.HomeDiyTitle;
import com.lorlelin.juju.bean.home_bean.HomeXBrandList;
import com.lorlelin.juju.bean.home_bean.HomeXItem;
import com.lorlelin.juju.bean.home_bean.NewHomeItem;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.main.page_home.home.pop.HomeAdvertisementPop;
import com.lorlelin.juju.main.page_home.home.quee.HomeNewMarqueeView;
import com.lorlelin.juju.main.page_home.home.view.HomeAcrossbannerView;
import com.lorlelin.juju.main.page_home.home.view.HomeBannerView;
import com.lorlelin.juju.main.page_home.home.view.HomeDfcView;
import com.lorlelin.juju.main.page_home.home.view.HomeFCView;
import com.lorlelin.juju.main.page_home.home.view.HomeGroupView;
import com.lorlelin.juju.main.page_home.home.view.HomeShortcutView;
import com.lorlelin.juju.main.page_home.home.view.HomeTopImgView;
import com.lorlelin.juju.main.page_home.home.view.act_list.HomeActView;
import com.lorlelin.juju.main.page_home.home.view.baopin_list.HomeBpView;
import com.lorlelin.juju.main.page_home.home.view.but.HomeButFragment;
import com.lorlelin.juju.main.page_home.home.view.ms_list.HomeMsView;
import com.lorlelin.juju.main.page_home.home.view.msx_list.HomeXMsView;
import com.lorlelin.juju.main.page_home.home.view.reco.HomeRecoView;
import com.lorlelin.juju.main.page_home.home.view.xbrand.HomeXBrandView;
import com.lorlelin.juju.main.page_home.home.view.zx_list.HomeZxView;
import com.lorlelin.juju.tools.ListUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.rentarex.HttpClient;
import callback.HttpCallback;
import model.HttpResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment2 extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private RelativeLayout butBg;
    private ImageView butImg;

    private HomeFCView fcView;
    private HomeBannerView bannerView;
    private HomeNewMarqueeView marqueeView;
    private HomeShortcutView shortcutView;

    private HomeTopImgView topImgView;
    private HomeAcrossbannerView acrossBannerView1;

    private HomeMsView msView;
    private HomeXMsView xMsView;
    private HomeActView actView;
    private HomeGroupView groupView;
    private HomeZxView zxView;
    private HomeBpView bpView;

    private HomeAcrossbannerView acrossBannerView2;

    private HomeXBrandView xBrandView;

    private HomeRecoView recoView;
    private HomeDfcView dfcView;

    /**
     * Receiver of pull-to-refresh; while it is null a pull starts the spinner but triggers no
     * reload.
     */
    private HomeFragment refreshCallback;

    /**
     * 结束刷新
     */
    public void finishRefreshing() {
        // Closes the loading dialog and ends both refresh states. The null check covers calls made
        // before findViews has assigned the layout, and any exception is swallowed rather than
        // passed to the caller.
        try {
            dismissLoading();
            if (refreshLayout == null) return;
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        } catch (Exception e) {
        }
    }

    public void setRefreshCallback(HomeFragment callback) {
        refreshCallback = callback;
    }

    /**
     * 创建实例
     */
    public static HomeFragment2 newInstance() {
        // An empty Bundle is attached, so the fragment carries no arguments and gets all its data
        // later through bindHomeData.
        Bundle args = new Bundle();
        HomeFragment2 fragment = new HomeFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    public void bindHomeData(NewHomeItem bean) {
        // Banner and shortcut entries are replaced only when the new list is non-empty, so an
        // empty list keeps what the previous bind showed; the marquee, top image and both cross
        // banners always receive the new values.
        fcView.setVisibility(View.VISIBLE);
        if (!ListUtils.isEmpty(bean.banner))
            bannerView.setAdvDatas(bean.banner);
        marqueeView.setData(bean.index_content);
        if (!ListUtils.isEmpty(bean.app_entry))
            shortcutView.setEntries(bean.app_entry, bean.getApp_entry_num());
        acrossBannerView1.setBanner(bean.mainpushappA, 0.21);
        topImgView.setData(bean);
        acrossBannerView2.setBanner(bean.mainpushmiddle, 0.21);
        // The recommended pictures are kept in the banners field and also become the content of
        // the pager's single page.
        banners = bean.recommendPic;
        setupBannerPager(banners);
        // These five loads start independent requests whose callbacks can arrive in any order;
        // each callback updates only its own views, so none depends on another finishing first.
        loadActivityFloor();
        loadDiyFloor();
        loadBrandFloor();
        loadPopupAd();
        loadRightPopup();
    }

    public void restartMarquee() {
        if (marqueeView != null) {
            marqueeView.restart();
        }
    }

    /**
     * Latest recommended pictures from bindHomeData, replaced on every bind.
     */
    private List<HomeBanner> banners;
    private AppBarLayout appBar;
    private ViewPager viewPager;
    private HomePagerAdapter pagerAdapter;
    /**
     * Stays empty: it is created in initView and only handed to the adapter, never filled.
     */
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;

    /**
     * The list is cleared and then given exactly one page, so the emptiness check always passes
     * and a new adapter replaces the old one on every bind. The page is given the refresh footer,
     * and the app bar drag callback is reinstalled each time.
     */
    private void setupBannerPager(List<HomeBanner> banners) {
        fragments.clear();
        HomeButFragment homeButFragment = HomeButFragment.newInstance(banners);
        homeButFragment.setFooter(footer);
        fragments.add(homeButFragment);
        if (!ListUtils.isEmpty(fragments)) {
            pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(pagerAdapter);
        }
        lockAppBarDrag();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // setupBannerPager clears and fills these lists, so they must exist before the first
        // bindHomeData call.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // A pull asks the host to reload home data and theme colours; nothing in this listener
        // ends the refresh, which stays active until finishRefreshing is called.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (refreshCallback != null) {
                    refreshCallback.loadHomeData();
                    refreshCallback.loadThemeColors();
                }
            }
        });
    }

    /**
     * 查找控件
     */
    @Override
    protected void findViews() {
        super.findViews();

        //刷新
        refreshLayout = findView(R.id.home_xnew_refresh);
        // Load-more and overscroll drag are turned off, so only pull-down refresh works; the
        // footer is still looked up because the pager page receives it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        header = findView(R.id.home_xnew_refresh_top);
        footer = findView(R.id.home_xnew_refresh_but);

        butBg = findView(R.id.new_home_butbg);
        butImg = findView(R.id.new_home_butimg);

        //轮播图
        bannerView = findView(R.id.home_banner_view);
        //跑马灯
        marqueeView = findView(R.id.home_quee_view);

        shortcutView = findView(R.id.home_short_view);

        topImgView = findView(R.id.home_timg_view);
        acrossBannerView1 = findView(R.id.home_acrban1_view);

        //秒杀列表
        msView = findView(R.id.home_ms_view);
        xMsView = findView(R.id.home_msx_view);
        actView = findView(R.id.home_actl_view);
        groupView = findView(R.id.home_group_view);
        zxView = findView(R.id.home_zx_view);
        bpView = findView(R.id.home_bp_view);
        acrossBannerView2 = (HomeAcrossbannerView) findView(R.id.home_acrban2_view);
        //品牌馆
        xBrandView = findView(R.id.home_nbrand_view);
        recoView = findView(R.id.home_reco_view);
        dfcView = findView(R.id.home_dfc_view);
        fcView = findView(R.id.home_fc_view);
        appBar = findView(R.id.main_appbar);
        viewPager = findView(R.id.view_but_pager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home_xnew;
    }

    //品牌馆
    private void loadBrandFloor() {
        Map<String, Object> params = new HashMap<>();
        // All three floor requests send client_type as the string "1".
        params.put("client_type", "1");
        // onError and onFinish do nothing, so after a failed request the brand view keeps its
        // earlier content.
        HttpClient.getWithParams(params, "https://api.example/api/promotion/ad/intact/brand_floor", new HttpCallback<HttpRoot<HomeXBrandList>>(getContext()) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onError(HttpResponse<HttpRoot<HomeXBrandList>> response) {
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<HomeXBrandList>> response) {
                xBrandView.setData(response.body().content);
            }
        });
    }

    //个性专属商城
    private void loadDiyFloor() {
        Map<String, Object> params = new HashMap<>();
        params.put("client_type", "1");
        // Failures are ignored here as well, leaving the custom floor view unchanged.
        HttpClient.getWithParams(params, "https://api.example/api/promotion/ad/intact/diy_floor", new HttpCallback<HttpRoot<List<HomeDiyTitle>>>(getContext()) {
            @Override
            public void onError(HttpResponse<HttpRoot<List<HomeDiyTitle>>> response) {
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<List<HomeDiyTitle>>> response) {
                recoView.setData(response.body().content);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //活动楼层
    private void loadActivityFloor() {
        Map<String, Object> params = new HashMap<>();
        params.put("client_type", "1");
        // A single response feeds six section views, and a failed request leaves all six
        // unchanged.
        HttpClient.getWithParams(params, "https://api.example/api/promotion/ad/intact/activity_floor", new HttpCallback<HttpRoot<HomeXItem>>(getContext()) {
            @Override
            public void onError(HttpResponse<HttpRoot<HomeXItem>> response) {
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<HomeXItem>> response) {
                // Each view takes its own field of the returned item, so one request updates the
                // flash sale, special flash, promotion, group purchase, selected product and hot
                // product sections together.
                HomeXItem bean = response.body().content;
                msView.setData(bean.flashSaleData);
                xMsView.setData(bean.specialFlash);
                actView.setData(bean.promotional);
                groupView.setData(bean.groupPurchaseData);
                zxView.setData(bean.jingpinProduct);
                bpView.setData(bean.hotProduct);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //首页弹窗广告，图片加载完成后弹出
    private void loadPopupAd() {
        // Asks for page 1 with page size 1 at the centre popup position, so at most one ad is
        // returned and only the first entry is used.
        Map<String, Object> params = new HashMap<>();
        params.put("position", "indexPopupCenter");
        params.put("pageNumber", 1);
        params.put("pageSize", 1);
        HttpClient.postJsonWithParams(params, "https://api.example/api/promotion/ad/adIndexByPosition", new HttpCallback<HttpRoot<XPageList<HomeItem>>>(getContext()) {
            @Override
            public void onSuccess(final HttpResponse<HttpRoot<XPageList<HomeItem>>> response) {
                // With an empty list no popup appears. Any exception while reading the item or
                // starting Glide is swallowed, which also means no popup.
                if (!ListUtils.isEmpty(response.body().content.list)) {
                    try {
                        final HomeItem item = response.body().content.list.get(0);
                        // Checked because the response can arrive after the fragment has detached,
                        // when there is no context for Glide.
                        if (getContext() != null) {
                            // preload fetches the image with no target view, and the RESOURCE disk
                            // strategy keeps the decoded resource on disk; the listener decides
                            // whether the popup appears.
                            Glide.with(getContext())
                                    .load(item.img)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .addListener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // Returning false leaves Glide's default failure
                                            // handling in place; a failed image simply means the
                                            // popup is never shown.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            // The popup is created only once the image is ready,
                                            // so it never opens before its picture has loaded.
                                            new HomeAdvertisementPop(getContext(), item).showPopupWindow();
                                            return false;
                                        }
                                    }).preload();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    //右侧悬浮图
    private void loadRightPopup() {
        Map<String, Object> params = new HashMap<>();
        // No page parameters are sent here, and only the first returned entry is read.
        params.put("position", "indexPopupRight");
        HttpClient.postJsonWithParams(params, "https://api.example/api/promotion/ad/adIndexByPosition", new HttpCallback<HttpRoot<XPageList<HomeBanner>>>(getContext()) {
            @Override
            public void onError(HttpResponse<HttpRoot<XPageList<HomeBanner>>> response) {
                // A failed request hides the float view instead of leaving an earlier image on
                // screen.
                dfcView.setFloatVisible(false);
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<XPageList<HomeBanner>>> response) {
                // The float view is shown only when the list is non-empty and the first entry has
                // a non-empty image; an empty list or an empty image hides it.
                if (!ListUtils.isEmpty(response.body().content.list)) {
                    if (!TextUtils.isEmpty(response.body().content.list.get(0).img)) {
                        dfcView.setFloatVisible(true);
                        dfcView.setImg(response.body().content.list.get(0));
                    } else {
                        dfcView.setFloatVisible(false);
                    }
                } else {
                    dfcView.setFloatVisible(false);
                }
            }
        });
    }

    /**
     * 允许AppBarLayout拖动
     **/
    private void lockAppBarDrag() {
        // Assumes the app bar sits in a CoordinatorLayout whose params already hold an
        // AppBarLayout.Behavior, since both casts and the setDragCallback call rely on that.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        // canDrag always returns true, so a touch drag on the app bar itself can always move it,
        // whatever the pager content is.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }
}
