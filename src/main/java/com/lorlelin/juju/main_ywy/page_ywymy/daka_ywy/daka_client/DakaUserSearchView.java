/*
 * Builds the filter header by combining a text search box and a region picker into one
 * PostSearchBean, created in initData. Each change updates only its own part of the bean. It then
 * reports the same bean object with id 100 through getListener, so the receiver always gets the
 * shared instance with the other fields unchanged.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.daka_ywy.daka_client;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.main_ywy.page_view.AddressYwyStateView;
import com.lorlelin.juju.main_ywy.page_view.EdtYwySearchView;
import com.lorlelin.juju.tools.ViewChangeListener;

import java.util.List;

import log.Logger;

public class DakaUserSearchView extends BaseXViewGroup {

    private PostSearchBean searchBean;

    private EdtYwySearchView searchEdit;
    private AddressYwyStateView addressView;

    public DakaUserSearchView(Context context) {
        super(context);
    }

    public DakaUserSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DakaUserSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        searchBean = new PostSearchBean();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_daka_serch;
    }

    @Override
    public void initView() {
        super.initView();
        addressView = (AddressYwyStateView) findViewById(R.id.daka_address_view);
        searchEdit = (EdtYwySearchView) findViewById(R.id.daka_edt_view);

        // Sets the hint on the text search box.
        searchEdit.setHint("\u8bf7\u8f93\u5165\u5355\u4f4d\u540d");
    }

    @Override
    protected void initListener() {
        super.initListener();
        searchEdit.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int id, Object... data) {
                // A text change keeps any region already chosen, because the same bean is updated
                // in place.
                searchBean.edt_string = (String) data[0];
                getListener().onViewChange(100, searchBean);
            }
        });
        addressView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int id, Object... data) {
                try {
                    // Expects a list of three ids: province, city, district. With only two
                    // entries, province and city are written, get(2) throws and the error is
                    // logged, so the area is unchanged and the listener isn't told.
                    List<Integer> datas = (List<Integer>) data[0];

                    searchBean.address_province = datas.get(0);
                    searchBean.address_city = datas.get(1);
                    searchBean.address_area = datas.get(2);
                    getListener().onViewChange(100, searchBean);
                } catch (Exception e) {
                    Logger.logError(e);
                }
            }
        });
    }
}
