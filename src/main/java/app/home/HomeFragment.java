/*
 * Builds the home screen: a tab pager whose first tab holds homePageFragment and whose other tabs
 * come from the server's top menu, plus a themed header and message, sign-in, search, scan and
 * back buttons. The base-class hooks create the lists and the home page fragment, bind the views
 * and set the listeners. loadData then starts three independent requests: page content, theme
 * colors and a notice check. Page content fills the tabs only while titles is empty, so later
 * refreshes only rebind data. The titles and fragments lists are shared state that must stay
 * aligned by index for the adapter.
 */
package app.home;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.base.xxbase.XXPopup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.PostDiy;
import com.lorlelin.juju.bean.common.HomeNav;
import com.lorlelin.juju.bean.home_bean.HomeColorBean;
import com.lorlelin.juju.bean.home_bean.JudgePass;
import com.lorlelin.juju.bean.home_bean.NewHomeItem;
import com.lorlelin.juju.main.page_home.home.more.MoreFragment;
import com.lorlelin.juju.main.page_home.home.view.BottomBar;
import com.lorlelin.juju.main.page_min.msg.MsgActivity;
import com.lorlelin.juju.module.hunt.HuntActivity;
import com.lorlelin.juju.module.qr.CaptureActivity;
import com.lorlelin.juju.tools.BannerJumpUtil;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.web.CommonWebActivity;
import com.gyf.immersionbar.ImmersionBar;

