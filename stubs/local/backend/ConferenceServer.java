// Stands in for the meeting management system (action/openapi/conference/manager/*, "h41conference" in data.json):
// an invitation waiting for the invited person (getInviteDetail: the meeting's form and the replies so far), the
// reply (submitInviteMeeting: joins or not, with the opinion logged; the invitation is then done), and the open
// invitations as rows of the unified to-do list (sys_id 7, whose url names mims_person_check and the person_id).
package local.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class ConferenceServer {

    private ConferenceServer() {
    }

    private static Iterable<JsonElement> invites(BackendStandIn backend) {
        return backend.data.getAsJsonObject("h41conference").getAsJsonArray("invites");
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, String uid, String method, JsonObject body) {
        JsonObject invite = null;
        for (JsonElement e : invites(backend)) {
            if (body != null && str(e.getAsJsonObject(), "ID").equals(str(body, "id")) && uid.equalsIgnoreCase(str(e.getAsJsonObject(), "JOIN_USERNAME"))) {
                invite = e.getAsJsonObject();
            }
        }
        boolean open = invite != null && "todo".equals(str(invite, "status"));
        if ("transmitGet/getInviteDetail".equals(method)) {
            // A handled invitation answers without its form (no NAME), which the screen shows as done.
            return MainServer.ok(obj("ip", backend.baseUrl().replaceFirst("^https?://", "").replaceFirst("/.*$", ""), "result", open ? invite : new JsonObject()));
        }
        if (!"transmitPost/submitInviteMeeting".equals(method)) {
            return MainServer.fail("未知的方法：" + method, null);
        }
        if (!open) {
            return MainServer.ok(obj("ret", 0, "msg", "该邀请已办理"));
        }
        JsonObject me = backend.user(uid);
        String opinion;
        try {
            opinion = URLDecoder.decode(String.valueOf(str(body, "opinion_content")), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        invite.getAsJsonArray("opinionList").add(obj("TRUENAME", str(me, "truename"), "OPINION_CONTENT", opinion, "OPINION_DATE", now()));
        invite.addProperty("IS_JOIN", str(body, "is_join"));
        invite.addProperty("status", "done");
        return MainServer.ok(obj("ret", 1, "msg", "提交成功"));
    }

    static List<JsonObject> unifiedRows(BackendStandIn backend, String uid, java.util.Set<String> closed) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : invites(backend)) {
            JsonObject i = e.getAsJsonObject();
            if (uid.equalsIgnoreCase(str(i, "JOIN_USERNAME")) && "todo".equals(str(i, "status")) && !closed.contains(str(i, "workId"))) {
                rows.add(obj("id", str(i, "workId"), "title", "会议邀请：" + str(i, "NAME"), "work_id", str(i, "workId"), "doc_id", str(i, "reportId"),
                        "u_id", uid, "sys_id", 7, "doc_type", "会议管理", "app_url", "", "mobileshow", "1", "source_id", "PR",
                        "url", "mims/mims_person_check.jsp%3Freport_id%3D" + str(i, "reportId") + "%26person_id%3D" + str(i, "ID"),
                        "create_time", str(i, "created"), "start_time", str(i, "created"), "work_type", "参会回复"));
            }
        }
        return rows;
    }
}
