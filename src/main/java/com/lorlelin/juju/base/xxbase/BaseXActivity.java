package com.lorlelin.juju.base.xxbase;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.loading.LoadingView;
import com.lorlelin.juju.tools.KeyboardUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.Message;

/**
 * Base of the newer screens: a title bar (title, back button, a view on the right) over the
 * layout of getLayoutId(), a loading indicator, and EventBus messages for screens that ask for them.
 * <p>
 * onCreate runs the hooks in this order, each once:
 * getLayoutId() → initData(Bundle) (intent extras, title, fields the views need) → initView() (find
 * the views) → initListener() → loadData() (first requests) → handleIntent().
 * Subclasses call super in each hook.
 */
public abstract class BaseXActivity extends AppCompatActivity implements View.OnClickListener {

    private View titleBar;
    private TextView titleView;
    private TextView backView;
    private FrameLayout rightLayout;
    private View rightView;
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.base_x_activity);
        titleBar = findViewById(R.id.base_title_bar);
        titleView = findViewById(R.id.base_title);
        backView = findViewById(R.id.base_back);
        rightLayout = findViewById(R.id.base_right);
        backView.setOnClickListener(v -> onBackPressed());
        titleBar.setVisibility(useTitleBar() ? View.VISIBLE : View.GONE);
        LayoutInflater.from(this).inflate(getLayoutId(), findViewById(R.id.base_content), true);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
        initView();
        initListener();
        loadData();
        handleIntent();
    }

    @Override
    protected void onDestroy() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void loadData() {
    }

    /** Reads the intent that started the screen, after everything else is set up. */
    protected void handleIntent() {
    }

    /** False hides the title bar. */
    protected boolean useTitleBar() {
        return true;
    }

    /** True registers the screen for EventBus messages, which arrive in onEventBusCome. */
    protected boolean useEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Message message) {
    }

    /** Whether the screen may be closed by a swipe from the edge; no screen here offers it. */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /** Clicks on the views passed to setOnClickViews. */
    @Override
    public void onClick(View v) {
    }

    public void setOnClickViews(int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    public void setShowTitle(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitleBarVisible(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShowTitleBar(boolean show) {
        setTitleBarVisible(show);
    }

    public void showTitleBar(boolean show) {
        setTitleBarVisible(show);
    }

    public void showToolbar(boolean show) {
        setTitleBarVisible(show);
    }

    public void setBackVisible(boolean visible) {
        backView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShowBack(boolean show) {
        setBackVisible(show);
    }

    public void showBackButton(boolean show) {
        setBackVisible(show);
    }

    /** Puts the view at the right end of the title bar, replacing the one there. */
    public void setToolbarRightView(View view) {
        rightLayout.removeAllViews();
        rightView = view;
        if (view != null) {
            rightLayout.addView(view);
        }
    }

    public View getToolbarRightView() {
        return rightView;
    }

    /** True gives the status bar dark icons on a light background. */
    public void setStatusBar(boolean darkFont) {
        ImmersionBar.with(this).statusBarDarkFont(darkFont).init();
    }

    /** True lays the screen out under the status bar. */
    public void setImmerseLayout(boolean immerse) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(immerse ? flags : 0);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        if (!isFinishing()) {
            loadingView.show();
        }
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void hideLoadingDialog() {
        hideLoading();
    }

    public void hideKeyboard(Activity activity) {
        KeyboardUtil.hide(activity);
    }
}
