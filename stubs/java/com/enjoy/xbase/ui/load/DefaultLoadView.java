// Stand-in for enjoy xbase's DefaultLoadView (com.enjoy.xbase.ui.load, not served): a FrameLayout around
// a screen's content that shows a loading state, an error state (a tap asks its LoadRefreshListener to
// load again) or the content.
package com.enjoy.xbase.ui.load;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DefaultLoadView extends FrameLayout {
    private final ProgressBar loadingView;
    private final TextView errorView;
    private LoadRefreshListener loadRefresh;
    private Dialog loadMutual;

    public DefaultLoadView(Context context) {
        this(context, null);
    }

    public DefaultLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        errorView = new TextView(context);
        errorView.setText("加载失败，点击重试");
        errorView.setTextColor(Color.GRAY);
        errorView.setGravity(Gravity.CENTER);
        errorView.setOnClickListener(v -> {
            if (loadRefresh != null) loadRefresh.onRefresh();
        });
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    public void setLoadRefresh(LoadRefreshListener loadRefresh) {
        this.loadRefresh = loadRefresh;
    }

    /** A modal dialog that showReloading() shows over the content until the next state. */
    public void setLoadMutual(Dialog loadMutual) {
        this.loadMutual = loadMutual;
    }

    public void showLoading() {
        show(false, loadingView);
    }

    public void showError() {
        show(false, errorView);
    }

    public void showContent() {
        show(true, null);
    }

    /** Loads again over the content: the content stays, under the mutual dialog or the spinner. */
    public void showReloading() {
        if (loadMutual != null) {
            show(true, null);
            loadMutual.show();
        } else {
            show(true, loadingView);
        }
    }

    private void show(boolean content, View state) {
        if (loadMutual != null && loadMutual.isShowing()) loadMutual.dismiss();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != loadingView && child != errorView) child.setVisibility(content ? VISIBLE : INVISIBLE);
        }
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
        if (state != null) state.bringToFront();
    }
}
