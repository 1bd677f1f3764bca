package com.lorlelin.juju.main.page_min.information;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseLitsViewGroup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.bean.min_bean.InfoBean;

import http.HttpClient;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lc.d_2;

import o2.b_2;

import adapter.InfoListAdapter;

/**
 * A list of goods qualification entries, searched by keyWords and loaded 30 per page.
 */
public class InfoListView extends BaseLitsViewGroup {
    public InfoListView(Context context) {
        super(context);
    }

    public InfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected b_2 createAdapter() {
       return new InfoListAdapter(new ArrayList<>());
    }

    @Override
    protected int getBackgroundColor() {
        // Context.getColor requires API level 23 or higher.
        return getContext().getColor(R.color.transparent);
    }

    private String keyWords;

    /**
     * Each call reloads, even when the keywords are unchanged. Until the first call, keyWords is
     * null and goes into the parameters as null.
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
        reload();
    }

    @Override
    protected void loadPage(int pageNo) {
        startLoading();

        Map<String,Object> parameters=new HashMap<>();
        parameters.put("keyWords", keyWords);
        parameters.put("pageNumber", pageNo);
        parameters.put("pageSize", 30);

        HttpClient.request(parameters, "https://www.app.example/api/goods/goodsQualification", new HttpCallback<HttpRoot<XPageData<InfoBean>>>(this.getContext()) {
            @Override
            public void c(d_2<HttpRoot<XPageData<InfoBean>>> response) {
                // The current page and total are taken from the server's content, not from pageNo.
                setPageData(response.a().content.data,response.a().content.current_page,response.a().content.total);
            }

            @Override
            public void b() {
                finishLoading();
            }
        });
    }

}
