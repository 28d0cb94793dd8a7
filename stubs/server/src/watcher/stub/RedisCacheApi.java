// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// Machine live state (HomeFragment, RealTimeMonActivity, RealTimeMon588Activity): device state and real-time values.
package watcher.stub;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;

import static watcher.stub.StubServer.SERV;

public final class RedisCacheApi {
    private RedisCacheApi() {
    }

    public static void register(StubServer server) {
        server.route(SERV + "/u/redisCache/getDeviceState", RedisCacheApi::deviceState);
        server.route(SERV + "/u/redisCache/getRealData", RedisCacheApi::realData);
    }

    /** {"runId"} -> {"deviceState":<number 1 advancing, 2 erecting, 3 waiting>,"conState":<boolean>} from the run. */
    static Object deviceState(Req req) {
        JsonObject run = req.run();
        JsonObject out = new JsonObject();
        out.addProperty("deviceState", run.get("deviceState").getAsInt());
        out.addProperty("conState", run.get("conState").getAsBoolean());
        return out;
    }

    /**
     * {"runId"} -> the run's realData values (run 1 holds the keys RealTimeMonActivity reads, run 2 those of
     * RealTimeMon588Activity), plus WAITING/ADVANCE/ERECTION from deviceState and ring, ch, tnLen from the progress.
     */
    static Object realData(Req req) {
        JsonObject run = req.run();
        JsonObject out = run.getAsJsonObject("realData").deepCopy();
        int state = run.get("deviceState").getAsInt();
        out.addProperty("WAITING", String.valueOf(state == 3));
        out.addProperty("ADVANCE", String.valueOf(state == 1));
        out.addProperty("ERECTION", String.valueOf(state == 2));
        LocalDate today = LocalDate.now();
        out.addProperty("ring", String.valueOf(HomeApi.doneRings(run, today)));
        out.addProperty("ch", Data.text(HomeApi.currentCh(run, today)));
        out.addProperty("tnLen", Data.text(HomeApi.doneMileage(run, today)));
        out.addProperty("runId", Data.str(run, "id"));
        out.addProperty("tbm_no", Data.str(run.getAsJsonObject("tbm"), "tbmNo"));
        out.addProperty("time", Dates.format(LocalDateTime.now().withNano(0)));
        return out;
    }
}
