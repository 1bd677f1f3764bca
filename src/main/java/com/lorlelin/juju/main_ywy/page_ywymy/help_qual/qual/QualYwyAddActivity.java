/*
 * Loads the qualification sections of one customer, marks them all editable, and posts the
 * pictures the adapter has collected. The DaikeQualBean extra must be present, because initView
 * reads it and every later step uses customer.id. loadData stores userType from the reply and
 * onClick sends it back with the customer id, so a submit before a successful load carries the
 * field's default of 0. An empty certificate list stops the submit before any request is made.
 */
package com.lorlelin.juju.main_ywy.page_ywymy.help_qual.qual;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.ywy.qual_ywy.PictureYwyItem;
import com.lorlelin.juju.bean.ywy.qual_ywy.QualYwyItemBean;
import com.lorlelin.juju.bean.ywy.qual_ywy.QualYwyPost;
import com.lorlelin.juju.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import adapter.qualification.QualificationAdapter;
import app.request.ApiRequests;
import callback.ResponseCallback;
import daike.DaikeQualBean;

/**
 * The salesman uploads qualifications for a customer (代客上传资质): the customer's qualification
 * sections (customer_qualifications_info: userType and list), a picture grid each, and 提交, which
 * sends every uploaded picture with its qualification type (customer_qualifications_submit).
 */
public class QualYwyAddActivity extends BaseXActivity {

    /** The customer's qualifications as customer_qualifications_info answers them. */
    public static class QualInfo {
        /**
         * Stored by loadData and sent back unchanged in the submit.
         */
        public int userType;
        /**
         * Null here counts as a failed load in loadData.
         */
        public List<QualYwyItemBean> list;
    }

    /**
     * Read once from the intent. Its id keys both requests, and its business_name and mobile head
     * the page.
     */
    private DaikeQualBean customer;
    /**
     * 0 until loadData succeeds.
     */
    private int userType;
    private QualificationAdapter adapter;

    public static void start(Context context, DaikeQualBean bean) {
        Intent intent = new Intent(context, QualYwyAddActivity.class);
        intent.putExtra("DaikeQualBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual_add;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("代客上传资质");
        customer = (DaikeQualBean) getIntent().getSerializableExtra("DaikeQualBean");
        ((TextView) findViewById(R.id.tv_qual_user)).setText(customer.business_name + "  " + customer.mobile);
        RecyclerView recyclerView = findViewById(R.id.rv_qual);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QualificationAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Both views are made visible here on purpose; nothing else in this class changes their
        // visibility.
        findViewById(R.id.tv_qual_user).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_qual_submit).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setOnClickViews(R.id.tv_qual_submit);
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        ApiRequests.customerQualificationsInfoRequest(customer.id).submit(new ResponseCallback<ResponseData<QualInfo>>() {
            @Override
            public void onSuccess(ResponseData<QualInfo> data) {
                hideLoading();
                // A non-200 code, null content or a null list all stop here with the server
                // message. userType and the adapter's list stay as they were.
                if (data.getCode() != 200 || data.getContent() == null || data.getContent().list == null) {
                    ToastUtil.show(data.getMessage());
                    return;
                }
                userType = data.getContent().userType;
                // Sets isEdit on every section and on each of its pictures before the list reaches
                // the adapter; a section whose picture list is null skips the inner loop.
                for (QualYwyItemBean item : data.getContent().list) {
                    item.isEdit = true;
                    if (item.qualifyPicture != null) {
                        for (PictureYwyItem picture : item.qualifyPicture) {
                            picture.isEdit = true;
                        }
                    }
                }
                adapter.setNewData(data.getContent().list);
            }

            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.showError(err);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any click that reaches here submits. tv_qual_submit is the only view this class
        // registers.
        QualYwyPost post = new QualYwyPost();
        post.userType = userType;
        post.clientid = customer.id;
        // Read from the adapter at the moment of the tap.
        post.certificates = adapter.getCertificates();
        // An empty list shows a prompt and sends nothing.
        if (post.certificates.isEmpty()) {
            ToastUtil.show("请上传资质图片");
            return;
        }
        showLoading();
        ApiRequests.qualificationsSubmitRequest(post).submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                hideLoading();
                // Finishes only on a 200 code. Any other code keeps the page open so the same
                // pictures can be sent again.
                if (data.getCode() == 200) {
                    ToastUtil.show("提交成功");
                    finish();
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.showError(err);
            }
        });
    }
}
