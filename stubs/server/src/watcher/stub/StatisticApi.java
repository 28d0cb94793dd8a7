// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// Statistics (StatisticalChildFragment1-3): the efficiency chart's data from data.json "statusDurations" (per run
// status: its names and details, each detail's periods {runId, ring, start, end}), and the statistics and
// custom-numbers pages, GET <page>?d=<Base64 JSON {runId, token, lang}>, computed from the run's data.
package watcher.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.List;
import java.util.TreeSet;

import static watcher.stub.Data.num;
import static watcher.stub.Data.str;
import static watcher.stub.Data.text;
import static watcher.stub.StubServer.MOBILE;
import static watcher.stub.StubServer.SERV;

public final class StatisticApi {
    private StatisticApi() {
    }

    public static void register(StubServer server) {
        server.route(SERV + "/u/m/statistic/effGraph", StatisticApi::effGraph);
        server.route(SERV + "/u/m/statistic/getRingList", StatisticApi::ringList);
        server.route(MOBILE + "/mpStatistic", StatisticApi::statisticPage);
        server.route(MOBILE + "/mpCustomNum", StatisticApi::customNumPage);
    }

    /**
     * {"runId","starRing","endRing","startTime","endTime","runStatusId"} -> bare array, one row per detail of the status
     * with time in it: {d (ms), dzh, den, dpath, cpath, czh, cen}. Periods count on the rings sent (both ends included)
     * and only their part within the times sent; "" = no bound.
     */
    static Object effGraph(Req req) {
        String runId = str(req.run(), "id");
        int status = req.integer("runStatusId");
        Integer fromRing = req.str("starRing").isEmpty() ? null : req.integer("starRing");
        Integer toRing = req.str("endRing").isEmpty() ? null : req.integer("endRing");
        LocalDateTime from = req.dateTime("startTime");
        LocalDateTime to = req.dateTime("endTime");
        JsonArray out = new JsonArray();
        for (JsonElement e : req.data.section("statusDurations")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("runStatusId").getAsInt() != status) {
                continue;
            }
            JsonArray details = s.getAsJsonArray("details");
            for (int i = 0; i < details.size(); i++) {
                JsonObject detail = details.get(i).getAsJsonObject();
                long d = 0;
                for (JsonElement p : detail.getAsJsonArray("periods")) {
                    JsonObject period = p.getAsJsonObject();
                    int ring = Integer.parseInt(str(period, "ring"));
                    if (!str(period, "runId").equals(runId) || fromRing != null && ring < fromRing
                            || toRing != null && ring > toRing) {
                        continue;
                    }
                    LocalDateTime start = Dates.parse(str(period, "start"));
                    LocalDateTime end = Dates.parse(str(period, "end"));
                    start = from != null && from.isAfter(start) ? from : start;
                    end = to != null && to.isBefore(end) ? to : end;
                    d += end.isAfter(start) ? Duration.between(start, end).toMillis() : 0;
                }
                if (d > 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("d", d);
                    row.addProperty("dzh", str(detail, "dzh"));
                    row.addProperty("den", str(detail, "den"));
                    row.addProperty("dpath", status + "." + (i + 1));
                    row.addProperty("cpath", String.valueOf(status));
                    row.addProperty("czh", str(s, "czh"));
                    row.addProperty("cen", str(s, "cen"));
                    out.add(row);
                }
            }
        }
        return out;
    }

    /** {"runId"} -> bare array [{"ring"}] of the rings with status periods of the run, lowest first. */
    static Object ringList(Req req) {
        String runId = str(req.run(), "id");
        TreeSet<Integer> rings = new TreeSet<>();
        for (JsonElement s : req.data.section("statusDurations")) {
            for (JsonElement detail : s.getAsJsonObject().getAsJsonArray("details")) {
                for (JsonElement p : detail.getAsJsonObject().getAsJsonArray("periods")) {
                    if (str(p.getAsJsonObject(), "runId").equals(runId)) {
                        rings.add(Integer.parseInt(str(p.getAsJsonObject(), "ring")));
                    }
                }
            }
        }
        JsonArray out = new JsonArray();
        for (int ring : rings) {
            JsonObject row = new JsonObject();
            row.addProperty("ring", String.valueOf(ring));
            out.add(row);
        }
        return out;
    }

    /** Rings and mileage done, and rings and hours advancing, erecting, waiting today, this week, this month, in all. */
    static Object statisticPage(Req req) {
        JsonObject run = pageRun(req);
        boolean en = en(req);
        LocalDate today = LocalDate.now();
        List<HomeApi.Day> days = HomeApi.days(run, today);
        StringBuilder html = head(en ? "Statistics" : "统计", run);
        row(html, en ? "Rings done" : "已完成环数", HomeApi.doneRings(run, today) + " / "
                + str(run.getAsJsonObject("project"), "totalRing"));
        row(html, en ? "Mileage done (m)" : "已掘进里程 (m)", text(HomeApi.doneMileage(run, today)) + " / "
                + text(HomeApi.totalMileage(run)));
        html.append("</table><table><tr><th></th><th>").append(en ? "Rings" : "环数").append("</th><th>")
                .append(en ? "Advancing (h)" : "掘进 (h)").append("</th><th>").append(en ? "Erecting (h)" : "拼装 (h)")
                .append("</th><th>").append(en ? "Waiting (h)" : "等待 (h)").append("</th></tr>");
        LocalDate[] froms = {today, today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)),
                today.withDayOfMonth(1), LocalDate.MIN};
        String[] names = en ? new String[]{"Today", "This week", "This month", "In all"}
                : new String[]{"今日", "本周", "本月", "累计"};
        for (int i = 0; i < froms.length; i++) {
            double rings = 0, jj = 0, pz = 0, dj = 0;
            for (HomeApi.Day d : days) {
                if (!d.date.isBefore(froms[i])) {
                    rings += d.rings;
                    jj += d.jj;
                    pz += d.pz;
                    dj += d.dj;
                }
            }
            html.append("<tr><th>").append(names[i]).append("</th><td>").append(text(rings)).append("</td><td>")
                    .append(text(jj)).append("</td><td>").append(text(pz)).append("</td><td>").append(text(dj))
                    .append("</td></tr>");
        }
        return end(html);
    }

    /** The run's counts: rings done and left, cutter cuts, days worked, alarms on and ended, risk sources. */
    static Object customNumPage(Req req) {
        JsonObject run = pageRun(req);
        boolean en = en(req);
        LocalDate today = LocalDate.now();
        List<HomeApi.Day> days = HomeApi.days(run, today);
        int rings = HomeApi.doneRings(run, today);
        double cd = num(run.getAsJsonObject("progress"), "cdBefore");
        for (HomeApi.Day d : days) {
            cd += d.cd;
        }
        int risks = 0;
        for (JsonElement e : req.data.section("risks")) {
            risks += str(e.getAsJsonObject(), "runId").equals(str(run, "id")) ? 1 : 0;
        }
        StringBuilder html = head(en ? "Custom numbers" : "自定义统计", run);
        row(html, en ? "Rings done" : "已完成环数", String.valueOf(rings));
        row(html, en ? "Rings left" : "剩余环数", String.valueOf((int) num(run.getAsJsonObject("project"), "totalRing") - rings));
        row(html, en ? "Cutter cuts" : "刀数", text(Math.min(cd, num(run.getAsJsonObject("progress"), "cdTotal"))));
        row(html, en ? "Days worked" : "施工天数", String.valueOf(days.size()));
        row(html, en ? "Alarms on" : "当前告警", String.valueOf(AlarmApi.alarms(req, run, true).size()));
        row(html, en ? "Alarms ended" : "历史告警", String.valueOf(AlarmApi.alarms(req, run, false).size()));
        row(html, en ? "Risk sources" : "风险源", String.valueOf(risks));
        return end(html);
    }

    /** The run named in d, once its token is known; else a refusal. */
    private static JsonObject pageRun(Req req) {
        JsonObject session = PagesApi.session(req);
        if (req.data.userForToken(str(session, "token")) == null) {
            throw new Refusal(401, en(req) ? "Unknown token: please log in again" : "登录已失效，请重新登录", 401);
        }
        JsonObject run = req.data.run((int) num(session, "runId"));
        if (run == null) {
            throw new Refusal(500, (en(req) ? "Unknown run: " : "运行不存在：") + str(session, "runId"), 404);
        }
        return run;
    }

    private static boolean en(Req req) {
        return str(PagesApi.session(req), "lang").startsWith("en");
    }

    private static StringBuilder head(String title, JsonObject run) {
        return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>").append(title)
                .append("</title></head><body><h3>").append(title).append(" · ")
                .append(str(run.getAsJsonObject("tbm"), "tbmNo")).append("</h3><p>")
                .append(str(run.getAsJsonObject("project"), "projName")).append("</p><table>");
    }

    private static void row(StringBuilder html, String name, String value) {
        html.append("<tr><th>").append(name).append("</th><td>").append(value).append("</td></tr>");
    }

    private static StubServer.Raw end(StringBuilder html) {
        html.append("</table></body></html>");
        return new StubServer.Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }
}
