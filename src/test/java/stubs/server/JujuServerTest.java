/*
 * Sends requests through the app's own client code (HttpClient and ApiRequests) to the server
 * replacement and checks that the answers decode into the app's beans. The helpers text() and
 * cartCount() wrap a callback that stores either the body or the error message in a Result. They
 * then poll with Idle.until for up to 10 s, and the tests read whichever side was set. setUp
 * starts the server and saves an empty token, so every test begins logged out. The registration
 * test logs in only by saving the token that the server returns.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.Idle;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.base.XPageData;
import com.lorlelin.juju.bean.goods.Goods;
import com.lorlelin.juju.bean.home_bean.HomeXItem;
import com.lorlelin.juju.bean.home_bean.NewHomeItem;
import com.lorlelin.juju.bean.user_bean.XUserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.request.ApiRequests;
import callback.HttpCallback;
import callback.ResponseCallback;
import model.HttpResponse;
import net.rentarex.HttpClient;
import user.UserManager;

/** The server replacement answers the app's own request code: login gate, registration, home floors. */
@RunWith(RobolectricTestRunner.class)
public class JujuServerTest {

    @Before
    public void start() throws Exception {
        // Starts the server before UserManager, so each test begins with the server's initial
        // data.
        JujuServer.start();
        UserManager.init(RuntimeEnvironment.getApplication());
        UserManager.saveToken("");
    }

    /**
     * Holds the outcome of one request: the callback fills body on success or error on failure,
     * and the wait loop reads both through AtomicReference so the callback's write is seen there.
     */
    static class Result<T> {
        final AtomicReference<T> body = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();
    }

    /** Posts the form through net.rentarex.HttpClient; the answer or the error's message. */
    private static Result<HttpRoot<String>> text(String url, Map<String, Object> form) throws InterruptedException {
        // If neither callback fires within 10 s, both sides stay null and the caller sees that as
        // a missing body.
        Result<HttpRoot<String>> r = new Result<>();
        HttpCallback<HttpRoot<String>> cb = new HttpCallback<HttpRoot<String>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<String>> response) { r.body.set(response.body()); }

