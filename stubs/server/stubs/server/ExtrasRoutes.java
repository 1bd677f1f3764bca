// Part of the stand-in for the app's servers (README "Server replacement"): messages and their read marks,
// favourites and frequent purchases, study courses, the lucky draw, group buy
// and the live room's goods and red packets (the live module's server).
package stubs.server;

import static stubs.server.Routes.BAD_REQUEST;
import static stubs.server.Routes.fail;
import static stubs.server.Routes.ok;
import static stubs.server.Routes.open;
import static stubs.server.Routes.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public class ExtrasRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        // ---- messages: system (type 0), replies to purchase requests (1) and to feedback (2) ----
        String[] kinds = {"System", "Proposal", "Feedback"};
        for (int t = 0; t < kinds.length; t++) {
            final int type = t;
            user("/api/user/message/" + kinds[t] + "Message", (r, u, s) -> Routes.pageOf(messages(u, type), r.num("pageNumber", 1), r.num("pageSize", 20)));
            user("/api/user/message/read" + kinds[t] + "Message", (r, u, s) -> {
                for (JsonElement m : messages(u, type)) {
                    if (m.getAsJsonObject().get("id").getAsInt() == r.num("id", 0)) {
                        m.getAsJsonObject().addProperty("is_read", 1);
                        return ok(null);
                    }
                }
                return fail(BAD_REQUEST, "消息不存在");
            });
        }
        user("/api/user/message/getUnreadMessageNumber", (r, u, s) -> {
            int count = 0;
            for (JsonElement m : BuyRoutes.list(u, "messages")) count += m.getAsJsonObject().get("is_read").getAsInt() == 0 ? 1 : 0;
            JsonObject number = new JsonObject();
            number.addProperty("count", count);
            return ok(number);
        });

        // ---- favourites and frequent purchases: pages of goods ----
        user("/api/user/info/myCollectionGoods", (r, u, s) -> goodsPage(r, BuyRoutes.list(u, "favorites"), u, s));
        user("/api/user/transaction/frequentPurchase", (r, u, s) -> {
            // the goods of the orders not cancelled, the most often ordered first
            Map<Integer, Integer> times = new LinkedHashMap<>();
            for (JsonElement o : BuyRoutes.list(u, "orders")) {
                if (o.getAsJsonObject().get("status").getAsInt() == -1) continue;
                o.getAsJsonObject().getAsJsonArray("goods").forEach(g -> times.merge(g.getAsJsonObject().get("goodsId").getAsInt(), 1, Integer::sum));
            }
            JsonArray ids = new JsonArray();
            times.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> ids.add(e.getKey()));
            return goodsPage(r, ids, u, s);
        });

        // ---- study: categories, courses of a category and type, episodes, an episode to play ----
        open("/api/study/category/list", (r, u, s) -> ok(Routes.xpage(study(s, "categories"), 1, 200)));
        open("/api/study/course/list", (r, u, s) -> {
            JsonArray courses = new JsonArray();
            for (JsonElement e : study(s, "courses")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("category_id").getAsString().equals(r.str("category_id")) && c.get("type").getAsInt() == r.num("type", 1)) {
                    JsonObject bean = new JsonObject();
                    for (String k : new String[]{"id", "title", "cover"}) bean.add(k, c.get(k));
                    courses.add(bean);
                }
            }
            return ok(Routes.xpage(courses, r.num("page", 1), r.num("page_size", 20)));
        });
        open("/api/study/episode/list", (r, u, s) -> {
            JsonArray episodes = new JsonArray();
            for (JsonElement e : study(s, "courses")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.str("course_id"))) {
                    e.getAsJsonObject().getAsJsonArray("episodes").forEach(ep -> {
                        JsonObject bean = new JsonObject();
                        bean.add("id", ep.getAsJsonObject().get("id"));
                        bean.add("title", ep.getAsJsonObject().get("title"));
                        episodes.add(bean);
                    });
                }
            }
            return ok(Routes.xpage(episodes, r.num("page", 1), r.num("page_size", 20)));
        });
        // an episode plays only for a member when its course is a members' course (type 2)
        user("/api/study/episode/info", (r, u, s) -> {
            for (JsonElement e : study(s, "courses")) {
                JsonObject c = e.getAsJsonObject();
                for (JsonElement ep : c.getAsJsonArray("episodes")) {
                    if (!ep.getAsJsonObject().get("id").getAsString().equals(r.str("id"))) continue;
                    if (c.get("type").getAsInt() == 2 && u.getAsJsonObject("rank").get("isVip").getAsInt() != 1) {
                        return fail(BAD_REQUEST, "会员课程，开通会员后观看");
                    }
                    JsonObject bean = new JsonObject();
                    bean.add("name", ep.getAsJsonObject().get("title"));
                    bean.add("video", ep.getAsJsonObject().get("video"));
                    for (String k : new String[]{"cover", "description", "lecturer", "lecturer_description", "avatar"}) bean.add(k, c.get(k));
                    return ok(bean);
                }
            }
            return fail(BAD_REQUEST, "课程不存在");
        });

        // ---- lucky draw: the prizes, a draw decided by the prizes' weights, the winners, my prizes ----
        user("/api/draw", (r, u, s) -> {
            JsonObject draw = s.data.getAsJsonObject("draw");
            JsonObject d = new JsonObject();
            d.add("id", draw.get("id"));
            d.add("name", draw.get("name"));
            d.addProperty("chances", chances(u));
            d.add("award", draw.get("awards"));
            return ok(d);
        });
        user("/api/draw/prize_draw", (r, u, s) -> {
            JsonObject draw = s.data.getAsJsonObject("draw");
            if (draw.get("id").getAsInt() != r.num("draw_id", 0)) return fail(BAD_REQUEST, "抽奖活动不存在");
            if (chances(u) <= 0) return fail(BAD_REQUEST, "抽奖次数已用完");
            int total = 0;
            for (JsonElement a : draw.getAsJsonArray("awards")) total += a.getAsJsonObject().get("weight").getAsInt();
            int roll = RANDOM.nextInt(total);
            JsonObject won = null;
            for (JsonElement a : draw.getAsJsonArray("awards")) {
                won = a.getAsJsonObject();
                if ((roll -= won.get("weight").getAsInt()) < 0) break;
            }
            u.addProperty("draw_chances", chances(u) - 1);
            JsonObject mine = new JsonObject();
            mine.add("name", won.get("name"));
            mine.add("img", won.get("img"));
            mine.add("sys_des", won.get("des"));
            mine.addProperty("get_time", SalesmanRoutes.now());
            BuyRoutes.list(u, "awards").add(mine);
            if (won.has("red_packet")) MineRoutes.addRedPacket(u, s, won.get("red_packet"));
            String shop = u.getAsJsonObject("user_info").get("business_name").getAsString();
            JsonObject winner = new JsonObject();
            winner.addProperty("name", shop.charAt(0) + "**" + shop.charAt(shop.length() - 1));
            winner.addProperty("des", "抽中 " + won.get("name").getAsString());
            winner.add("img", won.get("img"));
            draw.getAsJsonArray("publicity").add(winner);
            return ok(won);
        });
        user("/api/draw/award_publicity", (r, u, s) -> ok(latestFirst(s.data.getAsJsonObject("draw").getAsJsonArray("publicity"))));
        user("/api/draw/my_award", (r, u, s) ->
                ok(Routes.page(latestFirst(BuyRoutes.list(u, "awards")), r.num("page", 1), r.num("pageSize", 20))));

        // ---- group buy: an activity's goods at the group price; joining adds the quantity ----
        open("/api/promotion/groupPurchase/listGoodsNew", (r, u, s) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("group_buy_goods")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("activity").getAsString().equals(r.str("id"))) continue;
                JsonObject g = s.goods(p.get("goodsId").getAsInt());
                JsonObject row = new JsonObject();
                for (String k : new String[]{"id", "price", "joined", "target"}) row.addProperty(k, p.get(k).getAsString());
                for (String k : new String[]{"name", "specification", "manufacturerName", "img", "sellingPrice"}) row.addProperty(k, g.get(k).getAsString());
                JsonObject join = u == null ? null : join(u, p.get("id").getAsInt());
                row.addProperty("number", join == null ? "0" : join.get("number").getAsString());
                rows.add(row);
            }
            return ok(Routes.page(rows, r.num("page", 1), r.num("page_size", 30)));
        });
        user("/api/promotion/groupPurchase/joinGroup", (r, u, s) -> {
            JsonObject p = null;
            for (JsonElement e : s.data.getAsJsonArray("group_buy_goods")) {
                if (e.getAsJsonObject().get("id").getAsInt() == r.num("group_purchase_goods_id", 0)) p = e.getAsJsonObject();
            }
            if (p == null) return fail(BAD_REQUEST, "拼团商品不存在");
            double number = SalesmanRoutes.number(r.str("number"));
            if (number <= 0) return fail(BAD_REQUEST, "参团数量不能为0");
            JsonObject join = join(u, p.get("id").getAsInt());
            if (join == null) {
                join = new JsonObject();
                join.add("group_purchase_goods_id", p.get("id"));
                join.addProperty("number", 0);
                BuyRoutes.list(u, "group_joins").add(join);
                p.addProperty("joined", p.get("joined").getAsInt() + 1);
            }
            join.addProperty("number", join.get("number").getAsDouble() + number);
            return Routes.envelope(Routes.OK, "参团成功", null);
        });

        // ---- live room: its goods, red rain and red packet; a buy adds to the cart ----
        open("/api/addons/live/live/info", (r, u, s) -> {
            JsonObject live = live(s, r.str("room_id"));
            if (live == null) return fail(BAD_REQUEST, "直播间不存在");
            JsonObject room = new JsonObject();
            room.add("id", live.get("id"));
            room.add("title", live.get("title"));
            for (String key : new String[]{"redRain", "redPacket"}) {
                JsonObject packet = live.getAsJsonObject(key).deepCopy();
                packet.remove("amount");
                room.add(key, packet);
            }
            return ok(room);
        });
        open("/api/addons/live/goods/list", (r, u, s) -> {
            JsonObject live = live(s, r.str("liveRoomId"));
            if (live == null) return fail(BAD_REQUEST, "直播间不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : live.getAsJsonArray("goods")) {
                JsonObject lg = e.getAsJsonObject();
                JsonObject g = s.goods(lg.get("goodsId").getAsInt());
                JsonObject bean = lg.deepCopy();
                bean.addProperty("goodsId", g.get("id").getAsString());
                bean.add("liveRoomId", live.get("id"));
                for (String k : new String[]{"name", "manufacturerName", "specification", "expirationDate"}) bean.add(k, g.get(k));
                bean.add("thumbnail", g.get("img"));
                bean.addProperty("quantity", g.get("stockNum").getAsString());
                bean.addProperty("maximum", Math.min(lg.get("maximum").getAsInt(), g.get("stockNum").getAsInt()));
                bean.addProperty("cartBasketStatus", u != null && BuyRoutes.line(u, g.get("id").getAsInt(), 1) != null ? 1 : 0);
                list.add(bean);
            }
            return ok(list);
        });
        user("/api/addons/live/goods/addCart", (r, u, s) -> {
            JsonObject live = live(s, r.str("liveRoomId"));
            JsonObject lg = null;
            for (JsonElement e : live == null ? new JsonArray() : live.getAsJsonArray("goods")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.str("id"))) lg = e.getAsJsonObject();
            }
            if (lg == null) return fail(BAD_REQUEST, "直播商品不存在");
            double number = SalesmanRoutes.number(r.str("number"));
            if (number < lg.get("minimum").getAsDouble() || number > lg.get("maximum").getAsDouble()) {
                return Routes.envelope(Routes.OK, lg.get("minimum") + "盒起订，最多购买" + lg.get("maximum") + "盒", new JsonPrimitive(false));
            }
            int goodsId = lg.get("goodsId").getAsInt();
            JsonObject line = BuyRoutes.line(u, goodsId, 1);
            if (line == null) {
                line = new JsonObject();
                line.addProperty("basketId", BuyRoutes.nextId(BuyRoutes.list(u, "cart"), "basketId"));
                line.addProperty("goodsId", goodsId);
                line.addProperty("type", 1);
                line.addProperty("number", 0);
                BuyRoutes.list(u, "cart").add(line);
            }
            line.addProperty("number", line.get("number").getAsDouble() + number);
            line.addProperty("checked", true);
            line.add("price", lg.get("price"));
            return ok(new JsonPrimitive(true));
        });
        user("/api/addons/live/redRain/grab", (r, u, s) -> grab(r, u, s, "redRain"));
        user("/api/addons/live/redPacket/grab", (r, u, s) -> grab(r, u, s, "redPacket"));
    }

    /** The account's messages of one type, in their order. */
    static JsonArray messages(JsonObject user, int type) {
        JsonArray out = new JsonArray();
        BuyRoutes.list(user, "messages").forEach(m -> {
            if (m.getAsJsonObject().get("type").getAsInt() == type) out.add(m);
        });
        return out;
    }

    /** A page of goods (JpfPageResult) named by the ids, priced for the user. */
    static JsonObject goodsPage(Req r, JsonArray ids, JsonObject user, State s) {
        return Routes.pageOf(Routes.priced(s.goods(ids), user), r.num("pageNumber", 1), r.num("pageSize", 40));
    }

    /** The records in reverse order, the latest added first. */
    static JsonArray latestFirst(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) out.add(rows.get(i));
        return out;
    }

    static JsonArray study(State s, String key) {
        return s.data.getAsJsonObject("study").getAsJsonArray(key);
    }

    static int chances(JsonObject user) {
        return user.has("draw_chances") ? user.get("draw_chances").getAsInt() : 0;
    }

    static JsonObject join(JsonObject user, int groupGoodsId) {
        for (JsonElement j : BuyRoutes.list(user, "group_joins")) {
            if (j.getAsJsonObject().get("group_purchase_goods_id").getAsInt() == groupGoodsId) return j.getAsJsonObject();
        }
        return null;
    }

    static JsonObject live(State s, String roomId) {
        JsonObject live = s.data.getAsJsonObject("live");
        return live.get("id").getAsString().equals(roomId) ? live : null;
    }

    /** Grabs the room's red rain or red packet once per account: a win goes to the account's red packets. */
    static JsonObject grab(Req r, JsonObject u, State s, String key) {
        JsonObject live = live(s, r.str("live_id"));
        JsonObject packet = live == null ? null : live.getAsJsonObject(key);
        if (packet == null || !packet.get("live_packet_id").getAsString().equals(r.str("live_packet_id"))) return fail(BAD_REQUEST, "红包不存在");
        JsonObject result = new JsonObject();
        if (BuyRoutes.list(u, "live_grabs").contains(packet.get("live_packet_id"))) {
            result.addProperty("fail_code", 1);
            return ok(result);
        }
        BuyRoutes.list(u, "live_grabs").add(packet.get("live_packet_id"));
        MineRoutes.addRedPacket(u, s, packet.get("amount"));
        result.addProperty("fail_code", 0);
        JsonObject info = new JsonObject();
        info.add("amount", packet.get("amount"));
        result.add("info", info);
        return ok(result);
    }
}
