// Stands in for the meeting management system (action/openapi/conference/manager/*, "h41conference" in data.json):
// an invitation waiting for the invited person (getInviteDetail: the meeting's form and the replies so far), the
// reply (submitInviteMeeting: joins or not, with the opinion logged; the invitation is then done), and the open
// invitations as rows of the unified to-do list (sys_id 7, whose url names mims_person_check and the person_id).
// The audit of a meeting application ("h43conference", "h55conference"): the form waiting for the auditor
// (getAuditDetail), the auditor's company and department (getPersonalInfo), the next steps of a state (getActionName) and their
// candidates (getNextUser, getAuditLeader, getAuditDeptLeader, getAdminName, getOtherLeader), and the decision
// (submitAudit: the opinion logged, then the audit handed on, given back to the applicant, or approved, which sends
// each invited person an invitation); open audits are rows of the unified list too (url mims_comp_check/dept_check).
package local.backend;

import com.google.gson.JsonArray;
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
        if (!method.contains("Invite")) {
            return audit(backend, uid, method, body);
        }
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
        for (JsonElement e : audits(backend)) {
            JsonObject a = e.getAsJsonObject();
            if (uid.equalsIgnoreCase(str(a, "AUDIT_USERNAME")) && "todo".equals(str(a, "status")) && !closed.contains(str(a, "workId"))) {
                rows.add(obj("id", str(a, "workId"), "title", "会议审核：" + str(a, "NAME"), "work_id", str(a, "workId"), "doc_id", str(a, "reportId"),
                        "u_id", uid, "sys_id", 7, "doc_type", "会议管理", "app_url", "", "mobileshow", "1", "source_id", "PR",
                        "url", "mims/" + str(a, "check") + ".jsp%3Freport_id%3D" + str(a, "reportId"),
                        "create_time", str(a, "created"), "start_time", str(a, "created"), "work_type", str(a, "STATE_NAME")));
            }
        }
        return rows;
    }

    private static JsonObject conference(BackendStandIn backend) {
        return backend.data.getAsJsonObject("h43conference");
    }

    /** The audits of h43's block and of h55's (one in the company leader's state 1210). */
    private static JsonArray audits(BackendStandIn backend) {
        JsonArray all = new JsonArray();
        all.addAll(conference(backend).getAsJsonArray("audits"));
        all.addAll(backend.data.getAsJsonObject("h55conference").getAsJsonArray("audits"));
        return all;
    }

    private static String decode(String value) {
        try {
            return value == null ? null : URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A person as the meeting system names one (MeetingUserInfo, MeetNextStepBean). */
    private static JsonObject person(BackendStandIn backend, String uid) {
        JsonObject u = backend.user(uid);
        return obj("USERNAME", str(u, "uid"), "TRUENAME", str(u, "truename"), "DUTY", str(u, "duty"),
                "COMPANY", str(backend.company(str(u, "deptId")), "name"), "DEPARTMENT", str(backend.dept(str(u, "deptId")), "name"));
    }

    private static BackendStandIn.Reply audit(BackendStandIn backend, String uid, String method, JsonObject body) {
        JsonObject audit = null;
        for (JsonElement e : audits(backend)) {
            JsonObject a = e.getAsJsonObject();
            if (body != null && str(a, "reportId").equals(str(body, "report_id")) && uid.equalsIgnoreCase(str(a, "AUDIT_USERNAME")) && "todo".equals(str(a, "status"))) {
                audit = a;
            }
        }
        String name = method.substring(method.indexOf('/') + 1);
        switch (name) {
            case "getAuditDetail":
                // A handled audit answers without its form (no NAME), which the screen shows as done.
                return MainServer.ok(obj("ip", backend.baseUrl().replaceFirst("^https?://", "").replaceFirst("/.*$", ""), "result", audit != null ? audit : new JsonObject()));
            case "getPersonalInfo":
                return MainServer.ok(person(backend, uid));
            case "getActionName":
                JsonElement actions = conference(backend).getAsJsonObject("actions").get(str(body, "state_id"));
                return MainServer.ok(actions == null ? new JsonObject() : actions);
            case "getNextUser":
                return audit == null ? MainServer.fail("该待办已办理", null) : MainServer.ok(person(backend, str(audit, "nextUser")));
            case "submitAudit":
                break;
            default:
                JsonArray leaders = conference(backend).getAsJsonObject("leaders").getAsJsonArray(name);
                if (leaders == null) {
                    return MainServer.fail("未知的方法：" + method, null);
                }
                // The candidates of the asking person's company (and, for the department leaders, department).
                JsonArray people = new JsonArray();
                for (JsonElement l : leaders) {
                    JsonObject p = person(backend, l.getAsString());
                    if (str(p, "COMPANY").equals(decode(str(body, "company_name")))
                            && (!body.has("department") || str(p, "DEPARTMENT").equals(decode(str(body, "department"))))) {
                        people.add(p);
                    }
                }
                return MainServer.ok(people);
        }
        if (audit == null) {
            return MainServer.fail("该待办已办理", null);
        }
        String next = str(body, "next_state");
        audit.getAsJsonArray("opinionList").add(obj("TRUENAME", str(backend.user(uid), "truename"), "OPINION_CONTENT", decode(str(body, "loader_idea")),
                "OPINION_DATE", System.currentTimeMillis()));
        audit.addProperty("OPINION", decode(str(body, "opinion_content")));
        if ("1500".equals(next)) {
            // Approved: every invited person (and invited leader) gets an invitation to reply to.
            audit.addProperty("status", "done");
            for (String who : String.valueOf(str(body, "injoin_loader")).split(",")) {
                if (backend.user(who.trim()) != null) {
                    JsonObject invite = audit.deepCopy();
                    invite.addProperty("ID", str(audit, "reportId") + "-" + who.trim());
                    invite.addProperty("workId", str(audit, "workId") + "-" + who.trim());
                    invite.addProperty("JOIN_USERNAME", who.trim());
                    invite.addProperty("status", "todo");
                    invite.addProperty("created", now());
                    invite.add("opinionList", new JsonArray());
                    backend.data.getAsJsonObject("h41conference").getAsJsonArray("invites").add(invite);
                }
            }
        } else if ("1300".equals(next)) {
            audit.addProperty("status", "returned");
            audit.addProperty("AUDIT_USERNAME", str(audit, "FROM_USERNAME"));
        } else {
            // Handed on: the picked person audits it in the next state, with the leaders invited so far.
            audit.addProperty("INJOIN_LOADER", String.valueOf(str(body, "injoin_loader")).trim());
            audit.addProperty("STATE_NAME", str(conference(backend).getAsJsonObject("actions").getAsJsonObject(str(audit, "STATE_ID")), next));
            audit.addProperty("STATE_ID", Integer.parseInt(next));
            audit.addProperty("AUDIT_USERNAME", str(body, "to_username_list"));
        }
        return MainServer.ok(obj("ret", 1, "msg", "提交成功"));
    }
}
