/*
 * Shows the items of a list one at a time in a single TextView, changing every 3000 ms through a
 * Runnable that posts itself again on this view. setData stores the list, shows the view only for
 * a non-empty list and calls restart. restart cancels the pending step, resets the position and
 * runs the first step at once. A null or empty list ends the chain.
 */
package com.lorlelin.juju.main.page_home.home.quee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.common.HomeItem;
import com.lorlelin.juju.tools.ListUtils;

import java.util.List;

/**
 * The home page's news line: the notices of index_content one after another, 3 s each. restart
 * starts the round again from the first.
 */
public class HomeNewMarqueeView extends BaseXViewGroup {

    private TextView textView;
    private List<HomeItem> items;
    private int index;
    /**
     * Each run shows the item at index modulo the size and then advances, so with 3 items index 3
     * shows the first again.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Returning without posting again stops the cycle until the next restart.
            if (ListUtils.isEmpty(items)) {
                return;
            }
            textView.setText(items.get(index % items.size()).url);
            index++;
            postDelayed(this, 3000);
        }
    };

    public HomeNewMarqueeView(Context context) {
        super(context);
    }

    public HomeNewMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_quee;
    }

    @Override
    protected void initView() {
        super.initView();
        textView = findViewById(R.id.home_quee_text);
        setVisibility(GONE);
    }

    public void setData(List<HomeItem> items) {
        this.items = items;
        setVisibility(ListUtils.isEmpty(items) ? View.GONE : View.VISIBLE);
        restart();
    }

    public void restart() {
        // Removing the pending step first keeps only one chain running, so changes keep a 3 s gap.
        removeCallbacks(next);
        index = 0;
        next.run();
    }
}
