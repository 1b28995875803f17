// Stands in for two systems the main server passes requests on to: the reimbursement platform
// (action/openapi/eFinance/...: to-do list, claim detail, transitions and their people, stateSubmit)
// and the contract system (action/openapi/contract/...: to-do list, detail, next steps, groups,
// people, opinion and CMSApproval). Each answers in the row shapes its screens read ({@key, value}
// rows); the data is the "efinance" and "contract" blocks of data.json, and a decision is stored
// there: the opinion joins the history and the to-do goes on to the chosen person.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static local.backend.BackendStandIn.intOf;
import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.page;
import static local.backend.BackendStandIn.str;

final class FinanceContractServer {

    private final BackendStandIn backend;

    FinanceContractServer(BackendStandIn backend) {
        this.backend = backend;
    }

    /** rest: the path after action/openapi/; null when it is neither system's. */
    BackendStandIn.Reply handle(JsonObject u, String rest, JsonObject body) {
        String uid = str(u, "uid");
        if (body == null) {
            body = new JsonObject();
        }
        switch (rest) {
            case "eFinance/transmit/getToDoList":
                return efTodoList(uid, body);
            case "eFinance/transmit/getClaimDetail":
                return efDetail(uid, body);
            case "eFinance/transmit/getTransition":
                return efTransition(uid, body);
            case "eFinance/transmit/getAssignment":
                return efAssignment(uid, body);
            case "eFinance/stateSubmit":
                return efSubmit(u, body);
            case "contract/transmitPost/getCMSList":
                return htList(uid, body);
            case "contract/transmitPost/getCMSDetail":
                return htDetail(uid, body);
            case "contract/transmitPost/getCMSNextFlow":
                return htNextFlow(uid, body);
            case "contract/transmitPost/getCMSNextGroup":
                return htGroups(uid, body);
            case "contract/transmitPost/getCMSNextPerson":
                return htPeople(uid, body);
            case "contract/transmitPost/getCMSOpinion":
                return htOpinion(uid, body);
            case "contract/transmitPost/CMSApproval":
                return htApprove(u, body);
            case "eFinance/getAttachment":
                return attachment(uid, ef().getAsJsonArray("claims"), str(body, "id"));
            case "contract/getCMSAttachment":
                return attachment(uid, ht().getAsJsonArray("contracts"), str(body, "id"));
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ shared

    /** A [{@key, value}] row group. */
    private static JsonArray rows(String... keyValues) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < keyValues.length; i += 2) {
            a.add(obj("@key", keyValues[i], "value", keyValues[i + 1]));
        }
        return a;
    }

