package com.lorlelin.juju.module.zqht;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.ywy.qual_ywy.PictureYwyItem;
import com.lorlelin.juju.bean.ywy.qual_ywy.QualYwyItemBean;

import java.util.ArrayList;
import java.util.List;

import adapter.qualification.QualificationAdapter;

/**
 * The contract's attachments (合同附件): the guarantor's ID card, and for a married guarantor the
 * spouse's ID card and the marriage certificate, each picked and uploaded in its picture cell.
 * 提交 hands their addresses back as img1..img3 with result code 10, which PeriodAgreementActivity
 * reads for request code 11.
 */
public class ContractFileActivity extends BaseXActivity {

    private static final String[] FILES = {"担保人身份证", "配偶身份证", "结婚证"};
    private final List<QualYwyItemBean> files = new ArrayList<>();

    public static void start(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, ContractFileActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual_add;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("合同附件");
        for (String name : FILES) {
            QualYwyItemBean file = new QualYwyItemBean();
            file.qualifyTypeName = name;
            file.qualifyTypeNumber = 1;
            file.isEdit = true;
            files.add(file);
        }
        RecyclerView recyclerView = findViewById(R.id.rv_qual);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new QualificationAdapter(files));
        findViewById(R.id.tv_qual_submit).setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setOnClickViews(R.id.tv_qual_submit);
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        for (int i = 0; i < files.size(); i++) {
            List<PictureYwyItem> pictures = files.get(i).qualifyPicture;
            data.putExtra("img" + (i + 1), pictures == null ? "" : pictures.get(0).url);
        }
        setResult(10, data);
        finish();
    }
}
