/*
 * Exercises the app's two HTTP paths, ApiRequests with ResponseCallback and HttpClient with
 * HttpCallback, against a JDK HttpServer on the loopback address. Before each test the server
 * starts on a free port and its URL is written to the juju.server system property. Its single
 * handler records the method, path and query and the hesytoken header, then replies with whatever
 * status and JSON body the test put in the fields. Each test submits a request, polls with
 * Idle.until until its callback fills an AtomicReference, and checks both what the server saw and
 * what the callback received.
 */
package com.lorlelin.juju;

import static org.junit.Assert.assertEquals;

import com.enjoy.xbase.qk.bean.ERR;
import com.lorlelin.juju.bean.base.HttpRoot;
import com.lorlelin.juju.bean.base.ResponseData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.request.ApiRequests;
import callback.HttpCallback;
import callback.ResponseCallback;
import model.HttpResponse;
import net.rentarex.HttpClient;
import user.UserManager;

/** Both request paths reach a local server through juju.server, parse the answer and carry the token. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private HttpServer server;
    /**
     * JUnit makes a new instance for each test method, so this reset to 200 undoes the 401 one
     * test sets.
     */
    private int status = 200;
    private String answer;
    /**
     * Written on the server's thread, and read by the test only after its callback has fired.
     */
    private String request;
    private String token;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            request = exchange.getRequestMethod() + " " + exchange.getRequestURI();
            token = exchange.getRequestHeaders().getFirst("hesytoken");
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, because the answers
            // hold Chinese text.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
        // The port is read from the bound address, because 0 was asked for.
        System.setProperty("juju.server", "http://127.0.0.1:" + server.getAddress().getPort());
        UserManager.init(RuntimeEnvironment.getApplication());
        // Every test starts from an empty saved token.
        UserManager.saveToken("");
    }

    @After
    public void stopServer() {
        // The property is cleared so that it does not outlive this server.
        System.clearProperty("juju.server");
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void apiRequestsFactoryHandsTheParsedBean() throws Exception {
        answer = "{\"code\":200,\"message\":\"ok\",\"content\":[\"a\",\"b\"]}";
        AtomicReference<ResponseData<List<String>>> got = new AtomicReference<>();
        ApiRequests.cateLabelChildRequest(7, 2).submit(new ResponseCallback<ResponseData<List<String>>>() {
            @Override
            public void onSuccess(ResponseData<List<String>> data) { got.set(data); }

            @Override
            public void onError(ERR err) { }
        });
        Idle.until(() -> got.get() != null, 10000);
        // The factory's two arguments arrive as the id and level query parameters of a GET.
        assertEquals("GET /api/goodsCate/cateLabelChild?id=7&level=2", request);
        // content was parsed into the generic List<String>, so index 1 holds "b".
        assertEquals("b", got.get().getContent().get(1));
    }

    @Test
    public void httpClientHandsTheParsedBean() throws Exception {
        answer = "{\"code\":200,\"message\":null,\"content\":{\"name\":\"x\"}}";
        Map<String, Object> params = new HashMap<>();
        params.put("pid", 1);
        AtomicReference<HttpRoot<Map<String, String>>> got = new AtomicReference<>();
        // This absolute URL's host is not the one reached: the request arrives at the local server
        // with only its path and query kept.
        HttpClient.getWithParams(params, "https://www.shop.example/api/common/district",
                new HttpCallback<HttpRoot<Map<String, String>>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(HttpResponse<HttpRoot<Map<String, String>>> response) { got.set(response.body()); }
        });
        Idle.until(() -> got.get() != null, 10000);
        // The pid entry of the params map goes out as a query parameter.
        assertEquals("GET /api/common/district?pid=1", request);
        assertEquals("x", got.get().content.get("name"));
    }

    @Test
    public void errorAnswersReachOnErrorWithTheServerMessage() throws Exception {
        // The HTTP status is still 200 here; the 500 in the body is what routes the answer to
        // onError, carrying the body's message as the exception's message.
        answer = "{\"code\":500,\"message\":\"验证码错误\",\"content\":null}";
        AtomicReference<String> httpError = new AtomicReference<>();
        HttpClient.postJsonWithParams(new HashMap<>(), "https://www.shop.example/api/user/common/verifySms",
                new HttpCallback<HttpRoot<Object>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onError(HttpResponse<HttpRoot<Object>> response) { httpError.set(response.getException().getMessage()); }
        });
        Idle.until(() -> httpError.get() != null, 10000);
        assertEquals("验证码错误", httpError.get());

        // Now an HTTP 401 whose body has no content field at all.
        status = 401;
        answer = "{\"code\":401,\"message\":\"请先登录\"}";
        AtomicReference<String> apiError = new AtomicReference<>();
        ApiRequests.findMobileRequest().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) { }

            @Override
            public void onError(ERR err) { apiError.set(err.msg); }
        });
        Idle.until(() -> apiError.get() != null, 10000);
        // For an HTTP error status too, ApiRequests hands the body's message to ERR.msg.
        assertEquals("请先登录", apiError.get());
    }

    @Test
    public void savedTokenGoesWithTheNextRequest() throws Exception {
        answer = "{\"code\":200,\"message\":\"ok\",\"content\":\"13800000000\"}";
        // Saved before the request is built, so the request picks it up.
        UserManager.saveToken("tk-42");
        AtomicReference<ResponseData<String>> got = new AtomicReference<>();
        ApiRequests.findMobileRequest().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) { got.set(data); }

            @Override
            public void onError(ERR err) { }
        });
        Idle.until(() -> got.get() != null, 10000);
        // The server saw the saved token in the hesytoken header, and the answer did not replace
        // the token.
        assertEquals("tk-42", token);
        assertEquals("tk-42", UserManager.getToken());
    }
}
