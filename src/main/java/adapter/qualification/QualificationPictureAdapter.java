/*
 * Shows one qualification's picture slots and drives each slot through pick, compress and upload.
 * Tapping an editable slot passes a storage permission step, then a single-image gallery pick
 * whose compressed path, or else the original path, is stored in bd_url. Rebinding a row with a
 * pending bd_url shows a spinner and starts the upload, whose result sets url and clears bd_url.
 * The uploading map lets stale responses be dropped and stops repeat binds from starting duplicate
 * uploads. Tapping a slot that is not editable opens a full view of its uploaded image.
 */
package adapter.qualification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.XXPopup;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.ywy.qual_ywy.PictureYwyItem;
import com.lorlelin.juju.module.goods.fragment.ImageFdPop;
import com.lorlelin.juju.tools.AppUtils;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.SafeClickListener;
import com.lorlelin.juju.tools.ToastUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import log.Logger;

import callback.ResponseCallback;

import app.request.ApiRequests;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class QualificationPictureAdapter extends BaseQuickAdapter<PictureYwyItem, BaseViewHolder> {

    /** The path each item's running upload sends. */
    private final Map<PictureYwyItem, String> uploading = new IdentityHashMap<>();

    public QualificationPictureAdapter(List<PictureYwyItem> data) {
        super(R.layout.item_qualification_grid, data);
    }

    /**
     * Uploads the file at bd_url. On code 200 the first returned string becomes url. The outcome of
     * the item's latest upload clears bd_url, so the rebind stops the spinner and does not upload again.
     */
    private void uploadPicture(BaseViewHolder holder, PictureYwyItem item) {
        final String path = item.bd_url;
        uploading.put(item, path);
        ApiRequests.uploadPictureDefault(new File(path)).submit(new ResponseCallback<ResponseData<List<String>>>() {
            @Override
            public void onError(ERR err) {
                // Example: picture A uploads and the map holds A; picking B before A answers makes
                // the rebind upload B and map the item to B, so A's late answer fails this test
                // and cannot clear B's pending state.
                if (!path.equals(uploading.get(item))) return;
                uploading.remove(item);
                item.bd_url = "";
                // url is left as it was, so after this rebind the slot shows its previous image or
                // stays blank, and the spinner is hidden.
                notifyItemChanged(holder.getLayoutPosition(),Boolean.FALSE);
            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                if (!path.equals(uploading.get(item))) return;
                // On any code other than 200 the url is untouched and the server's message is
                // shown; both branches then clear the pending state.
                if (data.getCode() == 200) {
                    item.url = data.getContent().get(0);
                } else {
                    ToastUtil.showToast(data.getMessage());
                }
                uploading.remove(item);
                item.bd_url = "";
                notifyItemChanged(holder.getLayoutPosition(),Boolean.FALSE);
            }
        });
    }

    private void requestStoragePermission(final BaseViewHolder holder, PictureYwyItem item) {
        // mContext must be a FragmentActivity for the permission request; any other Context type
        // fails this cast.
        PermissionX.init((FragmentActivity) mContext)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope explainScope, List<String> deniedList) {
                        // Shown when the library reports that the denied permissions need an
                        // explanation, and it offers to request them again.
                        explainScope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // Only a full grant leads on to the gallery; otherwise a toast is shown
                        // and the item stays unchanged.
                        if (allGranted) {
                            pickPicture(holder, item);
                        } else {

                            ToastUtil.showToast("缺少相关权限");
                        }
                    }
                });
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void pickPicture(final BaseViewHolder holder, final PictureYwyItem item) {
        // A minimum and maximum of 1 mean exactly one image comes back, which onResult relies on
        // when it calls get(0).
        PictureSelector.create(mContext)
                .openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .setImageEngine(AppUtils.getImageEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(final Context context, final ArrayList<Uri> source, final OnKeyValueResultCallbackListener callback) {
                        // Luban compresses each source and reports the result to the selector's
                        // callback keyed by that source; files under the ignoreBy threshold of 100
                        // are not compressed.
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(
                                new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String source, File file) {
                                        if (callback != null) {
                                            callback.onCallback(source, file.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        if (callback != null) {
                                            // A null path reports that source as uncompressed;
                                            // onResult falls back to the real path whenever the
                                            // compress path is empty.
                                            callback.onCallback(source, null);
                                        }
                                    }
                                }
                        ).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String path = result.get(0).getCompressPath();
                        item.bd_url = TextUtils.isEmpty(path) ? result.get(0).getRealPath() : path;
                        // The rebind sees the new bd_url and starts the upload from convert.
                        notifyItemChanged(holder.getLayoutPosition(),Boolean.FALSE);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PictureYwyItem pictureItem) {
        // 设置添加监听器事件
        holder.addOnClickListener(R.id.qul_img_img,R.id.qul_img_del);

        // url is displayed even while a new bd_url uploads, so the old image stays until the
        // upload sets url.
        ImageLoader.display((ImageView) holder.getView(R.id.qul_img_img), pictureItem.url);

        // Binding with a pending bd_url shows the spinner and starts the upload. uploadPicture
        // clears bd_url, and binds while it is running do not start it again.
        if (!TextUtils.isEmpty(pictureItem.bd_url)){
            Logger.log(pictureItem.bd_url);
            holder.setVisible(R.id.qul_img_loading,true);
            // A running upload of this same path is already in the map, so repeat binds only show
            // the spinner; a different path, such as a fresh pick, starts a new upload.
            if (!pictureItem.bd_url.equals(uploading.get(pictureItem))) {
                uploadPicture(holder,pictureItem);
            }
        }else {
            holder.setVisible(R.id.qul_img_loading,false);
        }
        // 选中删除按钮
        if (pictureItem.isEdit&&(!TextUtils.isEmpty(pictureItem.url)||!TextUtils.isEmpty(pictureItem.bd_url))){
            holder.setVisible(R.id.qul_img_del,true);
        }else {
            holder.setVisible(R.id.qul_img_del,false);
        }

        // 查看或者添加图片
        holder.getView(R.id.qul_img_img).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Editable slots always go to picking, even when they already hold a url; the new
                // picture replaces it once its upload returns 200.
                if (pictureItem.isEdit) {
                    ensureStoragePermission(holder,pictureItem);
                } else {
                    // 查看图片
                    if (!TextUtils.isEmpty(pictureItem.url)){
                        new ImageFdPop(mContext, pictureItem.url).show();
                    }
                }
            }
        });

        // 删除图片
        holder.getView(R.id.qul_img_del).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (pictureItem.isEdit) {
                    // Only url is cleared, so getCertificates in QualificationAdapter skips this
                    // slot from then on.
                    pictureItem.url ="";
                    notifyItemChanged(holder.getLayoutPosition(),Boolean.FALSE);
                }
            }
        });
    }

    /**
     * 确保存储权限
     */
    public void ensureStoragePermission( final BaseViewHolder holder,final PictureYwyItem item) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // If the permission is not yet granted, an explanatory popup comes first and its button
        // continues to the request; if it is granted, the request runs at once and its callback
        // proceeds to the gallery.
        if (!PermissionUtils.isGranted(mContext, permissions)) {
            new XXPopup(mContext, "获取操作相册权限\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestStoragePermission(holder,item);
                }
            }).show();
        } else {
            requestStoragePermission(holder,item);
        }
    }
}
