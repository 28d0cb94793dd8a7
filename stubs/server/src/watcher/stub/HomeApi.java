// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// Home page statistics (HomeFragment), computed from a run's daily rows (data.json runs[].daily) and progress.
package watcher.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;

import static watcher.stub.Data.num;
import static watcher.stub.Data.text;
import static watcher.stub.StubServer.SERV;

public final class HomeApi {
    private HomeApi() {
    }

    public static void register(StubServer server) {
        server.route(SERV + "/u/m/statistic/getMobileIndexPageData", HomeApi::indexPageData);
    }

    /** One daily row: rings erected, cd cuts (刀数), hours advancing (jj), erecting (pz), waiting (dj). */
    static final class Day {
        /**
         * Parsed with Dates.parseDate, so the row's date must be readable: blank text gives null
         * here and any other unreadable text throws IllegalArgumentException.
         */
        final LocalDate date;
        final double rings, cd, jj, pz, dj;

        /**
         * Each numeric field goes through Data.num, so a key that is absent or empty counts as 0.
         */
        Day(JsonObject o) {
            date = Dates.parseDate(Data.str(o, "date"));
            rings = num(o, "rings");
            cd = num(o, "cd");
            jj = num(o, "jj");
            pz = num(o, "pz");
            dj = num(o, "dj");
        }
    }

    /** The run's daily rows up to and including the given day, oldest first. */
    static List<Day> days(JsonObject run, LocalDate upTo) {
        List<Day> days = new ArrayList<>();
        // A run without a daily array yields an empty list, so every sum and count below becomes
        // 0.
        if (run.has("daily")) {
            for (JsonElement e : run.getAsJsonArray("daily")) {
                Day d = new Day(e.getAsJsonObject());
                // Rows dated after the reference day are left out, so every statistic describes
                // the run as of that day.
                if (!d.date.isAfter(upTo)) {
                    days.add(d);
                }
            }
        }
        // Oldest-first order matters to group, whose LinkedHashMap keeps first-seen order, so best
        // settles ties in favour of the earliest week or month.
        days.sort((a, b) -> a.date.compareTo(b.date));
        return days;
    }

    /** Rings done by the end of the day: progress.ringsBefore plus the daily rings, at most project.totalRing. */
    public static int doneRings(JsonObject run, LocalDate day) {
        // Example: ringsBefore 100 plus daily rings 3 and 4 gives 107; with totalRing 105 the
        // result is 105. The int cast drops any fraction.
        double rings = num(run.getAsJsonObject("progress"), "ringsBefore") + sum(days(run, day), d -> d.rings);
        return (int) Math.min(rings, num(run.getAsJsonObject("project"), "totalRing"));
    }

    /** Mileage done (m): rings done times progress.ringLength, at most the chainage span. */
    public static double doneMileage(JsonObject run, LocalDate day) {
        // Example: 105 rings with ringLength 1.5 gives 157.5 m, unless the chainage span is
        // shorter.
        return Math.min(totalMileage(run), doneRings(run, day) * num(run.getAsJsonObject("progress"), "ringLength"));
    }

    public static double totalMileage(JsonObject run) {
        JsonObject p = run.getAsJsonObject("project");
        // The absolute difference keeps the span positive whether chainage rises or falls along
        // the route.
        return Math.abs(num(p, "endCh") - num(p, "startCh"));
    }

    /** Current chainage: startCh moved toward endCh by the mileage done. */
    public static double currentCh(JsonObject run, LocalDate day) {
        JsonObject p = run.getAsJsonObject("project");
        double start = num(p, "startCh");
        // signum gives the direction of travel: startCh 1000, endCh 500 and 157.5 m done give
        // 842.5. Equal ends give a signum of 0, so the result stays at startCh.
        return start + Math.signum(num(p, "endCh") - start) * doneMileage(run, day);
    }

    private static double sum(List<Day> days, ToDoubleFunction<Day> value) {
        double s = 0;
        for (Day d : days) {
            s += value.applyAsDouble(d);
        }
        return s;
    }

    /**
     * Only a lower bound is needed, because days() has already dropped rows after the reference
     * day.
     */
    private static double sumFrom(List<Day> days, LocalDate from, ToDoubleFunction<Day> value) {
        double s = 0;
        for (Day d : days) {
            if (!d.date.isBefore(from)) {
                s += value.applyAsDouble(d);
            }
        }
        return s;
    }

