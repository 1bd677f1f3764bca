/*
 * Shows one of five list fragments under a shared title bar, chosen by the integer "type" extra
 * that start puts into the launching intent. The "more" extra decides whether the menu button is
 * visible, and that button opens a menu dialog created on first use. An unknown or missing type
 * closes the screen.
 */
package com.lorlelin.juju.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.BaseActivity;
import com.lorlelin.juju.module.collection.CollectionFragment;
import com.lorlelin.juju.module.regular.RegularFragment;
import com.lorlelin.juju.ui.fragments.PeriodFragment;

import dialog.MoreMenuDialog;

import app.wallet.RedPacketFragment;
import record.WithdrawalFragment;

public class CommonListActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    /**
     * Created on the first menu click and reused for later ones.
     */
    private MoreMenuDialog moreMenu;

    /**
     * type must be 1 to 5; any other value makes the new screen finish at once.
     */
    public static void start(Context context, int type, boolean more) {
        Intent it = new Intent(context, CommonListActivity.class);
        it.putExtra("type", type);
        it.putExtra("more", more);
        context.startActivity(it);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        loadContentFromIntent();
    }

    private void loadContentFromIntent() {
        Intent it = getIntent();
        if (it != null) {
            // A missing extra reads as -1, which falls to the default case.
            int type = it.getIntExtra("type", -1);
            switch (type) {
                case 1:
                    tvTitleCenter.setText("常购清单");
                    showFragment(RegularFragment.newInstance());
                    break;
                case 2:
                    tvTitleCenter.setText("我的收藏");
                    showFragment(CollectionFragment.newInstance());
                    break;
                case 3:
                    tvTitleCenter.setText("提现记录");
                    showFragment(WithdrawalFragment.newInstance());
                    break;
                case 4:
                    tvTitleCenter.setText("账期汇总订单");
                    showFragment(PeriodFragment.newInstance());
                    break;
                case 5:
                    tvTitleCenter.setText("红包使用记录");
                    showFragment(RedPacketFragment.newInstance());
                    break;
                default:
                    // finish does not return, so the visibility line below still runs before the
                    // screen closes.
                    finish();
                    break;
            }
            // The button stays hidden when the extra is absent.
            ivBtnMore.setVisibility(it.getBooleanExtra("more", false) ? View.VISIBLE : View.GONE);
        } else {
            finish();
        }
    }

    private void showFragment(Fragment fragment) {
        // replace swaps whatever is in fragment_list for the chosen fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_list, fragment)
                .commit();
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (moreMenu == null) moreMenu = new MoreMenuDialog(this);
                moreMenu.showMenu();
                break;
        }
    }

}