import bottombar.BottomBarHost;
import callback.HttpCallback;
import diy.DiyFragment;
import net.rentarex.HttpClient;
import log.Logger;
import menu.MoreMenuHelper;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import model.HttpResponse;
import user.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {

    private RelativeLayout topBgLayout;
    private LinearLayout searchLayout;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Paired with titles by index: the adapter shows titles.get(position) for the page at
     * fragments.get(position), so every add or remove must touch both lists in the same order.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    private HomePagerAdapter pagerAdapter;
    private ImageView msgButton, qrButton, backButton;
    private ArrayList<HomeNav> navItems;
    private MoreMenuHelper statusHelper;
    private ImageView topAdImage,signButton;
    /**
     * Created once in initView and kept for the fragment's life; page-content callbacks, refresh
     * finishing, marquee restarts and the first pager tab all use this same instance.
     */
    private HomeFragment2 homePageFragment;
    private BottomBar bottomBar;
    private RelativeLayout bgLayout;
    private ImageView topImage;
    /**
     * Set only by a successful theme request; the lower background entry is kept in downColorBean
     * rather than passed to applyThemeColors.
     */
    private boolean styleLoaded;
    private HomeColorBean downColorBean;
    private View loadingView,noDataView;
    private BottomBarHost bottomBarHost;
    /**
     * Bound to the looper of the thread that creates the fragment; it queues the delayed notice
     * popup, and onDestroy clears whatever is still pending on it.
     */
    private final Handler noticeHandler = new Handler();

    // 只保留“推荐”标题和首页Fragment,列表为空时补上
    private void refreshTabs() {
        // Example: titles [推荐, A, B] becomes [推荐], and an empty titles list becomes [推荐], so the
        // recommended title is always at index 0 before menu tabs are appended.
        if (!ListUtils.isEmpty(titles)) {
            Iterator<String> iteratorTitles = titles.iterator();
            while (iteratorTitles.hasNext()) {
                if (!(iteratorTitles.next().equals("推荐"))) {
                    iteratorTitles.remove();
                }
            }
        } else {
            titles.add("推荐");
        }

        // Filtering is by type, not identity, so every HomePageFragment instance in the list
        // survives; the log call has no other effect on the result.
        if (!ListUtils.isEmpty(fragments)) {
            Iterator<Fragment> iteratorFragments = fragments.iterator();
            while (iteratorFragments.hasNext()) {
                Fragment next = iteratorFragments.next();
                if (next instanceof HomePageFragment) {
                    Logger.log("首页");
                } else {
                    iteratorFragments.remove();
                }
            }
        } else {
            fragments.add(homePageFragment);
        }
    }

    private void requestCameraPermission() {
        // The scanner opens only when every requested permission is granted; otherwise a toast
        // asks the user to turn on the camera permission.
        PermissionX.init(getActivity())
                .permissions(Manifest.permission.CAMERA)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList,
                                  List<String> deniedList) {
                        if (allGranted) {
                            CaptureActivity.start(getContext());
                        } else {
                            ToastUtil.show("请开启相机权限");
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_new_base;
    }


    /**
     * The arguments Bundle is empty; nothing in this class reads from it.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The lists start empty here, and loadHomeData relies on titles being empty to build the tabs
     * the first time.
     */
    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        navItems = new ArrayList<>();
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        homePageFragment = HomeFragment2.newInstance();
        homePageFragment.setRefreshCallback(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadingView.setVisibility(View.VISIBLE);
        loadHomeData();
        loadThemeColors();
        checkJudgePass();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        ImmersionBar.with(this).statusBarColor(R.color.C7).statusBarDarkFont(false).init();
        PermissionUtils.checkHomeStatus(getContext());
        if (homePageFragment != null) {
            homePageFragment.restartMarquee();
        }
        if(bottomBar != null) {
            bottomBar.setup(bottomBarHost, false);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        msgButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                MsgActivity.start(getContext());
            }
        });

        signButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                CommonWebActivity.start(getContext(), "签到", "https://appweb.mall.example/#/mySign");
            }
        });

        signButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                CommonWebActivity.start(getContext(), "签到", "https://appweb.mall.example/#/mySign");
            }
        });
        searchLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                HuntActivity.start(getContext());
            }
        });
        // Tapping the empty-state view retries only the page-content request; the theme and notice
        // requests are not repeated.
        noDataView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                loadingView.setVisibility(View.VISIBLE);
                loadHomeData();
            }
        });

        qrButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                String[] perms = {Manifest.permission.CAMERA};
                // Without camera permission, an explanation popup appears first and its button
                // starts the request; if the permission is already held, the request starts at
                // once.
                if (!PermissionUtils.hasPermissions(getActivity(), perms)) {
                    new XXPopup(getActivity(), "操作相机拍摄\n需要使用相机权限进行操作", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestCameraPermission();
                        }
                    }).show();
                } else {
                    requestCameraPermission();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded because the fragment may already be detached from its activity when the
                // click arrives.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    protected void findViews() {
        super.findViews();
        topAdImage = (ImageView) findViewById(R.id.home_top_img);
        bgLayout = (RelativeLayout) findViewById(R.id.new_home_bg);
        topBgLayout = (RelativeLayout) findViewById(R.id.new_home_topbg);
        topImage = (ImageView) findViewById(R.id.new_home_topimg);
        tabLayout = (SlidingTabLayout) findViewById(R.id.simple_sliding_tab);
        loadingView = findViewById(R.id.home_loading);
        noDataView = findViewById(R.id.home_nodata);
        msgButton = (ImageView) findViewById(R.id.btn_msg);
        searchLayout = (LinearLayout) findViewById(R.id.ll_btn_search);
        viewPager = (ViewPager) findViewById(R.id.pager);
        signButton = (ImageView) findViewById(R.id.btn_qd);
        qrButton = (ImageView) findViewById(R.id.btn_qr);
        msgButton = (ImageView) findViewById(R.id.btn_msg);
        backButton = (ImageView) findViewById(R.id.btn_back);
        // statusHelper is built on msgButton, so it must be created after msgButton has been
        // found.
        statusHelper = new MoreMenuHelper(getContext(), msgButton);
        // Visibility is decided once, when the views are bound; a later login or logout does not
        // change it here.
        backButton.setVisibility(UserManager.isLogin() ? View.VISIBLE : View.GONE);
    }

    public void loadThemeColors() {
        // client_type is sent as the string "1". Failure and finish are empty, so on error the
        // theme stays at the layout defaults.
        Map<String, String> params = new HashMap<>();
        params.put("client_type", "1");
        HttpClient.postJsonWithParams(params, "https://www.mall.example/api/promotion/ad/intact/style_info", new HttpCallback<HttpRoot<List<HomeColorBean>>>(getContext()) {
            @Override
            public void onFinish() { }

            @Override
            public void onFailure(HttpResponse<HttpRoot<List<HomeColorBean>>> result) {  }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<List<HomeColorBean>>> result) {
                // An empty content list leaves the theme untouched and styleLoaded false.
                if (ListUtils.isEmpty(result.body().content) == false) {
                    List<HomeColorBean> data = result.body().content;
                    HomeColorBean upColorBean = null;
                    HomeColorBean fontBean=null;
                    HomeColorBean downBean=null;
                    // Entries are matched by their position field; when several share a position,
                    // the last one in the list wins. Example: [font red, backgrandup X, font blue]
                    // gives fontBean blue, upColorBean X and downBean null.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).position.equals("backgrandup")) {
                            upColorBean = data.get(i);
                        }
                        if (data.get(i).position.equals("font")) {
                            fontBean = data.get(i);
                        }
                        if (data.get(i).position.equals("backgranddown")) {
                            downBean = data.get(i);
                        }
                    }
                    styleLoaded = true;
                    downColorBean = downBean;
                    applyThemeColors(upColorBean, fontBean);
                }
            }
        });
    }
    public void loadHomeData() {
        // page_name is sent as the integer 0 and client_type as the string "1".
        Map<String, Object> params = new HashMap<>();
        params.put("page_name", 0);
        params.put("client_type", "1");
        HttpClient.postJsonWithParams(params, "https://www.mall.example/api/promotion/ad/index", new HttpCallback<HttpRoot<NewHomeItem>>(getContext()) {
            @Override
            public void onFinish() {
                // Closes homePageFragment's refresh and load-more indicators when the request
                // finishes.
                if (homePageFragment != null) {
                    homePageFragment.finishRefreshing();
                }
            }

            @Override
            public void onFailure(HttpResponse<HttpRoot<NewHomeItem>> result) {
                // On failure the empty-state view replaces the loading view; tapping it calls this
                // method again.
                noDataView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(final HttpResponse<HttpRoot<NewHomeItem>> response) {
                final NewHomeItem item = response.body().content;
                // Without the home page fragment nothing is bound, and loadingView stays visible.
                if(homePageFragment == null) {
                    return;
                }
                // Posting with zero delay moves the work to a later turn of the view's UI queue.
                // Any exception from building tabs or binding data is caught below.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Tabs are built only when titles is empty: on the first success, or
                            // on a retry after the catch has cleared the lists. Later refreshes
                            // skip straight to binding data, so a changed menu does not rebuild
                            // the tabs.
                            if(ListUtils.isEmpty(titles)) {
                                refreshTabs();
                                if (!ListUtils.isEmpty(item.app_top_menu)) {
                                    for (int i = 0; i < item.app_top_menu.size(); i++) {
                                        titles.add(item.app_top_menu.get(i).NAME);
                                        int type = item.app_top_menu.get(i).TYPE;
                                        // TYPE 0 and 1 open a MoreFragment for the menu entry; any
                                        // other TYPE opens a DiyFragment keyed by the entry's
                                        // special district id. Example: menu [A TYPE 0, B TYPE 3]
                                        // yields titles [推荐, A, B] and fragments [home, More(A),
                                        // Diy(B)].
                                        if (type == 0 || type == 1) {
                                            fragments.add(MoreFragment.newInstance(item.app_top_menu.get(i)));
                                        } else {
                                            PostDiy postDiy = new PostDiy();
                                            postDiy.specialDistrictId = item.app_top_menu.get(i).SPECIAL_DISTRICT_ID;
                                            fragments.add(DiyFragment.newInstance(postDiy));
                                        }
                                    }
                                }
                                pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), fragments, titles);
                                viewPager.setAdapter(pagerAdapter);
                                tabLayout.setViewPager(viewPager);
                                // The limit equals the tab count, so with three tabs it is 3 and
                                // every page stays attached once it has been created.
                                viewPager.setOffscreenPageLimit(titles.size());
                            }
                            // Runs on every success, so a refresh updates the home page content
                            // even though the tabs are kept.
                            homePageFragment.bindHomeData(item);
                            if(bottomBar != null) {
                                bottomBar.setup(bottomBarHost, false);
                            }
                            //顶部广告图
                            if (!ListUtils.isEmpty(item.indexTopApp)) {
                                // Only the first top entry is shown, and the same entry is used
                                // for the jump.
                                ImageLoader.load(topAdImage, item.indexTopApp.get(0).img);
                                topAdImage.setOnClickListener(new SafeClickListener() {
                                    @Override
                                    protected void onSafeClick(View view) {
                                        // The listener captures this response's item; a later
                                        // success installs a new listener that replaces this one.
                                        BannerJumpUtil.jump(getContext(), item.indexTopApp.get(0));
                                    }
                                });
                            }
                            noDataView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                        }catch (Exception e) {
                            Logger.log(e);
                            if (pagerAdapter == null) {
                                // no tabs were made: the retry makes them again
                                titles.clear();
                                fragments.clear();
                            }
                            noDataView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }, 0);
            }});
    }

    public void checkJudgePass() {
        // A plain GET with no parameters. Failures are ignored and exceptions are only logged, so
        // in either case no notice is shown.
        HttpClient.get("https://www.mall.example/api/promotion/ad/intact/judge_pass", new HttpCallback<HttpRoot<JudgePass>>(getContext()) {
            @Override
            public void onFailure(HttpResponse<HttpRoot<JudgePass>> response) { }
            @Override
            public void onSuccess(HttpResponse<HttpRoot<JudgePass>> response) {
                try {
                    final JudgePass judge = response.body().content;
                    // Only is_tag equal to 1 schedules the notice. If content is null, reading
                    // is_tag throws, and the catch below logs it.
                    if(judge.is_tag == 1) {
                        // The popup appears 9000 ms (9 s) after the response, not when the
                        // response arrives; onDestroy drops it if the page is gone by then.
                        noticeHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The popup text is the server's msg, and the click handler of its
                                // single button has an empty body; getContext() is read when the
                                // runnable fires, not when the response arrives.
                                BaseXPopup pop = new XXPopup(getContext(), judge.msg, "知道了", new SafeClickListener() {
                                    @Override
                                    protected void onSafeClick(View view) {
                                    }
                                });
                                pop.setCancelable(false);
                                pop.show();
                            }
                        }, 9000);
                    }
                }catch (Exception e) {
                    Logger.log(e);
                }
            }
        });
    }

    /**
     * Set by the host. bottomBar.setup runs only while bottomBar is non-null, and it receives
     * whatever host has been set, which is null if setBottomBarHelper has not run yet.
     */
    public void setBottomBar(BottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    public void setBottomBarHelper(BottomBarHost bottomBarHelper) {
        bottomBarHost = bottomBarHelper;
    }


    public void applyThemeColors(HomeColorBean up, HomeColorBean fontBean){
        // Posted to tabLayout so the view changes run on the UI thread. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, and that would happen inside this
        // runnable.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if(up != null) {
                    if(TextUtils.isEmpty(up.color) == false) {
                        bgLayout.setBackgroundColor(Color.parseColor(up.color));
                    }
                    // The image loads whenever up is present, even when its color is empty.
                    ImageLoader.load(topImage, up.img);
                }

                if(fontBean != null && TextUtils.isEmpty(fontBean.color) == false) {
                    // One font color serves the selected text, the unselected text and the
                    // indicator alike.
                    tabLayout.setTextSelectColor(Color.parseColor(fontBean.color));
                    tabLayout.setTextUnselectColor(Color.parseColor(fontBean.color));
                    tabLayout.setIndicatorColor(Color.parseColor(fontBean.color));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, including the
        // delayed notice.
        noticeHandler.removeCallbacksAndMessages(null);
        if(statusHelper != null) {
            statusHelper.release();
        }
    }
}
