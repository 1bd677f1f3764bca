package com.lorlelin.juju.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.tools.SafeClickListener;

import app.event.Messages;
import bottombar.BottomBarHost;

/**
 * The main screen's six tabs. A tap selects the tab and posts code 333333 with the tapped view's
 * id; MainActivity shows the fragment for it. The cart tab shows the cart count as a badge.
 */
public class BottomBar extends BaseXViewGroup {

    private static final int[] TAB_IDS = {R.id.view_bottombar_home, R.id.view_bottombar_cate,
            R.id.view_bottombar_icon_img, R.id.view_bottombar_cart, R.id.view_bottombar_pt,
            R.id.view_bottombar_mine};

    private TextView cartNumView;

    public BottomBar(Context context) {
        super(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bottom_bar;
    }

    @Override
    protected void initView() {
        super.initView();
        cartNumView = findViewById(R.id.view_bottombar_cart_num);
    }

    @Override
    protected void initListener() {
        super.initListener();
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    setDefSelection(view.getId());
                }
            });
        }
    }

    /**
     * With selectHome the home tab is selected (the start); the bar does not use the host.
     */
    public void setup(BottomBarHost host, boolean selectHome) {
        if (selectHome) {
            setDefSelection(R.id.view_bottombar_home);
        }
    }

    /**
     * Marks the tab of this view id as selected and posts code 333333 with the id.
     */
    public void setDefSelection(int id) {
        for (int tabId : TAB_IDS) {
            findViewById(tabId).setSelected(tabId == id);
        }
        Messages.sendCodeWithArgs(333333, id);
    }

    /**
     * A count above 0 shows the badge ("99+" above 99); 0 or less hides it.
     */
    public void setCartNum(int num) {
        cartNumView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        cartNumView.setText(num > 99 ? "99+" : String.valueOf(num));
    }
}
