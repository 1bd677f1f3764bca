// Stand-in for the app's servers (www.drugstore.example, www.server.example, www.shop.example and the other
// hosts the app calls; README "Server replacement"): one HTTP server on a free loopback port that routes
// by path whatever the host, answers in the app's envelope {code, message, content}, and keeps its state
// in memory, seeded from seed.json. start() sets the system property juju.server to its address.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

public class JujuServer {
    /** The seed file, relative to the project folder unless the property juju.seed names another. */
    public static final String SEED = "stubs/server/seed.json";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static HttpServer server;
    private static State state;

    /** Starts the server once (later calls return the running one) and returns its address, e.g. http://127.0.0.1:PORT. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            state = new State(Paths.get(System.getProperty("juju.seed", SEED)));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", JujuServer::handle);
            server.start();
            System.setProperty("juju.server", address());
        }
        return address();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            state = null;
            System.clearProperty("juju.server");
        }
    }

    public static synchronized String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized State state() {
        return state;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("juju server on " + start() + " (seed " + System.getProperty("juju.seed", SEED) + ")");
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/uploads/")) {
            // an uploaded file (api/common/uploadPicture answers these addresses)
            byte[] file = state.uploaded(path.substring("/uploads/".length()));
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream out = ex.getResponseBody()) {
                if (file != null) out.write(file);
            }
            return;
        }
        JsonObject answer;
        try {
            answer = Routes.answer(new Req(ex), state);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = Routes.fail(500, "服务器错误: " + e);
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // "not logged in" and "no such path" also say so in the HTTP status; every other answer is 200
        int code = answer.get("code").getAsInt();
        ex.sendResponseHeaders(code == Routes.NOT_LOGGED_IN || code == 404 ? code : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
