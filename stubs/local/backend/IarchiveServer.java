// Stands in for the electronic archives' use and renewal applications (bps appCode "iarchive", "h44iarchive" in
// data.json): a form as its applicant and handlers see it (flow$form$api$findFormDetail, without its steps), its
// steps (flow$step$api$findStepListNoPage), the steps that may follow the open one (flow$step$api$findNextStepList,
// from the table "next"), their candidates (flow$step$api$findChoosePeople) and the hand-on (flow$form$api$submitFlow,
// by the one who holds the open step: the opinion is kept on it, the next step opens for the chosen person, or an
// end step finishes the form). The open steps a user holds are rows of the unified to-do list (sys_id 1188). The list
// screen's boxes (flow$form$api$findToDoList, findJoinList) and its borrow register (borrowing$record$api$findBorrowList,
// findBorrowDetail: the borrowings of "h55iarchive") are served too. A renewal (flowType 3) is started from the register
// with no form id at a start step of "h67iarchive": its first hand-on stores it as a new form on the borrowing.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class IarchiveServer {

    private static final List<String> METHODS = List.of("flow$form$api$findFormDetail", "flow$step$api$findStepListNoPage",
            "flow$step$api$findNextStepList", "flow$step$api$findChoosePeople", "flow$form$api$submitFlow", "flow$form$api$findToDoList",
            "flow$form$api$findJoinList", "borrowing$record$api$findBorrowList", "borrowing$record$api$findBorrowDetail");

    private IarchiveServer() {
    }

    private static JsonObject data(BackendStandIn backend) {
        return backend.data.getAsJsonObject("h44iarchive");
    }

    /** The answer to an iarchive method served here, or null when the call is not one of them. */
    static BackendStandIn.Reply handle(BackendStandIn backend, JsonObject u, String method, JsonObject body) {
        if (body == null || !"iarchive".equals(str(body, "appCode")) || !METHODS.contains(method)) {
            return null;
        }
        JsonObject param = body.has("bodyParam") && body.get("bodyParam").isJsonObject() ? body.getAsJsonObject("bodyParam") : new JsonObject();
        String uid = str(u, "uid");
        if (method.startsWith("borrowing$") || method.endsWith("List") && method.startsWith("flow$form$")) {
            return lists(backend, uid, method, body, param);
        }
        JsonObject form = null;
        for (JsonElement e : data(backend).getAsJsonArray("forms")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "id").equals(str(param, "flowFormId")) && seenBy(f, uid)) {
                form = f;
            }
        }
        if (form == null && "".equals(str(param, "flowFormId"))) {
            form = draft(backend, u, str(param, "stepCode"));
        }
        if (form == null) {
            return MainServer.fail("申请单不存在", null);
        }
        JsonObject open = openStep(form);
        switch (method) {
            case "flow$form$api$findFormDetail": {
                JsonObject d = form.deepCopy();
                d.remove("steps");
                return MainServer.nc(d);
            }
            case "flow$step$api$findStepListNoPage":
                return MainServer.nc(form.getAsJsonArray("steps"));
            case "flow$step$api$findNextStepList":
                return MainServer.nc(open == null ? new JsonArray() : next(backend, str(open, "stepCode")));
            case "flow$step$api$findChoosePeople": {
                JsonObject step = open == null ? null : nextStep(backend, str(open, "stepCode"), str(param, "nextStepCode"));
                if (step == null) {
                    return MainServer.fail("环节不存在", null);
                }
                JsonArray nodes = new JsonArray();
                for (JsonElement c : step.has("candidates") ? step.getAsJsonArray("candidates") : new JsonArray()) {
                    JsonObject p = backend.user(c.getAsString());
                    JsonObject dept = backend.dept(str(p, "deptId"));
                    nodes.add(obj("treeType", "org", "id", str(dept, "id"), "name", str(dept, "name"), "treeLevel", 0));
                    nodes.add(obj("treeType", "user", "id", str(p, "uid"), "parentId", str(dept, "id"), "name", str(p, "truename"), "treeLevel", 1));
                }
                JsonArray groups = new JsonArray();
                groups.add(obj("singleSel", true, "requSel", true, "group", "user", "display", "user", "page", "user", "user", nodes));
                return MainServer.nc(groups);
            }
            default:
                return submit(backend, u, form, open, param);
        }
    }

    private static BackendStandIn.Reply submit(BackendStandIn backend, JsonObject u, JsonObject form, JsonObject open, JsonObject param) {
        String uid = str(u, "uid");
        if (open == null || !uid.equalsIgnoreCase(str(open, "handleUser")) || !str(open, "stepCode").equals(str(param, "stepCode"))) {
            return MainServer.fail("该申请已办理", null);
        }
        JsonObject step = nextStep(backend, str(open, "stepCode"), str(param, "nextStepCode"));
        if (step == null) {
            return MainServer.fail("环节不存在", null);
        }
        boolean end = step.get("endFlag").getAsBoolean();
        String nextUser = null;
        for (String n : String.valueOf(str(param, "nextUser")).split(",")) {
            nextUser = nextUser == null && step.has("candidates") && step.getAsJsonArray("candidates").contains(BackendStandIn.tree(n.trim())) ? n.trim() : nextUser;
        }
        if (!end && nextUser == null) {
            return MainServer.fail("请选择下一环节办理人", null);
        }
        if (str(form, "id").isEmpty()) {
            JsonObject borrow = null;
            for (JsonElement e : backend.data.getAsJsonObject("h55iarchive").getAsJsonArray("borrows")) {
                JsonObject b = e.getAsJsonObject();
                borrow = uid.equalsIgnoreCase(str(b, "borrowPerson")) && str(b, "id").equals(str(param, "borrowFormId")) ? b : borrow;
            }
            if (borrow == null) {
                return MainServer.fail("借阅单不存在", null);
            }
            String id = "h67-" + backend.nextId();
            form.addProperty("id", id);
            form.addProperty("flowFormId", id);
            form.addProperty("renewTitle", str(u, "truename") + "的档案续借申请");
            form.add("borrowRecordForm", borrow.deepCopy());
            form.add("borrowArchivesList", borrow.get("borrowArchivesList").deepCopy());
            for (String k : List.of("borrowFormId", "renewReturnTime", "defaultReturnTime", "renewRemark")) {
                form.addProperty(k, str(param, k));
            }
            open.addProperty("id", id + "-1");
            open.addProperty("formId", id);
            data(backend).getAsJsonArray("forms").add(form);
        }
        String opinion = str(param, "opinion");
        open.addProperty("endFlag", true);
        open.addProperty("endTime", now());
        open.addProperty("currStatus", 1);
        open.addProperty("currStatusDesc", opinion == null || opinion.isEmpty() ? str(step, "flowName") : opinion);
        if (end) {
            form.addProperty("finishFlag", true);
        } else {
            JsonObject who = backend.user(nextUser);
            JsonArray steps = form.getAsJsonArray("steps");
            steps.add(obj("id", str(form, "id") + "-" + (steps.size() + 1), "formId", str(form, "id"), "stepCode", str(step, "flowCode"),
                    "stepName", str(step, "flowName"), "handleUser", nextUser, "handleUsername", str(who, "truename"), "submitUser", uid,
                    "submitUsername", str(u, "truename"), "startTime", now(), "endFlag", false, "currStatus", 0, "currStatusDesc", "待处理"));
        }
        form.addProperty("modifier", uid);
        form.addProperty("modifiedTime", now());
        return MainServer.nc(null);
    }

    /**
     * A page (kv's page and rows) of the to-do box (the forms whose open step uid holds), the done box (the forms
     * with a step uid has ended) or the borrow register (uid's borrowings, "h55iarchive"); or one borrowing of uid.
     */
    private static BackendStandIn.Reply lists(BackendStandIn backend, String uid, String method, JsonObject body, JsonObject param) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonObject("h55iarchive").getAsJsonArray("borrows")) {
            JsonObject b = e.getAsJsonObject();
            if (uid.equalsIgnoreCase(str(b, "borrowPerson"))) {
                if (method.endsWith("findBorrowDetail") && str(b, "id").equals(str(param, "borrowFormId"))) {
                    return MainServer.nc(b);
                }
                rows.add(b);
            }
        }
        if (method.endsWith("findBorrowDetail")) {
            return MainServer.fail("借阅单不存在", null);
        }
        if (method.startsWith("flow$")) {
            rows.clear();
            for (JsonElement e : data(backend).getAsJsonArray("forms")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject mine = null;
                for (JsonElement s : f.getAsJsonArray("steps")) {
                    JsonObject step = s.getAsJsonObject();
                    boolean ended = step.get("endFlag").getAsBoolean();
                    mine = uid.equalsIgnoreCase(str(step, "handleUser")) && (method.endsWith("findToDoList") ? step == openStep(f) : ended) ? step : mine;
                }
                if (mine != null) {
                    rows.add(obj("id", str(f, "id"), "title", str(f, "usingTitle") != null ? str(f, "usingTitle") : str(f, "renewTitle"),
                            "flowType", str(f, "flowType"), "flowTypeDesc", "3".equals(str(f, "flowType")) ? "档案续借申请" : "档案利用申请",
                            "submitUser", str(mine, "submitUsername"), "handleUser", uid, "stepName", str(mine, "stepName"),
                            "handleTime", mine.get("endFlag").getAsBoolean() ? str(mine, "endTime") : str(mine, "startTime"), "createdTime", str(f, "createdTime")));
                }
            }
        }
        JsonObject kv = body.getAsJsonObject("kv");
        int page = kv.get("page").getAsInt();
        int size = kv.get("rows").getAsInt();
        JsonArray content = new JsonArray();
        BackendStandIn.page(rows, page, size).forEach(content::add);
        return MainServer.nc(obj("content", content, "totalElements", rows.size(), "totalPages", (rows.size() + size - 1) / size, "number", page - 1, "size", size));
    }

    private static boolean seenBy(JsonObject form, String uid) {
        boolean seen = uid.equalsIgnoreCase(str(form, "creator"));
        for (JsonElement s : form.getAsJsonArray("steps")) {
            seen |= uid.equalsIgnoreCase(str(s.getAsJsonObject(), "handleUser"));
        }
        return seen;
    }

    /** The step being handled now (null when the form is finished). */
    private static JsonObject openStep(JsonObject form) {
        JsonObject open = null;
        for (JsonElement s : form.getAsJsonArray("steps")) {
            open = s.getAsJsonObject().get("endFlag").getAsBoolean() ? open : s.getAsJsonObject();
        }
        return open;
    }

    private static JsonArray next(BackendStandIn backend, String stepCode) {
        JsonObject table = data(backend).getAsJsonObject("next");
        JsonObject renewals = backend.data.getAsJsonObject("h67iarchive").getAsJsonObject("next");
        return table.has(stepCode) ? table.getAsJsonArray(stepCode) : renewals.has(stepCode) ? renewals.getAsJsonArray(stepCode) : new JsonArray();
    }

    /** A form uid starts at a start step (a renewal): its one open step, held by uid; null when stepCode is none. */
    private static JsonObject draft(BackendStandIn backend, JsonObject u, String stepCode) {
        JsonObject starts = backend.data.getAsJsonObject("h67iarchive").getAsJsonObject("starts");
        if (stepCode == null || !starts.has(stepCode)) {
            return null;
        }
        JsonObject start = starts.getAsJsonObject(stepCode);
        JsonArray steps = new JsonArray();
        steps.add(obj("stepCode", stepCode, "stepName", str(start, "stepName"), "handleUser", str(u, "uid"), "handleUsername", str(u, "truename"),
                "submitUser", str(u, "uid"), "submitUsername", str(u, "truename"), "startTime", now(), "endFlag", false, "currStatus", 0, "currStatusDesc", "待处理"));
        return obj("id", "", "flowType", str(start, "flowType"), "creator", str(u, "uid"), "creatorName", str(u, "truename"),
                "creatorDepartment", str(backend.dept(str(u, "deptId")), "name"), "createdTime", now(), "enabled", true, "finishFlag", false, "steps", steps);
    }

    private static JsonObject nextStep(BackendStandIn backend, String stepCode, String flowCode) {
        for (JsonElement e : next(backend, stepCode)) {
            if (str(e.getAsJsonObject(), "flowCode").equals(flowCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The open steps uid holds, as rows of the unified to-do list. */
    static List<JsonObject> unifiedRows(BackendStandIn backend, String uid, java.util.Set<String> closed) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data(backend).getAsJsonArray("forms")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject open = openStep(f);
            if (open != null && uid.equalsIgnoreCase(str(open, "handleUser")) && !closed.contains(str(open, "id"))) {
                rows.add(obj("id", str(open, "id"), "title", str(f, "usingTitle") != null ? str(f, "usingTitle") : str(f, "renewTitle"),
                        "work_id", str(open, "id"), "doc_id", str(f, "id"), "u_id", uid, "sys_id", 1188, "doc_type", "档案管理",
                        "url", "id=" + str(f, "id") + "&flowType=" + str(f, "flowType"), "app_url", "", "mobileshow", "1", "source_id", "PR",
                        "create_time", str(open, "startTime"), "start_time", str(open, "startTime"), "work_type", str(open, "stepName")));
            }
        }
        return rows;
    }
}
