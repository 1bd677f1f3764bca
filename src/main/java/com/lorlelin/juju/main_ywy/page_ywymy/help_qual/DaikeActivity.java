/*
 * Lets a salesman browse customers' qualification records and open the upload screen for one of
 * them. A single DaikeQuery held here is shared by reference with DaikeListView. The qualification
 * and upload filter popups, the province/city/district dialog and the name box each write one
 * field of it, then refreshList asks the list to reload. onResume hands the query over again, so
 * the list reloads each time the screen returns, such as after coming back from
 * QualYwyAddActivity.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.help_qual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.dialog.addess.AddressChoiceDiaLog;
import com.lorlelin.juju.main_ywy.page_ywymy.help_qual.qual.QualYwyAddActivity;
import com.lorlelin.juju.module.order.fragment.ButListPop;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ViewChangeListener;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import daike.DaikeQualBean;
import daike.DaikeQuery;

public class DaikeActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DaikeActivity.class));

    }

    private DaikeListView listView;

    private TextView qualStatusView;
    private TextView uploadStatusView;
    private TextView addressView;
    private TextView cityView;
    private TextView areaView;
    private EditText nameEdit;
    private TextView confirmButton;

    /**
     * Created in initData and never replaced; every filter change mutates this one object.
     */
    private DaikeQuery queryParams;//用于查询的字段

    @Override
    protected void onResume() {
        // Runs on every return to the screen, not just the first showing, so the list is reloaded
        // through setQuery each time.
        super.onResume();
        listView.setQuery(queryParams);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("代客上传资质");
        setBackVisible(true);
        setTitleBarVisible(true);
        queryParams = new DaikeQuery();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // DaikeListView.loadPage sends nothing while it has no query, which it first receives
        // through setQuery in onResume.
        listView.startLoad();
    }

    @Override
    protected void initListener() {
        super.initListener();

        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is fetched by position from the adapter's data before the clicked child
                // is checked.
                DaikeQualBean bean = (DaikeQualBean) listView.getAdapter().getData().get(position);
                // Only the child with id re_dk_type_ok opens the upload screen with that row's
                // bean; other child clicks do nothing.
                if (view.getId() == R.id.re_dk_type_ok) {
                    QualYwyAddActivity.start(DaikeActivity.this, bean);
                }
            }
        });

        qualStatusView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                showQualFilter();
            }
        });

        uploadStatusView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                showUploadFilter();
            }
        });

        addressView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The dialog receives the currently stored province, city and area ids.
                BaseXPopup popup = new AddressChoiceDiaLog(DaikeActivity.this,
                        queryParams.provinceId,
                        queryParams.cityId,
                        queryParams.areaId
                );
                popup.setOnViewChangeListener(new ViewChangeListener() {
                    @Override
                    public void onViewChange(int action, Object... objs) {
                        // objs[0] to objs[2] hold the display names and objs[3] to objs[5] the
                        // ids; a non-integer id makes the unboxing cast throw.
                        int province = (int) objs[3];
                        int city = (int) objs[4];
                        int area = (int) objs[5];

                        // Province 0 still shows its name, while city and area need an id above 0.
                        // For example, ids 0, 0, 0 show the province name and clear both other
                        // fields.
                        if (province >= 0) {
                            addressView.setText(objs[0] + "");
                        } else {
                            addressView.setText("");
                        }
                        if (city > 0) {
                            cityView.setText(objs[1] + "");
                        } else {
                            cityView.setText("");
                        }
                        if (area > 0) {
                            areaView.setText(objs[2] +"");
                        } else {
                            areaView.setText("");
                        }


                        // The ids are stored as returned, so a cleared level keeps its zero or
                        // negative id in the query.
                        queryParams.provinceId = province;
                        queryParams.cityId = city;
                        queryParams.areaId = area;

                        refreshList();
                    }
                });
                popup.showPopup();
            }
        });

        cityView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The city and area texts reuse the address handler through performClick, so all
                // three open the same dialog.
                addressView.performClick();
            }
        });

        areaView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                addressView.performClick();
            }
        });

        confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The typed name is read only when confirm is pressed; editing the box alone does
                // not reload.
                queryParams.keyword = getNameKeyword();
                refreshList();
            }
        });
    }

    /**
     * Falls back to the initial value if reading the box throws.
     */
    private String getNameKeyword() {
        String keyword = "";
        try {
            keyword = nameEdit.getText().toString();
        } catch (Exception e) {

        }
        return keyword;
    }

    //显示资质筛选
    private void showQualFilter() {
        List<String> rights = new ArrayList<>();
        rights.add("全部资质");
        rights.add("待审核资质");
        rights.add("已通过资质");
        rights.add("未通过资质");
        BaseXPopup popup = new ButListPop(
                this,
                rights
        );
        popup.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int action, Object... objs) {
                // Action 12123 returns at once, leaving the filter and the list unchanged.
                if (action == 12123) {
                    return;
                }
                try {
                    String name = (String) objs[0];
                    // objs[0] is the label and objs[1] the Integer status. Both casts run before
                    // anything is written, so a wrong type changes nothing and the catch skips the
                    // reload.
                    queryParams.qualStatus = (Integer) objs[1];
                    qualStatusView.setText(name);
                    refreshList();
                } catch (Exception e) {

                }
            }
        });
        popup.showPopup();
    }

    //显示上传筛选
    private void showUploadFilter() {
        List<String> rights = new ArrayList<>();
        rights.add("未上传");
        rights.add("已上传");
        //显示上传状态筛选弹窗
        BaseXPopup popup = new ButListPop(
                this,
                rights
        );
        popup.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int action, Object... objs) {
                if (action == 12123) {
                    return;
                }
                try {
                    String name = (String) objs[0];
                    // Same handling as the qualification filter, writing uploadStatus instead.
                    queryParams.uploadStatus = (Integer) objs[1];
                    uploadStatusView.setText(name);
                    refreshList();
                } catch (Exception e) {

                }
            }
        });
        popup.showPopup();
    }

    private void refreshList() {
        // Reloads through refreshData with the shared query, whereas onResume uses setQuery and
        // autoRefresh.
        listView.setQueryAndReload(queryParams);
    }


    @Override
    protected void initView() {
        super.initView();
        listView = findViewById(R.id.daike_list_view);

        qualStatusView = findViewById(R.id.tv_sch_qb);
        uploadStatusView = findViewById(R.id.tv_sch_wsc);
        addressView = findViewById(R.id.tv_adress_p);
        cityView =  findViewById(R.id.tv_adress_c);
        areaView = findViewById(R.id.tv_adress_a);
        nameEdit = findViewById(R.id.et_name);
        confirmButton = findViewById(R.id.tl_btn_ok);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daike;
    }

}
