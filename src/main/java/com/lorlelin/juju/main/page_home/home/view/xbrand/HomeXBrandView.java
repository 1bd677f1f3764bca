/*
 * Shows a brand group in the shared four-column entry grid, each brand by its img and name under
 * the group's own title. setData hides the floor when the group is null or has no brands. A tap
 * opens GoodsListActivity with the brand name as its title and with the brand id as the filter.
 */
package com.lorlelin.juju.main.page_home.home.view.xbrand;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.home_bean.HomeXBrandList;
import com.lorlelin.juju.main.page_home.goods_list.GoodsListActivity;
import com.lorlelin.juju.main.page_home.home.view.HomeEntryGridView;
import com.lorlelin.juju.tools.ListUtils;

import java.util.List;

/**
 * The home page's brand floor (brand_floor): its title over the brands' logos and names; a brand opens its goods (GoodsListActivity).
 */
public class HomeXBrandView extends HomeEntryGridView<HomeXBrandList.Brand> {

    public HomeXBrandView(Context context) {
        super(context);
    }

    public HomeXBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeXBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        setVisibility(GONE);
    }

    @Override
    protected String getImg(HomeXBrandList.Brand item) {
        return item.img;
    }

    @Override
    protected String getName(HomeXBrandList.Brand item) {
        return item.name;
    }

    @Override
    protected void onEntryClick(HomeXBrandList.Brand item) {
        GoodsWords words = new GoodsWords();
        // The numeric brand id is passed as text, so id 42 becomes "42".
        words.brandId = String.valueOf(item.id);
        GoodsListActivity.launch(getContext(), item.name, words);
    }

    public void setData(HomeXBrandList brands) {
        setVisibility(brands == null || ListUtils.isEmpty(brands.list) ? GONE : VISIBLE);
        // With a null group, the title and the previous list stay as they were, and only the
        // visibility changes.
        if (brands != null) {
            ((TextView) findViewById(R.id.home_list_title)).setText(brands.title);
            adapter.setNewData(brands.list);
        }
    }
}
