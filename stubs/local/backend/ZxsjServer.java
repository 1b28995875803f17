// The internal audit system (zxsj): the audit projects a user takes part in ("我的项目", filtered by
// title, stage and year), the home page's projects of a year by stage, a project's progress (how many of its steps are done, who leads it) and
// its working papers with their saved versions, feedback and opinions. Its projects are
// "zxsj.projects" in data.json (a project's people are its leader, its manager and its crew), their
// working papers "zxsj.manuscripts", the papers' saved versions "zxsj.manuscriptHistory", their
// feedback "zxsj.feedbacks" and the opinions in their processes "zxsj.opinions". A paper under review runs in the
// workflow service (the zxsj system of "bps.h21"), which answers its steps; the user's to-dos there are counted here. The
// audit documents of 我的底稿 are "zxsj.h21". The to-dos of the other process types run there too ("bps.h27"); a
// programme frame's examine items, the problems found in the projects' papers and the requests to view a document are
// "zxsj.h27". The draft kinds that open with the user's own info (plan collections A and B, data checks D and
// requests C: "bps.h48") run in the workflow service as well; the feedback given on them is kept with the papers' feedback.
// A project's confirmation sheets (审计确认单) and their saved versions are "zxsj.h79"; its rectification and accountability
// notices (type T, "bps.h79") are listed by sub-project here, and a sub-project's problems are "zxsj.h79" too.
// A project plan publication (type E: its form by receipt code and the projects of its plan) runs there too ("bps.h77").
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static local.backend.BackendStandIn.intOf;
import static local.backend.BackendStandIn.str;

final class ZxsjServer {

    /** A project's stages (its currentGeneration), by the number the home page's stateN names. */
    private static final java.util.List<String> STAGES = java.util.List.of("已完成", "未启动", "审前调研", "审计实施", "审计报告", "整改跟进");

    private ZxsjServer() {
    }

