/*
 * Popup that lists InfoPopBean entries in a vertical RecyclerView, downloads the tapped entry's
 * file by its url and name, and then closes. setData builds the adapter from the list it is given.
 * Both initListener and initView use that adapter, so setData must have run before them.
 */
package com.lorlelin.juju.main.page_min.information;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.InfoPopAdapter;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.bean.min_bean.InfoPopBean;
import com.lorlelin.juju.tools.Downloader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class InfoPop extends BaseXPopup {

    public InfoPop(Context context, Object... data) {
        super(context, 1, data);
    }

    private InfoPopAdapter adapter;
    private List<InfoPopBean> popBeans;
    @Override
    public void setData(Object... data) {
        super.setData(data);


        // Expects data[0] to be a List<InfoPopBean>, as InformationActivity passes it; the same
        // list backs the adapter and the position lookup on click.
        popBeans=(List<InfoPopBean>)data[0];

        adapter=new InfoPopAdapter(popBeans);

    }

    private RecyclerView recyclerView;
    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfoPopBean infoPopBean=popBeans.get(position);
                // Entries with an empty url are ignored and the popup stays open.
                if(!TextUtils.isEmpty(infoPopBean.url)) {
                    Downloader.download(getPopupContext(),infoPopBean.url, infoPopBean.name);
                    dismissPopup();
                }

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        recyclerView=findView(R.id.pop_info_re);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getPopupContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_info;
    }
}
