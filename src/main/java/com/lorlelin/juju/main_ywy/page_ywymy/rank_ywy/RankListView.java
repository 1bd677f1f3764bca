/*
 * A paged list view for the sales ranking. Each page load sends a GET with type 2, shows the
 * returned list through SalesAdapter and passes the whole RankRoot to the listener so the screen
 * can show its totals.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.rank_ywy;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.ywy.RankRoot;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import adapter.SalesAdapter;

public class RankListView extends BaseLitsViewGroup {
    public RankListView(Context context) {
        super(context);
    }

    public RankListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public void refresh() {
        startRefresh();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new SalesAdapter(new ArrayList<>());
    }

    @Override
    protected void loadPage(int currentPage) {
        Map<String, Object> map = new HashMap<>();
        // type is fixed at 2 and currentPage is not added, so every page load sends the same
        // parameters.
        map.put("type",2);
        HttpClient.getWithParams(map, "https://shop.example/api/salesman/center/total_statistics", new HttpCallback<HttpRoot<RankRoot>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                finishLoading();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<RankRoot>> response) {
                // The list rows and the header totals both come from this same response content.
                RankRoot rootBean = response.body().content;
                //显示列表
                showList(rootBean.list, 0, 0);
                //监听列表的得参数
                getListener().onViewChange(100, rootBean);
            }
        });

    }
}
