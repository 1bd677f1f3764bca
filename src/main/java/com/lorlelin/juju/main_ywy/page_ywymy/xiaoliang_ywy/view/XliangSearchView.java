/*
 * Search bar for the sales screen, holding a keyword field, a date range view and a confirm
 * button. Either the button or the keyboard's search action calls search. search hides the
 * keyboard and packs the trimmed keyword and the date view's start and end strings into a fresh
 * PostSearchBean. It then passes that bean to the listener with id 100.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.xiaoliang_ywy.view;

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
import com.lorlelin.juju.tools.SafeClickListener;

import com.lorlelin.juju.tools.KeyboardUtil;

import log.Logger;

public class XliangSearchView extends BaseXViewGroup {
    private TextView okView;
    private TimeYwyStateView timeView;
    /**
     * Replaced by a new instance on every search, so the listener never gets back an object it
     * received before.
     */
    private PostSearchBean searchBean;
    private EditText editText;

    public XliangSearchView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ywy_xl_search;
    }

    @Override
    public void initView() {
        super.initView();
        timeView = findViewById(R.id.time_ywy_view);
        editText = findViewById(R.id.xl_edt);
        okView = findViewById(R.id.xl_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        okView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                search();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    search();
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the search.
                return false;
            }
        });
    }

    private void search() {
        try {
            KeyboardUtil.hideKeyboard(editText);
            // Whitespace-only input ends up as an empty keyword, while " tea " is sent as "tea".
            String edtString="";
            searchBean=new PostSearchBean();
            if (!TextUtils.isEmpty(editText.getText().toString().trim())){
                edtString=editText.getText().toString().trim();
            }
            searchBean.edt_string=edtString;
            searchBean.start_time=timeView.getSTimeString();
            searchBean.end_time=timeView.getETimeString();
            getListener().onViewChange(100,searchBean);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    public XliangSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XliangSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
