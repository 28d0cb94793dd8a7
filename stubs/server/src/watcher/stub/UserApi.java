// Stand-in for the app's backend (WATCHER_SERV and the WATCHER_MOBILE pages), written from the app's calls.
// User area: log-in (LoginActivity) and password change (EditPwdActivity).
package watcher.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static watcher.stub.Data.str;
import static watcher.stub.StubServer.SERV;

public final class UserApi {
    private UserApi() {
    }

    public static void register(StubServer server) {
        server.route(SERV + "/g/user/login", UserApi::login);
        server.route(SERV + "/u/m/user/changPwd", UserApi::changPwd);
    }

    /** {"ec":hex(AES(json {username,password,...}))} -> {token, user{id,phone}, menuList[{auth}], roleList, runList}. */
    static Object login(Req req) {
        JsonObject keys = req.data.object("crypto").getAsJsonObject("login");
        JsonObject params;
        try {
            params = JsonParser.parseString(Aes.decryptHex(req.str("ec"), str(keys, "key"), str(keys, "iv")))
                    .getAsJsonObject();
        } catch (Exception e) {
            throw req.refuse("登录参数无法解密", "The log-in parameters cannot be decrypted");
        }
        String username = str(params, "username");
        JsonObject user = req.data.userByName(username);
        if (user == null) {
            throw req.refuse("用户不存在：" + username, "Unknown user: " + username);
        }
        if (!str(user, "password").equals(str(params, "password"))) {
            throw req.refuse("密码错误", "Wrong password");
        }
        JsonObject out = new JsonObject();
        out.addProperty("token", req.data.newToken(user));
        JsonObject u = new JsonObject();
        for (String key : new String[]{"id", "username", "name", "phone"}) {
            u.addProperty(key, str(user, key));
        }
        out.add("user", u);
        JsonArray roles = new JsonArray();
        List<String> menuIds = new ArrayList<>();
        for (JsonElement roleId : user.getAsJsonArray("roleIds")) {
            JsonObject role = req.data.find("roles", "id", roleId.getAsString());
            if (role == null) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", str(role, "id"));
            r.addProperty("roleName", str(role, "roleName"));
            roles.add(r);
            for (JsonElement m : role.getAsJsonArray("menuIds")) {
                menuIds.add(m.getAsString());
            }
        }
        JsonArray menus = new JsonArray();
        for (JsonElement menu : req.data.section("menus")) {
            if (menuIds.contains(str(menu.getAsJsonObject(), "id"))) {
                menus.add(menu.deepCopy());
            }
        }
        out.add("menuList", menus);
        out.add("roleList", roles);
        List<Integer> runIds = new ArrayList<>();
        for (JsonElement id : user.getAsJsonArray("runIds")) {
            runIds.add(id.getAsInt());
        }
        runIds.sort(null);
        JsonArray runs = new JsonArray();
        for (int id : runIds) {
            JsonObject run = req.data.run(id);
            if (run != null) {
                runs.add(runEntry(run));
            }
        }
        out.add("runList", runs);
        return out;
    }

    /** One runList row (RspLoginRunListDo keys; the app reads only id). */
    private static JsonObject runEntry(JsonObject run) {
        JsonObject p = run.getAsJsonObject("project");
        JsonObject t = run.getAsJsonObject("tbm");
        JsonObject r = new JsonObject();
        LocalDate today = LocalDate.now();
        String[][] pairs = {
                {"id", str(run, "id")}, {"tbm_id", str(t, "id")}, {"project_id", str(p, "id")},
                {"line", str(p, "lineName")}, {"plan_day_rings", str(p, "planDayRings")}, {"plan_day_ch", str(p, "planDayCh")},
                {"current_ring_no", String.valueOf(HomeApi.doneRings(run, today))},
                {"current_ch", Data.text(HomeApi.currentCh(run, today))},
                {"run", str(run, "deviceState")}, {"real_start_time", str(p, "startTime")},
                {"proj_name", str(p, "projName")}, {"proj_no", str(p, "projNo")}, {"projManager", str(p, "manager")},
                {"projManagerPhone", str(p, "managerPhone")}, {"projStartCh", str(p, "startCh")},
                {"projEndCh", str(p, "endCh")}, {"projTotalRing", str(p, "totalRing")},
                {"projPlanStartTime", str(p, "planStartTime")}, {"projStartTime", str(p, "startTime")},
                {"projPlanEndTime", str(p, "planEndTime")}, {"tbm_no", str(t, "tbmNo")}, {"tbm_name", str(t, "tbmName")},
                {"tbmType", str(t, "type")}, {"cutter_diam", str(t, "cutterDiam")}, {"purchase_date", str(t, "purchaseDate")},
                {"producer", str(t, "producer")}, {"product_no", str(t, "productNo")}, {"mfg_date", str(t, "mfgDate")},
                {"charge_person", str(t, "chargePerson")}, {"tbmTotalLength", str(t, "totalLength")},
                {"tbmTotalLengthWithCutter", str(t, "totalLengthWithCutter")}, {"max_diam", str(t, "maxDiam")},
                {"weight", str(t, "weight")}, {"tbm_ring_fit", str(t, "tbmRingFit")},
                {"max_rotation_rate", str(t, "maxRotationRate")}, {"max_thrust", str(t, "maxThrust")},
                {"max_speed", str(t, "maxSpeed")}, {"max_pressure", str(t, "maxPressure")},
                {"max_ds_pressure", str(t, "maxDsPressure")}, {"h_turning_radius", str(t, "htRadius")},
                {"line_name", str(p, "lineName")}, {"total_rings", str(p, "totalRing")},
                {"ring_length", str(run.getAsJsonObject("progress"), "ringLength")},
                {"start_ch", str(p, "startCh")}, {"end_ch", str(p, "endCh")}};
        for (String[] pair : pairs) {
            r.addProperty(pair[0], pair[1]);
        }
        return r;
    }

    /** {"userId","password","oldPwd"}: checks the old password and stores the new one (the next log-in needs it). */
    static Object changPwd(Req req) {
        String userId = req.str("userId");
        JsonObject user = req.data.userById(userId);
        if (user == null) {
            throw req.refuse("用户不存在：" + userId, "Unknown user id: " + userId);
        }
        if (!str(user, "password").equals(req.str("oldPwd"))) {
            throw req.refuse("原密码错误", "The old password is wrong");
        }
        user.addProperty("password", req.str("password"));
        return new JsonObject();
    }
}
