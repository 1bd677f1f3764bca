/*
 * Issues the app's GET requests for config, account, salesman and ranking data through HttpClient.
 * Results go three ways: into UserManager storage, into app-wide Messages codes, and into a
 * caller's ResultCallback or the shared viewChangeListener. Ranking and credit calls report
 * success with onResult(24, content) and completion with onResult(25). Account calls report with
 * code 17. The boolean flags are true while idle, cleared when a request starts and set back in
 * onFinish, and the refresh methods and loadUnreadMessageCount check them before issuing a
 * request.
 */
package net.rentarex;

import android.text.TextUtils;

import com.lorlelin.juju.app.MyApp;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.min_bean.ZhangqiBean;
import com.lorlelin.juju.bean.user_bean.ConfigBean;
import com.lorlelin.juju.bean.user_bean.XUserBean;
import com.lorlelin.juju.bean.user_bean.YwyPhoneBean;
import com.lorlelin.juju.bean.user_bean.YwyUserInfoBean;
import com.lorlelin.juju.bean.vip_bean.VipBean;
import com.lorlelin.juju.bean.ywy.BangItemBean;
import com.lorlelin.juju.bean.ywy.GaikuangBean;
import com.lorlelin.juju.bean.ywy.PostSearchBean;
import com.lorlelin.juju.bean.ywy.YwyBangRoot;
import com.lorlelin.juju.tools.ResultCallback;
import com.lorlelin.juju.tools.ToastUtil;
import com.lorlelin.juju.tools.ViewChangeListener;

import app.event.Messages;
import user.UserManager;
import message.MessageCountBean;
import callback.HttpCallback;
import model.HttpResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Api管理
 */
public class ApiManager {
    //刷新message
    private boolean messageLoading = true;
    /**
     * True means no home page request is in flight; getHomePage clears it and its onFinish
     * restores it.
     */
    private boolean homeLoading = true;
    /**
     * Same idle flag for the salesman page, cleared by getYwyHomePage; refreshVipConfig also reads
     * it.
     */
    private boolean ywyLoading = true;
    /**
     * Set on the first getInstance call and reused for every later call.
     */
    private static ApiManager instance;
    private int timeoutMillis = 10000;

    /**
     * Holds a single listener: a later setOnViewChangeListener replaces the earlier one, which
     * then no longer hears code 17.
     */
    public ViewChangeListener viewChangeListener;

