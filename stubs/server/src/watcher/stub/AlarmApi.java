// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// Equipment alarms and risk sources (EquipAlarmChildFragment1-3, EquipmentAlarmDetailActivity), from data.json
// "alarms" (an alarm without endTime is still on) and "risks" (fileNames: pictures kept beside data.json).
package watcher.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static watcher.stub.Data.str;
import static watcher.stub.StubServer.SERV;

public final class AlarmApi {
    private AlarmApi() {
    }

    public static void register(StubServer server) {
        server.route(SERV + "/u/m/redisCache/getCurrentAlarm", AlarmApi::currentAlarm);
        server.route(SERV + "/u/m/TBMAlarm/queryAlarmHis", AlarmApi::alarmHis);
        server.route(SERV + "/u/m/TBMAlarm/getAvailableRings", AlarmApi::availableRings);
        server.route(SERV + "/u/m/risk/listPage", AlarmApi::riskList);
        server.route(SERV + "/u/fileStore/getRiskPic", AlarmApi::riskPic);
    }

    /** The run's alarms still on (no endTime) or ended, newest first, each with the machine's tbmNo. */
    static JsonArray alarms(Req req, JsonObject run, boolean current) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.data.section("alarms")) {
            JsonObject alarm = e.getAsJsonObject();
            if (str(alarm, "runId").equals(str(run, "id")) && str(alarm, "endTime").isEmpty() == current) {
                JsonObject row = alarm.deepCopy();
                row.addProperty("tbmNo", str(run.getAsJsonObject("tbm"), "tbmNo"));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Dates.parse(str(b, "startTime")).compareTo(Dates.parse(str(a, "startTime"))));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** {"runId"} -> bare array of the alarms still on. */
    static Object currentAlarm(Req req) {
        return alarms(req, req.run(), true);
    }

    /**
     * {"runId","startTime","endTime","startRing","endRing","page","size"} -> {"list","total"}: ended alarms that began
     * within the days (endTime's day included) and on the rings (both ends included) sent; "" = no bound.
     */
    static Object alarmHis(Req req) {
        LocalDate from = req.date("startTime");
        LocalDate to = req.date("endTime");
        Integer fromRing = req.str("startRing").isEmpty() ? null : req.integer("startRing");
        Integer toRing = req.str("endRing").isEmpty() ? null : req.integer("endRing");
        JsonArray rows = new JsonArray();
        for (JsonElement e : alarms(req, req.run(), false)) {
            LocalDate day = Dates.parseDate(str(e.getAsJsonObject(), "startTime"));
            int ring = Integer.parseInt(str(e.getAsJsonObject(), "ring"));
            if ((from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))
                    && (fromRing == null || ring >= fromRing) && (toRing == null || ring <= toRing)) {
                rows.add(e);
            }
        }
        return req.page(rows);
    }

    /** {"runId"} -> bare array [{"ring"}] of the rings with ended alarms, highest first (the picker's top). */
    static Object availableRings(Req req) {
        TreeSet<Integer> rings = new TreeSet<>();
        for (JsonElement e : alarms(req, req.run(), false)) {
            rings.add(Integer.parseInt(str(e.getAsJsonObject(), "ring")));
        }
        JsonArray out = new JsonArray();
        for (int ring : rings.descendingSet()) {
            JsonObject row = new JsonObject();
            row.addProperty("ring", String.valueOf(ring));
            out.add(row);
        }
        return out;
    }

    /** {"runId","page","size"} -> {"list","total"} of the run's risks; status "1" while the machine is in the warning stretch. */
    static Object riskList(Req req) {
        JsonObject run = req.run();
        double ch = HomeApi.currentCh(run, LocalDate.now());
        JsonArray rows = new JsonArray();
        for (JsonElement e : req.data.section("risks")) {
            JsonObject risk = e.getAsJsonObject();
            if (str(risk, "runId").equals(str(run, "id"))) {
                double a = Data.num(risk, "warnStartMile");
                double b = Data.num(risk, "warnEndMile");
                JsonObject row = risk.deepCopy();
                row.addProperty("status", ch >= Math.min(a, b) && ch <= Math.max(a, b) ? "1" : "0");
                rows.add(row);
            }
        }
        return req.page(rows);
    }

    /** ?token=&runId=&key= (POST without body, or GET) -> the picture named key, one of the run's risks' fileNames. */
    static Object riskPic(Req req) throws Exception {
        String run;
        try {
            run = str(req.run(), "id");
        } catch (Refusal r) {
            throw new Refusal(r.code, r.getMessage(), 404);
        }
        String key = req.query("key") == null ? "" : req.query("key");
        for (JsonElement e : req.data.section("risks")) {
            JsonObject risk = e.getAsJsonObject();
            if (str(risk, "runId").equals(run) && !key.isEmpty()
                    && Arrays.asList(str(risk, "fileNames").split(",")).contains(key)) {
                Path file = req.data.file(key);
                if (Files.isRegularFile(file)) {
                    return StubServer.Raw.file(file, key.endsWith(".png") ? "image/png" : "image/jpeg");
                }
            }
        }
        throw new Refusal(500, req.msg("没有该图片：" + key, "No such picture: " + key), 404);
    }
}
