/*
 * Feedback form in which the user picks a type from a list popup, enters a phone number and text,
 * and attaches up to three images shown in a three-column grid. imageList holds the chosen images
 * first and a placeholder item last, and the placeholder is removed once three images are present.
 * Submitting checks the fields in order, uploads any images in one request, puts the returned
 * values into the post and then sends it as JSON; a success popup closes the screen. Opening the
 * gallery goes through a storage permission request, and picked images are compressed with Luban.
 */
package com.lorlelin.juju.main.page_min.feed;

import adapter.ImageAdapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorlelin.juju.R;
import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.base.xxbase.XXPopup;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.common.FeedPost;
import com.lorlelin.juju.bean.min_bean.XImgsBean;
import com.lorlelin.juju.tools.AppUtils;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.ViewChangeListener;
import com.lorlelin.juju.ui.activits.pop.XXListPopup;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import callback.HttpCallback;
import http.IdJoiner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.rentarex.HttpClient;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class NewFeedbackActivity extends BaseXActivity implements ViewChangeListener {
    /**
     * -1 means no type has been chosen yet; submit rejects any negative value.
     */
    private int feedbackType = -1;
    private EditText phoneEdit;
    private EditText contentEdit;
    private TextView submitView;
    private LinearLayout typeLayout;
    private TextView typeText;
    private ImageAdapter imageAdapter;
    private androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Picked images first, then at most one placeholder item built with true, which carries the
     * add button.
     */
    private List<XImgsBean> imageList;

    /**
     * Sends the finished post as JSON; onFinish hides the loading indicator shown by the upload
     * step, and on success a popup whose button closes this screen.
     */
    private void submitFeedback(FeedPost post) {
        HttpClient.postJson(IdJoiner.toJson(post),
                "https://shop.example/api/user/info/addFeedback",
                new HttpCallback<HttpRoot<String>>(MyApp.getInstance()) {

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Response<HttpRoot<String>> response) {
                        new XXPopup(NewFeedbackActivity.this, "反馈发送成功",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                }).showPopup();
                    }

                });
    }

    /**
     * All files go in one multipart request under "image[]" with type 3; the returned list becomes
     * post.picture before the feedback is sent. If the upload fails, loading is hidden and no
     * feedback is sent.
     */
    private void uploadImagesAndSubmit(FeedPost post, List<File> imgs) {
        showLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", 3);
        httpParams.putFileParams("image[]", imgs);
        HttpClient.postWithParams(httpParams,
                "https://shop.example/api/common/uploadPicture", new HttpCallback<HttpRoot<List<String>>>(MyApp.getInstance()) {

                    @Override
                    public void onSuccess(Response<HttpRoot<List<String>>> response) {
                        post.picture = response.body().content;
                        submitFeedback(post);
                    }

                    @Override
                    public void onError(Response<HttpRoot<List<String>>> response) {
                        super.onError(response);
                        hideLoading();
                    }
                });
    }

    /**
     * Asks for read storage through PermissionX, with an explanation dialog when needed; the
     * gallery opens only if every requested permission is granted.
     */
    private void requestStoragePermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> list) {
                        scope.showRequestReasonDialog(list, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            pickImages();
                        } else {
                            ToastUtil.show("缺少相关权限");
                        }
                    }

                });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, NewFeedbackActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("我要反馈");
        // imageList and its adapter are created here; initView later hands imageAdapter to the
        // RecyclerView.
        imageList = new ArrayList<>();
        // trailing placeholder item that opens the picker
        imageList.add(new XImgsBean(true));
        imageAdapter = new ImageAdapter(imageList);
    }

    @Override
    protected void initListener() {
        super.initListener();
        submitView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                submit();
            }
        });
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    // Deleting an image must leave a placeholder when the list was full, so one is
                    // added back before the tapped item is removed.
                    case R.id.re_prop_clear:
                        // re-add the placeholder if it was dropped when the list was full
                        boolean flag = true;
                        for (int i = 0; i < imageList.size(); i++) {
                            if (imageList.get(i).type) {
                                flag = false;
                            }
                        }
                        // A placeholder is appended only if the list has no placeholder and at
                        // most three items. For example, three images and no placeholder: append,
                        // size 4, then remove the tapped one, leaving two images and the
                        // placeholder. Because it is appended at the end, position still points to
                        // the tapped item.
                        if (!((imageList.size() > 3) || !flag)) {
                            imageList.add(new XImgsBean(true));
                        }
                        imageList.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.re_prop_add:
                        // The add button lives only on the placeholder, so picking always starts
                        // with a placeholder in the list.
                        checkPermissionAndPick();
                        break;
                }
            }
        });
        typeLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                XXListPopup popup = new XXListPopup(NewFeedbackActivity.this);
                // onViewChange with code 12121 is where a chosen label and its int type are
                // stored.
                popup.setItems("商品相关", "物流状况", "客户服务", "优惠活动", "功能异常", "产品建议", "其他");
                popup.showPopup();
            }
        });
    }

    /**
     * Checks type, phone and content in that order; the first one missing shows a toast and stops
     * the submit.
     */
    private void submit() {
        FeedPost post = new FeedPost();
        post.type = feedbackType;
        if (post.type < 0) {
            ToastUtil.show("请选择反馈类型");
            return;
        }
        post.mobile = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(post.mobile)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        post.content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(post.content)) {
            ToastUtil.show("请输入反馈内容");
            return;
        }
        List<File> imgs = new ArrayList<>();
        // Only items with a non-empty path become files, so entries without a path are skipped.
        for (int i = 0; i < imageList.size(); i++) {
            if (!TextUtils.isEmpty(imageList.get(i).imgPath)) {
                imgs.add(new File(imageList.get(i).imgPath));
            }
        }
        // With no images the upload is skipped and an empty picture list is sent.
        if (ListUtils.isEmpty(imgs)) {
            post.picture = new ArrayList<>();
            submitFeedback(post);
        } else {
            uploadImagesAndSubmit(post, imgs);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void pickImages() {
        // The last item is the placeholder, so one less than the size is the image count. For
        // example, one image plus placeholder: size 2, 1 selected, 2 more allowed.
        int selectedCount = imageList.size() - 1;
        int remaining = 3 - selectedCount;
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(remaining)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(AppUtils.getImageEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(final Context context, final ArrayList<Uri> paths, final OnKeyValueResultCallbackListener callback) {
                        // Luban skips files under 100 KB; each result goes back to the selector by
                        // its source, with null when compression fails.
                        Luban.with(context).load(paths).ignoreBy(100).setCompressListener(new OnNewCompressListener() {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                if (callback != null) {
                                    callback.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (callback != null) {
                                    callback.onCallback(source, null);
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
                        for (int i = 0; i < list.size(); i++) {
                            // The compressed path is used when there is one, otherwise the
                            // original file's path.
                            String path = list.get(i).getCompressPath();
                            if (TextUtils.isEmpty(path)) {
                                path = list.get(i).getRealPath();
                            }
                            // Inserting at index 0 keeps the placeholder last; picks A then B give
                            // B, A, placeholder.
                            imageList.add(0, new XImgsBean(path));
                        }
                        // drop the placeholder once the list is full
                        if (imageList.size() >= 4) {
                            imageList.remove(imageList.size() - 1);
                        }
                        imageAdapter.notifyDataSetChanged();
                    }

                });
    }

    public void checkPermissionAndPick() {
        // Without the permission a popup explains it first and its button starts the request;
        // otherwise the request runs directly and leads to pickImages.
        boolean result = PermissionUtils.hasPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        if (!result) {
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

    @Override
    public void onViewChange(int code, Object... objects) {
        // Code 12121 carries the label String at index 0 and the int type at index 1; other codes
        // are ignored.
        if (code == 12121) {
            typeText.setText((String) objects[0]);
            feedbackType = (int) objects[1];
        }
    }

    @Override
    protected void initView() {
        super.initView();
        typeLayout = findViewById(R.id.ll_btn_type);
        typeText = findViewById(R.id.tv_btn_text);
        phoneEdit = findViewById(R.id.et_phone);
        contentEdit = findViewById(R.id.et_content);
        submitView = findViewById(R.id.tv_btn_submit);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setAdapter(imageAdapter);
        // Three columns match the three-image limit, and nested scrolling is turned off so the
        // grid scrolls with the form.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
    }
}
