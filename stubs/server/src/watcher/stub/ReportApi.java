// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// Reports (ReportFormChildFragment1-6): the shift list, the ring picker and the six report PDFs, computed from a run's
// daily rows, progress and shifts. A report's p= is the AES hex of its JSON parameters (key and IV: crypto.report).
// Each day's rings are taken as erected evenly over its 24 hours, which places them in shifts.
// PDFs are written with Apache PDFBox in two fonts that Robolectric's nativeruntime-dist-compat jar carries on the
// test class path: Roboto for Latin text, DroidSansFallback (which has no Latin letters) for the rest.
package watcher.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static watcher.stub.Data.num;
import static watcher.stub.Data.str;
import static watcher.stub.Data.text;
import static watcher.stub.StubServer.SERV;

public final class ReportApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Map<String, byte[]> FONTS = new HashMap<>();

    private ReportApi() {
    }

    /** A report: its lines from the request, the decrypted parameters and the run. */
    private interface Report {
        void write(Req req, JsonObject p, JsonObject run, Pdf pdf);
    }

    public static void register(StubServer server) {
        server.route(SERV + "/u/report/listShiftData", ReportApi::shifts);
        server.route(SERV + "/u/m/report/getMobileRingReportSel", ReportApi::ringSel);
        server.route(SERV + "/u/report/shift", req -> pdf(req, ReportApi::shift));
        server.route(SERV + "/u/report/ring", req -> pdf(req, ReportApi::ring));
        server.route(SERV + "/u/report/day1", req -> pdf(req, ReportApi::day1));
        server.route(SERV + "/u/report/day2", req -> pdf(req, ReportApi::day2));
        server.route(SERV + "/u/report/week", req -> pdf(req, (r, p, run, pdf) ->
                period(r, run, pdf, r.msg("周报", "Weekly report"), day(r, p, "startDate"), day(r, p, "endDate"))));
        server.route(SERV + "/u/report/month", req -> pdf(req, (r, p, run, pdf) -> {
            YearMonth month = YearMonth.from(day(r, p, "date"));
            period(r, run, pdf, r.msg("月报 ", "Monthly report ") + month, month.atDay(1), month.atEndOfMonth());
        }));
    }

    /** {"runId"} -> [{id, teamName}] of the run's shifts. */
    static Object shifts(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : req.run().getAsJsonArray("shifts")) {
            JsonObject shift = new JsonObject();
            shift.addProperty("id", str(e.getAsJsonObject(), "id"));
            shift.addProperty("teamName", str(e.getAsJsonObject(), "teamName"));
            out.add(shift);
        }
        return out;
    }

    /** {"runId"} -> {total, currentRing, grp:[{name "801-900", ringSel:[{ring}]}]}: rings erected so far, newest group first. */
    static Object ringSel(Req req) {
        int current = HomeApi.doneRings(req.run(), LocalDate.now());
        JsonArray grp = new JsonArray();
        for (int low = (current - 1) / 100 * 100 + 1; low >= 1; low -= 100) {
            JsonArray rings = new JsonArray();
            for (int r = low; r <= Math.min(low + 99, current); r++) {
                JsonObject ring = new JsonObject();
                ring.addProperty("ring", String.valueOf(r));
                rings.add(ring);
            }
            JsonObject group = new JsonObject();
            group.addProperty("name", low + "-" + (low + 99));
            group.add("ringSel", rings);
            grp.add(group);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", String.valueOf(current));
        out.addProperty("currentRing", String.valueOf(current));
        out.add("grp", grp);
        return out;
    }

    /** Decrypts p, finds its run and answers the report as a PDF; a p that doesn't decrypt is refused. */
    private static Object pdf(Req req, Report report) throws IOException {
        JsonObject keys = req.data.object("crypto").getAsJsonObject("report");
        JsonObject p;
        try {
            p = JsonParser.parseString(Aes.decryptHex(req.query("p"), str(keys, "key"), str(keys, "iv"))).getAsJsonObject();
        } catch (Exception e) {
            throw req.refuse("报表参数 p 无法解密", "The report parameter p does not decrypt");
        }
        JsonObject run = req.data.run((int) num(p, "runId"));
        if (run == null) {
            throw req.refuse("运行不存在：" + str(p, "runId"), "Unknown run: " + str(p, "runId"));
        }
        try (Pdf pdf = new Pdf()) {
            pdf.line(16, str(run.getAsJsonObject("project"), "projName") + "  " + str(run.getAsJsonObject("tbm"), "tbmName"));
            report.write(req, p, run, pdf);
            return new StubServer.Raw("application/pdf", pdf.bytes());
        }
    }

    /** A date from p; refused when absent or unreadable. */
    private static LocalDate day(Req req, JsonObject p, String key) {
        try {
            LocalDate day = Dates.parseDate(str(p, key));
            if (day != null) {
                return day;
            }
        } catch (IllegalArgumentException e) {
            // refused below
        }
        throw req.refuse("报表参数 " + key + " 不是日期：" + str(p, key), "Report parameter " + key + " is not a date: " + str(p, key));
    }

    /** The rings erected on the days from..to, each at its time: a day's rings evenly over its 24 hours. */
    private static Map<Integer, LocalDateTime> ringTimes(JsonObject run, LocalDate from, LocalDate to) {
        Map<Integer, LocalDateTime> times = new LinkedHashMap<>();
        for (HomeApi.Day d : HomeApi.days(run, to)) {
            if (d.date.isBefore(from)) {
                continue;
            }
            int first = HomeApi.doneRings(run, d.date.minusDays(1)) + 1;
            int n = HomeApi.doneRings(run, d.date) - first + 1;
            for (int j = 0; j < n; j++) {
                times.put(first + j, d.date.atStartOfDay().plusMinutes((long) ((j + 0.5) * 1440 / n)));
            }
        }
        return times;
    }

    /** The daily row of the day, or null. */
    private static HomeApi.Day row(JsonObject run, LocalDate day) {
        for (HomeApi.Day d : HomeApi.days(run, day)) {
            if (d.date.equals(day)) {
                return d;
            }
        }
        return null;
    }

    private static String ch(JsonObject run, int ring) {
        JsonObject project = run.getAsJsonObject("project");
        double start = num(project, "startCh");
        double length = Math.min(HomeApi.totalMileage(run), ring * num(run.getAsJsonObject("progress"), "ringLength"));
        return text(start + Math.signum(num(project, "endCh") - start) * length);
    }

    /** {runId, shiftId, date}: the shift's rings on that date (its window may run into the next day). */
    private static void shift(Req req, JsonObject p, JsonObject run, Pdf pdf) {
        LocalDate date = day(req, p, "date");
        JsonObject shift = null;
        for (JsonElement e : run.getAsJsonArray("shifts")) {
            if (str(e.getAsJsonObject(), "id").equals(str(p, "shiftId"))) {
                shift = e.getAsJsonObject();
            }
        }
        if (shift == null) {
            throw req.refuse("班次不存在：" + str(p, "shiftId"), "Unknown shift: " + str(p, "shiftId"));
        }
        LocalDateTime shiftStart = Dates.parse(str(shift, "start"));
        LocalDateTime start = date.atTime(shiftStart.toLocalTime());
        LocalDateTime end = start.plus(Duration.between(shiftStart, Dates.parse(str(shift, "end"))));
        List<String[]> rows = new ArrayList<>();
        for (Map.Entry<Integer, LocalDateTime> e : ringTimes(run, date, date.plusDays(1)).entrySet()) {
            if (!e.getValue().isBefore(start) && e.getValue().isBefore(end)) {
                rows.add(new String[]{String.valueOf(e.getKey()), TIME.format(e.getValue()), ch(run, e.getKey())});
            }
        }
        pdf.line(14, req.msg("班报 ", "Shift report ") + date + "  " + str(shift, "teamName"));
        pdf.line(11, req.msg("时段：", "Time: ") + TIME.format(start) + " - " + TIME.format(end));
        pdf.line(11, req.msg("负责人：", "Person in charge: ") + str(shift, "pic") + "  " + str(shift, "phone"));
        pdf.line(11, req.msg("拼装环数：", "Rings erected: ") + rows.size() + req.msg("  进尺(m)：", "  Advance (m): ")
                + text(rows.size() * num(run.getAsJsonObject("progress"), "ringLength")));
        pdf.table(new String[]{req.msg("环号", "Ring"), req.msg("时间", "Time"), req.msg("里程", "Chainage")}, rows);
    }

    /** {runId, ring, date}: when the ring was erected (by the date), its chainage and that day's figures. */
    private static void ring(Req req, JsonObject p, JsonObject run, Pdf pdf) {
        LocalDate date = day(req, p, "date");
        int ring;
        try {
            ring = Integer.parseInt(str(p, "ring").trim());
        } catch (NumberFormatException e) {
            throw req.refuse("环号错误：" + str(p, "ring"), "Not a ring number: " + str(p, "ring"));
        }
        pdf.line(14, req.msg("环报 第", "Ring report: ring ") + ring + req.msg("环", ""));
        if (ring < 1 || ring > HomeApi.doneRings(run, date)) {
            pdf.line(11, req.msg("截至 " + date + " 尚未拼装", "Not erected by " + date));
            return;
        }
        pdf.line(11, req.msg("里程：", "Chainage: ") + ch(run, ring - 1) + " - " + ch(run, ring));
        LocalDateTime time = ringTimes(run, LocalDate.MIN, date).get(ring);
        if (time == null) {
            pdf.line(11, req.msg("拼装于日报记录之前", "Erected before the daily records"));
            return;
        }
        HomeApi.Day d = row(run, time.toLocalDate());
        pdf.line(11, req.msg("拼装时间：", "Erected: ") + TIME.format(time));
        pdf.line(11, req.msg("当日：拼装 ", "That day: rings ") + text(d.rings) + req.msg(" 环，刀数 ", ", cuts ") + text(d.cd)
                + req.msg("，掘进 ", ", advancing ") + text(d.jj) + req.msg(" 小时，拼装 ", " h, erecting ") + text(d.pz)
                + req.msg(" 小时，等待 ", " h, waiting ") + text(d.dj) + req.msg(" 小时", " h"));
    }

    /** {runId, date}: the day's production (rings, advance, cuts, chainage). */
    private static void day1(Req req, JsonObject p, JsonObject run, Pdf pdf) {
        LocalDate date = day(req, p, "date");
        pdf.line(14, req.msg("日报（生产） ", "Daily report (production) ") + date);
        int before = HomeApi.doneRings(run, date.minusDays(1));
        int done = HomeApi.doneRings(run, date);
        pdf.line(11, req.msg("拼装环数：", "Rings erected: ") + (done - before)
                + (done > before ? req.msg("（第 ", " (No. ") + (before + 1) + " - " + done + req.msg(" 环）", ")") : ""));
        pdf.line(11, req.msg("进尺(m)：", "Advance (m): ") + text(HomeApi.doneMileage(run, date) - HomeApi.doneMileage(run, date.minusDays(1))));
        HomeApi.Day d = row(run, date);
        pdf.line(11, req.msg("刀数：", "Cuts: ") + (d == null ? "0" : text(d.cd)));
        pdf.line(11, req.msg("当前里程：", "Chainage: ") + text(HomeApi.currentCh(run, date)));
        pdf.line(11, req.msg("累计环数：", "Rings done: ") + done + " / " + str(run.getAsJsonObject("project"), "totalRing"));
    }

    /** {runId, date}: the day's hours advancing, erecting and waiting, with their shares. */
    private static void day2(Req req, JsonObject p, JsonObject run, Pdf pdf) {
        LocalDate date = day(req, p, "date");
        pdf.line(14, req.msg("日报（工时） ", "Daily report (hours) ") + date);
        HomeApi.Day d = row(run, date);
        if (d == null) {
            pdf.line(11, req.msg("当日无记录", "No records for this day"));
            return;
        }
        double all = d.jj + d.pz + d.dj;
        String[] names = {req.msg("掘进", "Advancing"), req.msg("拼装", "Erecting"), req.msg("等待", "Waiting")};
        double[] hours = {d.jj, d.pz, d.dj};
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            rows.add(new String[]{names[i], text(hours[i]), text(all == 0 ? 0 : hours[i] * 100 / all)});
        }
        pdf.table(new String[]{req.msg("状态", "State"), req.msg("小时", "Hours"), req.msg("占比(%)", "Share (%)")}, rows);
    }

    /** The daily rows from..to and their totals (weekly and monthly reports). */
    private static void period(Req req, JsonObject run, Pdf pdf, String title, LocalDate from, LocalDate to) {
        pdf.line(14, title);
        pdf.line(11, from + " - " + to);
        List<String[]> rows = new ArrayList<>();
        double[] total = new double[5];
        for (HomeApi.Day d : HomeApi.days(run, to)) {
            if (!d.date.isBefore(from)) {
                double[] v = {d.rings, d.cd, d.jj, d.pz, d.dj};
                String[] row = new String[6];
                row[0] = d.date.toString();
                for (int i = 0; i < v.length; i++) {
                    total[i] += v[i];
                    row[i + 1] = text(v[i]);
                }
                rows.add(row);
            }
        }
        String[] sum = {req.msg("合计", "Total"), text(total[0]), text(total[1]), text(total[2]), text(total[3]), text(total[4])};
        rows.add(sum);
        pdf.table(new String[]{req.msg("日期", "Date"), req.msg("环数", "Rings"), req.msg("刀数", "Cuts"),
                req.msg("掘进(h)", "Adv. (h)"), req.msg("拼装(h)", "Erect. (h)"), req.msg("等待(h)", "Wait (h)")}, rows);
        pdf.line(11, req.msg("截至 " + to + " 累计环数：", "Rings done by " + to + ": ") + HomeApi.doneRings(run, to));
    }

    /** A plain A4 document written line by line. */
    private static final class Pdf implements AutoCloseable {
        private static final float MARGIN = 50;
        private final PDDocument doc = new PDDocument();
        private final PDFont latin = font("Roboto-Regular.ttf");
        private final PDFont cjk = font("DroidSansFallback.ttf");
        private PDPageContentStream page;
        private float y;

        Pdf() throws IOException { // the fonts load in the field initialisers
        }

        /** A font of the class path's fonts/ folder, embedded as the subset the document uses. */
        private PDFont font(String name) throws IOException {
            synchronized (FONTS) {
                if (!FONTS.containsKey(name)) {
                    try (InputStream in = ReportApi.class.getResourceAsStream("/fonts/" + name)) {
                        FONTS.put(name, in.readAllBytes());
                    }
                }
                return PDType0Font.load(doc, new ByteArrayInputStream(FONTS.get(name)), true);
            }
        }

        void line(float size, String text) {
            cells(size, new float[]{0}, new String[]{text});
        }

        void table(String[] head, List<String[]> rows) {
            float[] x = new float[head.length];
            for (int i = 0; i < x.length; i++) {
                x[i] = i * (PDRectangle.A4.getWidth() - 2 * MARGIN) / x.length;
            }
            cells(11, x, head);
            for (String[] row : rows) {
                cells(10, x, row);
            }
        }

        /** One line of text pieces at the x offsets; Latin runs in Roboto, others in DroidSansFallback. */
        private void cells(float size, float[] x, String[] texts) {
            try {
                if (page == null || y < MARGIN + size) {
                    if (page != null) {
                        page.close();
                    }
                    PDPage p = new PDPage(PDRectangle.A4);
                    doc.addPage(p);
                    page = new PDPageContentStream(doc, p);
                    y = PDRectangle.A4.getHeight() - MARGIN;
                }
                y -= size * 1.6f;
                for (int i = 0; i < texts.length; i++) {
                    page.beginText();
                    page.newLineAtOffset(MARGIN + x[i], y);
                    String s = texts[i];
                    for (int start = 0, end; start < s.length(); start = end) {
                        boolean isLatin = s.charAt(start) < 256;
                        end = start;
                        while (end < s.length() && (s.charAt(end) < 256) == isLatin) {
                            end++;
                        }
                        page.setFont(isLatin ? latin : cjk, size);
                        page.showText(s.substring(start, end));
                    }
                    page.endText();
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        byte[] bytes() throws IOException {
            page.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }

        @Override
        public void close() throws IOException {
            doc.close();
        }
    }
}
