// Stands in for the meeting information system's invitations (bps appCode "nmims"): the people a meeting form
// invites are the rows of its "meetingUser" list ("bps.h68", "bps.h73" in data.json). The user's invitations
// still to answer (applicationForm$api$myTaskToDo, state 2) and answered (state 3), one invitation with its
// meeting (myInviteDetail), a meeting's invitees and their answers (queryMeetList), and the answer
// (updateStatus: attend, attend and pass on, pass on, decline), which invites the people it passes the
// meeting on to, picked from the organisation (findAllInfosUnderOrgTogether); and the rooms a meeting may book
// (room$api$getConferenceRoomNoPage). State 1 of the to-do list (the process to-dos) is the workflow service's
// in MainServer.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static local.backend.BackendStandIn.intOf;
import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class NmimsServer {

    /** endStatus of an invitation not answered yet. */
    private static final int PENDING = 1;

    private NmimsServer() {
    }

    /** The answer to an nmims invitation method, or null when the call is not one of them. */
    static BackendStandIn.Reply handle(BackendStandIn backend, JsonObject u, String method, JsonObject body) {
        if (body == null || !"nmims".equals(str(body, "appCode")) || !method.startsWith("applicationForm$api$") && !method.startsWith("room$api$")) {
            return null;
        }
        if ("room$api$getConferenceRoomNoPage".equals(method)) {
            // The meeting rooms one may book ("h73nmims" in data.json).
            return MainServer.nc(backend.data.getAsJsonObject("h73nmims").get("rooms"));
        }
        JsonObject kv = body.has("kv") && body.get("kv").isJsonObject() ? body.getAsJsonObject("kv") : new JsonObject();
        String uid = str(u, "uid");
        JsonArray instances = backend.data.getAsJsonObject("bps").getAsJsonArray("instances");
        if ("applicationForm$api$myTaskToDo".equals(method) && intOf(kv.get("state"), 1) != 1) {
            boolean pending = intOf(kv.get("state"), 1) == 2;
            JsonArray rows = new JsonArray();
            for (JsonElement e : instances) {
                JsonObject in = e.getAsJsonObject();
                for (JsonObject m : invitees(in)) {
                    if (uid.equalsIgnoreCase(str(m, "username")) && pending == (intOf(m.get("endStatus"), PENDING) == PENDING)) {
                        JsonObject form = in.getAsJsonObject("form");
                        rows.add(obj("id", str(m, "id"), "processInstId", intOf(str(in, "processInstId"), 0), "title", str(in, "title"),
                                "meetingName", str(form, "meetingName"), "begindate", str(form, "beginDate"), "enddate", str(form, "endDate"),
                                "issue", str(form, "issue"), "createUserName", str(backend.user(str(in, "creator")), "truename"),
                                "activityinstname", str(m, "endStatus")));
                    }
                }
            }
            return MainServer.nc(MainServer.pageOf(rows, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("rows"), 10))));
        }
        if ("applicationForm$api$myInviteDetail".equals(method)) {
            for (JsonElement e : instances) {
                for (JsonObject m : invitees(e.getAsJsonObject())) {
                    if (str(m, "id").equals(str(kv, "id")) && uid.equalsIgnoreCase(str(m, "username"))) {
                        JsonObject invite = m.deepCopy();
                        invite.add("applicationForm", meeting(e.getAsJsonObject()));
                        return MainServer.nc(invite);
                    }
                }
            }
            return MainServer.fail("邀请不存在", null);
        }
        if ("applicationForm$api$queryMeetList".equals(method)) {
            for (JsonElement e : instances) {
                JsonObject in = e.getAsJsonObject();
                if (str(in, "pmInsId").equals(str(kv, "pmInsId")) && "nmims".equals(str(in, "appCode"))) {
                    return MainServer.nc(in.getAsJsonObject("form").has("meetingUser") ? in.getAsJsonObject("form").get("meetingUser") : new JsonArray());
                }
            }
            return MainServer.fail("会议不存在", null);
        }
        if ("applicationForm$api$findAllInfosUnderOrgTogether".equals(method)) {
            // The people picker's tree, one step at a time: the top orgs, or an org's (kv orgCode) sub-orgs and people.
            String code = str(kv, "orgCode");
            String parent = null;
            for (JsonElement e : backend.data.getAsJsonArray("departments")) {
                parent = str(e.getAsJsonObject(), "code").equals(code) ? str(e.getAsJsonObject(), "id") : parent;
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : code == null || parent != null ? backend.data.getAsJsonArray("departments") : new JsonArray()) {
                JsonObject d = e.getAsJsonObject();
                if (java.util.Objects.equals(parent, str(d, "parentId"))) {
                    rows.add(obj("id", str(d, "code"), "name", str(d, "name"), "parentId", code, "treeType", "org", "orgDisplayName", str(d, "name")));
                }
            }
            for (JsonElement e : parent == null ? new JsonArray() : backend.data.getAsJsonArray("users")) {
                JsonObject p = e.getAsJsonObject();
                if (parent.equals(str(p, "deptId"))) {
                    rows.add(obj("id", str(p, "uid"), "name", str(p, "truename"), "parentId", code, "treeType", "user", "orgDisplayName", str(backend.dept(parent), "name")));
                }
            }
            return MainServer.nc(rows);
        }
        if (!"applicationForm$api$updateStatus".equals(method)) {
            return null;
        }
        JsonObject answer = body.has("bodymap") && body.get("bodymap").isJsonObject() ? body.getAsJsonObject("bodymap") : new JsonObject();
        for (JsonElement e : instances) {
            for (JsonObject m : invitees(e.getAsJsonObject())) {
                if (!str(m, "id").equals(str(answer, "id")) || !uid.equalsIgnoreCase(str(m, "username"))) {
                    continue;
                }
                if (intOf(m.get("endStatus"), PENDING) != PENDING) {
                    return MainServer.fail("该邀请已处理", null);
                }
                int status = intOf(answer.get("endStatus"), PENDING);
                String next = str(answer, "nextUserName") == null ? "" : str(answer, "nextUserName");
                StringBuilder names = new StringBuilder();
                JsonArray rows = e.getAsJsonObject().getAsJsonObject("form").getAsJsonArray("meetingUser");
                for (String username : next.split(",")) {
                    JsonObject who = backend.user(username.trim());
                    if (who == null || username.trim().equalsIgnoreCase(uid)) {
                        continue;
                    }
                    names.append(names.length() == 0 ? "" : ",").append(str(who, "truename"));
                    // Whom the meeting is passed on to gets an invitation of their own.
                    rows.add(obj("id", backend.nextId(), "meetingId", str(m, "meetingId"), "username", str(who, "uid"), "trueName", str(who, "truename"),
                            "displayName", str(backend.dept(str(who, "deptId")), "name"), "endStatus", PENDING, "createdTime", now(),
                            "upUsername", uid, "upUserTrueName", str(u, "truename")));
                }
                m.addProperty("endStatus", status);
                m.addProperty("modifiedTime", now());
                m.addProperty("nextUsername", next);
                m.addProperty("nextUserTrueName", names.toString());
                m.addProperty("message", status == 3 ? "不参加" : status == 4 ? "转交他人" : names.length() > 0 ? "参加并转交他人" : "参加");
                return MainServer.nc(new JsonArray());
            }
        }
        return MainServer.fail("邀请不存在", null);
    }

    /** The invitation rows of a meeting form (none for other systems' forms). */
    static Iterable<JsonObject> invitees(JsonObject in) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        JsonObject form = in.has("form") && in.get("form").isJsonObject() ? in.getAsJsonObject("form") : new JsonObject();
        if ("nmims".equals(str(in, "appCode")) && form.has("meetingUser")) {
            form.getAsJsonArray("meetingUser").forEach(m -> rows.add(m.getAsJsonObject()));
        }
        return rows;
    }

    /** The meeting form as the invitation shows it. */
    private static JsonObject meeting(JsonObject in) {
        JsonObject form = in.getAsJsonObject("form").deepCopy();
        form.addProperty("id", str(in, "formId"));
        form.addProperty("pmInsId", str(in, "pmInsId"));
        form.addProperty("title", str(in, "title"));
        return form;
    }
}
