/*
 * Lets the user draw a signature, loads an existing one from a passed file path when there is one,
 * and returns the result to the caller. The caller's type extra picks the title, and a missing or
 * zero type closes the screen. On submit, the pad's bitmap is flattened onto white and written as
 * a PNG under the cache's sign folder. The file path is sent back in the "sign" extra with result
 * code 10.
 */
package com.lorlelin.juju.module.zqht;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.BaseActivity;
import com.lorlelin.juju.tools.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SignActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.sign_pad)
    SignaturePad signPad;
    @BindView(R.id.iv_hint)
    ImageView ivHint;

    /**
     * 1 gives the guarantor title and 2 the partner title. 0, which is also the default when the
     * extra is absent, closes the screen.
     */
    private int signType;

    private void showExistingSignature() {
        Intent intent = getIntent();
        if (intent != null) {
            String sign = intent.getStringExtra("sign");
            // An empty or null path leaves the pad blank and the hint visible.
            if (!TextUtils.isEmpty(sign)) {
                Bitmap bitmap = BitmapFactory.decodeFile(sign);
                signPad.setSignatureBitmap(bitmap);
                ivHint.setVisibility(View.GONE);
            }
        }
    }

    private void initSignPad() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        signType = intent.getIntExtra("type", 0);
        if (signType == 0) {
            finish();
            return;
        } else if (signType == 1) {
            tvTitleCenter.setText("担保人签名");
        } else if (signType == 2) {
            tvTitleCenter.setText("配偶签名");
        }

        // The hint image shows only while the pad is empty: drawing hides it and clearing brings
        // it back.
        signPad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                ivHint.setVisibility(View.GONE);
            }

            @Override
            public void onSigned() {
                ivHint.setVisibility(View.GONE);
            }

            @Override
            public void onClear() {
                ivHint.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The sign path can be null when signing for the first time.
     */
    public static void start(Activity context, int signType, int requestCode, String sign) {
        Intent starter = new Intent(context, SignActivity.class);
        starter.putExtra("type", signType);
        starter.putExtra("sign", sign);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        // The listener is set up first; then any existing signature is drawn and its hint is
        // hidden directly.
        initSignPad();
        showExistingSignature();
    }

    /**
     * 将签名bitmap保存为本地PNG文件，失败时返回null.
     */
    public String saveSignBitmap(Bitmap signature) {
        try {
            // The milliseconds in the name give each save its own file, so a new signature never
            // overwrites a path the caller already holds.
            String savePath = getCacheDir().getPath() + File.separator + "sign" + File.separator + System.currentTimeMillis() + ".png";
            File file = new File(savePath);
            writeBitmapPng(signature, file);
            return savePath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将bitmap绘制到白色背景上后写入文件
     */
    public void writeBitmapPng(Bitmap bitmap, File file) throws IOException {

        // Creates the sign folder on first use.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();

        Bitmap waterBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(waterBmp);
        // -1 is opaque white as an ARGB int, so transparent areas of the signature come out white
        // in the file.
        canvas.drawColor(-1);
        canvas.drawBitmap(bitmap, 0, 0, null);

        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so Android ignores the quality value of 80.
        waterBmp.compress(Bitmap.CompressFormat.PNG, 80, out);
        out.close();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_clear, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_clear:
                signPad.clear();
                break;
            case R.id.tv_btn_submit:
                // An empty pad or a failed save keeps the screen open and shows a message; only a
                // saved file ends the screen with a result.
                if (signPad.isEmpty()) {
                    ToastUtil.show("请签名");
                } else {
                    String savePath = saveSignBitmap(signPad.getSignatureBitmap());
                    if (TextUtils.isEmpty(savePath)) {
                        ToastUtil.show("保存失败，请联系客服人员");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("sign", savePath);
                        setResult(10, intent);
                        finish();
                    }
                }
                break;
        }
    }
}
