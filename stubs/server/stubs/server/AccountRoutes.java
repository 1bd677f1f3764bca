// Part of the stand-in for the app's servers (README "Server replacement"): the account routes
// (reset and change the password, change the bound phone, switch member account, settings,
// WeChat unbind, close the account). Member accounts are the accounts that share one mobile.
package stubs.server;

import static stubs.server.Routes.BAD_REQUEST;
import static stubs.server.Routes.fail;
import static stubs.server.Routes.ok;
import static stubs.server.Routes.open;
import static stubs.server.Routes.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class AccountRoutes {
    static void register() {
        // forgotten password: the SMS code (sendSms type 2) sent to the account's own mobile
        open("/api/user/accountSecurity/verifyResetPassword", (r, u, s) -> {
            JsonObject a = s.account(r.str("username"));
            if (a == null || !State.mobile(a).equals(r.str("mobile"))) return fail(BAD_REQUEST, "用户名与手机号不匹配");
            return password(s, a, r.str("mobile"), r.str("code"), r.str("password"));
        });
        // change the password by an SMS code to the logged-in user's mobile
        user("/api/user/password/modifySendSms", (r, u, s) -> own(s, u, r.str("phone")));
        user("/api/user/password/modifyVerification", (r, u, s) ->
                State.mobile(u).equals(r.str("phone")) ? password(s, u, r.str("phone"), r.str("code"), r.str("password"))
                        : fail(BAD_REQUEST, "手机号与当前账号不一致"));

        // change the bound phone: verify the old one, then a code to the new one
        user("/api/user/password/findMobile", (r, u, s) -> ok(State.mobile(u)));
        user("/api/user/password/mobileSendSms", (r, u, s) -> {
            String phone = r.str("phone");
            if (phone.equals(State.mobile(u))) return own(s, u, phone);
            if (!phone.matches("1\\d{10}")) return fail(BAD_REQUEST, "请输入正确的手机号");
            if (s.account(phone) != null) return fail(BAD_REQUEST, "该手机号已被其他账号绑定");
            s.issueSms(phone);
            return ok(null);
        });
        user("/api/user/password/mobileVerification", (r, u, s) ->
                State.mobile(u).equals(r.str("phone")) && s.checkSms(r.str("phone"), r.str("code")) ? ok(null) : fail(BAD_REQUEST, "验证码错误"));
        user("/api/user/password/mobileChange", (r, u, s) -> {
            String phone = r.str("newPhone");
            if (!State.mobile(u).equals(r.str("oldPhone")) || !s.isVerified(r.str("oldPhone"))) return fail(BAD_REQUEST, "请先验证原手机号");
            if (s.account(phone) != null) return fail(BAD_REQUEST, "该手机号已被其他账号绑定");
            if (!s.checkSms(phone, r.str("code"))) return fail(BAD_REQUEST, "验证码错误");
            u.getAsJsonObject("user_info").addProperty("mobile", phone);
            return ok("绑定成功");
        });

        // switch member account: the other accounts with the user's mobile
        user("/api/user/common/multipleList", (r, u, s) -> {
            JsonObject data = new JsonObject();
            data.add("business_name", u.getAsJsonObject("user_info").get("business_name"));
            data.add("username", u.get("username"));
            data.addProperty("mobile", State.mobile(u));
            JsonArray list = new JsonArray();
            for (JsonObject a : s.accounts()) {
                if (a != u && State.mobile(a).equals(State.mobile(u))) {
                    JsonObject item = new JsonObject();
                    item.add("username", a.get("username"));
                    list.add(item);
                }
            }
            data.add("list", list);
            return ok(data);
        });
        // /api/user/common/changeUser: SalesmanRoutes, which hands a buyer on to changeMember

        // settings
        open("/api/common/getAndroidAppInfo", (r, u, s) -> ok(s.data.get("android_app")));
        user("/api/user/info/updateContact", (r, u, s) -> {
            JsonObject contact = u.getAsJsonObject("contact_info");
            contact.addProperty("contact_number", r.str("contactNumber"));
            contact.addProperty("email", r.str("email"));
            contact.addProperty("qq", r.str("qq"));
            return ok(u.get("assets"));
        });
        user("/api/user/info/wxUnbind", (r, u, s) -> {
            if (u.remove("openid") == null) return fail(BAD_REQUEST, "未绑定微信");
            return ok("解绑成功");
        });
        // close the account: it is gone, with its sessions
        user("/api/user/login/invalid", (r, u, s) -> {
            s.data.getAsJsonArray("accounts").remove(u);
            s.logout(r.token);
            return ok(new JsonPrimitive(true));
        });
    }

    /** changeUser of a buyer: logs in as one of the user's member accounts. */
    static JsonObject changeMember(Req r, JsonObject u, State s) {
        JsonObject a = s.account(r.str("username"));
        if (a == null || a == u || !State.mobile(a).equals(State.mobile(u))) return fail(BAD_REQUEST, "不是您的会员账号");
        return ok(s.login(a));
    }

    /** Sends a code to the user's own mobile. */
    private static JsonObject own(State s, JsonObject u, String phone) {
        if (!State.mobile(u).equals(phone)) return fail(BAD_REQUEST, "手机号与当前账号不一致");
        s.issueSms(phone);
        return ok(null);
    }

    private static JsonObject password(State s, JsonObject a, String mobile, String code, String password) {
        if (password.isEmpty()) return fail(BAD_REQUEST, "请输入新密码");
        if (!s.checkSms(mobile, code)) return fail(BAD_REQUEST, "验证码错误");
        a.addProperty("password", password);
        return ok(null);
    }
}
