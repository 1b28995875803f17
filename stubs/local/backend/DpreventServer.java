// Stands in for the hidden-danger inspection system (bps appCode "dprevent", "h18dprevent" in data.json):
// the orders a user holds or has handled (flow$form$api$findToDoList, findJoinList), a rectification
// order as its current handler sees it (inspect$mend$api$findMendOrderById, with the buttons of the
// handler's role), the order's steps (flow$step$api$findStepListNoPage), a user's common opinions
// (inspect$suggestion$api$findSuggestionList), and the safety officer's feedback to the checker
// (inspect$mend$api$feedback: the opinion is kept, the step logged and the order goes on to the checker).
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
            for (JsonElement e : data.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                boolean holds = str(u, "uid").equalsIgnoreCase(str(o, "holder"));
                boolean handled = false;
                for (JsonElement st : o.getAsJsonArray("steps")) {
                    handled |= str(u, "uid").equalsIgnoreCase(str(st.getAsJsonObject(), "currUsername"));
                }
                if (todo ? holds : handled && !holds) {
                    JsonObject last = o.getAsJsonArray("steps").get(o.getAsJsonArray("steps").size() - 1).getAsJsonObject();
                    content.add(obj("id", str(o, "id"), "flowType", 3, "flowTypeDesc", "隐患整改", "title", str(o, "title"),
                            "checkWay", Integer.parseInt(str(o, "checkWay")), "checkWayDesc", str(o, "checkWayDesc"),
                            "preUser", str(last, "currUser"), "preUsername", str(last, "currUsername"), "handleTime", str(last, "modifiedTime"),
                            "stepName", str(o, "statusDesc"), "createdTime", str(o, "createdTime")));
                }
            }
            return MainServer.nc(obj("content", content, "totalPages", 1, "totalElements", content.size()));
        }
        String id = str(param, "id") != null ? str(param, "id") : str(param, "formId");
        JsonObject order = null;
        for (JsonElement e : data.getAsJsonArray("orders")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                order = e.getAsJsonObject();
            }
        }
        if (order == null && (method.startsWith("inspect$mend$api$") || "flow$step$api$findStepListNoPage".equals(method))) {
            return MainServer.fail("整改单不存在", null);
        }
        String uid = str(u, "uid");
        boolean officer = uid.equalsIgnoreCase(str(order, "holder")) && uid.equalsIgnoreCase(str(order, "safetyOfficerUsername"));
        switch (method) {
            case "inspect$mend$api$findMendOrderById": {
                JsonObject r = order.deepCopy();
                r.remove("steps");
                r.remove("holder");
                r.add("mendHandleBtn", obj("isSafetyUser", officer, "saveBtn", officer, "feedbackBtn", officer, "flowTrace", true));
                return MainServer.nc(r);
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
            default:
                return null;
        }
    }
}
