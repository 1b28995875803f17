// The new internal-request system's (niafif) yearly leave and travel summaries, counted from its
// requests in the workflow data: per person of the applicant's department (leaveModel
// findByLeavePeoples, the table on a leave or travel form), and one person's requests of this kind
// (traveAndLeave findByDepartMentAndOrgFrom, the list behind a table row).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class LeaveSummary {

    private LeaveSummary() {
    }

    /** The answer to a niafif summary method, or null when the method is another one. */
    static BackendStandIn.Reply handle(BackendStandIn backend, JsonObject sys, String method, JsonObject kv, JsonObject body) {
        if (!"niafif".equals(str(sys, "appCode"))) {
            return null;
        }
        boolean leave = "leave".equals(str(kv, "type"));
        JsonArray instances = backend.data.getAsJsonObject("bps").getAsJsonArray("instances");
        if ("leaveModel$findByLeavePeoples$api".equals(method)) {
            JsonObject of = null;
            for (JsonElement e : instances) {
                of = String.valueOf(str(kv, "pmInsId")).equals(str(e.getAsJsonObject(), "pmInsId")) ? e.getAsJsonObject() : of;
            }
            JsonObject applicant = of == null ? null : backend.user(str(of, "creator"));
            if (applicant == null) {
                return MainServer.fail("工单不存在", null);
            }
            JsonObject dept = backend.dept(str(applicant, "deptId"));
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonElement e : instances) {
                JsonObject in = e.getAsJsonObject();
                JsonObject who = backend.user(str(in, "creator"));
                if (!ofKind(in, leave) || who == null || !str(who, "deptId").equals(str(applicant, "deptId"))) {
                    continue;
                }
                JsonObject f = in.getAsJsonObject("form");
                JsonObject row = rows.computeIfAbsent(str(who, "uid"), k -> obj("applyName", str(who, "truename"), "applyUserName", k,
                        "orgName", str(dept, "name"), "departmentName", str(dept, "name"), "departmentCode", str(dept, "code"), "orgCode", str(dept, "code"),
                        "userType", "user", "leaveCount", "0", "leaveDays", "0", "leaveDaysUsed", "0", "traveCount", "0", "traveDaysUsed", "0"));
                double days = number(f, leave ? "holidayDays" : "days");
                add(row, leave ? "leaveCount" : "traveCount", 1);
                add(row, leave ? "leaveDays" : "traveDaysUsed", days);
                if (leave && "年休假".equals(str(f, "applyType"))) {
                    add(row, "leaveDaysUsed", days);
                }
            }
            JsonArray people = new JsonArray();
            rows.values().forEach(people::add);
            JsonArray tabs = new JsonArray();
            tabs.add(obj("tabName", str(dept, "name"), "userSourc", "user", "showProvinceCompetent", people));
            return MainServer.nc(tabs);
        }
        if ("traveAndLeave$api$findByDepartMentAndOrgFrom".equals(method)) {
            JsonObject baby = body != null && body.has("babyParams") ? body.getAsJsonObject("babyParams") : new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement e : instances) {
                JsonObject in = e.getAsJsonObject();
                JsonObject who = backend.user(str(in, "creator"));
                if (ofKind(in, leave) && who != null && str(who, "uid").equals(str(baby, "userName"))) {
                    JsonObject row = in.getAsJsonObject("form").deepCopy();
                    row.addProperty("processInstId", str(in, "processInstId"));
                    row.addProperty("pmInsId", str(in, "pmInsId"));
                    row.addProperty("positionLevel", "0");
                    row.addProperty("belongOrgName", str(row, "belongCompanyName"));
                    list.add(row);
                }
            }
            return MainServer.nc(list);
        }
        return null;
    }

    private static boolean ofKind(JsonObject in, boolean leave) {
        String type = String.valueOf(str(in, "pmInsType"));
        return "niafif".equals(str(in, "appCode")) && (leave ? "B".equals(type) || "C".equals(type) : "D".equals(type) || "E".equals(type));
    }

    private static double number(JsonObject f, String key) {
        try {
            return Double.parseDouble(String.valueOf(str(f, key)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void add(JsonObject row, String key, double n) {
        double sum = Double.parseDouble(row.get(key).getAsString()) + n;
        row.addProperty(key, sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum));
    }
}
