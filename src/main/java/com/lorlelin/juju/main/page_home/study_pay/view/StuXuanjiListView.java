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

import h6.HttpClient;

import i6.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lc.d_2;

import o2.b_2;

import u7.StudyEpisodeAdapter;

/**
 * Episode list for one course, loaded in a single request.
 */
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
    protected void loadData(int page) {
        // Without a course an empty StudyBean is used, so course_id is that bean's default id.
        if (course == null) {
            course = new StudyBean();
        }
        Map<String, Object> param = new HashMap<>();
        // Always page 1 with up to 200 episodes. The page argument does not change the request.
        param.put("page", 1);
        param.put("page_size", 200);
        param.put("course_id", course.id);
        //网络请求
        HttpClient.request(param, "https://www.study-app.example" +
                        "/api/study/episode/list", new HttpCallback<HttpRoot<XPageData<StudyFenjiBean>>>(MyApp.getContext()) {
            @Override
            public void i(d_2<HttpRoot<XPageData<StudyFenjiBean>>> h) {
                setListData(h.a().content.data, 0, 0);
                // After a non-empty load the first episode is marked checked and sent out as flag
                // 100. An empty result sends nothing.
                if (!ListUtils.isEmpty(h.a().content.data)) {
                    h.a().content.data.get(0).isCheck = true;
                    getListener().onViewChange(100, h.a().content.data.get(0));
                }
            }

            @Override
            public void b() {

            }
        });
    }

    @Override
    protected b_2 createAdapter() {
        return new StudyEpisodeAdapter(new ArrayList<>());
    }
}