    private static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a == null ? new JsonArray() : a) {
            list.add(e.getAsString());
        }
        return list;
    }

    private String host() {
        return backend.baseUrl().replaceFirst("^https?://", "").replaceFirst("/.*$", "");
    }

    private String truename(String uid) {
        return str(backend.user(uid), "truename");
    }

    private String deptName(String uid) {
        return str(backend.dept(str(backend.user(uid), "deptId")), "name");
    }

    /**
     * The user's open claims (sys_id 1003) and contracts (1004) as rows of the unified to-do list,
     * leaving out the work ids closed there: FragmentDeal2 opens them with doc_id and work_id.
     */
    List<JsonObject> unifiedRows(String uid, java.util.Set<String> closed) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : ef().getAsJsonArray("claims")) {
            JsonObject task = efTask(e.getAsJsonObject(), uid);
            if (task != null && !closed.contains(str(task, "wiid"))) {
                rows.add(unifiedRow(uid, 1003, "报账", str(e.getAsJsonObject(), "title"), str(e.getAsJsonObject(), "claimId"), str(task, "wiid"),
                        str(task, "startTime"), str(ef().getAsJsonObject("steps").getAsJsonObject(str(task, "state")), "name")));
            }
        }
        for (JsonElement e : ht().getAsJsonArray("contracts")) {
            JsonObject task = htTask(e.getAsJsonObject(), uid);
            if (task != null && !closed.contains(str(task, "workid"))) {
                rows.add(unifiedRow(uid, 1004, "合同", str(e.getAsJsonObject().getAsJsonObject("header"), "contractName"), str(e.getAsJsonObject(), "actid"),
                        str(task, "workid"), str(task, "sendDate"), str(htStep(str(task, "step")), "name")));
            }
        }
        return rows;
    }

    private static JsonObject unifiedRow(String uid, int sysId, String docType, String title, String docId, String workId, String time, String workType) {
        return obj("id", workId, "title", title, "work_id", workId, "doc_id", docId, "u_id", uid, "sys_id", sysId, "doc_type", docType,
                "url", "", "app_url", "", "mobileshow", "1", "source_id", "PR", "create_time", time, "start_time", time, "work_type", workType);
    }

    /**
     * An attachment of a claim or contract the user has a task in: its file is put where the
     * server serves files, and the answer is that path under the server's root.
     */
    private BackendStandIn.Reply attachment(String uid, JsonArray items, String id) {
        for (JsonElement e : items) {
            boolean mine = false;
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tasks")) {
                mine |= uid.equalsIgnoreCase(str(t.getAsJsonObject(), "assignee"));
            }
            for (JsonElement a : mine ? e.getAsJsonObject().getAsJsonArray("attachments") : new JsonArray()) {
                JsonObject f = a.getAsJsonObject();
                if (str(f, "id").equals(id)) {
                    String name = str(f, "name") != null ? str(f, "name") : str(f, "filename");
                    return MainServer.ok(new com.google.gson.JsonPrimitive("files/" + backend.storeFile(name, str(f, "contentType"),
                            str(f, "text").getBytes(java.nio.charset.StandardCharsets.UTF_8))));
                }
            }
        }
        return MainServer.fail("附件不存在", null);
    }

    // ------------------------------------------------------------------ reimbursement platform

    private JsonObject ef() {
        return backend.data.getAsJsonObject("efinance");
    }

    /** A JSON text the app sends as a field value ({"name":…} or {"_maip_value":…}). */
    private static JsonObject jsonText(JsonObject body, String key) {
        try {
            JsonElement e = JsonParser.parseString(String.valueOf(str(body, key)));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private JsonObject claim(String claimId) {
        for (JsonElement e : ef().getAsJsonArray("claims")) {
            if (str(e.getAsJsonObject(), "claimId").equals(claimId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's open task in the claim, or null. */
    private static JsonObject efTask(JsonObject claim, String uid) {
        for (JsonElement t : claim == null ? new JsonArray() : claim.getAsJsonArray("tasks")) {
            JsonObject task = t.getAsJsonObject();
            if ("todo".equals(str(task, "status")) && uid.equalsIgnoreCase(str(task, "assignee"))) {
                return task;
            }
        }
        return null;
    }

    private String piinfo(JsonObject claim, JsonObject task) {
        return "piid:" + str(claim, "claimId") + ",stateid:" + str(task, "state") + ",userid:" + str(task, "assignee")
                + ",userorg:" + str(backend.user(str(task, "assignee")), "deptId");
    }

    private BackendStandIn.Reply efTodoList(String uid, JsonObject body) {
        List<JsonObject[]> open = new ArrayList<>();
        for (JsonElement e : ef().getAsJsonArray("claims")) {
            JsonObject task = efTask(e.getAsJsonObject(), uid);
            if (task != null) {
                open.add(new JsonObject[]{e.getAsJsonObject(), task});
            }
        }
        JsonObject pageInfo = jsonText(body, "pageinfo");
        int size = intOf(pageInfo.get("pagesize"), 20);
        // currentpage counts from 0.
        List<JsonObject[]> shown = page(open, intOf(pageInfo.get("currentpage"), 0) + 1, size);
        // The platform lists the first to-do's ten fields one by one, then each further to-do as a group.
        JsonArray todoList = new JsonArray();
        for (JsonObject[] p : shown) {
            JsonArray fields = rows("claimId", str(p[0], "claimId"), "wiid", str(p[1], "wiid"), "claimNo", str(p[0], "claimNo"),
                    "grade", str(p[0], "grade"), "title", str(p[0], "title"), "senderName", truename(str(p[1], "sender")),
                    "templateName", str(p[0], "templateName"), "startTime", str(p[1], "startTime"),
                    "stateName", str(ef().getAsJsonObject("steps").getAsJsonObject(str(p[1], "state")), "name"),
                    "applyAmount", str(p[0].getAsJsonObject("fields"), "applyAmount"));
            if (todoList.size() == 0) {
                todoList.addAll(fields);
            } else {
                todoList.add(fields);
            }
        }
        JsonArray bodies = new JsonArray();
        bodies.add(obj("@totalcount", open.size(), "todoList", todoList));
        return MainServer.ok(obj("head", head("getToDoList"), "body", bodies));
    }

    private static JsonObject head(String name) {
        return obj("returnType", name, "result", obj("@message", "成功", "#text", "0"));
    }

    private BackendStandIn.Reply efDetail(String uid, JsonObject body) {
        JsonObject action = jsonText(body, "action");
        JsonObject claim = claim(str(action, "claimId"));
        JsonObject task = efTask(claim, uid);
        if (task == null || !str(task, "wiid").equals(str(action, "wiid"))) {
            return MainServer.fail("待办不存在或已处理", null);
        }
        JsonArray entry = new JsonArray();
        entry.addAll(rows("dominoInfo", str(claim, "dominoInfo"), "piinfo", piinfo(claim, task), "context", str(claim, "context")));
        for (String k : claim.getAsJsonObject("fields").keySet()) {
            entry.addAll(rows(k, str(claim.getAsJsonObject("fields"), k)));
        }
        JsonArray comments = new JsonArray();
        for (JsonElement c : claim.getAsJsonArray("comments")) {
            JsonObject o = c.getAsJsonObject();
            comments.add(rows("handlername", str(o, "handlername"), "comment", str(o, "comment"), "stateName", str(o, "stateName"),
                    "receiveDate", str(o, "receiveDate")));
        }
        JsonArray attachments = new JsonArray();
        for (JsonElement a : claim.getAsJsonArray("attachments")) {
            attachments.add(rows("id", str(a.getAsJsonObject(), "id"), "name", str(a.getAsJsonObject(), "name")));
        }
        JsonArray bodies = new JsonArray();
        bodies.add(obj("entry", entry, "processCommentLists", comments, "attachmentLists", attachments.size() == 0 ? "" : attachments));
        return MainServer.ok(obj("ip", host(), "result", obj("head", head("getClaimDetail"), "body", bodies)));
    }

    /** The transitions of the user's current step for the query type (1 next, 2 back, 3 hand over). */
    private JsonArray efTransitions(JsonObject task, JsonObject body) {
        JsonObject step = ef().getAsJsonObject("steps").getAsJsonObject(str(task, "state"));
        JsonArray list = step == null ? null : step.getAsJsonArray(str(jsonText(body, "queryType"), "_maip_value"));
        return list == null ? new JsonArray() : list;
    }

    private JsonArray efPeople(JsonObject transition) {
        JsonArray people = new JsonArray();
        for (String n : strings(transition.getAsJsonArray("users"))) {
            people.add(rows("userName", truename(n), "userValue", str(backend.user(n), "uid")));
        }
        return people;
    }

    private BackendStandIn.Reply efTransition(String uid, JsonObject body) {
        JsonObject task = efTask(claim(str(jsonText(body, "action"), "claimId")), uid);
        if (task == null) {
            return MainServer.fail("待办不存在或已处理", null);
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : efTransitions(task, body)) {
            JsonObject t = e.getAsJsonObject();
            JsonObject item = obj("@default", "false", "entry", rows("tranSitionInfoName", str(t, "name"), "tranSitionInfoTo", str(t, "to")));
            item.add("assignmentLists", efPeople(t));
            items.add(item);
        }
        // One transition comes as an object with its people, several as a list whose people are asked for one by one.
        JsonElement list = items.size() == 1 ? items.get(0) : items;
        if (items.size() > 1) {
            for (JsonElement i : items) {
                i.getAsJsonObject().remove("assignmentLists");
            }
        }
        return MainServer.ok(obj("head", head("getTransition"), "body",
                obj("transitionInfoLists", obj("transitionInfoList", list, "processList", new JsonArray()), "commentTemplateLists", "")));
    }

    private BackendStandIn.Reply efAssignment(String uid, JsonObject body) {
        JsonObject task = efTask(claim(str(jsonText(body, "action"), "claimId")), uid);
        if (task == null) {
            return MainServer.fail("待办不存在或已处理", null);
        }
        JsonArray assignments = new JsonArray();
        for (JsonElement e : efTransitions(task, body)) {
            if (str(e.getAsJsonObject(), "to").equals(str(jsonText(body, "tiinfo"), "to"))) {
                // The first person's two fields one by one, each further person as a group.
                for (JsonElement p : efPeople(e.getAsJsonObject())) {
                    if (assignments.size() == 0) {
                        assignments.addAll(p.getAsJsonArray());
                    } else {
                        assignments.add(p);
                    }
                }
            }
        }
        JsonArray bodies = new JsonArray();
        bodies.add(obj("assignmentList", assignments, "processList", new JsonArray()));
        return MainServer.ok(obj("head", head("getAssignment"), "body", bodies));
    }

    /** The value of name='value' in a property text. */
    private static String attr(String property, String name) {
        Matcher m = Pattern.compile("(?:^|\\s)" + name + "='([^']*)'").matcher(String.valueOf(property));
        return m.find() ? m.group(1) : null;
    }

    private BackendStandIn.Reply efSubmit(JsonObject u, JsonObject body) {
        String uid = str(u, "uid");
        JsonObject claim = claim(attr(str(body, "action_property"), "claimId"));
        JsonObject task = efTask(claim, uid);
        if (task == null || !str(task, "state").equals(attr(str(body, "piinfo_property"), "stateid"))) {
            return MainServer.fail("待办不存在或已处理", null);
        }
        String to = attr(str(body, "tinfo_property"), "to");
        String next = attr(str(body, "nextstates_state_user_value"), "value");
        JsonObject queryType = obj("queryType", obj("_maip_value", str(body, "submitType_value")).toString());
        JsonObject transition = null;
        for (JsonElement e : efTransitions(task, queryType)) {
            if (str(e.getAsJsonObject(), "to").equals(to) && strings(e.getAsJsonObject().getAsJsonArray("users")).contains(next)) {
                transition = e.getAsJsonObject();
            }
        }
        if (transition == null) {
            return MainServer.fail("请选择下一环节处理人", null);
        }
        JsonObject steps = ef().getAsJsonObject("steps");
        claim.getAsJsonArray("comments").add(obj("handlername", str(u, "truename"), "comment", str(body, "comment_value"),
                "stateName", str(steps.getAsJsonObject(str(task, "state")), "name"), "receiveDate", now().replace(' ', 'T')));
        task.addProperty("status", "done");
        task.addProperty("doneTime", now());
        if (!"step0".equals(to)) {
            claim.getAsJsonArray("tasks").add(obj("wiid", backend.nextId(), "assignee", next, "status", "todo", "state", to,
                    "sender", uid, "startTime", now()));
        }
        return MainServer.ok(obj("head", head("stateSubmit")));
    }

    // ------------------------------------------------------------------ contracts

    private JsonObject ht() {
        return backend.data.getAsJsonObject("contract");
    }

    private JsonObject contract(String actid) {
        for (JsonElement e : ht().getAsJsonArray("contracts")) {
            if (str(e.getAsJsonObject(), "actid").equals(actid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject htTask(JsonObject contract, String uid) {
        for (JsonElement t : contract == null ? new JsonArray() : contract.getAsJsonArray("tasks")) {
            JsonObject task = t.getAsJsonObject();
            if ("todo".equals(str(task, "status")) && uid.equalsIgnoreCase(str(task, "assignee"))) {
                return task;
            }
        }
        return null;
    }

    private JsonObject htStep(String id) {
        return ht().getAsJsonObject("steps").getAsJsonObject(id);
    }

    private BackendStandIn.Reply htList(String uid, JsonObject body) {
        List<JsonObject[]> open = new ArrayList<>();
        for (JsonElement e : ht().getAsJsonArray("contracts")) {
            JsonObject task = htTask(e.getAsJsonObject(), uid);
            if (task != null) {
                open.add(new JsonObject[]{e.getAsJsonObject(), task});
            }
        }
        JsonArray lists = new JsonArray();
        for (JsonObject[] p : page(open, intOf(body.get("currentPage"), 1), intOf(body.get("pageSize"), 20))) {
            lists.add(rows("actid", str(p[0], "actid"), "workid", str(p[1], "workid"),
                    "contractName", str(p[0].getAsJsonObject("header"), "contractName"), "procedure", str(htStep(str(p[1], "step")), "name"),
                    "sendBy", truename(str(p[1], "sender")), "sendDate", str(p[1], "sendDate")));
        }
        // No to-dos: the system answers an empty list.
        return MainServer.ok(lists.size() == 0 ? new JsonArray()
                : obj("lists", lists, "total", obj("@message", "", "#text", String.valueOf(open.size()))));
    }

    private BackendStandIn.Reply htDetail(String uid, JsonObject body) {
        JsonObject contract = contract(str(body, "actid"));
        JsonObject task = htTask(contract, uid);
        if (task == null) {
            return MainServer.fail("待办不存在或已处理", null);
        }
        JsonArray header = rows("procedure", str(htStep(str(task, "step")), "name"));
        JsonObject fields = contract.getAsJsonObject("header");
        for (String k : fields.keySet()) {
            header.addAll(rows(k, str(fields, k)));
        }
        JsonArray approvals = new JsonArray();
        for (JsonElement e : contract.getAsJsonArray("opinions")) {
            JsonObject o = e.getAsJsonObject();
            approvals.add(rows("handler", str(o, "handler"), "opinion", str(o, "opinion"), "handleDept", str(o, "handleDept"), "date", str(o, "date")));
        }
        JsonArray attachments = new JsonArray();
        for (JsonElement e : contract.getAsJsonArray("attachments")) {
            attachments.add(rows("id", str(e.getAsJsonObject(), "id"), "filename", str(e.getAsJsonObject(), "filename")));
        }
        return MainServer.ok(obj("ip", host(), "result", obj("header", header, "approvelist", approvals, "attachmentList", attachments)));
    }

    /** The next steps of the user's step for action_code (1 on, 2 back). */
    private JsonArray htNext(JsonObject task, JsonObject body) {
        JsonObject next = htStep(str(task, "step")).getAsJsonObject("next");
        JsonArray list = next == null ? null : next.getAsJsonArray(String.valueOf(intOf(body.get("action_code"), 0)));
        return list == null ? new JsonArray() : list;
    }

    private JsonObject htNextStep(String uid, JsonObject body) {
        JsonObject task = htTask(contract(str(body, "actid")), uid);
        for (JsonElement e : task == null ? new JsonArray() : htNext(task, body)) {
            if (str(e.getAsJsonObject(), "id").equals(str(body, "nextstep"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private BackendStandIn.Reply htNextFlow(String uid, JsonObject body) {
        JsonObject task = htTask(contract(str(body, "actid")), uid);
        if (task == null) {
            return MainServer.fail("待办不存在或已处理", null);
        }
        JsonArray steps = new JsonArray();
        for (JsonElement e : htNext(task, body)) {
            String id = str(e.getAsJsonObject(), "id");
            steps.add(obj("nextstep", obj("@id", id, "@description", str(htStep(id), "name"))));
        }
        return MainServer.ok(obj("steps", steps, "total", obj("@message", "", "#text", String.valueOf(steps.size()))));
    }

    private BackendStandIn.Reply htGroups(String uid, JsonObject body) {
        JsonObject step = htNextStep(uid, body);
        if (step == null || !step.has("groups")) {
            return MainServer.ok(new JsonArray());
        }
        JsonArray groups = new JsonArray();
        for (JsonElement e : step.getAsJsonArray("groups")) {
            groups.add(obj("@id", str(e.getAsJsonObject(), "id"), "@description", str(e.getAsJsonObject(), "name")));
        }
        return MainServer.ok(obj("groups", obj("@multiSelect", str(step, "multiSelect"), "group", groups)));
    }

    /** The group of the step by id (sent with every character but letters and digits as hex;). */
    private static JsonObject group(JsonObject step, String encodedId) {
        for (JsonElement e : step == null || !step.has("groups") ? new JsonArray() : step.getAsJsonArray("groups")) {
            if (decode(encodedId).equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private BackendStandIn.Reply htPeople(String uid, JsonObject body) {
        JsonObject group = group(htNextStep(uid, body), str(body, "nextgroup"));
        if (group == null) {
            return MainServer.ok(new JsonArray());
        }
        JsonArray people = new JsonArray();
        for (String n : strings(group.getAsJsonArray("people"))) {
            JsonObject p = backend.user(n);
            people.add(obj("@id", str(p, "uid"), "@description", str(p, "truename") + "/" + str(p, "phone")));
        }
        return MainServer.ok(obj("persons", obj("person", people)));
    }

    private BackendStandIn.Reply htOpinion(String uid, JsonObject body) {
        JsonObject step = htNextStep(uid, body);
        return MainServer.ok(step == null ? new JsonObject() : obj("opinion", obj("@value", str(step, "opinion"))));
    }

    /** Undoes StringUtils.encodeNonAlphanumeric: each character other than a letter or digit came as its hex code and ';'. */
    static String decode(String s) {
        Matcher m = Pattern.compile("([0-9a-f]{2,4});").matcher(String.valueOf(s));
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        return m.appendTail(out).toString();
    }

    private BackendStandIn.Reply htApprove(JsonObject u, JsonObject body) {
        String uid = str(u, "uid");
        JsonObject contract = contract(str(body, "actid"));
        JsonObject task = htTask(contract, uid);
        JsonObject step = htNextStep(uid, body);
        if (task == null || step == null) {
            return MainServer.fail("待办不存在或已处理", null);
        }
        List<String> allowed = new ArrayList<>();
        for (String g : decode(str(body, "nextgroup")).split(";")) {
            JsonObject group = group(step, g);
            allowed.addAll(group == null ? new ArrayList<>() : strings(group.getAsJsonArray("people")));
        }
        List<String> chosen = new ArrayList<>();
        for (String p : String.valueOf(str(body, "nextperson")).split(";")) {
            if (!allowed.contains(p)) {
                return MainServer.fail("请选择下一环节处理人", null);
            }
            chosen.add(p);
        }
        contract.getAsJsonArray("opinions").add(obj("handler", str(u, "truename"), "opinion", decode(str(body, "opinion")),
                "handleDept", deptName(uid), "date", now()));
        task.addProperty("status", "done");
        task.addProperty("doneTime", now());
        for (String p : chosen) {
            contract.getAsJsonArray("tasks").add(obj("workid", backend.nextId(), "assignee", p, "status", "todo",
                    "step", str(step, "id"), "sender", uid, "sendDate", now()));
        }
        return MainServer.ok(obj("result", obj("@message", "审批成功", "#text", "0")));
    }
}