    public static ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * 加载全局配置
     */
    public void loadConfig() {
        // onError and onFinish are empty, so only a successful body changes the stored config and
        // failures pass silently.
        HttpClient.get("https://www.server.example/api/common/getConfig", new HttpCallback<HttpRoot<ConfigBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<ConfigBean>> response) {
                UserManager.saveConfig(response.body().content);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(HttpResponse<HttpRoot<ConfigBean>> response) {
            }
        });
    }

    /**
     * 客户采购榜单
     */
    public void loadCustomerBuyList(PostSearchBean searchBean, final ResultCallback callback) {
        // Raw map keyed by the server's query names; HttpClient converts each value with toString,
        // so none of these four fields may be null.
        HashMap map = new HashMap();
        map.put("start", searchBean.start_time);
        map.put("end", searchBean.end_time);
        map.put("type", searchBean.address_type);
        map.put("limit", searchBean.limit);
        // The callback gets onResult(24, content) on success and onResult(25) on completion, so a
        // caller can end its loading state on 25.
        HttpClient.getWithParams(map, "https://www.server.example/api/salesman/customer_buy_list", new HttpCallback<HttpRoot<YwyBangRoot>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                if (callback != null)
                    callback.onResult(25);
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<YwyBangRoot>> response) {
                if (callback != null)
                    callback.onResult(24, response.body().content);
            }
        });
    }

    /**
     * lang_ya 榜单
     */
    public void loadLangYaList(PostSearchBean searchBean, final ResultCallback callback) {
        // Same parameters and result codes as loadCustomerBuyList, sent to a different ranking
        // endpoint.
        HashMap map = new HashMap();
        map.put("start", searchBean.start_time);
        map.put("end", searchBean.end_time);
        map.put("type", searchBean.address_type);
        map.put("limit", searchBean.limit);
        HttpClient.getWithParams(map, "https://www.server.example/api/salesman/lang_ya_list", new HttpCallback<HttpRoot<YwyBangRoot>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                if (callback != null)
                    callback.onResult(25);
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<YwyBangRoot>> response) {
                if (callback != null)
                    callback.onResult(24, response.body().content);
            }
        });
    }

    /**
     * 我的账号
     */
    public void getHomePage(final ResultCallback callback) {
        // Cleared before the request so that refreshHomePage ignores further calls until onFinish
        // sets it back.
        homeLoading = false;
        HttpClient.get("https://www.server.example/api/user/info/myHomePage", new HttpCallback<HttpRoot<XUserBean>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                homeLoading = true;
                // Completion is announced three ways with the same code 17: a Messages broadcast,
                // the shared listener and the caller's callback.
                Messages.sendCode(17);
                if (viewChangeListener != null)
                    viewChangeListener.onViewChange(17);
                if (callback != null)
                    callback.onResult(17);
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<XUserBean>> response) {
                // The user is saved before getHomePageYwy runs, because that request's success
                // handler reads the saved user back and adds the salesman fields to it.
                UserManager.saveUser(response.body().content);
                // Passing null means this follow-up reports to no caller; its result reaches
                // screens only through the stored user.
                getHomePageYwy(null);
            }
        });
    }

    /**
     * 我绑定的业务员
     */
    public void getHomePageYwy(final ResultCallback callback) {
        HttpClient.get("https://www.server.example/api/user/info/salesman", new HttpCallback<HttpRoot<YwyPhoneBean>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                if (callback != null)
                    callback.onResult(17);
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<YwyPhoneBean>> response) {
                // Needs a stored user with non-null user_info, which getHomePage saves first; a
                // null user here throws NullPointerException.
                XUserBean xUserBean = UserManager.getUser();
                xUserBean.user_info.ywy_username = response.body().content.username;
                xUserBean.user_info.ywy_mobile = response.body().content.mobile;
                UserManager.saveUser(xUserBean);
                if (callback != null)
                    callback.onResult(17);
            }
        });
    }

    /**
     * vip config
     */
    public void getVipConfig(final ResultCallback callback) {
        HttpClient.get("https://www.server.example/api/user/info/userRank", new HttpCallback<HttpRoot<VipBean>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                if (callback != null)
                    callback.onResult(17);
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<VipBean>> response) {
                // On success only storage is updated; the callback hears 17 from onFinish.
                UserManager.saveVip(response.body().content);
            }
        });
    }

    /**
     * 业务员账号
     */
    public void getYwyHomePage(final ResultCallback callback) {
        // Same idle-flag pattern as getHomePage, guarding refreshYwyHomePage.
        ywyLoading = false;
        HttpClient.get("https://www.server.example/api/salesman/salesman_msg", new HttpCallback<HttpRoot<YwyUserInfoBean>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                ywyLoading = true;
                Messages.sendCode(17);
                if (viewChangeListener != null)
                    viewChangeListener.onViewChange(17);
                if (callback != null)
                    callback.onResult(17);
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<YwyUserInfoBean>> response) {
                // Unlike getHomePage, this stores the result without chaining a follow-up request.
                UserManager.saveYwyInfo(response.body().content);
            }
        });
    }

    /**
     * 账期
     */
    public void getZhangqi(final ResultCallback callback) {
        // Credit data is not stored; it goes to the callback with 24 on success, and 25 is sent on
        // completion.
        HttpClient.get("https://www.server.example/api/user/info/creditInfo", new HttpCallback<HttpRoot<ZhangqiBean>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                if (callback != null)
                    callback.onResult(25);
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<ZhangqiBean>> response) {
                if (callback != null)
                    callback.onResult(24, response.body().content);
            }
        });
    }

    /**
     * 加载未读消息数
     */
    public void loadUnreadMessageCount() {
        // Drops the call while an earlier count request is pending, so repeated triggers do not
        // stack requests.
        if (!messageLoading)
            return;
        messageLoading = false;
        HttpClient.get("https://www.server.example/api/user/message/getUnreadMessageNumber", new HttpCallback<HttpRoot<MessageCountBean>>(MyApp.getInstance()) {
            @Override
            public void onError(HttpResponse<HttpRoot<MessageCountBean>> response) {
                // Failures are shown to the user as a toast of the exception's message.
                ToastUtil.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                messageLoading = true;
                // Code 19 is sent on every completion after the flag is reset; the count itself
                // travels separately, with code 18, on success.
                Messages.sendCode(19);
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<MessageCountBean>> response) {
                Messages.sendCodeWithArgs(18, response.body().content);
            }
        });
    }

    /**
     * 业务员个人概况
     */
    public void loadMyRecord(String start, String end, final ResultCallback callback) {
        // Only success reaches the callback, as onResult(17, content); there is no onFinish or
        // onError override, so on failure the callback is not called.
        HashMap map = new HashMap();
        map.put("start", start);
        map.put("end", end);
        HttpClient.getWithParams(map, "https://www.server.example/api/salesman/my_record", new HttpCallback<HttpRoot<GaikuangBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<GaikuangBean>> response) {
                if (callback != null)
                    callback.onResult(17, response.body().content);
            }
        });
    }

    /**
     * 业务员团队概况
     */
    public void loadTeamRecord(String start, String end, final ResultCallback callback) {
        // Same as loadMyRecord, but for the team figures endpoint.
        HashMap map = new HashMap();
        map.put("start", start);
        map.put("end", end);
        HttpClient.getWithParams(map, "https://www.server.example/api/salesman/team_record", new HttpCallback<HttpRoot<GaikuangBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<GaikuangBean>> response) {
                if (callback != null)
                    callback.onResult(17, response.body().content);
            }
        });
    }

    /**
     * 刷新首页（已登录且未在加载时）
     */
    public ApiManager refreshHomePage() {
        // Without a token nothing is requested; every branch returns this, so calls can be
        // chained, e.g. refreshHomePage().refreshYwyHomePage().
        if (TextUtils.isEmpty(UserManager.getToken()))
            return this;
        if (!homeLoading)
            return this;
        // With a null callback, completion is reported only through Messages and the shared
        // listener.
        getHomePage(null);
        return this;
    }

    /**
     * 刷新业务员账号（已登录且未在加载时）
     */
    public ApiManager refreshYwyHomePage() {
        if (TextUtils.isEmpty(UserManager.getToken()))
            return this;
        if (!ywyLoading)
            return this;
        getYwyHomePage(null);
        return this;
    }

    /**
     * 刷新vip
     */
    public ApiManager refreshVipConfig() {
        if (TextUtils.isEmpty(UserManager.getToken()))
            return this;
        if (!ywyLoading)
            return this;
        getVipConfig(null);
        return this;
    }

    /**
     * 商品销量排行
     */
    public void loadGoodsSale(PostSearchBean searchBean, final ResultCallback callback) {
        // Same query fields as the other rankings, but the body parses as a plain list of items
        // rather than a YwyBangRoot.
        HashMap map = new HashMap();
        map.put("start", searchBean.start_time);
        map.put("end", searchBean.end_time);
        map.put("type", searchBean.address_type);
        map.put("limit", searchBean.limit);
        HttpClient.getWithParams(map, "https://www.server.example/api/salesman/goods_sale_list", new HttpCallback<HttpRoot<List<BangItemBean>>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                if (callback != null)
                    callback.onResult(25);
            }

            @Override
            public void onSuccess(HttpResponse<HttpRoot<List<BangItemBean>>> response) {
                if (callback != null)
                    callback.onResult(24, response.body().content);
            }
        });
    }

    /**
     * Replaces the listener rather than adding one; passing null detaches the current screen from
     * code 17.
     */
    public void setOnViewChangeListener(ViewChangeListener listener) {
        this.viewChangeListener = listener;
    }

}
