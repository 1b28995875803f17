// Stands in for the cutover system's calendar (wlgj, "h33wlgj" in data.json): a user's permissions in an
// app (getCurrentUser$sso: authPermissions, e.g. 割接日历查询 in nwlgj) and the calendar's count of the
// cutovers of one day before or after cutting, by leading department and speciality
// (queryStatisticsResult$api$queryCalendar), and the cutovers behind one of its counts (queryStatisticsResult$api$queryDetails).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class CutoverCalendar {

    private static final String[] SPECIALITIES = {"loadBearing", "dynamicRing", "coreNetwork", "internet", "cloudComputing", "wireless", "tranEquipment", "tranLine"};
    /** The calendar's column headers of the specialities, in the same order; "总计" is the total. */
    private static final String[] SPECIALITY_NAMES = {"承载网专业", "动环专业", "核心网专业", "互联网专业", "云计算专业", "无线网专业", "传输设备专业", "传输线路专业"};

    private CutoverCalendar() {
    }

    /** The user's permissions in the app the kv names, added to the user's record. */
    static JsonObject withPermissions(BackendStandIn backend, JsonObject user, JsonObject kv) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonObject("h33wlgj").getAsJsonArray("permissions")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "username").equalsIgnoreCase(str(user, "username")) && str(p, "appcode").equals(str(kv, "appcode"))) {
                mine.add(p);
            }
        }
        user.add("authPermissions", mine);
        return user;
    }

    /** The calendar's rows, or null when the call is not the calendar's. */
    static BackendStandIn.Reply handle(BackendStandIn backend, String method, JsonObject body) {
        if (body != null && "wlgj".equals(str(body, "appCode")) && "queryStatisticsResult$api$queryDetails".equals(method)) {
            return details(backend, body.getAsJsonObject("NetworkMigrationForm"));
        }
        if (body == null || !"wlgj".equals(str(body, "appCode")) || !"queryStatisticsResult$api$queryCalendar".equals(method)) {
            return null;
        }
        JsonObject form = body.getAsJsonObject("NetworkMigrationForm");
        JsonObject rows = new JsonObject();
        for (JsonElement e : backend.data.getAsJsonObject("h33wlgj").getAsJsonArray("cutovers")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "cutoverStartTime").startsWith(str(form, "cutoverStartTime")) || !str(c, "cuttingStatus").equals(str(form, "cuttingStatus"))) {
                continue;
            }
            JsonObject row = rows.getAsJsonObject(str(c, "leadDept"));
            if (row == null) {
                row = obj("month", str(c, "leadDept"), "total", 0);
                for (String s : SPECIALITIES) {
                    row.addProperty(s, 0);
                }
                rows.add(str(c, "leadDept"), row);
            }
            row.addProperty("total", row.get("total").getAsInt() + 1);
            row.addProperty(str(c, "speciality"), row.get(str(c, "speciality")).getAsInt() + 1);
        }
        JsonArray list = new JsonArray();
        for (String dept : rows.keySet()) {
            list.add(rows.get(dept));
        }
        return MainServer.nc(list);
    }

    /**
     * One cell of the calendar opened: that day's cutovers of the leading department (and speciality, unless the
     * cell is the total, 总计). Before cutting they are split into network changes (a) and project cutovers (b); after
     * cutting into project cutovers done (a) and rolled back (b), network changes done (c) and rolled back (d).
     */
    private static BackendStandIn.Reply details(BackendStandIn backend, JsonObject form) {
        JsonObject lists = obj("a", new JsonArray(), "b", new JsonArray(), "c", new JsonArray(), "d", new JsonArray());
        String speciality = null;
        for (int i = 0; i < SPECIALITY_NAMES.length; i++) {
            speciality = SPECIALITY_NAMES[i].equals(str(form, "cutoverProfessional")) ? SPECIALITIES[i] : speciality;
        }
        for (JsonElement e : backend.data.getAsJsonObject("h33wlgj").getAsJsonArray("cutovers")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "cutoverStartTime").startsWith(str(form, "cutoverStartTime")) || !str(c, "cuttingStatus").equals(str(form, "cuttingStatus"))
                    || !str(c, "leadDept").equals(str(form, "leadDepartment")) || speciality != null && !str(c, "speciality").equals(speciality)) {
                continue;
            }
            // The announcement's fields (level, applicant, times…) are kept apart, by cutover id.
            JsonObject more = backend.data.has("h37wlgj") ? backend.data.getAsJsonObject("h37wlgj").getAsJsonObject("details").getAsJsonObject(str(c, "id")) : null;
            c = c.deepCopy();
            if (more != null) {
                for (java.util.Map.Entry<String, JsonElement> m : more.entrySet()) {
                    c.add(m.getKey(), m.getValue());
                }
            }
            boolean change = "网络变更".equals(str(c, "cutoverType"));
            boolean rolledBack = "倒回".equals(str(c, "cuttingResults"));
            String list = "0".equals(str(c, "cuttingStatus")) ? (change ? "a" : "b") : change ? (rolledBack ? "d" : "c") : (rolledBack ? "b" : "a");
            c.addProperty("leadDepartment", str(c, "leadDept"));
            c.addProperty("cutoverProfessional", SPECIALITY_NAMES[java.util.Arrays.asList(SPECIALITIES).indexOf(str(c, "speciality"))]);
            lists.getAsJsonArray(list).add(c);
        }
        return MainServer.nc(lists);
    }
}
