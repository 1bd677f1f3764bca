/*
 * Wraps a LastInputEditText from view_ywy_edt_search and passes every change of its text to the
 * parent's listener as a search keyword. initView must find edtView before initListener attaches
 * the watcher. getEdtView and setHint use the same field, so they also need initView to have run.
 */
package com.lorlelin.juju.main_ywy.page_view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.tools.LastInputEditText;

/**
 * Search box of the salesman screens. Each change of the text goes to the listener as a trimmed
 * String (code 100).
 */
public class EdtYwySearchView extends BaseXViewGroup {

    private LastInputEditText edtView;

    public EdtYwySearchView(Context context) {
        super(context);
    }

    public EdtYwySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EdtYwySearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ywy_edt_search;
    }

    @Override
    protected void initView() {
        super.initView();
        edtView = findViewById(R.id.ywy_search_edt);
    }

    @Override
    protected void initListener() {
        super.initListener();
        edtView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including each keystroke and any setText, with no delay or
                // merging. Example: typing "ab " sends "a", then "ab", then "ab" again, because
                // the trailing space is trimmed.
                getListener().onViewChange(100, s.toString().trim());
            }
        });
    }

    /**
     * Gives callers direct access to the field; any text they set through it also reaches the
     * listener through the watcher.
     */
    public LastInputEditText getEdtView() {
        return edtView;
    }

    /**
     * Changes only the hint, not the text, so the listener is not called.
     */
    public void setHint(String hint) {
        edtView.setHint(hint);
    }
}
