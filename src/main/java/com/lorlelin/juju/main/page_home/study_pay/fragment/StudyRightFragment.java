/*
 * Shows the detail of one episode in the second tab page. setEpisode stores the episode and sends
 * a request with its id. When the response comes back for the episode that is still current, the
 * name, description, image, lecturer and lecturer description views are filled, and the
 * StudyPayBean is passed to the listener with flag 100. onSuccess writes to the views found in
 * findViews, so they must be bound before a response arrives.
 */
package com.lorlelin.juju.main.page_home.study_pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XXTabBean;
import com.lorlelin.juju.bean.study_bean.StudyFenjiBean;
import com.lorlelin.juju.bean.study_bean.StudyPayBean;
import com.lorlelin.juju.tools.ImageLoader;

import net.rentarex.HttpClient;

import callback.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import model.HttpResponse;

public class StudyRightFragment extends BaseFragment {
    private XXTabBean tab;
    /**
     * The episode whose detail should be on screen; loadDetail compares each response against it.
     */
    private StudyFenjiBean episode;

    private TextView nameView;
    private TextView msgView;
    private ImageView avatarView;
    private TextView lecturerView;
    private TextView lecturerMsgView;

    public static StudyRightFragment newInstance(XXTabBean tab) {
        Bundle args = new Bundle();
        args.putSerializable("XXTabBean", tab);
        StudyRightFragment fragment = new StudyRightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_right;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tab = (XXTabBean) bundle.getSerializable("XXTabBean");
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        nameView = (TextView) findView(R.id.study_del_name);
        msgView = (TextView) findView(R.id.study_del_msg);
        avatarView = (ImageView) findView(R.id.study_del_img);
        lecturerView = (TextView) findView(R.id.study_del_ls);
        lecturerMsgView = (TextView) findView(R.id.study_del_lsmsg);
    }

    /**
     * Replaces the current episode and starts a new request at once; a null episode is stored but
     * sends nothing.
     */
    public void setEpisode(StudyFenjiBean episode) {
        this.episode = episode;
        loadDetail();
    }

    /**
     * Each call sends a new request; only the response for the current episode is shown.
     */
    private void loadDetail() {
        if (episode == null) {
            return;
        }
        // Captures the episode at request time. If setEpisode(A) and then setEpisode(B) are called
        // and A's response lands first, requested is A while episode is B, so the reference check
        // in onSuccess drops it and only B's response fills the views.
        final StudyFenjiBean requested = episode;
        Map<String, Object> param = new HashMap<>();
        param.put("id", episode.id);
        //网络请求
        HttpClient.getWithParams(param, "https://www.study-app.example/api/study/episode/info",
                new HttpCallback<HttpRoot<StudyPayBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<StudyPayBean>> response) {
                if (requested != episode) {
                    return;
                }
                // content holds the detail bean; the same object is sent on to the listener after
                // the views are filled.
                StudyPayBean bean = response.body().content;
                nameView.setText(bean.name);
                msgView.setText(bean.description);
                ImageLoader.load(avatarView, bean.avatar);
                lecturerView.setText(bean.lecturer);
                lecturerMsgView.setText(bean.lecturer_description);
                //传出去
                getListener().onViewChange(100, response.body().content);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
