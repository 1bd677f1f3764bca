package user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorlelin.juju.bean.user_bean.AssetsBean;
import com.lorlelin.juju.bean.user_bean.ConfigBean;
import com.lorlelin.juju.bean.user_bean.XUserBean;
import com.lorlelin.juju.bean.user_bean.YwyUserInfoBean;
import com.lorlelin.juju.bean.vip_bean.VipBean;
import com.lzy.okgo.OkGo;

/**
 * The session: token, user, config, VIP, salesman info and assets, kept in SharedPreferences so they
 * survive a restart. init(Context) must run first (MyApp.onCreate). The token goes with every request
 * as the header hesytoken.
 */
public class UserManager {
    private static final Gson GSON = new Gson();
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        saveToken(getToken());
    }

    public static void saveToken(String token) {
        prefs.edit().putString("token", token).apply();
        if (TextUtils.isEmpty(token)) {
            OkGo.getInstance().getCommonHeaders().remove("hesytoken");
        } else {
            OkGo.getInstance().getCommonHeaders().put("hesytoken", token);
        }
    }

    public static String getToken() {
        return prefs.getString("token", "");
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    /** The main screen always asks for a second back press before leaving. */
    public static boolean allowBack() {
        return false;
    }

    public static void saveUser(XUserBean user) {
        prefs.edit().putString("user", GSON.toJson(user)).apply();
    }

    public static void saveConfig(ConfigBean config) {
        prefs.edit().putString("config", GSON.toJson(config)).apply();
    }

    public static void saveVip(VipBean vip) {
        prefs.edit().putString("vip", GSON.toJson(vip)).apply();
    }

    public static void saveYwyInfo(YwyUserInfoBean info) {
        // null forgets it (the session of a salesman ended)
        prefs.edit().putString("ywy_user_info", info == null ? null : GSON.toJson(info)).apply();
    }

    public static void save(AssetsBean assets) {
        prefs.edit().putString("assets", GSON.toJson(assets)).apply();
    }

    /**
     * The saved user with the saved assets and salesman info in it; an empty user when none is saved.
     */
    public static XUserBean getUser() {
        return GSON.fromJson(userJson(), XUserBean.class);
    }

    public static XUserBean getUserData() {
        return getUser();
    }

    public static XUserBean getInstance() {
        return getUser();
    }

    /** The VIP rank fetched last, null before any. */
    public static VipBean getRankInfo() {
        return GSON.fromJson(prefs.getString("vip", null), VipBean.class);
    }

    public static boolean isVip() {
        return getRankInfo() != null;
    }

    /** Whether the user's orders are paid by another account (user_info.proxy_pay = 1). */
    public static boolean isProxyPayUser() {
        JsonObject info = userJson().getAsJsonObject("user_info");
        return info != null && info.has("proxy_pay") && info.get("proxy_pay").getAsInt() == 1;
    }

    private static JsonObject userJson() {
        JsonObject user = GSON.fromJson(prefs.getString("user", "{}"), JsonObject.class);
        for (String key : new String[]{"assets", "ywy_user_info"}) {
            String json = prefs.getString(key, null);
            if (json != null) user.add(key, GSON.fromJson(json, JsonObject.class));
        }
        return user;
    }
}
