/*
 * Takes a bar code typed into a text field, asks the server for the matching goods and, on a hit,
 * opens that goods' detail screen and closes itself; a blank code or a failed lookup only shows a
 * toast.
 */
package com.lorlelin.juju.module.qr;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.module.goods.GoodsDetailActivity;
import com.lorlelin.juju.tools.ToastUtil;

import app.request.ApiRequests;
import callback.ResponseCallback;

/**
 * Goods by bar code: the code (as printed under the bar code; no scanner library is in the build)
 * is looked up with goodsInfo/barCode and the goods found opens in GoodsDetailActivity.
 */
public class CaptureActivity extends BaseXActivity {

    private EditText codeView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("扫一扫");
        codeView = findViewById(R.id.et_capture_code);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setOnClickViews(R.id.tv_capture_ok);
    }

    @Override
    public void onClick(View v) {
        // Surrounding spaces are trimmed, so a code of only spaces counts as empty and no request
        // is sent.
        String code = codeView.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtil.show("请输入条形码");
            return;
        }
        // Both callbacks call hideLoading, so the loading indicator is dismissed whether the
        // lookup succeeds, misses or fails.
        showLoading();
        ApiRequests.barCodeRequest(code).submit(new ResponseCallback<ResponseData<Goods>>() {
            @Override
            public void onSuccess(ResponseData<Goods> data) {
                hideLoading();
                // A hit needs both code 200 and content; a 200 without goods falls to the toast
                // with the server's message.
                if (data.getCode() == 200 && data.getContent() != null) {
                    GoodsDetailActivity.start(CaptureActivity.this, data.getContent().getId());
                    // Finishing here means going back from the goods detail skips this screen
                    // instead of returning to the code entry.
                    finish();
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.showError(err);
            }
        });
    }
}
