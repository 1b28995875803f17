// Stands in for the budget system (action/openapi/budget/*, "h9budget" in data.json): the signed-in
// user's open budget tasks (queryList), a task's form (queryDetail, in {ip, result: [detail]}), its
// process's opinions (queryHistory), the next node and its approvers (preNext), and the decision
// (submitNext: submit goes on to the next node's approvers, rejectToPreviousNode to the previous
// handler, rejectToFirstNode to the starter; each is logged with its opinion).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static local.backend.BackendStandIn.intOf;
import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class BudgetServer {

    private BudgetServer() {
    }

    private static JsonArray tasks(BackendStandIn backend) {
        return backend.data.getAsJsonObject("h9budget").getAsJsonArray("tasks");
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, String uid, String method, JsonObject body, Map<String, String> query) {
        if ("queryList".equals(method)) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : tasks(backend)) {
                JsonObject t = e.getAsJsonObject();
                if (uid.equalsIgnoreCase(str(t, "assignee")) && "todo".equals(str(t, "status"))) {
                    rows.add(obj("processInstanceId", str(t, "processInstanceId"), "taskInstanceId", str(t, "taskInstanceId"),
                            "businessId", str(t, "businessId"), "orderType", str(t, "orderType"), "processCreatorName", str(t, "processCreatorName"),
                            "approverName", str(backend.user(uid), "truename"), "remarks", str(t, "remarks"), "lastUpdatedDate", str(t, "lastUpdatedDate")));
                }
            }
            int size = Math.max(1, intOf(query.get("numPerPage"), 10));
            int current = Math.max(1, intOf(query.get("currentPage"), 1));
            JsonArray page = new JsonArray();
            for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
                page.add(rows.get(i));
            }
            JsonObject r = obj("totalRows", rows.size(), "currentPage", current, "numPerPage", size, "totalPages", (rows.size() + size - 1) / size);
            r.add("resultList", page);
            return MainServer.ok(r);
        }
        if ("queryHistory".equals(method)) {
            JsonArray history = new JsonArray();
            for (JsonElement e : tasks(backend)) {
                if (str(e.getAsJsonObject(), "processInstanceId").equals(str(body, "processInstanceId"))) {
                    history = e.getAsJsonObject().getAsJsonArray("history");
                }
            }
            return MainServer.ok(history);
        }
        JsonObject task = null;
        for (JsonElement e : tasks(backend)) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "taskInstanceId").equals(str(body, "taskInstanceId")) && str(t, "businessId").equals(str(body, "businessId"))
                    && uid.equalsIgnoreCase(str(t, "assignee"))) {
                task = t;
            }
        }
        if (task == null) {
            return MainServer.fail("任务不存在", null);
        }
        if ("queryDetail".equals(method)) {
            JsonArray result = new JsonArray();
            if ("todo".equals(str(task, "status"))) {
                result.add(task.get("detail"));
            }
            return MainServer.ok(obj("ip", backend.baseUrl().replaceFirst("^https?://", "").replaceFirst("/.*$", ""), "result", result));
        }
        if (!"todo".equals(str(task, "status"))) {
            return MainServer.fail("该任务已办理", null);
        }
        JsonObject next = task.getAsJsonObject("next");
        if ("preNext".equals(method)) {
            JsonArray approvers = new JsonArray();
            for (JsonElement c : next == null ? new JsonArray() : next.getAsJsonArray("users")) {
                JsonObject cu = backend.user(c.getAsString());
                approvers.add(obj("approverAccount", str(cu, "uid"), "approverId", str(cu, "uid"), "approverName", str(cu, "truename")));
            }
            JsonObject node = obj("isEndNode", next == null, "nodeName", next == null ? "结束" : str(next, "nodeName"));
            node.add("approver", approvers);
            JsonArray nodes = new JsonArray();
            nodes.add(node);
            return MainServer.ok(nodes);
        }
        if (!"submitNext".equals(method)) {
            return MainServer.fail("未知的方法：" + method, null);
        }
        String operation = str(body, "operation");
        JsonObject detail = task.getAsJsonObject("detail");
        JsonArray to = new JsonArray();
        String nodeName;
        String done;
        if ("submit".equals(operation) && detail.get("isSubmit").getAsBoolean()) {
            if (next != null) {
                to = next.getAsJsonArray("users");
            }
            nodeName = next == null ? null : str(next, "nodeName");
            done = "提交";
        } else if ("rejectToPreviousNode".equals(operation) && detail.get("isRejectToPreviousNode").getAsBoolean()) {
            to.add(str(task, "previous"));
            nodeName = "上一环节修改";
            done = "退回上一步";
        } else if ("rejectToFirstNode".equals(operation) && detail.get("isRejectToFirstNode").getAsBoolean()) {
            to.add(str(task, "starter"));
            nodeName = "发起人修改";
            done = "退回发起人";
        } else {
            return MainServer.fail("不能办理该操作", null);
        }
        String opinion = str(body, "opinion");
        if (opinion == null || opinion.trim().isEmpty()) {
            return MainServer.fail("请填写审批意见", null);
        }
        task.getAsJsonArray("history").add(obj("currentNodeName", str(task, "nodeName"), "approverName", str(backend.user(uid), "truename"),
                "approvingOpinion", opinion, "approvingDate", now(), "optionStatus", done, "curStatus", "已办"));
        task.addProperty("status", "done");
        for (JsonElement n : to) {
            JsonObject t = task.deepCopy();
            t.addProperty("taskInstanceId", "h9-" + backend.nextId());
            t.addProperty("assignee", backend.user(n.getAsString()).get("uid").getAsString());
            t.addProperty("previous", uid);
            t.addProperty("status", "todo");
            t.addProperty("nodeName", nodeName);
            t.remove("next");
            tasks(backend).add(t);
        }
        return MainServer.ok(obj("result", "true"));
    }
}
