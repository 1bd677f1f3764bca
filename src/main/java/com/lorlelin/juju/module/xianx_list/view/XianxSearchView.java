/*
 * Search bar for the order list: a start/end time picker, an order-number field and a confirm
 * button. Both the button and the keyboard's search action call submitSearch(). submitSearch()
 * hides the keyboard, builds a new PostSearchBean from the trimmed text and the two time strings,
 * and sends it to the listener with code 100.
 */
package com.lorlelin.juju.module.xianx_list.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.main_ywy.page_view.TimeYwyStateView;
import com.lorlelin.juju.tools.KeyboardUtil;
import com.lorlelin.juju.tools.SafeClickListener;

public class XianxSearchView extends BaseXViewGroup {

    private TimeYwyStateView timeView;
    private EditText searchEdit;
    private TextView confirmButton;

    /**
     * Replaced on every submit, so a bean already passed to a listener is never changed
     * afterwards.
     */
    private PostSearchBean searchBean;

    public XianxSearchView(Context context) {
        super(context);
    }

    public XianxSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XianxSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_xianx_search;
    }

    @Override
    public void initView() {
        super.initView();
        timeView = findViewById(R.id.time_ywy_view);
        searchEdit = findViewById(R.id.oser_edt_ddh);
        confirmButton = findViewById(R.id.oser_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                submitSearch();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action submits; other editor actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    private void submitSearch() {
        KeyboardUtil.hideKeyboard(searchEdit);
        searchBean = new PostSearchBean();
        // Trims the text, for example "  A12 " becomes "A12", and text that is only whitespace
        // becomes "".
        String ddh = TextUtils.isEmpty(searchEdit.getText().toString().trim())?"":searchEdit.getText().toString().trim();
        String stime = timeView.getSTimeString();
        String etime = timeView.getETimeString();
        searchBean.order_ddh = ddh;
        searchBean.start_time = stime;
        searchBean.end_time = etime;
        // page_size is not set here, so it keeps the PostSearchBean default.
        getListener().onViewChange(100,searchBean);
    }
}
