package com.lorlelin.juju.base.xxbase;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorlelin.juju.tools.ViewChangeListener;

/**
 * Base of the app's compound views: the layout of getLayoutId() inflated into this FrameLayout,
 * and a ViewChangeListener through which the view reports events to its host.
 * <p>
 * Each constructor inflates getLayoutId() and then runs, once: initData(Context) (fields and
 * adapters the views need) → initView() (find the views) → initListener(). Subclasses call super
 * in each hook. The hooks run inside the constructor, before the subclass's own field initializers.
 */
public abstract class BaseXViewGroup extends FrameLayout {

    private ViewChangeListener listener;

    public BaseXViewGroup(Context context) {
        this(context, null);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initData(context);
        initView();
        initListener();
    }

    protected abstract int getLayoutId();

    protected void initData(Context context) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    public void setOnViewChangeListener(ViewChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The listener set, else the host that is a ViewChangeListener: the fragment holding this view,
     * or the screen. Where no host listens, a report goes nowhere.
     */
    public ViewChangeListener getListener() {
        if (listener != null) {
            return listener;
        }
        try {
            Fragment fragment = FragmentManager.findFragment(this);
            if (fragment instanceof ViewChangeListener) {
                return (ViewChangeListener) fragment;
            }
        } catch (IllegalStateException notInFragment) {
            // not (yet) in a fragment's views
        }
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof ViewChangeListener)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof ViewChangeListener ? (ViewChangeListener) context : (key, args) -> {
        };
    }
}
