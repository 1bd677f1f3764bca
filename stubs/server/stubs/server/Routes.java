// Part of the stand-in for the app's servers (README "Server replacement"): the routing table, path to
// handler, and the handlers. A path is matched in lower case with "//" collapsed, whatever the host. A
// route added with user(...) answers 401 "请先登录" unless the header hesytoken carries a valid token.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

public class Routes {
    public static final int OK = 200;
    public static final int NOT_LOGGED_IN = 401;
    public static final int BAD_REQUEST = 400;
    /** WeChat login: no account is bound to this WeChat user yet (WXEntryActivity). */
    public static final int WX_UNBOUND = 200947;
    /** Search: the category asked for does not exist (CateListView closes its screen). */
    public static final int NO_CATEGORY = 900008;
    /** Cart: there are coupons to claim (CartFragment, CartManager). */
    public static final int COUPONS_TO_CLAIM = 200926;

    interface Handler {
        JsonObject handle(Req r, JsonObject user, State s);
    }

    private static final Map<String, Handler> OPEN = new HashMap<>();
    private static final Map<String, Handler> USER = new HashMap<>();

    static JsonObject answer(Req r, State s) {
        JsonObject user = s.accountByToken(r.token);
        if (OPEN.containsKey(r.path)) return OPEN.get(r.path).handle(r, user, s);
        if (!USER.containsKey(r.path)) return fail(404, "没有这个接口: " + r.path);
        if (user == null) return fail(NOT_LOGGED_IN, "请先登录");
        return USER.get(r.path).handle(r, user, s);
    }

    static void open(String path, Handler h) {
        OPEN.put(path.toLowerCase(), h);
    }

    static void user(String path, Handler h) {
        USER.put(path.toLowerCase(), h);
    }

    public static JsonObject ok(Object content) {
        return envelope(OK, "操作成功", content);
    }

    public static JsonObject fail(int code, String message) {
        return envelope(code, message, null);
    }

