// Stands in for the cutover system's calendar (wlgj, "h33wlgj" in data.json): a user's permissions in an
// app (getCurrentUser$sso: authPermissions, e.g. 割接日历查询 in nwlgj) and the calendar's count of the
// cutovers of one day before or after cutting, by leading department and speciality
// (queryStatisticsResult$api$queryCalendar).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class CutoverCalendar {

    private static final String[] SPECIALITIES = {"loadBearing", "dynamicRing", "coreNetwork", "internet", "cloudComputing", "wireless", "tranEquipment", "tranLine"};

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
}