            @Override
            public void onError(HttpResponse<HttpRoot<String>> response) { r.error.set(response.getException().getMessage()); }
        };
        // The map is sent as JSON parameters by the app's client, the same way the app's own
        // screens post their forms.
        HttpClient.postJsonWithParams(form, url, cb);
        Idle.until(() -> r.body.get() != null || r.error.get() != null, 10000);
        return r;
    }

    /** The cart count as MainActivity asks for it (ApiRequests.basketCountRequest). */
    private static Result<ResponseData<String>> cartCount() throws InterruptedException {
        Result<ResponseData<String>> r = new Result<>();
        // Goes through the same request builder MainActivity uses for the badge, so a refusal
        // reaches onError as the ERR's msg.
        ApiRequests.basketCountRequest().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) { r.body.set(data); }

            @Override
            public void onError(ERR err) { r.error.set(err.msg); }
        });
        Idle.until(() -> r.body.get() != null || r.error.get() != null, 10000);
        return r;
    }

    @Test
    public void loggedOutCartCountIsRefused() throws Exception {
        // With the empty token from setUp, the server sends no body and refuses with its log-in
        // message.
        Result<ResponseData<String>> r = cartCount();
        assertNull(r.body.get());
        assertEquals("请先登录", r.error.get());
    }

    @Test
    public void registeredUsersTokenIsAccepted() throws Exception {
        Map<String, Object> sms = new HashMap<>();
        // Type 1 is sent both for the SMS and for its check; the copy below keeps it and changes
        // only the code.
        sms.put("mobile", "13712345678");
        sms.put("type", 1);
        assertNotNull(text("https://www.shop-app.example/api/user/common/sendSms", sms).body.get());

        Map<String, Object> wrong = new HashMap<>(sms);
        // A code that does not match the one the server stored for this number is refused with the
        // server's code error.
        wrong.put("code", "000000");
        assertEquals("验证码错误", text("https://www.shop-app.example/api/user/common/verifySms", wrong).error.get());
        // Reads the code that sendSms stored for this number from the server's state, so the check
        // passes without an SMS.
        sms.put("code", JujuServer.state().smsCode("13712345678"));
        assertNotNull(text("https://www.shop-app.example/api/user/common/verifySms", sms).body.get());

        Map<String, Object> form = new HashMap<>();
        form.put("username", "newpharmacy");
        form.put("mobile", "13712345678");
        form.put("password", "secret");
        form.put("business_name", "新开药房");
        // The area codes 2, 21 and 211 come back below as the three names of the delivery
        // district, joined by spaces.
        form.put("type", 1);
        form.put("province", 2);
        form.put("city", 21);
        form.put("district", 211);
        form.put("address", "体育西路1号");
        form.put("legal_entity", "");
        // The content of the registration answer is the new user's token; saving it logs the test
        // in for the calls that follow.
        String token = text("https://www.shop-app.example/api/user/register/userRegister", form).body.get().content;
        UserManager.saveToken(token);

        // A new account starts with an empty cart, so the count is "0" rather than a refusal.
        assertEquals("0", cartCount().body.get().getContent());
        AtomicReference<XUserBean> me = new AtomicReference<>();
        // Reads the home page with the new token, so the business name from the form and the
        // district built from the area codes prove the account was stored.
        HttpClient.get("https://www.server.example/api/user/info/myHomePage", new HttpCallback<HttpRoot<XUserBean>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<XUserBean>> response) { me.set(response.body().content); }
        });
        Idle.until(() -> me.get() != null, 10000);
        assertEquals("新开药房", me.get().user_info.business_name);
        assertEquals("广东省 广州市 天河区", me.get().delivery_address.district);
    }

    @Test
    public void homeFloorsComeBackAsTheHomePagesBeans() throws Exception {
        Map<String, Object> params = new HashMap<>();
        // page_name 0 asks for the same home page that StartTest replaces with null under ad_index
        // "0".
        params.put("page_name", 0);
        params.put("client_type", "1");
        AtomicReference<NewHomeItem> home = new AtomicReference<>();
        // The three requests are sent together and answered one by one; a single wait then covers
        // all three.
        HttpClient.postJsonWithParams(params, "https://www.mall.example/api/promotion/ad/index", new HttpCallback<HttpRoot<NewHomeItem>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<NewHomeItem>> response) { home.set(response.body().content); }
        });
        AtomicReference<HomeXItem> floors = new AtomicReference<>();
        HttpClient.getWithParams(Map.of("client_type", "1"), "https://api.example/api/promotion/ad/intact/activity_floor", new HttpCallback<HttpRoot<HomeXItem>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<HomeXItem>> response) { floors.set(response.body().content); }
        });
        AtomicReference<XPageData<Goods>> hot = new AtomicReference<>();
        HttpClient.getWithParams(Map.of("client_type", 1, "type", 1, "pageNumber", 1, "pageSize", 20), "https://www.mall.example/api/promotion/ad/intact/recommended_floor", new HttpCallback<HttpRoot<XPageData<Goods>>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<XPageData<Goods>>> response) { hot.set(response.body().content); }
        });
        // Waits until all three beans are set; a failed request leaves its reference null and the
        // wait ends at 10 s.
        Idle.until(() -> home.get() != null && floors.get() != null && hot.get() != null, 10000);

        assertEquals("常用普药", home.get().app_top_menu.get(0).NAME);
        assertEquals(2, home.get().banner.size());
        assertTrue(home.get().banner.get(0).img.startsWith("https://"));
        // The entry count comes from the bean's getter, not a raw field, so this checks the value
        // the home page reads.
        assertEquals(4, home.get().getApp_entry_num());
        assertEquals("连花清瘟胶囊", floors.get().flashSaleData.get(0).name);
        assertEquals("感冒灵颗粒", floors.get().hotProduct.get(0).getName());
        // Five goods with last_page 1: the recommended floor fits on one page of the 20 asked for.
        assertEquals(5, hot.get().data.size());
        assertEquals(1, hot.get().last_page);
    }
}
