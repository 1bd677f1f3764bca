// Part of the stand-in for the app's servers (README "Server replacement"): the state in memory, seeded
// from seed.json beside this file: accounts (with their carts, orders, assets …), goods, categories,
// home floors, coupons, regions; and the sessions and SMS codes issued since the start.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class State {
    public final JsonObject data;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    State(Path seed) throws IOException {
        data = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
    }

    public synchronized List<JsonObject> accounts() {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray("accounts").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    /** The account whose username, or mobile, is the given name; null if none. */
    public synchronized JsonObject account(String name) {
        for (JsonObject a : accounts()) {
            if (a.get("username").getAsString().equals(name) || name.equals(mobile(a))) return a;
        }
        return null;
    }

    public synchronized JsonObject accountByToken(String token) {
        String name = token == null ? null : sessions.get(token);
        return name == null ? null : account(name);
    }

    public synchronized JsonObject accountByOpenid(String openid) {
        for (JsonObject a : accounts()) {
            if (a.has("openid") && a.get("openid").getAsString().equals(openid)) return a;
        }
        return null;
    }

    /** The salesman account the buyer account is bound to; null if none. */
    public synchronized JsonObject salesmanOf(JsonObject account) {
        return account.has("salesman") ? account(account.get("salesman").getAsString()) : null;
    }

    static String mobile(JsonObject account) {
        return account.getAsJsonObject("user_info").get("mobile").getAsString();
    }

    /** A new token for the account; it identifies the account until logout. */
    public synchronized String login(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account.get("username").getAsString());
        return token;
    }

    public synchronized void logout(String token) {
        sessions.remove(token);
    }

    /** Issues a six-digit code for the mobile. Nothing is sent: the code is printed, and smsCode tells it. */
    public synchronized String issueSms(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        System.out.println("[server] SMS code for " + mobile + ": " + code);
        return code;
    }

    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True when the code is the one issued to the mobile; the mobile then counts as verified. */
    public synchronized boolean checkSms(String mobile, String code) {
        boolean ok = !code.isEmpty() && code.equals(smsCodes.get(mobile));
        if (ok) verified.add(mobile);
        return ok;
    }

    public synchronized boolean isVerified(String mobile) {
        return verified.contains(mobile);
    }

    /** Keeps an uploaded file and returns its name under /uploads/. */
    public synchronized String upload(byte[] bytes) {
        String name = (uploads.size() + 1) + ".jpg";
        uploads.put(name, bytes);
        return name;
    }

    /** The uploaded file of that name, else the seed's file of that name (its text), or null. */
    public synchronized byte[] uploaded(String name) {
        JsonElement seeded = data.has("files") ? data.getAsJsonObject("files").get(name) : null;
        return uploads.containsKey(name) || seeded == null ? uploads.get(name) : seeded.getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    public synchronized void addAccount(JsonObject account) {
        data.getAsJsonArray("accounts").add(account);
    }

    /** A copy of the goods with that id, or null. */
    public synchronized JsonObject goods(int id) {
        for (JsonElement g : data.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("id").getAsInt() == id) return g.getAsJsonObject().deepCopy();
        }
        return null;
    }

    /** Copies of the goods named by the ids, in their order; unknown ids are left out. */
    public synchronized JsonArray goods(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject g = goods(id.getAsInt());
            if (g != null) list.add(g);
        }
        return list;
    }

    /** The category with that id anywhere in the tree, or null. */
    public synchronized JsonObject category(int id) {
        return find(data.getAsJsonArray("categories"), id);
    }

    private static JsonObject find(JsonArray cates, int id) {
        for (JsonElement e : cates) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() == id) return c;
            JsonObject inner = find(c.getAsJsonArray("children"), id);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The id of the category and of every category under it. */
    public static Set<Integer> ids(JsonObject cate) {
        Set<Integer> set = new HashSet<>();
        set.add(cate.get("id").getAsInt());
        cate.getAsJsonArray("children").forEach(c -> set.addAll(ids(c.getAsJsonObject())));
        return set;
    }
}
