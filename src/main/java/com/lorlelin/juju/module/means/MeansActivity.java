/*
 * Switches one fragment container between five asset pages driven by a RadioGroup. initView
 * attaches the checked-change listener before it checks the start tab, so that first check reaches
 * showTab the same way a user tap does. Each change builds a new fragment and replaces the old
 * one, so no page keeps its state across a tab change.
 */
package com.lorlelin.juju.module.means;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;

import app.wallet.BalanceFragment;
import app.wallet.BoomGoldFragment;
import app.wallet.GoldCoinFragment;
import app.wallet.PointsFragment;
import app.wallet.RedPacketFragment;

/**
 * My assets (我的资产): one tab per asset, each showing its balance and records. type picks the
 * tab at start: 0 余额, 1 积分, 2 红包, 3 金币, 4 爆品金.
 */
public class MeansActivity extends BaseXActivity {

    /**
     * Indexed by the type extra, so its order must match the type numbers given in the class
     * comment.
     */
    private static final int[] TABS = {R.id.rb_means_0, R.id.rb_means_1, R.id.rb_means_2, R.id.rb_means_3, R.id.rb_means_4};

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MeansActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_means;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("我的资产");
        RadioGroup tabs = findViewById(R.id.rg_means);
        // Set before the check below; attaching it after the check would leave the container empty
        // at start.
        tabs.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        int type = getIntent().getIntExtra("type", 0);
        // Any out-of-range type falls back to tab 0, so a type of 7 or -1 opens 余额.
        tabs.check(TABS[type >= 0 && type < TABS.length ? type : 0]);
    }

    private void showTab(int tabId) {
        Fragment fragment;
        if (tabId == R.id.rb_means_1) {
            fragment = PointsFragment.newInstance();
        } else if (tabId == R.id.rb_means_2) {
            fragment = RedPacketFragment.newInstance();
        } else if (tabId == R.id.rb_means_3) {
            fragment = GoldCoinFragment.newInstance();
        } else if (tabId == R.id.rb_means_4) {
            fragment = BoomGoldFragment.newInstance();
        } else {
            // Both rb_means_0 and any id not matched above end up here.
            fragment = BalanceFragment.newInstance();
        }
        // Uses commit, so the replace runs after this method returns rather than immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_means, fragment).commit();
    }
}
