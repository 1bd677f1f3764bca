package com.lorlelin.juju.base.xxbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorlelin.juju.base.loading.LoadingView;
import com.lorlelin.juju.tools.ViewChangeListener;

/**
 * Base of the app's fragments: the layout of getLayoutId(), view lookup over it, a loading indicator
 * and a ViewChangeListener for events to the host.
 * <p>
 * When the view is created the hooks run in this order, each once:
 * getLayoutId() → initView(View) (arguments and fields, given the inflated root) → findViews() →
 * setListeners() → updateBackVisibility() → loadData(), unless isLazyLoad() is true: then loadData()
 * waits until the fragment is first shown. onVisible() runs every time the fragment is shown
 * (resumed while not hidden, or un-hidden). Subclasses call super in each hook.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private ViewChangeListener listener;
    private LoadingView loadingView;
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaded = false;
        initView(view);
        findViews();
        setListeners();
        updateBackVisibility();
        if (!isLazyLoad()) {
            loaded = true;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            shown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            shown();
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
    }

    private void shown() {
        if (!loaded) {
            loaded = true;
            loadData();
        }
        onVisible();
    }

    protected abstract int getLayoutId();

    protected void initView(View contentView) {
    }

    protected void findViews() {
    }

    protected void setListeners() {
    }

    /** Shows or hides the fragment's own back button, for fragments that have one. */
    protected void updateBackVisibility() {
    }

    protected void loadData() {
    }

    /** True defers loadData() to the first time the fragment is shown. */
    protected boolean isLazyLoad() {
        return false;
    }

    protected void onVisible() {
    }

    /** Clicks on the views passed to setClickListeners. */
    @Override
    public void onClick(View v) {
    }

    public void setClickListeners(int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /** The fragment's whole content, shown or hidden as one (the hint list of the search screen). */
    public View getHintLayout() {
        return rootView;
    }

    public void setOnViewChangeListener(ViewChangeListener listener) {
        this.listener = listener;
    }

    public ViewChangeListener getListener() {
        return listener;
    }

    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }
}
