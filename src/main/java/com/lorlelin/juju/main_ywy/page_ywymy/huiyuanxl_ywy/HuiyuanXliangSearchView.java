/*
 * Collects member-sales search input (keyword, time range and address) and passes it to the owner
 * as one PostSearchBean. The address picker writes its ids into the bean as soon as they change,
 * while keyword and times are read only when the search button or the keyboard search key fires
 * search(). The same bean instance is sent each time, so the receiver should copy its fields
 * rather than keep it.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.huiyuanxl_ywy;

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
import com.lorlelin.juju.main_ywy.page_view.AddressYwyStateView;
import com.lorlelin.juju.main_ywy.page_view.TimeYwyStateView;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ViewChangeListener;

import java.util.ArrayList;
import java.util.List;

import com.lorlelin.juju.tools.KeyboardUtil;
import log.Logger;

public class HuiyuanXliangSearchView extends BaseXViewGroup {
    private TimeYwyStateView timeView;
    private AddressYwyStateView addressView;
    private TextView searchButton;
    private EditText keywordEdit;

    private List<Integer> selectedIds = new ArrayList<>();

    public HuiyuanXliangSearchView(Context context) {
        super(context);
    }

    public HuiyuanXliangSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuiyuanXliangSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Kept across searches, so an address chosen once stays in place until the picker changes it.
     */
    private PostSearchBean searchBean = new PostSearchBean();

    @Override
    protected int getLayoutId() {
        return R.layout.view_ywy_hyxl_search;
    }

    @Override
    public void initView() {
        super.initView();
        timeView = findViewById(R.id.time_ywy_view);
        addressView = findViewById(R.id.address_ywy_view);

        searchButton = findViewById(R.id.hyxl_ok);
        keywordEdit = findViewById(R.id.hyxl_edt);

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

        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false leaves the editor to carry on with its default handling of the
                // action.
                return false;
            }
        });


        addressView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int viewId, Object... params) {
                // Expects at least three ids in province, city, area order; a shorter list throws
                // here.
                List<Integer> links = (List<Integer>) params[0];
                searchBean.address_province = links.get(0);
                searchBean.address_city = links.get(1);
                searchBean.address_area = links.get(2);
            }
        });
    }


    private void search() {
        try {
            KeyboardUtil.hideSoftInput(keywordEdit);

            // Trims the keyword; an empty or all-space entry is sent as "".
            String keyword = TextUtils.isEmpty(keywordEdit.getText().toString().trim()) ? "" : keywordEdit.getText().toString().trim();
            searchBean.edt_string = keyword;
            searchBean.start_time = timeView.getSTimeString();
            searchBean.end_time = timeView.getETimeString();

            // Event id 100 carries the bean as params[0], which is what the activity's search
            // listener casts.
            getListener().onViewChange(100, searchBean);
        } catch (Exception e) {
            // Any exception while reading input or notifying the listener is only logged, and no
            // search is sent.
            Logger.log(e);
        }
    }
}
