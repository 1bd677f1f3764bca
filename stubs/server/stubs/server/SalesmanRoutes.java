// Part of the stand-in for the app's servers (README "Server replacement"): the salesman's routes.
// A salesman's customers are the "customers" of his account; acting for one of them
// (changeUser) gives a token of the customer through which the salesman's routes still answer for him.
// Statistics, rankings and commission are computed from the customers' orders (cancelled ones left out)
// and the commission of each goods ("commission_goods": a rate in percent of the amount and/or an
// amount per unit).
package stubs.server;

import static stubs.server.Routes.BAD_REQUEST;
import static stubs.server.Routes.fail;
import static stubs.server.Routes.ok;
import static stubs.server.Routes.xpage;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SalesmanRoutes {
    /** Tokens that changeUser issued to a salesman acting for a customer: token → the salesman's username. */
    private static final Map<String, String> ACTING = new HashMap<>();
    private static final String[] USER_TYPES = {"", "药店", "诊所", "连锁公司", "商业公司"};
    private static final String[] QUAL_STATES = {"未上传", "待审核", "已通过", "未通过"};

    static void register() {
        ywy("/api/salesman/salesman_msg", (r, y, s) -> ok(y.get("ywy_user_info")));
        // the customers to act for, and acting for one
        ywy("/api/user/common/userList", (r, y, s) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject c : customers(y)) {
                JsonObject a = s.account(c.get("username").getAsString());
                if (!named(a, r.str("keywords")) || !inRegion(a, r.num("province", 0), r.num("city", 0), r.num("district", 0), s)) continue;
                JsonObject row = a.getAsJsonObject("user_info").deepCopy();
                row.add("id", c.get("id"));
                rows.add(row);
            }
            return ok(xpage(rows, r.num("page", 1), r.num("pageSize", 50)));
        });
        // a buyer switches among his member accounts
        Routes.user("/api/user/common/changeUser", (r, u, s) -> {
            JsonObject y = salesman(r, u, s);
            if (y == null) return AccountRoutes.changeMember(r, u, s);
            if (customer(y, "username", r.str("username")) == null) return fail(BAD_REQUEST, "该用户不是您的客户");
            String token = s.login(s.account(r.str("username")));
            ACTING.put(token, y.get("username").getAsString());
            return ok(token);
        });

        // commission, withdrawn to a bank account; the history holds income (type 1) and withdrawals (type 2)
        ywy("/api/salesman/commissionCash", (r, y, s) -> {
            JsonObject info = y.getAsJsonObject("ywy_user_info");
            double amount = number(r.str("commission"));
            double balance = info.get("draw_commission").getAsDouble();
            if (r.str("bank_name").isEmpty() || r.str("account_number").isEmpty() || r.str("account_name").isEmpty()) {
                return fail(BAD_REQUEST, "请填写完整的收款账户");
            }
            if (amount < 0.01 || amount > balance) return fail(BAD_REQUEST, "提现金额超出可提现佣金");
            info.addProperty("draw_commission", money(balance - amount));
            String number = r.str("account_number");
            JsonObject item = new JsonObject();
            item.addProperty("type", 2);
            item.addProperty("remark", "提现至" + r.str("bank_name") + "(" + number.substring(Math.max(0, number.length() - 4)) + ")");
            item.addProperty("numerical_value", money(amount));
            item.addProperty("create_time", now());
            y.getAsJsonArray("commission_items").add(item);
            return ok("提交成功");
        });
        ywy("/api/salesman/commissionItem", (r, y, s) -> {
            JsonArray rows = new JsonArray();
            y.getAsJsonArray("commission_items").forEach(e -> {
                if (e.getAsJsonObject().get("type").getAsInt() == r.num("type", 0)) rows.add(e);
            });
            return Routes.pageOf(newestFirst(rows), r.num("pageNumber", 1), r.num("pageSize", 20));
        });

        // check-ins at customers and their history
        ywy("/api/salesman/sign/customer_list", (r, y, s) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject c : customers(y)) {
                JsonObject a = s.account(c.get("username").getAsString());
                if (!named(a, r.str("business_name")) || !inRegion(a, r.num("province_id", 0), r.num("city_id", 0), r.num("district_id", 0), s)) continue;
                JsonObject row = new JsonObject();
                row.add("id", c.get("id"));
                row.add("business_name", a.getAsJsonObject("user_info").get("business_name"));
                row.addProperty("address", address(a));
                rows.add(row);
            }
            return ok(xpage(rows, r.num("page", 1), r.num("page_size", 20)));
        });
        ywy("/api/salesman/sign/create", (r, y, s) -> {
            JsonObject c = customer(y, "id", r.str("user_id"));
            if (c == null) return fail(BAD_REQUEST, "请选择上报客户");
            if (r.str("address").trim().isEmpty()) return fail(BAD_REQUEST, "暂无位置信息");
            JsonObject sign = new JsonObject();
            for (String key : new String[]{"user_id", "address", "lon", "lat", "remark"}) sign.addProperty(key, r.str(key));
            sign.addProperty("create_time", now());
            y.getAsJsonArray("signs").add(sign);
            return ok("位置上报成功");
        });
        ywy("/api/salesman/sign/list", (r, y, s) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : y.getAsJsonArray("signs")) {
                JsonObject sign = e.getAsJsonObject(), c = customer(y, "id", sign.get("user_id").getAsString());
                JsonObject a = c == null ? null : s.account(c.get("username").getAsString());
                if (a == null || !named(a, r.str("business_name")) || !inRegion(a, r.num("province_id", 0), r.num("city_id", 0), r.num("district_id", 0), s)) continue;
                JsonObject row = sign.deepCopy();
                row.add("business_name", a.getAsJsonObject("user_info").get("business_name"));
                rows.add(row);
            }
            return ok(xpage(newestFirst(rows), r.num("page", 1), r.num("page_size", 20)));
        });

        // the customers' orders; the footer's figures are those of the rows that match
        ywy("/api/salesman/orderList", (r, y, s) -> {
            JsonArray rows = new JsonArray();
            double amount = 0;
            boolean mine = y.getAsJsonObject("ywy_user_info").get("user_name").getAsString().contains(r.str("ywy_name"));
            for (JsonObject c : customers(y)) {
                JsonObject a = s.account(c.get("username").getAsString());
                if (!mine || !named(a, r.str("name"))) continue;
                for (JsonElement e : a.getAsJsonArray("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    int status = r.num("status", 0);
                    if (status != 0 && o.get("status").getAsInt() != status || !o.get("orderNumber").getAsString().contains(r.str("order_number"))
                            || !inDates(o, r.str("start_time"), r.str("end_time"))) continue;
                    JsonObject row = new JsonObject();
                    row.add("order_id", o.get("order_id"));
                    row.add("order_number", o.get("orderNumber"));
                    row.add("total_amount", o.get("payableAmount"));
                    row.add("create_time", o.get("create_time"));
                    rows.add(row);
                    amount += o.get("payableAmount").getAsDouble();
                }
            }
            JsonObject root = new JsonObject();
            root.addProperty("total", String.valueOf(rows.size()));
            root.addProperty("amount", amount);
            root.addProperty("average_amount", rows.size() == 0 ? 0 : amount / rows.size());
            root.add("order_list", xpage(newestFirst(rows), r.num("page", 1), r.num("pageSize", 20)));
            return ok(root);
        });

        // per customer; per goods; per salesman; the goods' commission; ranking
        ywy("/api/salesman/center/customer_statistics", (r, y, s) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject c : customers(y)) {
                JsonObject a = s.account(c.get("username").getAsString());
                if (!named(a, r.str("keyword")) || !inRegion(a, r.num("province", 0), r.num("city", 0), r.num("district", 0), s)) continue;
                List<JsonObject> orders = sales(a, r.str("start"), r.str("end"));
                JsonObject row = new JsonObject(), salesman = new JsonObject();
                row.add("enterpriseName", a.getAsJsonObject("user_info").get("business_name"));
                row.add("userName", a.get("username"));
                salesman.add("name", y.getAsJsonObject("ywy_user_info").get("user_name"));
                row.add("salesman", salesman);
                row.addProperty("orderCount", orders.size());
                row.addProperty("sumMoney", orders.stream().mapToDouble(o -> o.get("payableAmount").getAsDouble()).sum());
                rows.add(row);
            }
            sort(rows, r.str("sortField"), r.str("sortOrder"));
            return ok(xpage(rows, r.num("pageNumber", 1), r.num("pageSize", 20)));
        });
        ywy("/api/salesman/center/goods_sale_statistics", (r, y, s) -> {
            JsonArray rows = new JsonArray();
            goodsSales(List.of(y), r.str("start"), r.str("end"), s).values().forEach(g -> {
                if (g.get("goods_name").getAsString().contains(r.str("keyword"))) rows.add(g);
            });
            String[] fields = {"sales_amount", "sales_volume", "buyer_count"};
            sort(rows, fields[Math.min(Math.max(r.num("sortField", 0), 0), 2)], r.str("sortOrder"));
            return ok(xpage(rows, r.num("pageNumber", 1), r.num("pageSize", 20)));
        });
        ywy("/api/salesman/center/salesman_statistics", (r, y, s) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject m : salesmen(s)) {
                JsonObject info = m.getAsJsonObject("ywy_user_info"), row = new JsonObject();
                if (!info.get("user_name").getAsString().contains(r.str("keyword"))) continue;
                double[] f = figures(m, r.str("start"), r.str("end"), s);
                row.add("salesmanName", info.get("user_name"));
                row.add("department", info.get("group_name"));
                row.addProperty("buyerCount", String.valueOf((int) f[2]));
                row.addProperty("salesVolume", money(f[0]));
                row.addProperty("tal_commission", money(f[1]));
                rows.add(row);
            }
            sort(rows, "3".equals(r.str("sortField")) ? "salesVolume" : "1".equals(r.str("sortField")) ? "buyerCount" : "", r.str("sortOrder"));
            return ok(xpage(rows, r.num("pageNumber", 1), r.num("pageSize", 20)));
        });
        ywy("/api/salesman/commissionGoods", (r, y, s) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("commission_goods")) {
                JsonObject cg = e.getAsJsonObject(), g = s.goods(cg.get("goodsId").getAsInt());
                if (!g.get("name").getAsString().contains(r.str("goods_name")) || !g.get("label").toString().contains(r.str("lable"))) continue;
                JsonObject row = new JsonObject();
                row.add("goods_name", g.get("name"));
                row.addProperty("total", cg.get("rate").getAsString() + "%");
                row.addProperty("number", money(cg.get("per").getAsDouble()) + "/" + g.get("unit").getAsString());
                row.add("rate", cg.get("rate"));
                row.add("per", cg.get("per"));
                rows.add(row);
            }
            sort(rows, "per", r.str("number_sort"));
            sort(rows, "rate", r.str("total_sort"));
            return ok(xpage(rows, r.num("page", 1), r.num("page_size", 20)));
        });
        // type 2: this month; otherwise all time
        ywy("/api/salesman/center/total_statistics", (r, y, s) -> {
            String start = r.num("type", 0) == 2 ? now().substring(0, 7) + "-01" : "";
            JsonObject root = ranking(start, "", s);
            double[] mine = figures(y, start, "", s);
            root.addProperty("total_sales", mine[0]);
            root.addProperty("total_commission", mine[1]);
            return ok(root);
        });

        // the goods the salesman earns commission on
        ywy("/api/salesman/salesManGoods", (r, y, s) -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("commission_goods")) {
                JsonObject g = s.goods(e.getAsJsonObject().get("goodsId").getAsInt());
                String words = r.str("keyWords").trim();
                if (g.get("name").getAsString().contains(words) || g.get("licenseNumber").getAsString().contains(words)) all.add(g);
            }
            return ok(Routes.pageList(Routes.priced(all, y), r.num("pageNumber", 1), r.num("pageSize", 20)));
        });

        // the customers' qualifications (status 1 待审核, 2 已通过, 3 未通过; up 0 未上传, 1 已上传)
        ywy("/api/salesman/center/customer_qualifications_list", (r, y, s) -> {
            JsonArray rows = new JsonArray();
            int status = r.num("status", 0), up = r.num("up", -1);
            for (JsonObject c : customers(y)) {
                JsonObject a = s.account(c.get("username").getAsString());
                int state = c.has("qual_status") ? c.get("qual_status").getAsInt() : 0;
                if (status > 0 && state != status || up == 0 && state > 0 || up == 1 && state == 0 || !named(a, r.str("name"))
                        || !inRegion(a, r.num("p", 0), r.num("c", 0), r.num("d", 0), s)) continue;
                JsonObject row = a.getAsJsonObject("user_info").deepCopy();
                row.add("id", c.get("id"));
                row.addProperty("status", QUAL_STATES[state]);
                rows.add(row);
            }
            return ok(xpage(rows, r.num("page", 1), r.num("pageSize", 20)));
        });
        ywy("/api/salesman/center/customer_qualifications_info", (r, y, s) -> {
            JsonObject c = customer(y, "id", r.str("clientid"));
            if (c == null) return fail(BAD_REQUEST, "该用户不是您的客户");
            int type = s.account(c.get("username").getAsString()).getAsJsonObject("user_info").get("type").getAsInt();
            JsonElement needed = s.data.getAsJsonObject("qualifications").get(USER_TYPES[type]);
            JsonArray list = new JsonArray();
            for (int i = 0; needed != null && i < needed.getAsJsonArray().size(); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("qualifyTypeId", i + 1);
                item.add("qualifyTypeName", needed.getAsJsonArray().get(i).getAsJsonObject().get("name"));
                item.addProperty("qualifyTypeNumber", 1);
                JsonArray pictures = new JsonArray();
                for (JsonElement e : c.has("certificates") ? c.getAsJsonArray("certificates") : new JsonArray()) {
                    if (e.getAsJsonObject().get("typeId").getAsInt() == i + 1) pictures.add(picture(e.getAsJsonObject().get("picture").getAsString()));
                }
                item.add("qualifyPicture", pictures);
                list.add(item);
            }
            JsonObject info = new JsonObject();
            info.addProperty("userType", type);
            info.add("list", list);
            return ok(info);
        });
        ywy("/api/salesman/center/customer_qualifications_submit", (r, y, s) -> {
            JsonObject c = customer(y, "id", r.str("clientid"));
            if (c == null) return fail(BAD_REQUEST, "该用户不是您的客户");
            JsonArray certificates = new JsonArray();
            r.list("certificates").forEach(e -> certificates.add(e.isJsonObject() ? e : JsonParser.parseString(e.getAsString())));
            if (certificates.isEmpty()) return fail(BAD_REQUEST, "请上传资质图片");
            c.add("certificates", certificates);
            c.addProperty("qual_status", 1);
            return ok("提交成功");
        });

        // the salesman's new password, given with his current one (old_password)
        ywy("/api/salesman/updatePassword", (r, y, s) -> {
            if (!y.get("password").getAsString().equals(r.str("old_password"))) return fail(BAD_REQUEST, "原密码错误");
            if (r.str("password").length() < 6) return fail(BAD_REQUEST, "密码至少6位");
            y.addProperty("password", r.str("password"));
            return ok(null);
        });

        // dashboards (start and end dates; limit rows; type, the area kind, is not used here)
        ywy("/api/salesman/customer_buy_list", (r, y, s) -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : customers(y)) {
                JsonObject a = s.account(c.get("username").getAsString()), row = new JsonObject();
                row.add("name", a.getAsJsonObject("user_info").get("business_name"));
                row.addProperty("total_sales", sales(a, r.str("start"), r.str("end")).stream().mapToDouble(o -> o.get("payableAmount").getAsDouble()).sum());
                row.addProperty("total_commission", commission(sales(a, r.str("start"), r.str("end")), s));
                list.add(row);
            }
            sort(list, "total_sales", "desc");
            JsonObject root = new JsonObject();
            root.add("list", Routes.page(list, 1, r.num("limit", 20)));
            return ok(root);
        });
        ywy("/api/salesman/lang_ya_list", (r, y, s) -> {
            JsonObject root = ranking(r.str("start"), r.str("end"), s);
            root.add("list", Routes.page(root.getAsJsonArray("list"), 1, r.num("limit", 20)));
            return ok(root);
        });
        ywy("/api/salesman/my_record", (r, y, s) -> ok(record(List.of(y), r, s)));
        ywy("/api/salesman/team_record", (r, y, s) -> {
            List<JsonObject> team = new ArrayList<>();
            for (JsonObject m : salesmen(s)) {
                if (m.getAsJsonObject("ywy_user_info").get("group_name").equals(y.getAsJsonObject("ywy_user_info").get("group_name"))) team.add(m);
            }
            return ok(record(team, r, s));
        });
        ywy("/api/salesman/goods_sale_list", (r, y, s) -> {
            JsonArray list = new JsonArray();
            goodsSales(List.of(y), r.str("start"), r.str("end"), s).values().forEach(g -> {
                JsonObject row = new JsonObject();
                row.add("name", g.get("goods_name"));
                row.add("total_sales", g.get("sales_amount"));
                row.add("total_commission", g.get("commission"));
                list.add(row);
            });
            sort(list, "total_sales", "desc");
            return ok(Routes.page(list, 1, r.num("limit", 20)));
        });
    }

    /** A route of a salesman: the handler gets the salesman (see salesman) as its user. */
    static void ywy(String path, Routes.Handler h) {
        Routes.user(path, (r, u, s) -> {
            JsonObject y = salesman(r, u, s);
            return y == null ? fail(BAD_REQUEST, "不是业务员账号") : h.handle(r, y, s);
        });
    }

    /** The logged-in salesman, or the salesman acting for the logged-in customer; null if neither. */
    static JsonObject salesman(Req r, JsonObject user, State s) {
        if (user.has("ywy_user_info")) return user;
        String name = ACTING.get(r.token);
        return name == null ? null : s.account(name);
    }

    static List<JsonObject> salesmen(State s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : s.accounts()) if (a.has("ywy_user_info")) list.add(a);
        return list;
    }

    /** The salesman's customer entries ({id, username, qualification state}). */
    static List<JsonObject> customers(JsonObject salesman) {
        List<JsonObject> list = new ArrayList<>();
        salesman.getAsJsonArray("customers").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    /** The salesman's customer entry whose key ("id" or "username") has the value; null if none. */
    static JsonObject customer(JsonObject salesman, String key, String value) {
        for (JsonObject c : customers(salesman)) {
            if (c.get(key).getAsString().equals(value)) return c;
        }
        return null;
    }

    /** Whether the account's username or business name contains the words (empty matches all). */
    static boolean named(JsonObject account, String words) {
        JsonObject info = account.getAsJsonObject("user_info");
        return account.get("username").getAsString().contains(words.trim()) || info.get("business_name").getAsString().contains(words.trim());
    }

    /** Whether the delivery district ("省 市 区") lies in the region ids given (0 or less: any). */
    static boolean inRegion(JsonObject account, int province, int city, int district, State s) {
        String[] names = account.getAsJsonObject("delivery_address").get("district").getAsString().split(" ");
        int[] ids = {province, city, district};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] <= 0) continue;
            for (JsonElement e : s.data.getAsJsonArray("regions")) {
                JsonObject region = e.getAsJsonObject();
                if (region.get("id").getAsInt() == ids[i] && (names.length <= i || !names[i].equals(region.get("name").getAsString()))) return false;
            }
        }
        return true;
    }

    static String address(JsonObject account) {
        JsonObject a = account.getAsJsonObject("delivery_address");
        return a.get("district").getAsString() + " " + a.get("address").getAsString();
    }

    /** Whether the order's day lies from start to end (yyyy-MM-dd; empty: open). */
    static boolean inDates(JsonObject order, String start, String end) {
        String day = order.get("create_time").getAsString().substring(0, 10);
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    /** The customer's orders in the dates that count as sales (not cancelled). */
    static List<JsonObject> sales(JsonObject customer, String start, String end) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : customer.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("status").getAsInt() > 0 && inDates(o, start, end)) list.add(o);
        }
        return list;
    }

    static double commission(JsonObject goodsLine, State s) {
        for (JsonElement e : s.data.getAsJsonArray("commission_goods")) {
            JsonObject cg = e.getAsJsonObject();
            if (cg.get("goodsId").getAsInt() != goodsLine.get("goodsId").getAsInt()) continue;
            double number = goodsLine.get("number").getAsDouble();
            return number * goodsLine.get("price").getAsDouble() * cg.get("rate").getAsDouble() / 100 + number * cg.get("per").getAsDouble();
        }
        return 0;
    }

    static double commission(List<JsonObject> orders, State s) {
        double sum = 0;
        for (JsonObject o : orders) for (JsonElement g : o.getAsJsonArray("goods")) sum += commission(g.getAsJsonObject(), s);
        return sum;
    }

    /** A salesman's sales, commission and number of customers who bought, in the dates. */
    static double[] figures(JsonObject salesman, String start, String end, State s) {
        double[] f = new double[3];
        for (JsonObject c : customers(salesman)) {
            List<JsonObject> orders = sales(s.account(c.get("username").getAsString()), start, end);
            f[0] += orders.stream().mapToDouble(o -> o.get("payableAmount").getAsDouble()).sum();
            f[1] += commission(orders, s);
            f[2] += orders.isEmpty() ? 0 : 1;
        }
        return f;
    }

    /** Every salesman's sales and commission in the dates, best first (RankRoot without the totals). */
    static JsonObject ranking(String start, String end, State s) {
        JsonArray list = new JsonArray();
        for (JsonObject m : salesmen(s)) {
            double[] f = figures(m, start, end, s);
            JsonObject row = new JsonObject();
            row.add("name", m.getAsJsonObject("ywy_user_info").get("user_name"));
            row.addProperty("total_sales", f[0]);
            row.addProperty("total_commission", f[1]);
            list.add(row);
        }
        sort(list, "total_sales", "desc");
        JsonObject root = new JsonObject();
        root.add("list", list);
        return root;
    }

    /** Per goods sold by the salesmen's customers: name, volume, amount, commission and number of buyers. */
    static Map<Integer, JsonObject> goodsSales(List<JsonObject> salesmen, String start, String end, State s) {
        Map<Integer, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject m : salesmen) {
            for (JsonObject c : customers(m)) {
                Map<Integer, Boolean> bought = new HashMap<>();
                for (JsonObject o : sales(s.account(c.get("username").getAsString()), start, end)) {
                    for (JsonElement e : o.getAsJsonArray("goods")) {
                        JsonObject line = e.getAsJsonObject();
                        int id = line.get("goodsId").getAsInt();
                        JsonObject g = out.computeIfAbsent(id, k -> {
                            JsonObject row = new JsonObject();
                            row.add("goods_name", s.goods(k).get("name"));
                            for (String key : new String[]{"sales_volume", "sales_amount", "commission", "buyer_count"}) row.addProperty(key, 0);
                            return row;
                        });
                        add(g, "sales_volume", line.get("number").getAsDouble());
                        add(g, "sales_amount", line.get("number").getAsDouble() * line.get("price").getAsDouble());
                        add(g, "commission", commission(line, s));
                        if (bought.put(id, true) == null) add(g, "buyer_count", 1);
                    }
                }
            }
        }
        return out;
    }

    /** The dashboard figures of the salesmen in the request's dates. */
    static JsonObject record(List<JsonObject> salesmen, Req r, State s) {
        double[] sum = new double[3];
        int orders = 0;
        for (JsonObject m : salesmen) {
            double[] f = figures(m, r.str("start"), r.str("end"), s);
            for (int i = 0; i < 3; i++) sum[i] += f[i];
            for (JsonObject c : customers(m)) orders += sales(s.account(c.get("username").getAsString()), r.str("start"), r.str("end")).size();
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_sales", sum[0]);
        o.addProperty("total_commission", sum[1]);
        o.addProperty("buyer_count", (int) sum[2]);
        o.addProperty("order_count", orders);
        return o;
    }

    static void add(JsonObject o, String key, double value) {
        o.addProperty(key, o.get(key).getAsDouble() + value);
    }

    /** Sorts the rows by a numeric field, "asc" or else descending; no field: as they are. */
    static void sort(JsonArray rows, String field, String order) {
        if (field.isEmpty() || order.isEmpty() || rows.isEmpty() || !rows.get(0).getAsJsonObject().has(field)) return;
        List<JsonElement> list = list(rows);
        Comparator<JsonElement> by = Comparator.comparingDouble(e -> e.getAsJsonObject().get(field).getAsDouble());
        list.sort("asc".equals(order) ? by : by.reversed());
        for (int i = 0; i < list.size(); i++) rows.set(i, list.get(i));
    }

    /** Records with create_time, the latest first. */
    static JsonArray newestFirst(JsonArray rows) {
        List<JsonElement> list = list(rows);
        list.sort(Comparator.comparing((JsonElement e) -> e.getAsJsonObject().get("create_time").getAsString()).reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    static List<JsonElement> list(JsonArray rows) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        return list;
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject picture(String url) {
        JsonObject p = new JsonObject();
        p.addProperty("url", url);
        return p;
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
