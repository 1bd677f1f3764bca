// Part of the stand-in for the app's servers (README "Server replacement"): the buying routes:
// goods detail and favourites, the cart's changes, settling and submitting an order from the cart's
// lines, the order lists and their changes, offline orders, coupons, and the preparing of payments. Nothing
// is ever paid: a payment is only prepared, for the billing stand-ins that answer unpaid.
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

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Routes registered by register() read the seed data held in State and change the user's JSON
 * account in memory: its cart, favourites, orders, coupons and credit. Cart lines are found by
 * goods id and basket type through line(), and list() adds an empty array under any missing key,
 * so an account needs none of them in advance. settle() prices the chosen lines once for both
 * settleAccount and submitOrder, and submitOrder then moves those lines out of the cart into a new
 * order. Every order stores one status value, which payment() and status() turn into the pair of
 * values the order lists filter on.
 */
public class BuyRoutes {
    private static final String[] INVOICES = {"增值税普通发票", "增值税专用发票", "增值税电子普通发票"};

    static void register() {
        // ---- goods detail ----
        open("/api/goods/goodsInfo/detail", (r, u, s) -> {
            JsonObject g = s.goods(r.num("goodsId", 0));
            if (g == null) return fail(BAD_REQUEST, "商品不存在");
            JsonArray one = new JsonArray();
            one.add(g);
            Routes.priced(one, u);
            JsonArray pictures = new JsonArray();
            g.getAsJsonArray("imgs").forEach(i -> {
                JsonObject p = new JsonObject();
                p.add("watermark", i);
                pictures.add(p);
            });
            g.add("pictures", pictures);
            g.add("tieredPricingList", g.get("ladderPrice"));
            JsonArray desc = new JsonArray();
            String[][] rows = {{"通用名称", "name"}, {"生产厂家", "manufacturerName"}, {"规格", "specification"},
                    {"批准文号", "licenseNumber"}, {"单位", "unit"}, {"有效期至", "expirationDate"}};
            for (String[] row : rows) {
                JsonObject d = new JsonObject();
                d.addProperty("name", row[0]);
                d.add("value", g.get(row[1]));
                desc.add(d);
            }
            g.add("desc_r", desc);
            g.add("desc", new JsonArray());
            // a combination sale (组合购, label 18) that holds the goods
            for (JsonElement e : s.data.getAsJsonArray("combination_sales")) {
                JsonObject sale = e.getAsJsonObject();
                if (!sale.getAsJsonArray("goods").contains(g.get("id"))) continue;
                g.add("combinationSaleId", sale.get("id"));
                g.add("combinationSaleName", sale.get("name"));
                g.add("description", sale.get("description"));
                g.getAsJsonArray("label").add("18");
            }
            g.addProperty("goodsStatus", 1);
            g.addProperty("favoriteStatus", u != null && list(u, "favorites").contains(g.get("id")) ? 1 : 0);
            g.add("full_combination_info", BrowseRoutes.fullGiftOf(s, g.get("id").getAsInt(), u));
            return ok(g);
        });
        open("/api/goods/goodsInfo/instruction", (r, u, s) -> {
            JsonObject g = s.goods(r.num("id", 0));
            if (g == null) return fail(BAD_REQUEST, "商品不存在");
            return ok("<p><b>" + g.get("name").getAsString() + "</b></p><p>生产厂家：" + g.get("manufacturerName").getAsString()
                    + "</p><p>规格：" + g.get("specification").getAsString() + "</p><p>批准文号：" + g.get("licenseNumber").getAsString() + "</p>");
        });
        // the detail's recommendations: the home's recommended goods, each a link to its detail (type 1)
        open("/api/goods/ad/byPage", (r, u, s) -> {
            JsonArray items = new JsonArray();
            s.goods(Routes.home(s, "positions").getAsJsonObject().getAsJsonArray("indexRecommendFor")).forEach(e -> {
                JsonObject item = new JsonObject();
                item.add("img", e.getAsJsonObject().get("img"));
                item.addProperty("type", 1);
                item.addProperty("url", e.getAsJsonObject().get("id").getAsString());
                items.add(item);
            });
            JsonObject unit = new JsonObject();
            unit.add("items", items);
            JsonObject page = new JsonObject();
            page.add("detailRecommendFor", unit);
            return ok(page);
        });
        // a combination sale's goods, and the time left of it: it ends the seed's days from now
        open("/api/api/goods/listCombinationGoods", (r, u, s) -> {
            JsonObject sale = null;
            for (JsonElement e : s.data.getAsJsonArray("combination_sales")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.str("combinationSaleId"))) sale = e.getAsJsonObject();
            }
            JsonArray all = sale == null ? new JsonArray() : s.goods(sale.getAsJsonArray("goods"));
            JsonObject list = Routes.pageList(Routes.priced(all, u), r.num("pageNumber", 1), r.num("pageSize", 40));
            if (sale != null) {
                long now = System.currentTimeMillis();
                list.addProperty("now", now);
                list.addProperty("endTime", now + sale.get("endsInDays").getAsLong() * 86400000);
            }
            return ok(list);
        });
        user("/api/goods/favorite/addGoods", (r, u, s) -> {
            for (JsonElement id : r.list("ids")) {
                if (s.goods(id.getAsInt()) == null) return fail(BAD_REQUEST, "商品不存在");
                if (!list(u, "favorites").contains(new JsonPrimitive(id.getAsInt()))) list(u, "favorites").add(id.getAsInt());
            }
            return ok("收藏成功");
        });
        user("/api/goods/favorite/delGoods", (r, u, s) -> {
            r.list("ids").forEach(id -> list(u, "favorites").remove(new JsonPrimitive(id.getAsInt())));
            return ok("已取消收藏");
        });

        // ---- cart ----
        user("/api/goods/cart/addCart", (r, u, s) -> {
            if (r.num("type", 1) == 9) return BrowseRoutes.addPack(r, u, s);
            JsonObject g = s.goods(r.num("goodsId", 0));
            if (g == null) return fail(BAD_REQUEST, "商品不存在");
            double number = Double.parseDouble("0" + r.str("number").trim());
            if (number <= 0) return fail(BAD_REQUEST, "购买数量不能为0");
            if (g.get("stockNum").getAsDouble() <= 0) return fail(BAD_REQUEST, "暂无库存");
            int type = r.num("type", 1);
            JsonObject line = line(u, g.get("id").getAsInt(), type);
            double had = line == null ? 0 : line.get("number").getAsDouble();
            double limit = limit(g);
            if (had >= limit) return fail(BAD_REQUEST, "该商品可购买数量已达上限");
            double total = Math.min(had + number, limit);
            if (line == null) {
                line = new JsonObject();
                line.addProperty("basketId", nextId(list(u, "cart"), "basketId"));
                line.addProperty("goodsId", g.get("id").getAsInt());
                line.addProperty("type", type);
                list(u, "cart").add(line);
            }
            line.addProperty("number", total);
            line.addProperty("checked", true);
            // a line of type 10 (a gift picked in the cart) keeps the price it was given
            if (type == 10 && r.num("price", 0) > 0) line.addProperty("price", Double.parseDouble(r.str("price")));
            return ok("添加成功");
        });
        user("/api/goods/cart/updateSelect", (r, u, s) -> {
            for (JsonElement e : r.list("list")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject line = line(u, c.get("goodsId").getAsInt(), c.get("type").getAsInt());
                if (line != null) line.addProperty("checked", c.get("selection").getAsInt() == 1);
            }
            return ok(null);
        });
        user("/api/goods/cart/updateGoodsCart", (r, u, s) -> {
            JsonObject line = line(u, r.num("goodsId", 0), r.num("oldBasketType", r.num("type", 1)));
            if (line == null) return fail(BAD_REQUEST, "购物车中没有该商品");
            double number = Double.parseDouble("0" + r.str("number").trim());
            if (number <= 0) return fail(BAD_REQUEST, "购买数量不能为0");
            double limit = limit(s.goods(r.num("goodsId", 0)));
            if (number > limit) return fail(BAD_REQUEST, "最多购买" + (long) limit);
            line.addProperty("number", number);
            return ok(null);
        });
        user("/api/goods/cart/delBasket", (r, u, s) -> {
            for (JsonElement e : r.list("list")) {
                JsonObject c = e.getAsJsonObject();
                list(u, "cart").remove(line(u, c.get("goodsId").getAsInt(), c.get("type").getAsInt()));
            }
            return ok("删除成功");
        });
        // rebuy: the goods of an order back into the cart, as far as their stock goes
        user("/api/goods/cart/addGoods", (r, u, s) -> {
            JsonObject order = order(u, r.str("orderNumber"));
            if (order == null) return fail(BAD_REQUEST, "订单不存在");
            int added = 0;
            for (JsonElement e : order.getAsJsonArray("goods")) {
                JsonObject item = e.getAsJsonObject(), g = s.goods(item.get("goodsId").getAsInt());
                if (g == null || g.get("stockNum").getAsDouble() <= 0) continue;
                JsonObject line = line(u, g.get("id").getAsInt(), 1);
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("basketId", nextId(list(u, "cart"), "basketId"));
                    line.addProperty("goodsId", g.get("id").getAsInt());
                    line.addProperty("type", 1);
                    line.addProperty("number", 0);
                    list(u, "cart").add(line);
                }
                line.addProperty("number", Math.min(line.get("number").getAsDouble() + item.get("number").getAsDouble(), limit(g)));
                line.addProperty("checked", true);
                added++;
            }
            return added == 0 ? fail(BAD_REQUEST, "商品已无库存") : ok("已添加到购物车");
        });

        // ---- settle and submit ----
        user("/api/goods/cart/settleAccount", (r, u, s) -> {
            JsonObject sure = settle(r.list("list"), r.num("paymentMethod", 1), u, s);
            return sure.has("error") ? fail(BAD_REQUEST, sure.get("error").getAsString()) : ok(sure);
        });
        user("/api/user/info/deliveryAddress", (r, u, s) -> {
            JsonObject address = u.getAsJsonObject("delivery_address").deepCopy();
            address.addProperty("expressDeliveryName", "聚聚物流");
            JsonObject config = s.data.getAsJsonObject("config");
            address.addProperty("freightDescription", "订单满" + config.get("free_freight_amount") + "元免运费，不满收取运费" + config.get("freight") + "元");
            address.addProperty("isNewCustomer", list(u, "orders").size() == 0 ? 1 : 0);
            return ok(address);
        });
        user("/api/user/order/submitOrder", (r, u, s) -> {
            int method = r.num("paymentMethod", 1);
            JsonObject sure = settle(r.list("cartParams"), method, u, s);
            if (sure.has("error")) return fail(BAD_REQUEST, sure.get("error").getAsString());
            JsonObject amount = sure.getAsJsonObject("moneyDetail");
            if (!amount.get("msg").getAsString().isEmpty()) return fail(BAD_REQUEST, amount.get("msg").getAsString());
            if (!amount.getAsJsonArray("paymentMethodList").contains(new JsonPrimitive(method))) return fail(BAD_REQUEST, "请选择支付方式");
            if (r.num("invoice", -1) < 1 || r.num("invoice", -1) > INVOICES.length) return fail(BAD_REQUEST, "请选择发票类型");
            double pay = amount.get("payAmount").getAsDouble();
            JsonObject credit = u.getAsJsonObject("credit");
            if (method == 4) {
                if (pay > credit.get("cAN_USE_QUOTA").getAsDouble()) return fail(BAD_REQUEST, "账期额度不足");
                credit.addProperty("cAN_USE_QUOTA", credit.get("cAN_USE_QUOTA").getAsDouble() - pay);
                credit.addProperty("qUOTA_USED", credit.get("qUOTA_USED").getAsDouble() + pay);
            }
            JsonObject o = new JsonObject();
            int id = 10001;
            for (JsonObject a : s.accounts()) id = Math.max(id, nextId(list(a, "orders"), "order_id"));
            o.addProperty("order_id", String.valueOf(id));
            o.addProperty("orderNumber", "JJ" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", id % 10000));
            o.addProperty("status", 1);
            o.addProperty("status_name", "待付款");
            o.addProperty("paymentMethod", method);
            o.addProperty("invoice", r.num("invoice", 1));
            for (String k : new String[]{"totalAmount", "couponAmount", "freightAmount"}) o.add(k, amount.get(k));
            o.addProperty("payableAmount", pay);
            o.add("coupon", amount.get("coupon"));
            o.addProperty("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            o.addProperty("remark", r.str("remark"));
            o.addProperty("referralCode", r.str("referralCode"));
            o.add("address", u.get("delivery_address").deepCopy());
            JsonArray goods = new JsonArray();
            for (JsonElement e : sure.getAsJsonArray("list")) {
                JsonObject g = e.getAsJsonObject(), item = new JsonObject();
                item.add("goodsId", g.get("id"));
                item.add("number", g.get("quantity"));
                item.add("price", g.get("sellingPrice"));
                goods.add(item);
            }
            o.add("goods", goods);
            // the settlement's gifts that the buyer kept (full_combination_gift_select: offer and goods)
            JsonArray kept = new JsonArray();
            for (JsonElement e : sure.getAsJsonArray("full_combination_gift")) {
                for (JsonElement k : r.list("full_combination_gift_select")) {
                    JsonObject gift = e.getAsJsonObject(), pick = k.getAsJsonObject();
                    if (pick.has("combinationId") && pick.get("combinationId").getAsString().equals(gift.get("combinationId").getAsString())
                            && pick.has("goodsId") && pick.get("goodsId").getAsInt() == gift.get("goodsId").getAsInt()) kept.add(gift);
                }
            }
            o.add("gifts", kept);
            // the ordered lines leave the cart; a used coupon leaves the user's coupons
            for (JsonElement e : r.list("cartParams")) {
                list(u, "cart").remove(line(u, e.getAsJsonObject().get("goodsId").getAsInt(), e.getAsJsonObject().get("type").getAsInt()));
            }
            if (!amount.get("coupon").isJsonNull()) {
                list(u, "coupons").remove(amount.get("coupon"));
                list(u, "used_coupons").add(amount.get("coupon"));
            }
            list(u, "orders").add(o);
            JsonObject placed = new JsonObject();
            placed.addProperty("id", o.get("order_id").getAsString());
            placed.add("orderNumber", o.get("orderNumber"));
            placed.addProperty("payableAmount", pay);
            placed.addProperty("paymentMethod", method);
            return ok(placed);
        });
        // the delivery lines that serve the user's address, each with its weekdays (0 Sunday)
        user("/api/user/info/freightLine", (r, u, s) -> ok(s.data.get("freight_lines")));

        // ---- my orders ----
        user("/api/user/transaction/getGoodsOrderList", (r, u, s) -> {
            int type = r.num("type", 0);
            Predicate<JsonObject> wanted = o -> {
                int status = status(o), payment = payment(o);
                switch (type) {
                    case 1: return payment == 0 && status >= 0;
                    case 2: return payment == 1 && status >= 0 && status < 5;
                    case 3: return payment == 1 && status == 5;
                    case 4: return status < 0;
                    case 5: return o.get("paymentMethod").getAsInt() == 4 && status >= 0;
                    default: return true;
                }
            };
            JsonArray all = new JsonArray();
            List<JsonObject> orders = new ArrayList<>();
            list(u, "orders").forEach(e -> orders.add(e.getAsJsonObject()));
            orders.sort(Comparator.comparing((JsonObject o) -> o.get("create_time").getAsString()).reversed());
            for (JsonObject o : orders) {
                if (!wanted.test(o)) continue;
                JsonObject item = new JsonObject();
                item.add("id", o.get("order_id"));
                for (String k : new String[]{"orderNumber", "payableAmount", "paymentMethod"}) item.add(k, o.get(k));
                item.addProperty("payment", payment(o));
                item.addProperty("status", status(o));
                item.addProperty("category", 0);
                JsonArray invoices = new JsonArray();
                list(o, "invoices").forEach(link -> {
                    JsonObject invoice = new JsonObject();
                    invoice.add("link", link);
                    invoices.add(invoice);
                });
                item.add("electronicInvoice", invoices);
                item.addProperty("transferAccountPicture", o.has("picture") ? o.get("picture").getAsString() : "");
                all.add(item);
            }
            return Routes.pageOf(all, r.num("pageNumber", 1), r.num("pageSize", 40));
        });
        user("/api/user/transaction/getOrderItem", (r, u, s) -> {
            JsonObject o = order(u, r.str("orderNumber"));
            if (o == null) return fail(BAD_REQUEST, "订单不存在");
            JsonObject c = new JsonObject();
            c.addProperty("id", o.get("order_id").getAsInt());
            for (String k : new String[]{"orderNumber", "payableAmount", "paymentMethod", "remark"}) c.add(k, o.get(k));
            c.addProperty("payment", payment(o));
            c.addProperty("status", status(o));
            c.add("totalAmount", o.has("totalAmount") ? o.get("totalAmount") : o.get("payableAmount"));
            for (String k : new String[]{"couponAmount", "freightAmount"}) c.add(k, o.has(k) ? o.get(k) : new JsonPrimitive(0));
            c.add("createTime", o.get("create_time"));
            c.addProperty("electronicInvoice", o.has("invoice") ? o.get("invoice").getAsInt() : -1);
            c.addProperty("referralUserId", o.has("referralCode") ? o.get("referralCode").getAsString() : "");
            JsonObject a = o.has("address") ? o.getAsJsonObject("address") : u.getAsJsonObject("delivery_address");
            c.add("consignee", a.get("consignee"));
            c.add("mobile", a.get("mobile"));
            c.addProperty("address", a.get("district").getAsString() + " " + a.get("address").getAsString());
            JsonArray logistics = new JsonArray();
            list(o, "delivery").forEach(d -> {
                JsonObject info = d.getAsJsonObject().getAsJsonObject("info"), w = new JsonObject();
                w.add("deliveryCompany", info.get("delivery_company"));
                w.add("deliverySn", info.get("delivery_sn"));
                logistics.add(w);
            });
            c.add("logisticsinfo", logistics);
            return ok(c);
        });
        user("/api/user/transaction/goods", (r, u, s) -> {
            JsonObject o = order(u, r.str("orderNumber"));
            if (o == null) return fail(BAD_REQUEST, "订单不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject item = e.getAsJsonObject();
                out.add(orderGoods(s.goods(item.get("goodsId").getAsInt()), item.get("number").getAsDouble(), item.get("price").getAsDouble()));
            }
            return ok(out);
        });
        user("/api/user/transaction/cancel", (r, u, s) -> {
            JsonObject o = order(u, r.str("orderNumber"));
            if (o == null) return fail(BAD_REQUEST, "订单不存在");
            if (status(o) < 0) return fail(BAD_REQUEST, "订单已取消");
            if (payment(o) != 0) return fail(BAD_REQUEST, "订单已付款，不能取消");
            o.addProperty("status", -1);
            o.addProperty("status_name", "已取消");
            if (o.has("coupon") && !o.get("coupon").isJsonNull()) {
                list(u, "used_coupons").remove(o.get("coupon"));
                list(u, "coupons").add(o.get("coupon"));
            }
            if (o.get("paymentMethod").getAsInt() == 4) {
                JsonObject credit = u.getAsJsonObject("credit");
                credit.addProperty("cAN_USE_QUOTA", credit.get("cAN_USE_QUOTA").getAsDouble() + o.get("payableAmount").getAsDouble());
                credit.addProperty("qUOTA_USED", credit.get("qUOTA_USED").getAsDouble() - o.get("payableAmount").getAsDouble());
            }
            return ok("取消成功");
        });
        user("/api/user/order/comfirmGet", (r, u, s) -> {
            JsonObject o = null;
            for (JsonElement e : list(u, "orders")) {
                if (e.getAsJsonObject().get("order_id").getAsString().equals(r.str("order_id"))) o = e.getAsJsonObject();
            }
            if (o == null) return fail(BAD_REQUEST, "订单不存在");
            if (status(o) != 4) return fail(BAD_REQUEST, "订单未出库，不能确认收货");
            o.addProperty("status", 3);
            o.addProperty("status_name", "已完成");
            return ok("确认收货成功");
        });
        user("/api/user/orderShipping", (r, u, s) -> {
            JsonObject o = order(u, r.str("orderNo"));
            if (o == null) return fail(BAD_REQUEST, "订单不存在");
            JsonObject info = new JsonObject();
            info.add("order_number", o.get("orderNumber"));
            info.addProperty("status", status(o));
            info.addProperty("payment", o.has("freightAmount") ? o.get("freightAmount").getAsInt() : 0);
            info.add("delivery", list(o, "delivery"));
            return ok(info);
        });
        // expected delivery: the next day after the order on which one of the delivery lines runs
        user("/api/user/expectedFreightLine", (r, u, s) -> {
            JsonObject o = order(u, r.str("orderNo"));
            if (o == null) return fail(BAD_REQUEST, "订单不存在");
            LocalDate day = LocalDate.parse(o.get("create_time").getAsString().substring(0, 10));
            JsonArray lines = s.data.getAsJsonArray("freight_lines");
            for (int i = 1; i <= 7 && !lines.isEmpty(); i++) {
                JsonPrimitive weekday = new JsonPrimitive(day.plusDays(i).getDayOfWeek().getValue() % 7);
                boolean runs = false;
                for (JsonElement l : lines) runs |= l.getAsJsonObject().getAsJsonArray("freight_time_type").contains(weekday);
                if (runs) {
                    day = day.plusDays(i);
                    break;
                }
            }
            JsonObject xlu = new JsonObject();
            xlu.add("order_time", o.get("create_time"));
            xlu.addProperty("expected_time", day.toString());
            xlu.add("freight_line", lines);
            return ok(xlu);
        });
        user("/api/user/transaction/transferAccount", (r, u, s) -> {
            JsonObject o = null;
            for (JsonElement e : list(u, "orders")) {
                if (e.getAsJsonObject().get("order_id").getAsString().equals(r.str("orderId"))) o = e.getAsJsonObject();
            }
            if (o == null) return fail(BAD_REQUEST, "订单不存在");
            if (o.get("status").getAsInt() != 1) return fail(BAD_REQUEST, "该订单无需上传凭证");
            JsonArray pictures = r.list("picture");
            o.addProperty("picture", pictures.isEmpty() ? "" : pictures.get(0).getAsString());
            return ok(pictures);
        });

        // ---- paying: prepared for the billing stand-ins, never paid ----
        user("/api/pay/fuYouAppPayMore", (r, u, s) -> fuiou(u, "orders", r.list("orderNumber")));
        user("/api/offlineOrder/appWxPay", (r, u, s) -> fuiou(u, "offline_orders", r.list("orderNumber")));

        // ---- offline orders ----
        user("/api/offlineOrder/orderShowList", (r, u, s) -> {
            String number = r.str("order_number").trim(), from = r.str("start_time"), to = r.str("end_time");
            String paid = r.str("string_type");
            JsonArray all = new JsonArray();
            for (JsonElement e : list(u, "offline_orders")) {
                JsonObject o = e.getAsJsonObject(), item = new JsonObject();
                String day = o.get("erp_time").getAsString().substring(0, 10);
                if (!o.get("order_number").getAsString().contains(number) || (!from.isEmpty() && day.compareTo(from) < 0)
                        || (!to.isEmpty() && day.compareTo(to) > 0) || (!paid.isEmpty() && !paid.equals(o.get("pay_status").getAsString()))) continue;
                o.entrySet().forEach(k -> {
                    if (!k.getKey().equals("goods")) item.add(k.getKey(), k.getValue());
                });
                item.addProperty("type", o.get("pay_status").getAsInt() == 1 ? "已付款" : "未付款");
                JsonArray ids = new JsonArray(), pictures = new JsonArray();
                o.getAsJsonArray("goods").forEach(g -> {
                    ids.add(g.getAsJsonObject().get("goods_id"));
                    pictures.add(s.goods(g.getAsJsonObject().get("goods_id").getAsInt()).get("img"));
                });
                item.add("goods_ids", ids);
                item.add("goods_pictures", pictures);
                all.add(item);
            }
            return ok(Routes.xpage(all, r.num("page", 1), r.num("page_size", 20)));
        });
        user("/api/offlineOrder/orderShowInfo", (r, u, s) -> {
            JsonObject o = null;
            for (JsonElement e : list(u, "offline_orders")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.str("id"))) o = e.getAsJsonObject();
            }
            if (o == null) return fail(BAD_REQUEST, "单据不存在");
            JsonObject order = new JsonObject(), del = new JsonObject();
            JsonObject source = o;
            o.entrySet().forEach(k -> {
                if (!k.getKey().equals("goods")) order.add(k.getKey(), k.getValue());
            });
            order.addProperty("type", o.get("pay_status").getAsInt() == 1 ? "已付款" : "未付款");
            order.add("create_time", o.get("erp_time"));
            JsonArray infos = new JsonArray();
            o.getAsJsonArray("goods").forEach(e -> {
                JsonObject item = e.getAsJsonObject(), g = s.goods(item.get("goods_id").getAsInt()), info = new JsonObject();
                info.add("id", item.get("goods_id"));
                info.add("goods_id", item.get("goods_id"));
                info.add("goods_quantity", item.get("goods_quantity"));
                info.add("goods_price", item.get("goods_price"));
                for (String[] k : new String[][]{{"name", "name"}, {"manufacturer_name", "manufacturerName"}, {"specification", "specification"},
                        {"picture", "img"}, {"expiration_date", "expirationDate"}, {"article_number", "licenseNumber"}}) info.add(k[0], g.get(k[1]));
                infos.add(info);
            });
            del.add("order", order);
            del.add("orderInfo", infos);
            return ok(del);
        });

        // ---- coupons ----
        user("/api/promotion/coupon/getCoupon", (r, u, s) -> {
            JsonArray ids = r.list("couponId");
            if (ids.isEmpty()) return fail(BAD_REQUEST, "请选择优惠券");
            for (JsonElement id : ids) {
                JsonPrimitive cid = new JsonPrimitive(id.getAsInt());
                boolean known = false;
                for (JsonElement c : s.data.getAsJsonArray("coupons")) known |= c.getAsJsonObject().get("id").equals(cid);
                if (!known) return fail(BAD_REQUEST, "优惠券不存在");
                if (list(u, "coupons").contains(cid) || list(u, "used_coupons").contains(cid)) return fail(BAD_REQUEST, "您已领取过该优惠券");
            }
            ids.forEach(id -> list(u, "coupons").add(id.getAsInt()));
            return ok("领取成功");
        });
        user("/api/promotion/Coupon/List", (r, u, s) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("receive", list(u, "coupons").contains(c.get("id")) || list(u, "used_coupons").contains(c.get("id")) ? 1 : 0);
                c.addProperty("status", 0);
                out.add(c);
            }
            return ok(out);
        });
    }

    /** The cart's answer: its lines (CartItem groups) with the discounts of the checked ones. */
    static JsonObject cartRoot(JsonObject user, State s) {
        JsonObject root = new JsonObject();
        root.add("list", Routes.cart(user, s));
        double total = 0;
        for (JsonElement item : root.getAsJsonArray("list")) {
            for (JsonElement e : item.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("checked").getAsBoolean() && c.get("basketStatus").getAsInt() == 0) {
                    total += c.get("price").getAsDouble() * c.get("cartNumber").getAsDouble();
                }
            }
        }
        JsonObject best = coupon(user, s, total), next = null;
        for (JsonElement e : s.data.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (list(user, "coupons").contains(c.get("id")) && c.get("useCondition").getAsDouble() > total
                    && (next == null || c.get("useCondition").getAsDouble() < next.get("useCondition").getAsDouble())) next = c;
        }
        root.addProperty("couponMoney", best == null ? 0 : best.get("denomination").getAsDouble());
        root.addProperty("discountMoney", 0);
        root.addProperty("singleReduceMoney", 0);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponAmount", total);
        coupon.addProperty("unCouponAmount", 0);
        coupon.addProperty("msg", next == null ? "" : String.format("再买%.2f元可用%s", next.get("useCondition").getAsDouble() - total, next.get("name").getAsString()));
        root.add("coupon", coupon);
        return root;
    }

    /** A full-gift activity's group of the cart: its name and terms, and its gifts once its checked lines reach the threshold. */
    static JsonObject combination(JsonObject item, String id, State s) {
        double total = 0;
        for (JsonElement e : item.getAsJsonArray("list")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("checked").getAsBoolean() && c.get("basketStatus").getAsInt() == 0) total += c.get("price").getAsDouble() * c.get("cartNumber").getAsDouble();
        }
        for (JsonElement e : s.data.getAsJsonArray("full_gifts")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("id").getAsString().equals(id)) continue;
            double threshold = a.get("threshold").getAsDouble();
            JsonArray gifts = new JsonArray();
            for (JsonElement f : total >= threshold ? a.getAsJsonArray("gifts") : new JsonArray()) {
                JsonObject gift = f.getAsJsonObject().deepCopy(), g = s.goods(gift.get("goodsId").getAsInt());
                gift.addProperty("combinationId", id);
                gift.add("name", g.get("name"));
                gift.add("picture", g.get("img"));
                gift.addProperty("select", 1);
                gifts.add(gift);
            }
            item.addProperty("combinationId", id);
            item.add("tag", a.get("name"));
            item.add("msg", a.get("describe"));
            item.addProperty("discountType", 3);
            item.add("giftList", gifts);
            item.addProperty("limitTip", total >= threshold ? String.format("已满%.0f元，获赠品", threshold) : String.format("再买%.2f元可获赠品", threshold - total));
        }
        return item;
    }

    /** The settlement of the chosen cart lines, as PlaceSureData; {"error": …} when they can't be settled. */
    static JsonObject settle(JsonArray chosen, int method, JsonObject u, State s) {
        JsonObject sure = new JsonObject();
        if (chosen.isEmpty()) {
            sure.addProperty("error", "请选择商品");
            return sure;
        }
        JsonArray goods = new JsonArray();
        double total = 0;
        Map<String, Double> reached = new HashMap<>();
        for (JsonElement e : chosen) {
            JsonObject c = e.getAsJsonObject(), line = line(u, c.get("goodsId").getAsInt(), c.get("type").getAsInt());
            JsonObject g = line == null ? null : s.goods(line.get("goodsId").getAsInt());
            if (g == null) {
                sure.addProperty("error", "购物车中没有该商品");
                return sure;
            }
            double number = line.get("number").getAsDouble();
            if (number > g.get("stockNum").getAsDouble()) {
                sure.addProperty("error", g.get("name").getAsString() + "库存不足");
                return sure;
            }
            double price = line.has("price") ? line.get("price").getAsDouble() : Routes.price(g, number);
            total += price * number;
            goods.add(orderGoods(g, number, price));
            if (line.has("combinationId")) reached.merge(line.get("combinationId").getAsString(), price * number, Double::sum);
        }
        // the gifts of the full-gift activities whose chosen lines reach the threshold
        JsonArray gifts = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("full_gifts")) {
            JsonObject a = e.getAsJsonObject();
            if (reached.getOrDefault(a.get("id").getAsString(), 0.0) < a.get("threshold").getAsDouble()) continue;
            for (JsonElement f : a.getAsJsonArray("gifts")) {
                JsonObject gift = new JsonObject(), g = s.goods(f.getAsJsonObject().get("goodsId").getAsInt());
                gift.addProperty("combinationId", a.get("id").getAsString());
                gift.add("goodsId", g.get("id"));
                gift.addProperty("giftPrice", Routes.price(g, 1));
                gift.add("giveawayQuantity", f.getAsJsonObject().get("number"));
                gifts.add(gift);
            }
        }
        sure.add("full_combination_gift", gifts);
        total = Math.round(total * 100) / 100.0;
        JsonObject config = s.data.getAsJsonObject("config"), credit = u.getAsJsonObject("credit");
        JsonObject coupon = coupon(u, s, total);
        double couponAmount = coupon == null ? 0 : coupon.get("denomination").getAsDouble();
        double freight = total >= config.get("free_freight_amount").getAsDouble() ? 0 : config.get("freight").getAsDouble();
        JsonObject amount = new JsonObject();
        amount.addProperty("totalAmount", total);
        amount.addProperty("couponAmount", couponAmount);
        amount.add("coupon", coupon == null ? null : coupon.get("id"));
        amount.addProperty("freightAmount", freight);
        amount.addProperty("payAmount", Math.round((total - couponAmount + freight) * 100) / 100.0);
        JsonArray methods = new JsonArray();
        for (int m : new int[]{0, 1, 3}) methods.add(m);
        if (credit.get("iS_DEBT").getAsInt() == 1) methods.add(4);
        amount.add("paymentMethodList", methods);
        amount.addProperty("paymentMethod", methods.contains(new JsonPrimitive(method)) ? method : 1);
        amount.addProperty("creditStatus", credit.get("iS_DEBT").getAsInt() == 1 ? 0 : 1);
        amount.add("creditBalance", credit.get("cAN_USE_QUOTA"));
        amount.addProperty("invoice", 1);
        JsonArray invoices = new JsonArray();
        for (int i = 0; i < INVOICES.length; i++) {
            JsonObject option = new JsonObject();
            option.addProperty("id", i + 1);
            option.addProperty("name", INVOICES[i]);
            invoices.add(option);
        }
        amount.add("invoiceList", invoices);
        amount.addProperty("activityDiscount", -1);
        double least = config.get("min_order_amount").getAsDouble();
        amount.addProperty("msg", total < least ? "订单商品金额需满" + (long) least + "元才能提交，请返回购物车继续选购" : "");
        sure.add("list", goods);
        sure.add("moneyDetail", amount);
        return sure;
    }

    /** The claimed coupon worth most whose threshold the amount reaches; null if none. */
    static JsonObject coupon(JsonObject user, State s, double amount) {
        JsonObject best = null;
        for (JsonElement e : s.data.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (list(user, "coupons").contains(c.get("id")) && c.get("useCondition").getAsDouble() <= amount
                    && (best == null || c.get("denomination").getAsDouble() > best.get("denomination").getAsDouble())) best = c;
        }
        return best;
    }

    /** Prepares a Fuiou payment of the user's unpaid orders (of the list named) by their numbers. */
    static JsonObject fuiou(JsonObject u, String orders, JsonArray numbers) {
        if (numbers.isEmpty()) return fail(BAD_REQUEST, "请选择订单");
        double amount = 0;
        JsonArray paying = new JsonArray();
        for (JsonElement n : numbers) {
            JsonObject o = null;
            for (JsonElement e : list(u, orders)) {
                JsonObject x = e.getAsJsonObject();
                if (n.getAsString().equals(x.has("orderNumber") ? x.get("orderNumber").getAsString() : x.get("order_number").getAsString())) o = x;
            }
            if (o == null) return fail(BAD_REQUEST, "订单不存在");
            boolean unpaid = o.has("status") ? o.get("status").getAsInt() == 1 : o.get("pay_status").getAsInt() == 0;
            if (!unpaid) return fail(BAD_REQUEST, "订单" + n.getAsString() + "无需支付");
            amount += o.has("payableAmount") ? o.get("payableAmount").getAsDouble() : o.get("pay_amount").getAsDouble();
            paying.add(o);
        }
        LocalDateTime now = LocalDateTime.now();
        DateTimeFormatter time = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        JsonObject fy = new JsonObject();
        fy.addProperty("mchntCd", "0002900F0370542");
        fy.addProperty("orderId", "FY" + now.format(time) + numbers.size());
        fy.addProperty("orderAmt", String.valueOf(Math.round(amount * 100)));
        fy.addProperty("orderDate", now.format(DateTimeFormatter.BASIC_ISO_DATE));
        fy.addProperty("backNotifyUrl", JujuServer.address() + "/api/pay/notify");
        fy.addProperty("goodsName", "聚聚订单");
        fy.addProperty("goodsDetail", numbers.toString());
        fy.addProperty("orderTmStart", now.format(time));
        fy.addProperty("orderTmEnd", now.plusMinutes(30).format(time));
        fy.addProperty("order_token", UUID.randomUUID().toString().replace("-", ""));
        // each order keeps the payment prepared for it, which a payment notice would name
        paying.forEach(o -> o.getAsJsonObject().add("pay_order", fy.get("orderId")));
        return ok(fy);
    }

    /**
     * An order keeps its state as the lists name it (status 1 待付款, 2 待完成, 3 已完成, -1 已取消); the screens read
     * it as payment (0 unpaid, 1 paid) and status (0 pending, 1-3 awaiting dispatch, 4 shipped, 5 complete, below 0
     * cancelled). An order to complete is shipped once it has a delivery.
     */
    static int payment(JsonObject o) {
        return o.get("status").getAsInt() >= 2 ? 1 : 0;
    }

    static int status(JsonObject o) {
        switch (o.get("status").getAsInt()) {
            case 1: return 0;
            case 2: return o.has("delivery") ? 4 : 1;
            case 3: return 5;
            default: return -1;
        }
    }

    static JsonObject orderGoods(JsonObject g, double number, double price) {
        JsonObject item = new JsonObject();
        for (String k : new String[]{"id", "name", "manufacturerName", "specification", "productionDate"}) item.add(k, g.get(k));
        item.add("picture", g.get("img"));
        item.add("expirationTime", g.get("expirationDate"));
        item.addProperty("quantity", (int) number);
        item.addProperty("sellingPrice", price);
        item.addProperty("discountPrice", price);
        item.add("giveaways", new JsonArray());
        return item;
    }

    /** How many of the goods one may have: its maximum where it is restricted, else its stock. */
    static double limit(JsonObject g) {
        return g.get("restriction").getAsInt() == 1 && g.get("maximum").getAsDouble() > 0
                ? g.get("maximum").getAsDouble() : g.get("stockNum").getAsDouble();
    }

    static JsonObject line(JsonObject u, int goodsId, int type) {
        for (JsonElement e : list(u, "cart")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("goodsId").getAsInt() == goodsId && l.get("type").getAsInt() == type) return l;
        }
        return null;
    }

    static JsonObject order(JsonObject u, String number) {
        for (JsonElement e : list(u, "orders")) {
            if (e.getAsJsonObject().get("orderNumber").getAsString().equals(number)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The array under the key, made empty when missing. */
    static JsonArray list(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static int nextId(JsonArray items, String key) {
        int max = 0;
        for (JsonElement e : items) max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        return max + 1;
    }
}
