/*
 * Each time the tab becomes visible, a logged-out user is sent to the login screen; otherwise
 * loadUser runs, and pull-to-refresh calls it too. loadUser calls ApiManager.getHomePage and, on
 * any answer, draws the page from UserManager.getUser(). It shows either the salesman block or the
 * customer views and fills only the shown ones. Taps on order, asset and menu cells are routed by
 * the text on the cell, so the screen that opens depends on the exact strings in the data.
 */
package mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.min_bean.MenuItem;
import com.lorlelin.juju.bean.min_bean.AssetsItem;
import com.lorlelin.juju.bean.min_bean.MinTopBean;
import com.lorlelin.juju.bean.user_bean.XUserBean;
import com.lorlelin.juju.main.page_afront.LoginActivity;
import com.lorlelin.juju.main.page_home.read_pack.ReadPackActivity;
import com.lorlelin.juju.main.page_home.study_pay.StudyActivity;
import com.lorlelin.juju.main.page_home.wheel.WheelActivity;
import com.lorlelin.juju.main.page_min.coupon.CouponActivity;
import com.lorlelin.juju.main.page_min.demand.DemandListActivity;
import com.lorlelin.juju.main.page_min.feed.NewFeedbackActivity;
import com.lorlelin.juju.main.page_min.information.InformationActivity;
import com.lorlelin.juju.main.page_min.min.view.MinButView;
import com.lorlelin.juju.main.page_min.min.view.MinCenterView;
import com.lorlelin.juju.main.page_min.min.view.MinTopView;
import com.lorlelin.juju.main.page_min.min.view.MinZhangqiView;
import com.lorlelin.juju.main.page_min.min.view.MinZichanView;
import com.lorlelin.juju.main_ywy.page_ywymy.daka_ywy.daka.DakaActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.daka_ywy.daka_history.DakaHisActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.goods_ywy.GoodsYwyListActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.help_qual.DaikeActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.huiyuanxl_ywy.HuiyuanXliangActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.order_ywy.OrderYwyActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.pass_ywy.UpPassActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.rank_ywy.RankActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.statistics_ywy.StatisticsActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.ticheng_ywy.TichengActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.xiaoliang_ywy.XliangActivity;
import com.lorlelin.juju.main_ywy.page_ywymy.ywy_min.view.MinyTopView;
import com.lorlelin.juju.main.page_min.qual.QualAddActivity;
import com.lorlelin.juju.main.page_min.recharge.RechargeActivity;
import com.lorlelin.juju.module.means.MeansActivity;
import com.lorlelin.juju.module.order.OrderMangerActivity;
import com.lorlelin.juju.module.xianx_list.XianxOrderActivity;
import com.lorlelin.juju.module.zqht.PeriodAgreementActivity;
import com.lorlelin.juju.tools.ResultCallback;
import com.lorlelin.juju.ui.activits.CommonListActivity;
import com.lorlelin.juju.ui.activits.UpdatePsdActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import net.rentarex.ApiManager;
import user.UserManager;

/**
 * The mine tab: the Min* views (profile, assets, credit, menus, service contact) filled from
 * myHomePage each time the tab is shown. With no one logged in it opens the login screen. A salesman
 * (a cached user with ywy_user_info) sees the Miny* views instead.
 */
public class MineFragment extends BaseFragment {

    /**
     * The pull-to-refresh container; loadUser stops its spinner on every answer.
     */
    private SmartRefreshLayout refreshLayout;
    private MinTopView topView;
    private MinZichanView zichanView;
    private MinZhangqiView zhangqiView;
    /**
     * loadUser shows this view and hides its siblings, or the reverse, so the customer views must
     * share its parent to be switched with it.
     */
    private View ywyView;
    /**
     * The top of the salesman block, loaded through loadHome and loadYwy instead of the customer
     * views being filled.
     */
    private MinyTopView ywyTopView;
    /** The screens of the salesman's menu (INIYData.getMinyBut), in its order. */
    private static final Class<?>[] YWY_SCREENS = {DakaActivity.class, DakaHisActivity.class, OrderYwyActivity.class,
            HuiyuanXliangActivity.class, XliangActivity.class, StatisticsActivity.class, TichengActivity.class,
            RankActivity.class, GoodsYwyListActivity.class, DaikeActivity.class, UpPassActivity.class};
    private MinCenterView centerView;
    private MinButView butView;

