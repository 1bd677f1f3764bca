/*
 * Runs the signing of a contract. It fetches the contract's type, status and address, then shows
 * the document either in a WebView or as a downloaded PDF, and reveals one of five status rows.
 * Attachments and signatures are gathered on child screens started for a result; their returned
 * values land in fields and update the badges. Submitting checks those fields, uploads the
 * guarantor signature and, when present, the partner signature one at a time, and then posts
 * everything to the contract edit request. Both the upload chain and the status-row sign request
 * show the shared loading dialog, and on success they open the finish screen and close this one.
 */
package com.lorlelin.juju.module.zqht;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enjoy.xbase.badge.Badge;
import com.enjoy.xbase.badge.QBadgeView;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.ui.load.DefaultLoadView;
import com.github.barteksc.pdfviewer.PDFView;
import com.lorlelin.juju.R;
import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.base.BaseActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.tools.Downloader;
import com.lorlelin.juju.tools.ToastUtil;

import app.cookie.CookieUtils;
import app.cookie.WebViewConfig;
import app.request.ApiRequests;
import com.lorlelin.juju.base.loading.LoadingView;
import callback.ResponseCallback;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeriodAgreementActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;
    @BindView(R.id.v_pdf)
    PDFView pdfView;
    @BindView(R.id.v_web)
    WebView webView;
    @BindView(R.id.ll_status_1)
    LinearLayout llStatus1;
    @BindView(R.id.ll_status_2)
    LinearLayout llStatus2;
    @BindView(R.id.ll_status_3)
    LinearLayout llStatus3;
    @BindView(R.id.ll_status_4)
    LinearLayout llStatus4;
    @BindView(R.id.ll_status_5)
    LinearLayout llStatus5;

    /**
     * Created lazily on the first submit or sign request and reused after that. The upload and
     * submit callbacks call it without a null check, so they rely on toSubmit having created it
     * first.
     */
    private LoadingView loadingDialog;

    /**
     * Badges on the three action buttons: the attachment count (0 to 3), and 0 or 1 for each of
     * the two signatures.
     */
    private Badge badgeBtn1, badgeBtn2, badgeBtn3;
    /**
     * contractPath, img2Path and img3Path come back from the attachment screen, and signPath and
     * partnerSignPath are PNG files saved by SignActivity. An empty value means that step is not
     * done yet.
     */
    private String contractPath, img2Path, img3Path, signPath, partnerSignPath;
    /**
     * Server addresses of the uploaded signatures. They are reset to null whenever a new signature
     * is picked, so the next submit uploads the new file instead of reusing the old address.
     */
    private String signImageUrl, partnerSignImageUrl;

    //先依次上传签名图片，全部上传完成后再提交合同
    private void checkAndSubmit() {
        // Each successful upload calls this method again, so it steps through the flow. Without a
        // partner signature the flow is upload 1, then submit; with one it is upload 1, upload 2,
        // then submit. On a retry after a failed submit, signatures that were already uploaded are
        // skipped.
        if (TextUtils.isEmpty(signImageUrl)) {
            uploadSignImage(1);
        } else {
            if (!TextUtils.isEmpty(partnerSignPath)) {
                if (TextUtils.isEmpty(partnerSignImageUrl)) {
                    uploadSignImage(2);
                } else {
                    submitContract();
                }
            } else {
                submitContract();
            }
        }
    }

    private void loadContractStatus() {
        // The load view stays in its loading state until renderStatus shows the web page, or until
        // a PDF download completes.
        vLoad.showLoading();
        ApiRequests.getContractRequest().submit(new ResponseCallback<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onError(ERR error) {
                ToastUtil.show("失败,请检查网络是否通畅");
                vLoad.showError();
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> response) {
                // Integer.parseInt throws NumberFormatException when type or status is missing or
                // not numeric, so a 200 response must carry both keys.
                if (response.getCode() == 200) {
                    renderStatus(
                            Integer.parseInt(response.getContent().get("type")),
                            Integer.parseInt(response.getContent().get("status")),
                            response.getContent().get("contract")
                    );
                } else {
                    vLoad.showError();
                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_period_agreement);
        ButterKnife.bind(this);

        // The badges and the WebView are set up before the status request, so its callback can use
        // them.
        initBadges();
        initWebView();
        initData();

        loadContractStatus();
    }

    private void showPdf(String path) {
        // Opens the PDF at page 0 with swipe paging and no scroll handle. resetZoom drops any zoom
        // left over from an earlier document.
        pdfView.fromFile(new File(path))
                .defaultPage(0)
                .enableSwipe(true)
                .scrollHandle(null)
                .load();
        pdfView.resetZoom();
    }

    private void renderStatus(int type, int status, String url) {
        // Type 1 shows the contract as a web page and type 2 as a downloaded PDF. Any other type
        // leaves both views and the loading state unchanged.
        if (type == 1) {
            vLoad.showContent();
            pdfView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);


            try {
                // Copies the session token into the WebView cookies for the contract's host. A
                // malformed address only skips this step; loadUrl still runs.
                CookieUtils.syncCookie(this, new URL(url).getHost(), MyApp.getInstance().getToken());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            Map<String, String> extraHeaders = new HashMap<>();
            // max-age=0 asks for a fresh copy instead of a cached one, and the token is also sent
            // as a request header next to the cookie.
            extraHeaders.put("Cache-Control", "max-age=0");
            extraHeaders.put("hesytoken", MyApp.getInstance().getToken());
            webView.loadUrl(url, extraHeaders);
        } else if (type == 2) {
            pdfView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);

            downloadPdf(url);
        }


        // Statuses 0 to 4 each show exactly one of the five rows, and any other value shows none.
        // Only status 0 labels the title-right submit button; every other status clears its text.
        if (status == 0) {
            llStatus1.setVisibility(View.VISIBLE);
            llStatus2.setVisibility(View.GONE);
            llStatus3.setVisibility(View.GONE);
            llStatus4.setVisibility(View.GONE);
            llStatus5.setVisibility(View.GONE);

            tvTitleRight.setText("确认签署");
            tvTitleRight.setTextColor(Color.parseColor("#D81B60"));
        } else if (status == 1) {
            llStatus1.setVisibility(View.GONE);
            llStatus2.setVisibility(View.VISIBLE);
            llStatus3.setVisibility(View.GONE);
            llStatus4.setVisibility(View.GONE);
            llStatus5.setVisibility(View.GONE);

            tvTitleRight.setText("");
        } else if (status == 2) {
            llStatus1.setVisibility(View.GONE);
            llStatus2.setVisibility(View.GONE);
            llStatus3.setVisibility(View.VISIBLE);
            llStatus4.setVisibility(View.GONE);
            llStatus5.setVisibility(View.GONE);

            tvTitleRight.setText("");
        } else if (status == 3) {
            llStatus1.setVisibility(View.GONE);
            llStatus2.setVisibility(View.GONE);
            llStatus3.setVisibility(View.GONE);
            llStatus4.setVisibility(View.VISIBLE);
            llStatus5.setVisibility(View.GONE);

            tvTitleRight.setText("");
        } else if (status == 4) {
            llStatus1.setVisibility(View.GONE);
            llStatus2.setVisibility(View.GONE);
            llStatus3.setVisibility(View.GONE);
            llStatus4.setVisibility(View.GONE);
            llStatus5.setVisibility(View.VISIBLE);

            tvTitleRight.setText("");
        } else {
            llStatus1.setVisibility(View.GONE);
            llStatus2.setVisibility(View.GONE);
            llStatus3.setVisibility(View.GONE);
            llStatus4.setVisibility(View.GONE);
            llStatus5.setVisibility(View.GONE);

            tvTitleRight.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 11, 12 and 13 match those passed in onViewClicked. Result code 10 is what
        // SignActivity sets after saving a signature; other results leave the fields as they were.
        switch (requestCode) {
            case 11:
                //协议上传
                if (resultCode == 10 && data != null) {
                    contractPath = data.getStringExtra("img1");
                    img2Path = data.getStringExtra("img2");
                    img3Path = data.getStringExtra("img3");

                    // Counts the non-empty attachments; for example, img1 and img3 set with img2
                    // empty gives a badge of 2.
                    int count = 0;
                    count = !TextUtils.isEmpty(contractPath) ? count + 1 : count;
                    count = !TextUtils.isEmpty(img2Path) ? count + 1 : count;
                    count = !TextUtils.isEmpty(img3Path) ? count + 1 : count;

                    badgeBtn1.setBadgeNumber(count);
                }
                break;
            case 12:
                //签字
                if (resultCode == 10 && data != null) {
                    signPath = data.getStringExtra("sign");
                    // Clearing the uploaded address makes checkAndSubmit upload this new file
                    // instead of reusing the old one.
                    signImageUrl = null;
                    if (!TextUtils.isEmpty(signPath)) {
                        badgeBtn2.setBadgeNumber(1);
                    } else {
                        // An empty returned path resets the badge to 0.
                        badgeBtn2.setBadgeNumber(0);
                    }
                }
                break;
            case 13:
                //配偶签字
                if (resultCode == 10 && data != null) {
                    partnerSignPath = data.getStringExtra("sign");
                    partnerSignImageUrl = null;
                    if (!TextUtils.isEmpty(partnerSignPath)) {
                        badgeBtn3.setBadgeNumber(1);
                    } else {
                        badgeBtn3.setBadgeNumber(0);
                    }
                }
                break;
        }
    }

    private void initBadges() {
        tvTitleCenter.setText("账期电子合同");
        badgeBtn1 = new QBadgeView(this).bindTarget(findViewById(R.id.tv_btn_1)).setBadgeTextSize(11, true).setBadgePadding(2, true).setGravityOffset(0, 0, false);
        badgeBtn2 = new QBadgeView(this).bindTarget(findViewById(R.id.tv_btn_2)).setBadgeTextSize(11, true).setBadgePadding(2, true).setGravityOffset(0, 0, false);
        badgeBtn3 = new QBadgeView(this).bindTarget(findViewById(R.id.tv_btn_3)).setBadgeTextSize(11, true).setBadgePadding(2, true).setGravityOffset(0, 0, false);
    }

    private void initData() {
    }

    @OnClick({
            R.id.tv_title_right,
            R.id.iv_btn_back,
            R.id.tv_btn_1,
            R.id.tv_btn_2,
            R.id.tv_btn_3,
            R.id.tv_btn_status_2,
            R.id.tv_btn_status_3,
            R.id.tv_btn_status_4
    })
    public void onViewClicked(View view) {
        // Clicks are routed by view id. Each child screen is started with the request code that
        // onActivityResult checks for.
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                toSubmit();
                break;
            case R.id.tv_btn_1:
                //合同附件
                ContractFileActivity.start(this, 11);
                break;
            case R.id.tv_btn_2:
                //签名
                SignActivity.start(this, 1, 12, signPath);
                break;
            case R.id.tv_btn_3:
                //配偶签字
                SignActivity.start(this, 2, 13, partnerSignPath);
                break;
            case R.id.tv_btn_status_3:
                //提交签字
                submitSignature();
                break;
        }
    }

    public void toSubmit() {
        // The checks run before the dialog appears. The attachment and the guarantor signature are
        // always required; a partner signature is required only when img2Path is set.
        if (TextUtils.isEmpty(contractPath)) {
            ToastUtil.show("请在上传合同附件");
            return;
        }
        if (TextUtils.isEmpty(signPath)) {
            ToastUtil.show("请完成担保人签名");
            return;
        }
        if (!TextUtils.isEmpty(img2Path)) {
            if (TextUtils.isEmpty(partnerSignPath)) {
                ToastUtil.show("请完成担保人配偶签名");
                return;
            }
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
        loadingDialog.showLoading();

        checkAndSubmit();
    }

    private void uploadSignImage(final int type) {
        String imgPath = "";
        // Type 1 uploads the guarantor signature and type 2 the partner's. The returned address
        // goes into the matching field.
        if (type == 1) {
            imgPath = signPath;
        } else if (type == 2) {
            imgPath = partnerSignPath;
        } else {
            // Any other type stops here and closes the dialog, so only the two types used by
            // checkAndSubmit reach the upload.
            loadingDialog.hideLoading();
            ToastUtil.show("提交错误");
            return;
        }

        if (TextUtils.isEmpty(imgPath)) {
            loadingDialog.hideLoading();
            ToastUtil.show("请完成担保人签名");
            return;
        }

        // Uploads the PNG with upload type 0 and takes the first entry of the returned list as the
        // signature's address. It then calls checkAndSubmit to take the next step.
        ApiRequests.uploadPictureOfType(new File(imgPath), 0).submit(new ResponseCallback<ResponseData<List<String>>>() {
            @Override
            public void onError(ERR error) {
                loadingDialog.hideLoading();
                ToastUtil.show("提交失败请重新提交");
            }

            @Override
            public void onSuccess(ResponseData<List<String>> response) {
                if (response.getCode() == 200) {
                    if (type == 1) {
                        signImageUrl = response.getContent().get(0);
                        checkAndSubmit();
                    } else {
                        partnerSignImageUrl = response.getContent().get(0);
                        checkAndSubmit();
                    }
                } else {
                    loadingDialog.hideLoading();
                    ToastUtil.show("提交失败请重新提交");
                }
            }
        });
    }

    private void submitContract() {
        // Repeats the toSubmit checks; each failure closes the dialog that toSubmit opened.
        if (TextUtils.isEmpty(contractPath)) {
            ToastUtil.show("请上传合同附件");
            loadingDialog.hideLoading();
            return;
        }
        if (TextUtils.isEmpty(signPath)) {
            ToastUtil.show("请完成担保人签名");
            loadingDialog.hideLoading();
            return;
        }

        // Attachments are sent as stored in their fields, while signatures are sent as uploaded
        // addresses. partnerSignImageUrl and the optional attachments can be null or empty here.
        ApiRequests.editContractRequest(
                contractPath,
                signImageUrl,
                img2Path,
                partnerSignImageUrl,
                img3Path
        ).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR error) {
                loadingDialog.hideLoading();
                ToastUtil.show("提交失败请重新提交");
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode() == 200) {
                    // On success the finish screen opens and this activity closes, so the dialog
                    // is left to go away with it.
                    SubmitFinishActivity.start(PeriodAgreementActivity.this);
                    finish();
                } else {
                    loadingDialog.hideLoading();
                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }

    private void submitSignature() {
        // Sends the sign request with no local data; it is reached from the status-row button.
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
        loadingDialog.showLoading();

        ApiRequests.contractSignRequest().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR error) {
                loadingDialog.hideLoading();
                ToastUtil.show("签章失败请重新签章");
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode() == 200) {
                    SubmitFinishActivity.start(PeriodAgreementActivity.this);
                    finish();
                } else {
                    ToastUtil.show(response.getMessage());
                }
                // The dialog closes after either outcome, even after finish has been called.
                loadingDialog.hideLoading();
            }
        });
    }

    private void initWebView() {
        WebViewConfig.setup(webView);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    private void downloadPdf(String url) {
        // A timestamped name under the cache's pdf folder gives each download its own file, for
        // example cache/pdf/<millis>.pdf.
        String savePath = getCacheDir().getPath() + File.separator + "pdf" + File.separator + System.currentTimeMillis() + ".pdf";
        Downloader.getInstance().download(url, savePath, new Downloader.DownloadListener() {
            @Override
            public void onProgress(int max, int value) {

            }

            @Override
            public void onFail() {
                // Only a completed download switches the load view to content, so type 2 contracts
                // stay in the loading state until the file is on disk.
                vLoad.showError();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                vLoad.showContent();
                showPdf(savePath);
            }
        });
    }

    /**
     * Starts with no extras; all contract data comes from the status request.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PeriodAgreementActivity.class);
        context.startActivity(starter);
    }
}
