/*
 * Shows a popup with an image loaded from the string that setData stores, closes it from the close
 * icon, and saves the image through Downloader after a long press once storage permissions are
 * granted. setData stores the first argument as qrCode, initView loads that string into the image,
 * and initListener wires both views. A long press with the permissions already held goes straight
 * to the PermissionX request. Without them, an XXPopup explains why, and its click starts the same
 * request.
 */
package com.lorlelin.juju.main.page_min.min.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.base.xxbase.XXPopup;
import com.lorlelin.juju.tools.Downloader;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

import com.permissionx.guolindev.PermissionX;

import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.callback.ExplainReasonCallback;

public class KfuEwmPop extends BaseXPopup {

    private ImageView qrImageView;
    private ImageView clearView;
    private String qrCode;

    public KfuEwmPop(Context context,Object... args) {
        super(context,2,args);
    }

    @Override
    public void setData(Object... args) {
        super.setData(args);
        // The first argument must be a String: an empty args array throws
        // ArrayIndexOutOfBoundsException and any other type throws ClassCastException. initView
        // loads this field into the image, so it has to be set before then.
        this.qrCode = (String) args[0];
    }

    @Override
    protected void initListener() {
        super.initListener();
        clearView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                dismiss();
            }
        });
        qrImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Held permissions still go through requestSavePermission, so every save in this
                // class passes the PermissionX request. Holding them only skips the explanation
                // popup.
                String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"};
                // 保存图片到相册
                if (PermissionUtils.hasPermissions(getContext(), permissions)) {
                    requestSavePermission();
                } else {
                    new XXPopup(getContext(),"保存图片到相册\n需要使用存储权限进行操作", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestSavePermission();
                        }
                    }).show();
                }


                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }
    private void requestSavePermission() {
        // getContext() must be a FragmentActivity, or the cast throws ClassCastException. The
        // image is saved only when every requested permission is granted; otherwise a toast is
        // shown and nothing is saved.
        PermissionX.init((FragmentActivity) getContext())
                .permissions("android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE")
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> permission) {
                        scope.showRequestReasonDialog(permission, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            Downloader.saveImage(getContext(), qrCode);
                        } else {
                            ToastUtil.show("缺少相关权限");
                        }
                    }
                });
    }


    @Override
    protected void initView() {
        super.initView();
        qrImageView = (ImageView) findViewById(R.id.kfe_img);
        clearView = (ImageView) findViewById(R.id.kfe_clear);
        ImageLoader.load(qrImageView,qrCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_kfewm;
    }
}
