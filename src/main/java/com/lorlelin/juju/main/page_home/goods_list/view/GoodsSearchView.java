/*
 * A search bar whose submit button and keyboard search action both lead to doSearch, which hides
 * the keyboard and reports the trimmed text to the view's listener with code 100. setHint and
 * setKey let the caller prefill it.
 */
package com.lorlelin.juju.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.tools.KeyboardUtil;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.SafeClickListener;

public class GoodsSearchView extends BaseXViewGroup {
    private EditText searchEdit;
    private TextView searchBtn;

    public GoodsSearchView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        searchEdit = findViewById(R.id.cop_sear_edt);
        searchBtn = findViewById(R.id.cop_sear_ok);
        PermissionUtils.focusInput(searchEdit);
        // Puts the cursor at the start of the field.
        searchEdit.setSelection(0);
    }

    @Override
    public void initListener() {
        super.initListener();
        searchBtn.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                doSearch();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the search.
                return false;
            }
        });
    }

    private void doSearch() {
        KeyboardUtil.hide(getContext(), searchEdit);

        // Text is trimmed, e.g. "  shoes " becomes "shoes"; if reading it throws, an empty key is
        // sent instead, so the listener still gets called.
        String key;
        try {
            key = searchEdit.getText().toString().trim();
        } catch (Exception e) {
            key = "";
        }
        getListener().onViewChange(100, key);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_search;
    }

    public void setHint(String hint) {
        searchEdit.setHint(hint);
    }

    public void setKey(String key) {
        // Failures while setting the text are swallowed and the field keeps its previous content.
        try {
            searchEdit.setText(key);
        } catch (Exception e) {
        }
    }

    public GoodsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
