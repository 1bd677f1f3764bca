/*
 * Lists special districts in the shared four-column entry grid, each shown by its img and title
 * under the heading 专属商城. The floor starts hidden, and setData shows it only for a non-empty list.
 * A tap builds a PostDiy that carries only the district id and opens DiyListActivity with it.
 */
package com.lorlelin.juju.main.page_home.home.view.reco;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.bean.base.PostDiy;
import com.lorlelin.juju.bean.home_bean.HomeDiyTitle;
import com.lorlelin.juju.main.page_home.diy_room.DiyListActivity;
import com.lorlelin.juju.main.page_home.home.view.HomeEntryGridView;
import com.lorlelin.juju.tools.ListUtils;

import java.util.List;

/**
 * The home page's own-store floor (diy_floor): one picture and title per special district; a tap opens the district (DiyListActivity).
 */
public class HomeRecoView extends HomeEntryGridView<HomeDiyTitle> {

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
    protected void initView() {
        super.initView();
        setVisibility(GONE);
    }

    @Override
    protected String getImg(HomeDiyTitle item) {
        return item.img;
    }

    @Override
    protected String getName(HomeDiyTitle item) {
        return item.title;
    }

    @Override
    protected void onEntryClick(HomeDiyTitle item) {
        // Only specialDistrictId is set, so the district list screen gets nothing else from this
        // floor.
        PostDiy diy = new PostDiy();
        diy.specialDistrictId = item.specialDistrictId;
        DiyListActivity.start(getContext(), diy);
    }

    public void setData(List<HomeDiyTitle> titles) {
        // A null or empty list hides the floor; the title is written again on each call before the
        // data is replaced.
        setVisibility(ListUtils.isEmpty(titles) ? GONE : VISIBLE);
        ((TextView) findViewById(R.id.home_list_title)).setText("专属商城");
        adapter.setNewData(titles);
    }
}
