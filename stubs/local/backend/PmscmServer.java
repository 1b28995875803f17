// Stands in for the project-staff system (action/openapi/pmscm/*, "h12pmscm" in data.json): a bill's
// detail (vacation: getById with its project team; contract payment: queryCp/queryCpp with its monthly
// indicators and execution data), its approval log (querySBLog), the candidates of the next step
// (getAuditUsersCp/Cpp), and the decision (updateOnceStep*: logged, and the bill moves on to auditUser).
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

    private static JsonObject bill(BackendStandIn backend, String id) {
        for (JsonElement e : backend.data.getAsJsonObject("h12pmscm").getAsJsonArray("bills")) {
            if (str(e.getAsJsonObject().getAsJsonObject("detail"), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, String uid, String method, JsonObject body) {
        String id = str(body, method.contains("Log") || method.startsWith("queryExecutionData") ? "receiptId"
                : method.startsWith("getMonthlyIndex") ? "headerId" : "id");
        JsonObject bill = bill(backend, id);
        if (bill == null) {
            return MainServer.fail("单据不存在：" + id, null);
        }
        boolean mine = "todo".equals(str(bill, "status")) && uid.equalsIgnoreCase(str(bill, "assignee"));
        switch (method) {
            case "getById/vacation":
            case "queryCp/contractPayment":
            case "queryCpp/contractPayment":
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
            case "getAuditUsersCp/contractPayment":
            case "getAuditUsersCpp/contractPayment": {
                JsonObject r = obj("TotalPages", 1);
                r.add("Datas", mine ? bill.get("candidates") : new JsonArray());
                return MainServer.ok(r);
            }
            case "updateOnceStepVacation/vacation":
            case "updateOnceStep/contractPayment":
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
        String to = String.valueOf(str(body, "auditUser")).replaceAll(",+$", "");
        boolean allowed = "fail".equals(str(body, "result")) ? to.equals(str(detail, "createUserId")) : false;
        JsonArray candidates = bill.getAsJsonArray("candidates");
        for (JsonElement c : candidates == null ? new JsonArray() : candidates) {
            allowed |= "pass".equals(str(body, "result")) && to.equalsIgnoreCase(str(c.getAsJsonObject(), "key"));
        }
        if (!allowed || backend.user(to) == null) {
            return MainServer.fail("请选择下一步审批人", null);
        }
        JsonObject me = backend.user(uid);
        bill.getAsJsonArray("logs").add(obj("createUserId", uid, "createUserName", str(me, "truename"), "createDate", now(),
                "orgName", str(backend.dept(str(me, "deptId")), "name"), "previousStepDesc", str(bill, "stepDesc"),
                "result", str(body, "result"), "resultDesc", str(body, "opinion"), "receiptId", str(detail, "id")));
        bill.addProperty("assignee", backend.user(to).get("uid").getAsString());
        bill.addProperty("stepDesc", "pass".equals(str(body, "result")) ? str(bill, "nextStepDesc") : "申请人修改");
        return MainServer.ok(obj("status", true, "message", "办理成功"));
    }
}
