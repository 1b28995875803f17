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
// checked normal (special$team$api$finishCheckTeam), or its leader's report of abnormal items to the safety
// officer (special$team$api$reportSafeMan: the check goes on to him, the items' hazards are kept as hidden
// dangers to rectify) and those hidden dangers of all teams (special$order$item$api$findFullDoseOrder; "h49"); the special check orders with their teams and
// items (special$order$api$findOrderList, findMyOrderList by creator, findOrderById); the notices of orders sent to a user and his reading
// of them (flow$notice$api$findMyUnReadList, findMyReadList, readFlowNotice) and the system's dictionaries
// (sys$dictValue$findDictValue$api by dictType), the daily check orders (inspect$daily$order$api$findAllOrder,
// inspect$order$api$findOrderById), the hazards they found (inspect$daily$orderItem$api$findFullDoseOrder) and their checker's submission of the items' results (inspect$order$api$submitOrder:
// kept, the order leaves him), the rectification orders by rectifier or all (inspect$mend$api$findMyOrders,
// findAllOrders), the risk registers (risk$<module>$api$…: lists by filters, records by id) with the device
// categories (base$device$category$api$findCategoryListNoPage; "h35dprevent"); a user's menu tree
// (sys$permission$api$findUserPermissionTree; "h77dprevent").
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
        if ("sys$permission$api$findUserPermissionTree".equals(method)) {
            // The user's menu tree of the app (groups with their children), empty for a user without permissions.
            JsonElement tree = backend.data.getAsJsonObject("h77dprevent").getAsJsonObject("permissionTrees").get(str(u, "uid"));
            return MainServer.nc(tree == null ? new JsonArray() : tree);
        }
        if ("inspect$suggestion$api$findSuggestionList".equals(method)) {
            return MainServer.nc(data.get("suggestions"));
        }
        JsonObject h35 = backend.data.getAsJsonObject("h35dprevent");
        if ("sys$dictValue$findDictValue$api".equals(method)) {
            // The dictionary named in the call's json part (bodyParam or model): its values.
            JsonElement part = body.get(String.valueOf(str(body, "jsonName")));
            JsonElement values = h35.getAsJsonObject("dictValues").get(String.valueOf(str(part != null && part.isJsonObject() ? part.getAsJsonObject() : param, "dictType")));
            return MainServer.nc(values == null ? new JsonArray() : values);
        }
        JsonObject model = body.has("model") && body.get("model").isJsonObject() ? body.getAsJsonObject("model") : new JsonObject();
        if ("base$device$category$api$findCategoryListNoPage".equals(method)) {
            return MainServer.nc(h35.get("deviceCategories"));
        }
        if (method.startsWith("risk$")) {
            // A risk register (the module named in the method): its records matching the filled filters, or one by id.
            JsonArray records = h35.getAsJsonObject("risk").getAsJsonArray(method.split("\\$")[1]);
            JsonArray content = new JsonArray();
            for (JsonElement e : records == null ? new JsonArray() : records) {
                JsonObject r = e.getAsJsonObject();
                if (method.endsWith("$findById") && str(r, "id").equals(str(body.getAsJsonObject("kv"), "id"))) {
                    return MainServer.nc(r);
                }
                boolean match = true;
                for (String key : model.keySet()) {
                    String want = str(model, key);
                    match &= want == null || want.isEmpty() || String.valueOf(str(r, key)).contains(want);
                }
                if (match) {
                    content.add(r);
                }
            }
            return method.endsWith("$findById") ? MainServer.fail("记录不存在", null)
                    : MainServer.nc(obj("content", content, "totalPages", 1, "totalElements", content.size()));
        }
        if ("inspect$daily$order$api$findAllOrder".equals(method)) {
            // The daily check orders: the user's own (isMySelf 1) or all, by title.
            JsonArray content = new JsonArray();
            for (JsonElement e : h35.getAsJsonArray("dailyOrders")) {
                JsonObject o = e.getAsJsonObject();
                boolean own = str(u, "uid").equalsIgnoreCase(str(o, "username"));
                if (("1".equals(str(model, "isMySelf")) ? own : !"0".equals(str(model, "isMySelf")) || !own)
                        && str(o, "title").contains(String.valueOf(str(model, "title") == null ? "" : str(model, "title")))) {
                    JsonObject r = o.deepCopy();
                    r.remove("steps");
                    r.remove("holder");
                    r.remove("orderItemList");
                    content.add(r);
                }
            }
            return MainServer.nc(obj("content", content, "totalPages", 1, "totalElements", content.size()));
        }
        if ("inspect$daily$orderItem$api$findFullDoseOrder".equals(method)) {
            // Every hazard the daily checks found (日常检查全量隐患), one row each, by order title, checker and status.
            JsonArray content = new JsonArray();
            for (JsonElement e : h35.getAsJsonArray("dailyOrders")) {
                JsonObject o = e.getAsJsonObject();
                for (JsonElement ie : o.getAsJsonArray("orderItemList")) {
                    JsonObject item = ie.getAsJsonObject();
                    for (JsonElement me : item.getAsJsonArray("mendItemList")) {
                        JsonObject m = me.getAsJsonObject();
                        if (str(o, "title").contains(String.valueOf(str(model, "orderTitle") == null ? "" : str(model, "orderTitle")))
                                && str(o, "truename").contains(String.valueOf(str(model, "trueName") == null ? "" : str(model, "trueName")))
                                && (str(model, "mendStatus") == null || str(model, "mendStatus").isEmpty() || str(model, "mendStatus").equals(str(m, "mendStatus")))) {
                            JsonObject r = m.deepCopy();
                            r.addProperty("flowId", str(o, "flowId"));
                            r.addProperty("orderId", str(o, "id"));
                            r.addProperty("orderTitle", str(o, "title"));
                            r.addProperty("projectName", str(item, "projectName"));
                            r.addProperty("trueName", str(o, "truename"));
                            content.add(r);
                        }
                    }
                }
            }
            return MainServer.nc(obj("content", content, "totalPages", 1, "totalElements", content.size()));
        }
        for (JsonElement e : h35.getAsJsonArray("dailyOrders")) {
            JsonObject daily = e.getAsJsonObject();
            if (!str(daily, "id").equals(str(param, "id"))) {
                continue;
            }
            boolean holds = str(u, "uid").equalsIgnoreCase(str(daily, "holder"));
            if ("inspect$order$api$findOrderById".equals(method)) {
                // A daily check order; its checker, while he holds it, fills in the items and submits it.
                JsonObject r = daily.deepCopy();
                r.remove("steps");
                r.remove("holder");
                r.add("handleOption", obj("saveBtn", holds, "reportedBtn", holds, "traceBtn", true));
                return MainServer.nc(r);
            }
            if ("flow$step$api$findStepListNoPage".equals(method)) {
                return MainServer.nc(daily.get("steps"));
            }
            if ("inspect$order$api$submitOrder".equals(method)) {
                JsonArray items = param.getAsJsonArray("orderItemList");
                if (!holds) {
                    return MainServer.fail("当前环节不是您办理", null);
                }
                if (items == null || items.size() != daily.getAsJsonArray("orderItemList").size()) {
                    return MainServer.fail("检查项不完整", null);
                }
                boolean danger = false;
                for (JsonElement i : items) {
                    String result = str(i.getAsJsonObject(), "inspectResult");
                    if (result == null) {
                        return MainServer.fail("请完成全部检查项", null);
                    }
                    danger |= !"1".equals(result.replaceFirst("\\.0$", ""));
                }
                daily.add("orderItemList", items);
                daily.addProperty("isHaveDanger", danger);
                daily.addProperty("status", "1");
                daily.addProperty("statusDesc", "已提交");
                daily.addProperty("actualSubmitTime", now());
                daily.addProperty("holder", "");
                daily.getAsJsonArray("steps").add(obj("currUser", str(u, "truename"), "currUsername", str(u, "uid"), "currStatusDesc", "提交检查结果",
                        "displayName", str(backend.dept(str(u, "deptId")), "name"), "modifiedTime", now()));
                return MainServer.nc(null);
            }
        }
        if ("flow$notice$api$findMyUnReadList".equals(method) || "flow$notice$api$findMyReadList".equals(method)) {
            // The notices sent to the user, not yet read (待阅) or read (已阅), each with its order's list fields.
            boolean unread = method.endsWith("findMyUnReadList");
            JsonArray content = new JsonArray();
            for (JsonElement e : h35.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                for (JsonElement oe : orders(backend)) {
                    JsonObject o = oe.getAsJsonObject();
                    if (str(o, "id").equals(str(n, "orderId")) && str(u, "uid").equalsIgnoreCase(str(n, "username")) && unread == (str(n, "readTime") == null)) {
                        boolean team = o.has("teamList");
                        content.add(obj("id", str(o, "id"), "noticeId", str(n, "id"), "flowType", team ? 2 : 3, "flowTypeDesc", team ? "专项检查" : "隐患整改",
                                "title", str(o, team ? "orderName" : "title"), "checkWay", team ? null : Integer.parseInt(str(o, "checkWay")),
                                "sendUser", str(n, "sendUser"), "sendUsername", str(n, "sendUsername"), "handleTime", str(n, "createdTime"),
                                "readTime", str(n, "readTime"), "createdTime", str(n, "createdTime")));
                    }
                }
            }
            return MainServer.nc(obj("content", content, "totalPages", 1, "totalElements", content.size()));
        }
        if ("flow$notice$api$readFlowNotice".equals(method)) {
            for (JsonElement e : h35.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (str(n, "id").equals(str(body.getAsJsonObject("kv"), "id")) && str(u, "uid").equalsIgnoreCase(str(n, "username"))) {
                    n.addProperty("readTime", now());
                    return MainServer.nc(null);
                }
            }
            return MainServer.fail("通知不存在", null);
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
        if ("special$order$api$findOrderList".equals(method) || "special$order$api$findMyOrderList".equals(method)) {
            // Every special check order, as the 专项检查 overview lists them, or those the user started (我的专项/综合检查).
            JsonArray content = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("specialOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (method.endsWith("findMyOrderList") && !str(u, "uid").equalsIgnoreCase(str(o, "creator")) && !str(u, "truename").equals(str(o, "creator"))) {
                    continue;
                }
                content.add(obj("id", str(o, "id"), "orderName", str(o, "orderName"), "orderStatusDesc", str(o, "orderStatusDesc"),
                        "startTime", str(o, "startTime"), "endTime", str(o, "endTime"), "createdTime", str(o, "createdTime")));
            }
            return MainServer.nc(obj("content", content, "totalPages", 1, "totalElements", content.size()));
        }
        if ("special$order$item$api$findFullDoseOrder".equals(method)) {
            // Every hazard the teams' special checks reported (专项/综合检查全量隐患), one row each, by order and team name.
            JsonArray content = new JsonArray();
            for (JsonElement e : orders(backend)) {
                JsonObject o = e.getAsJsonObject();
                for (JsonElement te : o.has("teamList") ? o.getAsJsonArray("teamList") : new JsonArray()) {
                    JsonObject team = te.getAsJsonObject();
                    for (JsonElement ie : team.getAsJsonArray("itemList")) {
                        for (JsonElement me : ie.getAsJsonObject().getAsJsonArray("mendItemList")) {
                            JsonObject m = me.getAsJsonObject();
                            if (m.has("mendStatus") && str(o, "orderName").contains(String.valueOf(str(model, "orderName") == null ? "" : str(model, "orderName")))
                                    && str(team, "teamName").contains(String.valueOf(str(model, "teamName") == null ? "" : str(model, "teamName")))) {
                                JsonObject r = m.deepCopy();
                                for (String field : new String[]{"orderName", "orderStatusDesc", "startTime", "endTime"}) {
                                    r.addProperty(field, str(o, field));
                                }
                                for (String field : new String[]{"teamName", "checkCompanyName", "safetyOfficerTruename", "safetyOfficerUsername"}) {
                                    r.addProperty(field, str(team, field));
                                }
                                r.addProperty("projectName", str(ie.getAsJsonObject(), "projectName"));
                                r.addProperty("flowFormId", str(team, "orderId"));
                                content.add(r);
                            }
                        }
                    }
                }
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
        if ("inspect$mend$api$findMyOrders".equals(method) || "inspect$mend$api$findAllOrders".equals(method)) {
            // The rectification orders the user rectifies (我的整治整改) or all of them (整治整改查询), by title and status.
            boolean mine = method.endsWith("findMyOrders");
            JsonArray content = new JsonArray();
            for (JsonElement e : orders(backend)) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("teamList") && (!mine || str(u, "uid").equalsIgnoreCase(str(o, "mendUsername")))
                        && str(o, "title").contains(String.valueOf(str(model, "title") == null ? "" : str(model, "title")))
                        && (str(model, "status") == null || str(model, "status").isEmpty() || str(model, "status").equals(str(o, "status")))) {
                    JsonObject r = o.deepCopy();
                    r.remove("steps");
                    r.remove("holder");
                    r.remove("dailyOrderItems");
                    // The list gives the check's issue time in milliseconds.
                    r.addProperty("checkIssuedTime", java.sql.Timestamp.valueOf(str(o, "checkIssuedTime")).getTime());
                    content.add(r);
                }
            }
            return MainServer.nc(obj("content", content, "totalPages", 1, "totalElements", content.size()));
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
            case "special$team$api$reportSafeMan": {
                // The leader reports a check with abnormal items: the check goes on to the safety officer named
                // (username) and each abnormal item's hazards become hidden dangers to rectify.
                JsonObject officerUser = backend.user(str(param, "username"));
                if (!uid.equalsIgnoreCase(str(order, "holder")) || officerUser == null) {
                    return MainServer.fail(officerUser == null ? "安全员不存在" : "当前环节不是您办理", null);
                }
                JsonArray items = param.getAsJsonArray("itemList");
                JsonObject team = order.getAsJsonArray("teamList").get(0).getAsJsonObject();
                if (items == null || items.size() != team.getAsJsonArray("itemList").size()) {
                    return MainServer.fail("排查清单不完整", null);
                }
                boolean abnormal = false;
                for (JsonElement i : items) {
                    String result = String.valueOf(str(i.getAsJsonObject(), "inspectResult")).replaceFirst("\\.0$", "");
                    if (!"0".equals(result) && !"1".equals(result)) {
                        return MainServer.fail("部分清单排查状态未修改", null);
                    }
                    if ("0".equals(result)) {
                        abnormal = true;
                        JsonArray hazards = i.getAsJsonObject().getAsJsonArray("mendItemList");
                        for (int k = 0; hazards != null && k < hazards.size(); k++) {
                            JsonObject m = hazards.get(k).getAsJsonObject();
                            m.addProperty("id", str(i.getAsJsonObject(), "id") + "-" + (k + 1));
                            m.addProperty("inspectItemId", str(i.getAsJsonObject(), "id"));
                            m.addProperty("mendStatus", "0");
                            m.addProperty("mendStatusDesc", "待整改");
                        }
                    }
                }
                if (!abnormal) {
                    return MainServer.fail("没有异常，请确认归档", null);
                }
                // The special check order this team belongs to (its overview opens from the hazards).
                for (JsonElement se : data.getAsJsonArray("specialOrders")) {
                    for (JsonElement st : se.getAsJsonObject().getAsJsonArray("teamList")) {
                        if (str(order, "id").equals(str(st.getAsJsonObject(), "flowFormId"))) {
                            team.addProperty("orderId", str(se.getAsJsonObject(), "id"));
                            team.addProperty("checkCompanyName", str(st.getAsJsonObject(), "checkCompanyName"));
                        }
                    }
                }
                team.add("itemList", items);
                team.addProperty("teamStatusDesc", "已上报安全员");
                team.addProperty("safetyOfficerUsername", str(officerUser, "uid"));
                team.addProperty("safetyOfficerTruename", str(officerUser, "truename"));
                order.addProperty("orderStatusDesc", "待安全员处理");
                order.addProperty("holder", str(officerUser, "uid"));
                order.getAsJsonArray("steps").add(obj("currUser", str(u, "truename"), "currUsername", uid, "flowDesc", "排查发现异常，上报安全员" + str(officerUser, "truename"),
                        "stepName", "上报安全员", "currStatus", 1, "companyName", str(backend.company(str(u, "deptId")), "name"),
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
