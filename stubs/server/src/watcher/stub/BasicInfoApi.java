// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// Workbench basic information (WorkBenchChildFragment1, 2, 4): project, machine and shifts of a run.
package watcher.stub;

import com.google.gson.JsonObject;

import static watcher.stub.StubServer.SERV;

public final class BasicInfoApi {
    private BasicInfoApi() {
    }

    public static void register(StubServer server) {
        server.route(SERV + "/u/m/basicInfo/getPrjInfo", BasicInfoApi::prjInfo);
        server.route(SERV + "/u/m/basicInfo/getTBMInfo", BasicInfoApi::tbmInfo);
        server.route(SERV + "/u/m/basicInfo/getShift", BasicInfoApi::shift);
    }

    /** {"runId"} -> the run's project (RspProjectDo keys), channelLenght (sic) = the chainage span. */
    static Object prjInfo(Req req) {
        JsonObject run = req.run();
        JsonObject out = run.getAsJsonObject("project").deepCopy();
        out.addProperty("channelLenght", Data.text(HomeApi.totalMileage(run)));
        return out;
    }

    /** {"runId"} -> the run's machine (RspTbmInfoDo keys). */
    static Object tbmInfo(Req req) {
        return req.run().getAsJsonObject("tbm").deepCopy();
    }

    /** {"runId"} -> bare array of the run's shifts [{id, teamName, start, end, phone, pic}]. */
    static Object shift(Req req) {
        return req.run().getAsJsonArray("shifts").deepCopy();
    }
}
