/*
 * Gathers order search input: salesman name, member name, order number and a time range. The
 * button or the keyboard search key on any of the three fields runs search(), which builds a new
 * PostSearchBean from the current input and passes it to the listener with event id 100. setData
 * only fills in the salesman name field from a given bean.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.order_ywy;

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

public class OrderSearchView extends BaseXViewGroup {
    private TimeYwyStateView timeView;
    private EditText ywyNameEdit;
    private EditText huiyuanNameEdit;
    private EditText orderNumberEdit;
    private TextView searchButton;

    public OrderSearchView(Context context) {
        super(context);
    }

    public OrderSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds either the bean from setData or the one built by the last search.
     */
    private PostSearchBean searchBean;

    @Override
    protected int getLayoutId() {
        return R.layout.view_ywy_order_search;
    }

    @Override
    public void initView() {
        super.initView();
        timeView = findViewById(R.id.time_ywy_view);
        ywyNameEdit = findViewById(R.id.oser_edt_ywy);
        huiyuanNameEdit = findViewById(R.id.oser_edt_huiy);
        orderNumberEdit = findViewById(R.id.oser_edt_ddh);
        searchButton = findViewById(R.id.oser_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        searchButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                search();
            }
        });

        // All three fields share the same handling, so the search key works from whichever one has
        // focus.
        ywyNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
        huiyuanNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
        orderNumberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
    }


    private void search() {
        KeyboardUtil.hide(orderNumberEdit);
        // A fresh bean each time means fields not read here, such as order_type, are not carried
        // over from an earlier search or from setData.
        searchBean = new PostSearchBean();

        String ywyName = TextUtils.isEmpty(ywyNameEdit.getText().toString().trim()) ? "" : ywyNameEdit.getText().toString().trim();
        String huiyuanName = TextUtils.isEmpty(huiyuanNameEdit.getText().toString().trim()) ? "" : huiyuanNameEdit.getText().toString().trim();
        // Each text is trimmed, and empty input becomes "", for example "  A123 " is sent as
        // "A123".
        String orderNumber = TextUtils.isEmpty(orderNumberEdit.getText().toString().trim()) ? "" : orderNumberEdit.getText().toString().trim();
        String start = timeView.getSTimeString();
        String end = timeView.getETimeString();

        searchBean.ywy_name = ywyName;
        searchBean.hy_name = huiyuanName;

        searchBean.order_ddh = orderNumber;
        searchBean.start_time = start;
        searchBean.end_time = end;

        // Unlike the member-sales search view, nothing catches an exception here, so a missing
        // listener would throw.
        getListener().onViewChange(100, searchBean);
    }

    /**
     * Uses ywyNameEdit, so it must be called after initView; a null bean is stored but leaves the
     * field as it is.
     */
    public void setData(PostSearchBean searchBean) {
        this.searchBean = searchBean;
        if (searchBean != null) {
            ywyNameEdit.setText(searchBean.ywy_name);
        }
    }
}
