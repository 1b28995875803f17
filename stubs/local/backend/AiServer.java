// Stands in for the AI assistant's server (ApiClient.getAiApi, EAIApi: ai/hnydai/...): it reads a
// leave request said or typed in plain words (iat/leaveRequestDetail, {content}) and answers the
// fields it found as {code, result: {type, beginDate, beginDetail, endDate, endDetail, content,
// reason, site}}, the keys NAskDetailActivity2.fillFormFromResult takes. Only a signed-in user
// (the main server's Bearer token) is answered.
package local.backend;

import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class AiServer {

    private static final String[] LEAVE_TYPES = {"年休假", "事假", "病假", "婚假", "产假", "护理假", "育儿假", "计划生育假", "探亲假", "工伤假"};
    /** "2023年2月1日上午": year (may be left out after the first date), month, day, half day. */
    private static final Pattern DATE = Pattern.compile("(?:(\\d{4})年)?(\\d{1,2})月(\\d{1,2})[日号](上午|下午)?");

    private AiServer() {
    }

    static BackendStandIn.Reply handle(BackendStandIn backend, BackendStandIn.Call call, String rest) {
        String auth = call.header("Authorization");
        if (auth == null || backend.main.uidOfAccessToken(auth.replaceFirst("^Bearer ", "").trim()) == null) {
            return BackendStandIn.Reply.json(401, obj("code", 401, "message", "invalid_token"));
        }
        if (!"iat/leaveRequestDetail".equals(rest)) {
            return BackendStandIn.Reply.json(404, obj("code", 404, "message", "Not Found"));
        }
        JsonObject body = call.json();
        String text = body == null || str(body, "content") == null ? "" : str(body, "content");
        JsonObject found = new JsonObject();
        String type = null;
        for (String t : LEAVE_TYPES) {
            // The longest name wins ("计划生育假" before a shorter one inside another word).
            if (text.contains(t) && (type == null || t.length() > type.length())) {
                type = t;
            }
        }
        if (type != null) {
            found.addProperty("type", type);
        }
        Matcher m = DATE.matcher(text);
        String year = String.valueOf(java.time.Year.now().getValue());
        for (String key : new String[]{"begin", "end"}) {
            if (!m.find()) {
                break;
            }
            year = m.group(1) != null ? m.group(1) : year;
            found.addProperty(key + "Date", String.format("%s-%02d-%02d", year, Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
            if (m.group(4) != null) {
                found.addProperty(key + "Detail", m.group(4));
            }
        }
        put(found, "content", text, "(?:的" + (type == null ? "" : type) + ")?([^，。,]*交接)");
        put(found, "site", text, "地点在([^，。,]+?)(?:请假|休假)?(?:[，。,]|$)");
        put(found, "reason", text, "原因是([^，。,]+)");
        return BackendStandIn.Reply.json(obj("code", 200, "message", "success", "result", found));
    }

    private static void put(JsonObject found, String key, String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        if (m.find() && !m.group(1).isEmpty()) {
            found.addProperty(key, m.group(1));
        }
    }
}
