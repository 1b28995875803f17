// Stands in for the old internal-request system (iafif, action/openapi/iafif/transmit/mobile_service):
// getTask answers the signed-in user's request by its id ("iafif" in data.json) in the rows
// AskDetailActivity reads: {ip, result: {body: [{@name: title|content|opinion_log_list, value, list}]}}.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class OldAskServer {

    private OldAskServer() {
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, String uid, JsonObject body) {
        String action = body == null ? null : str(body, "action_name");
        if (!"getTask".equals(action)) {
            return MainServer.fail("不支持的操作：" + action, null);
        }
        for (JsonElement e : backend.data.getAsJsonObject("iafif").getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (str(task, "id").equals(str(body, "id")) && uid.equalsIgnoreCase(str(task, "assignee"))) {
                JsonArray rows = task.getAsJsonArray("body").deepCopy();
                return MainServer.ok(obj("ip", backend.baseUrl().replaceFirst("^https?://", "").replaceFirst("/.*$", ""), "result", obj("body", rows)));
            }
        }
        return MainServer.fail("请示不存在", null);
    }
}
