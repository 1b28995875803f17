// Stands in for the salary system (action/openapi/salary/transmit/*, "h9salary" in data.json):
// the signed-in user's payment tasks (taskInfoList, taskType 0 open, else done), one task's slips,
// log and actions (taskInfo), the approvers of its next step (chooseApprover), and the decision
// (processAct: NEXT goes on to the chosen approver, TURNBACK back to the starter; both are logged).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class SalaryServer {

    private SalaryServer() {
    }

    private static JsonArray tasks(BackendStandIn backend) {
        return backend.data.getAsJsonObject("h9salary").getAsJsonArray("tasks");
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, String uid, String method, JsonObject body) {
        if ("taskInfoList".equals(method)) {
            boolean open = "0".equals(String.valueOf(body.get("taskType")).replace("\"", "").replaceFirst("\\.0$", ""));
            JsonArray rows = new JsonArray();
            for (JsonElement e : tasks(backend)) {
                JsonObject t = e.getAsJsonObject();
                if (uid.equalsIgnoreCase(str(t, "assignee")) && open == "todo".equals(str(t, "status"))) {
                    rows.add(obj("activityId", str(t, "activityId"), "taskTitle", str(t, "taskTitle"), "taskName", str(t, "stepName"),
                            "taskCategory", str(t, "taskCategory"), "taskCreateTime", str(t, "taskCreateTime")));
                }
            }
            JsonObject r = obj("status", true, "message", "查询数据成功.", "totalCount", String.valueOf(rows.size()));
            r.add("dataList", rows);
            return MainServer.ok(r);
        }
        JsonObject task = null;
        for (JsonElement e : tasks(backend)) {
            if (str(e.getAsJsonObject(), "activityId").equals(str(body, "activityIdStr")) && uid.equalsIgnoreCase(str(e.getAsJsonObject(), "assignee"))) {
                task = e.getAsJsonObject();
            }
        }
        if (task == null) {
            return MainServer.fail("任务不存在", null);
        }
        boolean open = "todo".equals(str(task, "status"));
        if ("taskInfo".equals(method)) {
            JsonObject r = obj("status", true, "message", "查询数据成功.");
            r.add("dataList", task.get("dataList"));
            r.add("logInfo", task.get("logInfo"));
            r.add("actionInfo", open ? task.get("actionInfo") : new JsonArray());
            return MainServer.ok(r);
        }
        if (!open) {
            return MainServer.fail("该任务已办理", null);
        }
        JsonObject next = task.getAsJsonObject("next");
        if ("chooseApprover".equals(method)) {
            JsonArray approvers = new JsonArray();
            for (JsonElement c : next == null ? new JsonArray() : next.getAsJsonArray("users")) {
                JsonObject cu = backend.user(c.getAsString());
                JsonObject dept = backend.dept(str(cu, "deptId"));
                approvers.add(obj("personId", str(cu, "uid"), "stepId", str(next, "stepId"), "stepName", str(next, "stepName"),
                        "deptName", str(dept, "name"), "deptId", str(dept, "id"), "empNumber", str(cu, "uid"), "empName", str(cu, "truename")));
            }
            JsonObject r = obj("status", true, "message", "查询数据成功.");
            r.add("approverInfo", approvers);
            return MainServer.ok(r);
        }
        if (!"processAct".equals(method)) {
            return MainServer.fail("未知的方法：" + method, null);
        }
        String action = str(body, "actionId");
        String to;
        String stepName;
        if ("NEXT".equals(action)) {
            to = str(body, "nextUsers");
            boolean allowed = next != null && str(next, "stepId").equals(str(body, "nextSteps"));
            for (JsonElement c : allowed ? next.getAsJsonArray("users") : new JsonArray()) {
                allowed = c.getAsString().equalsIgnoreCase(to);
                if (allowed) {
                    break;
                }
            }
            if (!allowed) {
                return MainServer.fail("请选择下一步审批人", null);
            }
            stepName = str(next, "stepName");
        } else if ("TURNBACK".equals(action)) {
            to = str(task, "starter");
            stepName = "开始";
        } else {
            return MainServer.fail("不支持的操作：" + action, null);
        }
        String actionName = action;
        for (JsonElement a : task.getAsJsonArray("actionInfo")) {
            if (action.equals(str(a.getAsJsonObject(), "actionId"))) {
                actionName = str(a.getAsJsonObject(), "actionName");
            }
        }
        task.getAsJsonArray("logInfo").add(obj("stepName", str(task, "stepName"), "approver", str(backend.user(uid), "truename"),
                "subDate", now(), "status", actionName, "recDate", "", "comment", String.valueOf(str(body, "comments"))));
        task.addProperty("status", "done");
        JsonObject t = task.deepCopy();
        t.addProperty("activityId", "h9-" + backend.nextId());
        t.addProperty("assignee", backend.user(to).get("uid").getAsString());
        t.addProperty("status", "todo");
        t.addProperty("stepName", stepName);
        t.remove("next");
        tasks(backend).add(t);
        return MainServer.ok(obj("status", true, "message", "办理成功"));
    }
}
