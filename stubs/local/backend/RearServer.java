// Stands in for the logistics service system (action/openapi/hqydfw/transmit/*, "h18rear" in data.json):
// the user's open tasks (getTaskList), one task's form (getTask: title, form fields, content rows, the actions open to the user and the
// opinion log, with the server address its downloads use), the people an action goes to (getUserList,
// with the action's default opinion), and the decision (execGo: the opinion is logged and the task
// goes on to the chosen people).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class RearServer {

    private RearServer() {
    }

    private static JsonArray tasks(BackendStandIn backend) {
        return backend.data.getAsJsonObject("h18rear").getAsJsonArray("tasks");
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, String uid, String method, JsonObject body) {
        if ("getTaskList".equals(method)) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : tasks(backend)) {
                JsonObject t = e.getAsJsonObject();
                if (uid.equalsIgnoreCase(str(t, "assignee")) && "todo".equals(str(t, "status"))) {
                    rows.add(rows("id", str(t, "id"), "name", str(t, "title"), "state_name", str(t, "state_name"),
                            "from_truename", str(t, "from_truename"), "start_date_str", str(t, "start_date_str")));
                }
            }
            JsonObject datalist = obj("@name", "datalist", "list", rows, "map", obj("entry", obj("@key", "total", "value", String.valueOf(rows.size()))));
            JsonArray body0 = new JsonArray();
            body0.add(obj("property", datalist));
            return MainServer.ok(obj("head", obj("return", "true", "parameters", new JsonArray()), "body", body0));
        }
        String id = body == null ? null : str(body, "getTask".equals(method) ? "id" : "token_id");
        JsonObject task = null;
        for (JsonElement e : tasks(backend)) {
            if (str(e.getAsJsonObject(), "id").equals(id) && uid.equalsIgnoreCase(str(e.getAsJsonObject(), "assignee"))) {
                task = e.getAsJsonObject();
            }
        }
        if (task == null) {
            return MainServer.fail("任务不存在", null);
        }
        boolean open = "todo".equals(str(task, "status"));
        if ("getTask".equals(method)) {
            JsonArray actions = new JsonArray();
            for (JsonElement a : open ? task.getAsJsonArray("actions") : new JsonArray()) {
                JsonObject ao = a.getAsJsonObject();
                actions.add(rows("flow_map_name", str(ao, "flow_map_name"), "flow_map_id", str(ao, "flow_map_id"),
                        "copy_flag", "false", "to_state_id", str(ao, "to_state_id")));
            }
            JsonArray form = new JsonArray();
            form.add(rows("name", "canSubmit", "value", String.valueOf(open)));
            JsonArray items = new JsonArray();
            items.add(obj("@name", "title", "value", str(task, "title")));
            items.add(obj("@name", "form_content", "list", form));
            items.add(obj("@name", "content", "list", task.get("content")));
            items.add(obj("@name", "action_list", "list", actions));
            items.add(obj("@name", "opinion_log_list", "list", task.get("opinions")));
            JsonArray bodies = new JsonArray();
            bodies.add(items);
            return MainServer.ok(obj("ip", backend.baseUrl().replaceFirst("^https?://", "").replaceFirst("/.*$", ""), "result", obj("body", bodies)));
        }
        if (!open) {
            return MainServer.fail("该任务已办理", null);
        }
        JsonObject action = null;
        for (JsonElement a : task.getAsJsonArray("actions")) {
            if (str(a.getAsJsonObject(), "flow_map_id").equals(str(body, "flow_map_id"))) {
                action = a.getAsJsonObject();
            }
        }
        if (action == null) {
            return MainServer.fail("环节不存在", null);
        }
        if ("getUserList".equals(method)) {
            JsonArray users = new JsonArray();
            for (JsonElement c : action.getAsJsonArray("candidates")) {
                JsonObject cu = backend.user(c.getAsString());
                users.add(rows("username", str(cu, "uid"), "show_name", str(cu, "truename"), "truename", str(cu, "truename"),
                        "handset", str(cu, "phone"), "department", str(backend.dept(str(cu, "deptId")), "name"), "duty", str(cu, "duty"),
                        "selected", String.valueOf(action.getAsJsonArray("candidates").size() == 1)));
            }
            JsonArray content = new JsonArray();
            content.add(rows("opinion_content", str(action, "flow_map_name")));
            JsonArray row = new JsonArray();
            row.add(obj("@name", "user_list", "list", users));
            row.add(obj("@name", "content", "list", content));
            JsonArray bodies = new JsonArray();
            bodies.add(row);
            return MainServer.ok(obj("head", obj("return", "true", "parameters", new JsonArray()), "body", bodies));
        }
        if (!"execGo".equals(method)) {
            return MainServer.fail("未知的方法：" + method, null);
        }
        String to = str(body, "to_username_list");
        List<String> chosen = to == null || to.isEmpty() ? new ArrayList<>() : Arrays.asList(to.split(","));
        List<String> allowed = new ArrayList<>();
        for (JsonElement c : action.getAsJsonArray("candidates")) {
            allowed.add(c.getAsString().toLowerCase());
        }
        if (chosen.isEmpty() != allowed.isEmpty() || !allowed.containsAll(chosen.stream().map(String::toLowerCase).collect(java.util.stream.Collectors.toList()))) {
            return MainServer.fail("请选择下一环节处理人", null);
        }
        JsonObject me = backend.user(uid);
        task.getAsJsonArray("opinions").add(rows("truename", str(me, "truename"), "opinion_content", String.valueOf(str(body, "opinion_content")),
                "opinion_date_str", now(), "department", str(backend.dept(str(me, "deptId")), "name")));
        task.addProperty("status", "done");
        for (String n : chosen) {
            JsonObject t = task.deepCopy();
            t.addProperty("id", "h18-" + backend.nextId());
            t.addProperty("assignee", backend.user(n).get("uid").getAsString());
            t.addProperty("status", "todo");
            t.addProperty("state_name", str(action, "flow_map_name"));
            t.addProperty("from_truename", str(me, "truename"));
            t.addProperty("start_date_str", now());
            tasks(backend).add(t);
        }
        return MainServer.ok(obj("result", "true"));
    }

    /** One row of the system's lists: {@key, value} pairs. */
    private static JsonArray rows(String... keyValues) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < keyValues.length; i += 2) {
            a.add(obj("@key", keyValues[i], "value", keyValues[i + 1]));
        }
        return a;
    }
}
