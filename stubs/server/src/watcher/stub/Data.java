// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// The stand-in's data: data.json (beside this code) loaded into memory; handlers read and change it while the server runs.
package watcher.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public final class Data {
    /** The data file; images and other files named in it lie beside it. */
    public final Path file;
    /** Top-level sections: crypto, menus, roles, users, runs, apk, alarms, risks, parts, stockIn, stockOut, maintenanceContent, maintenanceRecords, reminders, statusDurations. */
    public final JsonObject root;
    /** Tokens handed out at log-in: token to user id. */
    public final Map<String, String> tokens = new HashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    private Data(Path file, JsonObject root) {
        this.file = file;
        this.root = root;
    }

    /** System property watcher.stub.data, else stubs/server/data.json or data.json under the working folder. */
    public static Path defaultFile() {
        String property = System.getProperty("watcher.stub.data");
        if (property != null && !property.isEmpty()) {
            return Paths.get(property);
        }
        Path inProject = Paths.get("stubs", "server", "data.json");
        return Files.exists(inProject) ? inProject : Paths.get("data.json");
    }

    /** Reads the file and turns its relative dates ("@day-3", "@day+0 08:00") into real dates from today. */
    public static Data load(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        resolveDates(root, LocalDate.now());
        return new Data(file.toAbsolutePath(), root);
    }

    private static JsonElement resolveDates(JsonElement e, LocalDate today) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String key : o.keySet().toArray(new String[0])) {
                o.add(key, resolveDates(o.get(key), today));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolveDates(a.get(i), today));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(Dates.resolve(e.getAsString(), today));
        }
        return e;
    }

    /** A top-level array, created empty when the file has none. */
    public JsonArray section(String name) {
        if (!root.has(name) || !root.get(name).isJsonArray()) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** A top-level object, created empty when the file has none. */
    public JsonObject object(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject()) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    /** The first object in a section whose key reads as the given text (numbers compare by their text), or null. */
    public JsonObject find(String section, String key, String value) {
        for (JsonElement e : section(section)) {
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject run(int runId) {
        return find("runs", "id", String.valueOf(runId));
    }

    public JsonObject userByName(String username) {
        return find("users", "username", username);
    }

    public JsonObject userById(String id) {
        return find("users", "id", id);
    }

    /** Hands out a new random token for the user and remembers it. */
    public String newToken(JsonObject user) {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        tokens.put(token.toString(), str(user, "id"));
        return token.toString();
    }

    /** The user a token was handed to, or null. */
    public JsonObject userForToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    /** A file beside data.json. */
    public Path file(String name) {
        return file.getParent().resolve(name);
    }

    /** A value as text: "" when absent or null; numbers and booleans as their JSON text. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A numeric value (number or numeric text); 0 when absent or empty. */
    public static double num(JsonObject o, String key) {
        String s = str(o, key).trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** A number as the app shows it: at most two decimals, no trailing zeros ("12", "12.5", "0.33"). */
    public static String text(double value) {
        BigDecimal d = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }
}
