// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// Remote-monitoring pages (WaterCycleActivity, CirculateActivity, GuidanceActivity): GET <page>?d=<Base64 JSON
// {runId, token, lang}> answers an HTML page of that run's machine data: state, ring, chainage, tunnel length and
// the real-time values (realData).
package watcher.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;

import static watcher.stub.StubServer.MOBILE;

public final class PagesApi {
    private PagesApi() {
    }

    public static void register(StubServer server) {
        server.route(MOBILE + "/rta", req -> page(req, "水循环", "Water cycle"));
        server.route(MOBILE + "/circulate", req -> page(req, "循环系统", "Circulation"));
        server.route(MOBILE + "/guidance", req -> page(req, "导向系统", "Guidance"));
    }

    /** The d parameter: URL-decoded (by Req), whitespace dropped, Base64, JSON {runId, token, lang}. */
    static JsonObject session(Req req) {
        String d = req.query("d");
        try {
            String json = new String(Base64.getDecoder().decode(d.replaceAll("\\s", "")), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw req.refuse("参数 d 无法读取", "Unreadable parameter d");
        }
    }

    static Object page(Req req, String zhTitle, String enTitle) {
        JsonObject session = session(req);
        boolean en = Data.str(session, "lang").startsWith("en");
        if (req.data.userForToken(Data.str(session, "token")) == null) {
            throw new Refusal(401, en ? "Unknown token: please log in again" : "登录已失效，请重新登录", 401);
        }
        JsonObject run = req.data.run((int) Data.num(session, "runId"));
        if (run == null) {
            throw new Refusal(500, (en ? "Unknown run: " : "运行不存在：") + Data.str(session, "runId"), 404);
        }
        LocalDate today = LocalDate.now();
        int state = run.get("deviceState").getAsInt();
        String[] states = en ? new String[]{"Advancing", "Erecting", "Waiting"} : new String[]{"掘进", "拼装", "等待"};
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                .append(en ? enTitle : zhTitle).append("</title></head><body><h3>").append(en ? enTitle : zhTitle)
                .append(" · ").append(esc(Data.str(run.getAsJsonObject("tbm"), "tbmNo"))).append("</h3><p>")
                .append(esc(Data.str(run.getAsJsonObject("project"), "projName"))).append("</p><table>");
        row(html, en ? "State" : "状态", state >= 1 && state <= 3 ? states[state - 1] : String.valueOf(state));
        row(html, en ? "Connection" : "连接", run.get("conState").getAsBoolean()
                ? (en ? "Connected" : "已连接") : (en ? "Disconnected" : "已断开"));
        row(html, en ? "Ring" : "环号", String.valueOf(HomeApi.doneRings(run, today)));
        row(html, en ? "Chainage" : "里程", Data.text(HomeApi.currentCh(run, today)));
        row(html, en ? "Tunnel length (m)" : "隧道长度 (m)", Data.text(HomeApi.doneMileage(run, today)));
        for (Map.Entry<String, ?> e : run.getAsJsonObject("realData").entrySet()) {
            row(html, e.getKey(), Data.str(run.getAsJsonObject("realData"), e.getKey()));
        }
        html.append("</table></body></html>");
        return new StubServer.Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void row(StringBuilder html, String name, String value) {
        html.append("<tr><th>").append(esc(name)).append("</th><td>").append(esc(value)).append("</td></tr>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
