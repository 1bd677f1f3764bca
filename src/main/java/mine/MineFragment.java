package mine;

import android.os.Bundle;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.user_bean.XUserBean;
import com.lorlelin.juju.main.page_afront.LoginActivity;
import com.lorlelin.juju.main.page_min.min.view.MinTopView;
import com.lorlelin.juju.main.page_min.min.view.MinZhangqiView;
import com.lorlelin.juju.main.page_min.min.view.MinZichanView;
import com.lorlelin.juju.tools.ResultCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import net.rentarex.ApiManager;
import user.UserManager;

/**
 * The mine tab: the Min* views (profile, assets, credit, menus, service contact) filled from
 * myHomePage each time the tab is shown. With no one logged in it opens the login screen.
 */
public class MineFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private MinTopView topView;
    private MinZichanView zichanView;
    private MinZhangqiView zhangqiView;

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
        refreshLayout = findViewById(R.id.mine_refresh);
        topView = findViewById(R.id.mine_top_view);
        zichanView = findViewById(R.id.mine_zc_view);
        zhangqiView = findViewById(R.id.mine_zq_view);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadUser();
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (!UserManager.isLogin()) {
            LoginActivity.start(getContext(), 1);
            return;
        }
        loadUser();
    }

    private void loadUser() {
        ApiManager.getInstance().getHomePage(new ResultCallback() {
            @Override
            public void onResult(int code, Object... args) {
                refreshLayout.finishRefresh();
                XUserBean user = UserManager.getUser();
                topView.setData(user);
                zichanView.setZcData(user.assets);
                topView.refreshLevel();
                zhangqiView.refreshQuota();
            }
        });
    }
}
