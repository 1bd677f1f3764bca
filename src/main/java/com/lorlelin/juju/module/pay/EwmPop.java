/*
 * Popup that shows a QR code rendered from a string, plus a price label, with a share button and
 * an OK button. setData must supply both values before initView, which draws them and wires the
 * buttons. Closing through dismissPop or onDismiss sends code 100 to the result listener.
 */
package com.lorlelin.juju.module.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorlelin.juju.R;
import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.tools.Downloader;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.SafeClickListener;

public class EwmPop extends BaseXPopup {

    private ImageView qrImage;
    private TextView okButton, shareButton, priceText;
    private String qrCode, price;

    public EwmPop(Context context, Object... s) {
        super(context, 1, s);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_ewm;
    }

    @Override
    public void setData(Object... params) {
        super.setData(params);
        // setData needs at least two params, both Strings: the text to encode as a QR code, and
        // the price label.
        qrCode = (String) params[0];
        price = (String) params[1];
    }

    @Override
    protected void initView() {
        super.initView();
        qrImage = (ImageView) findView(R.id.iv_qr);
        priceText = (TextView) findView(R.id.tv_price);
        shareButton = (TextView) findView(R.id.tv_btn_share);
        okButton = (TextView) findView(R.id.tv_btn_ok);

        priceText.setText(price);
        // If no bitmap can be made, the image view stays empty. The share button still captures
        // the same, possibly null, bitmap.
        Bitmap bitmap = PermissionUtils.createQrBitmap(qrCode);
        if (bitmap != null) {
            // Glide is tied to the application instance rather than to the popup's context.
            Glide.with(MyApp.getInstance()).load(bitmap)
                    .dontAnimate().into(qrImage);
        }
        shareButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Share hands the bitmap to Downloader and then closes, which also sends code 100.
                Downloader.shareImage(getPopupContext(), bitmap);
                dismissPop();
            }
        });

        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismissPop();
            }
        });
    }

    @Override
    public void dismissPop() {
        super.dismissPop();
        // The code is reported after the base dismissal runs.
        getResultListener().onViewChange(100);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        getResultListener().onViewChange(100);
    }
}
