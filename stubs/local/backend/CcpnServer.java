// Stands in for the cooperation system (协作配合: action/openapi/ccpn/detail, "h77ccpn" in data.json): one to-do's
// form for the user it waits for (by id and order_id): title, content rows {name, value}, the current handlers
// (owner_list), the feedback (feedback_list) and the opinion log, each list as rows of {@key, value}.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class CcpnServer {

    private CcpnServer() {
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, String uid, JsonObject body) {
        for (JsonElement e : backend.data.getAsJsonObject("h77ccpn").getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (body != null && str(task, "id").equals(str(body, "id")) && str(task, "order_id").equals(str(body, "order_id"))
                    && uid.equalsIgnoreCase(str(task, "assignee"))) {
                JsonArray items = new JsonArray();
                items.add(obj("@name", "title", "value", str(task, "title")));
                for (String list : new String[]{"content", "owner_list", "feedback_list", "opinion_log_list"}) {
                    JsonArray rows = new JsonArray();
                    for (JsonElement r : task.getAsJsonArray(list)) {
                        JsonArray row = new JsonArray();
                        r.getAsJsonObject().entrySet().forEach(kv -> row.add(obj("@key", kv.getKey(), "value", kv.getValue().getAsString())));
                        rows.add(row);
                    }
                    items.add(obj("@name", list, "list", rows));
                }
                JsonArray bodies = new JsonArray();
                bodies.add(items);
                return MainServer.ok(obj("ip", backend.baseUrl().replaceFirst("^https?://", "").replaceFirst("/.*$", ""), "result", obj("body", bodies)));
            }
        }
        return MainServer.fail("待办不存在", null);
    }
}
