// The integrity-risk early-warning system (rewmp): its warning records and their queries, and its
// handling process (detail with the task history, decisions, the decision's group and people,
// hand-on). Its processes are instances of the workflow data ("bps.h8" in data.json), its warning
// records are "rewmp.records".
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static local.backend.BackendStandIn.intOf;
import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class RewmpServer {

    private RewmpServer() {
    }

    /** The answer to a rewmp method, or null when the call is not one of rewmp's. */
    static BackendStandIn.Reply handle(BackendStandIn backend, JsonObject u, String method, JsonObject body) {
        if (body == null || !"rewmp".equals(str(body, "appCode"))) {
            return null;
        }
        String uid = str(u, "uid");
        JsonObject kv = body.has("kv") && body.get("kv").isJsonObject() ? body.getAsJsonObject("kv") : new JsonObject();
        String jsonName = str(body, "jsonName");
        JsonObject param = jsonName != null && body.has(jsonName) && body.get(jsonName).isJsonObject() ? body.getAsJsonObject(jsonName) : new JsonObject();
        JsonObject sys = system(backend);
        switch (method) {
            case "usBaseModel$api$findWarnDetailData":
                return records(backend, kv, param);
            case "usBaseModel$api$queryProcessToBase":
            case "usEarlyQuestionUpdate$api$findQuestionInfoByPmInsId":
            case "query$api$flowTracking": {
                // A warning's handling (paramMap) or a question change request (kv): its form, and the steps of its process.
                JsonObject in = instance(backend, str(param.has("processInstId") ? param : kv, "processInstId"));
                if (in == null || !canSee(uid, in)) {
                    return MainServer.fail("工单不存在", null);
                }
                JsonObject detail = in.getAsJsonObject("form").deepCopy();
                JsonArray models = new JsonArray();
                JsonArray tasks = in.getAsJsonArray("tasks");
                for (int i = 0; i < tasks.size(); i++) {
                    JsonObject t = tasks.get(i).getAsJsonObject();
                    JsonObject who = backend.user(str(t, "assignee"));
                    JsonObject next = i + 1 < tasks.size() ? tasks.get(i + 1).getAsJsonObject() : null;
                    String nextName = "done".equals(str(t, "status")) ? next == null ? "结束" : activityName(sys, str(next, "activityDefId")) : null;
                    models.add(obj("id", str(t, "workItemId"), "taskId", str(t, "workItemId"), "processInstId", str(in, "processInstId"),
                            "name", activityName(sys, str(t, "activityDefId")), "taskDefinitionKey", str(t, "activityDefId"),
                            "assignee", str(t, "assignee"), "assigneeName", str(who, "truename"), "taskCreateTime", str(t, "created"),
                            "endTime", str(t, "doneTime"), "approvalComments", str(t, "comment"), "nextActivityName", nextName));
                }
                if ("query$api$flowTracking".equals(method)) {
                    return MainServer.nc(models);
                }
                detail.add("actTaskInstModels", models);
                return MainServer.nc(detail);
            }
            case "processEarly$api$queryProcessDecision": {
                JsonArray list = new JsonArray();
                for (JsonElement e : decisionsAt(sys, str(param, "activityId"))) {
                    JsonObject d = e.getAsJsonObject();
                    list.add(obj("appCode", "rewmp", "id", str(d, "decisionId"), "decisionId", str(d, "decisionId"), "decisionName", str(d, "decisionName"),
                            "opinion", str(d, "opinion"), "questionId", str(param, "questionId"), "activityDefId", str(param, "activityId"),
                            "noNeedPeople", d.has("end") && d.get("end").getAsBoolean()));
                }
                return MainServer.nc(list);
            }
            case "processEarly$api$queryProcessDecisionGroup": {
                JsonObject d = decision(sys, str(param, "decisionId"));
                if (d == null) {
                    return MainServer.fail("决策不存在", null);
                }
                JsonArray list = new JsonArray();
                list.add(obj("id", str(d, "decisionId"), "decisionId", str(d, "decisionId"), "decisionName", str(d, "decisionName"),
                        "activityId", str(param, "activityId"), "activityDefName", str(param, "activityDefName"),
                        "boProcessDefId", str(param, "boProcessDefId"), "questionId", str(param, "questionId"),
                        "targetActivityDefId", str(d, "targetActivityDefId"), "isEnable", "1"));
                return MainServer.nc(list);
            }
            case "getCurrentUser$sso": {
                JsonObject dept = backend.dept(str(u, "deptId"));
                JsonObject company = backend.company(str(u, "deptId"));
                JsonArray positions = new JsonArray();
                positions.add(obj("id", str(u, "personId"), "positionName", str(u, "duty"), "positionCompany", str(company, "name")));
                return MainServer.nc(obj("id", uid, "username", uid, "truename", str(u, "truename"), "belongOrgCode", str(dept, "code"),
                        "belongOrgName", str(dept, "name"), "belongCompanyCode", str(company, "code"), "belongCompanyName", str(company, "name"),
                        "authPositions", positions));
            }
            case "apply$common$findUserByDecision$api": {
                JsonObject d = decision(sys, str(param, "decisionId"));
                if (d == null) {
                    return MainServer.fail("决策不存在", null);
                }
                JsonArray list = new JsonArray();
                list.add(obj("singleSel", true, "requSel", !(d.has("end") && d.get("end").getAsBoolean()), "group", "user",
                        "display", "user", "page", "user", "user", people(backend, d)));
                return MainServer.nc(list);
            }
            case "earlyModel$api$queryEarlyModelAllData":
                return MainServer.nc(backend.data.getAsJsonObject("rewmp.records").get("models"));
            case "usBaseModel$api$getTitle": {
                // The columns of a model's data details: its keys, then their labels.
                JsonObject titles = backend.data.getAsJsonObject("rewmp.records").getAsJsonObject("titles");
                return MainServer.nc(titles.has(String.valueOf(str(kv, "earlyWarnModel"))) ? titles.get(str(kv, "earlyWarnModel")) : new JsonArray());
            }
            case "usBaseModel$api$findCarDeatil":
            case "informedModel$api$getDetailData": {
                // The data behind one warning: by its base id, or (informed models) by its identifier.
                boolean informed = method.startsWith("informed");
                for (JsonElement e : backend.data.getAsJsonObject("rewmp.records").getAsJsonArray("records")) {
                    JsonObject r = e.getAsJsonObject();
                    if (informed ? String.valueOf(str(r, "uniqueIdentifier")).equals(str(param, "uniqueIdentifier"))
                            : String.valueOf(str(r, "baseId")).equals(str(kv, "id"))) {
                        return MainServer.nc(r.get("details"));
                    }
                }
                return MainServer.nc(new JsonArray());
            }
            case "apply$base$nextProcess$api":
                return nextProcess(backend, sys, u, param);
            default:
                return null;
        }
    }

    /** The warning records the user may query, filtered as the query screen asks, one page. */
    private static BackendStandIn.Reply records(BackendStandIn backend, JsonObject kv, JsonObject param) {
        JsonArray all = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonObject("rewmp.records").getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            if (matches(kv, "earlyWarnModel", r, "modelOrderNum") && matches(kv, "earlyWarnProblem", r, "questionOrderNum")
                    && matches(kv, "warningLevel", r, "warningLevelCode") && matches(kv, "pmInsId", r, "pmInsId")
                    && matches(kv, "belongCompanyName", r, "cityCode")
                    && (empty(param, "startDate") || str(r, "riskDataTime").compareTo(str(param, "startDate")) >= 0)
                    && (empty(param, "endDate") || str(r, "riskDataTime").compareTo(str(param, "endDate") + " 23:59:59") <= 0)) {
                all.add(r);
            }
        }
        int page = Math.max(1, intOf(kv.get("page"), 1));
        int size = Math.max(1, intOf(kv.get("size"), 10));
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            content.add(all.get(i));
        }
        int pages = (all.size() + size - 1) / size;
        return MainServer.nc(obj("content", content, "totalElements", all.size(), "totalPages", pages, "size", size, "number", page - 1,
                "numberOfElements", content.size(), "first", page <= 1, "last", page >= pages, "empty", content.size() == 0));
    }

    /** An empty filter lets every record through. */
    private static boolean matches(JsonObject kv, String filter, JsonObject record, String field) {
        return empty(kv, filter) || str(kv, filter).equals(str(record, field));
    }

    private static boolean empty(JsonObject o, String key) {
        return str(o, key) == null || str(o, key).isEmpty();
    }

    /** Closes the user's task with the decision and opens the next one for the chosen handler. */
    private static BackendStandIn.Reply nextProcess(BackendStandIn backend, JsonObject sys, JsonObject u, JsonObject param) {
        JsonObject in = instance(backend, str(param, "processInstId"));
        JsonObject task = null;
        for (JsonElement t : in == null ? new JsonArray() : in.getAsJsonArray("tasks")) {
            JsonObject o = t.getAsJsonObject();
            if ("todo".equals(str(o, "status")) && str(u, "uid").equalsIgnoreCase(str(o, "assignee"))
                    && String.valueOf(str(o, "workItemId")).equals(str(param, "taskId"))) {
                task = o;
            }
        }
        if (task == null) {
            return MainServer.fail("该工单已办理或不存在", null);
        }
        JsonObject d = decision(sys, str(param, "outcome"));
        boolean known = false;
        for (JsonElement e : decisionsAt(sys, str(task, "activityDefId"))) {
            known |= d != null && str(d, "decisionId").equals(str(e.getAsJsonObject(), "decisionId"));
        }
        if (!known) {
            return MainServer.fail("决策不存在", null);
        }
        boolean end = d.has("end") && d.get("end").getAsBoolean();
        List<String> next = new ArrayList<>();
        if (!end) {
            Set<String> allowed = new LinkedHashSet<>();
            for (JsonElement c : d.getAsJsonArray("candidates")) {
                allowed.add(c.getAsString().toLowerCase());
            }
            for (String n : String.valueOf(str(param, "nextUser")).split(",")) {
                if (!allowed.contains(n.trim().toLowerCase())) {
                    return MainServer.fail("请选择下一步办理人", null);
                }
                next.add(n.trim());
            }
        }
        task.addProperty("status", "done");
        task.addProperty("doneTime", now());
        task.addProperty("outcome", str(d, "decisionId"));
        String message = str(param, "message");
        task.addProperty("comment", message == null || message.isEmpty() ? str(d, "opinion") : message);
        JsonObject form = in.getAsJsonObject("form");
        JsonObject base = form.has("baseList") ? form.getAsJsonArray("baseList").get(0).getAsJsonObject() : new JsonObject();
        for (String k : new String[]{"isThere", "resultFeedback"}) {
            if (str(param, k) != null) {
                base.addProperty(k, str(param, k));
            }
        }
        for (String n : next) {
            in.getAsJsonArray("tasks").add(obj("workItemId", backend.nextId(), "assignee", str(backend.user(n), "uid"),
                    "activityDefId", str(d, "targetActivityDefId"), "status", "todo", "created", now()));
        }
        in.addProperty("state", end ? "finished" : "running");
        return MainServer.nc(BackendStandIn.tree("操作成功"));
    }

    private static JsonObject system(BackendStandIn backend) {
        for (JsonElement e : backend.data.getAsJsonObject("bps").getAsJsonArray("systems")) {
            if ("rewmp".equals(str(e.getAsJsonObject(), "appCode"))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static JsonObject instance(BackendStandIn backend, String processInstId) {
        for (JsonElement e : backend.data.getAsJsonObject("bps").getAsJsonArray("instances")) {
            JsonObject in = e.getAsJsonObject();
            if ("rewmp".equals(str(in, "appCode")) && String.valueOf(str(in, "processInstId")).equals(processInstId)) {
                return in;
            }
        }
        return null;
    }

    private static boolean canSee(String uid, JsonObject in) {
        boolean mine = uid.equalsIgnoreCase(str(in, "creator"));
        for (JsonElement t : in.getAsJsonArray("tasks")) {
            mine |= uid.equalsIgnoreCase(str(t.getAsJsonObject(), "assignee"));
        }
        return mine;
    }

    private static String activityName(JsonObject sys, String activityDefId) {
        JsonObject acts = sys.getAsJsonObject("activities");
        return acts != null && activityDefId != null && acts.has(activityDefId) ? str(acts.getAsJsonObject(activityDefId), "name") : activityDefId;
    }

    private static JsonArray decisionsAt(JsonObject sys, String activityDefId) {
        JsonObject all = sys.getAsJsonObject("decisions");
        return all != null && activityDefId != null && all.has(activityDefId) ? all.getAsJsonArray(activityDefId) : new JsonArray();
    }

    private static JsonObject decision(JsonObject sys, String decisionId) {
        JsonObject all = sys.getAsJsonObject("decisions");
        for (String a : all == null ? new LinkedHashSet<String>() : all.keySet()) {
            for (JsonElement e : all.getAsJsonArray(a)) {
                if (str(e.getAsJsonObject(), "decisionId").equals(decisionId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The decision's candidates as tree rows: their departments from the top down, then the people. */
    private static JsonArray people(BackendStandIn backend, JsonObject d) {
        JsonArray nodes = new JsonArray();
        Set<String> orgs = new LinkedHashSet<>();
        for (JsonElement c : d.has("candidates") ? d.getAsJsonArray("candidates") : new JsonArray()) {
            JsonObject who = backend.user(c.getAsString());
            List<JsonObject> chain = new ArrayList<>();
            for (JsonObject dept = backend.dept(str(who, "deptId")); dept != null; dept = backend.dept(str(dept, "parentId"))) {
                chain.add(0, dept);
            }
            for (int level = 0; level < chain.size(); level++) {
                if (orgs.add(str(chain.get(level), "id"))) {
                    nodes.add(obj("treeType", "org", "id", str(chain.get(level), "id"), "parentId", str(chain.get(level), "parentId"),
                            "name", str(chain.get(level), "name"), "treeLevel", level));
                }
            }
            nodes.add(obj("treeType", "user", "id", str(who, "uid"), "parentId", str(who, "deptId"), "name", str(who, "truename"),
                    "treeLevel", chain.size(), "positionId", str(who, "personId")));
        }
        return nodes;
    }
}
