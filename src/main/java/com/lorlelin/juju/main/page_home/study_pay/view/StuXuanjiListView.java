/*
 * Loads the episode list of one course and marks the first episode as chosen. setCourse stores the
 * course and calls autoRefresh. loadPage sends the course id, fills the list with the response,
 * checks the first episode and reports it to the listener with flag 100.
 */
package com.lorlelin.juju.main.page_home.study_pay.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.bean.study_bean.StudyBean;
import com.lorlelin.juju.bean.study_bean.StudyFenjiBean;
import com.lorlelin.juju.tools.ListUtils;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

import u7.StudyEpisodeAdapter;

public class StuXuanjiListView extends BaseLitsViewGroup {
    private StudyBean course;

    public StuXuanjiListView(Context context) {
        super(context);
    }

    public StuXuanjiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StuXuanjiListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCourse(StudyBean bean) {
        this.course = bean;
        autoRefresh();
    }

    @Override
    protected void loadPage(int page) {
        // With no course set, an empty StudyBean is used so that course.id can still be read when
        // the parameters are built.
        if (course == null) {
            course = new StudyBean();
        }
        Map<String, Object> param = new HashMap<>();
        // Always page 1 with page_size 200, whatever page is passed, so all episodes come from a
        // single request of up to 200 items.
        param.put("page", 1);
        param.put("page_size", 200);
        param.put("course_id", course.id);
        //网络请求
        HttpClient.getWithParams(param, "https://www.study-app.example" +
                        "/api/study/episode/list", new HttpCallback<HttpRoot<XPageData<StudyFenjiBean>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<XPageData<StudyFenjiBean>>> h) {
                setListData(h.body().content.data, 0, 0);
                // On an empty or missing list nothing is checked and no event is sent, so the
                // detail page receives no episode.
                if (!ListUtils.isEmpty(h.body().content.data)) {
                    h.body().content.data.get(0).isCheck = true;
                    getListener().onViewChange(100, h.body().content.data.get(0));
                }
            }

            @Override
            public void onFinish() {
                finishLoading();
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new StudyEpisodeAdapter(new ArrayList<>());
    }
}
