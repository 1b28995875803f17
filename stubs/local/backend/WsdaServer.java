// Stands in for the document archives' borrowing (bps appCode "wsda", "h23wsda" in data.json): a borrow
// request as its requester and reviewers see it (archiveBorrow$api$getBorrowDetail) and its review
// (archiveBorrow$api$auditBorrow, by the one who holds it: the opinion is kept, the department leader's yes
// sends it on to the archive manager, the manager's yes lends the archive, a no ends it). The requests a user
// holds are rows of the unified to-do list (sys_id 1122, the request's id as work_id).
package local.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class WsdaServer {

    /** borrowStatus: with the department leader, with the archive manager, lent, refused. */
    private static final int AT_LEADER = 1;
    private static final int AT_MANAGER = 2;
    private static final int LENT = 3;
    private static final int REFUSED = 4;

    private WsdaServer() {
    }

    /** The answer to a wsda method served here, or null when the call is not one of them. */
    static BackendStandIn.Reply handle(BackendStandIn backend, JsonObject u, String method, JsonObject body) {
        if (body == null || !"wsda".equals(str(body, "appCode")) || !method.startsWith("archiveBorrow$api$")) {
            return null;
        }
        JsonObject param = body.has("bodyParam") && body.get("bodyParam").isJsonObject() ? body.getAsJsonObject("bodyParam") : new JsonObject();
        String uid = str(u, "uid");
        JsonObject borrow = null;
        for (JsonElement e : backend.data.getAsJsonObject("h23wsda").getAsJsonArray("borrows")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "id").equals(str(param, "id")) && (uid.equalsIgnoreCase(str(b, "username"))
                    || uid.equalsIgnoreCase(str(b, "depLeaderUid")) || uid.equalsIgnoreCase(str(b, "managerUid")))) {
                borrow = b;
            }
        }
        if (borrow == null) {
            return MainServer.fail("借阅申请不存在", null);
        }
        if ("archiveBorrow$api$getBorrowDetail".equals(method)) {
            return MainServer.nc(borrow);
        }
        if (!"archiveBorrow$api$auditBorrow".equals(method)) {
            return null;
        }
        if (!uid.equalsIgnoreCase(holder(borrow))) {
            return MainServer.fail("该申请已审批", null);
        }
        boolean agree = param.has("isAgree") && param.get("isAgree").getAsBoolean();
        String opinion = str(param, "opinion") == null ? "" : str(param, "opinion");
        if (!agree && opinion.isEmpty()) {
            return MainServer.fail("不同意时请填写意见", null);
        }
        if (borrow.get("borrowStatus").getAsInt() == AT_LEADER) {
            borrow.addProperty("depOpinion", opinion);
            borrow.addProperty("depAuditDate", now());
            borrow.addProperty("borrowStatus", agree ? AT_MANAGER : REFUSED);
        } else {
            borrow.addProperty("managerReason", opinion);
            borrow.addProperty("managerAuditDate", now());
            borrow.addProperty("borrowStatus", agree ? LENT : REFUSED);
        }
        borrow.addProperty("modifier", uid);
        borrow.addProperty("modifiedTime", now());
        return MainServer.nc(null);
    }

    /** Who reviews the request now (null when it is decided). */
    private static String holder(JsonObject b) {
        int status = b.get("borrowStatus").getAsInt();
        return status == AT_LEADER ? str(b, "depLeaderUid") : status == AT_MANAGER ? str(b, "managerUid") : null;
    }

    /** The requests uid reviews now, as rows of the unified to-do list. */
    static List<JsonObject> unifiedRows(BackendStandIn backend, String uid, java.util.Set<String> closed) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonObject("h23wsda").getAsJsonArray("borrows")) {
            JsonObject b = e.getAsJsonObject();
            if (uid.equalsIgnoreCase(holder(b)) && !closed.contains(str(b, "id"))) {
                rows.add(obj("id", str(b, "id"), "title", "档案借阅：" + str(b, "archTitle"), "work_id", str(b, "id"), "doc_id", str(b, "id"),
                        "u_id", uid, "sys_id", 1122, "doc_type", "文书档案", "url", "", "app_url", "", "mobileshow", "1", "source_id", "PR",
                        "create_time", str(b, "createdTime"), "start_time", str(b, "createdTime"),
                        "work_type", b.get("borrowStatus").getAsInt() == AT_LEADER ? "部门领导审批" : "档案管理员审批"));
            }
        }
        return rows;
    }
}
