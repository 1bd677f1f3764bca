/*
 * Shows one image, loaded from a URL, in a zoomable PhotoView popup. setData takes the URL as the
 * first argument and makes the popup cancelable. initView loads the image and lets either a tap on
 * the back area or a tap on the photo close the popup.
 */
package com.lorlelin.juju.module.goods.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.tools.ImageLoader;
import com.lorlelin.juju.tools.SafeClickListener;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;

public class ImageFdPop extends BaseXPopup {

    private LinearLayout backLayout;
    private PhotoView photoView;
    private String imageUrl;

    public ImageFdPop(Context context, Object... argus) {
        super(context, 2, argus);
    }

    @Override
    public void setData(Object... argus) {
        super.setData(argus);
        // The first argument must be a String. Passing no arguments, or a value of another type,
        // throws here.
        this.imageUrl = (String) argus[0];
        setCancelable(true);
    }

    @Override
    protected void initView() {
        super.initView();
        backLayout = (LinearLayout) findView(R.id.fd_back);
        photoView = (PhotoView) findView(R.id.fd_img);
        // This reads the imageUrl stored by setData, so setData must have run before initView or
        // the URL is null here.
        ImageLoader.load(photoView,imageUrl);

        backLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                dismissPop();
            }
        });


        // Any tap on the photo itself also closes the popup.
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                dismissPop();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_image_fd;
    }
}
