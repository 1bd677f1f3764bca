/*
 * Shows a course's episode list inside a tab page and reports which episode is chosen. The tab
 * bean arrives through the fragment arguments, and its data is handed to StuXuanjiListView. Both a
 * user click on an episode and the list's own first-episode event are passed on to this fragment's
 * listener with flag 100, carrying the StudyFenjiBean.
 */
package com.lorlelin.juju.main.page_home.study_pay.fragment;

import android.os.Bundle;
import android.view.View;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;
import com.lorlelin.juju.bean.base.XXTabBean;
import com.lorlelin.juju.bean.study_bean.StudyBean;
import com.lorlelin.juju.bean.study_bean.StudyFenjiBean;
import com.lorlelin.juju.main.page_home.study_pay.view.StuXuanjiListView;
import com.lorlelin.juju.tools.ViewChangeListener;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class StudyLeftFragment extends BaseFragment {
    private XXTabBean tab;
    private StuXuanjiListView listView;

    /**
     * Stores the tab as a Serializable argument under the same key that initView reads back.
     */
    public static StudyLeftFragment newInstance(XXTabBean tab) {
        Bundle args = new Bundle();
        args.putSerializable("XXTabBean", tab);
        StudyLeftFragment fragment = new StudyLeftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_left;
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
        listView = (StuXuanjiListView) findView(R.id.stu_xj_view);
        // Needs tab to have been read from the arguments already; tab.data is cast to StudyBean,
        // so the tab passed to newInstance must carry one.
        listView.setCourse((StudyBean) tab.data);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        //选集
        listView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<StudyFenjiBean> beans = listView.getAdapter().getData();
                // Clears every check flag so that only the clicked episode stays checked, then
                // redraws the whole list.
                for(int i = 0; i < beans.size(); i++) {
                    beans.get(i).isCheck = false;
                }
                beans.get(position).isCheck = true;
                listView.getAdapter().notifyDataSetChanged();
                //传出去
                getListener().onViewChange(100, beans.get(position));
            }
        });

        //选中了集信息
        listView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int flag, Object... obj) {
                // The list view sends the loaded first episode as obj[0]; it is forwarded with the
                // same flag as a click, so the receiver treats both alike.
                StudyFenjiBean xuanjiBean = (StudyFenjiBean) obj[0];
                //传出去
                getListener().onViewChange(100, xuanjiBean);
            }
        });
    }
}
