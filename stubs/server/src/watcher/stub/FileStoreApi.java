// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// File store: the app's update meta (AppSettings.ApkUpdate, for untils/AutoUpdate) and a run's H graph image.
//
// getApkMeta (POST or GET, no token, body ignored) answers the newest entry of data.json "apk" (largest versionCode):
//   data = {"versionCode":2,                       JSON number; newer than the installed versionCode = update
//           "versionName":"1.1",
//           "fileName":"watcher-1.1.apk",
//           "downloadPath":"/WATCHER_SERV/g/m/fileStore/getApk?fileName=watcher-1.1.apk",   path on the same host
//           "notes":"修复已知问题",                  in the lang header's language
//           "date":"2026-11-27T00:00:00+0000"}      release date, server date form
// (downloadPath is where the APK would be fetched; this stand-in does not serve APK files.)
package watcher.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;

import static watcher.stub.Data.str;
import static watcher.stub.StubServer.SERV;

public final class FileStoreApi {
    private FileStoreApi() {
    }

    public static void register(StubServer server) {
        server.route(SERV + "/g/m/fileStore/getApkMeta", FileStoreApi::apkMeta);
        server.route(SERV + "/u/fileStore/getHGraph", FileStoreApi::hGraph);
    }

    static Object apkMeta(Req req) {
        JsonObject newest = null;
        for (JsonElement e : req.data.section("apk")) {
            JsonObject apk = e.getAsJsonObject();
            if (newest == null || apk.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                newest = apk;
            }
        }
        if (newest == null) {
            throw req.refuse("没有可用的版本", "No version available");
        }
        JsonObject out = new JsonObject();
        out.addProperty("versionCode", newest.get("versionCode").getAsInt());
        out.addProperty("versionName", str(newest, "versionName"));
        out.addProperty("fileName", str(newest, "fileName"));
        out.addProperty("downloadPath", SERV + "/g/m/fileStore/getApk?fileName=" + str(newest, "fileName"));
        out.addProperty("notes", str(newest.getAsJsonObject("notes"), req.lang()));
        out.addProperty("date", str(newest, "date"));
        return out;
    }

    /** ?token=&runId= (POST without body, or GET) -> the run's image file (runs[].hGraph beside data.json), image/png. */
    static Object hGraph(Req req) throws Exception {
        JsonObject run;
        try {
            run = req.run();
        } catch (Refusal r) {
            throw new Refusal(r.code, r.getMessage(), 404);
        }
        Path file = req.data.file(str(run, "hGraph"));
        if (str(run, "hGraph").isEmpty() || !Files.isRegularFile(file)) {
            throw new Refusal(500, req.msg("没有线路图", "No graph for this run"), 404);
        }
        return StubServer.Raw.file(file, "image/png");
    }
}