    /**
     * Creates the tab with an empty argument bundle; nothing is passed in.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The listeners set in setListeners read these fields, so they only work once these
        // lookups have run.
        refreshLayout = findViewById(R.id.mine_refresh);
        topView = findViewById(R.id.mine_top_view);
        zichanView = findViewById(R.id.mine_zc_view);
        zhangqiView = findViewById(R.id.mine_zq_view);
        ywyView = findViewById(R.id.mine_ywy);
        ywyTopView = findViewById(R.id.mine_ywy_top);
        centerView = findViewById(R.id.mine_center_view);
        butView = findViewById(R.id.mine_but_view);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // A pull reloads the whole page through loadUser, whose callback ends the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadUser();
            }
        });
        // the salesman's order states open his customers' orders on that state, a menu entry its screen
        this.<BaseXViewGroup>findViewById(R.id.mine_ywy_order).setOnViewChangeListener((id, args) ->
                OrderYwyActivity.startWithState(getContext(), ((MenuItem) args[0]).name));
        // args[1] is cast to int and used as the index into YWY_SCREENS, so the menu and that
        // array must list screens in the same order; a value of 11 or more throws.
        this.<BaseXViewGroup>findViewById(R.id.mine_ywy_but).setOnViewChangeListener((id, args) ->
                startActivity(new Intent(getContext(), YWY_SCREENS[(int) args[1]])));
        // an order cell opens my orders on the tab of its name, 全部订单 on the first
        topView.getOrderAdapter().setOnItemClickListener((adapter, view, position) ->
                OrderMangerActivity.start(getContext(), OrderMangerActivity.tabTitles.indexOf(((MinTopBean) adapter.getItem(position)).name)));
        topView.getOrderAll().setOnClickListener(v -> OrderMangerActivity.start(getContext(), 0));
        zichanView.getZcAdapter().setOnItemClickListener((adapter, view, position) ->
                openAsset(((AssetsItem) adapter.getItem(position)).menuName));
        centerView.getMyAdapter().setOnItemClickListener((adapter, view, position) ->
                openMenu(((MenuItem) adapter.getItem(position)).name));
        // The bottom grid shares openMenu with the centre grid, so a name in either grid opens the
        // same screen.
        butView.getQtAdapter().setOnItemClickListener((adapter, view, position) ->
                openMenu(((MenuItem) adapter.getItem(position)).name));
    }

    /** An asset cell: coupons open the coupon centre, the others their tab of my assets. */
    private void openAsset(String name) {
        // The constant comes first in each equals, so a null menuName does not throw; it fails
        // every test and opens MeansActivity on tab 0.
        if ("优惠券".equals(name)) {
            CouponActivity.start(getContext());
        } else {
            // 积分 gives tab 1 and 红包 gives tab 2; any other name, for example an unknown label,
            // gives tab 0.
            MeansActivity.start(getContext(), "积分".equals(name) ? 1 : "红包".equals(name) ? 2 : 0);
        }
    }

    /** A menu entry of INIData.getMinCenter / getMinBut opens the screen of its name. */
    private void openMenu(String name) {
        // A switch on a null String throws NullPointerException; an unknown name reaches default
        // and opens nothing.
        switch (name) {
            case "充值":
                RechargeActivity.start(getContext());
                break;
            case "积分兑换红包":
                ReadPackActivity.start(getContext());
                break;
            case "账期合同":
                PeriodAgreementActivity.start(getContext());
                break;
            case "线下订单":
                // This entry and 修改密码 start their activity with a plain Intent; the others use
                // their screen's own start helper.
                startActivity(new Intent(getContext(), XianxOrderActivity.class));
                break;
            case "我的收藏":
                // Favourites and the frequent list share CommonListActivity and differ only in the
                // int passed: 2 here, 1 below.
                CommonListActivity.start(getContext(), 2, false);
                break;
            case "常购清单":
                CommonListActivity.start(getContext(), 1, false);
                break;
            case "我的求购":
                DemandListActivity.start(getContext());
                break;
            case "上传资质":
                QualAddActivity.start(getContext());
                break;
            case "我要反馈":
                NewFeedbackActivity.start(getContext());
                break;
            case "商品资料":
                InformationActivity.start(getContext());
                break;
            case "药学习":
                StudyActivity.start(getContext());
                break;
            case "修改密码":
                startActivity(new Intent(getContext(), UpdatePsdActivity.class));
                break;
            case "幸运抽奖":
                WheelActivity.start(getContext());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Without a login the page is not loaded; the return skips loadUser until a later
        // onVisible finds a user.
        if (!UserManager.isLogin()) {
            LoginActivity.start(getContext(), 1);
            return;
        }
        loadUser();
    }

    private void loadUser() {
        // The callback reads neither code nor args; every answer redraws the page from
        // UserManager.getUser().
        ApiManager.getInstance().getHomePage(new ResultCallback() {
            @Override
            public void onResult(int code, Object... args) {
                // The spinner is stopped first so that it ends on both branches below, including
                // the salesman return.
                refreshLayout.finishRefresh();
                XUserBean user = UserManager.getUser();
                ViewGroup page = (ViewGroup) ywyView.getParent();
                for (int i = 0; i < page.getChildCount(); i++) {
                    // A child is visible when "is it ywyView" equals "is a salesman". For a
                    // salesman, ywyView gives true == true and is visible, while a sibling gives
                    // false == true and is gone. For a customer, ywyView gives true == false and
                    // is gone, while each sibling gives false == false and is visible.
                    page.getChildAt(i).setVisibility((page.getChildAt(i) == ywyView) == (user.ywy_user_info != null) ? View.VISIBLE : View.GONE);
                }
                // A salesman only gets his top view loaded; returning here leaves the hidden
                // customer views unfilled.
                if (user.ywy_user_info != null) {
                    ywyTopView.loadHome();
                    ywyTopView.loadYwy();
                    return;
                }
                topView.setData(user);
                zichanView.setZcData(user.assets);
                // the level shows the rank cached at the start; after a log-in there is none yet
                if (UserManager.getRankInfo() == null) {
                    ApiManager.getInstance().getVipConfig((c, a) -> {
                        // The rank is checked again because the config answer may still leave
                        // none; the level is then left as it was drawn.
                        if (UserManager.getRankInfo() != null) {
                            topView.refreshLevel();
                        }
                    });
                } else {
                    topView.refreshLevel();
                }
                // refreshQuota runs right away, without waiting for getVipConfig's answer, and
                // takes no data from this callback.
                zhangqiView.refreshQuota();
            }
        });
    }
}
