// Stands in for the hidden-danger inspection system (bps appCode "dprevent", "h18dprevent" in data.json):
// the orders a user holds or has handled (flow$form$api$findToDoList, findJoinList), a rectification
// order as its current handler sees it (inspect$mend$api$findMendOrderById, with the buttons of the
// handler's role), the order's steps (flow$step$api$findStepListNoPage), a user's common opinions
// (inspect$suggestion$api$findSuggestionList), and the safety officer's feedback to the checker
// (inspect$mend$api$feedback: the opinion is kept, the step logged and the order goes on to the checker),
// a handler's saved opinions and checklist (inspect$mend$api$saveMendOrder: kept, the order stays with him),
// the rectifier's report to the safety officer (inspect$mend$api$reportSafety: his record is kept and the
// order goes on to the officer) or his transfer of the order to another rectifier (inspect$mend$api$turnToNext), and the checker's confirmation that ends the order (inspect$mend$api$endOrder;
// "h33dprevent" orders);
// a team's special check (special$order$api$findOrderByFormId) and its archiving once every item is
// checked normal (special$team$api$finishCheckTeam); the special check orders with their teams and
// items (special$order$api$findOrderList, findOrderById).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class DpreventServer {

    private DpreventServer() {
    }

    private static JsonArray orders(BackendStandIn backend) {
        JsonArray all = new JsonArray();
        all.addAll(backend.data.getAsJsonObject("h18dprevent").getAsJsonArray("orders"));
        all.addAll(backend.data.getAsJsonObject("h33dprevent").getAsJsonArray("orders"));
        return all;
    }

    /** The answer to a dprevent method served here, or null when the call is not one of them. */
    static BackendStandIn.Reply handle(BackendStandIn backend, JsonObject u, String method, JsonObject body) {
        if (body == null || !"dprevent".equals(str(body, "appCode"))) {
            return null;
        }
        JsonObject data = backend.data.getAsJsonObject("h18dprevent");
        JsonObject param = body.has("bodyParam") && body.get("bodyParam").isJsonObject() ? body.getAsJsonObject("bodyParam") : new JsonObject();
        if ("inspect$suggestion$api$findSuggestionList".equals(method)) {
            return MainServer.nc(data.get("suggestions"));
        }
        if ("flow$form$api$findToDoList".equals(method) || "flow$form$api$findJoinList".equals(method)) {
            // The orders the user holds now (to do), or has handled and no longer holds (done).
            boolean todo = method.endsWith("findToDoList");
            JsonArray content = new JsonArray();
            for (JsonElement e : orders(backend)) {
                JsonObject o = e.getAsJsonObject();
                boolean holds = str(u, "uid").equalsIgnoreCase(str(o, "holder"));
                boolean handled = false;
                for (JsonElement st : o.getAsJsonArray("steps")) {
                    handled |= str(u, "uid").equalsIgnoreCase(str(st.getAsJsonObject(), "currUsername"));
                }
                if (todo ? holds : handled && !holds) {
                    JsonObject last = o.getAsJsonArray("steps").get(o.getAsJsonArray("steps").size() - 1).getAsJsonObject();
                    boolean team = o.has("teamList");
                    content.add(obj("id", str(o, "id"), "flowType", team ? 2 : 3, "flowTypeDesc", team ? "专项检查" : "隐患整改",
                            "title", str(o, team ? "orderName" : "title"), "checkWay", team ? null : Integer.parseInt(str(o, "checkWay")), "checkWayDesc", str(o, "checkWayDesc"),
                            "preUser", str(last, "currUser"), "preUsername", str(last, "currUsername"), "handleTime", str(last, "modifiedTime"),
                            "stepName", str(o, team ? "orderStatusDesc" : "statusDesc"), "createdTime", str(o, "createdTime")));
                }
            }
            return MainServer.nc(obj("content", content, "totalPages", 1, "totalElements", content.size()));
        }
        if ("special$order$api$findOrderList".equals(method)) {
            // Every special check order, as the 专项检查 overview lists them.
            JsonArray content = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("specialOrders")) {
                JsonObject o = e.getAsJsonObject();
                content.add(obj("id", str(o, "id"), "orderName", str(o, "orderName"), "orderStatusDesc", str(o, "orderStatusDesc"),
                        "startTime", str(o, "startTime"), "endTime", str(o, "endTime"), "createdTime", str(o, "createdTime")));
            }
            return MainServer.nc(obj("content", content, "totalPages", 1, "totalElements", content.size()));
        }
        if ("special$order$api$findOrderById".equals(method)) {
            for (JsonElement e : data.getAsJsonArray("specialOrders")) {
                if (str(e.getAsJsonObject(), "id").equals(str(param, "id"))) {
                    return MainServer.nc(e);
                }
            }
            return MainServer.fail("检查任务不存在", null);
        }
        String id = str(param, "id") != null ? str(param, "id") : str(param, "formId");
        JsonObject order = null;
        for (JsonElement e : orders(backend)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(id) || o.has("teamList") && str(o.getAsJsonArray("teamList").get(0).getAsJsonObject(), "id").equals(str(param, "teamId"))) {
                order = o;
            }
        }
        if (order == null && (method.startsWith("inspect$mend$api$") || method.startsWith("special$") || "flow$step$api$findStepListNoPage".equals(method))) {
            return MainServer.fail("整改单不存在", null);
        }
        String uid = str(u, "uid");
        boolean officer = uid.equalsIgnoreCase(str(order, "holder")) && uid.equalsIgnoreCase(str(order, "safetyOfficerUsername"));
        boolean checker = uid.equalsIgnoreCase(str(order, "holder")) && uid.equalsIgnoreCase(str(order, "checkUsername")) && "2".equals(str(order, "status"));
        boolean mender = uid.equalsIgnoreCase(str(order, "holder")) && uid.equalsIgnoreCase(str(order, "mendUsername")) && "0".equals(str(order, "status"));
        switch (method) {
            case "inspect$mend$api$findMendOrderById": {
                JsonObject r = order.deepCopy();
                r.remove("steps");
                r.remove("holder");
                r.add("mendHandleBtn", obj("isSafetyUser", officer, "isCheckUser", checker, "isMendUser", mender, "saveBtn", officer || checker || mender,
                        "feedbackBtn", officer, "reportSafetyBtn", mender, "turnBtn", mender, "confirmBtn", checker, "flowTrace", true));
                return MainServer.nc(r);
            }
            case "special$order$api$findOrderByFormId": {
                // A team's check: its leader, while holding it, fills the list and archives it or reports the hazards.
                JsonObject r = order.deepCopy();
                r.remove("steps");
                r.remove("holder");
                boolean holds = uid.equalsIgnoreCase(str(order, "holder"));
                r.getAsJsonArray("teamList").get(0).getAsJsonObject().add("handleBtn", obj("confirmBtn", holds, "reportedBtn", holds));
                return MainServer.nc(r);
            }
            case "special$team$api$finishCheckTeam": {
                if (!uid.equalsIgnoreCase(str(order, "holder"))) {
                    return MainServer.fail("当前环节不是您办理", null);
                }
                JsonArray items = param.getAsJsonArray("itemList");
                JsonObject team = order.getAsJsonArray("teamList").get(0).getAsJsonObject();
                if (items == null || items.size() != team.getAsJsonArray("itemList").size()) {
                    return MainServer.fail("排查清单不完整", null);
                }
                for (JsonElement i : items) {
                    if (!"1".equals(String.valueOf(str(i.getAsJsonObject(), "inspectResult")).replaceFirst("\\.0$", ""))) {
                        return MainServer.fail("存在异常或未排查项，不能归档", null);
                    }
                }
                team.add("itemList", items);
                team.addProperty("teamStatusDesc", "已归档");
                order.addProperty("orderStatusDesc", "已归档");
                order.addProperty("holder", "");
                order.getAsJsonArray("steps").add(obj("currUser", str(u, "truename"), "currUsername", uid, "flowDesc", "排查完成，无异常，确认归档",
                        "stepName", "确认归档", "currStatus", 9, "companyName", str(backend.company(str(u, "deptId")), "name"),
                        "orgName", str(backend.dept(str(u, "deptId")), "name"), "modifiedTime", now()));
                return MainServer.nc(null);
            }
            case "flow$step$api$findStepListNoPage":
                return MainServer.nc(order.get("steps"));
            case "inspect$mend$api$feedback": {
                if (!officer) {
                    return MainServer.fail("当前环节不是您办理", null);
                }
                String opinion = str(param, "safetyOfficerOpinion");
                if (opinion == null || opinion.trim().isEmpty()) {
                    return MainServer.fail("安全员意见不能为空", null);
                }
                order.addProperty("safetyOfficerOpinion", opinion);
                JsonObject dept = backend.dept(str(u, "deptId"));
                order.getAsJsonArray("steps").add(obj("currUser", str(u, "truename"), "currUsername", uid, "flowDesc", opinion,
                        "stepName", "安全员反馈检查人", "currStatus", 2, "companyName", str(backend.company(str(u, "deptId")), "name"),
                        "orgName", str(dept, "name"), "modifiedTime", now()));
                order.addProperty("holder", str(order, "checkUsername"));
                order.addProperty("status", "2");
                order.addProperty("statusDesc", "待检查人确认");
                return MainServer.nc(null);
            }
            case "inspect$mend$api$saveMendOrder": {
                if (!officer && !checker && !mender) {
                    return MainServer.fail("当前环节不是您办理", null);
                }
                for (String field : new String[]{"safetyOfficerOpinion", "mendRecord", "checkOpinion"}) {
                    order.addProperty(field, str(param, field));
                }
                order.add("dailyOrderItems", param.get("dailyOrderItems"));
                return MainServer.nc(null);
            }
            case "inspect$mend$api$reportSafety": {
                if (!mender) {
                    return MainServer.fail("当前环节不是您办理", null);
                }
                String record = str(param, "mendRecord");
                if (record == null || record.trim().isEmpty()) {
                    return MainServer.fail("整改意见不能为空", null);
                }
                order.addProperty("mendRecord", record);
                order.add("dailyOrderItems", param.get("dailyOrderItems"));
                order.getAsJsonArray("steps").add(obj("currUser", str(u, "truename"), "currUsername", uid, "flowDesc", record,
                        "stepName", "整改人上报安全员", "currStatus", 1, "companyName", str(backend.company(str(u, "deptId")), "name"),
                        "orgName", str(backend.dept(str(u, "deptId")), "name"), "modifiedTime", now()));
                order.addProperty("holder", str(order, "safetyOfficerUsername"));
                order.addProperty("status", "1");
                order.addProperty("statusDesc", "待安全员反馈");
                return MainServer.nc(null);
            }
            case "inspect$mend$api$turnToNext": {
                JsonObject to = backend.user(str(body.getAsJsonObject("kv"), "username"));
                if (!mender || to == null) {
                    return MainServer.fail(mender ? "请选择转办人" : "当前环节不是您办理", null);
                }
                order.addProperty("mendRecord", str(param, "mendRecord"));
                order.add("dailyOrderItems", param.get("dailyOrderItems"));
                order.getAsJsonArray("steps").add(obj("currUser", str(u, "truename"), "currUsername", uid, "flowDesc", "转办" + str(to, "truename"),
                        "stepName", "整改人转办", "currStatus", 1, "companyName", str(backend.company(str(u, "deptId")), "name"),
                        "orgName", str(backend.dept(str(u, "deptId")), "name"), "modifiedTime", now()));
                order.addProperty("holder", str(to, "uid"));
                order.addProperty("mendUsername", str(to, "uid"));
                order.addProperty("mendTruename", str(to, "truename"));
                return MainServer.nc(null);
            }
            case "inspect$mend$api$endOrder": {
                if (!checker) {
                    return MainServer.fail("当前环节不是您办理", null);
                }
                String opinion = str(param, "checkOpinion");
                if (opinion == null || opinion.trim().isEmpty()) {
                    return MainServer.fail("检查人意见不能为空", null);
                }
                order.addProperty("checkOpinion", opinion);
                order.add("dailyOrderItems", param.get("dailyOrderItems"));
                order.getAsJsonArray("steps").add(obj("currUser", str(u, "truename"), "currUsername", uid, "flowDesc", opinion,
                        "stepName", "检查人确认归档", "currStatus", 3, "companyName", str(backend.company(str(u, "deptId")), "name"),
                        "orgName", str(backend.dept(str(u, "deptId")), "name"), "modifiedTime", now()));
                order.addProperty("holder", "");
                order.addProperty("status", "3");
                order.addProperty("statusDesc", "已归档");
                return MainServer.nc(null);
            }
            default:
                return null;
        }
    }
}
