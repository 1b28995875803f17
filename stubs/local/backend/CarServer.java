// Stands in for the province company vehicle system (action/openapi/car/transmit/mobile_service, "h77car" in data.json):
// one task's form (action_name getTask: its fields as {name, input_name, value} rows and its opinion log as
// {truename, company, department, opinion_content, opinion_date_str} rows), for the user the task waits for.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class CarServer {

    private CarServer() {
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, String uid, JsonObject body) {
        if (body == null || !"getTask".equals(str(body, "action_name"))) {
            return MainServer.fail("未知的操作", null);
        }
        for (JsonElement e : backend.data.getAsJsonObject("h77car").getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (str(task, "id").equals(str(body, "id")) && uid.equalsIgnoreCase(str(task, "assignee"))) {
                JsonArray rows = new JsonArray();
                for (String part : new String[]{"fields", "opinions"}) {
                    for (JsonElement r : task.getAsJsonArray(part)) {
                        JsonArray row = new JsonArray();
                        r.getAsJsonObject().entrySet().forEach(kv -> row.add(obj("@key", kv.getKey(), "value", kv.getValue().getAsString())));
                        rows.add(row);
                    }
                }
                JsonArray bodies = new JsonArray();
                bodies.add(obj("property", obj("list", rows)));
                return MainServer.ok(obj("body", bodies));
            }
        }
        return MainServer.fail("任务不存在", null);
    }
}
