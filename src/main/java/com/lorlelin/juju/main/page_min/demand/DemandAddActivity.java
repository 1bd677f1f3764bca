/*
 * Lets the user post a purchase request: a form of text fields, a date picker for the expiry, and
 * a grid of up to three images. New images are placed in front of an add cell, which is dropped
 * once three images are present and restored when one is deleted. On submit the form is checked
 * field by field. Images that have a path are uploaded first and the returned list becomes the
 * post's pictures; then the post is sent as JSON, and a popup closes the screen on success.
 */
package com.lorlelin.juju.main.page_min.demand;

import adapter.ImageAdapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.base.xxbase.XXPopup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.min_bean.DemanPost;
import com.lorlelin.juju.bean.min_bean.XImgsBean;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.AppUtils;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.PermissionUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.request.ExplainScope;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import net.rentarex.HttpClient;

import callback.HttpCallback;
import http.IdJoiner;

import com.luck.picture.lib.basic.PictureSelector;

import com.luck.picture.lib.config.SelectMimeType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.lzy.okgo.model.HttpParams;
import model.HttpResponse;

import com.luck.picture.lib.engine.CompressFileEngine;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.permissionx.guolindev.PermissionX;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import com.lorlelin.juju.tools.KeyboardUtil;

public class DemandAddActivity extends BaseXActivity {

    /**
     * Started for a result with request code 22, though this class sets no result itself.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, DemandAddActivity.class), 22);
    }

    /**
     * Holds the picked images followed, while fewer than three are present, by the add cell
     * created with XImgsBean(true). The adapter shows this same list, so every change must be
     * followed by notifyDataSetChanged.
     */
    private List<XImgsBean> imageList;

