/*
 * Reuses the entry grid for HomeItem entries, showing each item's img and title, and sends a
 * tapped item to BannerJumpUtil.jumpToItem. The floor title is hidden. setEntries puts in a new
 * grid layout with the requested column count before it replaces the data.
 */
package com.lorlelin.juju.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.common.HomeItem;
import com.lorlelin.juju.tools.BannerJumpUtil;

import java.util.List;

/**
 * The home page's shortcut grid (app_entry): an icon and its word per entry, the given number of
 * entries per row; a tap follows the entry's jump.
 */
public class HomeShortcutView extends HomeEntryGridView<HomeItem> {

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
    protected void initView() {
        super.initView();
        // The shared layout's title is hidden, leaving only the grid.
        findViewById(R.id.home_list_title).setVisibility(GONE);
    }

    @Override
    protected String getImg(HomeItem item) {
        return item.img;
    }

    @Override
    protected String getName(HomeItem item) {
        return item.title;
    }

    @Override
    protected void onEntryClick(HomeItem item) {
        BannerJumpUtil.jumpToItem(getContext(), item);
    }

    public void setEntries(List<HomeItem> entries, int perRow) {
        RecyclerView recyclerView = findViewById(R.id.home_list_re);
        // A count of zero or less falls back to five columns: setEntries(list, 0) gives five per
        // row, and setEntries(list, 4) gives four.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), perRow > 0 ? perRow : 5));
        adapter.setNewData(entries);
    }
}
