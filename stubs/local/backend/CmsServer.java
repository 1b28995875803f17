// Stands in for the old information publishing system (action/openapi/cms/transmit/*, "h55cms" in data.json): the
// articles waiting for the user's audit (getTaskList, a page of Page_size rows from Page_index) and one of them
// (getTask, by art_id), in the rows-of-@key/value envelope the app parses; the same articles as rows of the unified to-do list.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class CmsServer {

    private CmsServer() {
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, String uid, String method, JsonObject body) {
        if (!"getTask".equals(method) && !"getTaskList".equals(method)) {
            return MainServer.fail("未知的方法：" + method, null);
        }
        List<JsonArray> rows = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonObject("h55cms").getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (uid.equalsIgnoreCase(str(a, "auditor")) && ("getTaskList".equals(method) || str(a, "art_id").equals(str(body, "art_id")))) {
                JsonArray row = new JsonArray();
                for (String key : List.of("art_id", "art_title", "user_cn", "art_updated", "art_audit_status", "art_content")) {
                    row.add(obj("@key", key, "value", str(a, key)));
                }
                rows.add(row);
            }
        }
        if ("getTask".equals(method) && rows.isEmpty()) {
            return MainServer.fail("稿件不存在", null);
        }
        int size = "getTask".equals(method) ? 1 : body.get("Page_size").getAsInt();
        int page = "getTask".equals(method) ? 1 : body.get("Page_index").getAsInt();
        JsonArray list = new JsonArray();
        BackendStandIn.page(rows, page, size).forEach(list::add);
        JsonObject datalist = obj("@name", "datalist", "list", list, "map", obj("entry", obj("@key", "total", "value", String.valueOf(rows.size()))));
        JsonArray body0 = new JsonArray();
        body0.add(obj("property", datalist));
        return MainServer.ok(obj("head", obj("return", "true", "parameters", new JsonArray()), "body", body0));
    }

    /** The articles waiting for the user's audit, as rows of the unified to-do list (sys_id 9, opened by art_id). */
    static List<JsonObject> unifiedRows(BackendStandIn backend, String uid, java.util.Set<String> closed) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonObject("h55cms").getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (uid.equalsIgnoreCase(str(a, "auditor")) && !closed.contains(str(a, "art_id"))) {
                rows.add(obj("id", str(a, "art_id"), "title", str(a, "art_title"), "work_id", str(a, "art_id"), "doc_id", str(a, "art_id"),
                        "u_id", uid, "sys_id", 9, "doc_type", "信息发布", "url", "art_id=" + str(a, "art_id"), "app_url", "", "mobileshow", "1",
                        "source_id", "PR", "create_time", str(a, "art_updated"), "start_time", str(a, "art_updated"), "work_type", str(a, "art_audit_status")));
            }
        }
        return rows;
    }
}
