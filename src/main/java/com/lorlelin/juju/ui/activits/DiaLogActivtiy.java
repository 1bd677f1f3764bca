/*
 * Opened by show, the screen requests the app info in loadData, fills the title and notes from the
 * reply and keeps the download link; either button then closes it, and the OK button first hands
 * the link to Downloader.openLink when one has arrived.
 */
package com.lorlelin.juju.ui.activits;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.tools.Downloader;

import java.util.Map;

import app.request.ApiRequests;
import callback.ResponseCallback;

/**
 * The update dialog, shown as a dialog-themed screen when a newer app version exists: the new
 * version and its notes (getAndroidAppInfo: version_name, description), and a button that opens
 * the download link (download_url) in the browser.
 */
public class DiaLogActivtiy extends BaseXActivity {

    /**
     * Download link from the last successful reply; it stays null until then, which the OK handler
     * checks.
     */
    private String url;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, DiaLogActivtiy.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_update;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected void initListener() {
        super.initListener();
        setOnClickViews(R.id.tv_update_ok, R.id.tv_update_cancel);
    }

    @Override
    protected void loadData() {
        super.loadData();
        ApiRequests.androidAppInfoRequest().submit(new ResponseCallback<ResponseData<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseData<Map<String, Object>> data) {
                // Only a 200 reply with content fills the views; any other reply, like onError,
                // leaves them as they are and url unset.
                if (data.getCode() == 200 && data.getContent() != null) {
                    Map<String, Object> info = data.getContent();
                    ((TextView) findViewById(R.id.tv_update_title)).setText("发现新版本 " + info.get("version_name"));
                    ((TextView) findViewById(R.id.tv_update_desc)).setText(String.valueOf(info.get("description")));
                    url = (String) info.get("download_url");
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both registered buttons land here; cancel, or OK before a link arrived, just closes the
        // dialog.
        if (v.getId() == R.id.tv_update_ok && !TextUtils.isEmpty(url)) {
            Downloader.openLink(this, url);
        }
        finish();
    }
}
