// Stands in for the data-demand system (action/openapi/urmpdq/*, "h16urmpdq" in data.json): a request's
// form for its to-do (auditFrom/trade), its experts' assessments (queryByProcessInstanceId/public) and its
// feedback (getFeedbackById/trade), found by businessKey; the contracts and budget projects a demand is charged to (queryContrac,
// queryBudgetInfo, public); the form opens only to the to-do's assignee; the org
// tree a turn-audit picks its person from (getFirstDynamicUserTree2/getChoseDynamicUserTree, public). Its task
// list, a step's decisions and people and the decision itself (startSubmitProcess/trade) work as in UrmpServer.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class UrmpdqServer {

    private UrmpdqServer() {
    }

    private static JsonObject page(JsonArray rows) {
        JsonObject r = obj("TotalPages", 1, "TotalRows", rows.size());
        r.add("Datas", rows);
        return r;
    }

    /** Whether the row's field is the asked value (or holds it), or nothing is asked. */
    static boolean fits(JsonObject row, JsonObject body, String key, boolean exact) {
        String asked = str(body, key);
        String value = str(row, key) == null ? "" : str(row, key);
        return asked == null || asked.isEmpty() || (exact ? value.equals(asked) : value.contains(asked));
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, String uid, String method, JsonObject body) {
        JsonObject block = backend.data.getAsJsonObject("h16urmpdq");
        if (method.startsWith("queryMyTask") || method.startsWith("getMatchDecision") || method.startsWith("startSubmitProcess")) {
            return UrmpServer.handle(backend, block, uid, method, body);
        }
        if (method.startsWith("getFirstDynamicUserTree2") || method.startsWith("getChoseDynamicUserTree")) {
            // The org tree a review is handed on in: the first is the user's company, a later one the org picked;
            // each lists the org's departments and its people (numbered by their place in "users", as in UrmpServer).
            String orgId = method.startsWith("getFirst") ? str(backend.company(str(backend.user(uid), "deptId")), "id") : str(body, "orgId");
            JsonArray datas = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("departments")) {
                if (orgId.equals(str(e.getAsJsonObject(), "parentId"))) {
                    datas.add(obj("id", Integer.parseInt(str(e.getAsJsonObject(), "id")), "pid", Integer.parseInt(orgId), "level", 1,
                            "title", str(e.getAsJsonObject(), "name"), "type", "org"));
                }
            }
            JsonArray users = backend.data.getAsJsonArray("users");
            for (int i = 0; i < users.size(); i++) {
                if (orgId.equals(str(users.get(i).getAsJsonObject(), "deptId"))) {
                    datas.add(obj("id", i + 1, "pid", Integer.parseInt(orgId), "level", 2, "title", str(users.get(i).getAsJsonObject(), "truename"), "type", "user"));
                }
            }
            JsonObject r = new JsonObject();
            r.add("datas", datas);
            return MainServer.ok(r);
        }
        if (method.startsWith("queryContrac") || method.startsWith("queryBudgetInfo")) {
            // The contracts a demand is charged to (of a type) and the budget projects (of a contract, when one is named),
            // filtered as asked ("h78urmpdq" in data.json); a row without a year is one of the running year.
            boolean contracts = method.startsWith("queryContrac");
            JsonArray rows = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonObject("h78urmpdq").getAsJsonArray(contracts ? "contracts" : "budgets")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                if (!r.has("year")) {
                    r.addProperty("year", String.valueOf(java.time.Year.now().getValue()));
                }
                if (fits(r, body, "year", true) && (contracts ? fits(r, body, "typecode", true) && fits(r, body, "contracName", false)
                        : fits(r, body, "contracModel_Id", true) && fits(r, body, "name", false) && fits(r, body, "sysUserName", false))) {
                    rows.add(r);
                }
            }
            return MainServer.ok(page(rows));
        }
        JsonArray demands = new JsonArray();
        demands.addAll(block.getAsJsonArray("demands"));
        demands.addAll(backend.data.getAsJsonObject("h78urmpdq").getAsJsonArray("demands"));
        for (JsonElement e : demands) {
            JsonObject request = e.getAsJsonObject();
            if (!str(request, "businessKey").equals(str(body, "businessKey"))) {
                continue;
            }
            switch (method) {
                case "auditFrom/trade": {
                    if (!uid.equalsIgnoreCase(str(request, "assignee")) || !str(request, "taskId").equals(str(body, "taskId"))) {
                        return MainServer.fail("该工单已办理", null);
                    }
                    JsonObject r = new JsonObject();
                    r.add("ip", block.get("ip"));
                    r.add("result", request.get("detail"));
                    return MainServer.ok(r);
                }
                case "queryByProcessInstanceId/public":
                    return MainServer.ok(page(request.getAsJsonArray("pinggu")));
                case "getFeedbackById/trade": {
                    JsonObject r = new JsonObject();
                    r.add("ip", block.get("ip"));
                    r.add("result", page(request.getAsJsonArray("feedback")));
                    return MainServer.ok(r);
                }
                default:
                    return MainServer.fail("未知的方法：" + method, null);
            }
        }
        return MainServer.fail("工单不存在：" + str(body, "businessKey"), null);
    }
}
