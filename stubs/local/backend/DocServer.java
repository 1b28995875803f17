// Stands in for the official-document system behind the main server (action/openapi/hqdoc/...):
// the signed-in user's to-do documents grouped by kind, a document's body, details, opinion history
// and next paths, saving opinions and details, and handing a document on (doWorking), which closes
// the user's task and opens tasks for the people chosen. Answers are the document system's
// {code, describe, data} (code "0" is success) inside the main server's envelope. Data: data.json "hqdoc".
// Also the second document system (action/openapi/anddoc/transmit/<method>): the to-do list by kind,
// a document's form, body, opinions and current handlers, the decisions of the user's step with their
// candidates, and the next step (apply$common$nextProcess$api), which keeps the opinion, closes the
// task and opens one for each next user. A step with leaders' audit configs (managerAuditConfigList) lists those, and
// mobile$findUserByMobile$api without a decision answers the leaders or departments of a config type.
// Its answers are {errcode, message, data}. Data: data.json "anddoc" (and "anddoc.h78", "anddoc.h83").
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

    // ------------------------------------------------------------------ anddoc

    private JsonObject anddoc() {
        return backend.data.getAsJsonObject("anddoc");
    }

    /** method: the path after action/openapi/anddoc/transmit/. */
    BackendStandIn.Reply anddoc(JsonObject u, String method, JsonObject body) {
        String uid = str(u, "uid");
        JsonObject kv = body != null && body.has("kv") && body.get("kv").isJsonObject() ? body.getAsJsonObject("kv") : new JsonObject();
        JsonObject data = body != null && body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
        switch (method) {
            case "query$todo$new$api":
                return MainServer.nc(todoGroups(uid));
            case "query$pending$api":
                return MainServer.nc(obj("totalElements", 0, "totalPages", 0, "content", new JsonArray()));
            case "sys$dictValue$findDictValueMapList$api":
                return MainServer.nc(new JsonObject());
            case "lookOver$saveLookOverLog$api":
            case "lookOver$updateLookOver$api":
                return MainServer.nc(null);
            case "opinion$normal$query$api": {
                JsonArray list = new JsonArray();
                anddoc().getAsJsonArray("normalOpinions").forEach(o -> list.add(obj("MSG", o.getAsString())));
                return MainServer.nc(list);
            }
            default:
                break;
        }
        String processInstId = str(kv, "processInstId") != null ? str(kv, "processInstId") : str(data, "processInstId");
        JsonObject d = andDocument(str(kv, "pmInsId") != null ? str(kv, "pmInsId") : str(data, "pmInsId"), processInstId);
        if (d == null) {
            return MainServer.fail("公文不存在", null);
        }
        JsonObject task = openTask(d, uid);
        switch (method) {
            case "mobile$getDetailByPmInsId$api":
                return MainServer.nc(andDetail(d));
            case "document$body$getContentUrlByMobile$api":
                return MainServer.nc(BackendStandIn.tree(Base64.getEncoder().encodeToString(str(d, "body").getBytes(StandardCharsets.UTF_8))));
            case "query$getCurrentHandler$api": {
                JsonArray list = new JsonArray();
                for (JsonElement e : d.getAsJsonArray("tasks")) {
                    JsonObject t = e.getAsJsonObject();
                    JsonObject who = backend.user(str(t, "assignee"));
                    if ("todo".equals(str(t, "status")) && who != null) {
                        JsonObject dept = backend.dept(str(who, "deptId"));
                        list.add(obj("activityName", activityName(str(t, "activityDefId")), "trueName", str(who, "truename"),
                                "orgCode", str(dept, "code"), "orgName", str(dept, "name"), "startTime", str(t, "created"), "username", str(who, "uid")));
                    }
                }
                return MainServer.nc(list);
            }
            case "process$business$decision$api$getDecisions":
                return task == null ? MainServer.fail("没有待办", null) : MainServer.nc(decisions(d, task));
            case "mobile$findUserByMobile$api": {
                JsonObject decision = task == null ? null : decision(task, str(data, "groupId"));
                JsonArray list = new JsonArray();
                if (decision != null) {
                    list.add(candidates(decision));
                } else if (task != null && str(data, "type") != null) {
                    // No decision named: the leaders (or departments) of the step's audit configs of that type.
                    return MainServer.nc(leaders(task, str(data, "type")));
                }
                return MainServer.nc(list);
            }
            case "apply$common$nextProcess$api":
                if (task == null || !str(task, "taskId").equals(str(data, "taskId"))) {
                    return MainServer.fail("该待办已处理", null);
                }
                return MainServer.nc(nextProcess(u, d, task, data));
            default:
                return MainServer.fail("接口不存在：" + method, null);
        }
    }

    private JsonObject andDocument(String pmInsId, String processInstId) {
        for (JsonElement e : andDocs()) {
            JsonObject d = e.getAsJsonObject();
            if ((pmInsId != null && pmInsId.equals(str(d, "pmInsId"))) || (pmInsId == null && processInstId != null && processInstId.equals(str(d, "processInstId")))) {
                return d;
            }
        }
        return null;
    }

    private static JsonObject openTask(JsonObject d, String uid) {
        for (JsonElement e : d.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if ("todo".equals(str(t, "status")) && uid.equalsIgnoreCase(str(t, "assignee"))) {
                return t;
            }
        }
        return null;
    }

    /** The documents of "anddoc" and of the further blocks "anddoc.<helper>", as one list of the same objects. */
    private JsonArray andDocs() {
        JsonArray all = new JsonArray();
        for (String key : backend.data.keySet()) {
            if (key.equals("anddoc") || key.startsWith("anddoc.")) {
                all.addAll(backend.data.getAsJsonObject(key).getAsJsonArray("docs"));
            }
        }
        return all;
    }

    private JsonObject activity(String activityDefId) {
        for (String key : backend.data.keySet()) {
            JsonObject a = key.equals("anddoc") || key.startsWith("anddoc.")
                    ? backend.data.getAsJsonObject(key).getAsJsonObject("activities").getAsJsonObject(activityDefId) : null;
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    private String activityName(String activityDefId) {
        JsonObject a = activity(activityDefId);
        return a == null ? activityDefId : str(a, "name");
    }

    /** The user's to-dos, one group per kind of document: {groupName, <groupName>: {totalElements, content}}. */
    private JsonArray todoGroups(String uid) {
        Map<String, JsonArray> byGroup = new LinkedHashMap<>();
        for (JsonElement e : andDocs()) {
            JsonObject d = e.getAsJsonObject();
            JsonObject t = openTask(d, uid);
            if (t == null) {
                continue;
            }
            JsonObject creator = backend.user(str(d, "creator"));
            byGroup.computeIfAbsent(str(d, "groupName"), k -> new JsonArray()).add(obj("ID", str(t, "taskId"), "TASKID", str(t, "taskId"),
                    "TASKNAME", activityName(str(t, "activityDefId")), "TASKDEFKEY", str(t, "activityDefId"), "TASKCREATETIME", str(t, "created"),
                    "TASKASSIGNEE", uid, "RECEIPTTILE", str(d, "title"), "RECEIPTCODE", str(d, "pmInsId"), "PROCESSINSTID", str(d, "processInstId"),
                    "PROCESSDEFKEY", str(d, "processDefKey"), "PROCESSDEFINTIONID", str(d, "processDefinitionId"),
                    "BOPROCESSDEFID", str(d, "boProcessDefId"), "BOPROCESSDEFNAME", str(d, "groupName"), "PMINSTTYPE", "anddoc",
                    "PARTICIPANTIDENTITY", str(t, "participantIdentity"), "CREATEUSERNAME", str(creator, "truename"),
                    "CREATORIDENTITY", str(d, "creator"), "STARTTIME", str(d, "created"), "CURRENTSTATE", 1, "BUSINESSKEY", str(d, "formId")));
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> g : byGroup.entrySet()) {
            JsonObject group = obj("groupName", g.getKey());
            group.add(g.getKey(), obj("totalElements", g.getValue().size(), "totalPages", 1, "content", g.getValue()));
            groups.add(group);
        }
        return groups;
    }

    /** The form as the detail screen reads it; the opinions grouped by the step they were given at. */
    private JsonObject andDetail(JsonObject d) {
        Map<String, JsonArray> byStep = new LinkedHashMap<>();
        for (JsonElement e : d.getAsJsonArray("opinions")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject who = backend.user(str(o, "user"));
            byStep.computeIfAbsent(str(o, "step"), k -> new JsonArray()).add(obj("content", str(o, "content"), "submitUser", str(who, "uid"),
                    "submitUserName", str(who, "truename"), "submitUserOrgName", str(backend.dept(str(who, "deptId")), "name"),
                    "opinionFromatValue", str(o, "time"), "createdTime", str(o, "time"), "pmInsId", str(d, "pmInsId"),
                    "processInstId", str(d, "processInstId"), "enabled", true));
        }
        JsonArray opinions = new JsonArray();
        byStep.forEach((step, list) -> opinions.add(obj("key", step, "num", String.valueOf(list.size()), "data", list)));
        JsonArray form = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("fields")) {
            JsonObject f = e.getAsJsonObject();
            form.add(obj("fieldName", str(f, "fieldName"), "label", str(f, "label"), "labelShow", str(f, "label"), "value", str(f, "value"),
                    "showText", str(f, "value"), "isEdit", "false"));
        }
        return obj("isEditPage", false, "isMobileApproval", true, "isSaveSendInfo", false, "isTrunTodo", "false", "newDocPath", "",
                "files", new JsonArray(), "noPass", new JsonArray(), "formData", form, "opinions", opinions,
                "processDefinition", obj("id", str(d, "boProcessDefId"), "boProcessDefName", str(d, "groupName"), "flowDirection", "down", "pmInsType", "anddoc"),
                "formDef", obj("id", str(d, "formId"), "opinionMode", "normal", "currentVersion", "1", "formName", str(d, "groupName")));
    }

    /** The decisions of the task's step, as the submit screen lists them; a step with leaders' audit configs lists those. */
    private JsonObject decisions(JsonObject d, JsonObject task) {
        JsonArray list = new JsonArray();
        JsonObject a = activity(str(task, "activityDefId"));
        if (a.has("managerAuditConfigList")) {
            JsonArray configs = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("managerAuditConfigList")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("candidates");
                configs.add(c);
            }
            JsonObject r = obj("activityDefId", str(task, "activityDefId"), "activityDefName", activityName(str(task, "activityDefId")),
                    "boProcessDefId", str(d, "boProcessDefId"), "processDefId", str(d, "processDefKey"), "isActivitySpecial", true,
                    "activityShowType", "2", "isSaveSendInfo", false, "isEditPage", false);
            r.add("managerAuditConfigList", configs);
            return r;
        }
        for (JsonElement e : activity(str(task, "activityDefId")).getAsJsonArray("decisions")) {
            JsonObject x = e.getAsJsonObject();
            list.add(obj("id", str(x, "decisionId"), "decisionId", str(x, "decisionId"), "decisionName", str(x, "decisionName"),
                    "groupId", str(x, "decisionId"), "type", str(x, "type"), "targetActivityDefId", str(x, "targetActivityDefId"),
                    "nextActivityParam", str(x, "nextActivityParam"), "defaultOpinion", str(x, "defaultOpinion"), "decisionConfig", "",
                    "boProcessDefId", str(d, "boProcessDefId"), "isRefund", false, "isSelect", false, "enabled", true));
        }
        return obj("activityDefId", str(task, "activityDefId"), "activityDefName", activityName(str(task, "activityDefId")),
                "boProcessDefId", str(d, "boProcessDefId"), "processDefId", str(d, "processDefKey"), "isActivitySpecial", false,
                "activityShowType", "2", "isSaveSendInfo", false, "isEditPage", false, "usProcessDecisions", list);
    }

    private JsonObject decision(JsonObject task, String decisionId) {
        JsonObject a = activity(str(task, "activityDefId"));
        for (JsonElement e : a.has("decisions") ? a.getAsJsonArray("decisions") : new JsonArray()) {
            if (str(e.getAsJsonObject(), "decisionId").equals(decisionId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The candidates of the step's audit configs of one type: for departments ("dept") one entry per department
     * with its user; for leaders the users by username, as user rows.
     */
    private JsonElement leaders(JsonObject task, String type) {
        JsonObject byUser = new JsonObject();
        Map<String, JsonObject> byOrg = new LinkedHashMap<>();
        for (JsonElement e : activity(str(task, "activityDefId")).getAsJsonArray("managerAuditConfigList")) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement id : type.equals(str(c, "type")) && c.has("candidates") ? c.getAsJsonArray("candidates") : new JsonArray()) {
                JsonObject who = backend.user(id.getAsString());
                JsonObject dept = backend.dept(str(who, "deptId"));
                if ("dept".equals(str(c, "userType"))) {
                    byOrg.computeIfAbsent(str(dept, "code"), k -> obj("displayName", str(dept, "name"), "orgName", str(dept, "name"), "orgCode", k,
                            "user", new JsonArray())).getAsJsonArray("user").add(obj("username", str(who, "uid"), "truename", str(who, "truename"),
                            "positionId", str(who, "personId")));
                } else {
                    byUser.add(str(who, "uid"), obj("USERNAME", str(who, "uid"), "TRUENAME", str(who, "truename"), "NICKNAME", str(who, "truename"),
                            "ORG_CODE", str(dept, "code"), "POSITIONID", str(who, "personId"), "POSITION_NAME", str(who, "duty"),
                            "DISPLAY_ORDER", byUser.size() + 1));
                }
            }
        }
        if (byOrg.isEmpty()) {
            return byUser;
        }
        JsonArray orgs = new JsonArray();
        byOrg.values().forEach(orgs::add);
        return orgs;
    }

    /** A decision's candidates: their departments as org nodes, each user under its department. */
    private JsonObject candidates(JsonObject decision) {
        JsonArray nodes = new JsonArray();
        java.util.Set<String> orgs = new java.util.LinkedHashSet<>();
        for (JsonElement c : decision.getAsJsonArray("candidates")) {
            JsonObject who = backend.user(c.getAsString());
            java.util.List<JsonObject> chain = new java.util.ArrayList<>();
            for (JsonObject dept = backend.dept(str(who, "deptId")); dept != null; dept = backend.dept(str(dept, "parentId"))) {
                chain.add(0, dept);
            }
            for (int level = 0; level < chain.size(); level++) {
                JsonObject dept = chain.get(level);
                if (orgs.add(str(dept, "id"))) {
                    nodes.add(obj("treeType", "org", "id", str(dept, "id"), "parentId", str(dept, "parentId"), "name", str(dept, "name"),
                            "treeLevel", level, "displayOrder", orgs.size()));
                }
            }
            nodes.add(obj("treeType", "user", "id", str(who, "uid"), "parentId", str(who, "deptId"), "name", str(who, "truename"),
                    "treeLevel", chain.size(), "displayOrder", nodes.size(), "positionId", str(who, "personId")));
        }
        return obj("singleSel", true, "requSel", true, "group", "user", "display", "user", "page", "user", "user", nodes);
    }

    /** Keeps the opinion, closes the task and opens one for each next user at the target step ("...,end" ends the flow). */
    private JsonObject nextProcess(JsonObject u, JsonObject d, JsonObject task, JsonObject data) {
        task.addProperty("status", "done");
        task.addProperty("doneTime", now());
        task.addProperty("outcome", str(data, "outcome"));
        d.getAsJsonArray("opinions").add(obj("step", activityName(str(task, "activityDefId")), "user", str(u, "uid"),
                "content", str(data, "message"), "time", now()));
        String target = str(data, "taskDefinitionKey");
        if (target == null || target.endsWith("end")) {
            d.addProperty("state", "done");
        } else if (str(data, "nextUser") != null) {
            // Several decisions at once (the leaders' picker) are joined by "#": each target step with its users.
            String[] targets = target.split("#");
            String[] users = str(data, "nextUser").split("#");
            for (int i = 0; i < users.length; i++) {
                for (String next : users[i].split(",")) {
                    if (!next.isEmpty()) {
                        d.getAsJsonArray("tasks").add(obj("taskId", backend.nextId(), "assignee", next, "activityDefId", targets[Math.min(i, targets.length - 1)],
                                "status", "todo", "created", now(), "participantIdentity", str(backend.dept(str(backend.user(next), "deptId")), "code")));
                    }
                }
            }
        }
        return obj("pmInsId", str(d, "pmInsId"));
    }
}