    static JsonObject envelope(int code, String message, Object content) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("content", content == null ? JsonNull.INSTANCE
                : content instanceof JsonElement ? (JsonElement) content : new JsonPrimitive(String.valueOf(content)));
        return o;
    }

    /** One page of a list, pages counted from 1. */
    static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < all.size() && out.size() < size; i++) out.add(all.get(i));
        return out;
    }

    static int pages(JsonArray all, int size) {
        return Math.max(1, (all.size() + size - 1) / size);
    }

    /** One page of a list as XPageList (pageNumber/totalPage and current_page/last_page), pages from 1. */
    static JsonObject pageList(JsonArray all, int page, int size) {
        JsonObject o = new JsonObject();
        o.add("list", page(all, page, size));
        o.addProperty("pageNumber", page);
        o.addProperty("current_page", page);
        o.addProperty("totalPage", pages(all, size));
        o.addProperty("last_page", pages(all, size));
        return o;
    }

    /** One page as XPageData: current_page, last_page, total, data. */
    static JsonObject xpage(JsonArray all, int page, int size) {
        JsonObject o = new JsonObject();
        o.addProperty("current_page", Math.max(page, 1));
        o.addProperty("last_page", pages(all, size));
        o.addProperty("total", all.size());
        o.add("data", page(all, page, size));
        return o;
    }

    /** The answer of one page as a JpfPageResult: the page's rows under data. */
    static JsonObject pageOf(JsonArray all, int page, int size) {
        JsonObject result = new JsonObject();
        result.add("data", page(all, page, size));
        return ok(result);
    }

    // ---- start and main tabs ----
    static {
        open("/api/common/getConfig", (r, u, s) -> ok(s.data.get("config")));
        user("/api/goods/cart/getBasketCount", (r, u, s) -> ok(String.valueOf(u.has("cart") ? u.getAsJsonArray("cart").size() : 0)));

        open("/api/promotion/ad/intact/style_info", (r, u, s) -> ok(home(s, "style")));
        open("/api/promotion/ad/intact/judge_pass", (r, u, s) -> ok(home(s, "judge_pass")));
        open("/api/promotion/ad/intact/brand_floor", (r, u, s) -> ok(home(s, "brand_floor")));
        open("/api/promotion/ad/intact/diy_floor", (r, u, s) -> ok(home(s, "diy_floor")));
        open("/api/promotion/ad/index", (r, u, s) -> {
            JsonElement page = home(s, "ad_index").getAsJsonObject().get(r.str("page_name"));
            return ok(page == null ? new JsonObject() : page);
        });
        open("/api/promotion/ad/intact/activity_floor", (r, u, s) -> {
            JsonObject floors = new JsonObject();
            home(s, "activity_floor").getAsJsonObject().entrySet()
                    .forEach(e -> floors.add(e.getKey(), priced(s.goods(e.getValue().getAsJsonArray()), u)));
            return ok(floors);
        });
        open("/api/promotion/ad/adIndexByPosition", (r, u, s) -> {
            JsonElement ads = home(s, "positions").getAsJsonObject().get(r.str("position"));
            JsonArray all = new JsonArray();
            // a position holds ads, or goods ids (indexRecommendFor) that become goods
            if (ads != null) ads.getAsJsonArray().forEach(e -> all.add(e.isJsonPrimitive() ? s.goods(e.getAsInt()) : e));
            return ok(pageList(priced(all, u), r.num("pageNumber", 1), r.num("pageSize", 20)));
        });
        open("/api/promotion/ad/intact/recommended_floor", (r, u, s) -> {
            JsonElement ids = home(s, "recommended_floor").getAsJsonObject().get(r.str("type"));
            JsonArray all = priced(s.goods(ids == null ? new JsonArray() : ids.getAsJsonArray()), u);
            int page = r.num("pageNumber", 1), size = r.num("pageSize", 20);
            JsonObject data = new JsonObject();
            data.addProperty("current_page", page);
            data.addProperty("last_page", pages(all, size));
            data.add("data", page(all, page, size));
            return ok(data);
        });

        // categories: the tree level by level, the search (ids of one page) and the goods of those ids
        open("/api/goodsCate/cateLabelChild", (r, u, s) -> {
            // id 0 asks for the top level; an unknown id has no children
            int id = r.num("id", 0), level = r.num("level", 1);
            JsonObject cate = id == 0 ? null : s.category(id);
            JsonArray children = id == 0 ? s.data.getAsJsonArray("categories")
                    : cate == null ? new JsonArray() : cate.getAsJsonArray("children");
            JsonArray out = new JsonArray();
            children.forEach(c -> {
                JsonObject copy = c.getAsJsonObject().deepCopy();
                copy.remove("children");
                copy.addProperty("level", level);
                out.add(copy);
            });
            return ok(out);
        });
        open("/api/goods/search/onCondition", Routes::search);
        open("/api/goods/goodsInfo/list", (r, u, s) -> ok(priced(s.goods(r.list("goodsIdList")), u)));

        // cart (tab 3)
        user("/api/goods/cart/getAllBasketApp", (r, u, s) -> ok(BuyRoutes.cartRoot(u, s)));
        Handler tips = (r, u, s) -> {
            int n = unclaimed(u, s).size();
            return n == 0 ? ok(new JsonPrimitive(false)) : envelope(COUPONS_TO_CLAIM, "您有" + n + "张优惠券可领取", new JsonPrimitive(true));
        };
        user("/api/promotion/coupon/orderNotReceivedTips", tips);
        user("/api/promotion/coupon/notReceivedTips", tips);
        user("/api/coupon/notReceivedCoupon", (r, u, s) -> {
            JsonObject page = new JsonObject();
            page.add("data", unclaimed(u, s));
            return ok(page);
        });

        // group buy (tab 4): the running activities; every value a string
        open("/api/promotion/groupPurchase/listActivityNew", (r, u, s) -> ok(s.data.get("group_buy")));

        // mine (tab 5)
        user("/api/user/info/myHomePage", (r, u, s) -> {
            JsonObject me = new JsonObject();
            for (String key : new String[]{"user_info", "contact_info", "delivery_address", "assets", "manager_user", "ywy_user_info"}) {
                if (u.has(key)) me.add(key, u.get(key).deepCopy());
            }
            JsonObject ywy = s.salesmanOf(u);
            if (ywy != null) {
                me.getAsJsonObject("user_info").addProperty("ywy_username", ywy.getAsJsonObject("ywy_user_info").get("user_name").getAsString());
                me.getAsJsonObject("user_info").addProperty("ywy_mobile", State.mobile(ywy));
            }
            return ok(me);
        });
        user("/api/user/info/salesman", (r, u, s) -> {
            JsonObject ywy = s.salesmanOf(u);
            JsonObject phone = new JsonObject();
            if (ywy == null) return ok(phone);
            phone.addProperty("username", ywy.getAsJsonObject("ywy_user_info").get("user_name").getAsString());
            phone.addProperty("mobile", State.mobile(ywy));
            return ok(phone);
        });
        user("/api/user/info/userRank", (r, u, s) -> ok(u.get("rank")));
        user("/api/user/assets/allAmount", (r, u, s) -> ok(u.get("assets")));
        user("/api/user/info/creditInfo", (r, u, s) -> ok(u.get("credit")));
    }

    // ---- account: SMS code, register, log in/out, WeChat login and bind ----
    static {
        // type 1 = register (the mobile must be new), 2 = reset password (the mobile must have an account)
        open("/api/user/common/sendSms", (r, u, s) -> {
            String mobile = r.str("mobile");
            if (!mobile.matches("1\\d{10}")) return fail(BAD_REQUEST, "请输入正确的手机号");
            boolean known = s.account(mobile) != null;
            if (r.num("type", 1) == 1 && known) return fail(BAD_REQUEST, "该手机号已注册");
            if (r.num("type", 1) == 2 && !known) return fail(BAD_REQUEST, "该手机号未注册");
            s.issueSms(mobile);
            return ok(null);
        });
        open("/api/user/common/verifySms", (r, u, s) ->
                s.checkSms(r.str("mobile"), r.str("code")) ? ok(null) : fail(BAD_REQUEST, "验证码错误"));
        open("/api/user/register/userRegister", (r, u, s) -> {
            String name = r.str("username"), mobile = r.str("mobile");
            if (name.isEmpty() || r.str("password").isEmpty()) return fail(BAD_REQUEST, "请填写用户名和密码");
            if (!s.isVerified(mobile)) return fail(BAD_REQUEST, "请先验证手机号");
            if (s.account(name) != null || s.account(mobile) != null) return fail(BAD_REQUEST, "该账号已注册");
            JsonObject a = new JsonObject();
            a.addProperty("username", name);
            a.addProperty("password", r.str("password"));
            a.addProperty("role", "buyer");
            JsonObject info = new JsonObject();
            info.addProperty("username", name);
            info.addProperty("mobile", mobile);
            info.addProperty("business_name", r.str("business_name"));
            info.addProperty("type", r.num("type", 1));
            a.add("user_info", info);
            JsonObject address = new JsonObject();
            address.addProperty("consignee", name);
            address.addProperty("mobile", mobile);
            address.addProperty("district", String.join(" ", region(s, r.str("province")), region(s, r.str("city")), region(s, r.str("district"))).trim());
            address.addProperty("address", r.str("address"));
            a.add("delivery_address", address);
            s.data.getAsJsonObject("new_account").entrySet().forEach(e -> a.add(e.getKey(), e.getValue().deepCopy()));
            a.remove("_about");
            for (String key : new String[]{"red_packets", "coupons", "cart", "orders", "messages"}) a.add(key, new JsonArray());
            s.addAccount(a);
            return ok(s.login(a));
        });
        // pictures (qualifications, vouchers, feedback …): each file kept, its address answered in order
        open("/api/common/uploadPicture", (r, u, s) -> {
            if (r.files.isEmpty()) return fail(BAD_REQUEST, "请选择图片");
            JsonArray addresses = new JsonArray();
            r.files.forEach(f -> addresses.add(JujuServer.address() + "/uploads/" + s.upload(f)));
            return ok(addresses);
        });
        open("/api/user/qualification/getNeedQualification", (r, u, s) -> ok(s.data.get("qualifications")));
        open("/api/common/district", (r, u, s) -> {
            JsonArray out = new JsonArray();
            s.data.getAsJsonArray("regions").forEach(e -> {
                if (e.getAsJsonObject().get("pid").getAsInt() == r.num("pid", 1)) out.add(e);
            });
            return ok(out);
        });

        // password login (username or mobile): the token is the content
        open("/api/user/login/login", (r, u, s) -> {
            JsonObject a = s.account(r.str("username"));
            if (a == null || !a.get("password").getAsString().equals(r.str("password"))) return fail(BAD_REQUEST, "账号或密码错误");
            return ok(s.login(a));
        });
        open("/api/user/login/logout", (r, u, s) -> {
            s.logout(r.token);
            return ok(null);
        });
        // WeChat: an auth code stands for the WeChat user with openid "openid-" + code (unionid alike)
        open("/api/user/login/wxLogin", (r, u, s) -> {
            String code = r.str("code");
            if (code.isEmpty()) return fail(BAD_REQUEST, "授权失败");
            JsonObject a = s.accountByOpenid("openid-" + code);
            JsonObject content = new JsonObject();
            if (a != null) {
                content.addProperty("token", s.login(a));
                return ok(content);
            }
            content.addProperty("openid", "openid-" + code);
            content.addProperty("unionid", "unionid-" + code);
            content.addProperty("nickname", "微信用户");
            content.addProperty("profilePicture", "https://image.cdn.example/avatar/wx.png");
            return envelope(WX_UNBOUND, "该微信未绑定账号", content);
        });
        // bind the WeChat user to an account given by username (or mobile) and password (or an SMS code)
        open("/api/user/login/wxBind", (r, u, s) -> {
            JsonObject a = s.account(r.str("username"));
            if (a == null || !(a.get("password").getAsString().equals(r.str("password"))
                    || s.checkSms(State.mobile(a), r.str("password")))) return fail(BAD_REQUEST, "账号或密码错误");
            if (r.str("openid").isEmpty()) return fail(BAD_REQUEST, "授权失败");
            if (s.accountByOpenid(r.str("openid")) != null) return fail(BAD_REQUEST, "该微信已绑定其他账号");
            a.addProperty("openid", r.str("openid"));
            JsonObject token = new JsonObject();
            token.addProperty("token", s.login(a));
            return ok(token.toString());
        });
        user("/api/user/info/wxBind", (r, u, s) -> {
            String openid = "openid-" + r.str("code");
            if (s.accountByOpenid(openid) != null) return fail(BAD_REQUEST, "该微信已绑定其他账号");
            u.addProperty("openid", openid);
            return ok("绑定成功");
        });
    }

    /** The name of the region with that id, as /api/common/district gives it; "" for none. */
    static String region(State s, String id) {
        for (JsonElement e : s.data.getAsJsonArray("regions")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get("name").getAsString();
        }
        return "";
    }

    static JsonElement home(State s, String key) {
        return s.data.getAsJsonObject("home").get(key);
    }

    /** Goods as the user sees them: prices are shown only to a logged-in user. */
    static JsonArray priced(JsonArray goods, JsonObject user) {
        goods.forEach(g -> {
            if (g.getAsJsonObject().has("sellingPrice")) g.getAsJsonObject().addProperty("priceEnable", user != null);
            // the most one may buy (GoodsAddPop reads 0 as "no more"), and the cart a goods goes to (1 ordinary)
            if (g.getAsJsonObject().has("stockNum")) g.getAsJsonObject().addProperty("maximum", BuyRoutes.limit(g.getAsJsonObject()));
            if (!g.getAsJsonObject().has("cartBasketType")) g.getAsJsonObject().addProperty("cartBasketType", 1);
        });
        return goods;
    }

    /** Search: ids of the goods that match the conditions (BrowseRoutes.matches), the category with its subcategories. */
    static JsonObject search(Req r, JsonObject user, State s) {
        int cateId = r.num("newCategoryLabelId", -1);
        if (cateId > 0 && s.category(cateId) == null) return fail(NO_CATEGORY, "该分类不存在");
        JsonArray hits = new JsonArray();
        for (JsonObject g : BrowseRoutes.matches(r, s, "")) {
            JsonObject item = new JsonObject();
            item.addProperty("goodsId", g.get("id").getAsInt());
            hits.add(item);
        }
        int page = r.num("pageNumber", 1), size = r.num("pageSize", 40);
        JsonObject key = new JsonObject();
        key.addProperty("pageNumber", page);
        key.addProperty("totalPage", pages(hits, size));
        key.add("list", page(hits, page, size));
        return ok(key);
    }

    /** The cart as CartItem groups, one per basket type or full-gift activity; each line a CartGoods. */
    static JsonArray cart(JsonObject user, State s) {
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonElement e : user.getAsJsonArray("cart")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = s.goods(line.get("goodsId").getAsInt());
            if (g == null) continue;
            int type = line.get("type").getAsInt();
            double number = line.get("number").getAsDouble();
            boolean checked = line.get("checked").getAsBoolean();
            // a line put in for a full-gift activity goes to that activity's group (BuyRoutes.combination)
            JsonObject item = groups.computeIfAbsent(line.has("combinationId") ? "c" + line.get("combinationId") : "" + type, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("basketType", type);
                o.addProperty("tag", "普通商品");
                o.addProperty("selection", 1);
                o.add("list", new JsonArray());
                return o;
            });
            JsonObject c = new JsonObject();
            c.addProperty("basketId", line.get("basketId").getAsInt());
            c.addProperty("id", g.get("id").getAsInt());
            c.addProperty("cartGoodsId", g.get("id").getAsInt());
            c.addProperty("basketType", type);
            c.addProperty("basketStatus", g.get("stockNum").getAsDouble() > 0 ? 0 : 1);
            c.addProperty("cartNumber", number);
            c.addProperty("cartTempNumber", number);
            c.addProperty("price", line.has("price") ? line.get("price").getAsDouble() : price(g, number));
            c.addProperty("selection", checked ? 1 : 0);
            c.addProperty("checked", checked);
            c.addProperty("isUpdateNumber", 1);
            for (String k : new String[]{"name", "specification", "manufacturerName", "expirationDate", "productionDate", "unit"}) {
                c.add(k, g.get(k));
            }
            c.add("thumbnail", g.get("img"));
            c.add("stockNum", g.get("stockNum"));
            c.add("goodsLabels", new JsonArray());
            item.getAsJsonArray("list").add(c);
            if (!checked) item.addProperty("selection", 0);
        }
        JsonArray out = new JsonArray();
        groups.forEach((k, item) -> out.add(k.startsWith("c") ? BuyRoutes.combination(item, k.substring(1), s) : item));
        return out;
    }

    /** The unit price for a quantity: the lowest ladder price whose quantity is reached, else the selling price. */
    static double price(JsonObject goods, double number) {
        double price = goods.get("sellingPrice").getAsDouble();
        for (JsonElement e : goods.getAsJsonArray("ladderPrice")) {
            JsonObject step = e.getAsJsonObject();
            if (number >= step.get("quantity").getAsDouble()) price = Math.min(price, step.get("price").getAsDouble());
        }
        return price;
    }

    /** The coupons the user has not claimed yet, as CouponItem with receive 0. */
    static JsonArray unclaimed(JsonObject user, State s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!user.getAsJsonArray("coupons").contains(c.get("id")) && !BuyRoutes.list(user, "used_coupons").contains(c.get("id"))) {
                JsonObject copy = c.deepCopy();
                copy.addProperty("receive", 0);
                copy.addProperty("status", 0);
                out.add(copy);
            }
        }
        return out;
    }

    // the groups of jobs that keep their routes in a class of their own
    static {
        AccountRoutes.register();
        BuyRoutes.register();
        SalesmanRoutes.register();
        BrowseRoutes.register();
        MineRoutes.register();
        ExtrasRoutes.register();
    }
}
