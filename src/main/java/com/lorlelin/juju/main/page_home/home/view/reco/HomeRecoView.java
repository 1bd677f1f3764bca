package com.lorlelin.juju.main.page_home.home.view.reco;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.base.PostDiy;
import com.lorlelin.juju.bean.home_bean.HomeDiyTitle;
import com.lorlelin.juju.main.page_home.diy_room.DiyListActivity;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.ListUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's own-store floor (diy_floor): one picture and title per special district; a tap opens the district (DiyListActivity).
 */
public class HomeRecoView extends BaseXViewGroup {

    private BaseQuickAdapter<HomeDiyTitle, BaseViewHolder> adapter;

    public HomeRecoView(Context context) {
        super(context);
    }

    public HomeRecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setVisibility(GONE);
        adapter = new BaseQuickAdapter<HomeDiyTitle, BaseViewHolder>(R.layout.item_home_entry, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, HomeDiyTitle item) {
                ImageLoader.load((ImageView) helper.getView(R.id.re_he_img), item.img);
                helper.setText(R.id.re_he_name, item.title);
            }
        };
        RecyclerView recyclerView = findViewById(R.id.home_list_re);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                HomeDiyTitle item = adapter.getItem(position);
                PostDiy diy = new PostDiy();
                diy.specialDistrictId = item.specialDistrictId;
                DiyListActivity.start(getContext(), diy);
            }
        });
    }

    public void setData(List<HomeDiyTitle> titles) {
        setVisibility(ListUtils.isEmpty(titles) ? GONE : VISIBLE);
        ((TextView) findViewById(R.id.home_list_title)).setText("专属商城");
        adapter.setNewData(titles);
    }
}
