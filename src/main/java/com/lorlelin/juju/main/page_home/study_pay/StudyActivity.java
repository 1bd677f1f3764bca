/*
 * Shows study courses filtered by a category tab and a pay type. loadData fetches the categories
 * and gives them to the tab view, then calls refreshList. Choosing a tab stores selectedTab, and
 * the free/member switch sets payType. Both are followed by refreshList, which passes the current
 * tab and pay type to the list view. refreshList returns early while selectedTab is null. Tapping
 * a course opens StudyPayActivity with that item.
 */
package com.lorlelin.juju.main.page_home.study_pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorlelin.juju.R;
import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.bean.base.XXTabBean;
import com.lorlelin.juju.bean.study_bean.StudyBean;
import com.lorlelin.juju.bean.study_bean.StudyTabBean;
import com.lorlelin.juju.main.page_home.home.view.HomeAcrossbannerView;
import com.lorlelin.juju.main.page_home.study_pay.view.StudyFenlleiView;
import com.lorlelin.juju.main.page_home.study_pay.view.StudyListView;
import com.lorlelin.juju.main.page_home.study_pay.view.StudyReTabsView;
import com.lorlelin.juju.tools.ViewChangeListener;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 学习
 */
public class StudyActivity extends BaseXActivity {

    private HomeAcrossbannerView bannerView;

    private StudyReTabsView tabView;


    private StudyFenlleiView categoryView;
    /**
     * Starts at 1, the value the "免费课程" option sets. The "会员课程" option sets it to 2.
     */
    private int payType = 1;

    public void loadTabs() {
        Map<String, Object> map = new HashMap<>();
        // Asks for page 1 with a page size of 200, so the categories come in a single request, and
        // any beyond the first 200 are not fetched.
        map.put("page", 1);
        map.put("page_size", 200);
        HttpClient.postJsonWithParams(map, "https://www.store.example/api/study/category/list", new HttpCallback<HttpRoot<XPageData<StudyTabBean>>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<XPageData<StudyTabBean>>> response) {
                XPageData<StudyTabBean> xpage = response.body().content;
                tabView.setTabs(xpage.data);

                // This loads the list only if a tab has already been selected. Otherwise
                // refreshList returns at its null check.
                refreshList();
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, StudyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setTitle("药学习");

    }

    @Override
    protected void loadData() {
        super.loadData();

        loadTabs();
    }

    private StudyTabBean selectedTab;

    @Override
    protected void initListener() {
        super.initListener();
        tabView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int viewId, Object... args) {
                // The tab view passes the chosen StudyTabBean as the second argument, and the
                // first is not read here.
                selectedTab = (StudyTabBean) args[1];
                refreshList();

            }
        });
        studyListView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the cast assumes that list
                // holds StudyBean items.
                StudyBean studyBean = (StudyBean) (studyListView.getAdapter().getData().get(position));
                StudyPayActivity.start(StudyActivity.this, studyBean);
            }
        });

        categoryView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int viewId, Object... args) {
                XXTabBean tabb = (XXTabBean) args[0];
                // A name other than these two leaves payType unchanged, but the list is still
                // refreshed.
                switch (tabb.name) {
                    case "会员课程":
                        payType = 2;
                        break;
                    case "免费课程":
                        payType = 1;
                        break;
                }
                refreshList();
            }
        });

    }

    private StudyListView studyListView;

    public void refreshList() {
        if (selectedTab == null) {
            return;
        }
        // The list receives the tab and the pay type together, so a change to either one reloads
        // with both current values.
        studyListView.setCategory(selectedTab, payType);
    }

    @Override
    protected void initView() {
        super.initView();

        bannerView = findViewById(R.id.study_banner);
        tabView = findViewById(R.id.study_tab_view);
        studyListView = findViewById(R.id.study_list_view);
        categoryView = findViewById(R.id.study_fl_view);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study;
    }

}
