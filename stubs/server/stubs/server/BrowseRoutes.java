// Part of the stand-in for the app's servers (README "Server replacement"): the browsing routes:
// the goods search's conditions and sorts, search words and suggestions, the filter's values,
// clinic menu and ads, special districts, combination packs, full-gift activities, the flash sale and the
// promotion goods, all from seed.json.
package stubs.server;

import static stubs.server.Routes.BAD_REQUEST;
import static stubs.server.Routes.fail;
import static stubs.server.Routes.ok;
import static stubs.server.Routes.open;
import static stubs.server.Routes.page;
import static stubs.server.Routes.pageList;
import static stubs.server.Routes.priced;
import static stubs.server.Routes.user;
import static stubs.server.Routes.xpage;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class BrowseRoutes {
    /** A search condition (GoodsWords) and the goods field it must equal or, for a list, contain. */
    private static final String[][] CONDITIONS = {{"brandId", "brandId"}, {"manufacturer", "manufacturerName"},
            {"dosageForm", "dosageForm"}, {"label", "label"}, {"customizedLabel", "customizedLabel"},
            {"clinicCategoryId", "clinicCategoryId"}};

    static void register() {
        // search: hot words, and suggestions by type: 0 goods names, 1 manufacturers, 2 keywords
        open("/api/goods/search/hotWords", (r, u, s) -> ok(s.data.get("hot_words")));
        open("/api/goods/search/suggest", (r, u, s) -> {
            String words = r.str("keyWords").trim();
            int type = r.num("searchType", 0);
            JsonArray out = new JsonArray();
            Set<String> names = new LinkedHashSet<>();
            JsonArray from = type == 2 ? s.data.getAsJsonArray("search_keywords") : s.data.getAsJsonArray("goods");
            for (JsonElement e : from) {
                JsonObject o = e.getAsJsonObject();
                String name = o.get(type == 1 ? "manufacturerName" : "name").getAsString();
                if (!words.isEmpty() && name.contains(words) && names.add(name)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", type == 1 ? 0 : o.get("id").getAsInt());
                    item.addProperty("name", name);
                    out.add(item);
                }
            }
            return ok(out);
        });
        // the goods list's filter: the values of the goods that the other conditions leave
        open("/api/goods/search/manufacturers", (r, u, s) -> ok(values(r, s, "manufacturer")));
        open("/api/goods/search/dosageForm", (r, u, s) -> ok(values(r, s, "dosageForm")));

        // clinic zone and exchange: ad pages by name, the clinic menu
        open("/api/promotion/ad/byPage", (r, u, s) -> {
            JsonObject pages = new JsonObject();
            JsonElement p = s.data.getAsJsonObject("ad_pages").get(r.str("pageName"));
            if (p != null) pages.add(r.str("pageName"), p);
            return ok(pages);
        });
        open("/api/GoodsCate/clinicMenu", (r, u, s) -> ok(s.data.get("clinic_menu")));

        // special districts: a district's goods, searched by word; its type tells the page kind
        open("/api/promotion/specialDistrictList", (r, u, s) -> {
            JsonObject d = byId(s.data.getAsJsonArray("districts"), r.num("specialDistrictId", 0));
            if (d == null) return fail(BAD_REQUEST, "专区不存在");
            String words = r.str("keyWords").trim();
            JsonArray goods = new JsonArray();
            for (JsonElement g : priced(s.goods(d.getAsJsonArray("goods")), u)) {
                if (g.getAsJsonObject().get("name").getAsString().contains(words)) goods.add(g);
            }
            JsonObject list = pageList(goods, r.num("pageNumber", 1), r.num("pageSize", 30));
            list.add("banner", new JsonArray());
            // its header (banner, img, imgs) and what its zone section lists (tag_id, pageType)
            for (String k : new String[]{"type", "banner", "img", "imgs", "tag_id", "pageType"}) if (d.has(k)) list.add(k, d.get(k));
            return ok(list);
        });
        // a district's zone sections: the goods of a tag (searched by word), the coupons' goods, a promotion
        // page's goods (the seed's promotion list of that name), combinations (as the packs, below)
        open("/api/promotion/autoGoodsList", (r, u, s) -> {
            JsonArray goods = new JsonArray();
            for (JsonObject g : matches(r, s, null)) if (has(g, "customizedLabel", r.str("tag_id"))) goods.add(s.goods(g.get("id").getAsInt()));
            return ok(pageList(priced(goods, u), r.num("pageNumber", 1), r.num("pageSize", 30)));
        });
        open("/api/promotion/CouponGoodsList", (r, u, s) ->
                ok(pageList(priced(s.goods(s.data.getAsJsonArray("coupon_goods")), u), r.num("pageNumber", 1), r.num("pageSize", 20))));
        open("/api/goods/goodsInfo/listGoods", (r, u, s) -> {
            JsonElement ids = s.data.getAsJsonObject("promotion").get(r.str("pageType"));
            return ok(pageList(ids == null ? new JsonArray() : priced(s.goods(ids.getAsJsonArray()), u), r.num("pageNumber", 1), r.num("pageSize", 40)));
        });

        // combination packs (and a district's combinations), each with its goods and how many of each one pack holds
        Routes.Handler packList = (r, u, s) -> {
            JsonArray packs = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("packs")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                JsonArray items = new JsonArray();
                for (JsonElement i : p.getAsJsonArray("items")) {
                    JsonObject g = s.goods(i.getAsJsonObject().get("id").getAsInt());
                    g.add("fixed_buy", i.getAsJsonObject().get("fixed_buy"));
                    items.add(g);
                }
                p.add("items", priced(items, u));
                packs.add(p);
            }
            return ok(pageList(packs, r.num("pageNumber", 1), r.num("pageSize", 5)));
        };
        open("/api/goods/pack/list", packList);
        open("/api/promotion/combinationList", packList);

        // full-gift activities and the goods of one
        open("/api/promotion/fullCombinationList", (r, u, s) -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("full_gifts")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.remove("goods");
                all.add(a);
            }
            return ok(xpage(all, r.num("pageNumber", 1), r.num("pageSize", 5)));
        });
        open("/api/promotion/fullCombinationInfo", (r, u, s) -> {
            JsonObject a = byId(s.data.getAsJsonArray("full_gifts"), r.num("id", 0));
            if (a == null) return fail(BAD_REQUEST, "活动不存在");
            return ok(xpage(priced(s.goods(a.getAsJsonArray("goods")), u), r.num("pageNumber", 1), r.num("pageSize", 40)));
        });

        // flash sale: the running sale, started and ending the seed's minutes from now
        open("/api/promotion/flashSale/getGroupAndGoods", (r, u, s) -> {
            JsonObject sale = s.data.getAsJsonObject("flash_sale");
            long now = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            JsonObject item = new JsonObject();
            item.addProperty("now", now);
            item.addProperty("startTime", format.format(new Date(now - sale.get("startedMinutesAgo").getAsLong() * 60000)));
            item.addProperty("endTime", format.format(new Date(now + sale.get("endsInMinutes").getAsLong() * 60000)));
            JsonArray types = new JsonArray();
            for (int type = 1; type <= 2; type++) {
                JsonArray goods = new JsonArray();
                for (JsonElement e : sale.getAsJsonArray("goods")) {
                    JsonObject f = e.getAsJsonObject();
                    if (f.get("type").getAsInt() != type) continue;
                    JsonObject g = s.goods(f.get("goodsId").getAsInt()), row = f.deepCopy();
                    for (String k : new String[]{"name", "specification", "manufacturerName", "expirationDate"}) row.add(k, g.get(k));
                    row.add("picture", g.get("img"));
                    row.add("originalPrice", g.get("sellingPrice"));
                    row.addProperty("isShowPrice", u == null ? 0 : 1);
                    row.addProperty("legalityStatus", u == null ? 5 : 1);
                    goods.add(row);
                }
                JsonObject result = new JsonObject(), typeItem = new JsonObject();
                result.add("goodsList", goods);
                typeItem.addProperty("type", type);
                typeItem.add("result", result);
                types.add(typeItem);
            }
            item.add("typeList", types);
            return ok(item);
        });
        // "0" sold out, "1" bought: the goods go to the cart at the sale's price, as a flash-sale line (type 11)
        user("/api/promotion/flashSale/addFlashSaleBasket", (r, u, s) -> {
            JsonObject f = byId(s.data.getAsJsonObject("flash_sale").getAsJsonArray("goods"), r.num("flash_sale_info_id", 0), "flashSaleInfoId");
            if (f == null || f.get("goodsId").getAsInt() != r.num("goods_id", 0)) return fail(BAD_REQUEST, "秒杀商品不存在");
            int left = f.get("quantity").getAsInt(), number = Math.min(left, r.num("quantity", 1));
            if (number < 1) return ok("0");
            f.addProperty("quantity", left - number);
            JsonObject line = cartLine(u, f.get("goodsId").getAsInt(), 11);
            line.addProperty("number", line.get("number").getAsInt() + number);
            line.addProperty("checked", true);
            line.add("price", f.get("price"));
            return ok("1");
        });
        open("/api/promotion/flashSale/getFlashSaleGoodQuantity", (r, u, s) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonObject("flash_sale").getAsJsonArray("goods")) {
                JsonObject f = e.getAsJsonObject(), q = new JsonObject();
                q.add("infoId", f.get("flashSaleInfoId"));
                q.add("goodsId", f.get("goodsId"));
                q.add("quantity", f.get("quantity"));
                out.add(q);
            }
            return ok(out);
        });

        // promotion goods: by word, sorted (isChoose 1 sales, 2 price), the regular discounts alone
        // when isActivityPromotion is 1; pages counted from 1
        open("/api/promotion/promotionActivity", (r, u, s) -> {
            JsonObject promo = s.data.getAsJsonObject("promotion");
            JsonArray ids = promo.getAsJsonArray(r.num("isActivityPromotion", 0) == 1 ? "discount" : "goods");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement g : priced(s.goods(ids), u)) {
                if (g.getAsJsonObject().get("name").getAsString().contains(r.str("keywords").trim())) goods.add(g.getAsJsonObject());
            }
            int choose = r.num("isChoose", 0);
            if (choose > 0) goods.sort(by(choose == 1 ? "sales" : "sellingPrice", choose == 1));
            JsonArray all = new JsonArray();
            for (JsonObject g : goods) {
                g.addProperty("isInCart", u != null && inCart(u, g.get("id").getAsInt()) ? 1 : 0);
                all.add(g);
            }
            JsonObject result = new JsonObject();
            result.add("list", page(all, r.num("pageNumber", 1), 20));
            return ok(result);
        });
    }

    /** A combination pack to the cart (addCart type 9, goodsId the pack's id): each of its goods, as many as the packs hold. */
    static JsonObject addPack(Req r, JsonObject user, State s) {
        JsonObject p = byId(s.data.getAsJsonArray("packs"), r.num("goodsId", 0));
        if (p == null) return fail(BAD_REQUEST, "组合不存在");
        int number = r.num("number", 0);
        if (number < p.get("minimum").getAsInt() || number > p.get("maximum").getAsInt()) return fail(BAD_REQUEST, "购买数量不在范围内");
        for (JsonElement e : p.getAsJsonArray("items")) {
            JsonObject line = cartLine(user, e.getAsJsonObject().get("id").getAsInt(), 9);
            line.addProperty("number", line.get("number").getAsInt() + number * e.getAsJsonObject().get("fixed_buy").getAsInt());
            line.addProperty("checked", true);
        }
        return ok("添加成功");
    }

    /** The user's cart line of the goods and basket type, added with number 0 when there is none. */
    private static JsonObject cartLine(JsonObject user, int goodsId, int type) {
        JsonObject line = BuyRoutes.line(user, goodsId, type);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("basketId", BuyRoutes.nextId(BuyRoutes.list(user, "cart"), "basketId"));
            line.addProperty("goodsId", goodsId);
            line.addProperty("type", type);
            line.addProperty("number", 0);
            BuyRoutes.list(user, "cart").add(line);
        }
        return line;
    }

    /** The first full-gift activity that holds the goods, with its goods (goods detail's 满赠 header); null if none. */
    static JsonObject fullGiftOf(State s, int goodsId, JsonObject user) {
        for (JsonElement e : s.data.getAsJsonArray("full_gifts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.getAsJsonArray("goods").contains(new JsonPrimitive(goodsId))) {
                JsonObject info = new JsonObject();
                info.add("name", a.get("name"));
                info.add("describe", a.get("describe"));
                info.add("item", priced(s.goods(a.getAsJsonArray("goods")), user));
                return info;
            }
        }
        return null;
    }

    /** The goods that meet a goods search's conditions (GoodsWords) but the one named skip, sorted as asked. */
    static List<JsonObject> matches(Req r, State s, String skip) {
        JsonObject cate = s.category(r.num("newCategoryLabelId", -1));
        Set<Integer> cates = cate == null ? null : State.ids(cate);
        String words = r.str("keyWords").trim();
        boolean makerOnly = r.num("searchType", 0) == 1;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            boolean fits = (cates == null || cates.contains(g.get("cateId").getAsInt()))
                    && (words.isEmpty() || g.get("manufacturerName").getAsString().contains(words)
                    || !makerOnly && g.get("name").getAsString().contains(words));
            for (String[] c : CONDITIONS) {
                fits &= c[0].equals(skip) || has(g, c[1], r.str(c[0]));
            }
            if (fits) out.add(g);
        }
        // sortType 1 sales, 3 price, 6 newest; sortOrder 1 from the highest
        String key = new String[]{null, "sales", null, "sellingPrice", null, null, "productionDate"}[Math.max(0, Math.min(6, r.num("sortType", 0)))];
        if (key != null) out.sort(by(key, r.num("sortOrder", 0) == 1));
        return out;
    }

    /** True when no value is asked (empty or 0), or the field equals it or, as a list, holds it. */
    private static boolean has(JsonObject goods, String field, String want) {
        if (want.isEmpty() || want.equals("0")) return true;
        JsonElement v = goods.get(field);
        if (v != null && v.isJsonArray()) {
            for (JsonElement x : v.getAsJsonArray()) if (x.getAsString().equals(want)) return true;
            return false;
        }
        return v != null && v.getAsString().equals(want);
    }

    private static Comparator<JsonObject> by(String key, boolean highestFirst) {
        Comparator<JsonObject> c = key.endsWith("Date")
                ? Comparator.comparing(g -> g.get(key).getAsString())
                : Comparator.comparingDouble(g -> g.get(key).getAsDouble());
        return highestFirst ? c.reversed() : c;
    }

    /** The distinct non-empty values of a condition's field among the goods the other conditions leave. */
    private static JsonArray values(Req r, State s, String condition) {
        String field = condition.equals("manufacturer") ? "manufacturerName" : condition;
        Set<String> set = new LinkedHashSet<>();
        for (JsonObject g : matches(r, s, condition)) {
            if (g.has(field) && !g.get(field).getAsString().isEmpty()) set.add(g.get(field).getAsString());
        }
        JsonArray out = new JsonArray();
        set.forEach(out::add);
        return out;
    }

    private static boolean inCart(JsonObject user, int goodsId) {
        for (JsonElement e : BuyRoutes.list(user, "cart")) {
            if (e.getAsJsonObject().get("goodsId").getAsInt() == goodsId) return true;
        }
        return false;
    }

    private static JsonObject byId(JsonArray all, int id) {
        return byId(all, id, "id");
    }

    private static JsonObject byId(JsonArray all, int id, String key) {
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }
}
