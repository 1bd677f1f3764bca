/*
 * Base for grids of entries. initView builds a BaseQuickAdapter on item_home_entry and lays it out
 * four per row. Subclasses decide how an item yields its picture address and its label, and what a
 * tap does. Subclasses fill data through the protected adapter, so they can use it only after
 * super.initView has run.
 */
package com.lorlelin.juju.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.tools.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * A home-page floor of entries (HomeShortcutView, HomeRecoView, HomeXBrandView): its title over a
 * grid, 4 per row, of a picture and its word per entry; a tap calls onEntryClick.
 */
public abstract class HomeEntryGridView<T> extends BaseXViewGroup {

    /**
     * Created in initView with an empty list; subclasses replace its data with setNewData.
     */
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

    public HomeEntryGridView(Context context) {
        super(context);
    }

    public HomeEntryGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeEntryGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_list;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_home_entry, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                ImageLoader.load(helper.getView(R.id.re_he_img), getImg(item));
                helper.setText(R.id.re_he_name, getName(item));
            }
        };
        RecyclerView recyclerView = findViewById(R.id.home_list_re);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        // The clicked position is looked up in this adapter, and the item itself is handed to
        // onEntryClick.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                onEntryClick(adapter.getItem(position));
            }
        });
    }

    /**
     * Called for every bound row; the result goes to ImageLoader for the re_he_img view.
     */
    protected abstract String getImg(T item);

    protected abstract String getName(T item);

    protected abstract void onEntryClick(T item);
}
