// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// One request as a handler sees it: the JSON body (the app POSTs JSON text), query, headers, language, user and run.
package watcher.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

public final class Req {
    public final Data data;
    public final String method;
    public final String path;
    /** The JSON body; empty when the request has none. */
    public final JsonObject body;
    private final Map<String, String> query = new HashMap<>();
    private final Headers headers;
    private JsonObject user;
    private String token;

    Req(Data data, String method, URI uri, Headers headers, byte[] bodyBytes) {
        this.data = data;
        this.method = method;
        this.path = uri.getPath();
        this.headers = headers;
        String raw = uri.getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.putIfAbsent(decode(name), decode(value));
            }
        }
        String text = new String(bodyBytes, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            body = new JsonObject();
        } else {
            JsonElement parsed;
            try {
                parsed = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw refuse("请求内容不是 JSON", "The request body is not JSON");
            }
            if (!parsed.isJsonObject()) {
                throw refuse("请求内容不是 JSON 对象", "The request body is not a JSON object");
            }
            body = parsed.getAsJsonObject();
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Finds the log-in token in the Authorization header or the token= query parameter; else a 401 refusal. */
    void authenticate() {
        String header = header("Authorization");
        String param = query("token");
        for (String t : new String[]{header, param}) {
            if (t != null && !t.isEmpty() && data.userForToken(t) != null) {
                token = t;
                user = data.userForToken(t);
                return;
            }
        }
        if ((header == null || header.isEmpty()) && (param == null || param.isEmpty())) {
            throw new Refusal(401, msg("未登录，请先登录", "Not logged in: no token"));
        }
        throw new Refusal(401, msg("登录已失效，请重新登录", "Unknown token: please log in again"));
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    /** "en" when the lang header says so, else "zh". */
    public String lang() {
        String lang = header("lang");
        return lang != null && lang.toLowerCase().startsWith("en") ? "en" : "zh";
    }

    public String msg(String zh, String en) {
        return "en".equals(lang()) ? en : zh;
    }

    /** A refusal (code 500) in the request's language; throw it. */
    public Refusal refuse(String zh, String en) {
        return new Refusal(500, msg(zh, en));
    }

    /** The logged-in user (set on every /WATCHER_SERV/u/ path). */
    public JsonObject user() {
        return user;
    }

    public String token() {
        return token;
    }

    /** True when the body has the key with a non-null value. */
    public boolean has(String key) {
        return body.has(key) && !body.get(key).isJsonNull();
    }

    /** A body value as text; "" when absent or null. */
    public String str(String key) {
        return Data.str(body, key);
    }

    /** A whole number from the body (number or numeric text); a refusal when absent or not a whole number. */
    public int integer(String key) {
        String s = str(key).trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw refuse("参数 " + key + " 不是整数：" + s, "Parameter " + key + " is not a whole number: " + s);
        }
    }

    /** A date-time from the body; null when absent or empty; a refusal when unreadable. */
    public LocalDateTime dateTime(String key) {
        try {
            return Dates.parse(str(key));
        } catch (IllegalArgumentException e) {
            throw refuse("日期格式错误：" + str(key), "Unreadable date: " + str(key));
        }
    }

    /** A date from the body; null when absent or empty; a refusal when unreadable. */
    public LocalDate date(String key) {
        LocalDateTime t = dateTime(key);
        return t == null ? null : t.toLocalDate();
    }

    /** runId from the body, else from the query (image URLs). */
    public int runId() {
        if (has("runId")) {
            return integer("runId");
        }
        String q = query("runId");
        if (q == null || q.isEmpty()) {
            throw refuse("缺少参数 runId", "Missing parameter runId");
        }
        try {
            return Integer.parseInt(q.trim());
        } catch (NumberFormatException e) {
            throw refuse("参数 runId 不是整数：" + q, "Parameter runId is not a whole number: " + q);
        }
    }

    /** The run named by runId; a refusal when there is none. */
    public JsonObject run() {
        int id = runId();
        JsonObject run = data.run(id);
        if (run == null) {
            throw refuse("运行不存在：" + id, "Unknown run: " + id);
        }
        return run;
    }

    /** One page of rows as {"list":[...]} from the body's page (1-based) and size; past the end an empty list. */
    public JsonObject page(JsonArray rows) {
        int page = has("page") ? Math.max(1, integer("page")) : 1;
        int size = has("size") ? Math.max(1, integer("size")) : 10;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            list.add(rows.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", rows.size());
        return out;
    }
}
