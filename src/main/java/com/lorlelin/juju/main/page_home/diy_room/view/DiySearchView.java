/*
 * A search bar with a horizontal row of selectable items. It reports user actions through the base
 * listener's onViewChange: code 100 carries the trimmed keyword from the OK button or the keyboard
 * search action, and code 101 carries the tapped DiySearchItem after selection moves to it. The
 * items field and the adapter share the same list, so click positions index items directly.
 */
package com.lorlelin.juju.main.page_home.diy_room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.base.DiySearchItem;
import com.lorlelin.juju.tools.KeyboardUtil;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import diyadapter.DiySearchAdapter;

public class DiySearchView extends BaseXViewGroup {
    private RecyclerView recyclerView; // 列表视图
    private TextView okButton; // 确定按钮
    private DiySearchAdapter adapter; // 列表适配器
    private List<DiySearchItem> items; // 列表数据
    private EditText searchEdit; // 搜索输入框

    // 构造函数
    public DiySearchView(Context context) {
        super(context);
    }

    // 初始化方法
    @Override
    public void initData(Context context) {
        super.initData(context);
        items = new ArrayList<>();
        // The adapter is built in initData because initView attaches it, so initData must run
        // first.
        adapter = new DiySearchAdapter(items);
    }

    // 设置布局ID
    @Override
    protected int getLayoutId() {
        return R.layout.view_diy_search;
    }

    // 初始化视图
    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.cop_sear_re);
        searchEdit = findViewById(R.id.cop_sear_edt);
        okButton = findViewById(R.id.cop_sear_ok);
        PermissionUtils.requestFocus(searchEdit);
        // Puts the cursor at the start of the search text.
        searchEdit.setSelection(0);
        recyclerView.setAdapter(adapter);
        // Items scroll sideways in one row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
    }

    // 绑定监听器
    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtil.hideKeyboard(getContext(), searchEdit);
                // Single selection: clear every flag, then set the tapped one. Example: tapping
                // position 2 of 4 leaves only item 2 checked.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).isCheck = false;
                }
                items.get(position).isCheck = true;
                // Written as DiySearchView.this.adapter because the callback's adapter parameter
                // hides the field.
                DiySearchView.this.adapter.notifyDataSetChanged();
                DiySearchItem item = items.get(position);
                getListener().onViewChange(101, item);
            }
        });
        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                doSearch();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search. Returning false leaves the
                // editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                return false;
            }
        });
    }

    // 执行搜索操作
    private void doSearch() {
        KeyboardUtil.hideKeyboard(getContext(), searchEdit);
        // Falls back to "" if reading the text throws; the trimmed keyword is sent even when it is
        // empty.
        String keyword = "";
        try {
            keyword = searchEdit.getText().toString().trim();
        } catch (Exception e) {
        }
        getListener().onViewChange(100, keyword);
    }

    // 设置数据
    public void setData(List<DiySearchItem> data) {
        // The field is replaced by the caller's list, not copied, so the adapter and the click
        // handler work on the same object.
        items = data;
        adapter.setNewData(items);
    }

    // 构造函数
    public DiySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 构造函数
    public DiySearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
