// Part of the stand-in for the app's servers (README "Server replacement"): the mine page's jobs, recharge,
// wallet records, points to red packets, credit contract, feedback, purchase requests, goods documents.
// An account's assets change here; every change of points, balance, gold coins or
// boom gold is written to its means_log, whose type is the asset (1 balance, 3 gold coins, 4 boom gold,
// 6 points), positive for what was spent and negative for what was gained.
package stubs.server;

import static stubs.server.BuyRoutes.list;
import static stubs.server.Routes.BAD_REQUEST;
import static stubs.server.Routes.fail;
import static stubs.server.Routes.ok;
import static stubs.server.Routes.open;
import static stubs.server.Routes.pageOf;
import static stubs.server.Routes.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

class MineRoutes {
    static final int BALANCE = 1, GOLD_COIN = 3, BOOM_GOLD = 4, POINTS = 6;

    static void register() {
        // recharge: the tiers, and a recharge order that stays unpaid until a payment is made
        open("/api/recharge/index", (r, u, s) -> ok(mine(s).get("recharge_tiers")));
        user("/api/recharge/order", (r, u, s) -> {
            double amount = r.str("recharge_amount").isEmpty() ? 0 : Double.parseDouble(r.str("recharge_amount"));
            if (amount <= 0) return fail(BAD_REQUEST, "请输入充值金额");
            JsonArray orders = list(u, "recharges");
            JsonObject order = new JsonObject();
            order.addProperty("order_id", String.valueOf(90001 + orders.size()));
            order.addProperty("order_number", "CZ" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + orders.size());
            order.addProperty("payableAmount", amount);
            order.addProperty("pay_status", 0);
            orders.add(order);
            return ok(order);
        });
        // paying a recharge order (order_type 2) through Fuiou: the payment is prepared as for goods orders; no
        // payment can be made here, so the order stays unpaid
        user("/api/pay/fuYouAppPay", (r, u, s) -> BuyRoutes.fuiou(u, "recharges", r.list("orderNumber")));
        user("/api/pay/paymentStatus", (r, u, s) -> {
            JsonObject order = recharge(u, r.str("orderId"));
            return order == null ? fail(BAD_REQUEST, "订单不存在") : ok(new JsonPrimitive(order.get("pay_status").getAsInt() == 1));
        });

        // wallet: each asset's total and its records
        user("/api/user/account/getDebit", (r, u, s) -> ok(assets(u).get("balance")));
        user("/api/user/account/getGoldCoin", (r, u, s) -> ok(assets(u).get("gold_coin")));
        user("/api/user/account/getVogueCoin", (r, u, s) -> ok(assets(u).get("boom_gold")));
        user("/api/user/account/getDebitUse", (r, u, s) -> records(u, r.num("pageNumber", 1), r.num("pageSize", 40), BALANCE));
        user("/api/user/account/getGoldCoinUse", (r, u, s) -> records(u, r.num("pageNumber", 1), r.num("pageSize", 40), GOLD_COIN));
        user("/api/user/account/getVogueCoinItem", (r, u, s) -> records(u, r.num("pageNumber", 1), r.num("pageSize", 40), BOOM_GOLD));
        user("/api/user/assets/useLog", (r, u, s) -> {
            int[] types = new int[r.list("type").size()];
            for (int i = 0; i < types.length; i++) types[i] = Math.abs(r.list("type").get(i).getAsInt());
            return records(u, r.num("page", 1), r.num("per_page", 40), types);
        });
        user("/api/user/assets/getHongbao", (r, u, s) -> pageOf(list(u, "red_packets"), r.num("page", 1), r.num("per_page", 40)));
        // gold coins bought with points
        user("/api/ExchangeGoldCoins/exchange", (r, u, s) -> {
            int coins = r.num("goldCoins", 0);
            if (coins <= 0) return fail(BAD_REQUEST, "请输入兑换金币数量");
            int points = coins * mine(s).get("points_per_gold_coin").getAsInt();
            if (points > assets(u).get("point").getAsInt()) return fail(BAD_REQUEST, "积分不足");
            change(u, POINTS, -points, "兑换金币");
            change(u, GOLD_COIN, coins, "积分兑换");
            return ok("兑换成功");
        });

        // points to red packets
        user("/api/person/PointsHomePage/hongbao", (r, u, s) -> {
            JsonObject root = mine(s).getAsJsonObject("hongbao").deepCopy();
            root.add("point", assets(u).get("point"));
            return ok(root);
        });
        user("/api/person/redPacket/exchange", (r, u, s) -> {
            JsonObject packet = null;
            for (JsonElement e : mine(s).getAsJsonObject("hongbao").getAsJsonArray("packet")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.str("packet_id"))) packet = e.getAsJsonObject();
            }
            if (packet == null) return fail(BAD_REQUEST, "红包不存在");
            int points = packet.get("points").getAsInt();
            if (points > assets(u).get("point").getAsInt()) return fail(BAD_REQUEST, "积分不足");
            change(u, POINTS, -points, "兑换" + packet.get("amount").getAsString() + "元红包");
            addRedPacket(u, s, packet.get("amount"));
            return ok("兑换成功");
        });

        // credit-term contract: shown (type 1 a web page), submitted with the attachments and the signatures
        // (status 0 to 1, under review), signed once approved (status 2 to 3)
        user("/api/Contract/getContract", (r, u, s) -> {
            JsonObject c = u.getAsJsonObject("contract");
            if (c == null) return fail(BAD_REQUEST, "暂无账期合同");
            JsonObject answer = new JsonObject();
            answer.addProperty("type", c.get("type").getAsString());
            answer.addProperty("status", c.get("status").getAsString());
            answer.addProperty("contract", JujuServer.address() + "/uploads/" + c.get("file").getAsString());
            return ok(answer);
        });
        user("/api/Contract/edit", (r, u, s) -> {
            JsonObject c = u.getAsJsonObject("contract");
            if (c == null || c.get("status").getAsInt() != 0) return fail(BAD_REQUEST, "合同不可提交");
            if (r.str("contract_sponsor_id_card_file").isEmpty() || r.str("contract_sponsor_sign").isEmpty()) {
                return fail(BAD_REQUEST, "请上传合同附件并完成担保人签名");
            }
            for (String key : new String[]{"contract_sponsor_id_card_file", "contract_sponsor_sign", "contract_sponsor_spouse_id_card_file",
                    "contract_sponsor_spouse_sign", "contract_marriage_file"}) {
                c.addProperty(key, r.str(key));
            }
            c.addProperty("status", 1);
            return ok("提交成功");
        });
        user("/api/Contract/sign", (r, u, s) -> {
            JsonObject c = u.getAsJsonObject("contract");
            if (c == null || c.get("status").getAsInt() != 2) return fail(BAD_REQUEST, "合同尚未审核通过");
            c.addProperty("status", 3);
            return ok("签章成功");
        });

        // feedback, purchase requests
        user("/api/user/info/addFeedback", (r, u, s) -> {
            if (r.str("content").isEmpty()) return fail(BAD_REQUEST, "请输入反馈内容");
            JsonObject feedback = r.params.deepCopy();
            feedback.addProperty("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            list(u, "feedbacks").add(feedback);
            return ok("反馈成功");
        });
        // the user's own qualification pictures, kept with the account for review
        user("/api/user/qualification/submit", (r, u, s) -> {
            if (r.list("certificates").isEmpty()) return fail(BAD_REQUEST, "请上传资质图片");
            u.add("certificates", r.list("certificates"));
            u.addProperty("qual_status", 1);
            return ok("提交成功");
        });
        user("/api/user/info/myProposal", (r, u, s) -> pageOf(list(u, "proposals"), r.num("pageNumber", 1), r.num("pageSize", 40)));
        user("/api/user/info/addProposal", (r, u, s) -> {
            if (r.str("name").isEmpty() || r.num("quantity", 0) < 1) return fail(BAD_REQUEST, "请填写药品名称和求购数量");
            JsonObject proposal = r.params.deepCopy();
            proposal.addProperty("reply", "");
            list(u, "proposals").add(proposal);
            return ok("发布成功");
        });

        // goods documents: batches searched by number or goods name, and each batch's files
        open("/api/goods/goodsQualification", (r, u, s) -> {
            String words = r.str("keyWords").trim();
            JsonArray hits = new JsonArray();
            for (JsonElement e : mine(s).getAsJsonArray("documents")) {
                JsonObject batch = e.getAsJsonObject();
                if (batch.get("serial_number").getAsString().contains(words) || batch.get("goods").getAsString().contains(words)) {
                    JsonObject item = new JsonObject();
                    item.add("serial_number", batch.get("serial_number"));
                    hits.add(item);
                }
            }
            int page = r.num("pageNumber", 1), size = r.num("pageSize", 30);
            JsonObject data = new JsonObject();
            data.addProperty("current_page", page);
            data.addProperty("last_page", Routes.pages(hits, size));
            data.addProperty("total", Routes.pages(hits, size));
            data.add("data", Routes.page(hits, page, size));
            return ok(data);
        });
        open("/api/user/transaction/getBatch", (r, u, s) -> {
            JsonArray files = new JsonArray();
            for (JsonElement e : mine(s).getAsJsonArray("documents")) {
                if (!e.getAsJsonObject().get("serial_number").getAsString().equals(r.str("serial_number"))) continue;
                e.getAsJsonObject().getAsJsonArray("files").forEach(f -> {
                    JsonObject file = new JsonObject();
                    file.add("name", f.getAsJsonObject().get("name"));
                    file.addProperty("url", JujuServer.address() + "/uploads/" + f.getAsJsonObject().get("file").getAsString());
                    files.add(file);
                });
            }
            return ok(files);
        });
    }

    static JsonObject mine(State s) {
        return s.data.getAsJsonObject("mine");
    }

    static JsonObject assets(JsonObject user) {
        return user.getAsJsonObject("assets");
    }

    static JsonObject recharge(JsonObject user, String orderId) {
        for (JsonElement e : list(user, "recharges")) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(orderId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Adds the amount (negative to take) to the asset and logs it, newest first. */
    static void change(JsonObject user, int asset, double amount, String remark) {
        String key = asset == POINTS ? "point" : asset == GOLD_COIN ? "gold_coin" : asset == BOOM_GOLD ? "boom_gold" : "balance";
        double total = assets(user).get(key).getAsDouble() + amount;
        boolean whole = asset == POINTS || asset == GOLD_COIN;
        assets(user).addProperty(key, whole ? String.valueOf((long) total) : String.format("%.2f", total));
        JsonObject record = new JsonObject();
        record.addProperty("type", amount < 0 ? asset : -asset);
        record.addProperty("numerical_value", whole ? String.valueOf((long) Math.abs(amount)) : String.format("%.2f", Math.abs(amount)));
        record.addProperty("remark", remark);
        record.addProperty("orderNumber", "");
        record.addProperty("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JsonArray log = list(user, "means_log");
        JsonArray newest = new JsonArray();
        newest.add(record);
        newest.addAll(log);
        user.add("means_log", newest);
    }

    /** One page of the records of those assets. */
    static JsonObject records(JsonObject user, int page, int size, int... assets) {
        JsonArray hits = new JsonArray();
        for (JsonElement e : list(user, "means_log")) {
            int asset = Math.abs(e.getAsJsonObject().get("type").getAsInt());
            if (java.util.Arrays.stream(assets).anyMatch(a -> a == asset)) hits.add(e);
        }
        return pageOf(hits, page, size);
    }

    /** A new red packet of the amount for the user (as RedPacketBean reads it), and the red packet total raised. */
    static void addRedPacket(JsonObject u, State s, JsonElement amount) {
        JsonArray packets = list(u, "red_packets");
        JsonObject red = new JsonObject();
        red.addProperty("id", packets.size() + 1);
        red.add("oriMoney", amount);
        red.add("money", amount);
        red.addProperty("status", 0);
        red.addProperty("startTime", LocalDate.now().toString());
        red.addProperty("endTime", LocalDate.now().plusDays(mine(s).get("red_packet_days").getAsInt()).toString());
        packets.add(red);
        assets(u).addProperty("hongbao", String.format("%.2f", assets(u).get("hongbao").getAsDouble() + amount.getAsDouble()));
    }
}
