// Stands in for the plan system (action/openapi/plan/*, "h17plan" in data.json; its servlet URLs name the
// task by taskInstanceId): the signed-in user's open plan tasks (queryList), the open plans as the leader's
// report table (leaderReport), a task's form with its
// approval history (queryDetail, in {ip, result}), the forward transitions of its node with their approvers
// (preNext on a cmd=getNext URL) or the transitions back (cmd=getBack), and the decision (submitNext: the
// opinion joins the history and the plan goes on to the chosen approvers, or ends at an end node).
// Approver ids are the users' places in "users", from 1. A task opens only to its assignee.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class PlanServer {

    private PlanServer() {
    }

    private static JsonArray tasks(BackendStandIn backend) {
        return backend.data.getAsJsonObject("h17plan").getAsJsonArray("tasks");
    }

    /** The value of name in a servlet URL's query, or null. */
    private static String param(String url, String name) {
        for (String p : url == null ? new String[0] : url.substring(url.indexOf('?') + 1).split("&")) {
            if (p.startsWith(name + "=")) {
                return p.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static String url(JsonObject t, String cmd) {
        return "/entry/EPMSPhoneServlet?cmd=" + cmd + "&account=" + str(t, "assignee") + "&infoType=" + str(t, "infoType")
                + "&infoNum=" + str(t, "infoNum") + "&processInstanceId=" + str(t, "processInstanceId")
                + "&taskInstanceId=" + str(t, "taskInstanceId");
    }

    /** A report table row {td: [{content}]}. */
    private static JsonObject row(String... cells) {
        JsonArray td = new JsonArray();
        for (String c : cells) {
            td.add(obj("content", c));
        }
        return obj("td", td);
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, String uid, String method, JsonObject body) {
        if ("queryList".equals(method)) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : tasks(backend)) {
                JsonObject t = e.getAsJsonObject();
                if (uid.equalsIgnoreCase(str(t, "assignee")) && "todo".equals(str(t, "status"))) {
                    rows.add(obj("subject", str(t, "subject"), "url", url(t, "viewTask"), "infoType", Integer.parseInt(str(t, "infoType")),
                            "currentNodeName", str(t, "nodeName"), "dispatchDate", str(t, "dispatchDate"), "lastUpdatedUser", str(t, "lastUpdatedUser"),
                            "operationinfoNum", str(t, "infoNum"), "isWorkflowBatch", 0, "showFlag", true));
                }
            }
            JsonObject r = obj("totalCount", rows.size());
            r.add("tasks", obj("task", rows));
            return MainServer.ok(r);
        }
        if ("leaderReport".equals(method)) {
            // The leader's report: the plans still open, each with its node and handler.
            JsonArray rows = new JsonArray();
            for (JsonElement e : tasks(backend)) {
                JsonObject t = e.getAsJsonObject();
                if ("todo".equals(str(t, "status"))) {
                    rows.add(row(str(t, "subject"), str(t, "nodeName"), str(backend.user(str(t, "assignee")), "truename")));
                }
            }
            JsonArray head = new JsonArray();
            head.add(row("计划名称", "当前环节", "办理人"));
            JsonArray report = new JsonArray();
            report.add(obj("title", "在办计划", "head", obj("tr", head), "body", obj("tr", rows)));
            return MainServer.ok(obj("message", "", "report", report));
        }
        String url = str(body, "queryDetail".equals(method) ? "detailUrl" : "preNext".equals(method) ? "nextUrl" : "submitUrl");
        JsonObject task = null;
        for (JsonElement e : tasks(backend)) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "taskInstanceId").equals(param(url, "taskInstanceId")) && uid.equalsIgnoreCase(str(t, "assignee"))
                    && "todo".equals(str(t, "status"))) {
                task = t;
            }
        }
        if (task == null) {
            return MainServer.fail("该计划已办理", null);
        }
        if ("queryDetail".equals(method)) {
            JsonObject content = obj("nexturl", url(task, "getNext"), "backurl", url(task, "getBack"));
            content.add("elements", obj("element", task.get("elements")));
            content.add("histories", obj("history", task.get("history")));
            JsonObject r = new JsonObject();
            r.add("ip", backend.data.getAsJsonObject("h17plan").get("ip"));
            r.add("result", obj("taskcontent", content));
            return MainServer.ok(r);
        }
        if ("preNext".equals(method)) {
            if ("getBack".equals(param(url, "cmd"))) {
                return MainServer.ok(obj("return", "true", "message", "", "transitions", task.get("back")));
            }
            JsonObject wfnext = obj("wfsubmiturl", url(task, "submit"), "transitions", task.get("next"),
                    "normaloptions", backend.data.getAsJsonObject("h17plan").get("normaloptions"));
            return MainServer.ok(obj("return", "true", "message", "", "wfnext", wfnext));
        }
        if (!"submitNext".equals(method)) {
            return MainServer.fail("未知的方法：" + method, null);
        }
        JsonObject transition = null;
        for (String side : new String[]{"next", "back"}) {
            for (JsonElement e : task.getAsJsonArray(side)) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "toNodeName").equals(str(body, "toNodeName")) && str(t, "transitionType").equals(str(body, "transitionType"))) {
                    transition = t;
                }
            }
        }
        String opinion = str(body, "opinion");
        if (transition == null || opinion == null || opinion.trim().isEmpty()) {
            return MainServer.fail("请选择下一步流程节点并填写意见", null);
        }
        JsonArray users = backend.data.getAsJsonArray("users");
        JsonArray to = new JsonArray();
        if (!transition.get("isToEndNode").getAsBoolean()) {
            for (String id : str(body, "approves").split(",")) {
                int no = Integer.parseInt(id.trim());
                boolean offered = false;
                for (JsonElement a : transition.getAsJsonObject("approvers").getAsJsonArray("approver")) {
                    offered |= str(a.getAsJsonObject(), "id").equals(String.valueOf(no));
                }
                if (!offered || no < 1 || no > users.size()) {
                    return MainServer.fail("办理人不在候选范围内", null);
                }
                to.add(users.get(no - 1));
            }
        }
        JsonObject me = backend.user(uid);
        JsonObject dept = backend.dept(str(me, "deptId"));
        task.getAsJsonArray("history").add(obj("approveName", str(me, "truename"), "approveOrg", dept == null ? "" : str(dept, "name"),
                "approveDate", now(), "opinion", opinion));
        task.addProperty("status", "done");
        for (JsonElement n : to) {
            JsonObject t = task.deepCopy();
            t.addProperty("taskInstanceId", "h17-pt" + backend.nextId());
            t.addProperty("assignee", str(n.getAsJsonObject(), "uid"));
            t.addProperty("status", "todo");
            t.addProperty("nodeName", str(transition, "toNodeName"));
            t.addProperty("lastUpdatedUser", str(me, "truename"));
            t.addProperty("dispatchDate", now());
            tasks(backend).add(t);
        }
        return MainServer.ok(obj("return", "true", "message", "提交成功"));
    }
}
