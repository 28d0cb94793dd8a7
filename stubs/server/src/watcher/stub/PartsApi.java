// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// Spare parts (PartComsumeActivity): a run's stock, its stock-in and stock-out orders (data.json parts, stockIn,
// stockOut) and the stock page. A part's stock = what the run's stock-in orders brought in minus what its stock-out
// orders took out; state 0 normal, 1 at or below the safety stock, 2 below the minimum stock.
package watcher.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static watcher.stub.Data.num;
import static watcher.stub.Data.str;
import static watcher.stub.StubServer.MOBILE;
import static watcher.stub.StubServer.SERV;

public final class PartsApi {
    private PartsApi() {
    }

    public static void register(StubServer server) {
        server.route(SERV + "/u/m/findStockListByPage", PartsApi::stockList);
        server.route(SERV + "/u/m/stockInListByPage", PartsApi::stockInList);
        server.route(SERV + "/u/m/findStockInUserSel", req -> users(req, "stockIn", "inUserid", "userName"));
        server.route(SERV + "/u/m/stockInListDetail", PartsApi::stockInDetail);
        server.route(SERV + "/u/m/findStockOutList", PartsApi::stockOutList);
        server.route(SERV + "/u/m/findStockOutUserSel", req -> users(req, "stockOut", "createrId", "createUser"));
        server.route(SERV + "/u/m/findStockOutDetailList", PartsApi::stockOutDetail);
        server.route(MOBILE + "/mpPartsConsume", PartsApi::page);
    }

    /** {runId, state, partId (number), partName, page, size} -> {"list":[{partName, partId, counts, state}]}. */
    static Object stockList(Req req) {
        int runId = runId(req);
        int wanted = req.has("state") ? req.integer("state") : -1;
        JsonArray rows = new JsonArray();
        for (JsonObject part : stock(req.data, runId)) {
            int state = part.get("state").getAsInt();
            if ((wanted < 0 || (wanted == 1 ? state >= 1 : state == wanted))
                    && contains(part, "partId", req.str("partId")) && contains(part, "partName", req.str("partName"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"partName", "partId", "counts", "state"}) {
                    row.add(key, part.get(key));
                }
                rows.add(row);
            }
        }
        return req.page(rows);
    }

    /** {runId, state (type), orderNum, userId, date, page, size} -> {"list":[orders without their lines]}, newest first. */
    static Object stockInList(Req req) {
        int runId = runId(req);
        LocalDate day = req.date("date");
        JsonArray rows = new JsonArray();
        for (JsonObject order : orders(req.data, "stockIn", runId, "inDate")) {
            if ((!req.has("state") || req.integer("state") == (int) num(order, "state"))
                    && contains(order, "inOrder", req.str("orderNum")) && sameId(order, "inUserid", req.str("userId"))
                    && (day == null || day.equals(Dates.parseDate(str(order, "inDate"))))) {
                JsonObject row = order.deepCopy();
                row.remove("parts");
                rows.add(row);
            }
        }
        return req.page(rows);
    }

