// Stands in for the official-document system behind the main server (action/openapi/hqdoc/...):
// the signed-in user's to-do documents grouped by kind, a document's body, details, opinion history
// and next paths, saving opinions and details, and handing a document on (doWorking), which closes
// the user's task and opens tasks for the people chosen. Answers are the document system's
// {code, describe, data} (code "0" is success) inside the main server's envelope. Data: data.json "hqdoc".
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class DocServer {

    private final BackendStandIn backend;

    DocServer(BackendStandIn backend) {
        this.backend = backend;
    }

    private JsonObject hqdoc() {
        return backend.data.getAsJsonObject("hqdoc");
    }

    private static BackendStandIn.Reply doc(JsonElement data, String describe) {
        JsonObject r = obj("code", "0", "describe", describe);
        r.add("data", data);
        return MainServer.ok(r);
    }

    private static BackendStandIn.Reply docFail(String describe) {
        return MainServer.ok(obj("code", "1", "describe", describe));
    }

    /** rest: the path after action/openapi/hqdoc/. */
    BackendStandIn.Reply handle(JsonObject u, String rest, JsonObject body) {
        String uid = str(u, "uid");
        switch (rest) {
            case "getGroupList":
                return MainServer.ok(groups(uid));
            case "transmit/getUserInfo":
                return doc(hqdoc().get("tabs"), "");
            case "transmit/getToWorkList":
                return doc(listOf(uid, "todo"), "");
            case "transmit/searchWorkList":
                return doc(listOf(uid, "done"), "");
            default:
                break;
        }
        JsonObject d = document(body == null ? null : str(body, "boInsId"));
        JsonObject task = d == null ? null : task(d, str(body, "taskId"));
        if (d == null) {
            return rest.equals("transmit/doWorking") && body != null && body.has("taskIds") ? batch(u, body) : docFail("公文不存在");
        }
        switch (rest) {
            case "transmit/getDocBody": {
                JsonObject content = obj("body", Base64.getEncoder().encodeToString(str(d, "body").getBytes(StandardCharsets.UTF_8)),
                        "needIdea", true, "needPC", false, "viewWord", false, "needSave", "");
                content.add("attachment", d.get("attachment"));
                JsonObject result = obj("code", "0", "describe", "");
                result.add("data", content);
                JsonObject withIp = obj("ip", backend.baseUrl().replaceAll("^https?://|/$", ""));
                withIp.add("result", result);
                return MainServer.ok(withIp);
            }
            case "transmit/getHistoryOpinions":
                return doc(history(d), "");
            case "transmit/getDocOperations":
                return doc(new JsonArray(), "");
            case "transmit/getOftenOpinions":
                return doc(hqdoc().get("oftenOpinions"), "");
            case "transmit/getNextPaths":
                return task == null ? docFail("待办不存在") : doc(nextPaths(str(task, "node")), "");
            case "transmit/getDocDetails":
                return doc(details(d), "");
            case "transmit/submitDocDetails":
                for (JsonElement e : body.getAsJsonArray("details")) {
                    JsonObject item = e.getAsJsonObject();
                    d.getAsJsonObject("details").add(str(item, "name"), item.get("value"));
                    if ("wenjianbiaoti".equals(str(item, "name"))) {
                        d.add("title", item.get("value"));
                    }
                }
                return doc(null, "保存成功");
            case "transmit/submitOpinions":
                if (task == null || !"todo".equals(str(task, "status"))) {
                    return docFail("待办不存在");
                }
                task.add("opinion", obj("taster", str(u, "truename"), "date", now(), "opinion", str(body, "opinion"),
                        "verdict", str(body, "verdict"), "department", str(backend.dept(str(u, "deptId")), "name")));
                return doc(null, "保存成功");
            case "transmit/doWorking":
                return task == null || !"todo".equals(str(task, "status")) || !uid.equalsIgnoreCase(str(task, "assignee"))
                        ? docFail("待办已处理") : doc(null, work(d, task, body.getAsJsonArray("peoples")));
            default:
                return MainServer.ok(obj("code", "1", "describe", "接口不存在：" + rest));
        }
    }

    private BackendStandIn.Reply batch(JsonObject u, JsonObject body) {
        JsonArray taskIds = body.getAsJsonArray("taskIds");
        JsonArray boInsIds = body.getAsJsonArray("boInsIds");
        for (int i = 0; i < taskIds.size(); i++) {
            JsonObject d = document(boInsIds.get(i).getAsString());
            JsonObject task = d == null ? null : task(d, taskIds.get(i).getAsString());
            if (task == null || !"todo".equals(str(task, "status")) || !str(u, "uid").equalsIgnoreCase(str(task, "assignee"))) {
                return docFail("待办已处理");
            }
            work(d, task, body.getAsJsonArray("peoples"));
        }
        return doc(null, "提交成功");
    }

    /** Closes the task and opens one for each person chosen on the next node ("end" closes the document). */
    private String work(JsonObject d, JsonObject task, JsonArray peoples) {
        task.addProperty("status", "done");
        task.addProperty("doneTime", now());
        for (JsonElement e : peoples) {
            JsonObject p = e.getAsJsonObject();
            if ("end".equals(str(p, "type"))) {
                d.addProperty("state", "done");
                continue;
            }
            for (JsonElement who : p.getAsJsonArray("people")) {
                for (String id : who.getAsString().split(",")) {
                    d.getAsJsonArray("tasks").add(obj("taskId", backend.nextId(), "assignee", id, "node", str(p, "type"),
                            "status", "todo", "created", now()));
                }
            }
        }
        return "提交成功";
    }

    private JsonObject document(String boInsId) {
        for (JsonElement e : hqdoc().getAsJsonArray("docs")) {
            if (boInsId != null && boInsId.equals(str(e.getAsJsonObject(), "boInsId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject task(JsonObject d, String taskId) {
        for (JsonElement e : d.getAsJsonArray("tasks")) {
            if (taskId != null && taskId.equals(str(e.getAsJsonObject(), "taskId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String nodeName(String node) {
        JsonObject n = hqdoc().getAsJsonObject("nodes").getAsJsonObject(node);
        return n == null ? node : str(n, "name");
    }

    private JsonObject row(JsonObject d, JsonObject t) {
        return obj("title", str(d, "title"), "taskId", str(t, "taskId"), "boInsId", str(d, "boInsId"), "node", nodeName(str(t, "node")),
                "filetype", str(d, "filetype"), "sender", str(d, "sender"), "sendtime", str(t, "created"), "urgency", str(d, "urgency"),
                "secret", str(d, "secret"), "finishTime", str(t, "doneTime"), "status", str(t, "status"));
    }

    /** The user's to-do documents, one group per kind of document. */
    private JsonArray groups(String uid) {
        Map<String, JsonObject> byType = new LinkedHashMap<>();
        for (JsonElement e : listOf(uid, "todo").getAsJsonArray("list")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject g = byType.computeIfAbsent(str(row, "filetype"), k -> obj("filetype", k, "size", 0, "list", new JsonArray()));
            g.getAsJsonArray("list").add(row);
            g.addProperty("size", g.getAsJsonArray("list").size());
        }
        JsonArray groups = new JsonArray();
        byType.values().forEach(groups::add);
        return groups;
    }

    private JsonObject listOf(String uid, String status) {
        JsonArray list = new JsonArray();
        for (JsonElement e : hqdoc().getAsJsonArray("docs")) {
            JsonObject d = e.getAsJsonObject();
            for (JsonElement t : d.getAsJsonArray("tasks")) {
                if (status.equals(str(t.getAsJsonObject(), "status")) && uid.equalsIgnoreCase(str(t.getAsJsonObject(), "assignee"))) {
                    list.add(row(d, t.getAsJsonObject()));
                }
            }
        }
        JsonObject page = obj("total", String.valueOf(list.size()), "count", "20", "page", "1");
        page.add("list", list);
        return page;
    }

    /** The opinions given so far, one expandable group per node. */
    private JsonArray history(JsonObject d) {
        Map<String, JsonObject> byNode = new LinkedHashMap<>();
        for (JsonElement e : d.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("opinion") && "done".equals(str(t, "status"))) {
                String name = nodeName(str(t, "node"));
                byNode.computeIfAbsent(name, k -> obj("title", k, "name", str(t, "node"), "show", "1", "items", new JsonArray()))
                        .getAsJsonArray("items").add(t.get("opinion"));
            }
        }
        JsonArray list = new JsonArray();
        byNode.values().forEach(list::add);
        return list;
    }

    /** The paths out of a node, each with the people of its departments as the picker shows them. */
    private JsonObject nextPaths(String node) {
        JsonArray paths = new JsonArray();
        for (JsonElement e : hqdoc().getAsJsonObject("nodes").getAsJsonObject(node).getAsJsonArray("paths")) {
            JsonObject path = e.getAsJsonObject().deepCopy();
            if (path.has("executants")) {
                for (JsonElement x : path.getAsJsonArray("executants")) {
                    for (JsonElement dept : x.getAsJsonObject().getAsJsonArray("departments")) {
                        JsonArray peoples = new JsonArray();
                        for (JsonElement id : dept.getAsJsonObject().getAsJsonArray("peoples")) {
                            JsonObject p = backend.user(id.getAsString());
                            peoples.add(obj("id", str(p, "uid"), "name", str(p, "truename"), "postName", str(p, "duty"), "selected", false));
                        }
                        dept.getAsJsonObject().add("peoples", peoples);
                    }
                }
            }
            paths.add(path);
        }
        JsonObject r = obj("nopass", "");
        r.add("nextPath", paths);
        return r;
    }

    /** The document's details as the info screen lists them: the title and urgency can be changed. */
    private JsonObject details(JsonObject d) {
        JsonObject values = d.getAsJsonObject("details");
        JsonArray detail = new JsonArray();
        detail.add(obj("name", "wenjianbiaoti", "text", "文件标题", "value", str(d, "title"), "show", "2"));
        detail.add(obj("name", "wenhao", "text", "文号", "value", str(values, "wenhao"), "show", "3"));
        detail.add(obj("name", "huanji", "text", "缓急", "value", str(values, "huanji"), "show", "2"));
        detail.add(obj("name", "nigaoren", "text", "拟稿人", "value", str(d, "sender"), "show", "3"));
        JsonObject r = new JsonObject();
        r.add("detail", detail);
        r.add("detailValue", obj("huanji", hqdoc().get("urgencies")));
        return r;
    }
}
