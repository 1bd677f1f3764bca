/*
 * Hosts the app's main screen, which is a bottom bar plus six tab fragments shown one at a time in
 * a single frame layout. A tab can be chosen in two ways. Intent extras "current" and "type", set
 * by startWithTab or startWithTabAndType, are read in handleIntent and onNewIntent and passed to
 * selectTab, which selects a bottom bar view id. Event-bus messages with code 333333 carry a view
 * id, which onEventBusCome maps to a slot in the shared fragments list and passes to
 * switchFragment. The cart badge is refreshed through loadCartNum at start, on the cart tab and on
 * message 332133.
 */
package com.lorlelin.juju.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import callback.ResponseCallback;
import cart.CartFragment;
import category.CategoryFragment;
import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.ActivityStack;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.main.page_home.home.view.BottomBar;
import com.lorlelin.juju.main.page_pt.PtFragment;
import com.lorlelin.juju.tools.ListUtils;
import app.event.Message;
import app.home.HomeFragment;
import mine.MineFragment;
import app.request.ApiRequests;

import user.UserManager;

import net.rentarex.ApiManager;

import pager.HomeFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends BaseXActivity {

    private BottomBar bottomBar;
    /**
     * Fragments by tab slot: 0 home, 1 category, 2 homeFragment, 3 cart, 4 Pt, 5 Mine.
     * onEventBusCome rebuilds the list with createFragments when it is empty or the needed slot is
     * null.
     */
    private List<Fragment> fragments;

    /**
     * Pager adapter fragment created inside createFragments; it fills slot 2 and is also handed to
     * the home fragment and to the bottom bar in initView.
     */
    private HomeFragmentPagerAdapter homeFragment;
    /**
     * Time in ms of the last back press that showed the exit toast; it is 0 until the first press.
     */
    private long lastBackPressTime;

    /**
     * Asks the server for the basket count and writes it to the bottom bar badge; onError does
     * nothing, so a failed request leaves the badge as it was.
     */
    private void loadCartNum() {
        ApiRequests.basketCountRequest().submit(new ResponseCallback<ResponseData<String>>() {

            @Override
            public void onSuccess(ResponseData<String> s) {
                try {
                    bottomBar.setCartNum(Integer.parseInt(s.getContent()));
                } catch (Exception e) {
                    // content is not a number: badge stays unchanged
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    /**
     * Hides each fragment the manager holds, stopping at the first null entry. The fragment is
     * added under tag only if neither it nor the tag is present yet; otherwise the fragment
     * already registered under the tag is shown. commitNow applies the change at once, so the next
     * switch sees the updated fragment list.
     */
    private void switchFragment(int resId, Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        List<Fragment> fragmentList = fm.getFragments();
        for (Fragment fmi : fragmentList) {
            if (fmi == null) {
                break;
            }
            //隐藏
            transaction.hide(fmi);
        }
        //这里判断是否已经添加过，如果没有才去add
        if (!fragment.isAdded() && fm.findFragmentByTag(tag) == null) {
            transaction.add(resId, fragment, tag);
        } else {
            //显示
            transaction.show(Objects.requireNonNull(fm.findFragmentByTag(tag)));
        }
        transaction.commitNow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.setTitleBarVisible(false);
        this.setBackVisible(false);
        // Starts the config, home page and VIP config loads through ApiManager, then makes the
        // first cart count request.
        ApiManager.getInstance().loadConfig();
        ApiManager.getInstance().refreshHomePage();
        ApiManager.getInstance().refreshVipConfig();
        loadCartNum();
    }

    /**
     * Opens the main screen on tab index tab, 0 to 5 as mapped in selectTab; any other value
     * leaves the selection unchanged.
     */
    public static void startWithTab(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", tab);
        context.startActivity(intent);
    }

    /**
     * Like startWithTab, but a type of 1 also makes the receiving activity finish every other
     * activity in ActivityStack.
     */
    public static void startWithTabAndType(Context context, int tab, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", tab);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent() {
        super.handleIntent();
        Intent data = getIntent();
        if (data != null) {
            // Defaults to -1 when the extra is missing, which falls to selectTab's default branch
            // and changes nothing.
            int current = data.getIntExtra("current", -1);
            selectTab(current);
            if (data.getIntExtra("type", 0) == 1) {
                ActivityStack.getInstance().finishOthers(this);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The bottom bar must be bound before createFragments runs, because the home fragment
        // receives it there; in the other order the home fragment would get null.
        bottomBar = (BottomBar) findViewById(R.id.act_main_BottomBar);
        fragments = createFragments();
        // homeFragment exists only after createFragments has run, so this call must come after it.
        bottomBar.setup(homeFragment, true);
    }

    /**
     * Builds a new list on each call and replaces both fragments and homeFragment. If a tab was
     * already added, switchFragment still shows the fragment registered under its tag, not the
     * fresh instance.
     */
    public List<Fragment> createFragments() {
        fragments = new ArrayList<>();
        homeFragment = HomeFragmentPagerAdapter.newInstance();
        HomeFragment home = HomeFragment.newInstance();
        home.setBottomBar(bottomBar);
        home.setBottomBarHelper(homeFragment);
        fragments.add(home);
        fragments.add(CategoryFragment.newInstance());
        fragments.add(homeFragment);
        fragments.add(CartFragment.newInstance(0));
        fragments.add(PtFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        return fragments;
    }

    /**
     * Maps tab index 0 to 5 to the matching bottom bar view id and selects it; any other index,
     * such as the -1 default, does nothing.
     */
    public void selectTab(int current) {
        switch (current) {
            case 0:
                bottomBar.setDefSelection(R.id.view_bottombar_home);
                break;
            case 1:
                bottomBar.setDefSelection(R.id.view_bottombar_cate);
                break;
            case 2:
                bottomBar.setDefSelection(R.id.view_bottombar_icon_img);
                break;
            case 3:
                bottomBar.setDefSelection(R.id.view_bottombar_cart);
                break;
            case 4:
                bottomBar.setDefSelection(R.id.view_bottombar_pt);
                break;
            case 5:
                bottomBar.setDefSelection(R.id.view_bottombar_mine);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When UserManager.allowBack() is true, normal back handling runs instead of the
        // double-press exit.
        if (!UserManager.allowBack()) {
            // Two presses within 2000 ms exit the app. For example, a press at 10000 ms shows the
            // toast and records the time; a second press at 11500 ms (1500 apart) exits, but one
            // at 12500 ms (2500 apart) only shows the toast again.
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                ActivityStack.getInstance().exitApp();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(this,"再点击一次，退出应用",Toast.LENGTH_SHORT).show();
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEventBusCome(Message message) {
        super.onEventBusCome(message);
        // bottom bar tab selected; args[0] is the clicked view id
        if (message.code == 333333) {
            // Each case uses the list slot for its tab and the tag slot+1 ("1" to "6"), so a tab
            // keeps the same tag every time it is shown. Choosing the cart tab also reloads the
            // badge.
            switch ((int) message.args[0]) {
                case R.id.view_bottombar_cate:
                    if (ListUtils.isEmpty(fragments) || fragments.get(1) == null) {
                        fragments = createFragments();
                    }
                    switchFragment(R.id.act_main_frameLayout, fragments.get(1), "2");
                    break;
                case R.id.view_bottombar_icon_img:
                    if (ListUtils.isEmpty(fragments) || fragments.get(2) == null) {
                        fragments = createFragments();
                    }
                    switchFragment(R.id.act_main_frameLayout, fragments.get(2), "3");
                    break;
                case R.id.view_bottombar_cart:
                    if (ListUtils.isEmpty(fragments) || fragments.get(3) == null) {
                        fragments = createFragments();
                    }
                    switchFragment(R.id.act_main_frameLayout, fragments.get(3), "4");
                    loadCartNum();
                    break;
                case R.id.view_bottombar_pt:
                    if (ListUtils.isEmpty(fragments) || fragments.get(4) == null) {
                        fragments = createFragments();
                    }
                    switchFragment(R.id.act_main_frameLayout, fragments.get(4), "5");
                    break;
                case R.id.view_bottombar_mine:
                    if (ListUtils.isEmpty(fragments) || fragments.get(5) == null) {
                        fragments = createFragments();
                    }
                    switchFragment(R.id.act_main_frameLayout, fragments.get(5), "6");
                    break;
                case R.id.view_bottombar_home:
                    if (ListUtils.isEmpty(fragments) || fragments.get(0) == null) {
                        fragments = createFragments();
                    }
                    switchFragment(R.id.act_main_frameLayout, fragments.get(0), "1");
                    break;
            }
        }

        // refresh the cart badge
        if (message.code == 332133) {
            loadCartNum();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the one that
        // created the activity; the tab and type handling below matches handleIntent.
        setIntent(intent);
        if (intent != null) {
            int current = intent.getIntExtra("current", -1);
            selectTab(current);
            if (intent.getIntExtra("type", 0) == 1) {
                ActivityStack.getInstance().finishOthers(this);
            }
        }
    }

}
