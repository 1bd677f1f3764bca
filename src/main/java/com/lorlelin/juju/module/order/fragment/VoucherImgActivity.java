/*
 * Screen that attaches one transfer voucher image to an order. In this class the image list always
 * holds exactly one UpImgsBean, first seeded with the passed URL or "". Tapping the image checks
 * the storage permission and opens a single-image gallery with compression; the chosen path goes
 * into slot 0. Confirm uploads that file and then submits the returned URL for the order, while
 * clear submits an empty URL instead. Both submissions close the screen when the response code is
 * 200.
 */
package com.lorlelin.juju.module.order.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.base.xxbase.XXPopup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.mod_bean.UpImgsBean;
import com.lorlelin.juju.tools.AppUtils;
import com.lorlelin.juju.tools.ListUtils;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;

import app.request.ApiRequests;

import com.permissionx.guolindev.request.ExplainScope;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.permissionx.guolindev.PermissionX;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import com.luck.picture.lib.basic.PictureSelector;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

import com.luck.picture.lib.engine.CompressFileEngine;

import adapter.ImageAdapter;

public class VoucherImgActivity extends BaseXActivity {
  private RecyclerView imgsRecycler;
  private TextView okButton;
  private ImageAdapter imgAdapter;
  private List<UpImgsBean> imgs;
  /**
   * Starts as "", but initData overwrites it with whatever getStringExtra returns, which is null
   * when the extra is absent.
   */
  private String orderId = "";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_voucher_img;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    showTitleBar(true);
    showBackButton(true);
    setTitleText("上传转账凭证");
    String url = getIntent().getStringExtra("Url");
    orderId = getIntent().getStringExtra("orderid");
    // imgAdapter is created here, and initView and initListener both use it, so this method has to
    // run before them.
    imgs = new ArrayList<>();
    // A missing or empty Url extra becomes "", so slot 0 starts with an empty path and confirm
    // treats it as no image chosen.
    if (TextUtils.isEmpty(url)) {
      url = "";
    }
    imgs.add(new UpImgsBean(url));
    imgAdapter = new ImageAdapter(imgs);
  }

  @Override
  protected void initListener() {
    super.initListener();
    imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          // Both the add placeholder and the image itself open the permission check and then the
          // picker.
          case R.id.re_prop_add:
          case R.id.re_prop_img_lyout:
            //选择图片
            checkPermissionAndPick();
            break;
          case R.id.re_prop_clear:
            //清除图片
            imgs.clear();
            imgs.add(new UpImgsBean());
            showLoading();
            // Clearing also reaches the server: an empty URL is submitted for this order straight
            // away, and a 200 reply closes the screen.
            uploadVoucher("", orderId);
            break;
          default:
            break;
        }
      }
    });
    okButton.setOnClickListener(new SafeClickListener() {
      @Override
      protected void onSafeClick(View v) {
        // Confirm goes ahead only when slot 0 has a non-empty path. An empty list and an empty
        // path show the same prompt.
        if (!ListUtils.isEmpty(imgs)) {
          if (!TextUtils.isEmpty(imgs.get(0).imgPath)) {//有值
            uploadImage(imgs.get(0).imgPath);
          } else {
            ToastUtil.show("请选择图片");
          }
        } else {
          ToastUtil.show("请选择图片");
        }
      }
    });
  }

  /**
   * 上传图片凭证
   *
   * @param imageUrl 图片路径
   */
  private void uploadVoucher(String imageUrl, String orderId) {
    // The voucher request takes a list, so the single URL, possibly "", is wrapped in a
    // one-element list.
    List<String> arrayList = new ArrayList<>();
    arrayList.add(imageUrl);
    ApiRequests.transferAccountRequest(arrayList, orderId).submit(new ResponseCallback<ResponseData<List<String>>>() {
      @Override
      public void onError(ERR err) {
        ToastUtil.showError(err);
        hideLoading();
      }

      @Override
      public void onSuccess(ResponseData<List<String>> stringResponseData) {
        hideLoading();
        // Only code 200 shows the success toast and closes the screen. Any other code just hides
        // the loading view and keeps the screen open.
        if (stringResponseData.getCode() == 200) {
          ToastUtil.show("上传成功");
          finish();
        }
      }
    });
  }

  /**
   * 上传图片
   */
  private void uploadImage(String imgPath) {
    // The loading view shown here stays up through the chained uploadVoucher call and is hidden by
    // whichever callback ends the chain.
    showLoading();
    // The file is sent as upload type 5, and only the first URL in the returned content is used.
    ApiRequests.uploadPictureOfType(new File(imgPath), 5).submit(new ResponseCallback<ResponseData<List<String>>>() {
      @Override
      public void onError(ERR err) {
        ToastUtil.showError(err);
        hideLoading();
      }

      @Override
      public void onSuccess(ResponseData<List<String>> stringResponseData) {
        if (stringResponseData.getCode() == 200) {
          if (!ListUtils.isEmpty(stringResponseData.getContent())) {
            uploadVoucher(stringResponseData.getContent().get(0), orderId);
          } else {
            // A 200 reply with no URLs still submits the voucher, with an empty URL.
            uploadVoucher("", orderId);
          }
        } else {
          hideLoading();
          ToastUtil.show("上传失败");
        }
      }
    });
  }

  @Override
  protected void initView() {
    super.initView();
    okButton = findViewById(R.id.vou_imgs_ok);
    imgsRecycler = findViewById(R.id.vou_imgs_re);
    imgsRecycler.setAdapter(imgAdapter);
    imgsRecycler.setLayoutManager(new LinearLayoutManager(this));
  }

  /**
   * The extras are read back in initData under the keys "Url" and "orderid".
   */
  public static void start(Context context, String orderId, String Url) {
    Intent intent = new Intent(context, VoucherImgActivity.class);
    intent.putExtra("Url", Url);
    intent.putExtra("orderid", orderId);
    context.startActivity(intent);
  }

  private void requestStoragePermission() {
    // Requests READ_EXTERNAL_STORAGE through PermissionX and shows its reason dialog when an
    // explanation is needed. The gallery opens only if every requested permission is granted.
    PermissionX.init(this)
        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        .onExplainRequestReason(new ExplainReasonCallback() {
          @Override
          public void onExplainReason(ExplainScope scope, List<String> dia) {
            scope.showRequestReasonDialog(dia, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
          }
        }).request(new RequestCallback() {
      @Override
      public void onResult(boolean allGranted, List<String> grantList, List<String> deniedList) {
        if (allGranted) {
          pickImage();
        } else {
          ToastUtil.show("缺少相关权限");
        }
      }
    });
  }

  /* 从相册中选取图片 */
  @SuppressLint("SourceLockedOrientationActivity")
  public void pickImage() {
    // Opens the gallery for exactly one image, with no camera tile and three thumbnails per row.
    // The chosen file goes through Luban compression before onResult is called.
    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setMaxSelectNum(1)
        .setMinSelectNum(1)
        .setSelectionMode(SelectModeConfig.SINGLE)
        .setImageSpanCount(3)
        .isDisplayCamera(false)
        .setImageEngine(AppUtils.getImageEngine())
        .setCompressEngine(new CompressFileEngine() {
          @Override
          public void onStartCompress(Context context, ArrayList<Uri> list, OnKeyValueResultCallbackListener listener) {
            //Luban压缩图片
            Luban.with(context)
                .load(list)
                .ignoreBy(100)
                .setCompressListener(new OnNewCompressListener() {
                  @Override
                  public void onStart() {

                  }

                  @Override
                  public void onSuccess(String p, File p1) {
                    // Each result is reported under its source key. When compression fails the
                    // path is null, which leaves the compressed path empty, and onResult then
                    // falls back to the real path.
                    if (listener != null) {
                      listener.onCallback(p, p1.getAbsolutePath());
                    }
                  }

                  @Override
                  public void onError(String p, Throwable p2) {
                    if (listener != null) {
                      listener.onCallback(p, null);
                    }
                  }
                })
                .launch();
          }
        })
        .forResult(new OnResultCallbackListener<LocalMedia>() {
          @Override
          public void onCancel() {
            ToastUtil.show("取消选择");
          }

          @Override
          public void onResult(ArrayList<LocalMedia> medias) {
            // Prefers the compressed file. For example, if compression failed and getCompressPath
            // is empty, the original real path is stored instead. The path is written into slot 0,
            // which always exists here.
            String path = medias.get(0).getCompressPath();
            imgs.get(0).imgPath = TextUtils.isEmpty(path) ? medias.get(0).getRealPath() : path;
            imgAdapter.notifyDataSetChanged();
          }
        });
  }

  public void checkPermissionAndPick() {
    // Without the permission, an explanatory popup comes first and the request starts only when
    // its button is clicked. With the permission, the request runs directly; PermissionX reports
    // it as granted, so pickImage follows.
    boolean permissionReady = PermissionUtils.hasPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    if (!permissionReady) {
      XXPopup xxPopup = new XXPopup(this, "即将使用相册\n需要使用存储权限进行操作", new View.OnClickListener() {
        @Override
        public void onClick(View p1) {
          requestStoragePermission();
        }
      });
      xxPopup.showPop();

    } else {
      requestStoragePermission();
    }
  }

}