    /** {runId, orderNum, user (receiver), createrId (issuer), date, page, size} -> {"list":[{id, outOrder, outDate, createUser, outUser}]}. */
    static Object stockOutList(Req req) {
        int runId = runId(req);
        LocalDate day = req.date("date");
        JsonArray rows = new JsonArray();
        for (JsonObject order : orders(req.data, "stockOut", runId, "outDate")) {
            if (contains(order, "outOrder", req.str("orderNum")) && contains(order, "outUser", req.str("user"))
                    && sameId(order, "createrId", req.str("createrId"))
                    && (day == null || day.equals(Dates.parseDate(str(order, "outDate"))))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "outOrder", "outDate", "createUser", "outUser"}) {
                    row.add(key, order.get(key));
                }
                rows.add(row);
            }
        }
        return req.page(rows);
    }

    /** {runId} -> bare array [{id:"0", name:"All"}, then each person named in the run's orders once]. */
    static Object users(Req req, String section, String idKey, String nameKey) {
        Map<String, String> people = new LinkedHashMap<>();
        people.put("0", req.msg("全部", "All"));
        for (JsonObject order : orders(req.data, section, runId(req), null)) {
            people.putIfAbsent(str(order, idKey), str(order, nameKey));
        }
        JsonArray out = new JsonArray();
        people.forEach((id, name) -> {
            JsonObject user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("name", name);
            out.add(user);
        });
        return out;
    }

    /** {runId, inOrderId} -> the order with inOrderid and mPartDetailVOList [{partName, partId, count, reorderDate}]. */
    static Object stockInDetail(Req req) {
        JsonObject order = order(req, "stockIn", "inOrderId", req.msg("入库单不存在：", "No such stock-in order: "));
        JsonObject out = order.deepCopy();
        out.remove("parts");
        out.addProperty("inOrderid", str(order, "id"));
        out.add("mPartDetailVOList", lines(req, order, true));
        return out;
    }

    /** {runId, outOrderId} -> {outOrder, outDate, outUser, outCreatorName, outCreateDate, mPartDetailVOList [{partName, partId, count}]}. */
    static Object stockOutDetail(Req req) {
        JsonObject order = order(req, "stockOut", "outOrderId", req.msg("出库单不存在：", "No such stock-out order: "));
        JsonObject out = new JsonObject();
        for (String key : new String[]{"outOrder", "outDate", "outUser", "outCreateDate"}) {
            out.add(key, order.get(key));
        }
        out.add("outCreatorName", order.get("createUser"));
        out.add("mPartDetailVOList", lines(req, order, false));
        return out;
    }

    /** GET ?d=Base64({runId, token, lang}) -> an HTML page of the run's stock (token checked, language from lang). */
    static Object page(Req req) {
        JsonObject d = PagesApi.session(req);
        boolean zh = str(d, "lang").startsWith("zh");
        if (req.data.userForToken(str(d, "token")) == null) {
            throw new Refusal(401, zh ? "登录已失效，请重新登录" : "Unknown token: please log in again", 401);
        }
        int runId = (int) num(d, "runId");
        JsonObject run = req.data.run(runId);
        if (run == null) {
            throw new Refusal(500, (zh ? "运行不存在：" : "Unknown run: ") + runId, 404);
        }
        String[] heads = zh ? new String[]{"备件编号", "备件名称", "入库", "出库", "库存", "安全库存", "最小库存", "状态"}
                : new String[]{"Part no.", "Part name", "In", "Out", "Stock", "Safety stock", "Minimum stock", "State"};
        String[] states = zh ? new String[]{"正常", "≤安全库存", "<最小库存"}
                : new String[]{"Normal", "At or below safety stock", "Below minimum stock"};
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style>"
                + "table{border-collapse:collapse;width:100%}th,td{border:1px solid #bbb;padding:4px;font-size:13px}"
                + "th{background:#e8eef6}tr.s1{background:#fff3c4}tr.s2{background:#f9d0d0;color:#a00000}</style></head><body><h3>")
                .append(esc((zh ? "备件库存 - " : "Spare parts stock - ") + str(run.getAsJsonObject("project"), "projName")))
                .append("</h3><table><tr>");
        for (String head : heads) {
            html.append("<th>").append(head).append("</th>");
        }
        html.append("</tr>");
        for (JsonObject part : stock(req.data, runId)) {
            int state = part.get("state").getAsInt();
            html.append("<tr class=\"s").append(state).append("\">");
            for (String key : new String[]{"partId", "partName", "inCount", "outCount", "counts", "safeStock", "minStock"}) {
                html.append("<td>").append(esc(str(part, key))).append("</td>");
            }
            html.append("<td>").append(states[state]).append("</td></tr>");
        }
        html.append("</table></body></html>");
        return new StubServer.Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The run's parts, each with inCount, outCount, counts (stock) and state. */
    static List<JsonObject> stock(Data data, int runId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject part : orders(data, "parts", runId, null)) {
            double in = moved(data, "stockIn", runId, str(part, "partId"));
            double taken = moved(data, "stockOut", runId, str(part, "partId"));
            double counts = in - taken;
            JsonObject row = part.deepCopy();
            row.addProperty("inCount", Data.text(in));
            row.addProperty("outCount", Data.text(taken));
            row.addProperty("counts", Data.text(counts));
            row.addProperty("state", counts < num(part, "minStock") ? 2 : counts <= num(part, "safeStock") ? 1 : 0);
            out.add(row);
        }
        return out;
    }

    private static double moved(Data data, String section, int runId, String partId) {
        double sum = 0;
        for (JsonObject order : orders(data, section, runId, null)) {
            for (JsonElement line : order.getAsJsonArray("parts")) {
                if (partId.equals(str(line.getAsJsonObject(), "partId"))) {
                    sum += num(line.getAsJsonObject(), "count");
                }
            }
        }
        return sum;
    }

    /** A section's rows of the run; newest first by dateKey when one is given. */
    private static List<JsonObject> orders(Data data, String section, int runId, String dateKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.section(section)) {
            if (String.valueOf(runId).equals(str(e.getAsJsonObject(), "runId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        if (dateKey != null) {
            out.sort(Comparator.comparing((JsonObject o) -> Dates.parse(str(o, dateKey)),
                    Comparator.nullsLast(Comparator.<LocalDateTime>reverseOrder())));
        }
        return out;
    }

    /** The run's order whose id the body names under idKey; a refusal when there is none. */
    private static JsonObject order(Req req, String section, String idKey, String missing) {
        for (JsonObject order : orders(req.data, section, runId(req), null)) {
            if (str(order, "id").equals(req.str(idKey))) {
                return order;
            }
        }
        throw new Refusal(500, missing + req.str(idKey));
    }

    /** An order's lines with the part names of the run; stock-in lines also carry their reorder date. */
    private static JsonArray lines(Req req, JsonObject order, boolean reorder) {
        JsonArray out = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("parts")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject part = null;
            for (JsonObject p : orders(req.data, "parts", runId(req), null)) {
                part = str(p, "partId").equals(str(line, "partId")) ? p : part;
            }
            JsonObject row = new JsonObject();
            row.addProperty("partName", str(part, "partName"));
            row.addProperty("partId", str(line, "partId"));
            row.addProperty("count", Data.text(num(line, "count")));
            if (reorder) {
                row.addProperty("reorderDate", str(line, "reorderDate"));
            }
            out.add(row);
        }
        return out;
    }

    private static int runId(Req req) {
        return (int) num(req.run(), "id");
    }

    /** True when the filter is empty or the value contains it (case ignored). */
    private static boolean contains(JsonObject o, String key, String filter) {
        return filter.trim().isEmpty() || str(o, key).toLowerCase().contains(filter.trim().toLowerCase());
    }

    /** True when the id filter is empty or 0, or names the value. */
    private static boolean sameId(JsonObject o, String key, String filter) {
        return filter.trim().isEmpty() || "0".equals(filter.trim()) || filter.trim().equals(str(o, key));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
