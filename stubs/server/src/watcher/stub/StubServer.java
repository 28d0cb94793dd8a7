// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// A plain JDK HttpServer on 127.0.0.1: one route (exact path) per endpoint, each area's class registers its own.
// Every JSON reply is HTTP 200 {"code":200,"msg":"ok","data":<payload>}; a refusal {"code":500|401,"msg":"..."}.
package watcher.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final String SERV = "/WATCHER_SERV";
    public static final String MOBILE = "/WATCHER_MOBILE";
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Answers one request: a JSON payload (JsonElement or any object Gson can write), a Raw body, or throws a Refusal. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A reply sent as it is, without the envelope (images, pages). */
    public static final class Raw {
        public final String contentType;
        public final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        public static Raw file(Path file, String contentType) throws IOException {
            return new Raw(contentType, Files.readAllBytes(file));
        }
    }

    private final Data data;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    private StubServer(int port, Data data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(pool);
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the default data file (see Data.defaultFile). */
    public static StubServer start(int port) throws IOException {
        return start(port, Data.load(Data.defaultFile()));
    }

    public static StubServer start(int port, Data data) throws IOException {
        StubServer server = new StubServer(port, data);
        // One line per area.
        UserApi.register(server);
        HomeApi.register(server);
        RedisCacheApi.register(server);
        PagesApi.register(server);
        BasicInfoApi.register(server);
        FileStoreApi.register(server);
        AlarmApi.register(server);
        StatisticApi.register(server);
        PartsApi.register(server);
        MaintenanceApi.register(server);
        ReportApi.register(server);
        server.http.start();
        return server;
    }

    /**
     * Routes an exact path, e.g. SERV + "/u/m/basicInfo/getShift"; every SERV + "/u/" path needs a token first.
     * Gives back the path's previous handler, or null.
     */
    public Handler route(String path, Handler handler) {
        return routes.put(path, handler);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The live data; lock it (synchronized (server.data())) when changing it while requests may run. */
    public Data data() {
        return data;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            Handler handler = routes.get(path);
            Object out;
            try {
                if (handler == null) {
                    throw new Refusal(404, "No such path: " + path, 404);
                }
                synchronized (data) {
                    Req req = new Req(data, exchange.getRequestMethod(), exchange.getRequestURI(),
                            exchange.getRequestHeaders(), body);
                    if (path.startsWith(SERV + "/u/")) {
                        req.authenticate();
                    }
                    out = handler.handle(req);
                }
            } catch (Refusal r) {
                JsonObject refusal = new JsonObject();
                refusal.addProperty("code", r.code);
                refusal.addProperty("msg", r.getMessage());
                send(exchange, r.httpStatus, "application/json; charset=utf-8", GSON.toJson(refusal));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                JsonObject refusal = new JsonObject();
                refusal.addProperty("code", 500);
                refusal.addProperty("msg", String.valueOf(e));
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(refusal));
                return;
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                send(exchange, 200, raw.contentType, raw.body);
                return;
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "ok");
            envelope.add("data", out == null ? new JsonObject()
                    : out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out));
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        send(exchange, status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer server = start(port);
        System.out.println("Stand-in server at http://127.0.0.1:" + server.port() + SERV
                + " (data " + server.data().file + ")");
    }
}
