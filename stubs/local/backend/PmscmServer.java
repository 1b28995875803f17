// Stands in for the project-staff system (action/openapi/pmscm/*, "h12pmscm" in data.json): a bill's
// detail (vacation: getById with its project team; contract payment: queryCp/queryCpp with its monthly
// indicators and execution data; sick leave: getSickById; monthly review: queryMonth, and queryByBillId
// for its deduction records), its approval log (querySBLog, and as process
// snapshots queryBPSLog), the candidates of the next step (getAuditUsersCp/Cpp, getAuditUsers/weekload;
// getMatchDecisionPub: the step's decisions), and the decision (updateOnceStep*: logged, and the bill moves
// on to auditUser); a weekly load (queryInfo/weekload; "h33pmscm" bills) and the user's open bills (queryMyTask).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class PmscmServer {

    private PmscmServer() {
    }

    private static JsonArray bills(BackendStandIn backend) {
        JsonArray all = new JsonArray();
        all.addAll(backend.data.getAsJsonObject("h12pmscm").getAsJsonArray("bills"));
        all.addAll(backend.data.getAsJsonObject("h33pmscm").getAsJsonArray("bills"));
        return all;
    }

    private static JsonObject bill(BackendStandIn backend, String id) {
        for (JsonElement e : bills(backend)) {
            JsonObject detail = e.getAsJsonObject().getAsJsonObject("detail");
            if (str(detail, "id").equals(id) || String.valueOf(id).equals(str(detail, "code"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, String uid, String method, JsonObject body) {
        if ("queryMyTask/public".equals(method)) {
            // The bills waiting for the user, as the home list shows them.
            JsonArray rows = new JsonArray();
            for (JsonElement e : bills(backend)) {
                JsonObject b = e.getAsJsonObject(), d = b.getAsJsonObject("detail");
                if ("todo".equals(str(b, "status")) && uid.equalsIgnoreCase(str(b, "assignee"))) {
                    rows.add(obj("businessKey", str(d, "id"), "code", str(d, "code"), "title", str(d, "title"), "createOrgName", str(d, "orgName"),
                            "processDefName", str(d, "processHeaderId"), "activityDefID", str(d, "processStepCode"), "previousAssistantDate", str(d, "createDate")));
                }
            }
            JsonObject r = obj("TotalPages", 1, "TotalRows", rows.size());
            r.add("Datas", rows);
            return MainServer.ok(r);
        }
        String id = str(body, method.startsWith("querySBLog") || method.startsWith("queryExecutionData") ? "receiptId"
                : method.startsWith("getMonthlyIndex") ? "headerId" : method.startsWith("getMatchDecisionPub") ? "code"
                : method.startsWith("getMatchDecision/") ? "workOrderCode" : "id");
        JsonObject bill = bill(backend, id);
        if (bill == null) {
            return MainServer.fail("单据不存在：" + id, null);
        }
        boolean mine = "todo".equals(str(bill, "status")) && uid.equalsIgnoreCase(str(bill, "assignee"));
        switch (method) {
            case "getById/vacation":
            case "getSickById/vacation":
            case "queryMonth/monthlyReview":
            case "queryCp/contractPayment":
            case "queryCpp/contractPayment":
            case "queryInfo/weekload":
                return MainServer.ok(bill.get("detail"));
            case "queryProjectTeam/vacation":
                return MainServer.ok(bill.get("team"));
            case "getMonthlyIndex/contractPayment":
                return MainServer.ok(bill.get("monthly"));
            case "queryExecutionData/contractPayment":
                return MainServer.ok(bill.get("execution"));
            case "querySBLog/public": {
                JsonArray logs = bill.getAsJsonArray("logs");
                JsonObject r = obj("TotalPages", 1, "TotalRows", logs.size());
                r.add("Datas", logs);
                return MainServer.ok(r);
            }
            case "queryByBillId/monthlyReview":
                return MainServer.ok(obj("Datas", new JsonArray()));
            case "queryBPSLog/public": {
                // The same log, in the process-snapshot fields.
                JsonArray history = new JsonArray();
                for (JsonElement e : bill.getAsJsonArray("logs")) {
                    JsonObject l = e.getAsJsonObject();
                    history.add(obj("code", str(body, "workOrderCode"), "content", str(l, "resultDesc"), "producerName", str(l, "createUserName"),
                            "createTime", str(l, "createDate"), "workItemName", str(l, "previousStepDesc"), "currentState", str(l, "result")));
                }
                JsonObject r = obj("TotalPages", 1);
                r.add("Datas", history);
                return MainServer.ok(r);
            }
            case "getMatchDecision/monthlyReview":
            case "getMatchDecisionPub/public": {
                // The decisions of the bill's step; "pass" offers the server's candidates.
                JsonArray decisions = new JsonArray();
                for (JsonElement d : bill.getAsJsonArray("decisions")) {
                    JsonArray users = new JsonArray();
                    for (JsonElement c : "pass".equals(str(d.getAsJsonObject(), "name")) && mine ? bill.getAsJsonArray("candidates") : new JsonArray()) {
                        users.add(obj("userId", str(c.getAsJsonObject(), "key"), "userName", str(c.getAsJsonObject(), "value")));
                    }
                    JsonObject decision = obj();
                    decision.add("decision", d);
                    decision.add("users", users);
                    decisions.add(decision);
                }
                JsonObject r = obj("stepCode", str(bill.getAsJsonObject("detail"), "processStepCode"), "isOwner", mine ? 1 : 0);
                r.add("decisions", decisions);
                return MainServer.ok(r);
            }
            case "getAuditUsersCp/contractPayment":
            case "getAuditUsersCpp/contractPayment":
            case "getAuditUsers/weekload": {
                JsonObject r = obj("TotalPages", 1);
                r.add("Datas", mine ? bill.get("candidates") : new JsonArray());
                return MainServer.ok(r);
            }
            case "updateOnceStepVacation/vacation":
            case "updateOnceStepJson/monthlyReview":
            case "updateOnceStep/contractPayment":
            case "updateOnceStep/weekload":
                return decide(backend, uid, bill, mine, body);
            default:
                return MainServer.fail("未知的方法：" + method, null);
        }
    }

    private static BackendStandIn.Reply decide(BackendStandIn backend, String uid, JsonObject bill, boolean mine, JsonObject body) {
        if (!mine) {
            return MainServer.fail("该单据已办理", null);
        }
        JsonObject detail = bill.getAsJsonObject("detail");
        // (The monthly review sends its decision as "outcome".)
        String result = body.has("result") ? str(body, "result") : str(body, "outcome");
        String to = String.valueOf(str(body, "auditUser")).replaceAll(",+$", "");
        boolean allowed = "fail".equals(result) ? to.equals(str(detail, "createUserId")) : false;
        JsonArray candidates = bill.getAsJsonArray("candidates");
        for (JsonElement c : candidates == null ? new JsonArray() : candidates) {
            allowed |= "pass".equals(result) && to.equalsIgnoreCase(str(c.getAsJsonObject(), "key"));
        }
        if (!allowed || backend.user(to) == null) {
            return MainServer.fail("请选择下一步审批人", null);
        }
        JsonObject me = backend.user(uid);
        bill.getAsJsonArray("logs").add(obj("createUserId", uid, "createUserName", str(me, "truename"), "createDate", now(),
                "orgName", str(backend.dept(str(me, "deptId")), "name"), "previousStepDesc", str(bill, "stepDesc"),
                "result", result, "resultDesc", str(body, "opinion"), "receiptId", str(detail, "id")));
        bill.addProperty("assignee", backend.user(to).get("uid").getAsString());
        bill.addProperty("stepDesc", "pass".equals(result) ? str(bill, "nextStepDesc") : "申请人修改");
        return MainServer.ok(obj("status", true, "message", "办理成功"));
    }
}
