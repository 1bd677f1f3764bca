/*
 * Loads the courses of one category and type into a list. setCategory stores both values and calls
 * refresh. loadPage sends the category id and type in one request and fills the list with the
 * returned courses.
 */
package com.lorlelin.juju.main.page_home.study_pay.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.bean.study_bean.StudyBean;
import com.lorlelin.juju.bean.study_bean.StudyTabBean;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

import u7.StudyCourseAdapter;

public class StudyListView extends BaseLitsViewGroup {
    /**
     * Public and read by loadPage at request time, so changing it without setCategory only takes
     * effect on the next load.
     */
    public StudyTabBean category;
    public int type;

    public StudyListView(Context context) {
        super(context);
    }

    public StudyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StudyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCategory(StudyTabBean category, int type) {
        this.category = category;
        this.type = type;
        refresh();
    }

    @Override
    protected void loadPage(int page) {
        // An empty StudyTabBean is used when no category is set, so category.id can still be read
        // when the parameters are built.
        if (category == null) {
            category = new StudyTabBean();
        }
        Map<String, Object> param = new HashMap<>();
        // Page 1 and page_size 200 are sent whatever page is passed, so all courses come from a
        // single request of up to 200 items.
        param.put("page", 1);
        param.put("page_size", 200);
        param.put("category_id", category.id);
        param.put("type", type);
        //网络请求
        HttpClient.getWithParams(param, "https://www.study-app.example" +
                        "/api/study/course/list",
                new HttpCallback<HttpRoot<XPageData<StudyBean>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<XPageData<StudyBean>>> h) {
                setListData(h.body().content.data, 0, 0);
            }

            @Override
            public void onFinish() {
                finishLoading();
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new StudyCourseAdapter(new ArrayList<>());
    }
}
