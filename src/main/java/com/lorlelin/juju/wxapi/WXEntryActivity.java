/*
 * Receives callbacks from the WeChat Open SDK: each incoming intent is handed to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. Auth responses are
 * routed by their state string to a login flow or a bind flow. A successful auth sends the auth
 * code to the server through ApiRequests and, depending on the reply code, saves a token and opens
 * the main screen, passes the auth data to LoginBindActivity, or posts a bind event. Mini-program
 * launch results become a success or failure Tag on the event bus. Almost every path ends in
 * finish(), so the activity lasts for about one callback.
 */
package com.lorlelin.juju.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.loading.LoadingView;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_min.bind_wx.LoginBindActivity;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.BannerJumpUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import user.UserManager;

import app.event.Message;
import app.event.Tag;

import app.request.ApiRequests;

import java.util.HashMap;

import callback.ResponseCallback;

import bus.EventBusUtil;

/**
 * Holds the SDK handle created in onCreate and a loading dialog created on the first successful
 * auth. Both are per instance, so each launch of this activity registers the app again.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created only when an ERR_OK auth arrives, and reused if another one reaches the same
     * instance. Each network callback dismisses it before doing anything else.
     */
    private LoadingView loadingView;
    /**
     * Assigned in onCreate and dereferenced by onActivityResult and onNewIntent, which the
     * activity lifecycle only calls after onCreate.
     */
    private IWXAPI api;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets a result returned from another activity be parsed by the SDK like a launch intent,
        // which may trigger onReq or onResp.
        api.handleIntent(data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar colour and dark icons, and makes the content fit inside the system
        // bars.
        ImmersionBar.with(this).statusBarColor(R.color.C7).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // The true argument asks the SDK to check the signature of the app it talks to.
        // registerApp then registers the same id string.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        try {
            // handleIntent returns false when the intent carries nothing the SDK recognises; no
            // callback will follow, so the activity closes at once. An exception thrown while
            // parsing is caught and printed.
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this intent rather than the one the activity was
        // first started with.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Acts only on a show-message request. The type check plus the instanceof check ensure the
        // cast on the next line succeeds.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
            // messageExt, the extra string attached to the message, is passed unchanged to
            // BannerJumpUtil.jump with this activity as the context.
            String msg = req.message.messageExt;
            BannerJumpUtil.jump(WXEntryActivity.this, msg, null);
        }
        // Any request, whether acted on or not, closes the activity.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 不记录完整响应，避免授权码进入日志
        Log.d("resp:", "type = " + baseResp.getType() + ", errCode = " + baseResp.errCode);
        // Only auth responses are cast to SendAuth.Resp. state echoes the string the app supplied
        // with the auth request, which tells login from bind. An unknown or null state just closes
        // the activity.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            if ("wechat_login".equals(resp.state)) {
                handleLoginResp(resp);
            } else if ("wechat_bind".equals(resp.state)) {
                handleBindResp(resp);
            } else {
                finish();
            }
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            // extMsg is parsed only when non-empty. A status of "20" posts Tag(1, ...), while
            // anything else, including an empty extMsg or a missing key, posts Tag(0, ...). Both
            // {"status":"20"} and {"status":20} count as success, because getString turns the
            // number into its text.
            String status = TextUtils.isEmpty(launchMiniProResp.extMsg) ? null : JSON.parseObject(launchMiniProResp.extMsg).getString("status");
            if ("20".equals(status)) {
                EventBusUtil.getDefault().post(new Tag(1, "成功"));
            } else {
                EventBusUtil.getDefault().post(new Tag(0, "失败"));
            }
            finish();
        } else {
            finish();
        }
    }

    /**
     * 处理授权登录
     */
    private void handleLoginResp(SendAuth.Resp resp) {
        // ERR_SENT_FAILED, ERR_UNSUPPORT and any unlisted code share the default branch. Case
        // order does not matter in a switch, so default sitting first does not catch the cancel,
        // denied or OK codes.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_SENT_FAILED://发送失败
            case BaseResp.ErrCode.ERR_UNSUPPORT://不支持错误
            default:
                ToastUtil.show("登录失败,请采用其他方式登录");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://取消操作
                ToastUtil.show("已取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                ToastUtil.show("已拒绝授权登录");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK://授权成功
                // The dialog is shown before the request, and both callbacks dismiss it first.
                if (loadingView == null) loadingView = new LoadingView(this);
                loadingView.show();
                // resp.code is the auth code returned by the SDK. The server answers with a map of
                // strings whose keys are read according to the reply code.
                ApiRequests.wxLoginRequest(resp.code)
                        .submit(new ResponseCallback<ResponseData<HashMap<String, String>>>() {
                            @Override
                            public void onSuccess(ResponseData<HashMap<String, String>> responseData) {
                                loadingView.dismiss();
                                // For code 200, an empty or missing token is treated as failure
                                // and the user is sent to support.
                                if (responseData.getCode() == 200) {
                                    //登录成功
                                    String token = responseData.getContent().get("token");
                                    if (TextUtils.isEmpty(token)) {
                                        finish();
                                        ToastUtil.show("登录失败，请联系客服人员");
                                        return;
                                    }
                                    // The token is saved before MainActivity opens on tab 0. This
                                    // branch does not call finish itself.
                                    UserManager.saveToken(token);
                                    MainActivity.startWithTab(WXEntryActivity.this, 0);
                                } else if (responseData.getCode() == 200947) {
                                    if (TextUtils.isEmpty(responseData.getContent().get("openid"))) {
                                        finish();
                                        ToastUtil.show("登录失败，请重试");
                                        return;
                                    }
                                    if (TextUtils.isEmpty(responseData.getContent().get("unionid"))) {
                                        finish();
                                        ToastUtil.show("登录失败，请重试");
                                        return;
                                    }
                                    String authContent = JSON.toJSONString(responseData.getContent());
                                    if (TextUtils.isEmpty(authContent)) {
                                        finish();
                                        ToastUtil.show("登录失败，请重试");
                                        return;
                                    }
                                    LoginBindActivity.start(WXEntryActivity.this, authContent);
                                    finish();
                                } else {
                                    // Any other reply code shows the server's message as it is.
                                    ToastUtil.show(responseData.getMessage());
                                    finish();
                                }
                            }

                            @Override
                            public void onError(ERR err) {
                                // Any transport error gives the same network message, whatever err
                                // holds.
                                loadingView.dismiss();
                                ToastUtil.show("登录失败,请检查网络是否通畅");
                                finish();
                            }
                        });
                break;
        }
    }

    /**
     * 处理绑定
     */
    private void handleBindResp(SendAuth.Resp resp) {
        // Uses the same error-code routing as handleLoginResp, with its own text for the default
        // branch.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_SENT_FAILED://发送失败
            case BaseResp.ErrCode.ERR_UNSUPPORT://不支持错误
            default:
                ToastUtil.show("绑定失败,请稍后再试");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://取消操作
                ToastUtil.show("已取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                ToastUtil.show("已拒绝授权登录");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK://授权成功
                if (loadingView == null) loadingView = new LoadingView(this);
                loadingView.show();
                // A separate bind request sends the auth code. The String content of the reply is
                // not read.
                ApiRequests.wxUserBindRequest(resp.code).submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> responseData) {
                        loadingView.dismiss();
                        //绑定状态变更通知
                        if (responseData.getCode() == 200) {
                            // Only code 200 posts Message(4). Both branches close the activity.
                            EventBusUtil.getDefault().post(new Message(4));
                            finish();
                        } else {
                            ToastUtil.show(responseData.getMessage());
                            finish();
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                        loadingView.dismiss();
                        ToastUtil.show("解绑失败,请检查网络是否通畅");
                        finish();
                    }
                });
                break;
        }
    }

}