    private static <K> Map<K, Double> group(List<Day> days, Function<Day, K> key, ToDoubleFunction<Day> value) {
        Map<K, Double> groups = new LinkedHashMap<>();
        for (Day d : days) {
            // merge adds up values under the same key. Callers pass d -> 0 when they only need the
            // map's size as a count of distinct weeks or months.
            groups.merge(key.apply(d), value.applyAsDouble(d), Double::sum);
        }
        return groups;
    }

    /** The first key with the largest total (rings), or null. */
    private static <K> K best(Map<K, Double> groups) {
        K best = null;
        for (Map.Entry<K, Double> e : groups.entrySet()) {
            // The strict comparison keeps the earlier key when totals tie.
            if (best == null || e.getValue() > groups.get(best)) {
                best = e.getKey();
            }
        }
        return best;
    }

    private static String share(double part, double whole) {
        // Gives a percentage, or 0 when the whole is 0. Example: 3 of 8 gives 37.5.
        return text(whole == 0 ? 0 : part * 100 / whole);
    }

    /** {"runId","date"} -> {index01..index06}; date = the reference day (absent or empty: today). */
    static Object indexPageData(Req req) {
        JsonObject run = req.run();
        LocalDate day = req.date("date");
        if (day == null) {
            day = LocalDate.now();
        }
        List<Day> days = days(run, day);
        // Monday of the reference day's week; a Sunday goes back six days.
        LocalDate weekStart = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        LocalDate monthStart = day.withDayOfMonth(1);
        Function<Day, LocalDate> week = d -> d.date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        Function<Day, YearMonth> month = d -> YearMonth.from(d.date);
        int nDays = days.size();
        // Only weeks and months that contain rows are counted, so weeks with no rows do not pull
        // the averages down.
        int nWeeks = group(days, week, d -> 0).size();
        int nMonths = group(days, month, d -> 0).size();
        double ringLength = num(run.getAsJsonObject("progress"), "ringLength");

        JsonObject index01 = new JsonObject();
        Day bestDay = null;
        for (Day d : days) {
            // Rows are compared one at a time, not summed per date, and on a tie the earliest row
            // is kept.
            if (bestDay == null || d.rings > bestDay.rings) {
                bestDay = d;
            }
        }
        LocalDate bestWeek = best(group(days, week, d -> d.rings));
        YearMonth bestMonth = best(group(days, month, d -> d.rings));
        index01.addProperty("bestDay", bestDay == null ? "" : Dates.format(bestDay.date));
        // Uses the ISO week-based year, so Monday 29 December 2025 falls in week 1 of 2026.
        // req.msg picks the Chinese or English label.
        index01.addProperty("bestWeek", bestWeek == null ? "" : req.msg(
                bestWeek.get(IsoFields.WEEK_BASED_YEAR) + "年第" + bestWeek.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "周",
                "Week " + bestWeek.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + ", " + bestWeek.get(IsoFields.WEEK_BASED_YEAR)));
        // The month is sent as its first day at midnight, in the server date form.
        index01.addProperty("bestMonth", bestMonth == null ? "" : Dates.format(bestMonth.atDay(1)));

        // Hours of the reference day and their shares of its recorded hours.
        double jj = 0, pz = 0, dj = 0;
        // Several rows on the reference day add together.
        for (Day d : days) {
            if (d.date.equals(day)) {
                jj += d.jj;
                pz += d.pz;
                dj += d.dj;
            }
        }
        JsonObject index02 = new JsonObject();
        index02.addProperty("JJSJ", text(jj));
        // Each share is taken against that day's three-way total, so the three add up to about
        // 100. Example: 6, 3 and 1 hours give 60, 30 and 10.
        index02.addProperty("JJZB", share(jj, jj + pz + dj));
        index02.addProperty("PZSJ", text(pz));
        index02.addProperty("PZZB", share(pz, jj + pz + dj));
        index02.addProperty("DJSJ", text(dj));
        index02.addProperty("DJZB", share(dj, jj + pz + dj));

        JsonObject index03 = new JsonObject();
        // Totals over all kept rows are divided by the counts of days, weeks and months. Example:
        // 30 cuts over 10 days in 2 weeks give 3 per day and 15 per week.
        averages(index03, "avg%sCD", sum(days, d -> d.cd), nDays, nWeeks, nMonths);
        // Counts only the daily rings times ringLength, without ringsBefore and without the caps
        // used in index04.
        averages(index03, "avg%sLC", sum(days, d -> d.rings) * ringLength, nDays, nWeeks, nMonths);
        averages(index03, "avg%sRing", sum(days, d -> d.rings), nDays, nWeeks, nMonths);

        JsonObject project = run.getAsJsonObject("project");
        JsonObject progress = run.getAsJsonObject("progress");
        int totalRings = (int) num(project, "totalRing");
        int rings = doneRings(run, day);
        double totalMileage = totalMileage(run);
        double mileage = doneMileage(run, day);
        double totalCd = num(progress, "cdTotal");
        // Capped at cdTotal in the same way doneRings caps at totalRing.
        double cd = Math.min(totalCd, num(progress, "cdBefore") + sum(days, d -> d.cd));
        JsonObject index04 = new JsonObject();
        // startCh and endCh are copied as stored, while cCh goes through text and so has at most
        // two decimals.
        index04.addProperty("startCh", Data.str(project, "startCh"));
        index04.addProperty("endCh", Data.str(project, "endCh"));
        index04.addProperty("cCh", text(currentCh(run, day)));
        index04.addProperty("ZLC", text(totalMileage));
        index04.addProperty("YJJLC", text(mileage));
        // Because mileage, cuts and rings are each capped at their totals, these remainders do not
        // fall below zero.
        index04.addProperty("SYLC", text(totalMileage - mileage));
        index04.addProperty("YJJLCZB", share(mileage, totalMileage));
        index04.addProperty("ZCD", text(totalCd));
        index04.addProperty("YJJCD", text(cd));
        index04.addProperty("SYCD", text(totalCd - cd));
        index04.addProperty("YJJCDZB", share(cd, totalCd));
        index04.addProperty("ZHS", String.valueOf(totalRings));
        index04.addProperty("YJJHS", String.valueOf(rings));
        index04.addProperty("SYHS", String.valueOf(totalRings - rings));
        index04.addProperty("YJJHSZB", share(rings, totalRings));

        JsonObject index05 = new JsonObject();
        averages(index05, "avgJJ%s", sum(days, d -> d.jj), nDays, nWeeks, nMonths);
        averages(index05, "avgPZ%s", sum(days, d -> d.pz), nDays, nWeeks, nMonths);
        averages(index05, "avgDJ%s", sum(days, d -> d.dj), nDays, nWeeks, nMonths);

        JsonObject index06 = new JsonObject();
        // Yesterday is counted from the reference day, not from the real date.
        LocalDate yesterday = day.minusDays(1);
        List<Day> yesterdays = new ArrayList<>();
        for (Day d : days) {
            if (d.date.equals(yesterday)) {
                yesterdays.add(d);
            }
        }
        index06.addProperty("yesterdayJJ", text(sum(yesterdays, d -> d.jj)));
        // This week and this month run from their first day through the reference day, both ends
        // included.
        index06.addProperty("thisWeekJJ", text(sumFrom(days, weekStart, d -> d.jj)));
        index06.addProperty("thisMonthJJ", text(sumFrom(days, monthStart, d -> d.jj)));
        index06.addProperty("yesterdayPZ", text(sum(yesterdays, d -> d.pz)));
        index06.addProperty("thisWeekPZ", text(sumFrom(days, weekStart, d -> d.pz)));
        index06.addProperty("thisMonthPZ", text(sumFrom(days, monthStart, d -> d.pz)));

        JsonObject out = new JsonObject();
        out.add("index01", index01);
        out.add("index02", index02);
        out.add("index03", index03);
        out.add("index04", index04);
        out.add("index05", index05);
        out.add("index06", index06);
        return out;
    }

    /** Puts total per day, per week and per month under the key pattern with Day/Week/Month filled in. */
    private static void averages(JsonObject into, String pattern, double total, int nDays, int nWeeks, int nMonths) {
        // A zero count gives 0 rather than dividing by zero. A NaN or infinite result would make
        // BigDecimal.valueOf inside text throw.
        into.addProperty(String.format(pattern, "Day"), text(nDays == 0 ? 0 : total / nDays));
        into.addProperty(String.format(pattern, "Week"), text(nWeeks == 0 ? 0 : total / nWeeks));
        into.addProperty(String.format(pattern, "Month"), text(nMonths == 0 ? 0 : total / nMonths));
    }
}
