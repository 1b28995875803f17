// Stands in for the group reimbursement system (erpEfinance, action/openapi/erpEfinance/transmit/<method>/v0):
// appQueryClaimInfo answers a claim by its process ("ibz" in data.json), appApproveList the next steps
// of the signed-in user's open work item with their candidates, and <urlKey>Approve / <urlKey>Reject
// record the opinion and hand the claim on to the chosen candidate, or back to its drafter.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static local.backend.BackendStandIn.intOf;
import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class ErpEfinanceServer {

    private ErpEfinanceServer() {
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, String uid, String method, JsonObject body) {
        JsonObject p = body == null ? new JsonObject() : body;
        JsonObject claim = null;
        for (JsonElement e : backend.data.getAsJsonObject("ibz").getAsJsonArray("claims")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject header = c.getAsJsonObject("appClaimHeader");
            if (str(c, "processInstId").equals(str(p, "processInstId")) || str(c, "processInstId").equals(str(p, "processInstID"))
                    || str(header, "claimHeaderId").equals(str(p, "claimHeaderId"))) {
                claim = c;
            }
        }
        boolean mine = claim != null && uid.equalsIgnoreCase(str(claim, "assignee"));
        if ("appQueryClaimInfo".equals(method)) {
            if (claim == null || !mine && !str(claim, "handlers").contains("," + uid + ",")) {
                return MainServer.ok(obj("success", false));
            }
            JsonObject r = obj("success", true, "approveUrl", str(claim, "approveUrl"), "rejectUrl", str(claim, "rejectUrl"));
            for (String k : new String[]{"appClaimHeader", "historys", "sysFileList"}) {
                r.add(k, claim.get(k).deepCopy());
            }
            return MainServer.ok(r);
        }
        // The open work item is the user's own: its steps, and the decisions taken on it.
        if (!mine || !str(claim, "workItemId").equals(String.valueOf(intOf(p.get("workItemId"), -1)))) {
            return MainServer.ok(obj("success", false, "code", "WORKITEM_NOT_FOUND"));
        }
        if ("appApproveList".equals(method)) {
            JsonArray rows = new JsonArray();
            for (JsonElement n : claim.getAsJsonArray("next")) {
                JsonObject row = n.getAsJsonObject().deepCopy();
                row.add("claimHeaderId", claim.getAsJsonObject("appClaimHeader").get("claimHeaderId"));
                row.addProperty("workItemId", intOf(claim.get("workItemId"), 0));
                rows.add(row);
            }
            return MainServer.ok(obj("success", true, "total", rows.size(), "rows", rows));
        }
        String next = null;
        if (method.endsWith("Approve")) {
            // The chosen candidate must be one of the step's own.
            JsonArray chosen = p.has("participant") && p.get("participant").isJsonArray() ? p.getAsJsonArray("participant") : new JsonArray();
            for (JsonElement n : claim.getAsJsonArray("next")) {
                for (JsonElement c : str(n.getAsJsonObject(), "activityDefId").equals(str(p, "activityDefId")) && chosen.size() == 1
                        ? n.getAsJsonObject().getAsJsonArray("participant") : new JsonArray()) {
                    if (str(c.getAsJsonObject(), "userId").equals(str(chosen.get(0).getAsJsonObject(), "userId"))) {
                        next = str(c.getAsJsonObject(), "userId");
                    }
                }
            }
        } else if (method.endsWith("Reject")) {
            next = str(claim, "creator");
        }
        if (next == null) {
            return MainServer.ok(obj("success", false, "code", "PARTICIPANT_ERROR"));
        }
        JsonObject me = backend.user(uid);
        claim.getAsJsonArray("historys").add(obj("employeeCode", uid, "employeeName", str(me, "truename"), "operateTime", now(),
                "operateType", method.endsWith("Approve") ? "approve" : "reject", "approvalNodeName", str(claim, "node"), "content", str(p, "approveMsg")));
        claim.addProperty("handlers", str(claim, "handlers") + uid + ",");
        claim.addProperty("assignee", next);
        claim.addProperty("workItemId", backend.nextId());
        claim.addProperty("node", method.endsWith("Approve") ? str(p, "activityName") : "退回至起草");
        return MainServer.ok(obj("success", true));
    }
}
