// Stands in for the demand-management system (action/openapi/urmp/*, "h17urmp" in data.json): a user's
// open demand tasks (queryMyTask/public), a demand's form for its to-do (auditFrom/<kind>: guanxin,
// through, trade, foreignXt, wri, go, release, dpe, throughWH), the feedback on a demand
// (getFeedbackById/through; createFeedback/through adds one), the dictionaries
// (query(Logic)DictionaryInfos/public: e.g. the go-live risk levels and the decisions each one excludes),
// the budget projects a management demand is charged to (queryBudget/guanxin), its business systems and contracts
// (queryProductGroup/guanxin, queryContrac/public), its experts' assessments (queryByProcessInstanceId/public) and workload by function point
// (getWorkLoad/public), the work modules it is refined from (queryBase/public), a settled demand's basic record (queryDemandBasic/public, for a workload review),
// the decisions of its step (getMatchDecision/public), the people a decision goes
// to (getMatchDecisionTree/public: a group node and its users, numbered by their place in "users"; with a
// "username", only those whose name holds it), and
// the decision (startSubmitProcess/<kind>: its opinion joins the history, and the demand moves on to the
// chosen person under a new task id, or ends). The form opens only to the task's assignee. The data-demand
// system (UrmpdqServer) hands its task list and decisions on here with its own block.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class UrmpServer {

    private UrmpServer() {
    }

    /** A user's number in the demand system: its place in "users", from 1. */
    private static int userNo(BackendStandIn backend, String uid) {
        JsonArray users = backend.data.getAsJsonArray("users");
        for (int i = 0; i < users.size(); i++) {
            if (str(users.get(i).getAsJsonObject(), "uid").equalsIgnoreCase(uid)) {
                return i + 1;
            }
        }
        return 0;
    }

    private static JsonObject user(BackendStandIn backend, int no) {
        JsonArray users = backend.data.getAsJsonArray("users");
        return no < 1 || no > users.size() ? null : users.get(no - 1).getAsJsonObject();
    }

    private static JsonObject decision(JsonObject demand, String key, String value) {
        for (JsonElement d : demand.getAsJsonArray("decisions")) {
            if (value != null && value.equals(str(d.getAsJsonObject(), key))) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    /** The demand's own form: the detail itself (guanxin), or its "Datas" (the other kinds). */
    private static JsonObject form(JsonObject demand) {
        JsonObject detail = demand.getAsJsonObject("detail");
        return detail.has("Datas") ? detail.getAsJsonObject("Datas") : detail;
    }

    /** The block's demands; with the demand system's own block, also those of "h33urmp", "h62urmp", "h66urmp" and "h78urmp". */
    private static JsonArray demands(BackendStandIn backend, JsonObject block) {
        JsonArray all = new JsonArray();
        all.addAll(block.getAsJsonArray("demands"));
        if (block == backend.data.getAsJsonObject("h17urmp")) {
            all.addAll(backend.data.getAsJsonObject("h33urmp").getAsJsonArray("demands"));
            all.addAll(backend.data.getAsJsonObject("h62urmp").getAsJsonArray("demands"));
            all.addAll(backend.data.getAsJsonObject("h66urmp").getAsJsonArray("demands"));
            all.addAll(backend.data.getAsJsonObject("h78urmp").getAsJsonArray("demands"));
        }
        return all;
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, JsonObject block, String uid, String method, JsonObject body) {
        if ("queryDemandBasic/public".equals(method)) {
            // A settled demand's basic record, by its code, as the workload reviews list it.
            for (JsonElement e : demands(backend, block)) {
                JsonObject f = form(e.getAsJsonObject());
                for (JsonElement b : f.has("requireDemandModelsbasic") ? f.getAsJsonArray("requireDemandModelsbasic") : new JsonArray()) {
                    if (str(b.getAsJsonObject(), "code").equals(str(body, "code"))) {
                        return MainServer.ok(b);
                    }
                }
            }
            return MainServer.fail("需求不存在", null);
        }
        if ("queryBudget/guanxin".equals(method)) {
            // The budget projects a management demand may belong to, of the year asked, by name when one is given
            // ("h78urmp" in data.json; a project without a year is one of the running year).
            JsonArray rows = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonObject("h78urmp").getAsJsonArray("budgets")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                if (!b.has("year")) {
                    b.addProperty("year", java.time.Year.now().getValue());
                }
                if ((str(body, "year") == null || str(body, "year").isEmpty() || str(body, "year").equals(str(b, "year")))
                        && (str(body, "name") == null || str(b, "name").contains(str(body, "name")))) {
                    rows.add(b);
                }
            }
            JsonObject r = obj("TotalPages", 1, "TotalRows", rows.size());
            r.add("Datas", rows);
            return MainServer.ok(r);
        }
        if ("queryProductGroup/guanxin".equals(method) || "queryContrac/public".equals(method)) {
            // The business systems (product groups) a management demand belongs to, of the room asked and by name, and
            // the contracts it is charged to, of the year asked and by name ("h83urmp"; a contract without a year is one of the running year).
            boolean groups = method.startsWith("queryProductGroup");
            JsonArray rows = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonObject("h83urmp").getAsJsonArray(groups ? "productGroups" : "contracts")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                if (!groups && !b.has("year")) {
                    b.addProperty("year", String.valueOf(java.time.Year.now().getValue()));
                }
                if (groups ? UrmpdqServer.fits(b, body, "room", true) && UrmpdqServer.fits(b, body, "productname", false)
                        : UrmpdqServer.fits(b, body, "year", true) && UrmpdqServer.fits(b, body, "contracName", false)) {
                    rows.add(b);
                }
            }
            JsonObject r = obj("TotalPages", 1, "TotalRows", rows.size());
            r.add("Datas", rows);
            return MainServer.ok(r);
        }
        if ("queryBase/public".equals(method)) {
            // The catalogue of work modules a demand's workload is refined from, as a tree by parentModelId ("h78urmp").
            JsonArray rows = backend.data.getAsJsonObject("h78urmp").getAsJsonArray("modules");
            JsonObject r = obj("TotalPages", 1, "TotalRows", rows.size());
            r.add("Datas", rows);
            return MainServer.ok(r);
        }
        if ("queryMyTask/public".equals(method)) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : demands(backend, block)) {
                JsonObject t = e.getAsJsonObject();
                if (!"done".equals(str(t, "status")) && uid.equalsIgnoreCase(str(t, "assignee"))) {
                    rows.add(obj("id", t.get("id"), "title", str(form(t), "title"), "businessKey", str(t, "businessKey"),
                            "processDefinitionKey", str(t, "processDefinitionKey"), "processInstanceId", str(t, "processInstanceId"),
                            "taskId", str(t, "taskId"), "taskKey", str(t, "location"), "taskName", str(t, "taskName"),
                            "previousAssigneeName", str(t, "previousAssigneeName"), "updateTime", str(t, "updateTime"), "mobileshow", 1));
                }
            }
            JsonObject r = obj("totalRows", rows.size(), "totalPages", 1);
            r.add("datas", rows);
            return MainServer.ok(r);
        }
        if ("queryDictionaryInfos/public".equals(method) || "queryLogicDictionaryInfos/public".equals(method)) {
            // A dictionary's entries; the logic dictionaries hold one list per value of the field they depend on.
            JsonElement entries = block.getAsJsonObject("dictionaries").get(str(body, "dictionaryType"));
            if (entries != null && entries.isJsonObject()) {
                entries = entries.getAsJsonObject().get(str(body, "fieldValue"));
            }
            JsonArray rows = entries == null ? new JsonArray() : entries.getAsJsonArray();
            JsonObject r = obj("TotalPages", 1, "TotalRows", rows.size());
            r.add("Datas", rows);
            return MainServer.ok(r);
        }
        if ("getFeedbackById/through".equals(method) || "createFeedback/through".equals(method)) {
            for (JsonElement e : demands(backend, block)) {
                JsonObject t = e.getAsJsonObject();
                if (!str(t, "id").equals(str(body, "business_status_Id"))) {
                    continue;
                }
                JsonArray feedback = t.getAsJsonArray("feedback");
                if ("createFeedback/through".equals(method)) {
                    JsonObject f = obj("id", Integer.parseInt(backend.nextId()), "orderNums", feedback.size() + 1, "createDate", now(),
                            "definitionKey", str(body, "key"), "message", str(body, "message"), "reponseUserName", str(body, "reponseUserName"));
                    f.add("attachment", body.has("attachment") ? body.get("attachment") : new JsonArray());
                    feedback.add(f);
                    return MainServer.ok(f);
                }
                JsonObject page = obj("TotalPages", 1, "TotalRows", feedback.size());
                page.add("Datas", feedback);
                JsonObject r = new JsonObject();
                r.add("ip", block.get("ip"));
                r.add("result", page);
                return MainServer.ok(r);
            }
            return MainServer.fail("需求不存在", null);
        }
        if ("getChoseDynamicUserTree/public".equals(method)) {
            // A turn-audit's org tree below the company (TurnAuditActivity): the org picked, as the data-demand system gives it.
            return UrmpdqServer.handle(backend, uid, method, body);
        }
        JsonObject demand = null;
        for (JsonElement e : demands(backend, block)) {
            // By its task; the classic workload list (getWorkLoad/public) names the demand by its businessKey only.
            if (str(e.getAsJsonObject(), "taskId").equals(str(body, "taskId"))
                    || (str(body, "taskId") == null && str(e.getAsJsonObject(), "businessKey").equals(str(body, "businessKey")))) {
                demand = e.getAsJsonObject();
            }
        }
        if (demand == null || "done".equals(str(demand, "status")) || !uid.equalsIgnoreCase(str(demand, "assignee"))) {
            return MainServer.fail("该工单已办理", null);
        }
        String kind = str(demand, "kind");
        if ("getWorkLoad/public".equals(method)) {
            // The demand's assessed workload, by function point.
            JsonArray rows = demand.has("workload") ? demand.getAsJsonArray("workload") : new JsonArray();
            JsonObject r = obj("TotalPages", 1, "TotalRows", rows.size());
            r.add("Datas", rows);
            return MainServer.ok(r);
        }
        if ("queryByProcessInstanceId/public".equals(method)) {
            // The experts' assessments of the demand.
            JsonArray rows = demand.has("pinggu") ? demand.getAsJsonArray("pinggu") : new JsonArray();
            JsonObject r = obj("TotalPages", 1, "TotalRows", rows.size());
            r.add("Datas", rows);
            return MainServer.ok(r);
        }
        if (method.equals("auditFrom/" + kind)) {
            JsonObject r = new JsonObject();
            r.add("ip", block.get("ip"));
            r.add("result", demand.get("detail"));
            return MainServer.ok(r);
        }
        switch (method) {
            case "getMatchDecision/public": {
                JsonArray datas = new JsonArray();
                for (JsonElement d : demand.getAsJsonArray("decisions")) {
                    JsonObject row = d.getAsJsonObject().deepCopy();
                    row.remove("group");
                    row.remove("candidates");
                    row.remove("next");
                    datas.add(row);
                }
                JsonObject r = new JsonObject();
                r.add("datas", datas);
                return MainServer.ok(r);
            }
            case "getMatchDecisionTree/public": {
                JsonObject d = decision(demand, "value", str(body, "position"));
                if (d == null) {
                    return MainServer.fail("决策项不存在", null);
                }
                JsonArray tree = new JsonArray();
                tree.add(obj("id", 100, "pid", 0, "level", 1, "title", str(d, "group"), "type", "org"));
                for (JsonElement c : d.getAsJsonArray("candidates")) {
                    int no = userNo(backend, c.getAsString());
                    // A search by name (UrmpDqSearchPeopleActivity) keeps the candidates whose name holds it.
                    if (str(body, "username") != null && !str(user(backend, no), "truename").contains(str(body, "username"))) {
                        continue;
                    }
                    tree.add(obj("id", no, "idStr", String.valueOf(no), "pid", 100, "level", 2, "title", str(user(backend, no), "truename"), "type", "user"));
                }
                return MainServer.ok(tree);
            }
            case "getFirstDynamicUserTree2/public":
                // A turn-audit's first org tree (TurnAuditActivity): the user's company, as the data-demand system gives it.
                return UrmpdqServer.handle(backend, uid, method, body);
            default:
                break;
        }
        if (!method.equals("startSubmitProcess/" + kind)) {
            return MainServer.fail("未知的方法：" + method, null);
        }
        JsonObject d = decision(demand, "id", str(body, "decisionId"));
        if (d == null || !str(d, "name").equals(str(body, "outcome"))) {
            return MainServer.fail("决策项不存在", null);
        }
        JsonObject next = null;
        if (!"process-end".equals(str(d, "name"))) {
            String userId = str(body, "userId");
            next = userId == null || userId.isEmpty() || userId.contains(",") ? null : user(backend, Integer.parseInt(userId));
            if (next == null || !d.getAsJsonArray("candidates").contains(next.get("uid"))) {
                return MainServer.fail("请选择办理人", null);
            }
        }
        if ("dpe".equals(kind)) {
            // An after-evaluation keeps its conclusion and result on the form.
            if (str(body, "demandEstimateConclusion") == null || str(body, "demandEstimateResult") == null
                    || str(body, "demandEstimateResult").isEmpty()) {
                return MainServer.fail("请填写后评估结论和结果", null);
            }
            form(demand).addProperty("demandEstimateConclusion", str(body, "demandEstimateConclusion"));
            form(demand).addProperty("demandEstimateResult", str(body, "demandEstimateResult"));
        }
        JsonObject me = user(backend, userNo(backend, uid));
        JsonObject dept = backend.dept(str(me, "deptId"));
        form(demand).getAsJsonArray("data2").add(obj("userId", str(me, "truename"),
                "orgName", dept == null ? "" : str(dept, "name"), "unitName", str(d, "option"), "time", now(), "message", str(body, "message")));
        if (next == null) {
            demand.addProperty("status", "done");
        } else {
            demand.addProperty("assignee", str(next, "uid"));
            demand.addProperty("previousAssigneeName", str(me, "truename"));
            demand.addProperty("taskName", str(d, "group"));
            demand.addProperty("updateTime", now());
            demand.addProperty("location", str(d, "next"));
            demand.addProperty("taskId", "h17-t" + backend.nextId());
        }
        return MainServer.ok(new com.google.gson.JsonPrimitive("提交成功"));
    }
}
