package com.lorlelin.juju.base.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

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
        // A host screen that is a ViewChangeListener hears its views until another listener is set.
        if (context instanceof ViewChangeListener) {
            listener = (ViewChangeListener) context;
        }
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

    public ViewChangeListener getListener() {
        return listener;
    }
}