    private RecyclerView recyclerView;
    private ImageAdapter imageAdapter;
    private EditText etName;
    private EditText etCompany;
    private EditText etModel;
    private EditText etQuantity;
    private EditText etPrice;
    private EditText etRemark;
    private TextView tvExpirationTime;
    private TextView tvSubmit;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("发布求购");
        imageList = new ArrayList<>();
        // The list starts with only the add cell, so the grid first shows a single button.
        imageList.add(new XImgsBean(true));
        imageAdapter = new ImageAdapter(imageList);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvSubmit.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                validateAndSubmit();
            }
        });
        tvExpirationTime.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                KeyboardUtil.hideSoftInput(DemandAddActivity.this);
                // Hides the keyboard first so it does not cover the picker. Only the year, month
                // and day columns are shown, and the picker opens at the current date.
                new TimePickerBuilder(DemandAddActivity.this,
                        new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The chosen date is kept only as zero-padded yyyy-MM-dd text,
                                // which validateAndSubmit later reads back as expirationTime.
                                SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
                                tvExpirationTime.setText(spf.format(date));
                            }
                        }).setDate(Calendar.getInstance())
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .isDialog(false)
                        .build()
                        .show();
            }
        });
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping the add cell asks for storage permission before the gallery opens.
                    case R.id.re_prop_add:
                        checkPermissionAndPickImages();
                        break;
                    case R.id.re_prop_clear:
                        // isUpdate stays true only if no entry has type set, that is, when the add
                        // cell is absent.
                        boolean isUpdate = true;
                        for (int i = 0; i < imageList.size(); i++) {
                            if (imageList.get(i).type) {
                                isUpdate = false;
                            }
                        }
                        // Worked case: three images and no add cell give size 3. The add cell is
                        // appended at index 3, then the image at position 0 to 2 is removed,
                        // leaving two images and the add cell. Appending first keeps position
                        // pointing at the same entry.
                        if (imageList.size() <= 3 && isUpdate) {
                            imageList.add(new XImgsBean(true));
                        }
                        imageList.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        etName = (EditText) findViewById(R.id.et_name);
        etCompany = (EditText) findViewById(R.id.et_company);
        etModel = (EditText) findViewById(R.id.et_model);
        etQuantity = (EditText) findViewById(R.id.et_num);
        etPrice = (EditText) findViewById(R.id.et_price);
        etRemark = (EditText) findViewById(R.id.et_mark);
        tvExpirationTime = (TextView) findViewById(R.id.tv_time);
        tvSubmit = (TextView) findViewById(R.id.tv_btn_submit);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setAdapter(imageAdapter);
        // Three columns hold every case in one row: three images, or up to two images plus the add
        // cell.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_add;
    }


    /**
     * 选择图片
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void pickImages() {
        // The pick limit counts every entry except the add cell. With one image and the add cell
        // (size 2), 3 - (2 - 1) = 2 more may be picked.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(3 - (imageList.size() - 1))
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(AppUtils.getImageEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener callback) {
                        // Luban skips files under 100 KB. Each source is reported back with its
                        // compressed path, or with null on failure, which makes onResult fall back
                        // to the real path.
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                            public void onStart() {
                            }

                            public void onSuccess(String path, File file) {
                                if (callback != null) {
                                    callback.onCallback(path, file.getAbsolutePath());
                                }
                            }

                            public void onError(String path, Throwable e) {
                                if (callback != null) {
                                    callback.onCallback(path, (String) null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel() {
                        ToastUtil.show("取消选择");
                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        // Each picked image is inserted at index 0, so the add cell stays last.
                        for (int i = 0; i < list.size(); i++) {
                            String path = list.get(i).getCompressPath();
                            if (TextUtils.isEmpty(path)) {
                                path = list.get(i).getRealPath();
                            }
                            imageList.add(0, new XImgsBean(path));//添加在第一个....
                        }
                        // Four entries means three images plus the add cell, so the last entry,
                        // the add cell, is dropped. For example, two images plus the add cell
                        // (size 3) and one pick give 4, leaving three images.
                        if (imageList.size() >= 4) {
                            imageList.remove(imageList.size() - 1);
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 启动动态权限申请
     */
    public void checkPermissionAndPickImages() {
        // When storage permission is missing, an explanation popup comes first and its button
        // continues the request. When it is already granted, the request runs straight away;
        // PermissionX reports it as granted, which opens the gallery.
        if (!PermissionUtils.hasPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            new XXPopup(this, "即将使用相册\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestStoragePermission();
                }
            }).showPopup();
        } else {
            requestStoragePermission();
        }
    }

    /**
     * 开始申请权限
     */
    private void requestStoragePermission() {
        PermissionX.init(DemandAddActivity.this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        String message = "需要您同意以下权限才能正常使用该功能";
                        scope.showRequestReasonDialog(deniedList, message, "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> granted, List<String> deniedList) {
                        if (allGranted) {
                            pickImages();
                        } else {
                            ToastUtil.show("缺少相关权限");
                        }
                    }
                });
    }

    /**
     * 点击提交调用 需要先判断字段 遍历图片集合 组装  图片上传请求
     */
    private void validateAndSubmit() {

        // Collect Proposal Information
        DemanPost post = new DemanPost();
        // Fields are checked in screen order, and the first bad one stops with a toast, so nothing
        // is uploaded until the whole form passes.
        post.name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(post.name)) {
            ToastUtil.show("请输入药品名称");
            return;
        }
        post.manufacturer = etCompany.getText().toString().trim();
        if (TextUtils.isEmpty(post.manufacturer)) {
            ToastUtil.show("请输入厂家");
            return;
        }
        post.specification = etModel.getText().toString().trim();
        if (TextUtils.isEmpty(post.specification)) {
            ToastUtil.show("请输入规格");
            return;
        }
        post.expirationTime = tvExpirationTime.getText().toString().trim();
        if (TextUtils.isEmpty(post.expirationTime)) {
            ToastUtil.show("请选择效期");
            return;
        }
        String qtyStr = etQuantity.getText().toString().trim();
        if (TextUtils.isEmpty(qtyStr)) {
            ToastUtil.show("请输入求购数量");
            return;
        }
        // Text that is not an int in range, e.g. "1.5" or "3000000000", is refused, and so are
        // parsed values below 1.
        try {
            post.quantity = Integer.parseInt(qtyStr);
        } catch (NumberFormatException e) {
            ToastUtil.show("请输入正确的求购数量");
            return;
        }
        if (post.quantity < 1) {
            ToastUtil.show("求购数量不能小于0");
            return;
        }
        String priceStr = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(priceStr)) {
            ToastUtil.show("请输入价格");
            return;
        }
        // Price accepts decimals such as "12.5". Text that Double cannot parse is refused, and so
        // is any value not above 0, so "0" fails.
        try {
            post.price = Double.parseDouble(priceStr);
        } catch (NumberFormatException e) {
            ToastUtil.show("请输入正确的价格");
            return;
        }
        if (post.price <= 0) {
            ToastUtil.show("价格不能小于0");
            return;
        }
        // The remark is optional and may be an empty string.
        post.leaveMessage = etRemark.getText().toString().trim();

        // Collect images to upload
        List<File> filesToUpload = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            // Only entries with a non-empty imgPath become upload files.
            if (!TextUtils.isEmpty(imageList.get(i).imgPath)) {
                filesToUpload.add(new File(imageList.get(i).imgPath));
            }
        }

        // Upload images if any, then submit; otherwise submit directly
        if (ListUtils.isEmpty(filesToUpload)) {
            // With no images, the post carries an empty picture list rather than null.
            post.picture = new ArrayList<>();
            submitDemand(post);
        } else {
            uploadImagesThenSubmit(post, filesToUpload);
        }

    }

    private void uploadImagesThenSubmit(DemanPost post, List<File> files) {
        // The loading view shown here stays up through submitDemand, whose onFinish hides it. On
        // upload failure, onError hides it and nothing is submitted.
        showLoading();
        HttpParams params = new HttpParams();
        params.put("type", 1);
        // All files go in one multipart request under the repeated "image[]" key, and the reply's
        // content list is stored as post.picture as it comes.
        params.putFileParams("image[]", files);
        HttpClient.postWithParams(params, "https://shop.example/api/common/uploadPicture", new HttpCallback<HttpRoot<List<String>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<List<String>>> response) {
                post.picture = response.body().content;
                submitDemand(post);
            }

            @Override
            public void onError(HttpResponse<HttpRoot<List<String>>> response) {
                super.onError(response);
                DemandAddActivity.this.hideLoading();
            }
        });
    }

    private void submitDemand(DemanPost post) {
        HttpClient.postJson(IdJoiner.toJson(post), "https://shop.example/api/user/info/addProposal",
                new HttpCallback<HttpRoot<String>>(MyApp.getInstance()) {
                    @Override
                    public void onFinish() {
                        DemandAddActivity.this.hideLoading();
                    }

                    @Override
                    public void onSuccess(HttpResponse<HttpRoot<String>> response) {
                        // The screen closes only when the popup's button is tapped.
                        new XXPopup(DemandAddActivity.this, "求购信息发布成功", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).showPopup();
                    }
                });
    }


}
