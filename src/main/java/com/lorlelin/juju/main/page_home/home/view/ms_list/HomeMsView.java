package com.lorlelin.juju.main.page_home.home.view.ms_list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.main.page_home.home.view.HomeGoodsAdapter;
import com.lorlelin.juju.tools.BannerJumpUtil;
import com.lorlelin.juju.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods floor of the home page: its title over a row of goods (picture, name, price); a goods
 * opens its detail. Hidden while it has no goods. This one is the flash sale (秒杀); the other
 * floors of the activity response differ only by their title.
 */
public class HomeMsView extends BaseXViewGroup {

    private HomeGoodsAdapter adapter;

    public HomeMsView(Context context) {
        super(context);
    }

    public HomeMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_list;
    }

    protected String getTitle() {
        return "限时秒杀";
    }

    @Override
    protected void initView() {
        super.initView();
        setVisibility(GONE);
        ((TextView) findViewById(R.id.home_list_title)).setText(getTitle());
        // the flash-sale and promotion floors' titles open their whole lists
        String page = "限时秒杀".equals(getTitle()) ? "seckill" : "促销活动".equals(getTitle()) ? "promotion" : null;
        if (page != null) {
            findViewById(R.id.home_list_title).setOnClickListener(v -> BannerJumpUtil.jump(getContext(), 5, "/nativeApp/" + page));
        }
        adapter = new HomeGoodsAdapter();
        RecyclerView recyclerView = findViewById(R.id.home_list_re);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public void setData(List<Goods> goods) {
        setVisibility(ListUtils.isEmpty(goods) ? GONE : VISIBLE);
        adapter.setNewData(goods == null ? new ArrayList<>() : goods);
    }
}
