/*
 * Shows the home page content in a pull-to-refresh container, with banner, marquee, shortcut,
 * window, seckill, activity, promotion, brand and recommended-goods views, plus a red packet
 * overlay. Pull-to-refresh resets the recommend list to page 0 and asks homeFragment to reload the
 * page content. Load-more asks the server for the next page of recommended goods. finishRefreshing
 * closes both indicators; it is called by the recommend request and is public so that other code
 * can close them too.
 */
package app.home;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.bean.home_bean.PageList;
import com.lorlelin.juju.main.page_home.home.quee.HomeNewMarqueeView;
import com.lorlelin.juju.main.page_home.home.view.HomeBannerView;
import com.lorlelin.juju.main.page_home.home.view.HomeBrandView;
import com.lorlelin.juju.main.page_home.home.view.HomeButTjListView;
import com.lorlelin.juju.main.page_home.home.view.HomeFCView;
import com.lorlelin.juju.main.page_home.home.view.HomePromView;
import com.lorlelin.juju.main.page_home.home.view.HomeShortcutView;
import com.lorlelin.juju.main.page_home.home.view.HomeWdowView;
import com.lorlelin.juju.main.page_home.home.view.act_list.HomeActListView;
import com.lorlelin.juju.main.page_home.home.view.ms_list.HomeMsView;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.SafeClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import callback.HttpCallback;
import net.rentarex.HttpClient;
import model.HttpResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class HomePageFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private HomeBannerView bannerView;//轮播图
    private HomeFCView fcView;
    private HomeNewMarqueeView marqueeView;//跑马灯
    private HomeShortcutView shortcutView;//快捷入口
    private HomeWdowView windowView;//橱窗
    private HomeMsView seckillView;
    private HomeActListView activityListView;//活动列表
    private HomePromView promView;
    private HomeBrandView brandView;//品牌
    private HomeButTjListView recommendList;
    private HomeFragment homeFragment;
    /**
     * Either the close button or an image tap hides the overlay, but only the image tap claims the
     * red packet.
     */
    private RelativeLayout redPacketLayout;
    private ImageView redPacketClose, redPacketImage;

    private void receiveRedPacket() {
        // Shows the base loading indicator until the request finishes. Here client_type is the
        // integer 0, not the string "1" that the home requests send.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("client_type", 0);

        HttpClient.postJsonWithParams(params, "https://www.mall.example/api/promotion/coupon/receiveHongbao", new HttpCallback<HttpRoot<String>>(getContext()) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<String>> result) {
                ToastUtil.show("红包领取成功");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home_new;
    }


    @Override
    protected void setListeners() {
        super.setListeners();
        redPacketClose.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                redPacketLayout.setVisibility(View.GONE);
            }
        });

        redPacketImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The overlay is hidden before the request starts, so it stays hidden even if the
                // claim fails.
                redPacketLayout.setVisibility(View.GONE);
                receiveRedPacket();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes through HomeFragment. With no homeFragment set, the refresh
                // indicator is simply closed.
                if (homeFragment != null) {
                    // Resetting to 0 means the next load-more asks for page 1 again, because
                    // loadRecommendGoods sends getPage() + 1.
                    recommendList.setPage(0);
                    homeFragment.loadHomeData();
                } else {
                    finishRefreshing();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadRecommendGoods();
            }
        });
    }

    @Override
    protected void findViews() {
        super.findViews();
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.home_new_refresh);
        // Load-more starts disabled, both on manual pull and automatically when the list is
        // scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        bannerView = (HomeBannerView) findViewById(R.id.home_banner_view);
        marqueeView = (HomeNewMarqueeView) findViewById(R.id.home_quee_view);
        shortcutView = (HomeShortcutView) findViewById(R.id.home_short_view);
        windowView = (HomeWdowView) findViewById(R.id.home_wdow_view);
        seckillView = (HomeMsView) findViewById(R.id.home_ms_view);
        activityListView = (HomeActListView) findViewById(R.id.home_actl_view);
        promView = (HomePromView) findViewById(R.id.home_prom_view);
        brandView = (HomeBrandView) findViewById(R.id.home_brand_view);
        recommendList = (HomeButTjListView) findViewById(R.id.home_butlist_view);
        fcView = (HomeFCView) findViewById(R.id.home_fc_view);
        redPacketLayout = (RelativeLayout) findViewById(R.id.home_hb_lyout);
        redPacketClose = (ImageView) findViewById(R.id.home_hb_clear);
        redPacketImage = (ImageView) findViewById(R.id.home_hb_img);
    }

    public void loadRecommendGoods() {
        // Example: when the list's current page is 2, this request asks for page 3 with 30 items
        // per page. The returned page number, total page count and refreshLayout are all passed to
        // the list together.
        Map<String, Object> params = new HashMap<>();
        params.put("position", "indexRecommendFor");
        params.put("pageNumber", recommendList.getPage() + 1);
        params.put("pageSize", 30);
        HttpClient.postJsonWithParams(params, "https://www.mall.example/api/promotion/ad/adIndexByPosition", new HttpCallback<HttpRoot<PageList<Goods>>>(getContext()) {
            @Override
            public void onFinish() {
                // Closes both indicators when the request finishes.
                finishRefreshing();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<PageList<Goods>>> result) {
                recommendList.setData(result.body().content.list, result.body().content.pageNumber, result.body().content.totalPage, refreshLayout);
            }
        });
    }

    public void finishRefreshing() {
        // Guards against calls that arrive before findViews has bound the layout.
        if (refreshLayout == null) {
            return;
        }
        // Both indicators are closed because this one method ends both a refresh and a load-more.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }
}
