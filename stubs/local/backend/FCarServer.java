// Stands in for the old branch-company vehicle system (action/openapi/fgscl/transmit/*, "h42fgscl" in data.json):
// the user's open tasks (getTaskList, with the step names of "h77fgsclStates"), one task's form (getTask: title, form fields with its state, content rows, the actions open to the user and the
// opinion log), the people an action goes to (getUserList), and the decision (execGo: the opinion is logged and the
// task goes on to the chosen person); and a new request ("h110fgsclDraft", told apart by action_name): whether the user may draft
// (getPermissions), the applicant and the companies with cars (getMessage), each company's cars that no open request holds
// at the chosen times (getFreeCar), the first step's choices (getDecisionitem) and its people, and execSave_Go with no
// task, which makes the task from the form and sends it on. At the vehicle manager's step (1500) the form offers the company's
// drivers ("drivers"), getCarMessage lists the company's cars free at the caller's open requests' times, and execSave_Go
// saves the form (driver, reallocated car: "dispatch") into the task before it goes on to the action's next choices.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class FCarServer {

    private FCarServer() {
    }

    private static JsonArray tasks(BackendStandIn backend) {
        return backend.data.getAsJsonObject("h42fgscl").getAsJsonArray("tasks");
    }

    private static JsonObject draft(BackendStandIn backend) {
        return backend.data.getAsJsonObject("h110fgsclDraft");
    }

    /** The companies the cars belong to, in the car list's order. */
    private static java.util.Set<String> belongs(BackendStandIn backend) {
        java.util.Set<String> belongs = new java.util.LinkedHashSet<>();
        draft(backend).getAsJsonArray("cars").forEach(c -> belongs.add(str(c.getAsJsonObject(), "belong")));
        return belongs;
    }

    /** A task's content rows as key: value. */
    private static java.util.Map<String, String> form(JsonElement task) {
        java.util.Map<String, String> form = new java.util.HashMap<>();
        task.getAsJsonObject().getAsJsonArray("content").forEach(c -> form.put(str(c.getAsJsonObject(), "key"), str(c.getAsJsonObject(), "value")));
        return form;
    }

    /** Whether an open request holds this plate (its reallocated car if the vehicle manager gave it one) at a time overlapping start..end ("yyyy-MM-dd HH:mm"). */
    private static boolean busy(BackendStandIn backend, String plate, String start, String end) {
        for (JsonElement e : tasks(backend)) {
            java.util.Map<String, String> form = form(e);
            String held = form.get("prepare_car_number") == null || form.get("prepare_car_number").trim().isEmpty() ? form.get("license_plate_number") : form.get("prepare_car_number");
            if ("todo".equals(str(e.getAsJsonObject(), "status")) && plate.equals(held)
                    && form.get("apply_time1").compareTo(end) < 0 && start.compareTo(form.get("apply_time2")) < 0) {
                return true;
            }
        }
        return false;
    }

    private static BackendStandIn.Reply list(String name, JsonElement list) {
        JsonArray bodies = new JsonArray();
        bodies.add(obj("property", obj("@name", name, "list", list)));
        return MainServer.ok(obj("head", obj("return", "true", "parameters", new JsonArray()), "body", bodies));
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, String uid, String method, JsonObject body) {
        String call = body == null ? "" : String.valueOf(str(body, "action_name"));
        if (call.equals("getPermissions")) {
            boolean may = draft(backend).getAsJsonArray("drafters").contains(new com.google.gson.JsonPrimitive(uid));
            return list("permissions", obj("map", obj("entry", obj("@key", "permissions", "value", String.valueOf(may)))));
        }
        if (call.equals("getMessage")) {
            JsonArray info = new JsonArray();
            info.add(rows("truename", str(backend.user(uid), "truename"), "belong", String.join(",", belongs(backend))));
            return list("datalist", info);
        }
        if (call.equals("getDecisionitem")) {
            JsonArray actions = new JsonArray();
            for (JsonElement a : draft(backend).getAsJsonArray("actions")) {
                actions.add(rows("flow_map_name", str(a.getAsJsonObject(), "flow_map_name"), "flow_map_id", str(a.getAsJsonObject(), "flow_map_id"), "action_name", "execSave_Go"));
            }
            return list("action_list", actions);
        }
        if (call.equals("getFreeCar")) {
            // One list of free cars per company, in getMessage's order (the app picks a list by the company's place).
            java.util.Map<String, JsonArray> free = new java.util.LinkedHashMap<>();
            belongs(backend).forEach(b -> free.put(b, new JsonArray()));
            for (JsonElement c : draft(backend).getAsJsonArray("cars")) {
                JsonObject car = c.getAsJsonObject();
                if (!busy(backend, str(car, "license_plate_number"), str(body, "start_time"), str(body, "end_time"))) {
                    free.get(str(car, "belong")).add(rows("license_plate_number", str(car, "license_plate_number"), "car_name", str(car, "car_name"),
                            "car_type", str(car, "car_type"), "ride_number", str(car, "ride_number")));
                }
            }
            JsonArray lists = new JsonArray();
            free.forEach((b, cars) -> lists.add(obj("@name", b, "list", cars)));
            JsonArray bodies = new JsonArray();
            bodies.add(lists);
            return MainServer.ok(obj("head", obj("return", "true", "parameters", new JsonArray()), "body", bodies));
        }
        if (call.equals("getCarMessage")) {
            // The cars of the company (car_belong) free at the times of each of the caller's open requests of that company,
            // for the vehicle manager to reallocate one: "plate@name", comma-joined.
            java.util.List<String> plates = new java.util.ArrayList<>();
            for (JsonElement c : draft(backend).getAsJsonArray("cars")) {
                JsonObject car = c.getAsJsonObject();
                boolean free = str(car, "belong").equals(str(body, "car_belong"));
                for (JsonElement e : tasks(backend)) {
                    java.util.Map<String, String> form = form(e);
                    if (uid.equalsIgnoreCase(str(e.getAsJsonObject(), "assignee")) && "todo".equals(str(e.getAsJsonObject(), "status")) && str(body, "car_belong").equals(form.get("car_belong"))) {
                        free &= !busy(backend, str(car, "license_plate_number"), form.get("apply_time1"), form.get("apply_time2"));
                    }
                }
                if (free) {
                    plates.add(str(car, "license_plate_number") + "@" + str(car, "car_name"));
                }
            }
            return list("carlist", obj("map", obj("entry", obj("@key", "cars", "value", String.join(",", plates)))));
        }
        if ("getTaskList".equals(method)) {
            // The user's open tasks, a page at a time: {id, order_id, name, state_name, from_truename, start_date_str}
            // (the sender and the time it came are the last opinion's), with their count.
            java.util.List<JsonArray> rows = new java.util.ArrayList<>();
            for (JsonElement e : tasks(backend)) {
                JsonObject t = e.getAsJsonObject();
                if (uid.equalsIgnoreCase(str(t, "assignee")) && "todo".equals(str(t, "status"))) {
                    JsonArray ops = t.getAsJsonArray("opinions");
                    JsonObject last = ops.size() == 0 ? new JsonObject() : ops.get(ops.size() - 1).getAsJsonObject();
                    rows.add(rows("id", str(t, "id"), "order_id", str(t, "docId"), "name", str(t, "title"),
                            "state_name", str(backend.data.getAsJsonObject("h77fgsclStates"), str(t, "state_id")),
                            "from_truename", str(last, "truename"), "start_date_str", str(last, "opinion_date_str")));
                }
            }
            JsonArray list = new JsonArray();
            BackendStandIn.page(rows, body.get("Page_index").getAsInt(), body.get("Page_size").getAsInt()).forEach(list::add);
            JsonArray bodies = new JsonArray();
            bodies.add(obj("property", obj("@name", "datalist", "list", list, "map", obj("entry", obj("@key", "total", "value", String.valueOf(rows.size()))))));
            return MainServer.ok(obj("head", obj("return", "true", "parameters", new JsonArray()), "body", bodies));
        }
        String id = body == null ? null : str(body, "getTask".equals(method) ? "id" : "token_id");
        JsonObject task = null;
        for (JsonElement e : tasks(backend)) {
            if (str(e.getAsJsonObject(), "id").equals(id) && uid.equalsIgnoreCase(str(e.getAsJsonObject(), "assignee"))) {
                task = e.getAsJsonObject();
            }
        }
        boolean create = (id == null || id.isEmpty()) && !"getTask".equals(method);
        if (task == null && !create) {
            return MainServer.fail("任务不存在", null);
        }
        boolean open = create || "todo".equals(str(task, "status"));
        if ("getTask".equals(method)) {
            JsonArray form = new JsonArray();
            form.add(rows("name", "state_id", "value", str(task, "state_id")));
            form.add(rows("name", "car_belong", "value", str(task, "car_belong")));
            JsonArray content = new JsonArray();
            for (JsonElement c : task.getAsJsonArray("content")) {
                JsonObject co = c.getAsJsonObject();
                content.add(rows("key", str(co, "key"), "name", str(co, "name"), "value", str(co, "value")));
            }
            if ("1500".equals(str(task, "state_id"))) {
                // The vehicle manager's step: the drivers of the request's company to choose from.
                content.add(rows("key", "driver_name", "name", "选择司机", "value", str(draft(backend).getAsJsonObject("drivers"), form(task).get("car_belong"))));
            }
            JsonArray actions = new JsonArray();
            for (JsonElement a : open ? task.getAsJsonArray("actions") : new JsonArray()) {
                JsonObject ao = a.getAsJsonObject();
                actions.add(rows("flow_map_name", str(ao, "flow_map_name"), "flow_map_id", str(ao, "flow_map_id"), "action_name", "execGo"));
            }
            JsonArray opinions = new JsonArray();
            for (JsonElement o : task.getAsJsonArray("opinions")) {
                JsonObject oo = o.getAsJsonObject();
                opinions.add(rows("truename", str(oo, "truename"), "opinion_content", str(oo, "opinion_content"),
                        "opinion_date_str", str(oo, "opinion_date_str"), "department", str(oo, "department")));
            }
            JsonArray items = new JsonArray();
            items.add(obj("@name", "title", "value", str(task, "title")));
            items.add(obj("@name", "form_content", "list", form));
            items.add(obj("@name", "content", "list", content));
            items.add(obj("@name", "action_list", "list", actions));
            items.add(obj("@name", "opinion_log_list", "list", opinions));
            JsonArray bodies = new JsonArray();
            bodies.add(items);
            return MainServer.ok(obj("ip", backend.baseUrl().replaceFirst("^https?://", "").replaceFirst("/.*$", ""), "result", obj("body", bodies)));
        }
        if (!open) {
            return MainServer.fail("该任务已办理", null);
        }
        JsonObject action = null;
        for (JsonElement a : create ? draft(backend).getAsJsonArray("actions") : task.getAsJsonArray("actions")) {
            if (str(a.getAsJsonObject(), "flow_map_id").equals(str(body, "flow_map_id"))) {
                action = a.getAsJsonObject();
            }
        }
        if (action == null) {
            return MainServer.fail("环节不存在", null);
        }
        JsonObject next = backend.user(str(action, "to"));
        if ("getUserList".equals(method)) {
            JsonArray users = new JsonArray();
            users.add(rows("username", str(next, "uid"), "truename", str(next, "truename"), "handset", str(next, "phone"), "duty", str(next, "duty")));
            JsonArray row = new JsonArray();
            row.add(obj("@name", "user_list", "list", users));
            JsonArray bodies = new JsonArray();
            bodies.add(row);
            return MainServer.ok(obj("head", obj("return", "true", "parameters", new JsonArray()), "body", bodies));
        }
        if (!"execGo".equals(method)) {
            return MainServer.fail("未知的方法：" + method, null);
        }
        if (!str(next, "uid").equalsIgnoreCase(str(body, "to_username_list"))) {
            return MainServer.fail("请选择下一环节处理人", null);
        }
        JsonObject me = backend.user(uid);
        if (create) {
            // The new task, from the form the app sends (its fields at the top level of the body), held by the applicant until it goes on.
            if (busy(backend, String.valueOf(str(body, "license_plate_number")), str(body, "apply_time1"), str(body, "apply_time2"))) {
                return MainServer.fail("该车辆在此时间已被占用", null);
            }
            JsonObject form = body.deepCopy();
            form.addProperty("apply_user", str(me, "truename"));
            form.addProperty("from_department", str(backend.dept(str(me, "deptId")), "name"));
            JsonArray content = new JsonArray();
            draft(backend).getAsJsonObject("fields").entrySet().forEach(f -> content.add(obj("key", f.getKey(), "name", f.getValue().getAsString(),
                    "value", String.valueOf(str(form, f.getKey())))));
            String n = backend.nextId();
            task = obj("id", "h42-" + n, "docId", "h42-d" + n, "assignee", uid, "status", "todo", "title", str(me, "truename") + "的分公司用车申请",
                    "car_belong", String.join(",", belongs(backend)), "content", content, "opinions", new JsonArray(), "actions", action.get("next"));
            tasks(backend).add(task);
        }
        if (!create && "execSave_Go".equals(str(body, "action_name"))) {
            // The step's form is saved into the task: its content rows by key, and the rows the vehicle manager fills in (driver, reallocated car).
            java.util.Map<String, JsonObject> saved = new java.util.HashMap<>();
            task.getAsJsonArray("content").forEach(c -> saved.put(str(c.getAsJsonObject(), "key"), c.getAsJsonObject()));
            JsonObject names = draft(backend).getAsJsonObject("dispatch");
            for (java.util.Map.Entry<String, JsonElement> f : body.entrySet()) {
                if (!saved.containsKey(f.getKey()) && names.has(f.getKey())) {
                    saved.put(f.getKey(), obj("key", f.getKey(), "name", str(names, f.getKey())));
                    task.getAsJsonArray("content").add(saved.get(f.getKey()));
                }
                if (saved.containsKey(f.getKey())) {
                    saved.get(f.getKey()).add("value", f.getValue());
                }
            }
        }
        task.getAsJsonArray("opinions").add(obj("truename", str(me, "truename"), "opinion_content", String.valueOf(str(body, "opinion_content")),
                "opinion_date_str", now(), "department", str(backend.dept(str(me, "deptId")), "name")));
        task.addProperty("status", "done");
        JsonObject t = task.deepCopy();
        t.addProperty("id", "h42-" + backend.nextId());
        t.addProperty("assignee", str(next, "uid"));
        t.addProperty("status", "todo");
        t.addProperty("state_id", str(action, "to_state_id"));
        if (action.has("next")) {
            t.add("actions", action.get("next"));
        }
        tasks(backend).add(t);
        return MainServer.ok(obj("result", "true"));
    }

    /** One row of the system's lists: {@key, value} pairs. */
    private static JsonArray rows(String... keyValues) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < keyValues.length; i += 2) {
            a.add(obj("@key", keyValues[i], "value", keyValues[i + 1]));
        }
        return a;
    }
}
