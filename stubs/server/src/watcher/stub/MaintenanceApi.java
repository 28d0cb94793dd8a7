// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// Maintenance (MaintenConActivity, MaintenRecordsActivity and its tabs, RecordsCreaterActivity, RecordsEdtActivity,
// RecordsRemindActivity): data.json maintenanceContent (per run and type, with its items), maintenanceRecords
// (items kept as the app's detail writes them: systemList[].detailList[] with mtncDetai) and reminders.
package watcher.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static watcher.stub.Data.str;
import static watcher.stub.StubServer.SERV;

public final class MaintenanceApi {
    private static final List<String> TYPES =
            Arrays.asList("Init", "BeforeAndAfter", "day", "week", "month", "quarter", "half_year", "year");
    private static final List<String> REMIND_TYPES = Arrays.asList("week", "month", "quarter", "half_year", "year");
    private static final String[] HEAD = {"projectName", "facilityName", "mtncBy", "checkBy", "reviewBy"};

    private MaintenanceApi() {
    }

    public static void register(StubServer server) {
        String m = SERV + "/u/m/maintenance/";
        server.route(m + "getList", MaintenanceApi::contentList);
        server.route(m + "getDetail", MaintenanceApi::contentDetail);
        server.route(m + "getHistoryList", MaintenanceApi::historyList);
        server.route(m + "getMtncHisDetail", MaintenanceApi::historyDetail);
        server.route(m + "getHistoryTmp", MaintenanceApi::template);
        server.route(m + "addHistory", MaintenanceApi::add);
        server.route(m + "updateHistory", MaintenanceApi::update);
        server.route(m + "setRemind", MaintenanceApi::setRemind);
    }

    /** {"runId"} -> bare array of the run's maintenance content [{objId, name, dataValue, createTime}]. */
    static Object contentList(Req req) {
        String runId = str(req.run(), "id");
        JsonArray out = new JsonArray();
        for (JsonElement e : req.data.section("maintenanceContent")) {
            JsonObject c = e.getAsJsonObject();
            if (runId.equals(str(c, "runId"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"objId", "name", "dataValue", "createTime"}) {
                    row.addProperty(key, str(c, key));
                }
                out.add(row);
            }
        }
        return out;
    }

    /** {"objId"} -> {projectName, facilityName, mtncDetailList[{systemName, partName, mtncDetail, remark}]}. */
    static Object contentDetail(Req req) {
        JsonObject c = req.data.find("maintenanceContent", "objId", req.str("objId"));
        if (c == null) {
            throw req.refuse("保养内容不存在：" + req.str("objId"), "Unknown maintenance content: " + req.str("objId"));
        }
        JsonObject run = req.data.run((int) Data.num(c, "runId"));
        JsonObject out = new JsonObject();
        out.addProperty("projectName", str(run.getAsJsonObject("project"), "projName"));
        out.addProperty("facilityName", str(run.getAsJsonObject("tbm"), "tbmName"));
        out.add("mtncDetailList", c.getAsJsonArray("mtncDetailList").deepCopy());
        return out;
    }

