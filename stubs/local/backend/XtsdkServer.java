// Stands in for the xtsdk server (ApiUrls.host, paths /xtsdk/api/...). Requests are the signed
// envelope of core.net.ApiClient.postEncrypted: {endata (AES/ECB of the JSON, key = a random seed),
// enkey (the seed RSA-encrypted for the server's key), nonce, timestamp, signature (SHA-256 of the
// sorted k=v pairs), appkey}; answers are {rsCode, rsCause, data:{enkey, endata}} with a new seed
// RSA-encrypted for the client's key. rsCode "0" is success, "13" an expired login. The IM client
// of the SDK (stubs/cn/wildfirechat) speaks plain JSON with its token as access-token: im/pull (its
// messages), im/post (a message it sends to another user), im/upload (media), im/group (a group as it keeps it).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static local.backend.BackendStandIn.intOf;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class XtsdkServer {

    private static final String SEED_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final BackendStandIn backend;
    private final SecureRandom random = new SecureRandom();
    /** access-token -> uid */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Meetings of data.json (xtMeetings), then those created through meeting/save, in creation order. */
    private final List<JsonObject> meetings = new ArrayList<>();
    /**
     * PC login sessions by the token of their QR code (data.json xtPcSessions): {token, status
     * (0 waiting, 1 scanned, 2 logged in, 3 cancelled), expired (ms), platform, device_name, user}.
     */
    private final Map<String, JsonObject> pcSessions = new HashMap<>();

    /** Takes over the sign-ins of the server this one replaces (BackendStandIn.reset). */
    void keepSignIns(XtsdkServer old) {
        sessions.putAll(old.sessions);
    }
    /**
     * IM messages for each user (uid in lower case), in the order sent: {type, data (the content's
     * JSON), from, time}. The IM client of the user pulls them (im/pull); the index is its seq.
     */
    private final Map<String, List<JsonObject>> inboxes = new HashMap<>();
    /** Read times of conversations (im/read): readKey -> uid (lower case) -> ms. */
    private final Map<String, Map<String, Long>> reads = new ConcurrentHashMap<>();
    /** Rooms of 1:1 calls (call/room): the two uids in lower case, sorted, joined by "|" -> room code. */
    private final Map<String, Long> callRooms = new ConcurrentHashMap<>();
    /** Codes of temporary chats (group/qrcode): code -> {imGroupId, by (uid), expires (ms)}. */
    private final Map<String, JsonObject> outerChatCodes = new HashMap<>();
    /** uid -> person ids of the people that user follows, in the order followed. */
    private final Map<String, List<String>> follows = new HashMap<>();

    XtsdkServer(BackendStandIn backend) {
        this.backend = backend;
        if (backend.data.has("xtMeetings")) {
            for (JsonElement e : backend.data.getAsJsonArray("xtMeetings")) {
                meetings.add(e.getAsJsonObject().deepCopy());
            }
        }
        if (backend.data.has("xtPcSessions")) {
            for (JsonElement e : backend.data.getAsJsonArray("xtPcSessions")) {
                pcSessions.put(str(e.getAsJsonObject(), "token"), e.getAsJsonObject().deepCopy());
            }
        }
    }

    private JsonObject keys() {
        return backend.data.getAsJsonObject("keys").getAsJsonObject("xtsdk");
    }

    private BackendStandIn.Reply ok(JsonElement data) {
        JsonObject o = obj("rsCode", "0", "rsCause", "");
        if (data == null || data.isJsonNull()) {
            o.add("data", JsonNull.INSTANCE);
            return BackendStandIn.Reply.json(o);
        }
        try {
            StringBuilder seed = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                seed.append(SEED_CHARS.charAt(random.nextInt(SEED_CHARS.length())));
            }
            String payload = data.isJsonPrimitive() ? data.getAsString() : BackendStandIn.GSON.toJson(data);
            o.add("data", obj("enkey", Crypto.rsaEncryptText(seed.toString(), str(keys(), "clientPublicKey")),
                    "endata", Crypto.aesEncrypt(payload, seed.toString())));
        } catch (Exception e) {
            return error("-1", "服务端加密失败");
        }
        return BackendStandIn.Reply.json(o);
    }

    private static BackendStandIn.Reply error(String code, String cause) {
        JsonObject o = obj("rsCode", code, "rsCause", cause);
        o.add("data", JsonNull.INSTANCE);
        return BackendStandIn.Reply.json(o);
    }

    /** Opens and checks the envelope; null when it does not open or the signature is wrong. */
    private JsonObject open(JsonObject env) {
        try {
            String seed = Crypto.rsaDecryptText(str(env, "enkey"), str(keys(), "serverPrivateKey"));
            String json = Crypto.aesDecrypt(str(env, "endata"), seed);
            JsonObject params = JsonParser.parseString(json).getAsJsonObject();
            Map<String, String> flat = new TreeMap<>();
            for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                JsonElement v = e.getValue();
                flat.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : flat.entrySet()) {
                sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
            String sign = Crypto.hex("SHA-256", sb.toString().getBytes(StandardCharsets.UTF_8));
            boolean same = sign.equals(str(env, "signature")) && String.valueOf(str(env, "nonce")).equals(str(params, "nonce"));
            return same ? params : null;
        } catch (Exception e) {
            return null;
        }
    }

    BackendStandIn.Reply handle(BackendStandIn.Call c, String path) {
        if ("im/group".equals(path)) {
            return imGroup(c);
        }
        if ("im/post".equals(path)) {
            // a message the IM client of the user sent, as im/send takes it
            String uid = sessions.get(String.valueOf(c.header("access-token")));
            JsonObject body = c.json();
            return uid == null || body == null ? error("13", "用户信息过期,请重新登录") : act(uid, "im/send", body);
        }
        if ("im/read".equals(path)) {
            String uid = sessions.get(String.valueOf(c.header("access-token")));
            if (uid == null) {
                return error("13", "用户信息过期,请重新登录");
            }
            return "POST".equals(c.method) ? markRead(uid, c.query.get("type"), c.query.get("target"))
                    : BackendStandIn.Reply.json(readTimes(uid, c.query.get("type"), c.query.get("target")));
        }
        JsonObject env = c.json();
        JsonObject p = env == null ? null : open(env);
        if (p == null) {
            return error("2", "请求解密或验签失败");
        }
        if ("login".equals(path)) {
            // The host app vouches for its user through the signed envelope: openId is the uid,
            // userName the display name the host knows that user by. The answer's name is the IM
            // user id the SDK connects and looks itself up with (AppHolder.fetchUserInfo).
            JsonObject u = backend.user(str(p, "openId"));
            if (u == null || !str(u, "truename").equals(str(p, "userName"))) {
                return error("13", "用户信息过期,请重新登录");
            }
            String access = UUID.randomUUID().toString().replace("-", "");
            sessions.put(access, str(u, "uid"));
            return ok(obj("name", str(u, "uid"), "description", access));
        }
        String uid = sessions.get(c.header("access-token"));
        if (uid == null) {
            return error("13", "用户信息过期,请重新登录");
        }
        return act(uid, path, p);
    }

    /** The request of uid, its envelope opened: from the app, or from another client of the user (see BackendStandIn.xtsdkRequest). */
    BackendStandIn.Reply act(String uid, String path, JsonObject p) {
        switch (path) {
            case "user/info": {
                if (p.has("imUids") || p.has("userList") || p.has("ids")) {
                    // ChatApi.getSelfUsers: ids user ids, imUids accounts, openIds codes (all comma lists),
                    // userList beans (nickName the account)
                    JsonArray list = new JsonArray();
                    String names = str(p, "imUids") + "," + str(p, "openIds");
                    if (p.get("userList") != null && p.get("userList").isJsonArray()) {
                        for (JsonElement e : p.getAsJsonArray("userList")) {
                            names += "," + str(e.getAsJsonObject(), "nickName");
                        }
                    }
                    List<JsonObject> found = new ArrayList<>();
                    for (String id : String.valueOf(str(p, "ids")).split(",")) {
                        found.add(userByPersonId(id.trim()));
                    }
                    for (String name : names.split(",")) {
                        // the messaging module's pickers name people by their phone (VideoMeetingManager's nickName)
                        JsonObject u = backend.user(name.trim());
                        found.add(u != null ? u : backend.userByPhone(name.trim()));
                    }
                    for (JsonObject u : found) {
                        if (u != null && !list.contains(selfUser(u))) {
                            list.add(selfUser(u));
                        }
                    }
                    return ok(list);
                }
                JsonObject u = backend.user(str(p, "imUid") != null ? str(p, "imUid") : uid);
                if (u == null) {
                    return error("1", "用户不存在");
                }
                JsonObject info = selfUser(u);
                // starMark "1": the asking user follows this one
                info.addProperty("starMark", followed(uid).contains(str(u, "personId")) ? "1" : "0");
                return ok(info);
            }
            case "user/follow": {
                // ChatApi.updateOption: id the person id, opt 1 follows, 0 stops following
                JsonObject u = userByPersonId(str(p, "id"));
                if (u == null) {
                    return error("1", "用户不存在");
                }
                followed(uid).remove(str(u, "personId"));
                if ("1".equals(str(p, "opt"))) {
                    followed(uid).add(str(u, "personId"));
                }
                return ok(null);
            }
            case "user/follow/list": {
                // StarListBean: rows {id person id, userId IM uid, name, portrait, companies [{name}]}
                JsonArray rows = new JsonArray();
                for (String personId : followed(uid)) {
                    JsonObject u = userByPersonId(personId);
                    JsonArray companies = new JsonArray();
                    companies.add(obj("name", str(backend.company(str(u, "deptId")), "name")));
                    rows.add(obj("id", intOf(personId, 0), "userId", str(u, "uid"), "name", str(u, "truename"), "portrait", null,
                            "companies", companies));
                }
                return ok(obj("rows", rows));
            }
            case "chat/recent": {
                // ChatListBean: the group chats of the user {name, avatar, imGroupId, memberCount, ownerName}
                JsonArray chats = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonArray("groups")) {
                    JsonObject g = e.getAsJsonObject();
                    if (isMember(g, uid)) {
                        chats.add(obj("name", str(g, "name"), "avatar", null, "imGroupId", str(g, "imGroupId"),
                                "memberCount", g.getAsJsonArray("members").size(), "ownerName", str(backend.user(str(g, "owner")), "truename")));
                    }
                }
                return ok(chats);
            }
            case "user/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonArray("users")) {
                    list.add(selfUser(e.getAsJsonObject()));
                }
                return ok(list);
            }
            case "org/depart":
                return ok(depart(null));
            case "group/list": {
                // type "3": the teams (data.json xtTeams), otherwise the group chats
                JsonArray rows = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonArray("3".equals(str(p, "type")) ? "xtTeams" : "groups")) {
                    JsonObject g = e.getAsJsonObject();
                    if (isMember(g, uid)) {
                        JsonObject owner = backend.user(str(g, "owner"));
                        rows.add(obj("groupId", str(g, "groupId"), "groupName", str(g, "name"), "imGroupId", str(g, "imGroupId"),
                                "groupOwnerId", intOf(str(owner, "personId"), 0), "groupOwnerImUid", str(owner, "uid"),
                                "groupOwnerName", str(owner, "truename"), "memberCount", g.getAsJsonArray("members").size()));
                    }
                }
                return ok(obj("total", rows.size(), "rows", rows));
            }
            case "group/can-create":
                // FileCanCreateGroupBean: leaders may set up teams
                return ok(obj("canCreateGroup", backend.user(uid).has("isLeader") && backend.user(uid).get("isLeader").getAsBoolean()));
            case "group/announcement": {
                // FileEntry: fileName the announcement, path the uid of who set it, fileSize when (ms)
                JsonObject g = group(str(p, "groupId"));
                if (g == null || !isMember(g, uid)) {
                    return error("1", "群组不存在");
                }
                return ok(obj("fileName", str(g, "announcement"), "path", str(g, "announcementBy") == null ? str(g, "owner") : str(g, "announcementBy"),
                        "fileSize", g.has("announcementTime") ? g.get("announcementTime").getAsLong() : 0));
            }
            case "group/announcement/set": {
                // ChatApi.sendMessage {groupId, author, text}: the owner and the managers set it
                JsonObject g = group(str(p, "groupId"));
                if (g == null || !isMember(g, uid)) {
                    return error("1", "群组不存在");
                }
                if (!uid.equalsIgnoreCase(str(g, "owner")) && !(g.has("managers") && has(g.getAsJsonArray("managers"), uid))) {
                    return error("1", "只有群主和管理员可以修改公告");
                }
                g.addProperty("announcement", str(p, "text"));
                g.addProperty("announcementBy", uid);
                g.addProperty("announcementTime", System.currentTimeMillis());
                return ok(obj("fileName", str(g, "announcement"), "path", uid, "fileSize", g.get("announcementTime").getAsLong()));
            }
            case "group/manager/set": {
                // ChatApi.setGroupManager {groupId, memberIds (comma list of uids), isManager 1|0}: the owner decides
                JsonObject g = group(str(p, "groupId"));
                if (g == null || !isMember(g, uid)) {
                    return error("1", "群组不存在");
                }
                if (!uid.equalsIgnoreCase(str(g, "owner"))) {
                    return error("1", "只有群主可以设置管理员");
                }
                if (!g.has("managers")) {
                    g.add("managers", new JsonArray());
                }
                JsonArray managers = g.getAsJsonArray("managers");
                for (String id : String.valueOf(str(p, "memberIds")).split(",")) {
                    managers.remove(new JsonPrimitive(id.trim()));
                    if ("1".equals(str(p, "isManager")) && isMember(g, id.trim()) && !id.trim().equalsIgnoreCase(str(g, "owner"))) {
                        managers.add(id.trim());
                    }
                }
                return ok(null);
            }
            case "group/member/remove": {
                // ChatApi.removeGroupMembers {groupId, memberIds (comma list of IM uids, or person ids for teams)}:
                // the owner removes anyone but himself, a manager the plain members
                JsonObject g = group(str(p, "groupId"));
                if (g == null || !isMember(g, uid)) {
                    return error("1", "群组不存在");
                }
                boolean owner = uid.equalsIgnoreCase(str(g, "owner"));
                if (!owner && !(g.has("managers") && has(g.getAsJsonArray("managers"), uid))) {
                    return error("1", "只有群主和管理员可以删除成员");
                }
                for (String id : String.valueOf(str(p, "memberIds")).split(",")) {
                    JsonObject u = backend.user(id.trim()) != null ? backend.user(id.trim()) : userByPersonId(id.trim());
                    String m = u == null ? id.trim() : str(u, "uid");
                    boolean manager = g.has("managers") && has(g.getAsJsonArray("managers"), m);
                    if (!m.equalsIgnoreCase(str(g, "owner")) && (owner || !manager)) {
                        g.getAsJsonArray("members").remove(new JsonPrimitive(m));
                        if (manager) {
                            g.getAsJsonArray("managers").remove(new JsonPrimitive(m));
                        }
                    }
                }
                return ok(null);
            }
            case "group/owner/transfer": {
                // ChatApi.transferGroupOwner {groupId, newOwner (IM uid of a member)}: the owner hands the group on
                JsonObject g = group(str(p, "groupId"));
                if (g == null || !isMember(g, uid)) {
                    return error("1", "群组不存在");
                }
                if (!uid.equalsIgnoreCase(str(g, "owner"))) {
                    return error("1", "只有群主可以转让");
                }
                if (!isMember(g, str(p, "newOwner"))) {
                    return error("1", "该用户不是群成员");
                }
                g.addProperty("owner", str(p, "newOwner"));
                if (g.has("managers")) {
                    g.getAsJsonArray("managers").remove(new JsonPrimitive(str(p, "newOwner")));
                }
                return ok(null);
            }
            case "group/dismiss": {
                // ChatApi.dismissGroup {groupId}: the owner dissolves the group or team
                JsonObject g = group(str(p, "groupId"));
                if (g == null || !isMember(g, uid)) {
                    return error("1", "群组不存在");
                }
                if (!uid.equalsIgnoreCase(str(g, "owner"))) {
                    return error("1", "只有群主可以解散");
                }
                backend.data.getAsJsonArray("groups").remove(g);
                backend.data.getAsJsonArray("xtTeams").remove(g);
                return ok(null);
            }
            case "group/name": {
                JsonObject g = group(str(p, "groupId"));
                if (g == null || !isMember(g, uid)) {
                    return error("1", "群组不存在");
                }
                if (!uid.equalsIgnoreCase(str(g, "owner"))) {
                    return error("1", "只有群主可以修改群名称");
                }
                g.addProperty("name", str(p, "value"));
                // No body: requestObject takes code "0" without data as success.
                return ok(null);
            }
            case "group/robot/list": {
                // GroupRobotBean of the robots in the group (data.json xtGroupRobots.h20 over xtRobots.h20)
                JsonObject g = group(str(p, "imGid"));
                if (g == null || !isMember(g, uid)) {
                    return error("1", "群组不存在");
                }
                JsonArray list = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonArray("xtGroupRobots.h20")) {
                    JsonObject r = e.getAsJsonObject();
                    if (str(r, "imGid").equals(str(g, "imGroupId"))) {
                        JsonObject bean = robot(str(r, "appKey")).deepCopy();
                        bean.addProperty("robotId", str(r, "robotId"));
                        list.add(bean);
                    }
                }
                return ok(list);
            }
            case "robot/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonArray("xtRobots.h20")) {
                    list.add(e.getAsJsonObject().deepCopy());
                }
                return ok(list);
            }
            case "robot/by-appkey": {
                JsonObject r = robot(str(p, "appKey"));
                return r == null ? error("1", "机器人不存在") : ok(r);
            }
            case "robot/check":
            case "group/robot/set":
            case "robot/title": {
                // check {imGid, appKey}: the owner adds the robot; set {imGid, robotIds}: the owner
                // removes those robots; title {imGid, robotAppkey, robotId}: the robot's home page
                JsonObject g = group(str(p, "imGid"));
                if (g == null || !isMember(g, uid)) {
                    return error("1", "群组不存在");
                }
                if ("robot/title".equals(path)) {
                    JsonObject r = robot(str(p, "robotAppkey"));
                    return r == null ? error("1", "机器人不存在") : ok(obj("title", str(r, "homePage") + "?robotId=" + str(p, "robotId")));
                }
                if (!uid.equalsIgnoreCase(str(g, "owner"))) {
                    return error("1", "只有群主可以管理群机器人");
                }
                JsonArray groupRobots = backend.data.getAsJsonArray("xtGroupRobots.h20");
                if ("robot/check".equals(path)) {
                    if (robot(str(p, "appKey")) == null) {
                        return error("1", "机器人不存在");
                    }
                    groupRobots.add(obj("robotId", "h20-r" + UUID.randomUUID().toString().substring(0, 8), "imGid", str(g, "imGroupId"), "appKey", str(p, "appKey")));
                    return ok(null);
                }
                List<String> ids = List.of(String.valueOf(str(p, "robotIds")).split(","));
                for (int i = groupRobots.size() - 1; i >= 0; i--) {
                    JsonObject r = groupRobots.get(i).getAsJsonObject();
                    if (str(r, "imGid").equals(str(g, "imGroupId")) && ids.contains(str(r, "robotId"))) {
                        groupRobots.remove(i);
                    }
                }
                return ok(null);
            }
            case "group/qrcode": {
                // QrCodeInfo of a temporary chat with the group: a code valid for a day and its link
                JsonObject g = group(str(p, "imGroupId"));
                if (g == null || !isMember(g, uid)) {
                    return error("1", "群组不存在");
                }
                String code = UUID.randomUUID().toString().replace("-", "");
                outerChatCodes.put(code, obj("imGroupId", str(g, "imGroupId"), "by", uid, "expires", System.currentTimeMillis() + 86_400_000L));
                return ok(obj("value", code, "shareUrl", backend.baseUrl() + "xtsdk/outer-chat?code=" + code));
            }
            case "call/room": {
                // RoomBean of a 1:1 call {to (uid), toName}: the room the two talk in, a new one
                // when they have none open
                if (backend.user(str(p, "to")) == null) {
                    return error("1", "用户不存在");
                }
                String pair = String.join("|", new java.util.TreeSet<>(List.of(uid.toLowerCase(Locale.ROOT), str(p, "to").toLowerCase(Locale.ROOT))));
                return ok(obj("roomCode", callRooms.computeIfAbsent(pair, k -> 810000L + callRooms.size() + 1)));
            }
            case "im/send": {
                // a message from another client of the user (e.g. its PC) {to (uid), type, content,
                // searchableContent, binaryContent (base64), uid (the message's, if the client
                // gave it one)}: into the inbox of the one it is for
                if (backend.user(str(p, "to")) == null) {
                    return error("1", "用户不存在");
                }
                JsonObject item = obj("type", intOf(str(p, "type"), 0), "data", str(p, "content") == null ? "" : str(p, "content"),
                        "from", uid, "time", System.currentTimeMillis());
                for (String key : new String[]{"searchableContent", "binaryContent", "uid"}) {
                    if (str(p, key) != null) {
                        item.addProperty(key, str(p, key));
                    }
                }
                synchronized (inboxes) {
                    inboxes.computeIfAbsent(str(p, "to").toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(item);
                    inboxes.notifyAll();
                }
                return ok(null);
            }
            case "im/read":
                // another client of the user (e.g. its PC) read the conversation {type, target}
                return markRead(uid, str(p, "type"), str(p, "target"));
            case "pc/confirm":
            case "pc/cancel": {
                // ChatApi.quickLogin {token, user_id, quick_login} / logout {token}: only the user
                // who scanned the code answers it, once
                JsonObject pc = pcSessions.get(str(p, "token"));
                if (pc == null || pc.get("status").getAsInt() != 1 || !uid.equals(str(pc, "user"))) {
                    return error("1", "二维码已失效");
                }
                pc.addProperty("status", "pc/confirm".equals(path) ? 2 : 3);
                return ok(pcSession(pc));
            }
            default:
                if (path.startsWith("pc/session/")) {
                    // ChatApi.getByPath: the phone scanned the PC's code; a waiting session becomes
                    // scanned by this user, any other is only told
                    JsonObject pc = pcSessions.get(path.substring("pc/session/".length()));
                    if (pc == null || pc.get("expired").getAsLong() < System.currentTimeMillis()) {
                        return error("1", "二维码已失效");
                    }
                    if (pc.get("status").getAsInt() == 0) {
                        pc.addProperty("status", 1);
                        pc.addProperty("user", uid);
                    }
                    return ok(pcSession(pc));
                }
                return path.startsWith("meeting/") ? meeting(path.substring("meeting/".length()), p, uid)
                        : error("404", "接口不存在：" + path);
        }
    }

    /**
     * Meetings (ChatApi meeting calls). A meeting is held as {id, roomCode, title, creator, host,
     * status (0 not started, 1 running, 2 ended), startTime, endTime (ms), autoSilence,
     * autoCloseVideo, isUpload, mod, roomPwd, members (uids), present (uids in the room), sharer (uid sharing the screen),
     * speakers (uids given the word), queue (uids asking for it)}.
     */
    private BackendStandIn.Reply meeting(String path, JsonObject p, String uid) {
        if ("save".equals(path)) {
            long now = System.currentTimeMillis();
            JsonObject m = obj("id", String.valueOf(100001 + meetings.size()), "roomCode", String.valueOf(100000 + random.nextInt(900000)),
                    "title", str(p, "title"), "creator", uid, "host", uid, "status", 0,
                    "startTime", str(p, "startTime") == null ? now : Long.parseLong(str(p, "startTime")),
                    "autoSilence", intOf(str(p, "autoSilence"), 0), "autoCloseVideo", intOf(str(p, "autoCloseVideo"), 0),
                    "isUpload", intOf(str(p, "isUpload"), 0), "mod", intOf(str(p, "mod"), 0), "roomPwd", str(p, "roomPwd"),
                    "members", new JsonArray(), "present", new JsonArray());
            if (str(p, "endTime") != null) {
                m.addProperty("endTime", Long.parseLong(str(p, "endTime")));
            }
            addMembers(m, uid, p.get("userList"));
            meetings.add(m);
            return ok(listItem(m));
        }
        if ("list".equals(path)) {
            JsonArray list = new JsonArray();
            for (JsonObject m : meetings) {
                if (intOf(m.get("status"), 0) != 2 && has(m.getAsJsonArray("members"), uid)) {
                    list.add(listItem(m));
                }
            }
            return ok(list);
        }
        if ("history".equals(path)) {
            // HistoryMsg: the ended meetings of the user, latest first, a page at a time (numbers as strings)
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            List<JsonObject> ended = new ArrayList<>();
            for (JsonObject m : meetings) {
                if (intOf(m.get("status"), 0) == 2 && has(m.getAsJsonArray("members"), uid)) {
                    ended.add(0, m);
                }
            }
            int page = intOf(str(p, "pageNumber"), 1);
            int size = intOf(str(p, "pageSize"), 20);
            JsonArray list = new JsonArray();
            for (JsonObject m : BackendStandIn.page(ended, page, size)) {
                list.add(obj("id", str(m, "id"), "title", str(m, "title"), "startTime", f.format(new Date(m.get("startTime").getAsLong())),
                        "endTime", f.format(new Date(m.get("endTime").getAsLong())), "openTime", null, "closeTime", null,
                        "createBy", str(backend.user(str(m, "creator")), "personId")));
            }
            return ok(obj("total", String.valueOf(ended.size()), "pageSize", String.valueOf(size), "pageNumber", String.valueOf(page), "list", list));
        }
        JsonObject m = null;
        for (JsonObject e : meetings) {
            if (e.get("id").getAsString().equals(str(p, "id")) || e.get("roomCode").getAsString().equals(str(p, "id"))) {
                m = e;
            }
        }
        if (m == null) {
            return error("1", "会议不存在");
        }
        int status = intOf(m.get("status"), 0);
        switch (path) {
            case "detail":
                return ok(detail(m));
            case "status":
                return ok(new JsonPrimitive(String.valueOf(status)));
            case "room/enter": {
                if (status == 2) {
                    return error("1", "会议已结束");
                }
                if ("2".equals(str(p, "type"))) {
                    // leaving or a share report: the room keeps running
                    return ok(obj("code", "0"));
                }
                String pwd = str(m, "roomPwd");
                boolean member = has(m.getAsJsonArray("members"), uid);
                if (pwd != null && (("3".equals(str(p, "type")) && !pwd.equals(str(p, "roomPwd"))) || (!member && !"3".equals(str(p, "type"))))) {
                    return error("1", "会议密码错误");
                }
                if (!member) {
                    m.getAsJsonArray("members").add(uid);
                }
                if ("pc".equals(str(p, "terminal")) && has(m.getAsJsonArray("present"), uid)) {
                    // the user's PC joins while the phone is in the room: the phone is told to
                    // leave it to the PC (MeetingStateMessageContent, state 6 handled on the PC)
                    push(uid, uid, 10014, obj("i", str(m, "roomCode"), "mid", intOf(str(m, "id"), 0), "s", 6, "u", uid, "o", "1",
                            "p", String.valueOf(m.getAsJsonArray("present").size()), "st", str(m, "startTime"), "et", String.valueOf(str(m, "endTime")),
                            "pp", String.valueOf(m.getAsJsonArray("members").size())));
                }
                if (!has(m.getAsJsonArray("present"), uid)) {
                    m.getAsJsonArray("present").add(uid);
                }
                m.addProperty("status", 1);
                // "1": this entry opened the room
                return ok(obj("code", status == 0 ? "1" : "0"));
            }
            case "end":
                if (!uid.equalsIgnoreCase(str(m, "host"))) {
                    return error("1", "只有主持人可以结束会议");
                }
                m.addProperty("status", 2);
                m.addProperty("endTime", System.currentTimeMillis());
                m.add("present", new JsonArray());
                return ok(null);
            case "invite":
            case "member/add":
            case "invite/send":
                if (status == 2) {
                    return error("1", "会议已结束");
                }
                // an invitation rings on the phones of the people invited (MeetingInviteMessage)
                for (String invited : addMembers(m, null, p.get("userList"))) {
                    if (!"member/add".equals(path) && !invited.equalsIgnoreCase(uid)) {
                        push(invited, uid, 10013, obj("i", str(m, "id"), "t", str(m, "title"), "r", str(m, "roomCode")));
                    }
                }
                return ok(null);
            case "share": {
                // opt "1": the user starts sharing the screen, refused while another member shares; "0": stops
                String sharer = str(m, "sharer");
                if ("1".equals(str(p, "opt"))) {
                    if (sharer != null && !sharer.equalsIgnoreCase(uid)) {
                        return error("1", "其他人正在共享,请稍后再试！");
                    }
                    m.addProperty("sharer", uid);
                } else if (uid.equalsIgnoreCase(sharer)) {
                    m.remove("sharer");
                }
                return ok(null);
            }
            case "speak/release": {
                // the user gives the word back; leaving the room ("force" 1) takes the user out of it
                JsonObject u = userByPersonId(str(p, "sysuserid"));
                if (u != null) {
                    list(m, "speakers").remove(new JsonPrimitive(str(u, "uid")));
                }
                if ("1".equals(str(p, "force")) && u != null) {
                    m.getAsJsonArray("present").remove(new JsonPrimitive(str(u, "uid")));
                }
                return ok(null);
            }
            case "speak/users":
            case "speak/queue": {
                // who may speak (the host and those given the word) or who asks for it, as UserInfoBean (remark: user id)
                JsonArray uids = list(m, "speak/users".equals(path) ? "speakers" : "queue").deepCopy();
                if ("speak/users".equals(path) && !has(uids, str(m, "host"))) {
                    uids.add(str(m, "host"));
                }
                JsonArray people = new JsonArray();
                for (JsonElement e : uids) {
                    JsonObject u = backend.user(e.getAsString());
                    people.add(obj("nickName", str(u, "truename"), "phone", str(u, "phone"), "remark", str(u, "personId")));
                }
                return ok(people);
            }
            case "speak/apply":
                // everyone has the word in a free meeting, the host and those given it in a host-mode one
                // ("20004"); else the member waits in the queue and the host is told (operate "1")
                if (!has(m.getAsJsonArray("members"), uid)) {
                    return error("1", "您不是会议成员");
                }
                if (intOf(m.get("mod"), 0) == 0 || uid.equalsIgnoreCase(str(m, "host")) || has(list(m, "speakers"), uid)) {
                    if (!has(list(m, "speakers"), uid)) {
                        list(m, "speakers").add(uid);
                    }
                    return error("20004", "已允许发言");
                }
                if (!has(list(m, "queue"), uid)) {
                    list(m, "queue").add(uid);
                }
                operate(m, str(m, "host"), "1");
                return ok(null);
            case "speak/cancel":
                // the member stops waiting
                list(m, "queue").remove(new JsonPrimitive(uid));
                operate(m, str(m, "host"), "1");
                return ok(null);
            case "mute-all":
                // the host takes the word from everyone else in the room (operate "3")
                if (!uid.equalsIgnoreCase(str(m, "host"))) {
                    return error("1", "只有主持人可以操作");
                }
                m.add("speakers", new JsonArray());
                for (JsonElement e : m.getAsJsonArray("present")) {
                    if (!e.getAsString().equalsIgnoreCase(uid)) {
                        operate(m, e.getAsString(), "3");
                    }
                }
                return ok(null);
            case "speak/allow":
            case "speak/forbid":
            case "share/close":
            case "host/transfer": {
                // the host gives the member "sysuserid" the word (operate "2", the host's queue "1"), takes it
                // back ("3"), closes the member's screen share ("4") or makes the member the host
                JsonObject u = userByPersonId(str(p, "sysuserid"));
                if (!uid.equalsIgnoreCase(str(m, "host")) || u == null || !has(m.getAsJsonArray("members"), str(u, "uid"))) {
                    return error("1", "只有主持人可以操作");
                }
                String member = str(u, "uid");
                if ("speak/allow".equals(path)) {
                    list(m, "queue").remove(new JsonPrimitive(member));
                    if (!has(list(m, "speakers"), member)) {
                        list(m, "speakers").add(member);
                    }
                    operate(m, member, "2");
                    operate(m, uid, "1");
                } else if ("speak/forbid".equals(path)) {
                    list(m, "speakers").remove(new JsonPrimitive(member));
                    operate(m, member, "3");
                } else if ("share/close".equals(path)) {
                    if (member.equalsIgnoreCase(str(m, "sharer"))) {
                        m.remove("sharer");
                    }
                    operate(m, member, "4");
                } else {
                    m.addProperty("host", member);
                }
                return ok(null);
            }
            default:
                return error("404", "接口不存在：meeting/" + path);
        }
    }

    /**
     * Adds the creator (when given) and the people of userList: {openId|nickName|imUid|userNo} (an
     * account or a phone) or {userId}. Returns the uids of the people of userList.
     */
    private List<String> addMembers(JsonObject m, String creator, JsonElement userList) {
        List<String> listed = new ArrayList<>();
        JsonArray members = m.getAsJsonArray("members");
        if (creator != null && !has(members, creator)) {
            members.add(creator);
        }
        if (userList == null || !userList.isJsonArray()) {
            return listed;
        }
        for (JsonElement e : userList.getAsJsonArray()) {
            JsonObject item = e.isJsonObject() ? e.getAsJsonObject() : null;
            String id = item == null ? null : str(item, "openId") != null ? str(item, "openId") : str(item, "nickName") != null ? str(item, "nickName")
                    : str(item, "imUid") != null ? str(item, "imUid") : str(item, "userNo");
            JsonObject u = id != null ? backend.user(id) : item == null ? null : userByPersonId(str(item, "userId"));
            // the messaging module's pickers name people by their phone (VideoMeetingManager's nickName)
            u = u == null && id != null ? backend.userByPhone(id) : u;
            if (u != null && !has(members, str(u, "uid"))) {
                members.add(str(u, "uid"));
            }
            if (u != null) {
                listed.add(str(u, "uid"));
            }
        }
        return listed;
    }

    /** A meeting's list of uids (speakers: given the word; queue: asking for it), made empty at first. */
    private static JsonArray list(JsonObject m, String key) {
        if (!m.has(key)) {
            m.add(key, new JsonArray());
        }
        return m.getAsJsonArray(key);
    }

    /** Tells uid of the host's decision in the room (MeetingOperateMessageContent: i meeting id, t status, u the host's user id). */
    private void operate(JsonObject m, String uid, String status) {
        push(uid, str(m, "host"), 10016, obj("i", str(m, "id"), "t", status, "u", intOf(str(backend.user(str(m, "host")), "personId"), 0)));
    }

    /** Puts an IM message of the given content type in the inbox of uid. */
    private void push(String uid, String from, int type, JsonObject content) {
        synchronized (inboxes) {
            inboxes.computeIfAbsent(uid.toLowerCase(Locale.ROOT), k -> new ArrayList<>())
                    .add(obj("type", type, "data", content.toString(), "from", from, "time", System.currentTimeMillis()));
            inboxes.notifyAll();
        }
    }

    /** The messages for uid, in the order sent. */
    JsonArray inbox(String uid) {
        JsonArray list = new JsonArray();
        synchronized (inboxes) {
            for (JsonObject m : inboxes.getOrDefault(uid.toLowerCase(Locale.ROOT), List.of())) {
                list.add(m.deepCopy());
            }
        }
        return list;
    }

    /**
     * im/group?id= (header access-token: the IM token): a group chat or team the user is in, as
     * the IM client keeps it: {name, owner, members [{uid, type Owner|Manager|Normal}], extra (a
     * team's: {"groupType":"1"})}.
     */
    private BackendStandIn.Reply imGroup(BackendStandIn.Call c) {
        String uid = sessions.get(String.valueOf(c.header("access-token")));
        JsonObject g = group(c.query.get("id"));
        if (uid == null || g == null || !isMember(g, uid)) {
            return error("1", "群组不存在");
        }
        JsonArray members = new JsonArray();
        for (JsonElement m : g.getAsJsonArray("members")) {
            String type = m.getAsString().equalsIgnoreCase(str(g, "owner")) ? "Owner"
                    : g.has("managers") && has(g.getAsJsonArray("managers"), m.getAsString()) ? "Manager" : "Normal";
            members.add(obj("uid", m.getAsString(), "type", type));
        }
        // a team carries the IM client's team marker in its extra
        String extra = backend.data.getAsJsonArray("xtTeams").contains(g) ? obj("groupType", "1").toString() : null;
        return BackendStandIn.Reply.json(obj("name", str(g, "name"), "owner", str(g, "owner"), "members", members, "extra", extra));
    }

    /** im/upload?name= (header access-token: the IM token): keeps the body as a file and answers {url}. */
    BackendStandIn.Reply upload(BackendStandIn.Call c) {
        if (sessions.get(String.valueOf(c.header("access-token"))) == null) {
            return error("13", "用户信息过期,请重新登录");
        }
        String id = backend.storeFile(c.query.getOrDefault("name", "file"), c.header("Content-Type"), c.body);
        return BackendStandIn.Reply.json(obj("url", backend.fileUrl(id)));
    }

    /**
     * im/pull?after=seq or ?since=ms (header access-token: the IM token of the login): the messages
     * after seq, or those sent since the time the client connected, waiting up to 10 s for one.
     * Answers {seq, messages}.
     */
    BackendStandIn.Reply pull(BackendStandIn.Call c) {
        String uid = sessions.get(c.header("access-token"));
        if (uid == null) {
            return error("13", "用户信息过期,请重新登录");
        }
        String after = c.query.get("after");
        long until = System.currentTimeMillis() + 10000;
        synchronized (inboxes) {
            List<JsonObject> inbox = inboxes.computeIfAbsent(uid.toLowerCase(Locale.ROOT), k -> new ArrayList<>());
            int from = after != null ? intOf(after, 0) : inbox.size();
            long since = Long.parseLong(c.query.getOrDefault("since", "0"));
            while (after == null && from > 0 && inbox.get(from - 1).get("time").getAsLong() >= since) {
                from--;
            }
            try {
                while (inbox.size() <= from && System.currentTimeMillis() < until) {
                    inboxes.wait(Math.max(1, until - System.currentTimeMillis()));
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            JsonArray messages = new JsonArray();
            for (JsonObject msg : inbox.subList(Math.min(from, inbox.size()), inbox.size())) {
                messages.add(msg);
            }
            return BackendStandIn.Reply.json(obj("seq", String.valueOf(inbox.size()), "messages", messages));
        }
    }

    /** PCSession as the app reads it. */
    private static JsonObject pcSession(JsonObject pc) {
        return obj("token", str(pc, "token"), "status", pc.get("status").getAsInt(), "expired", pc.get("expired").getAsLong(),
                "platform", pc.get("platform").getAsInt(), "device_name", str(pc, "device_name"));
    }

    private List<String> followed(String uid) {
        return follows.computeIfAbsent(uid.toLowerCase(Locale.ROOT), k -> new ArrayList<>());
    }

    private JsonObject userByPersonId(String personId) {
        for (JsonElement e : backend.data.getAsJsonArray("users")) {
            if (String.valueOf(personId).equals(str(e.getAsJsonObject(), "personId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean has(JsonArray uids, String uid) {
        for (JsonElement e : uids) {
            if (e.getAsString().equalsIgnoreCase(uid)) {
                return true;
            }
        }
        return false;
    }

    /** MeetingListBean: times as ms strings. */
    private static JsonObject listItem(JsonObject m) {
        return obj("id", str(m, "id"), "roomCode", str(m, "roomCode"), "title", str(m, "title"),
                "startTime", str(m, "startTime"), "endTime", str(m, "endTime"));
    }

    /**
     * WorkflowInfo as the meeting screens read it: workId id, step room code, version status,
     * subtitle/author start/end ("yyyy-MM-dd HH:mm:ss"), type autoSilence, progress autoCloseVideo,
     * category mode, priority 1 with the password in remark, flag the host's user id, color the
     * organizer, items the members {id user id, title uid}.
     */
    private JsonObject detail(JsonObject m) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        JsonObject host = backend.user(str(m, "host"));
        JsonObject creator = backend.user(str(m, "creator"));
        JsonArray items = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("members")) {
            JsonObject u = backend.user(e.getAsString());
            items.add(obj("id", intOf(str(u, "personId"), 0), "title", str(u, "uid"), "url", null));
        }
        return obj("workId", intOf(str(m, "id"), 0), "step", intOf(str(m, "roomCode"), 0), "title", str(m, "title"),
                "version", intOf(m.get("status"), 0), "subtitle", f.format(new Date(m.get("startTime").getAsLong())),
                "author", m.has("endTime") ? f.format(new Date(m.get("endTime").getAsLong())) : null,
                "type", intOf(m.get("autoSilence"), 0), "progress", intOf(m.get("autoCloseVideo"), 0), "category", intOf(m.get("mod"), 0),
                "priority", str(m, "roomPwd") == null ? 0 : 1, "remark", str(m, "roomPwd"), "flag", intOf(str(host, "personId"), 0),
                "color", str(creator, "truename"), "orderNo", intOf(str(creator, "personId"), 0), "timestamp", m.get("startTime").getAsLong(),
                "items", items);
    }

    /** The group chat or team with this id or IM group id. */
    /**
     * The key of a conversation's read times: a group chat (type 1) by its id, a 1:1 chat (type 0)
     * by its two users; null when uid is not in it.
     */
    private String readKey(String uid, String type, String target) {
        if ("1".equals(type)) {
            JsonObject g = group(target);
            return g != null && isMember(g, uid) ? "1|" + str(g, "imGroupId") : null;
        }
        return target == null ? null : "0|" + String.join("|", new java.util.TreeSet<>(List.of(uid.toLowerCase(Locale.ROOT), target.toLowerCase(Locale.ROOT))));
    }

    /** uid read the conversation now (im/read). */
    private BackendStandIn.Reply markRead(String uid, String type, String target) {
        String key = readKey(uid, type, target);
        if (key == null) {
            return error("1", "会话不存在");
        }
        reads.computeIfAbsent(key, k -> new ConcurrentHashMap<>()).put(uid.toLowerCase(Locale.ROOT), System.currentTimeMillis());
        return ok(null);
    }

    /** When the others in the conversation last read it: {uid: ms}. */
    private JsonObject readTimes(String uid, String type, String target) {
        JsonObject times = new JsonObject();
        String key = readKey(uid, type, target);
        for (Map.Entry<String, Long> e : key == null ? Map.<String, Long>of().entrySet() : reads.getOrDefault(key, Map.of()).entrySet()) {
            if (!e.getKey().equalsIgnoreCase(uid)) {
                times.addProperty(e.getKey(), e.getValue());
            }
        }
        return times;
    }

    /** The robot app of data.json xtRobots.h20 with that app key, or null. */
    private JsonObject robot(String appKey) {
        for (JsonElement e : backend.data.getAsJsonArray("xtRobots.h20")) {
            if (str(e.getAsJsonObject(), "appKey").equals(appKey)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject group(String id) {
        for (String kind : new String[]{"groups", "xtTeams"}) {
            for (JsonElement e : backend.data.getAsJsonArray(kind)) {
                JsonObject g = e.getAsJsonObject();
                if (id != null && (id.equals(str(g, "groupId")) || id.equals(str(g, "imGroupId")))) {
                    return g;
                }
            }
        }
        return null;
    }

    private static boolean isMember(JsonObject g, String uid) {
        for (JsonElement m : g.getAsJsonArray("members")) {
            if (m.getAsString().equalsIgnoreCase(uid)) {
                return true;
            }
        }
        return false;
    }

    /** SelfUserInfo of a user; orgId > 0 marks one of an outside organisation (the app tags them 外). */
    private JsonObject selfUser(JsonObject u) {
        JsonObject company = backend.company(str(u, "deptId"));
        return obj("id", intOf(str(u, "personId"), 0), "userNo", str(u, "uid"), "username", str(u, "uid"), "name", str(u, "truename"),
                "mobile", str(u, "phone"), "mail", str(u, "email"), "imUid", str(u, "uid"), "companyCode", str(company, "code"),
                "companyName", str(company, "name"), "orgId", "100".equals(str(u, "userType")) ? intOf(str(u, "deptId"), 0) : 0, "userId", intOf(str(u, "personId"), 0), "enabled", true, "status", 1, "userType", 0);
    }

    /** The department tree under parentId (null: the top), with each department's people. */
    private JsonElement depart(String parentId) {
        JsonArray children = new JsonArray();
        JsonObject top = null;
        for (JsonElement e : backend.data.getAsJsonArray("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (parentId == null ? str(d, "parentId") == null : parentId.equals(str(d, "parentId"))) {
                JsonArray users = new JsonArray();
                for (JsonElement ue : backend.data.getAsJsonArray("users")) {
                    if (str(d, "id").equals(str(ue.getAsJsonObject(), "deptId"))) {
                        users.add(selfUser(ue.getAsJsonObject()));
                    }
                }
                JsonObject node = obj("id", intOf(str(d, "id"), 0), "parentId", intOf(str(d, "parentId"), 0), "name", str(d, "name"),
                        "code", str(d, "code"), "enabled", true, "users", users, "children", depart(str(d, "id")));
                node.addProperty("childCount", node.getAsJsonArray("children").size());
                if (parentId == null && top == null) {
                    top = node;
                }
                children.add(node);
            }
        }
        return parentId == null ? (top == null ? JsonNull.INSTANCE : top) : children;
    }
}
