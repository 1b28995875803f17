// Stands in for the quick-notification server (AppConfig base URL, paths
// v1/origin/fast/notification/api/miniProgram/...): sign-in to a session, create a notification,
// its detail with who read it, the sent and received lists, and read/feedback marks. Answers are
// {code, msg, response} (and {code, msg, data} for lists, {item} for the session), as the
// com.ixsalio.quicknotify screens parse them; a created notification reaches each receiver as an
// IM message of the quick-notify kind.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static local.backend.BackendStandIn.intOf;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class QuickNotifyServer {

    private final BackendStandIn backend;
    /** session id -> uid */
    private final Map<String, String> sessions = new HashMap<>();

    /** Takes over the sign-ins of the server this one replaces (BackendStandIn.reset). */
    void keepSignIns(QuickNotifyServer old) {
        sessions.putAll(old.sessions);
    }

    QuickNotifyServer(BackendStandIn backend) {
        this.backend = backend;
    }

    private JsonArray notifications() {
        return backend.data.getAsJsonObject("quickNotify").getAsJsonArray("notifications");
    }

    private static BackendStandIn.Reply ok(String key, JsonElement value) {
        JsonObject o = obj("code", 200, "msg", "success");
        o.add(key, value == null ? JsonNull.INSTANCE : value);
        return BackendStandIn.Reply.json(o);
    }

    private static BackendStandIn.Reply error(int status, int code, String msg) {
        return BackendStandIn.Reply.json(status, obj("code", code, "msg", msg));
    }

    BackendStandIn.Reply handle(BackendStandIn.Call c, String path) {
        JsonObject p = c.json();
        if (p == null) {
            p = new JsonObject();
        }
        if ("miniProgram/signLogin".equals(path)) {
            // The session is opened with the user's IM session token (header or body "token").
            String token = c.header("token") != null ? c.header("token") : str(p, "token");
            String uid = backend.im.sessions.get(token);
            if (uid == null) {
                return error(200, 401, "登录已失效");
            }
            String sessionId = UUID.randomUUID().toString().replace("-", "");
            sessions.put(sessionId, uid);
            // QuickNotifyApi reads item.sessionId, BaseNetActivity.onSignLoginResponse item.content.
            JsonObject s = obj("sessionId", sessionId, "content", sessionId);
            return BackendStandIn.Reply.json(obj("code", 200, "msg", "success", "item", s, "response", s));
        }
        String uid = sessions.get(str(p, "sessionId"));
        if (uid == null) {
            uid = backend.im.sessions.get(c.header("token"));
        }
        JsonObject u = backend.user(uid);
        if (u == null) {
            return error(200, 401, "会话已失效，请重新进入");
        }
        String me = str(u, "phone");
        switch (path) {
            case "miniProgram/createNotification":
                return create(u, p);
            case "miniProgram/getNotificationDetail": {
                JsonObject n = find(str(p, "name") != null ? str(p, "name") : str(p, "notificationId"));
                if (n == null || !(me.equals(str(n, "sender")) || receiver(n, me) != null)) {
                    return error(200, 404, "通知不存在");
                }
                // Reading is recorded when the screen reports it (updateFeedbackResultReadTime).
                return ok("response", detail(n, me));
            }
            case "miniProgram/getNotificationList": {
                boolean sent = intOf(p.get("total"), 0) == 1;
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement e : notifications()) {
                    JsonObject n = e.getAsJsonObject();
                    if (sent ? me.equals(str(n, "sender")) : receiver(n, me) != null) {
                        mine.add(0, n);
                    }
                }
                int page = Math.max(1, intOf(p.get("page"), 1));
                int size = Math.max(1, intOf(p.get("pageSize"), 20));
                JsonArray list = new JsonArray();
                for (JsonObject n : BackendStandIn.page(mine, page, size)) {
                    JsonObject d = detail(n, me);
                    // A row as QuickNotifyDetailBean2 is read by QuickNotifySendAdapter: title the id, subtitle
                    // the title, author the content, idText the send time (ms), time the feedback choices,
                    // remark the attachments, attachments the receivers (name = phone), replyCount the
                    // readers, shareCount the feedbacks, likeCount the likes, readCount whether I liked it.
                    JsonArray to = new JsonArray();
                    for (JsonElement r : n.getAsJsonArray("list")) {
                        to.add(obj("name", str(r.getAsJsonObject(), "receiver")));
                    }
                    JsonObject row = obj("idText", str(n, "sendTime"), "title", str(n, "notificationId"), "subtitle", str(n, "title"),
                            "author", str(n, "content"), "time", d.get("feedback").isJsonNull() ? null : d.get("feedback").getAsString(),
                            "remark", str(n, "fileUrls"), "status", String.valueOf(intOf(d.get("sendStatus"), 1)),
                            "replyCount", d.get("readCount"), "shareCount", d.get("feedbackCount"), "likeCount", d.get("thumbUpCount"),
                            "readCount", d.get("thumbUp"));
                    row.add("attachments", to);
                    list.add(row);
                }
                return ok("data", obj("list", list, "page", page, "pageSize", size));
            }
            case "miniProgram/updateFeedbackResultReadTime": {
                JsonObject n = find(str(p, "notificationId"));
                JsonObject mine = n == null ? null : receiver(n, me);
                if (mine == null) {
                    return error(200, 404, "通知不存在");
                }
                // The screens read the read time as milliseconds (TimeParser.parseLongOrZero).
                if (str(mine, "readTime") == null) {
                    mine.addProperty("readTime", String.valueOf(System.currentTimeMillis()));
                }
                JsonObject o = obj("code", 200, "msg", "success");
                if (p.has("feedbackResult")) {
                    mine.addProperty("feedbackResult", intOf(p.get("feedbackResult"), -1));
                    // QuickNotifyDetailActivity.onStatusResult reads the given choice as feedback_result.
                    o.addProperty("feedback_result", intOf(p.get("feedbackResult"), -1));
                }
                o.add("response", detail(n, me));
                return BackendStandIn.Reply.json(o);
            }
            default:
                return error(404, 404, "接口不存在：" + path);
        }
    }

    private JsonObject find(String id) {
        for (JsonElement e : notifications()) {
            if (e.getAsJsonObject().get("notificationId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject receiver(JsonObject n, String phone) {
        for (JsonElement e : n.getAsJsonArray("list")) {
            if (phone.equals(str(e.getAsJsonObject(), "receiver"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private BackendStandIn.Reply create(JsonObject u, JsonObject p) {
        JsonArray receivers = p.has("receiver") && p.get("receiver").isJsonArray() ? p.getAsJsonArray("receiver") : new JsonArray();
        if (str(p, "title") == null || str(p, "title").trim().isEmpty() || receivers.size() == 0) {
            return error(200, 400, "标题和接收人不能为空");
        }
        JsonArray list = new JsonArray();
        JsonArray unknown = new JsonArray();
        List<String> phones = new ArrayList<>();
        for (JsonElement r : receivers) {
            String phone = r.getAsString();
            if (backend.userByPhone(phone) == null) {
                unknown.add(phone);
            } else {
                phones.add(phone);
                // feedbackResult is the index of the chosen reply; -1 while none is given.
                JsonObject entry = obj("receiver", phone, "feedbackResult", -1);
                entry.add("readTime", JsonNull.INSTANCE);
                list.add(entry);
            }
        }
        if (phones.isEmpty()) {
            return error(200, 400, "接收人均不是系统用户");
        }
        String id = backend.nextId();
        JsonObject n = obj("notificationId", id, "sender", str(u, "phone"), "title", str(p, "title"), "content", str(p, "content"),
                "feedback", str(p, "feedback"), "fileUrls", str(p, "fileUrls"), "avatar", str(p, "avatar"),
                "sendTime", String.valueOf(System.currentTimeMillis()),
                "list", list);
        notifications().add(n);
        backend.im.notifyReceivers(u, phones, obj("notification_id", id, "title", str(p, "title"), "msg", str(p, "content"),
                "send_time", Long.parseLong(str(n, "sendTime"))));
        return ok("response", obj("notificationId", id, "unknownPhones", unknown));
    }

    /**
     * The feedback choices as the screens read them (StringListBean2, {"items": [...]}); the create
     * screen sends them as {"data": [...]}.
     */
    private static String feedbackItems(String feedback) {
        JsonObject f = feedback == null ? null : JsonParser.parseString(feedback).getAsJsonObject();
        if (f == null || !f.has("data") || f.getAsJsonArray("data").size() == 0) {
            return null;
        }
        return obj("items", f.get("data")).toString();
    }

    /** The detail as QuickNotifyDetailBean.ResponseDTO. */
    private JsonObject detail(JsonObject n, String viewer) {
        int read = 0;
        int feedback = 0;
        for (JsonElement e : n.getAsJsonArray("list")) {
            read += str(e.getAsJsonObject(), "readTime") != null ? 1 : 0;
            feedback += intOf(e.getAsJsonObject().get("feedbackResult"), -1) >= 0 ? 1 : 0;
        }
        JsonObject d = obj("notificationId", str(n, "notificationId"), "sender", str(n, "sender"), "title", str(n, "title"),
                "content", str(n, "content"), "feedback", feedbackItems(str(n, "feedback")), "fileUrls", str(n, "fileUrls"), "sendTime", str(n, "sendTime"),
                "sendStatus", 1, "readCount", read, "feedbackCount", feedback, "phoneSize", String.valueOf(n.getAsJsonArray("list").size()),
                "thumbUpCount", 0, "thumbUp", 0, "visit", read);
        // The sender sees every receiver; a receiver sees only their own entry.
        if (viewer.equals(str(n, "sender"))) {
            d.add("list", n.getAsJsonArray("list"));
        } else {
            JsonArray own = new JsonArray();
            own.add(receiver(n, viewer));
            d.add("list", own);
        }
        return d;
    }
}
