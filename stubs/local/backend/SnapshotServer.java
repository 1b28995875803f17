// The snapshot posts (spsc): the posts on the home list are the spsc processes of the workflow data
// ("bps.h14" in data.json) that have been approved to the end; their likes, favourites and comments
// are "spsc.h14". Drafting and approving a post go through the shared workflow service (MainServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static local.backend.BackendStandIn.intOf;
import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class SnapshotServer {

    private SnapshotServer() {
    }

    /** The answer to a snapshot method, or null when the call is not one of them (e.g. the workflow's). */
    static BackendStandIn.Reply handle(BackendStandIn backend, JsonObject u, String method, JsonObject body) {
        if (body == null || !"spsc".equals(str(body, "appCode"))) {
            return null;
        }
        String uid = str(u, "uid");
        JsonObject kv = body.has("kv") && body.get("kv").isJsonObject() ? body.getAsJsonObject("kv") : new JsonObject();
        JsonObject decision = body.has("appDecision") && body.get("appDecision").isJsonObject() ? body.getAsJsonObject("appDecision") : new JsonObject();
        JsonObject own = backend.data.getAsJsonObject("spsc.h14");
        JsonObject flow = body.has("bodyParam") && body.get("bodyParam").isJsonObject() ? body.getAsJsonObject("bodyParam").getAsJsonObject("flowParam") : null;
        JsonObject sent = flow != null && flow.has("formData") && flow.get("formData").isJsonObject() ? flow.getAsJsonObject("formData") : null;
        if (sent != null && sent.has("uploadType")) {
            // A post sent on from the app names its upload type only: the workflow keeps it with the type's label.
            sent.addProperty("uploadTypeDesc", typeDesc(backend, str(sent, "uploadType")));
        }
        switch (method) {
            case "currencyForm$api$findCurrencyFormListInHome": {
                JsonArray rows = new JsonArray();
                for (JsonObject in : published(backend)) {
                    JsonObject f = in.getAsJsonObject("form");
                    if (matches(in, decision, str(in, "finished"))) {
                        String id = str(in, "formId");
                        rows.add(obj("currencyFormId", id, "pmInsId", str(in, "pmInsId"), "title", str(in, "title"), "content", str(f, "content"),
                                "companyName", str(f, "belongCompanyName"), "applyUser", str(f, "applyUser"), "creator", str(in, "creator"),
                                "gender", intOf(f.get("gender"), 1), "publishTime", millis(str(in, "finished")), "fileData", paths(backend, f),
                                "uploadTypeDesc", str(f, "uploadTypeDesc"), "themeDesc", str(f, "themeDesc"),
                                "likeCounts", marks(own, "likes", id, null), "likeFlag", marks(own, "likes", id, uid),
                                "favoriteCounts", marks(own, "favorites", id, null), "favoriteFlag", marks(own, "favorites", id, uid),
                                "discussCounts", comments(own, id).size()));
                    }
                }
                return MainServer.nc(pageOf(rows, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("size"), 10))));
            }
            case "currencyForm$api$findCurrencyFormInfo": {
                JsonObject in = post(backend, str(kv, "currencyFormId"));
                if (in == null) {
                    return MainServer.fail("随拍不存在", null);
                }
                String id = str(in, "formId");
                JsonObject info = in.getAsJsonObject("form").deepCopy();
                info.addProperty("id", id);
                info.addProperty("pmInsId", str(in, "pmInsId"));
                info.addProperty("title", str(in, "title"));
                info.addProperty("creator", str(in, "creator"));
                info.add("filePath", paths(backend, info));
                return MainServer.nc(obj("formInfo", info, "publishTime", str(in, "finished"),
                        "likeCount", marks(own, "likes", id, null), "likeFlag", marks(own, "likes", id, uid),
                        "favoriteCount", marks(own, "favorites", id, null), "favoriteFlag", marks(own, "favorites", id, uid),
                        "discussCount", comments(own, id).size(), "discussInfo", comments(own, id)));
            }
            case "favoriteForm$api$findMyFavoriteList":
            case "likeManageForm$api$findMyLike": {
                // The user's favourites (likes), newest first.
                String kind = method.startsWith("like") ? "likes" : "favorites";
                JsonArray rows = new JsonArray();
                for (JsonElement e : own.getAsJsonArray(kind)) {
                    JsonObject m = e.getAsJsonObject();
                    JsonObject in = post(backend, str(m, "currencyFormId"));
                    if (uid.equals(str(m, "uid")) && in != null) {
                        JsonObject f = in.getAsJsonObject("form");
                        JsonArray head = new JsonArray();
                        head.add(obj("currencyFormId", str(in, "formId"), "pmInsId", str(in, "pmInsId"), "title", str(in, "title"), "content", str(f, "content"),
                                "publishTime", millis(str(in, "finished")), "uploadTypeDesc", str(f, "uploadTypeDesc"), "themeDesc", str(f, "themeDesc"),
                                "publishUser", str(f, "applyUser"), "likeTime", millis(str(m, "createdTime")), "fileData", paths(backend, f)));
                        head.addAll(rows);
                        rows = head;
                    }
                }
                return MainServer.nc(pageOf(rows, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("size"), 10))));
            }
            case "discussForm$api$findMyDiscussList": {
                // The user's comments on published posts, newest first.
                JsonArray rows = new JsonArray();
                for (JsonElement e : own.getAsJsonArray("discuss")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject in = post(backend, str(c, "discussFormId"));
                    if (uid.equals(str(c, "creator")) && in != null && matches(in, decision, str(c, "createdTime"))) {
                        JsonObject f = in.getAsJsonObject("form");
                        JsonArray head = new JsonArray();
                        head.add(obj("currencyFormId", str(in, "formId"), "pmInsId", str(in, "pmInsId"), "title", str(in, "title"),
                                "createdTime", millis(str(c, "createdTime")), "uploadTypeDesc", str(f, "uploadTypeDesc"), "author", str(f, "applyUser"),
                                "discussContent", str(c, "discussContent"), "discussUser", str(c, "discussUser"), "parentDiscussId", str(c, "parentDiscussId"),
                                "discussId", str(c, "id"), "fileData", paths(backend, f)));
                        head.addAll(rows);
                        rows = head;
                    }
                }
                return MainServer.nc(pageOf(rows, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("size"), 10))));
            }
            case "currencyForm$api$findMyCurrencyForm": {
                // The user's own published posts, newest first.
                JsonArray rows = new JsonArray();
                for (JsonObject in : published(backend)) {
                    JsonObject f = in.getAsJsonObject("form");
                    if (uid.equals(str(in, "creator")) && matches(in, decision, str(in, "finished"))) {
                        String id = str(in, "formId");
                        rows.add(obj("currencyFormId", id, "pmInsId", str(in, "pmInsId"), "title", str(in, "title"), "publishTime", millis(str(in, "finished")),
                                "uploadTypeDesc", str(f, "uploadTypeDesc"), "themeDesc", str(f, "themeDesc"), "content", str(f, "content"),
                                "discussCount", comments(own, id).size(), "likeCounts", marks(own, "likes", id, null), "fileData", paths(backend, f)));
                    }
                }
                return MainServer.nc(pageOf(rows, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("size"), 10))));
            }
            case "currencyForm$api$deleteCurrencyForm": {
                // The author takes a published post down: it leaves every list.
                JsonObject in = post(backend, str(kv, "currencyFormId"));
                if (in == null || !uid.equals(str(in, "creator"))) {
                    return MainServer.fail("随拍不存在", null);
                }
                in.addProperty("state", "deleted");
                return MainServer.nc(null);
            }
            case "discussForm$api$findDiscussInfoByDiscussFormId":
                return MainServer.nc(pageOf(comments(own, str(kv, "currencyFormId")), Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("size"), 10))));
            case "discussForm$api$leaveComment":
            case "discussForm$api$reply": {
                if (post(backend, str(decision, "discussFormId")) == null) {
                    return MainServer.fail("随拍不存在", null);
                }
                JsonObject c = obj("id", "14" + backend.nextId(), "discussFormId", str(decision, "discussFormId"), "parentDiscussId", str(decision, "parentDiscussId"),
                        "discussUser", str(u, "truename"), "author", str(u, "truename"), "discussContent", str(decision, "discussContent"), "creator", uid,
                        "createdTime", now(), "gender", intOf(u.get("sex"), 1), "enabled", true);
                own.getAsJsonArray("discuss").add(c);
                return MainServer.nc(c);
            }
            case "discussForm$api$deleteDiscussById": {
                JsonArray ids = body.has("ids") ? body.getAsJsonArray("ids") : new JsonArray();
                JsonArray all = own.getAsJsonArray("discuss");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject c = all.get(i).getAsJsonObject();
                    if (ids.contains(c.get("id")) && uid.equals(str(c, "creator"))) {
                        all.remove(i);
                    }
                }
                return MainServer.nc(null);
            }
            case "likeManageForm$api$giveLike":
            case "favoriteForm$api$addToMyFavorite":
            case "likeManageForm$api$cancelLike":
            case "favoriteForm$api$removeFavorite": {
                String id = str(kv, "currencyFormId");
                if (post(backend, id) == null) {
                    return MainServer.fail("随拍不存在", null);
                }
                JsonArray list = own.getAsJsonArray(method.startsWith("like") ? "likes" : "favorites");
                boolean add = method.endsWith("giveLike") || method.endsWith("addToMyFavorite");
                if (add == (marks(own, method.startsWith("like") ? "likes" : "favorites", id, uid) == 1)) {
                    return MainServer.fail(add ? "已经操作过了" : "尚未操作", null);
                }
                if (add) {
                    list.add(obj("currencyFormId", id, "uid", uid, "createdTime", now()));
                } else {
                    list.remove(find(list, id, uid));
                }
                return MainServer.nc(null);
            }
            default:
                return null;
        }
    }

    /** The spsc processes approved to the end, newest first. */
    private static List<JsonObject> published(BackendStandIn backend) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonObject("bps").getAsJsonArray("instances")) {
            JsonObject in = e.getAsJsonObject();
            if ("spsc".equals(str(in, "appCode")) && "finished".equals(str(in, "state"))) {
                if (!in.has("finished")) {
                    in.addProperty("finished", now());
                }
                out.add(0, in);
            }
        }
        return out;
    }

    private static JsonObject post(BackendStandIn backend, String formId) {
        for (JsonObject in : published(backend)) {
            if (str(in, "formId").equals(formId)) {
                return in;
            }
        }
        return null;
    }

    /** The addresses of the post's pictures or video (the form keeps the file ids, or, posted from the app, the uploaded files). */
    private static JsonArray paths(BackendStandIn backend, JsonObject form) {
        JsonArray out = new JsonArray();
        for (JsonElement id : form.has("fileIds") ? form.getAsJsonArray("fileIds") : new JsonArray()) {
            out.add(backend.fileUrl(id.getAsString()));
        }
        for (JsonElement f : form.has("fileIds") || !form.has("videoOrPhotoFiles") ? new JsonArray() : form.getAsJsonArray("videoOrPhotoFiles")) {
            out.add(backend.fileUrl(str(f.getAsJsonObject(), "id")));
        }
        return out;
    }

    /** Whether the post passes a list's filters (appDecision): its upload type and theme, a part of its title and author, the row's time in the span. */
    private static boolean matches(JsonObject in, JsonObject decision, String time) {
        JsonObject f = in.getAsJsonObject("form");
        String from = str(decision, "startTime");
        String to = str(decision, "endTime");
        return is(f, "uploadType", str(decision, "uploadType")) && is(f, "theme", str(decision, "theme"))
                && has(in, "title", str(decision, "title")) && has(f, "applyUser", str(decision, "applyUser"))
                && (from == null || from.isEmpty() || time.compareTo(from) >= 0)
                && (to == null || to.isEmpty() || time.compareTo(to.length() == 10 ? to + " 23:59:59" : to) <= 0);
    }

    private static boolean is(JsonObject form, String key, String value) {
        return value == null || value.isEmpty() || value.equals(str(form, key));
    }

    /** The label of an upload type, as the posts in the data name it (e.g. photo: 图片), else as "spsc.h52" names the types no post has yet. */
    private static String typeDesc(BackendStandIn backend, String type) {
        for (JsonElement e : backend.data.getAsJsonObject("bps").getAsJsonArray("instances")) {
            JsonObject f = e.getAsJsonObject().getAsJsonObject("form");
            if ("spsc".equals(str(e.getAsJsonObject(), "appCode")) && type.equals(str(f, "uploadType")) && str(f, "uploadTypeDesc") != null) {
                return str(f, "uploadTypeDesc");
            }
        }
        return str(backend.data.getAsJsonObject("spsc.h52").getAsJsonObject("uploadTypeDesc"), type);
    }

    private static boolean has(JsonObject form, String key, String part) {
        return part == null || part.isEmpty() || str(form, key) != null && str(form, key).contains(part);
    }

    /** How many marked the post (uid null), or whether uid did (1/0). */
    private static int marks(JsonObject own, String kind, String formId, String uid) {
        int n = 0;
        for (JsonElement e : own.getAsJsonArray(kind)) {
            JsonObject m = e.getAsJsonObject();
            n += formId.equals(str(m, "currencyFormId")) && (uid == null || uid.equals(str(m, "uid"))) ? 1 : 0;
        }
        return uid == null ? n : Math.min(n, 1);
    }

    private static int find(JsonArray list, String formId, String uid) {
        for (int i = 0; i < list.size(); i++) {
            if (formId.equals(str(list.get(i).getAsJsonObject(), "currencyFormId")) && uid.equals(str(list.get(i).getAsJsonObject(), "uid"))) {
                return i;
            }
        }
        return -1;
    }

    /** The post's comments, newest first. */
    private static JsonArray comments(JsonObject own, String formId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : own.getAsJsonArray("discuss")) {
            if (formId != null && formId.equals(str(e.getAsJsonObject(), "discussFormId"))) {
                JsonArray head = new JsonArray();
                head.add(e);
                head.addAll(out);
                out = head;
            }
        }
        return out;
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** A Spring-style page of the rows. */
    private static JsonObject pageOf(JsonArray all, int page, int size) {
        List<JsonElement> list = new ArrayList<>();
        all.forEach(list::add);
        JsonArray content = new JsonArray();
        BackendStandIn.page(list, page, size).forEach(content::add);
        int pages = (list.size() + size - 1) / size;
        return obj("content", content, "totalElements", list.size(), "totalPages", pages, "size", size, "number", page - 1,
                "numberOfElements", content.size(), "first", page <= 1, "last", page >= pages, "empty", content.size() == 0);
    }
}
