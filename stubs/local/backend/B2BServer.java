// Stands in for the B2B terminal system (action/openapi/gbk/transmit/*, "h18b2b" in data.json): the user's
// open orders (getB2BList), one order's form (getB2BDetail: type, header, lines and the approval log), the default opinion
// (getB2BOpnion), the next steps (getB2BNextFlow), a step's people (getB2BPeople), and the decision
// (submitB2B: the opinion is logged and the order goes on to the chosen people).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class B2BServer {

    private B2BServer() {
    }

    private static JsonArray orders(BackendStandIn backend) {
        return backend.data.getAsJsonObject("h18b2b").getAsJsonArray("orders");
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, String uid, String method, JsonObject body) {
        JsonObject action = body == null || !body.has("post") ? new JsonObject() : body.getAsJsonObject("post").getAsJsonObject("action");
        if ("getB2BList".equals(method) && method.equals(str(action, "name"))) {
            // The user's open orders, a page at a time, each under "act" with who sent it on last and when.
            JsonArray mine = new JsonArray();
            for (JsonElement e : orders(backend)) {
                JsonObject o = e.getAsJsonObject();
                if ("todo".equals(str(o, "status")) && uid.equalsIgnoreCase(str(o, "assignee"))) {
                    JsonArray log = o.getAsJsonArray("approveList");
                    JsonObject last = log.get(log.size() - 1).getAsJsonObject().getAsJsonObject("step");
                    mine.add(obj("act", obj("actId", str(o, "actId"), "orderNum", str(o, "actId"), "procedure", str(o, "orderType"),
                            "sendBy", str(last, "completeUser"), "sendDate", str(last, "completeDate"))));
                }
            }
            int page = Integer.parseInt(str(action, "currentPage"));
            int size = Integer.parseInt(str(action, "pageSize"));
            JsonArray lists = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                lists.add(mine.get(i));
            }
            return MainServer.ok(obj("total", String.valueOf(mine.size()), "lists", lists));
        }
        JsonObject order = null;
        for (JsonElement e : orders(backend)) {
            if (str(e.getAsJsonObject(), "actId").equals(str(action, "actId")) && uid.equalsIgnoreCase(str(e.getAsJsonObject(), "assignee"))) {
                order = e.getAsJsonObject();
            }
        }
        if (order == null || !method.equals(str(action, "name"))) {
            return MainServer.fail("单据不存在", null);
        }
        boolean open = "todo".equals(str(order, "status"));
        if ("getB2BDetail".equals(method)) {
            JsonObject r = obj("orderType", str(order, "orderType"), "total", "0", "mobileApprove", "1", "lines", new JsonArray(),
                    "attachmentList", new JsonArray(), "pictureList", new JsonArray());
            r.add("header", order.get("header"));
            r.add("approveList", order.get("approveList"));
            return MainServer.ok(r);
        }
        if (!open) {
            return MainServer.fail("该单据已办理", null);
        }
        if ("getB2BOpnion".equals(method)) {
            return MainServer.ok(obj("opinion", obj("value", "同意")));
        }
        if ("getB2BNextFlow".equals(method)) {
            JsonArray steps = new JsonArray();
            for (JsonElement s : order.getAsJsonArray("steps")) {
                steps.add(obj("nextstep", obj("id", str(s.getAsJsonObject(), "id"), "description", str(s.getAsJsonObject(), "description"))));
            }
            return MainServer.ok(obj("steps", steps));
        }
        JsonObject step = null;
        for (JsonElement s : order.getAsJsonArray("steps")) {
            if (str(s.getAsJsonObject(), "id").equals(str(action, "stepId"))) {
                step = s.getAsJsonObject();
            }
        }
        if (step == null) {
            return MainServer.fail("步骤不存在", null);
        }
        if ("getB2BPeople".equals(method)) {
            JsonArray people = new JsonArray();
            for (JsonElement c : step.getAsJsonArray("candidates")) {
                people.add(obj("id", str(backend.user(c.getAsString()), "uid"), "description", str(backend.user(c.getAsString()), "truename")));
            }
            return MainServer.ok(obj("persons", obj("multiSelect", "F", "person", people)));
        }
        if (!"submitB2B".equals(method)) {
            return MainServer.fail("未知的方法：" + method, null);
        }
        List<String> chosen = new ArrayList<>();
        for (String p : String.valueOf(str(action, "persons")).split(",")) {
            if (!p.trim().isEmpty() && !"null".equals(p.trim())) {
                chosen.add(p.trim());
            }
        }
        List<String> allowed = new ArrayList<>();
        for (JsonElement c : step.getAsJsonArray("candidates")) {
            allowed.add(c.getAsString());
        }
        if (chosen.size() != 1 || !allowed.contains(chosen.get(0))) {
            return MainServer.fail("请选择处理人", null);
        }
        JsonObject me = backend.user(uid);
        order.getAsJsonArray("approveList").add(obj("step", obj("content", String.valueOf(str(action, "opinion")), "dept",
                str(backend.dept(str(me, "deptId")), "name"), "completeUser", str(me, "truename"), "completeDate", now())));
        order.addProperty("status", "done");
        JsonObject t = order.deepCopy();
        t.addProperty("actId", "h18-" + backend.nextId());
        t.addProperty("assignee", chosen.get(0));
        t.addProperty("status", "todo");
        orders(backend).add(t);
        return MainServer.ok(obj("result", "true"));
    }
}
