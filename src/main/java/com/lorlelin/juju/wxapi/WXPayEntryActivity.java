/*
 * Receives payment and mini-program launch results from the WeChat Open SDK, turns each into a
 * success or failure Tag on the event bus, and then closes. initLayout creates the SDK handle and
 * dispatches the launch intent. Later intents arriving through onNewIntent are dispatched the same
 * way, and onResp does the mapping.
 */
package com.lorlelin.juju.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorlelin.juju.base.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.event.Tag;

import bus.EventBusUtil;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Parses the launch intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from the SDK are ignored and do not close this activity.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("resp", "onPayFinish, errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            // parseObject yields null for a null or empty extMsg, which gives a null status and so
            // the failure Tag. "20" as a string or a number counts as success.
            JSONObject extMsg = JSON.parseObject(launchMiniProResp.extMsg);
            String status = extMsg == null ? null : extMsg.getString("status");
            if ("20".equals(status)) {
                EventBusUtil.getDefault().post(new Tag(1, "成功"));
            } else {
                EventBusUtil.getDefault().post(new Tag(0, "失败"));
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is ERR_OK. Any other code, including a user cancel, posts the failure Tag.
            if (resp.errCode == 0) {
                EventBusUtil.getDefault().post(new Tag(1, "成功"));
            } else {
                EventBusUtil.getDefault().post(new Tag(0, "失败"));
            }
        }
        // Every response type closes the activity, including types neither branch handles.
        finish();
    }
}
