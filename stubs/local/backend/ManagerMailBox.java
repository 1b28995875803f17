// Stands in for the old manager's mailbox (managerMailBox, web name GMMB2) behind the main server:
// the letters waiting for a user, one letter with its actions and opinion log, the people a letter
// may be handed on to, and the decision (execGo), which answers the writer or hands the letter on.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static local.backend.BackendStandIn.intOf;
import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

/** The letters live in data.json under "managerMailBox.h3" (and other helpers' "managerMailBox.*" blocks); each is the task of its assignee. */
final class ManagerMailBox {

    private final BackendStandIn backend;

    ManagerMailBox(BackendStandIn backend) {
        this.backend = backend;
    }

    /** The letters of every "managerMailBox.*" block (the same objects, so changes stay in the data). */
    private JsonArray letters() {
        JsonArray all = new JsonArray();
        for (String block : backend.data.keySet()) {
            all.addAll(block.startsWith("managerMailBox.") ? backend.data.getAsJsonObject(block).getAsJsonArray("letters") : new JsonArray());
        }
        return all;
    }

    /** A {@code [{@key, value}]} row, as the mailbox lists its items. */
    private static JsonArray row(String... keyValues) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < keyValues.length; i += 2) {
            a.add(obj("@key", keyValues[i], "value", keyValues[i + 1]));
        }
        return a;
    }

    private static JsonObject property(String name, Object value, JsonArray list) {
        JsonObject p = obj("@name", name, "value", value);
        p.add("list", list);
        return p;
    }

    private static JsonObject reply(JsonArray group) {
        JsonArray body = new JsonArray();
        body.add(group);
        return obj("head", obj("return", "true"), "body", body);
    }

    BackendStandIn.Reply handle(String uid, String method, JsonObject body) {
        if ("getTaskList".equals(method)) {
            return taskList(uid, body);
        }
        JsonObject letter = null;
        String id = body == null ? null : body.has("id") ? str(body, "id") : str(body, "token_id");
        for (JsonElement e : letters()) {
            if (str(e.getAsJsonObject(), "id").equals(id) && uid.equalsIgnoreCase(str(e.getAsJsonObject(), "assignee"))) {
                letter = e.getAsJsonObject();
            }
        }
        if (letter == null) {
            return MainServer.fail("信件不存在", null);
        }
        if ("getTask".equals(method)) {
            return MainServer.ok(obj("ip", backend.baseUrl().replaceFirst("^https?://", "").replaceFirst("/.*$", ""), "result", task(letter)));
        }
        if (!"todo".equals(str(letter, "status"))) {
            return MainServer.fail("该信件已办理", null);
        }
        JsonObject action = null;
        for (JsonElement a : letter.getAsJsonArray("actions")) {
            action = str(a.getAsJsonObject(), "flow_map_id").equals(str(body, "flow_map_id")) ? a.getAsJsonObject() : action;
        }
        if (action == null) {
            return MainServer.fail("办理方式不存在", null);
        }
        if ("getUserList".equals(method)) {
            JsonArray users = new JsonArray();
            for (JsonElement c : action.has("candidates") ? action.getAsJsonArray("candidates") : new JsonArray()) {
                JsonObject u = backend.user(c.getAsString());
                JsonObject dept = backend.dept(str(u, "deptId"));
                users.add(row("username", str(u, "uid"), "truename", str(u, "truename"), "show_name", str(u, "truename") + "(" + str(dept, "name") + ")",
                        "company", str(backend.company(str(u, "deptId")), "name"), "department", str(dept, "name"), "duty", "部门经理", "selected", "false"));
            }
            JsonArray group = new JsonArray();
            group.add(property("user_list", null, users));
            return MainServer.ok(reply(group));
        }
        if ("execGo".equals(method)) {
            return execGo(uid, letter, action, body);
        }
        return MainServer.fail("未知的方法：" + method, null);
    }

    private BackendStandIn.Reply taskList(String uid, JsonObject body) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : letters()) {
            JsonObject l = e.getAsJsonObject();
            if ("todo".equals(str(l, "status")) && uid.equalsIgnoreCase(str(l, "assignee"))) {
                mine.add(row("id", str(l, "id"), "name", str(l, "name"), "state_name", str(l, "stateName"),
                        "from_truename", str(backend.user(str(l, "from")), "truename"), "start_date_str", str(l, "start")));
            }
        }
        int size = Math.max(1, intOf(body == null ? null : body.get("page_size"), 20));
        int index = Math.max(1, intOf(body == null ? null : body.get("page_index"), 1));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(mine.size(), index * size); i++) {
            page.add(mine.get(i));
        }
        JsonObject datalist = property("datalist", null, page);
        datalist.add("map", obj("entry", obj("@key", "total", "value", String.valueOf(mine.size()))));
        JsonArray bodies = new JsonArray();
        bodies.add(obj("property", datalist));
        return MainServer.ok(obj("head", obj("return", "true"), "body", bodies));
    }

    private JsonObject task(JsonObject letter) {
        JsonArray form = new JsonArray();
        form.add(row("name", "from_username", "value", str(letter, "from")));
        form.add(row("name", "agented_username", "value", str(letter, "agentedUser")));
        form.add(row("name", "allSelected", "value", str(letter, "allSelected")));
        JsonArray content = new JsonArray();
        for (JsonElement c : letter.getAsJsonArray("content")) {
            content.add(row("name", str(c.getAsJsonObject(), "@key"), "value", str(c.getAsJsonObject(), "value")));
        }
        JsonArray actions = new JsonArray();
        for (JsonElement a : letter.getAsJsonArray("actions")) {
            JsonObject o = a.getAsJsonObject();
            actions.add(row("flow_map_id", str(o, "flow_map_id"), "flow_map_name", str(o, "flow_map_name"), "flow_map_description", str(o, "flow_map_description")));
        }
        JsonArray log = new JsonArray();
        for (JsonElement o : letter.getAsJsonArray("opinions")) {
            JsonObject op = o.getAsJsonObject();
            log.add(row("truename", str(op, "truename"), "opinion_content", str(op, "opinion_content"), "opinion_date_str", str(op, "opinion_date_str"),
                    "department", str(op, "department")));
        }
        JsonArray group = new JsonArray();
        group.add(property("title", str(letter, "name"), null));
        group.add(property("form_content", null, form));
        group.add(property("content", null, content));
        group.add(property("action_list", null, actions));
        group.add(property("opinion_log_list", null, log));
        return reply(group);
    }

    /** Records the opinion; a reply answers the writer and closes the letter, a hand-on gives it to the chosen people. */
    private BackendStandIn.Reply execGo(String uid, JsonObject letter, JsonObject action, JsonObject body) {
        List<String> next = new ArrayList<>();
        for (String n : String.valueOf(str(body, "to_username_list")).split(",")) {
            if (!n.trim().isEmpty() && !"null".equals(n.trim())) {
                next.add(n.trim());
            }
        }
        boolean handOn = action.has("candidates");
        if (handOn) {
            for (String n : next) {
                boolean allowed = false;
                for (JsonElement c : action.getAsJsonArray("candidates")) {
                    allowed |= c.getAsString().equalsIgnoreCase(n);
                }
                if (!allowed) {
                    return MainServer.fail("办理人不在可选范围内：" + n, null);
                }
            }
            if (next.isEmpty()) {
                return MainServer.fail("请选择转交人员", null);
            }
        } else if (String.valueOf(str(body, "reply_content")).trim().isEmpty() || "null".equals(str(body, "reply_content"))) {
            return MainServer.fail("请填写回复内容", null);
        }
        JsonObject me = backend.user(uid);
        letter.getAsJsonArray("opinions").add(obj("truename", str(me, "truename"), "opinion_content", str(body, "opinion_content"),
                "opinion_date_str", now().substring(0, 16), "department", str(backend.dept(str(me, "deptId")), "name")));
        letter.addProperty("status", "done");
        letter.addProperty("action", str(action, "flow_map_name"));
        if (!handOn) {
            letter.addProperty("reply", str(body, "reply_content"));
            letter.addProperty("replyTo", str(body, "to_username_list"));
            return MainServer.ok(obj("head", obj("return", "true")));
        }
        for (String n : next) {
            JsonObject t = letter.deepCopy();
            t.addProperty("id", backend.nextId());
            t.addProperty("assignee", str(backend.user(n), "uid"));
            t.addProperty("status", "todo");
            t.addProperty("start", now().substring(0, 16));
            t.remove("action");
            backend.data.getAsJsonObject("managerMailBox.h3").getAsJsonArray("letters").add(t);
        }
        return MainServer.ok(obj("head", obj("return", "true")));
    }
}
