// Stands in for the message client inside the device-side IM stack (the native libraries behind
// com.zenrimex.as.cmcc.lemon, stubs/native/asmtccommon.c and asavatar.c): the C stand-ins hand the
// entry points the app uses to the static methods below. They talk to the message relay of the IM
// server the app is configured for (IMApi.HeadDomain + "imsdk/...", pushes over the socket its login
// answer names) on the stack's own thread, and report results the way the stack does: each result
// is queued, ZpandMod's message pump is woken, and driveMsg (main looper) calls the MtcImCb method.
// Groups: the stack takes a group as IMInterface.GROUP_PREFIX + group id + "@" + domain (or
// "group:" + id), names it in group details by the address the app builds (ToolsUtils.convertTGroupUrl)
// and hands group lists and details to the app as the XML that com.privatia.imsdk.utils.SimpleXmlUtil
// reads; a group's conversation is the group id; a message the server puts on a conversation of its own
// (its "conversationId", e.g. the new-friend notices) is on that one.
package local.imrelay;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privatia.imsdk.IMInterface;
import com.zenrimex.as.cmcc.asavatar.ZpandMod;
import com.zenrimex.as.cmcc.lemon.callback.MtcImCb;
import com.zenrimex.as.cmcc.lemon.callback.MtcImFtCb;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.message.utils.ToolsUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class ImRelay {

    /** One request of the stack: what the app reads back by its handle. */
    private static final class Req {
        final int handle = HANDLES.incrementAndGet();
        Object cookie;
        String uuid;
        String msgId;
        String body;
        int failReason;
    }

    /** A relay answer with success false: its code. */
    private static final class RelayError extends Exception {
        final int code;

        RelayError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final AtomicInteger HANDLES = new AtomicInteger();
    private static final Map<Integer, Req> REQS = new ConcurrentHashMap<>();
    private static final Queue<Runnable> EVENTS = new ConcurrentLinkedQueue<>();
    private static final ExecutorService STACK = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "imsdk-stack");
        t.setDaemon(true);
        return t;
    });
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** Counts logins and logouts: a login answer arriving after a newer login or a logout is dropped. */
    private static final AtomicInteger SESSION = new AtomicInteger();

    private static volatile String token;
    private static volatile String phone;
    private static volatile WebSocket socket;
    /** A login was started and not logged out. */
    private static volatile boolean signedIn;

    private ImRelay() {
    }

    // ------------------------------------------------------------------ entry points (from C)

    /** Mtc_AsCliStart: the server address is the app's IM server; reported found. */
    public static int start() {
        Req r = req(null);
        report(() -> MtcImCb.mtcCliCbAsLoginGetServerAddrOk(r.handle));
        return 0;
    }

    /** Mtc_AsLogin: -1, pending; the result comes as mtcCbAsLoginOk / mtcCbAsLoginFailed. */
    public static int login(Object cookie, String userName, String password) {
        Req r = req(cookie);
        int session = SESSION.incrementAndGet();
        signedIn = true;
        STACK.execute(() -> {
            try {
                JsonObject p = new JsonObject();
                p.addProperty("msisdn", userName);
                p.addProperty("password", password);
                JsonObject res = call("login", p, null).getAsJsonObject();
                if (session != SESSION.get()) {
                    return;
                }
                closeSocket();
                token = res.get("token").getAsString();
                phone = userName;
                // Logged in once the push channel is open: a message sent before would not be pushed back.
                openSocket(res.get("ws").getAsString(), token, () -> reportIn(session, () -> MtcImCb.mtcCbAsLoginOk(r.handle)));
            } catch (RelayError e) {
                loginFailed(session, r, e.code);
            } catch (IOException | RuntimeException e) {
                loginFailed(session, r, 3);
            }
        });
        return -1;
    }

    private static void loginFailed(int session, Req r, int reason) {
        if (session == SESSION.get()) {
            signedIn = false;
            r.failReason = reason;
            report(() -> MtcImCb.mtcCbAsLoginFailed(r.handle));
        }
    }

    /**
     * Mtc_AsLogout: drops the session, its push channel and its undelivered results; a started
     * login ends as failed for the normal reason (0).
     */
    public static int logout(String userName) {
        SESSION.incrementAndGet();
        token = null;
        phone = null;
        closeSocket();
        EVENTS.clear();
        if (signedIn) {
            signedIn = false;
            Req r = req(null);
            report(() -> MtcImCb.mtcCbAsLoginFailed(r.handle));
        }
        return 0;
    }

    public static String accessToken() {
        String t = token;
        return t == null ? "" : t;
    }

    public static Object cookie(int handle) {
        Req r = REQS.get(handle);
        return r == null ? null : r.cookie;
    }

    public static int failReason(int handle) {
        Req r = REQS.get(handle);
        return r == null ? 0 : r.failReason;
    }

    /** Mtc_ImPMsgGetImdnMsgId: the message's uuid, made when it is sent. */
    public static String uuid(int handle) {
        Req r = REQS.get(handle);
        return r == null || r.uuid == null ? "" : r.uuid;
    }

    /** Mtc_ImPMsgGetAsMsgId: the server's message id, known once the send is confirmed. */
    public static String msgId(int handle) {
        Req r = REQS.get(handle);
        return r == null || r.msgId == null ? "" : r.msgId;
    }

    /** Mtc_AsHttpMsgRecvGetBody / Mtc_AsHttpMsgOfflineGetBody. */
    public static String body(int handle) {
        Req r = REQS.get(handle);
        return r == null || r.body == null ? "" : r.body;
    }

    /** Mtc_ImPAsMsgSendText: the handle; the result comes as mtcImCbPMsgSendOk / Failed. */
    public static int sendText(Object cookie, String to, int chatType, String content, int fontSize, String extra) {
        return send(cookie, to, chatType, "text", content, extra);
    }

    /** Mtc_ImPAsMsgSendTemplate: the template name goes out under "template/". */
    public static int sendTemplate(Object cookie, String to, int chatType, String template, String content, String extra) {
        return send(cookie, to, chatType, "template/" + template, content, extra);
    }

    /**
     * Mtc_ImPAsMsgSendFile / Image / Audio / Video: an uploaded file (its url, name, hash and size; a
     * picture's or video's thumbnail url and size, a voice's or video's duration) goes out as a message of that type.
     */
    public static int sendMedia(Object cookie, String to, int chatType, String type, String thumbUrl, String url, String fileName,
                                String hash, int duration, int size, int width, int height, String extra) {
        JsonObject file = new JsonObject();
        file.addProperty("url", url);
        file.addProperty("filename", fileName);
        file.addProperty("hash", hash);
        file.addProperty("size", String.valueOf(size));
        if (thumbUrl != null) {
            file.addProperty("thumbnail_url", thumbUrl);
            file.addProperty("thumbnail_width", String.valueOf(width));
            file.addProperty("thumbnail_height", String.valueOf(height));
        }
        if (type.equals("audio") || type.equals("video")) {
            file.addProperty("duration", String.valueOf(duration));
        }
        return send(cookie, to, chatType, type, file.toString(), extra);
    }

    /**
     * Mtc_ImFtHttpUpload: the file at path goes up to the relay; mtcImCbFtHttpUploadOk (its body the
     * file-info XML of Mtc_ImFtHttpGetFileInfoXml, its cookie by Mtc_ImFtHttpGetCookie) / Failed.
     */
    public static int upload(Object cookie, String path, String contentType, byte[] thumb) {
        Req r = req(cookie);
        String t = token;
        STACK.execute(() -> {
            try {
                java.io.File f = new java.io.File(path);
                JsonObject up = request("upload?name=" + java.net.URLEncoder.encode(f.getName(), "UTF-8"),
                        RequestBody.create(MediaType.parse(contentType), java.nio.file.Files.readAllBytes(f.toPath())), t).getAsJsonObject();
                // A picture's or video's thumbnail (JPEG) goes up too, as the "thumbnail" entry.
                JsonObject th = thumb == null ? null : request("upload?name=thumb.jpg", RequestBody.create(MediaType.parse("image/jpeg"), thumb), t).getAsJsonObject();
                r.body = "<file>" + (th == null ? "" : "<file-info type=\"thumbnail\"><file-size>" + str(th, "size")
                        + "</file-size><content-type>image/jpeg</content-type><data url=\"" + esc(str(th, "url")) + "\" until=\"\"/></file-info>")
                        + "<file-info type=\"file\"><file-size>" + str(up, "size") + "</file-size><file-name>" + esc(str(up, "name"))
                        + "</file-name><content-type>" + esc(contentType) + "</content-type><file-hash-value>" + str(up, "hash")
                        + "</file-hash-value><data url=\"" + esc(str(up, "url")) + "\" until=\"\"/></file-info></file>";
                report(() -> MtcImFtCb.mtcImCbFtHttpUploadOk(r.handle, 100, up.get("size").getAsInt()));
            } catch (RelayError e) {
                report(() -> MtcImFtCb.mtcImCbFtHttpUploadFailed(r.handle, e.code));
            } catch (IOException | RuntimeException e) {
                report(() -> MtcImFtCb.mtcImCbFtHttpUploadFailed(r.handle, -1));
            }
        });
        return r.handle;
    }

    /**
     * Mtc_AsHttpMsgOfflineInterface: the messages of this user after afterMsgId (all when it is
     * empty or unknown), pageSize a page, as {page, items}; mtcCbAsHttpOfflineOk / Fail.
     */
    public static int offline(Object cookie, String afterMsgId, int pageSize, int pageNo) {
        Req r = req(cookie);
        String t = token;
        String me = phone;
        STACK.execute(() -> {
            try {
                JsonArray all = call("messages?after=0", null, t).getAsJsonArray();
                int start = 0;
                for (int i = 0; i < all.size() && afterMsgId != null && !afterMsgId.isEmpty(); i++) {
                    if (afterMsgId.equals(str(all.get(i).getAsJsonObject(), "msgId"))) {
                        start = i + 1;
                    }
                }
                JsonArray items = new JsonArray();
                for (int i = start + pageNo * pageSize; i < all.size() && items.size() < pageSize; i++) {
                    items.add(item(all.get(i).getAsJsonObject(), me));
                }
                JsonObject page = new JsonObject();
                page.addProperty("page", pageNo);
                page.add("items", items);
                r.body = page.toString();
                report(() -> MtcImCb.mtcCbAsHttpOfflineOk(r.handle));
            } catch (RelayError | IOException | RuntimeException e) {
                report(() -> MtcImCb.mtcCbAsHttpOfflineFail(r.handle));
            }
        });
        return r.handle;
    }

    /**
     * Mtc_NewGroupCreateInterface: a group named name (the server names it after its people when
     * empty) of this user and the IM phones in memberPhones (comma-joined); -1 when not logged in,
     * else the handle: mtcCbNewGroupCreateOk (its body the group's details) / Fail (state code).
     */
    public static int createGroup(Object cookie, String name, String memberPhones) {
        String t = token;
        if (t == null) {
            return -1;
        }
        Req r = req(cookie);
        int session = SESSION.get();
        STACK.execute(() -> {
            try {
                JsonObject p = new JsonObject();
                p.addProperty("name", name);
                JsonArray members = new JsonArray();
                for (String m : memberPhones == null || memberPhones.trim().isEmpty() ? new String[0] : memberPhones.split(",")) {
                    members.add(m.trim());
                }
                p.add("members", members);
                r.body = groupInfoXml(call("groups/create", p, t).getAsJsonObject());
                reportIn(session, () -> MtcImCb.mtcCbNewGroupCreateOk(r.handle));
            } catch (RelayError e) {
                r.failReason = e.code;
                reportIn(session, () -> MtcImCb.mtcCbNewGroupCreateFail(r.handle));
            } catch (IOException | RuntimeException e) {
                r.failReason = -1;
                reportIn(session, () -> MtcImCb.mtcCbNewGroupCreateFail(r.handle));
            }
        });
        return r.handle;
    }

    /** Mtc_NewGroupGetListInterface: the user's groups; -1 when not logged in; mtcCbNewGroupGetListOk / Fail. */
    public static int groupList(Object cookie) {
        String t = token;
        if (t == null) {
            return -1;
        }
        Req r = req(cookie);
        int session = SESSION.get();
        String me = phone;
        STACK.execute(() -> {
            try {
                StringBuilder xml = new StringBuilder("<public-group-list>");
                for (JsonElement e : call("groups", null, t).getAsJsonArray()) {
                    JsonObject g = e.getAsJsonObject();
                    boolean admin = false;
                    for (JsonElement m : g.getAsJsonArray("memberList")) {
                        admin |= me.equals(str(m.getAsJsonObject(), "phone")) && m.getAsJsonObject().get("owner").getAsBoolean();
                    }
                    xml.append("<grpup><uri>group:").append(esc(str(g, "groupId"))).append("</uri><name>").append(esc(str(g, "name")))
                            .append("</name><isAdmin>").append(admin).append("</isAdmin><memberCount>").append(g.getAsJsonArray("memberList").size())
                            .append("</memberCount><conversationId>").append(esc(str(g, "groupId"))).append("</conversationId></grpup>");
                }
                r.body = xml.append("</public-group-list>").toString();
                reportIn(session, () -> MtcImCb.mtcCbNewGroupGetListOk(r.handle));
            } catch (RelayError e) {
                r.failReason = e.code;
                reportIn(session, () -> MtcImCb.mtcCbNewGroupGetListFail(r.handle));
            } catch (IOException | RuntimeException e) {
                r.failReason = -1;
                reportIn(session, () -> MtcImCb.mtcCbNewGroupGetListFail(r.handle));
            }
        });
        return r.handle;
    }

    /** Mtc_NewGroupGetInfoInterface: one group's details and members; -1 when not logged in; mtcCbNewGroupInfoOk / Fail. */
    public static int groupInfo(Object cookie, String groupUri) {
        String t = token;
        if (t == null) {
            return -1;
        }
        Req r = req(cookie);
        int session = SESSION.get();
        String id = groupId(groupUri);
        STACK.execute(() -> {
            try {
                for (JsonElement e : call("groups", null, t).getAsJsonArray()) {
                    if (id.equals(str(e.getAsJsonObject(), "groupId"))) {
                        r.body = groupInfoXml(e.getAsJsonObject());
                        reportIn(session, () -> MtcImCb.mtcCbNewGroupInfoOk(r.handle));
                        return;
                    }
                }
                throw new RelayError(404, "not a member of the group");
            } catch (RelayError e) {
                r.failReason = e.code;
                reportIn(session, () -> MtcImCb.mtcCbNewGroupInfoFail(r.handle));
            } catch (IOException | RuntimeException e) {
                r.failReason = -1;
                reportIn(session, () -> MtcImCb.mtcCbNewGroupInfoFail(r.handle));
            }
        });
        return r.handle;
    }

    /**
     * Mtc_NewGroupSetGroupNameInterface: renames the group (its owner only); -1 when not logged in;
     * mtcCbNewGroupSetGroupNameOk / Fail (state code). The server tells the members with a
     * "notify/modify-subject" message to the group.
     */
    public static int setGroupName(Object cookie, String groupUri, String name) {
        String t = token;
        if (t == null) {
            return -1;
        }
        Req r = req(cookie);
        int session = SESSION.get();
        String id = groupId(groupUri);
        STACK.execute(() -> {
            try {
                JsonObject p = new JsonObject();
                p.addProperty("groupId", id);
                p.addProperty("name", name);
                call("groups/rename", p, t);
                reportIn(session, () -> MtcImCb.mtcCbNewGroupSetGroupNameOk(r.handle));
            } catch (RelayError e) {
                r.failReason = e.code;
                reportIn(session, () -> MtcImCb.mtcCbNewGroupSetGroupNameFail(r.handle));
            } catch (IOException | RuntimeException e) {
                r.failReason = -1;
                reportIn(session, () -> MtcImCb.mtcCbNewGroupSetGroupNameFail(r.handle));
            }
        });
        return r.handle;
    }

    /**
     * Mtc_NewGroupDeleteMemberInterface: the group's owner removes the IM phones in memberPhones
     * (comma-joined); -1 when not logged in; mtcCbNewGroupOnlyDeleteMemberOk / Fail (state code).
     * The server tells each removed member with a "notify/booted" message.
     */
    public static int removeMembers(Object cookie, String groupUri, String memberPhones) {
        String t = token;
        if (t == null) {
            return -1;
        }
        Req r = req(cookie);
        int session = SESSION.get();
        String id = groupId(groupUri);
        STACK.execute(() -> {
            try {
                JsonObject p = new JsonObject();
                p.addProperty("groupId", id);
                JsonArray members = new JsonArray();
                for (String m : memberPhones == null ? new String[0] : memberPhones.split(",")) {
                    members.add(m.trim());
                }
                p.add("members", members);
                call("groups/removeMembers", p, t);
                reportIn(session, () -> MtcImCb.mtcCbNewGroupOnlyDeleteMemberOk(r.handle));
            } catch (RelayError e) {
                r.failReason = e.code;
                reportIn(session, () -> MtcImCb.mtcCbNewGroupOnlyDeleteMemberFail(r.handle));
            } catch (IOException | RuntimeException e) {
                r.failReason = -1;
                reportIn(session, () -> MtcImCb.mtcCbNewGroupOnlyDeleteMemberFail(r.handle));
            }
        });
        return r.handle;
    }

    /**
     * Mtc_NewGroupInviteMemberInterface: a member adds the IM phones in memberPhones (comma-joined) to
     * the group; mtcCbNewGroupInviteMemberOk / Fail (state code). The server tells the members with a
     * "notify/accept-invite" message.
     */
    public static int inviteMembers(Object cookie, String groupUri, String memberPhones) {
        JsonObject p = new JsonObject();
        p.addProperty("groupId", groupId(groupUri));
        JsonArray members = new JsonArray();
        for (String m : memberPhones == null ? new String[0] : memberPhones.split(",")) {
            members.add(m.trim());
        }
        p.add("members", members);
        return conf(cookie, "groups/invite", p, MtcImCb::mtcCbNewGroupInviteMemberOk, MtcImCb::mtcCbNewGroupInviteMemberFail);
    }

    /**
     * Mtc_NewGroupSetMemberNicknameInterface: the user's nickname in the group (the app gives it after
     * the group); mtcCbNewGroupSetMemberNickNameOk / Fail (state code). The server tells the members
     * with a "notify/modify-nickname" message.
     */
    public static int setNickname(Object cookie, String groupUri, String nickname) {
        JsonObject p = new JsonObject();
        p.addProperty("groupId", groupId(groupUri));
        p.addProperty("nickname", nickname);
        return conf(cookie, "groups/nickname", p, MtcImCb::mtcCbNewGroupSetMemberNickNameOk, MtcImCb::mtcCbNewGroupSetMemberNickNameFail);
    }

    /**
     * Mtc_NewGroupChangeChairmanInterface: the group's owner hands the group to the member of this IM
     * phone; mtcCbNewGroupChangeChairmanOk / Fail (state code). The server tells the members with a
     * "notify/change-admin" message to the group.
     */
    public static int changeOwner(Object cookie, String groupUri, String memberPhone) {
        JsonObject p = new JsonObject();
        p.addProperty("groupId", groupId(groupUri));
        p.addProperty("member", memberPhone);
        return conf(cookie, "groups/changeOwner", p, MtcImCb::mtcCbNewGroupChangeChairmanOk, MtcImCb::mtcCbNewGroupChangeChairmanFail);
    }

    /**
     * Mtc_NewGroupDeleteGroupInterface: the group's owner dissolves the group; mtcCbNewGroupDissolveOk /
     * Fail (state code). The server tells the members with a "notify/SessionEnded" message.
     */
    public static int dissolveGroup(Object cookie, String groupUri) {
        JsonObject p = new JsonObject();
        p.addProperty("groupId", groupId(groupUri));
        return conf(cookie, "groups/dissolve", p, MtcImCb::mtcCbNewGroupDissolveOk, MtcImCb::mtcCbNewGroupDissolveFail);
    }

    /**
     * Mtc_NewGroupgGetQrCodeInterface: a new join link of the group (Mtc_NewGroupGetQrBody); -1 when
     * not logged in, else 0; mtcCbNewGroupGetQrCodeOk / Fail.
     */
    public static int groupQrCode(Object cookie, String groupUri) {
        String t = token;
        if (t == null) {
            return -1;
        }
        Req r = req(cookie);
        STACK.execute(() -> {
            try {
                JsonObject p = new JsonObject();
                p.addProperty("groupId", groupId(groupUri));
                r.body = call("groups/qrcode", p, t).getAsString();
                report(() -> MtcImCb.mtcCbNewGroupGetQrCodeOk(r.handle));
            } catch (RelayError | IOException | RuntimeException e) {
                report(() -> MtcImCb.mtcCbNewGroupGetQrCodeFail(r.handle));
            }
        });
        return 0;
    }

    /** Mtc_ImAsSetUndisturbConf: do-not-disturb on or off for a chat; mtcCbAsHttpSetNodisturbOk / Fail. */
    public static int setUndisturb(Object cookie, String jid, int chatType, boolean enabled) {
        JsonObject p = new JsonObject();
        p.addProperty("jid", jid);
        p.addProperty("chatType", chatType);
        p.addProperty("enabled", enabled);
        return conf(cookie, "undisturb", p, MtcImCb::mtcCbAsHttpSetNodisturbOk, MtcImCb::mtcCbAsHttpSetNodisturbFail);
    }

    /** Mtc_ImAsGetUndisturbConf: the user's muted chats as {p2p, p2g} (Mtc_GetHttpResponseBody); mtcCbAsHttpGetNodisturbOk / Fail. */
    public static int getUndisturb(Object cookie) {
        return conf(cookie, "undisturb", null, MtcImCb::mtcCbAsHttpGetNodisturbOk, MtcImCb::mtcCbAsHttpGetNodisturbFail);
    }

    /** Mtc_AsTopMessageCreate: pins the sessions of the JSON array; the cookie is the conversation. */
    public static int topCreate(Object cookie, String sessions) {
        JsonObject p = new JsonObject();
        p.add("sessions", parse(sessions));
        return conf(cookie, "top/create", p, MtcImCb::mtcCbAsHttpTopMsgCreateOk, MtcImCb::mtcCbAsHttpTopMsgCreateFail);
    }

    /** Mtc_AsTopMessageCancel: unpins one session (sessionType "chat" / "group"). */
    public static int topCancel(Object cookie, String sessionType, String sessionId) {
        JsonObject p = new JsonObject();
        p.addProperty("sessionType", sessionType);
        p.addProperty("sessionId", sessionId);
        return conf(cookie, "top/cancel", p, MtcImCb::mtcCbAsHttpTopMsgCancelOk, MtcImCb::mtcCbAsHttpTopMsgCancelFail);
    }

    /** Mtc_AsHttpReportReadMsg: the user has read these messages (comma-separated) of the group chatId; mtcCbAsHttpReportReadMsgOk / Fail. */
    public static int reportRead(Object cookie, String msgIds, String chatId) {
        JsonObject p = new JsonObject();
        p.addProperty("chatId", chatId);
        p.addProperty("msgIds", msgIds);
        return conf(cookie, "reads/report", p, MtcImCb::mtcCbAsHttpReportReadMsgOk, MtcImCb::mtcCbAsHttpReportReadMsgFail);
    }

    /** Mtc_AsHttpGetMsgReadUserList: who read these messages of the group, as ReadUserBean (Mtc_AsHttpGetMsgReadUserListBody); mtcCbAsHttpGetMsgReadUserListOk / Fail. */
    public static int readUsers(Object cookie, String groupId, String msgIds) {
        JsonObject p = new JsonObject();
        p.addProperty("groupId", groupId);
        p.addProperty("msgIds", msgIds);
        return conf(cookie, "reads/list", p, MtcImCb::mtcCbAsHttpGetMsgReadUserListOk, MtcImCb::mtcCbAsHttpGetMsgReadUserListFail);
    }

    /** A settings request of the signed-in user (GET when body is null): the handle, -1 when not signed in; the answer kept as its body, ok or fail reported by handle. */
    private static int conf(Object cookie, String path, JsonObject body, java.util.function.IntConsumer ok, java.util.function.IntConsumer fail) {
        String t = token;
        if (t == null) {
            return -1;
        }
        Req r = req(cookie);
        STACK.execute(() -> {
            try {
                r.body = call(path, body, t).toString();
                report(() -> ok.accept(r.handle));
            } catch (RelayError e) {
                r.failReason = e.code;
                report(() -> fail.accept(r.handle));
            } catch (IOException | RuntimeException e) {
                r.failReason = -1;
                report(() -> fail.accept(r.handle));
            }
        });
        return r.handle;
    }

    /**
     * Mtc_NewGroupgScanQrCodeInterface: the group a scanned group QR code (its uuid) leads to; -1 when
     * not logged in; mtcCbNewGroupScanQrCodeOk (its body the group as ScanGroupQrCodeBean's XML,
     * referred by the owner) / Fail (state code).
     */
    public static int scanGroupQrCode(Object cookie, String groupUri, String qrCodeUuid) {
        String t = token;
        if (t == null) {
            return -1;
        }
        Req r = req(cookie);
        String id = groupId(groupUri);
        String me = phone;
        STACK.execute(() -> {
            try {
                JsonObject p = new JsonObject();
                p.addProperty("groupId", id);
                p.addProperty("qrCodeUuid", qrCodeUuid);
                JsonObject g = call("groups/scan", p, t).getAsJsonObject();
                String owner = "";
                for (JsonElement e : g.getAsJsonArray("memberList")) {
                    owner = e.getAsJsonObject().get("owner").getAsBoolean() ? str(e.getAsJsonObject(), "phone") : owner;
                }
                r.body = "<entry><group-id>group:" + esc(str(g, "groupId")) + "</group-id><subject>" + esc(str(g, "name"))
                        + "</subject><member-count>" + g.getAsJsonArray("memberList").size() + "</member-count><maker-identity>sip:+86" + esc(owner)
                        + "@im.example</maker-identity><refer-by>sip:+86" + esc(owner) + "@im.example</refer-by><scanner-identity>sip:+86" + esc(me)
                        + "@im.example</scanner-identity><conversation-id>" + esc(str(g, "groupId")) + "</conversation-id></entry>";
                report(() -> MtcImCb.mtcCbNewGroupScanQrCodeOk(r.handle));
            } catch (RelayError e) {
                report(() -> MtcImCb.mtcCbNewGroupScanQrCodeFail(r.handle, e.code));
            } catch (IOException | RuntimeException e) {
                report(() -> MtcImCb.mtcCbNewGroupScanQrCodeFail(r.handle, -1));
            }
        });
        return 0;
    }

    /**
     * Mtc_NewGroupgApplyJoinGroupInterface: joins the group of a scanned code; -1 when not logged in;
     * mtcCbAsHttpApplyJoinGroupOk / Fail. The members (the caller too) then get the group's
     * "notify/accept-invite" message.
     */
    public static int applyJoinGroup(Object cookie, String groupUri) {
        String t = token;
        if (t == null) {
            return -1;
        }
        Req r = req(cookie);
        String id = groupId(groupUri);
        STACK.execute(() -> {
            try {
                JsonObject p = new JsonObject();
                p.addProperty("groupId", id);
                call("groups/join", p, t);
                report(() -> MtcImCb.mtcCbAsHttpApplyJoinGroupOk(r.handle));
            } catch (RelayError e) {
                report(() -> MtcImCb.mtcCbAsHttpApplyJoinGroupFail(r.handle, e.code));
            } catch (IOException | RuntimeException e) {
                report(() -> MtcImCb.mtcCbAsHttpApplyJoinGroupFail(r.handle, -1));
            }
        });
        return 0;
    }

    /** ZpandMod.driveMsg: runs the queued results on the pump's (main) thread. */
    public static void drive() {
        for (Runnable e = EVENTS.poll(); e != null; e = EVENTS.poll()) {
            try {
                e.run();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    // ------------------------------------------------------------------ inside

    private static int send(Object cookie, String to, int chatType, String contentType, String content, String extra) {
        Req r = req(cookie);
        r.uuid = UUID.randomUUID().toString();
        String t = token;
        STACK.execute(() -> {
            try {
                JsonObject p = new JsonObject();
                p.addProperty("to", chatType == 2 ? groupId(to) : to);
                p.addProperty("chatType", chatType);
                p.addProperty("contentType", contentType);
                p.addProperty("content", content);
                p.add("sender", parse(extra));
                p.addProperty("localId", r.uuid);
                r.msgId = str(call("send", p, t).getAsJsonObject(), "msgId");
                report(() -> MtcImCb.mtcImCbPMsgSendOk(r.handle));
            } catch (RelayError e) {
                report(() -> MtcImCb.mtcImCbPMsgSendFailed(r.handle, e.code));
            } catch (IOException | RuntimeException e) {
                report(() -> MtcImCb.mtcImCbPMsgSendFailed(r.handle, -1));
            }
        });
        return r.handle;
    }

    /** A relay message as this user's copy of it, in the shape of the offline items. */
    private static JsonObject item(JsonObject m, String me) {
        String from = str(m, "from");
        String to = str(m, "to");
        int chatType = m.get("chatType").getAsInt();
        boolean mine = from.equals(me);
        JsonObject content = new JsonObject();
        if (java.util.Arrays.asList("file", "image", "audio", "video", "template/combine_forward", "template/link", "template/email").contains(str(m, "contentType"))) {
            // A file's url, filename, hash and size (and thumbnail, duration), a merged forward's title,
            // summary and messages, a link or e-mail card's title and fields stand in the content itself.
            for (Map.Entry<String, JsonElement> e : parse(str(m, "content")).getAsJsonObject().entrySet()) {
                content.add(e.getKey(), e.getValue());
            }
        } else {
            content.addProperty("text".equals(str(m, "contentType")) ? "text" : "body", str(m, "content"));
        }
        if (m.has("user")) {
            content.addProperty("user", str(m, "user"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("message_id", str(m, "msgId"));
        o.addProperty("uuid", str(m, "localId"));
        o.addProperty("client_id", str(m, "localId"));
        o.addProperty("conversation_id", m.has("conversationId") ? str(m, "conversationId") : conversationId(from, to, chatType));
        o.addProperty("sender", from);
        o.addProperty("receiver", to);
        o.addProperty("member", me);
        o.addProperty("target", chatType == 2 || mine ? to : from);
        o.addProperty("content_type", str(m, "contentType"));
        o.addProperty("message_type", chatType);
        o.addProperty("direction", mine ? 0 : 1);
        o.addProperty("create_time", m.get("time").getAsLong());
        o.add("content", content);
        JsonElement sender = m.get("sender");
        if (sender != null && sender.isJsonObject()) {
            o.add("annex", sender);
            o.addProperty("senderName", str(sender.getAsJsonObject(), "name"));
        }
        return o;
    }

    /** The group id in a group address (see the top comment); anything else is taken as the id. */
    private static String groupId(String address) {
        String a = address == null ? "" : address;
        if (a.startsWith(IMInterface.GROUP_PREFIX) && a.indexOf('@') > 0) {
            return a.substring(IMInterface.GROUP_PREFIX.length(), a.indexOf('@'));
        }
        return a.startsWith("group:") ? a.substring("group:".length()) : a;
    }

    /** A group's details as the public-group XML: its members as entries "sip:+86" + IM phone. */
    private static String groupInfoXml(JsonObject g) {
        String id = esc(str(g, "groupId"));
        JsonArray people = g.getAsJsonArray("memberList");
        StringBuilder xml = new StringBuilder("<public-group><group-id>").append(id).append("</group-id><group-name>")
                .append(esc(str(g, "name"))).append("</group-name><conversationId>").append(id).append("</conversationId><list name=\"")
                .append(esc(str(g, "name"))).append("\" uri=\"").append(esc(ToolsUtils.convertTGroupUrl(str(g, "groupId")))).append("\" memberCount=\"").append(people.size())
                .append("\" bulletin=\"").append(esc(str(g, "announcement") == null ? "" : str(g, "announcement"))).append("\">");
        String creator = "";
        for (JsonElement e : people) {
            JsonObject m = e.getAsJsonObject();
            String uri = "sip:+86" + esc(str(m, "phone")) + "@im.example";
            creator = m.get("owner").getAsBoolean() ? uri : creator;
            xml.append("<entry owner=\"").append(m.get("owner").getAsBoolean()).append("\" uri=\"").append(uri)
                    .append("\"><display-name>").append(esc(str(m, "name"))).append("</display-name></entry>");
        }
        return xml.append("</list><meta-data><creator>").append(creator).append("</creator><conversationId>").append(id)
                .append("</conversationId></meta-data></public-group>").toString();
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A group's conversation is the group; two people share one conversation either way round. */
    private static String conversationId(String from, String to, int chatType) {
        if (chatType == 2) {
            return to;
        }
        return from.compareTo(to) < 0 ? from + "_" + to : to + "_" + from;
    }

    private static void openSocket(String url, String t, Runnable opened) {
        socket = HTTP.newWebSocket(new Request.Builder().url(url + "?token=" + t).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opened.run();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                JsonObject event = JsonParser.parseString(text).getAsJsonObject();
                if (!"message".equals(str(event, "type"))) {
                    return;
                }
                JsonObject m = event.getAsJsonObject("message");
                JsonObject outline = new JsonObject();
                outline.addProperty("message_id", str(m, "msgId"));
                outline.addProperty("uuid", str(m, "localId"));
                outline.addProperty("conversation_id", m.has("conversationId") ? str(m, "conversationId") : conversationId(str(m, "from"), str(m, "to"), m.get("chatType").getAsInt()));
                outline.addProperty("sender", str(m, "from"));
                Req r = req(null);
                r.body = outline.toString();
                report(() -> MtcImCb.mtcCbAsHttpRecvOk(r.handle));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // The push channel of the session broke: the session is lost (reason 3, socket).
                if (webSocket == socket) {
                    socket = null;
                    token = null;
                    loginFailed(SESSION.get(), req(null), 3);
                }
            }
        });
    }

    private static void closeSocket() {
        WebSocket s = socket;
        socket = null;
        if (s != null) {
            s.close(1000, "logout");
        }
    }

    /** POST (body given) or GET a relay path; the result of a successful answer. */
    private static JsonElement call(String path, JsonObject body, String t) throws IOException, RelayError {
        return request(path, body == null ? null : RequestBody.create(JSON, body.toString()), t);
    }

    private static JsonElement request(String path, RequestBody body, String t) throws IOException, RelayError {
        Request.Builder b = new Request.Builder().url(IMApi.HeadDomain + "imsdk/" + path);
        if (t != null) {
            b.header("imsdk-token", t);
        }
        if (body != null) {
            b.post(body);
        }
        try (Response response = HTTP.newCall(b.build()).execute()) {
            JsonObject o = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (!o.get("success").getAsBoolean()) {
                throw new RelayError(o.get("code").getAsInt(), str(o, "message"));
            }
            return o.get("result");
        }
    }

    private static Req req(Object cookie) {
        Req r = new Req();
        r.cookie = cookie;
        REQS.put(r.handle, r);
        return r;
    }

    /** A result of the session that asked for it: dropped once that session has logged out or another has logged in. */
    private static void reportIn(int session, Runnable event) {
        if (session == SESSION.get()) {
            report(event);
        }
    }

    /** Queues a result and wakes the stack's message pump (ZpandMod.postDrv, as the native side does). */
    private static void report(Runnable event) {
        EVENTS.add(event);
        try {
            Method postDrv = ZpandMod.class.getDeclaredMethod("postDrv");
            postDrv.setAccessible(true);
            postDrv.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonElement parse(String json) {
        try {
            return JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return new com.google.gson.JsonPrimitive(json == null ? "" : json);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
