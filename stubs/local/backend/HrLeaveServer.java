// Stands in for the HR approval system (action/openapi/hrleave/*, "h18hl" in data.json): one task's
// form (queryDetail: entry rows and properties, among them the conclusions and the opinions so far),
// the next activity and its candidates for a conclusion (preNext), and the decision (submitNext: the
// conclusion is recorded as the user's opinion and the task goes on to the chosen people, or ends).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class HrLeaveServer {

    private HrLeaveServer() {
    }

    private static JsonArray tasks(BackendStandIn backend) {
        return backend.data.getAsJsonObject("h18hl").getAsJsonArray("tasks");
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, String uid, String method, JsonObject body) {
        JsonObject task = null;
        for (JsonElement e : tasks(backend)) {
            JsonObject t = e.getAsJsonObject();
            if (body != null && str(t, "instanceId").equals(str(body, "instance_id")) && str(t, "logId").equals(str(body, "log_id"))
                    && uid.equalsIgnoreCase(str(t, "assignee"))) {
                task = t;
            }
        }
        if (task == null) {
            return MainServer.fail("任务不存在", null);
        }
        if ("queryDetail".equals(method)) {
            JsonArray conclusions = new JsonArray();
            for (String c : "todo".equals(str(task, "status")) ? task.getAsJsonObject("next").keySet() : new ArrayList<String>()) {
                conclusions.add(entries("conclusionOpinion", c, "boInstId", str(task, "instanceId"), "taskId", str(task, "logId")));
            }
            JsonArray property = task.getAsJsonArray("property").deepCopy();
            property.add(obj("@name", "conclusions", "@title", "结论"));
            property.get(property.size() - 1).getAsJsonObject().add("list", conclusions);
            JsonObject r = obj();
            r.add("entry", task.get("entry"));
            r.add("property", property);
            return MainServer.ok(r);
        }
        if (!"todo".equals(str(task, "status"))) {
            return MainServer.fail("该任务已办理", null);
        }
        JsonObject next = task.getAsJsonObject("next").getAsJsonObject(String.valueOf(str(body, "conclusion")));
        if (next == null) {
            return MainServer.fail("结论不存在", null);
        }
        if ("preNext".equals(method)) {
            JsonArray list = new JsonArray();
            if (next.getAsJsonArray("candidates").size() > 0) {
                JsonArray content = new JsonArray();
                for (JsonElement c : next.getAsJsonArray("candidates")) {
                    JsonObject cu = backend.user(c.getAsString());
                    JsonArray entry = new JsonArray();
                    entry.add(obj("key", "eiId", "value", str(cu, "uid")));
                    entry.add(obj("key", "userName", "value", str(cu, "truename")));
                    content.add(obj("name", "user", "value", obj()));
                    content.get(content.size() - 1).getAsJsonObject().getAsJsonObject("value").add("entry", entry);
                }
                list.add(obj("nextActivityName", str(next, "nextActivityName"), "selectMode", "user", "canSelectedMore", 0, "nextActivityInsId", 1));
                list.get(0).getAsJsonObject().add("content", content);
            }
            JsonArray property = new JsonArray();
            property.add(obj("name", "nextUserList"));
            property.get(0).getAsJsonObject().add("list", list);
            JsonObject r = obj();
            r.add("property", property);
            return MainServer.ok(r);
        }
        if (!"submitNext".equals(method)) {
            return MainServer.fail("未知的方法：" + method, null);
        }
        // nextActivityNameAndEiId: "<activity>`<user>,<activity>`<user>", empty when the flow ends.
        List<String> chosen = new ArrayList<>();
        String nextUsers = String.valueOf(str(body, "nextActivityNameAndEiId"));
        for (String group : nextUsers.isEmpty() ? new String[0] : nextUsers.split(",")) {
            String[] parts = group.split("`");
            if (parts.length != 2 || !parts[0].equals(str(next, "nextActivityName"))) {
                return MainServer.fail("请选择审批人", null);
            }
            chosen.add(parts[1]);
        }
        for (String n : chosen) {
            boolean allowed = false;
            for (JsonElement c : next.getAsJsonArray("candidates")) {
                allowed |= c.getAsString().equalsIgnoreCase(n);
            }
            if (!allowed) {
                return MainServer.fail("请选择审批人", null);
            }
        }
        if (chosen.isEmpty() != (next.getAsJsonArray("candidates").size() == 0)) {
            return MainServer.fail("请选择审批人", null);
        }
        JsonObject me = backend.user(uid);
        for (JsonElement p : task.getAsJsonArray("property")) {
            if ("opinions".equals(str(p.getAsJsonObject(), "@name"))) {
                p.getAsJsonObject().getAsJsonArray("list").add(entries("userName", str(me, "truename"), "opinion", str(body, "conclusion"),
                        "inputDate", now(), "deptName", str(backend.dept(str(me, "deptId")), "name"), "orgName", ""));
            }
        }
        task.addProperty("status", "done");
        task.addProperty("conclusion", str(body, "conclusion"));
        for (String n : chosen) {
            JsonObject t = task.deepCopy();
            t.addProperty("logId", "h18-" + backend.nextId());
            t.addProperty("assignee", backend.user(n).get("uid").getAsString());
            t.addProperty("status", "todo");
            t.remove("conclusion");
            tasks(backend).add(t);
        }
        return MainServer.ok(null);
    }

    private static JsonArray entries(String... keyValues) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < keyValues.length; i += 2) {
            a.add(obj("@key", keyValues[i], "@title", keyValues[i], "value", keyValues[i + 1]));
        }
        return a;
    }
}
