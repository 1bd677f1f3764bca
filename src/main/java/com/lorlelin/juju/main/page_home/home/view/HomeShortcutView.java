package com.lorlelin.juju.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.common.HomeItem;
import com.lorlelin.juju.tools.BannerJumpUtil;
import com.lorlelin.juju.tools.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's shortcut grid (app_entry): an icon and its word per entry, the given number of
 * entries per row; a tap follows the entry's jump.
 */
public class HomeShortcutView extends BaseXViewGroup {

    private RecyclerView recyclerView;
    private BaseQuickAdapter<HomeItem, BaseViewHolder> adapter;

    public HomeShortcutView(Context context) {
        super(context);
    }

    public HomeShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeShortcutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_list;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.home_list_title).setVisibility(GONE);
        recyclerView = findViewById(R.id.home_list_re);
        adapter = new BaseQuickAdapter<HomeItem, BaseViewHolder>(R.layout.item_home_entry, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, HomeItem item) {
                ImageLoader.load((ImageView) helper.getView(R.id.re_he_img), item.img);
                helper.setText(R.id.re_he_name, item.url);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                BannerJumpUtil.jumpToItem(getContext(), adapter.getItem(position));
            }
        });
    }

    public void setEntries(List<HomeItem> entries, int perRow) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), perRow > 0 ? perRow : 5));
        adapter.setNewData(entries);
    }
}
