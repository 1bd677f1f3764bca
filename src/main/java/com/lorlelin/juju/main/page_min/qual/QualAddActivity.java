/*
 * Builds the upload form for the user's qualifications and submits it. loadData picks the user's
 * kind from user_info.type and fetches the required qualifications, keyed by kind name. It turns
 * that kind's entries into one editable section each, and QualificationAdapter handles the
 * pictures. On submit, onClick gathers the certificates from the adapter, refuses an empty set,
 * and posts them with userType, closing the screen on success. loadData sets userType and onClick
 * reads it, so a submit sends the kind last loaded.
 */
package com.lorlelin.juju.main.page_min.qual;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.min_bean.qual.QualPost;
import com.lorlelin.juju.bean.user_bean.XUserBean;
import com.lorlelin.juju.bean.ywy.qual_ywy.QualYwyItemBean;
import com.lorlelin.juju.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter.qualification.QualificationAdapter;
import callback.HttpCallback;
import http.IdJoiner;
import model.HttpResponse;
import net.rentarex.HttpClient;
import user.UserManager;

/**
 * Uploading the user's own qualifications: one section per qualification the user's kind of
 * customer needs (getNeedQualification), each with a picture slot; a picked picture is uploaded at
 * once (QualificationPictureAdapter); 提交 sends the uploaded set (QualPost).
 */
public class QualAddActivity extends BaseXActivity {

    /** Kinds of customer by user_info.type, as getNeedQualification names them. */
    private static final String[] KINDS = {"药店", "诊所", "连锁公司", "商业公司"};
    private QualificationAdapter adapter;
    /**
     * Written by loadData before its request and sent with the submission.
     */
    private int userType;

    public static void start(Context context) {
        context.startActivity(new Intent(context, QualAddActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual_add;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("上传资质");
        RecyclerView recyclerView = findViewById(R.id.rv_qual);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QualificationAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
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
        XUserBean user = UserManager.getUser();
        // A user with no user_info counts as type 1.
        int type = user.user_info == null ? 1 : user.user_info.type;
        userType = type;
        // Types 1 to 4 pick their own name; for example, type 3 gives 连锁公司. Type 0, negative types
        // and types above 4 fall back to 药店.
        final String kind = KINDS[type >= 1 && type <= KINDS.length ? type - 1 : 0];
        showLoading();
        HttpClient.get("https://www.shop-app.example/api/user/qualification/getNeedQualification", new HttpCallback<HttpRoot<HashMap<String, List<HashMap<String, String>>>>>(this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<HashMap<String, List<HashMap<String, String>>>>> response) {
                List<QualYwyItemBean> items = new ArrayList<>();
                // The content maps each kind name to its list. A kind with no entry gives an empty
                // form.
                List<HashMap<String, String>> quals = response.body().content.get(kind);
                if (quals != null) {
                    for (HashMap<String, String> qual : quals) {
                        // Each section takes its name and id from the entry and is set editable.
                        QualYwyItemBean item = new QualYwyItemBean();
                        item.qualifyTypeName = qual.get("name");
                        // The entry carries its id as a string, which is parsed to an int here; a
                        // non-numeric id throws.
                        item.qualifyTypeId = Integer.parseInt(qual.get("id"));
                        item.qualifyTypeNumber = 1;
                        item.isEdit = true;
                        items.add(item);
                    }
                }
                adapter.setNewData(items);
            }

            @Override
            public void onError(HttpResponse<HttpRoot<HashMap<String, List<HashMap<String, String>>>>> response) {
                ToastUtil.showError(response);
            }
        });
    }

    @Override
    public void onClick(View v) {
        QualPost post = new QualPost();
        post.userType = userType;
        post.certificates = adapter.getCertificates();
        // With nothing uploaded yet there is nothing to send, so the toast asks for pictures and
        // no request goes out.
        if (post.certificates.isEmpty()) {
            ToastUtil.show("请上传资质图片");
            return;
        }
        showLoading();
        // IdJoiner.toJson builds the body from the QualPost. Only success is handled here, and the
        // screen closes after its toast.
        HttpClient.postJson(IdJoiner.toJson(post), "https://www.shop-app.example/api/user/qualification/submit", new HttpCallback<HttpRoot<Object>>(this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<Object>> response) {
                ToastUtil.show("提交成功");
                finish();
            }
        });
    }
}