    /** The answer to a zxsj method, or null when the call is not one of zxsj's. */
    static BackendStandIn.Reply handle(BackendStandIn backend, JsonObject u, String method, JsonObject body) {
        if (body == null || !"zxsj".equals(str(body, "appCode"))) {
            return null;
        }
        String uid = str(u, "uid");
        JsonObject kv = MainServer.kv(body);
        String jsonName = str(body, "jsonName");
        JsonObject param = jsonName != null && body.has(jsonName) && body.get(jsonName).isJsonObject() ? body.getAsJsonObject(jsonName) : new JsonObject();
        switch (method) {
            case "interiorPlan$api$findInteriorPlanByAll2": {
                JsonArray mine = new JsonArray();
                for (JsonElement e : projects(backend)) {
                    JsonObject p = e.getAsJsonObject();
                    if (takesPart(uid, p) && matches(p, "projectName", str(param, "title"))
                            && matches(p, "currentGeneration", str(param, "currentGeneration")) && matches(p, "year", str(param, "year"))) {
                        JsonObject row = p.deepCopy();
                        row.remove("crew");
                        mine.add(row);
                    }
                }
                return MainServer.nc(MainServer.pageOf(mine, Math.max(1, intOf(param.get("page"), 1)), Math.max(1, intOf(param.get("rows"), 10))));
            }
            case "projectMaintenance$api$findAllProjectStatisticalIndexByPageable":
            case "projectMaintenance$api$findAllProjectStatisticalIndexNumber": {
                // The home page: the audit projects of the year (by name, type and stage as filtered), each flagged with its stage
                // (state1 未启动 ... state5 整改跟进, state0 已完成); the count asks how many are in each stage.
                JsonArray found = new JsonArray();
                JsonObject counts = BackendStandIn.obj("state0", 0, "state1", 0, "state2", 0, "state3", 0, "state4", 0, "state5", 0);
                for (JsonElement e : projects(backend)) {
                    JsonObject p = e.getAsJsonObject();
                    String state = "state" + STAGES.indexOf(str(p, "currentGeneration"));
                    if (str(p, "year").equals(str(param, "year")) && matches(p, "projectName", str(param, "projectName")) && matches(p, "projectType", str(param, "projectType"))
                            && (str(param, "type") == null || str(param, "type").isEmpty() || state.equals(str(param, "type")))) {
                        counts.addProperty(state, counts.get(state).getAsInt() + 1);
                        JsonObject row = BackendStandIn.obj("projectId", str(p, "id"), "projectName", str(p, "projectName"), "projectNumber", str(p, "publishNumber"),
                                "projectLeader", str(p, "projectLeader"), "isFinish", "state0".equals(state) ? "是" : "否");
                        for (int i = 0; i < STAGES.size(); i++) {
                            row.addProperty("state" + i, state.equals("state" + i) ? "1" : "0");
                        }
                        found.add(row);
                    }
                }
                return MainServer.nc(method.endsWith("Number") ? counts : MainServer.pageOf(found, Math.max(1, intOf(param.get("page"), 1)), Math.max(1, intOf(param.get("rows"), 10))));
            }
            case "interiorPlan$api$findProject": {
                JsonObject p = project(backend, str(kv, "projectId"));
                if (p == null || !takesPart(uid, p)) {
                    return MainServer.fail("项目不存在", null);
                }
                JsonObject progress = p.deepCopy();
                progress.remove("crew");
                progress.addProperty("isCurrentGeneration", str(p, "currentGeneration"));
                return MainServer.nc(progress);
            }
            case "manuscript$api$findManuscriptByProjectId": {
                // A project's working papers: all of them for its leader or manager, else the ones the user leads (or manages).
                JsonObject p = project(backend, str(param, "projectId"));
                JsonArray papers = new JsonArray();
                for (JsonElement e : p == null || !takesPart(uid, p) ? new JsonArray() : backend.data.getAsJsonObject("zxsj").getAsJsonArray("manuscripts")) {
                    JsonObject m = e.getAsJsonObject();
                    if (str(p, "id").equals(str(m, "projectId")) && (str(param, "leaderUsername") == null || str(param, "leaderUsername").equals(str(m, "leaderUsername")))
                            && (str(param, "managerUsername") == null || str(param, "managerUsername").equals(str(m, "managerUsername")))) {
                        papers.add(m);
                    }
                }
                return MainServer.nc(MainServer.pageOf(papers, Math.max(1, intOf(param.get("page"), 1)), Math.max(1, intOf(param.get("size"), 10))));
            }
            case "stageFeedback$api$customFindAll": {
                // The feedback given on a working paper (by its pmInsId) of the project, or on a data request (by its pmInsId alone).
                JsonArray given = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonObject("zxsj").getAsJsonArray("feedbacks")) {
                    JsonObject f = e.getAsJsonObject();
                    if ((str(param, "projectId") != null ? str(param, "projectId").equals(str(f, "projectId")) : str(param, "pmInsId") != null)
                            && (str(param, "pmInsId") == null || str(param, "pmInsId").equals(str(f, "pmInsId")))) {
                        given.add(f);
                    }
                }
                return MainServer.nc(MainServer.pageOf(given, Math.max(1, intOf(param.get("page"), 1)), Math.max(1, intOf(param.get("size"), 10))));
            }
            case "stageFeedback$api$customCreate": {
                // A feedback (办理中 or 办理结束) on a data check or request, by its pmInsId: kept with the user's name and the day.
                JsonObject f = param.deepCopy();
                f.addProperty("id", backend.nextId());
                f.addProperty("projectId", str(kv, "projectId"));
                f.addProperty("username", uid);
                f.addProperty("feedbackDate", BackendStandIn.now().substring(0, 10));
                f.addProperty("createdTime", BackendStandIn.now());
                backend.data.getAsJsonObject("zxsj").getAsJsonArray("feedbacks").add(f);
                return MainServer.nc(f);
            }
            case "queryOpinionHistory$api$getWfOptMags": {
                // The opinions given in a working paper's process (a paper under review: those of its process in the workflow service).
                for (JsonElement e : backend.data.getAsJsonObject("bps").getAsJsonArray("instances")) {
                    if (str(e.getAsJsonObject(), "processInstId").equals(str(kv, "processInstId"))) {
                        return null;
                    }
                }
                JsonArray opinions = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonObject("zxsj").getAsJsonArray("opinions")) {
                    if (str(e.getAsJsonObject(), "PROCESSINSID").equals(str(kv, "processInstId"))) {
                        opinions.add(e);
                    }
                }
                return MainServer.nc(opinions);
            }
            case "queryActBusinessStatus$api$myTaskToDoNoPage": {
                // The user's audit to-dos in the workflow service, counted by kind: confirmations (L), rectifications (K), accountability notices (M) and the others.
                int[] n = new int[4];
                for (JsonElement e : backend.data.getAsJsonObject("bps").getAsJsonArray("instances")) {
                    for (JsonElement t : "zxsj".equals(str(e.getAsJsonObject(), "appCode")) ? e.getAsJsonObject().getAsJsonArray("tasks") : new JsonArray()) {
                        if ("todo".equals(str(t.getAsJsonObject(), "status")) && uid.equalsIgnoreCase(str(t.getAsJsonObject(), "assignee"))) {
                            n["LKM".indexOf(String.valueOf(str(e.getAsJsonObject(), "pmInsType"))) + 1]++;
                        }
                    }
                }
                return MainServer.nc(BackendStandIn.obj("allTask", n[0] + n[1] + n[2] + n[3], "voucher", n[1], "chang", n[2], "ask", n[3], "other", n[0]));
            }
            case "fileDoc$api$findAllNew": {
                // The audit documents (我的底稿): isPermit "1" for those the user uploaded or was granted; for the others isFinish "0" while the user's request to view one is under approval.
                JsonArray docs = new JsonArray();
                for (JsonElement e : documents(backend)) {
                    JsonObject d = e.getAsJsonObject().deepCopy();
                    boolean granted = d.remove("permitted").getAsJsonArray().contains(new JsonPrimitive(uid));
                    d.addProperty("isPermit", uid.equals(str(d, "upUsername")) || granted ? "1" : "0");
                    d.addProperty("isFinish", d.remove("applying").getAsJsonArray().contains(new JsonPrimitive(uid)) ? "0" : "1");
                    docs.add(d);
                }
                return MainServer.nc(MainServer.pageOf(docs, Math.max(1, intOf(param.get("page"), 1)), Math.max(1, intOf(param.get("rows"), 10))));
            }
            case "fileDoc$api$delectNeedById": {
                // A document is deleted by its uploader only.
                for (JsonElement e : documents(backend)) {
                    if (str(e.getAsJsonObject(), "id").equals(str(kv, "id")) && uid.equals(str(e.getAsJsonObject(), "upUsername"))) {
                        documents(backend).remove(e);
                        return MainServer.nc(null);
                    }
                }
                return MainServer.fail("文档不存在或无权删除", null);
            }
            case "applyFileDoc$api$createNew": {
                // A request to view another's audit document: kept with its reason, and the document is under approval for the user.
                for (JsonElement e : documents(backend)) {
                    JsonObject d = e.getAsJsonObject();
                    if (str(d, "id").equals(str(param, "fileDocId")) && !uid.equals(str(d, "upUsername"))) {
                        backend.data.getAsJsonObject("zxsj.h27").getAsJsonArray("applications").add(BackendStandIn.obj("id", backend.nextId(), "fileDocId", str(d, "id"),
                                "applyUsername", uid, "applyReason", str(param, "applyReason"), "createdTime", BackendStandIn.now()));
                        d.getAsJsonArray("applying").add(uid);
                        return MainServer.nc(null);
                    }
                }
                return MainServer.fail("文档不存在", null);
            }
            case "manuscriptHistory$api$getOldManuscriptHistory": {
                // The saved versions of a working paper, newest first.
                JsonArray saved = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonObject("zxsj").getAsJsonArray("manuscriptHistory")) {
                    if (str(e.getAsJsonObject(), "manuscriptId").equals(str(kv, "manuscriptId"))) {
                        saved.add(e);
                    }
                }
                return MainServer.nc(MainServer.pageOf(saved, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("size"), 10))));
            }
            case "manuscriptConclusion$api$findManuscriptConclusionByProjectId":
            case "manuscriptConclusion$api$findManuscriptConclusion": {
                // The problems found (问题清单) in a project's working papers, or in one paper (by its manuscriptSubId), for the project's people.
                JsonArray found = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonObject("zxsj.h27").getAsJsonArray("conclusions")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject p = project(backend, str(c, "projectId"));
                    if (p != null && takesPart(uid, p) && matches(c, "projectId", str(param, "projectId")) && matches(c, "manuscriptSubId", str(param, "manuscriptSubId"))) {
                        found.add(c);
                    }
                }
                return MainServer.nc(MainServer.pageOf(found, Math.max(1, intOf(param.get("page"), 1)), Math.max(1, intOf(param.get("size"), 10))));
            }
            case "getOrgOrUser$api$findPOrgAndCityOrg":
                // The units to pick (a supervision order's host and co-organizers): the province company, its departments
                // and the city companies, each with its parent ("zxsj.h78" in data.json).
                return MainServer.nc(backend.data.getAsJsonObject("zxsj.h78").getAsJsonArray("orgs").deepCopy());
            case "prepareFrame$api$getApprovalFromDetailFromInstId": {
                // The programme frame (审计程序框架, type H) under approval by its receipt code: its form, the ids of its examine items and its project.
                for (JsonElement e : backend.data.getAsJsonObject("bps").getAsJsonArray("instances")) {
                    JsonObject in = e.getAsJsonObject();
                    if ("zxsj".equals(str(in, "appCode")) && str(in, "pmInsId").equals(str(kv, "pmInstId"))) {
                        return MainServer.nc(BackendStandIn.obj("id", str(in, "formId"), "pmInsId", str(in, "pmInsId"), "projectId", str(in.getAsJsonObject("form"), "projectId"),
                                "examineIds", str(in.getAsJsonObject("form"), "examineIds")));
                    }
                }
                return MainServer.fail("工单不存在", null);
            }
            case "interiorPlan$api$getApprovalFromDetailFromInstId": {
                // A project plan publication (项目计划发布, type E) under approval by its receipt code: its form and the plan it publishes.
                for (JsonElement e : backend.data.getAsJsonObject("bps").getAsJsonArray("instances")) {
                    JsonObject in = e.getAsJsonObject();
                    if ("zxsj".equals(str(in, "appCode")) && str(in, "pmInsId").equals(str(kv, "pmInstId"))) {
                        return MainServer.nc(BackendStandIn.obj("id", str(in, "formId"), "pmInsId", str(in, "pmInsId"), "title", str(in, "title"),
                                "interiorId", str(in.getAsJsonObject("form"), "interiorId")));
                    }
                }
                return MainServer.fail("工单不存在", null);
            }
            case "interiorPlan$api$findInteriorPlanSubSplit": {
                // The projects of the plans named (idList: plan ids), as a publication lists them.
                java.util.List<String> ids = java.util.Arrays.asList(String.valueOf(str(param, "idList")).split(","));
                JsonArray items = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonObject("bps").getAsJsonArray("instances")) {
                    JsonObject form = e.getAsJsonObject().getAsJsonObject("form");
                    if ("zxsj".equals(str(e.getAsJsonObject(), "appCode")) && form != null && ids.contains(str(form, "interiorId")) && form.has("interiorPlanSubSplit")) {
                        items.addAll(form.getAsJsonArray("interiorPlanSubSplit"));
                    }
                }
                return MainServer.nc(items);
            }
            case "prepareFrameExamine$api$findAllByStreamOn": {
                // A frame's examine items, by the ids it names.
                java.util.List<String> ids = java.util.Arrays.asList(String.valueOf(str(param, "ids")).split(","));
                JsonArray items = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonObject("zxsj.h27").getAsJsonArray("examines")) {
                    if (ids.contains(str(e.getAsJsonObject(), "id"))) {
                        items.add(e);
                    }
                }
                return MainServer.nc(MainServer.pageOf(items, Math.max(1, intOf(param.get("page"), 1)), Math.max(1, intOf(param.get("size"), 10))));
            }
            case "voucherConclusion$api$findVoucherConclusionByProjectId": {
                // A project's confirmation sheets (审计确认单, "zxsj.h79"), for the project's people.
                JsonObject p = project(backend, str(param, "projectId"));
                JsonArray sheets = new JsonArray();
                for (JsonElement e : p == null || !takesPart(uid, p) ? new JsonArray() : backend.data.getAsJsonObject("zxsj.h79").getAsJsonArray("vouchers")) {
                    if (str(p, "id").equals(str(e.getAsJsonObject(), "projectId"))) {
                        sheets.add(e);
                    }
                }
                return MainServer.nc(MainServer.pageOf(sheets, Math.max(1, intOf(param.get("page"), 1)), Math.max(1, intOf(param.get("size"), 10))));
            }
            case "voucherHistory$api$getOldVoucherConclusion": {
                // The saved versions of a confirmation sheet.
                JsonArray saved = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonObject("zxsj.h79").getAsJsonArray("voucherHistory")) {
                    if (str(e.getAsJsonObject(), "voucherConclusionId").equals(str(kv, "voucherConclusionId"))) {
                        saved.add(e);
                    }
                }
                return MainServer.nc(MainServer.pageOf(saved, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("size"), 10))));
            }
            case "report$api$getAllAskInfoByPmInsId":
            case "changeAndAsk$api$findChangeList": {
                // A project's rectification and accountability notices (审计整改问责单, pmInsType T, in the workflow service) by sub-project:
                // the notices with their step, handler and work item; or (findChangeList) the rectification of each problem.
                JsonObject p = project(backend, str(param, "projectId"));
                JsonArray rows = new JsonArray();
                for (JsonElement e : p == null || !takesPart(uid, p) ? new JsonArray() : backend.data.getAsJsonObject("bps").getAsJsonArray("instances")) {
                    JsonObject in = e.getAsJsonObject();
                    JsonObject form = in.getAsJsonObject("form");
                    if (!"zxsj".equals(str(in, "appCode")) || !"T".equals(str(in, "pmInsType")) || !str(p, "id").equals(str(form, "projectId"))) {
                        continue;
                    }
                    JsonArray tasks = in.getAsJsonArray("tasks");
                    JsonObject task = tasks.get(tasks.size() - 1).getAsJsonObject();
                    JsonObject handler = backend.user(str(task, "assignee"));
                    String step = str(bpsZxsj(backend).getAsJsonObject("activities").getAsJsonObject(str(task, "activityDefId")), "name");
                    for (JsonElement sub : form.getAsJsonArray("subProjects")) {
                        JsonObject row = sub.getAsJsonObject().deepCopy();
                        row.addProperty("pmInsId", str(in, "pmInsId"));
                        if (method.startsWith("changeAndAsk")) {
                            row.addProperty("processinstid", intOf(str(in, "processInstId"), 0));
                            row.addProperty("pminstype", "T");
                            row.addProperty("currentlink", step);
                            row.addProperty("currenthandler", str(handler, "truename"));
                        } else {
                            row.addProperty("id", str(in, "formId"));
                            row.addProperty("projectId", str(p, "id"));
                            row.addProperty("projectName", str(p, "projectName"));
                            row.addProperty("currentLink", step);
                            row.addProperty("currentHandler", str(handler, "truename"));
                            row.addProperty("doneOr", "todo".equals(str(task, "status")) && uid.equalsIgnoreCase(str(task, "assignee")) ? "1" : "0");
                            row.add("workItemModel", BackendStandIn.obj("processInstId", str(in, "processInstId"), "receiptCode", str(in, "pmInsId"),
                                    "activityDefId", str(task, "activityDefId"), "receiptTitle", str(in, "title"), "workItemId", str(task, "workItemId"),
                                    "processDefName", str(bpsZxsj(backend), "processDefName")));
                        }
                        rows.add(row);
                    }
                }
                return MainServer.nc(MainServer.pageOf(rows, Math.max(1, intOf(param.get("page"), 1)), Math.max(1, intOf(param.get("size"), 20))));
            }
            case "changeAndAsk$api$getChangeAskList":
            case "changeAndAsk$api$projectDetail": {
                // The problems a sub-project's rectification and accountability covers ("zxsj.h79"), or one of them by its id.
                JsonArray found = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonObject("zxsj.h79").getAsJsonArray("problems")) {
                    JsonObject pb = e.getAsJsonObject();
                    if (method.endsWith("projectDetail") && str(pb, "id").equals(str(kv, "id"))) {
                        return MainServer.nc(pb);
                    }
                    if (str(pb, "subProjectId").equals(str(kv, "subProjectId"))) {
                        found.add(pb);
                    }
                }
                return method.endsWith("projectDetail") ? MainServer.fail("问题不存在", null) : MainServer.nc(found);
            }
            default:
                return null;
        }
    }

    /** The audit system in the workflow service (its steps' names). */
    private static JsonObject bpsZxsj(BackendStandIn backend) {
        for (JsonElement e : backend.data.getAsJsonObject("bps").getAsJsonArray("systems")) {
            if ("zxsj".equals(str(e.getAsJsonObject(), "appCode"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray projects(BackendStandIn backend) {
        return backend.data.getAsJsonObject("zxsj").getAsJsonArray("projects");
    }

    private static JsonArray documents(BackendStandIn backend) {
        return backend.data.getAsJsonObject("zxsj.h21").getAsJsonArray("documents");
    }

    private static JsonObject project(BackendStandIn backend, String id) {
        for (JsonElement e : projects(backend)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean takesPart(String uid, JsonObject p) {
        return uid.equals(str(p, "projectLeaderUsername")) || uid.equals(str(p, "managerUsername"))
                || (p.has("crew") && p.getAsJsonArray("crew").contains(new com.google.gson.JsonPrimitive(uid)));
    }

    /** An empty filter takes every project; otherwise the field holds the filter's text. */
    private static boolean matches(JsonObject p, String field, String filter) {
        return filter == null || filter.isEmpty() || (str(p, field) != null && str(p, field).contains(filter));
    }
}