    /**
     * {"runId","type","mtncBy","start1","end1","start","end","page","size"} -> {"list":[rows]}: the run's records of
     * the type, newest entered first; mtncBy a part of the maintainer, start1/end1 the maintenance days, start/end
     * the entry times (to the minute), each "" or absent for no limit.
     */
    static Object historyList(Req req) {
        String runId = str(req.run(), "id");
        LocalDate from = req.date("start1"), to = req.date("end1");
        LocalDateTime after = req.dateTime("start"), before = req.dateTime("end");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.data.section("maintenanceRecords")) {
            JsonObject r = e.getAsJsonObject();
            LocalDate day = Dates.parseDate(str(r, "date"));
            LocalDateTime entered = Dates.parse(str(r, "createTime"));
            if (runId.equals(str(r, "runId")) && req.str("type").equals(str(r, "type"))
                    && str(r, "mtncBy").contains(req.str("mtncBy").trim())
                    && (from == null || day != null && !day.isBefore(from)) && (to == null || day != null && !day.isAfter(to))
                    && (after == null || !entered.isBefore(after)) && (before == null || entered.isBefore(before.plusMinutes(1)))) {
                rows.add(r);
            }
        }
        rows.sort((a, b) -> Dates.parse(str(b, "createTime")).compareTo(Dates.parse(str(a, "createTime"))));
        JsonArray list = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "objId", "runId", "type", "enterBy", "mtncBy", "date", "createTime"}) {
                row.add(key, r.get(key));
            }
            list.add(row);
        }
        return req.page(list);
    }

    /** {"objId"} -> the record's header and its items flattened: mtncHisDetailList[{flg, systemName, partName, mtncDetail, remark}]. */
    static Object historyDetail(Req req) {
        JsonObject r = record(req, "objId", req.str("objId"));
        JsonObject out = header(req, r);
        out.addProperty("date", str(r, "date"));
        JsonArray rows = new JsonArray();
        for (JsonElement s : r.getAsJsonArray("systemList")) {
            for (JsonElement d : s.getAsJsonObject().getAsJsonArray("detailList")) {
                JsonObject item = d.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("flg", str(item, "flg"));
                row.addProperty("systemName", str(s.getAsJsonObject(), "systemName"));
                row.addProperty("partName", str(item, "partName"));
                row.addProperty("mtncDetail", str(item, "mtncDetai"));
                row.addProperty("remark", str(item, "remark"));
                rows.add(row);
            }
        }
        out.add("mtncHisDetailList", rows);
        return out;
    }

    /**
     * {"runId","type"} -> a blank record of the type: the run's project and machine, today, the user as maintainer,
     * and mtncDetailTmpList = the items of the run's maintenance content of that type, all not done (flg "1").
     */
    static Object template(Req req) {
        JsonObject run = req.run();
        String type = type(req, TYPES);
        JsonObject blank = new JsonObject();
        blank.addProperty("runId", str(run, "id"));
        blank.addProperty("mtncBy", str(req.user(), "name"));
        JsonObject out = header(req, blank);
        out.addProperty("date", Dates.format(LocalDate.now()));
        JsonArray rows = new JsonArray();
        for (JsonElement e : req.data.section("maintenanceContent")) {
            JsonObject c = e.getAsJsonObject();
            if (str(run, "id").equals(str(c, "runId")) && type.equals(str(c, "type"))) {
                for (JsonElement item : c.getAsJsonArray("mtncDetailList")) {
                    JsonObject row = item.getAsJsonObject().deepCopy();
                    row.addProperty("flg", "1");
                    rows.add(row);
                }
            }
        }
        out.add("mtncDetailTmpList", rows);
        return out;
    }

    /** {"runId","date","type","mtncBy","detail":"<JSON text of the record>"} -> stores a new record entered by the user. */
    static Object add(Req req) {
        JsonObject run = req.run();
        JsonObject detail = detail(req);
        JsonObject r = new JsonObject();
        int id = 0;
        for (JsonElement e : req.data.section("maintenanceRecords")) {
            id = Math.max(id, (int) Data.num(e.getAsJsonObject(), "id"));
        }
        r.addProperty("id", String.valueOf(id + 1));
        r.addProperty("objId", "mh-" + (id + 1));
        r.add("runId", run.get("id"));
        r.addProperty("type", type(req, TYPES));
        r.addProperty("enterBy", str(req.user(), "name"));
        r.addProperty("createTime", Dates.format(LocalDateTime.now().withNano(0)));
        apply(req, r, detail);
        req.data.section("maintenanceRecords").add(r);
        return new JsonObject();
    }

    /** {"runId","id","objId","enterBy","date","type","mtncBy","detail"} -> the record's date, header and items from detail. */
    static Object update(Req req) {
        JsonObject r = record(req, "id", req.str("id"));
        if (!str(r, "objId").equals(req.str("objId"))) {
            throw req.refuse("记录与单据不符", "The record does not match its document");
        }
        apply(req, r, detail(req));
        return new JsonObject();
    }

    /** {"runId","timeStr","type","repeat","remindText","weekDay"} -> stores the run's one reminder of the type. */
    static Object setRemind(Req req) {
        JsonObject run = req.run();
        String type = type(req, REMIND_TYPES);
        LocalDateTime time = req.dateTime("timeStr");
        if (time == null) {
            throw req.refuse("请选择提醒时间", "Please choose the reminder time");
        }
        JsonObject reminder = null;
        for (JsonElement e : req.data.section("reminders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(run, "id").equals(str(o, "runId")) && type.equals(str(o, "type"))) {
                reminder = o;
            }
        }
        if (reminder == null) {
            reminder = new JsonObject();
            req.data.section("reminders").add(reminder);
        }
        reminder.add("runId", run.get("id"));
        reminder.addProperty("type", type);
        reminder.addProperty("timeStr", Dates.format(time));
        reminder.addProperty("repeat", req.integer("repeat"));
        reminder.addProperty("weekDay", req.str("weekDay"));
        reminder.addProperty("remindText", req.str("remindText"));
        reminder.addProperty("userId", str(req.user(), "id"));
        return new JsonObject();
    }

    private static JsonObject record(Req req, String key, String value) {
        JsonObject r = req.data.find("maintenanceRecords", key, value);
        if (r == null) {
            throw req.refuse("保养记录不存在：" + value, "Unknown maintenance record: " + value);
        }
        return r;
    }

    /** The header fields of a record; project and machine from its run when the record has none. */
    private static JsonObject header(Req req, JsonObject r) {
        JsonObject run = req.data.run((int) Data.num(r, "runId"));
        JsonObject out = new JsonObject();
        for (String key : HEAD) {
            out.addProperty(key, str(r, key));
        }
        if (!r.has("projectName")) {
            out.addProperty("projectName", str(run.getAsJsonObject("project"), "projName"));
            out.addProperty("facilityName", str(run.getAsJsonObject("tbm"), "tbmName"));
        }
        return out;
    }

    private static String type(Req req, List<String> types) {
        if (!types.contains(req.str("type"))) {
            throw req.refuse("类型错误：" + req.str("type"), "Unknown type: " + req.str("type"));
        }
        return req.str("type");
    }

    /** The detail text as a JSON object with its systemList[{systemName, detailList[{partName, mtncDetai, remark, flg}]}]. */
    private static JsonObject detail(Req req) {
        try {
            JsonObject d = JsonParser.parseString(req.str("detail")).getAsJsonObject();
            for (JsonElement s : d.getAsJsonArray("systemList")) {
                s.getAsJsonObject().getAsJsonArray("detailList").size();
            }
            return d;
        } catch (RuntimeException e) {
            throw req.refuse("记录内容无法读取", "The record's detail cannot be read");
        }
    }

    /** The date (when sent), the header fields and the items of detail onto the record; a new record needs a date. */
    private static void apply(Req req, JsonObject r, JsonObject detail) {
        LocalDate date = req.date("date");
        if (date != null) {
            r.addProperty("date", Dates.format(date));
        } else if (!r.has("date")) {
            throw req.refuse("请选择保养日期", "Please choose the maintenance date");
        }
        for (String key : HEAD) {
            r.addProperty(key, str(detail, key));
        }
        r.add("systemList", detail.getAsJsonArray("systemList"));
    }
}
