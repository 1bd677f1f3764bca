/*
 * Search panel that combines a keyword box and a start/end time view into a query for its parent.
 * Each keyword event stores the text, then builds a new PostSearchBean from that keyword and the
 * time view's current start and end strings. It hands that bean to the registered listener with
 * type 100. Only keyword events start a search here, so a changed date reaches the list with the
 * next keyword event.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.statistics_ywy.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.main_ywy.page_view.EdtYwySearchView;
import com.lorlelin.juju.main_ywy.page_view.TimeYwyStateView;
import com.lorlelin.juju.tools.ViewChangeListener;

import log.Logger;

public class StaSearchView extends BaseXViewGroup {

    private TimeYwyStateView timeView;
    private EdtYwySearchView keywordView;

    private PostSearchBean searchBean;
    /**
     * Set only by the keyword listener, so it is never null when emitSearch runs: null or empty
     * input is stored as "".
     */
    private String keyword;//搜索关键字


    public StaSearchView(Context context) {
        super(context);
    }

    public StaSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ywy_sta_search;
    }

    @Override
    public void initView() {
        super.initView();
        timeView = findViewById(R.id.time_ywy_view);
        keywordView = findViewById(R.id.det_ywy_view);
        keywordView.setHint("请输入业务员名称");
    }

    @Override
    protected void initListener() {
        super.initListener();
        //搜索
        keywordView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int type, Object... o) {
                // Both null and empty text become "", so the query always carries a string
                // keyword.
                keyword = TextUtils.isEmpty((String)o[0])?"":(String)o[0];
                emitSearch();
            }
        });

    }

    /**
     * 触发搜索
     */
    private void emitSearch() {
        // Any exception from reading the times or calling the listener is logged, and that search
        // is dropped instead of escaping the keyword view's callback.
        try {
            // A new bean per search means a bean handed out earlier is never changed by a later
            // search.
            searchBean=new PostSearchBean();
            searchBean.edt_string=keyword;
            searchBean.start_time=timeView.getSTimeString();
            searchBean.end_time=timeView.getETimeString();

            getListener().onViewChange(100,searchBean);
        }catch(Exception e){
            Logger.log(e);
        }
    }


}
