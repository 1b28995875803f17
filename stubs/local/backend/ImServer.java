// Stands in for the IM and contacts server (IMApi.APP_DOMAIN, paths interface/v1/api/...) and for
// the message service behind the device-side IM client. Requests arrive as JSON RSA-encrypted with
// the key pair whose public half is R.string.publickey100; answers are
// {code, success, message, result, encryptType, gzipFlag, timestamp} with result RSA-encrypted for
// the key pair whose private half is R.string.privatekey100, as util.MoaApiGetWay decodes them.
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

final class ImServer {

    private final BackendStandIn backend;
    /** IM session token (header "token") -> uid */
    final Map<String, String> sessions = new HashMap<>();
    /** IM phone -> password the IM client logs in with, issued by im/auth */
    private final Map<String, String> clientPasswords = new HashMap<>();
    /** relay token of a logged-in IM client -> IM phone */
    final Map<String, String> relaySessions = new HashMap<>();

    /** Takes over the sign-ins of the server this one replaces (BackendStandIn.reset). */
    void keepSignIns(ImServer old) {
        sessions.putAll(old.sessions);
        clientPasswords.putAll(old.clientPasswords);
        relaySessions.putAll(old.relaySessions);
    }
    /** every message sent through the relay, in order */
    final List<JsonObject> messages = new ArrayList<>();
    /** PC quick-login tasks the user's Windows client asked for: task id → "0" asked, "1" confirmed, "2" refused. */
    final Map<String, String> pcLogins = new java.util.concurrent.ConcurrentHashMap<>();
    /** operation logs the app reports */
    final JsonArray operatingLogs = new JsonArray();
    /** group bulletins, newest last */
    final List<JsonObject> announcements = new ArrayList<>();
    /** IM phone -> chats (jid) the user muted */
    final Map<String, java.util.Set<String>> undisturbed = new HashMap<>();
    /** IM phone -> sessions ("chat:" / "group:" + id) the user pinned */
    final Map<String, java.util.Set<String>> pinned = new HashMap<>();
    /** Down for upgrade or maintenance (BackendStandIn.maintainIm): every API call is answered with code 503. */
    boolean maintenance;

    ImServer(BackendStandIn backend) {
        this.backend = backend;
        // App notices (message type 101, template moa/application) that applications sent to their recipients.
        for (JsonElement e : backend.data.getAsJsonArray("appNotices.h28")) {
            JsonObject n = e.getAsJsonObject();
            messages.add(obj("seq", messages.size() + 1, "msgId", str(n, "msgId"), "localId", str(n, "msgId"), "from", str(n, "from"),
                    "to", n.getAsJsonArray("recipients").get(0), "chatType", 101, "contentType", "template/moa/application",
                    "content", n.get("body").toString(), "sender", JsonNull.INSTANCE, "time", n.get("time"), "recipients", n.get("recipients")));
        }
        // Chats sent before the run (1:1 text), in the relay's own shape, with the sender's name as the app sends it.
        for (JsonElement e : backend.data.getAsJsonArray("chats.h34")) {
            JsonObject n = e.getAsJsonObject();
            messages.add(obj("seq", messages.size() + 1, "msgId", str(n, "msgId"), "localId", str(n, "msgId"), "from", str(n, "from"),
                    "to", str(n, "to"), "chatType", 1, "contentType", "text", "content", str(n, "content"),
                    "sender", obj("name", str(backend.userByPhone(str(n, "from")), "truename")), "time", n.get("time")));
        }
    }

    private JsonObject keys() {
        return backend.data.getAsJsonObject("keys").getAsJsonObject("im");
    }

    /** A department as ImOrgItemPermissionBean.Data for the VIP: the flag stored for it, else one made from its children's. */
    private JsonObject empowerNode(JsonObject vip, JsonObject dept, boolean withChildren) {
        JsonArray children = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonArray("departments")) {
            if (str(dept, "id").equals(str(e.getAsJsonObject(), "parentId"))) {
                children.add(empowerNode(vip, e.getAsJsonObject(), false));
            }
        }
        String flag = null;
        for (JsonElement e : backend.data.getAsJsonArray("vipEmpower.h57")) {
            if (str(vip, "uid").equals(str(e.getAsJsonObject(), "uid"))) {
                for (JsonElement x : e.getAsJsonObject().getAsJsonArray("detailList")) {
                    flag = str(dept, "code").equals(str(x.getAsJsonObject(), "orgCode")) ? str(x.getAsJsonObject(), "empowerFlag") : flag;
                }
            }
        }
        if (flag == null) {
            boolean all = children.size() > 0, none = true;
            for (JsonElement c : children) {
                all &= "1".equals(str(c.getAsJsonObject(), "empowerFlag"));
                none &= "0".equals(str(c.getAsJsonObject(), "empowerFlag"));
            }
            flag = all ? "1" : none ? "0" : "2";
        }
        JsonObject node = obj("orgCode", str(dept, "code"), "orgName", str(dept, "name"), "empowerFlag", flag, "childCount", children.size());
        if (withChildren) {
            node.add("childList", children);
        }
        return node;
    }

    // ------------------------------------------------------------------ envelopes

    /** Success: the result goes out RSA-encrypted for the app's key pair. */
    private BackendStandIn.Reply ok(JsonElement result) {
        return ok(result, "");
    }

    private BackendStandIn.Reply ok(JsonElement result, String message) {
        JsonObject o = obj("code", 200, "success", true, "message", message, "timestamp", System.currentTimeMillis());
        if (result == null || result.isJsonNull()) {
            o.add("result", JsonNull.INSTANCE);
        } else {
            try {
                o.addProperty("result", Crypto.rsaEncryptText(BackendStandIn.GSON.toJson(result), str(keys(), "clientPublicKey")));
            } catch (Exception e) {
                return error(500, 500, "服务端加密失败");
            }
        }
        o.addProperty("encryptType", "RSA");
        o.addProperty("gzipFlag", "0");
        return BackendStandIn.Reply.json(o);
    }

    static BackendStandIn.Reply error(int status, int code, String message) {
        JsonObject o = obj("code", code, "success", false, "message", message, "timestamp", System.currentTimeMillis());
        o.add("result", JsonNull.INSTANCE);
        return BackendStandIn.Reply.json(status, o);
    }

    /** The request body: plain JSON, or JSON RSA-encrypted with the server's public key. */
    private JsonObject params(BackendStandIn.Call c) {
        JsonObject plain = c.json();
        if (plain != null) {
            return plain;
        }
        String text = c.text().trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(Crypto.rsaDecryptText(text, str(keys(), "serverPrivateKey")));
            // A body that is no object (the org list sends an encrypted "") carries no parameters.
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ IM HTTP API

    BackendStandIn.Reply handle(BackendStandIn.Call c, String path) {
        String type = c.header("Content-Type");
        boolean multipart = type != null && type.startsWith("multipart/");
        if (maintenance) {
            return error(200, 503, "系统升级维护中");
        }
        JsonObject p = multipart ? new JsonObject() : params(c);
        if (p == null) {
            return error(200, 400, "请求参数解析失败");
        }
        switch (path) {
            case "interface/v1/api/auth/loginBySSOAppToken":
                return loginByAppToken(p);
            case "logan/appOperating/saveOperatingLog":
                operatingLogs.add(p);
                return ok(null);
            default:
                break;
        }
        String uid = sessions.get(c.header("token"));
        if (uid == null) {
            return error(200, 401, "令牌已失效，请重新登录");
        }
        JsonObject u = backend.user(uid);
        switch (path) {
            case "interface/v1/api/im/authPrivate":
            case "interface/v1/api/im/auth": {
                String msisdn = str(p, "msisdn");
                if (msisdn == null || !msisdn.equals(str(u, "phone"))) {
                    return error(200, 500, "号码与登录用户不符");
                }
                String pwd = UUID.randomUUID().toString().replace("-", "");
                clientPasswords.put(msisdn, pwd);
                return ok(BackendStandIn.tree(pwd));
            }
            case "interface/v1/api/getUserByPhoneNumbersAes": {
                JsonArray list = new JsonArray();
                String phones = str(p, "phoneNumbers");
                if (phones != null) {
                    for (String phone : phones.split(",")) {
                        JsonObject other = backend.userByPhone(phone.trim());
                        if (other != null) {
                            list.add(userInfo(other, null));
                        }
                    }
                }
                return ok(list);
            }
            case "interface/v1/api/contact/person/selectContactPersonIMAes":
            case "interface/v1/api/contact/person/selectPersonByNameAndOrgNameAes": {
                // People under orgCode whose name or mobile holds staffName, narrowed by company and position: {total, rows} of a page.
                String name = str(p, "staffName") == null ? "" : str(p, "staffName").trim();
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : backend.data.getAsJsonArray("users")) {
                    JsonObject x = e.getAsJsonObject();
                    JsonObject one = person(x);
                    // An outside user's friend search gives a mobile: the person of that number, and whether they are friends ("1") or may be asked ("2").
                    one.addProperty("friendRelationShip", friendship(str(u, "uid"), str(x, "uid")) != null ? "1" : "2");
                    if (!name.isEmpty() && (str(x, "truename").contains(name) || str(x, "phone").contains(name)) && under(str(x, "deptId"), str(p, "orgCode"))
                            && under(str(x, "deptId"), str(p, "companyOrgCode"))
                            && (str(p, "positionName") == null || str(p, "positionName").isEmpty() || str(p, "positionName").equals(str(x, "duty")))) {
                        found.add(one);
                    }
                }
                JsonArray rows = new JsonArray();
                for (JsonObject one : BackendStandIn.page(found, intOf(p.get("pageNum"), 1), intOf(p.get("pageSize"), 20))) {
                    rows.add(one);
                }
                return ok(obj("total", found.size(), "rows", rows));
            }
            case "interface/v1/api/contact/person/getPersonByMobile": {
                JsonObject other = backend.userByPhone(first(p, "mobile", "preferredMobile", "phoneNumber"));
                return other == null ? error(200, 500, "人员不存在") : ok(topFlag(str(u, "uid"), person(other)));
            }
            case "interface/v1/api/contact/person/getPersonById": {
                JsonObject other = personById(first(p, "id", "personId", "staffCode", "uid"));
                return other == null ? error(200, 500, "人员不存在") : ok(topFlag(str(u, "uid"), person(other)));
            }
            case "interface/v1/api/topContacts/list":
            case "interface/v1/api/topContacts/add":
            case "interface/v1/api/topContacts/delete":
                return topContacts(str(u, "uid"), path.substring(path.lastIndexOf('/') + 1), p);
            case "interface/v1/api/groupChat/dealCreateGroupChat":
            case "interface/v1/api/groupChat/getDealGroupList":
            case "interface/v1/api/groupChat/getDealGroupStatus":
            case "interface/v1/api/groupChat/quitTempGroup":
            case "interface/v1/api/groupChat/syncTempGroupConversationId":
                return dealGroup(str(u, "uid"), path.substring(path.lastIndexOf('/') + 1), p);
            case "interface/v1/api/im/friend/checkCanTalk": {
                // "1" for every number that belongs to a known user: all staff may talk to each other.
                String mobile = str(p, "mobile");
                boolean all = mobile != null;
                for (String m : mobile == null ? new String[0] : mobile.split(",")) {
                    all &= backend.userByPhone(m.trim()) != null;
                }
                return all ? ok(BackendStandIn.tree("1")) : error(200, 500, "对方不是系统用户");
            }
            case "interface/v1/api/im/friend/checkCanTalkById": {
                // As checkCanTalk, for the person with this id (personId or uid, as getPersonById finds them).
                return personById(str(p, "personId")) != null ? ok(BackendStandIn.tree("1")) : error(200, 500, "对方不是系统用户");
            }
            case "interface/v1/api/im/friend/checkCanTalkByMobiles": {
                // ImChatPermissionBean.Data for each number: "1" (may talk) for staff, "0" for unknown numbers.
                JsonArray list = new JsonArray();
                for (JsonElement m : p.has("mobiles") ? p.getAsJsonArray("mobiles") : new JsonArray()) {
                    list.add(obj("mobile", m.getAsString(), "preferredMobile", m.getAsString(),
                            "canChatFlag", backend.userByPhone(m.getAsString()) == null ? "0" : "1"));
                }
                return ok(list);
            }
            case "interface/v1/api/checkCanTalkByPhoneNumber": {
                // ImChatPermissionBean.Data for each VIP number asked: canChatFlag "0" when the VIP opened messages to the
                // user's department or one above it (vipEmpower.h57, empowerFlag "1"), else "1" (the picker drops the VIP).
                JsonArray list = new JsonArray();
                for (JsonElement m : p.has("mobiles") ? p.getAsJsonArray("mobiles") : new JsonArray()) {
                    JsonObject vip = backend.userByPhone(m.getAsString());
                    boolean open = vip == null || !"99".equals(str(vip, "vipLevel"));
                    for (JsonObject d = backend.dept(str(u, "deptId")); d != null && !open; d = backend.dept(str(d, "parentId"))) {
                        for (JsonElement e : backend.data.getAsJsonArray("vipEmpower.h57")) {
                            if (str(vip, "uid").equals(str(e.getAsJsonObject(), "uid"))) {
                                for (JsonElement x : e.getAsJsonObject().getAsJsonArray("detailList")) {
                                    open |= str(d, "code").equals(str(x.getAsJsonObject(), "orgCode")) && "1".equals(str(x.getAsJsonObject(), "empowerFlag"));
                                }
                            }
                        }
                    }
                    list.add(obj("mobile", m.getAsString(), "preferredMobile", m.getAsString(), "canChatFlag", open ? "0" : "1"));
                }
                return ok(list);
            }
            case "interface/v1/api/contact/person/selectDeptCodeLevelByPhoneNumber": {
                // mobile -> [department path "top code/.../own code"] for the numbers of known users.
                JsonObject paths = new JsonObject();
                for (JsonElement m : p.has("mobiles") ? p.getAsJsonArray("mobiles") : new JsonArray()) {
                    JsonObject other = backend.userByPhone(m.getAsString());
                    if (other != null) {
                        StringBuilder sb = new StringBuilder();
                        for (JsonObject d = backend.dept(str(other, "deptId")); d != null; d = backend.dept(str(d, "parentId"))) {
                            sb.insert(0, sb.length() == 0 ? str(d, "code") : str(d, "code") + "/");
                        }
                        JsonArray one = new JsonArray();
                        one.add(sb.toString());
                        paths.add(m.getAsString(), one);
                    }
                }
                return ok(paths);
            }
            case "interface/v1/api/auth/checkQRCodeV3": {
                // A login code a desktop or pad client shows (data.json pcQrCodes): type "1" (login),
                // usableStatus 2 while unused, 1 once confirmed or cancelled.
                JsonObject code = qrCode(str(p, "qrCodeKey"));
                if (code == null) {
                    return error(200, 500, "无法识别的二维码");
                }
                boolean used = code.has("usedBy");
                return ok(obj("type", "1", "usableStatus", used ? 1 : 2, "QRCodeType", str(code, "QRCodeType"),
                        "clientType", str(code, "clientType")), used ? "二维码已失效" : "");
            }
            case "interface/v1/api/auth/scanQRCodeAllPurposeV2": {
                // isConfirm "0" logs the client in as this user, "1" cancels; either way the code is used up.
                JsonObject code = qrCode(str(p, "qrCodeKey"));
                if (code == null || code.has("usedBy")) {
                    return error(200, 500, "二维码已失效");
                }
                code.addProperty("usedBy", str(u, "uid"));
                code.addProperty("confirmed", "0".equals(str(p, "isConfirm")));
                if ("0".equals(str(p, "isConfirm"))) {
                    u.addProperty("desktopClient", str(code, "clientType"));
                }
                return ok(obj("sourceType", "1", "clientType", str(code, "clientType")));
            }
            case "interface/v1/api/auth/logoutPC":
                if (!u.has("desktopClient")) {
                    return error(200, 500, "电脑端未登录");
                }
                u.remove("desktopClient");
                return ok(null);
            case "interface/v1/api/basic/config/updateBasicConfig": {
                // One setting of the user's (e.g. font_size), kept under configType.
                String configType = str(p, "configType");
                if (configType == null || str(p, "configValue") == null) {
                    return error(200, 400, "参数错误");
                }
                if (!u.has("basicConfig")) {
                    u.add("basicConfig", new JsonObject());
                }
                u.getAsJsonObject("basicConfig").addProperty(configType, str(p, "configValue"));
                return ok(null);
            }
            case "interface/v1/api/contact/person/getCanAddFriend":
                // Whether others may send this user friend requests: "1" unless the user turned it off.
                return ok(obj("canAddFriend", str(u, "canAddFriend") == null ? "1" : str(u, "canAddFriend")));
            case "interface/v1/api/contact/person/updateCanAddFriend": {
                String value = str(p, "canAddFriend");
                if (!"1".equals(value) && !"0".equals(value)) {
                    return error(200, 400, "参数错误");
                }
                u.addProperty("canAddFriend", value);
                return ok(null);
            }
            case "interface/v1/api/im/vipEmpower/getImVipEmpowerList": {
                // The VIP's message permissions per company (ImOrgItemPermissionBean.Data, from vipEmpower.h57).
                JsonArray list = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonArray("departments")) {
                    if (str(e.getAsJsonObject(), "parentId") == null) {
                        list.add(empowerNode(u, e.getAsJsonObject(), false));
                    }
                }
                return ok(list);
            }
            case "interface/v1/api/im/vipEmpower/getImVipEmpowerTree": {
                // One organisation with its direct children.
                for (JsonElement e : backend.data.getAsJsonArray("departments")) {
                    if (str(e.getAsJsonObject(), "code").equals(str(p, "orgCode"))) {
                        return ok(empowerNode(u, e.getAsJsonObject(), true));
                    }
                }
                return error(200, 400, "组织不存在");
            }
            case "interface/v1/api/im/vipEmpower/setImVipEmpower": {
                // Each company's detailList (orgCode, empowerFlag) is merged into the VIP's stored flags.
                JsonArray stored = backend.data.getAsJsonArray("vipEmpower.h57");
                for (JsonElement r : p.has("empowerList") ? p.getAsJsonArray("empowerList") : new JsonArray()) {
                    JsonObject entry = null;
                    for (JsonElement e : stored) {
                        if (str(u, "uid").equals(str(e.getAsJsonObject(), "uid"))
                                && str(r.getAsJsonObject(), "companyCode").equals(str(e.getAsJsonObject(), "companyCode"))) {
                            entry = e.getAsJsonObject();
                        }
                    }
                    if (entry == null) {
                        entry = obj("uid", str(u, "uid"), "companyCode", str(r.getAsJsonObject(), "companyCode"), "detailList", new JsonArray());
                        stored.add(entry);
                    }
                    for (JsonElement d : r.getAsJsonObject().getAsJsonArray("detailList")) {
                        JsonArray details = entry.getAsJsonArray("detailList");
                        for (int i = details.size() - 1; i >= 0; i--) {
                            if (str(details.get(i).getAsJsonObject(), "orgCode").equals(str(d.getAsJsonObject(), "orgCode"))) {
                                details.remove(i);
                            }
                        }
                        details.add(obj("orgCode", str(d.getAsJsonObject(), "orgCode"), "empowerFlag", str(d.getAsJsonObject(), "empowerFlag")));
                    }
                }
                return ok(null);
            }
            case "interface/v1/api/collection/list": {
                // The user's favourites (CollectionMessage rows, collections.h69), newest first, those holding searchContent.
                JsonArray rows = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonArray("collections.h69")) {
                    JsonObject r = e.getAsJsonObject();
                    String text = str(r, "messageContent") + " " + str(r, "fileName");
                    if (str(u, "uid").equals(str(r, "uid")) && (str(p, "searchContent") == null || text.contains(str(p, "searchContent")))) {
                        rows.add(r);
                        if (r.has("fileId")) {
                            // A kept picture or file links to its copy on the server.
                            r.addProperty("fileUrl", backend.fileUrl(str(r, "fileId")));
                        }
                    }
                }
                JsonArray newest = new JsonArray();
                for (int i = rows.size() - 1; i >= 0; i--) {
                    newest.add(rows.get(i));
                }
                return ok(obj("rows", newest, "total", rows.size()));
            }
            case "interface/v1/api/fiveG/message/sendFiveGMessage": {
                // A 5G message (title, text, link) to phones, kept per phone (fiveGMessages) as the operator's gateway takes it.
                JsonArray phones = p == null || !p.has("phoneNumbers") ? new JsonArray() : p.getAsJsonArray("phoneNumbers");
                if (phones.size() == 0 || str(p, "messageTitle") == null || str(p, "messageTitle").isEmpty()) {
                    return error(200, 400, "参数不完整");
                }
                if (!backend.data.has("fiveGMessages")) {
                    backend.data.add("fiveGMessages", new JsonArray());
                }
                for (JsonElement e : phones) {
                    backend.data.getAsJsonArray("fiveGMessages").add(obj("to", e.getAsString(), "from", str(u, "uid"), "title", str(p, "messageTitle"),
                            "contents", str(p, "contents"), "link", str(p, "messageLink"), "time", BackendStandIn.now()));
                }
                return ok(null);
            }
            case "interface/v1/api/auth/appConfirmPCQuickLogin": {
                // The phone's answer to a PC quick login its user's Windows client asked for.
                if (p == null || !pcLogins.containsKey(String.valueOf(str(p, "taskId")))) {
                    return error(200, 404, "登录请求已失效");
                }
                pcLogins.put(str(p, "taskId"), "1".equals(str(p, "status")) ? "1" : "2");
                return ok(null);
            }
            case "interface/v1/api/collection/add": {
                // A message kept as a favourite: its text, or the copy of its file uploaded for it (fileId, named as uploaded).
                BackendStandIn.StoredFile f = str(p, "fileId") == null ? null : backend.files.get(str(p, "fileId"));
                JsonObject r = obj("uid", str(u, "uid"), "collectionId", Integer.parseInt(backend.nextId()),
                        "collectionTime", BackendStandIn.now().substring(0, 16), "messageType", str(p, "messageType"),
                        "messageContent", str(p, "messageContent"), "sendUserName", str(backend.userByPhone(str(p, "sendUserPhone")), "truename"),
                        "groupName", str(p, "groupName"), "playDuration", str(p, "playDuration"));
                if (f != null) {
                    r.addProperty("fileId", str(p, "fileId"));
                    r.addProperty("fileName", f.name);
                }
                backend.data.getAsJsonArray("collections.h69").add(r);
                return ok(null);
            }
            case "interface/v1/api/collection/delete": {
                JsonArray stored = backend.data.getAsJsonArray("collections.h69");
                for (int i = 0; i < stored.size(); i++) {
                    JsonObject r = stored.get(i).getAsJsonObject();
                    if (str(u, "uid").equals(str(r, "uid")) && String.valueOf(str(p, "collectionId")).equals(str(r, "collectionId"))) {
                        stored.remove(i);
                        return ok(null);
                    }
                }
                return error(200, 400, "收藏不存在");
            }
            case "interface/v1/api/contact/person/getNavigationAndChildInfo":
                return navigationAndChildInfo(str(p, "orgCode"));
            case "interface/v1/api/im/contact/getAllOrg": {
                // The top of the organisation: the companies (departments without a parent).
                JsonArray orgs = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonArray("departments")) {
                    if (str(e.getAsJsonObject(), "parentId") == null) {
                        orgs.add(obj("orgName", str(e.getAsJsonObject(), "name"), "orgCode", str(e.getAsJsonObject(), "code"), "recordFlag", "1"));
                    }
                }
                return ok(orgs);
            }
            case "interface/v1/api/im/contact/getChildOrgAndPersonAes": {
                for (JsonElement e : backend.data.getAsJsonArray("departments")) {
                    if (String.valueOf(str(p, "orgCode")).equals(str(e.getAsJsonObject(), "code"))) {
                        return ok(childOrgAndPerson(e.getAsJsonObject()));
                    }
                }
                return error(200, 500, "组织不存在");
            }
            case "interface/v1/api/getAllPersonByOrgCode":
                return ok(allPersonByOrgCode(str(p, "orgCode")));
            case "interface/v1/api/group/listByUserId":
                return ok(commonGroups(str(u, "uid")));
            case "interface/v1/api/group/listMember":
                return commonGroupMembers(str(u, "uid"), str(p, "groupId"));
            case "interface/v1/api/group/add":
            case "interface/v1/api/group/addMember":
            case "interface/v1/api/group/delete":
            case "interface/v1/api/group/updateSort":
                return changeCommonGroups(str(u, "uid"), path.substring(path.lastIndexOf('/') + 1), p);
            case "interface/v1/api/system/findSecret":
            case "interface/v1/api/system/getSecret": {
                // End-to-end encryption ("lzjm") key pairs: findSecret the newest, getSecret the one of secretId.
                JsonArray secrets = backend.data.getAsJsonObject("lzjm").getAsJsonArray("secrets");
                String id = path.endsWith("findSecret") ? null : str(p, "secretId");
                for (int i = secrets.size() - 1; i >= 0; i--) {
                    JsonObject k = secrets.get(i).getAsJsonObject();
                    if (id == null || id.equals(str(k, "secretId"))) {
                        return ok(k);
                    }
                }
                return error(200, 404, "密钥不存在");
            }
            case "interface/v1/api/tag/list":
                return ok(tagList(str(u, "uid"), str(p, "sourceId")));
            case "interface/v1/api/userCollection/getUserCollectionList":
                return ok(tagged(str(u, "uid"), str(p, "tagId"), str(p, "collectionType")));
            case "interface/v1/api/tag/add":
            case "interface/v1/api/tag/update":
            case "interface/v1/api/tag/delete":
                return changeTag(str(u, "uid"), path.substring(path.lastIndexOf('/') + 1), p);
            case "interface/v1/api/groupChat/createGroupAnnouncement":
            case "interface/v1/api/groupChat/allMyGroupAnnouncement":
            case "interface/v1/api/groupChat/getGroupAnnouncement":
            case "interface/v1/api/groupChat/updateGroupAnnouncement":
            case "interface/v1/api/groupChat/deleteGroupAnnouncement":
                return announcement(u, path.substring(path.lastIndexOf('/') + 1), p);
            case "interface/v1/api/user/register/userChangeUserName":
            case "interface/v1/api/user/register/userChangePositionName":
            case "interface/v1/api/user/register/userChangeEmail": {
                // An externally registered user (an outside user, userType 100) keeps their own name, position and e-mail.
                String key = path.endsWith("UserName") ? "name" : path.endsWith("PositionName") ? "positionName" : "email";
                if (!"100".equals(str(u, "userType"))) {
                    return error(200, 500, "仅外部注册用户可修改个人信息");
                }
                if (str(p, key) == null || str(p, key).trim().isEmpty()) {
                    return error(200, 400, "参数错误");
                }
                u.addProperty(key.equals("name") ? "truename" : key.equals("positionName") ? "duty" : "email", str(p, key).trim());
                return ok(null);
            }
            case "interface/v1/api/apps/functionSwitch/get":
                // The message function switches (readSwitch, avatarSwitch, faqSwitch, lateastUseSwitch), "1" on.
                return ok(backend.data.getAsJsonObject("functionSwitch.h28"));
            case "interface/v1/api/userOwnConfig/getConfig":
                return ok(ownConfig(u));
            case "interface/v1/api/userOwnConfig/updateUserOwnConfig": {
                // The message quick-entry switches (openAt, openLateProcessing, openFileCollection), "1" on / "0" off; result 1 when saved.
                JsonObject config = ownConfig(u);
                for (String key : new String[]{"openAt", "openLateProcessing", "openFileCollection"}) {
                    if (p.has(key)) {
                        int v = intOf(p.get(key), -1);
                        if (v != 0 && v != 1) {
                            return error(200, 400, "参数错误");
                        }
                        config.addProperty(key, v);
                    }
                }
                return ok(BackendStandIn.tree(1));
            }
            case "interface/v1/api/folded/group/add": {
                // A member folds or unfolds a group: foldedGroupsStatus is the state the app shows ("1" folded),
                // which the server turns over and answers back; timesFlag tells whether the user folded a group before.
                JsonObject g = announcementGroup(str(p, "conversationId"));
                String shown = str(p, "foldedGroupsStatus");
                if (g == null || !g.getAsJsonArray("members").contains(u.get("uid")) || !("0".equals(shown) || "1".equals(shown))) {
                    return error(200, 400, "参数错误");
                }
                if (!u.has("foldedGroups")) {
                    u.add("foldedGroups", new JsonObject());
                }
                boolean before = u.has("foldedTimes");
                u.getAsJsonObject("foldedGroups").add(str(g, "groupId"), obj("foldedGroupsStatus", "0".equals(shown) ? "1" : "0",
                        "notDisturbGroupsStatus", str(p, "notDisturbGroupsStatus")));
                if ("0".equals(shown)) {
                    u.addProperty("foldedTimes", intOf(u.get("foldedTimes"), 0) + 1);
                }
                return ok(obj("foldedGroupsStatus", shown, "timesFlag", before));
            }
            case "interface/v1/api/im/apply/addImFriendApply":
            case "interface/v1/api/im/apply/getImFriendApplyList":
            case "interface/v1/api/im/apply/getImFriendApplyInfo":
            case "interface/v1/api/im/apply/deleteImFriendApply":
            case "interface/v1/api/im/apply/updateImFriendApplyReadFlg":
            case "interface/v1/api/im/apply/getImFriendApplyNewMarkInfo":
            case "interface/v1/api/im/friend/staffAddFriend":
            case "interface/v1/api/im/friend/getUserImFriends":
            case "interface/v1/api/im/friend/delFriend":
                return friend(str(u, "uid"), path.substring(path.lastIndexOf('/') + 1), p);
            case "interface/v1/api/user/invite/inviteUser":
                return invite(str(u, "uid"), str(p, "inviteType"));
            case "interface/v1/api/party/orgPosition/selectByPartyOrgCode":
            case "interface/v1/api/party/org/getChildOrg":
            case "interface/v1/api/party/person/getPartyPersonByPosition":
            case "interface/v1/api/party/org/getChildOrgAndPerson":
                return party(path.substring(path.lastIndexOf('/') + 1), p);
            case "interface/v1/api/party/org/getNavigationAndChildInfo":
                return partyNavigation(str(p, "orgCode"));
            case "interface/v1/api/party/person/selectPartyPerson":
            case "interface/v1/api/party/person/countByPartyOrg":
            case "interface/v1/api/party/person/countByPartyPosition":
                return partySearch(path.substring(path.lastIndexOf('/') + 1), p);
            case "dfs/oss/uploadFileForApp":
            case "interface/v1/api/fileUpload": {
                BackendStandIn.Part file = c.parts().get("file");
                if (file == null) {
                    return error(200, 500, "没有上传文件");
                }
                String id = backend.storeFile(file.fileName == null ? "file" : file.fileName, file.contentType, file.bytes);
                return ok(obj("oss_id", id, "url", backend.fileUrl(id), "fileName", file.fileName, "fileSize", file.bytes.length));
            }
            default:
                return error(404, 404, "接口不存在：" + path);
        }
    }

    private static String first(JsonObject p, String... keys) {
        for (String k : keys) {
            if (str(p, k) != null) {
                return str(p, k);
            }
        }
        return null;
    }

    private BackendStandIn.Reply loginByAppToken(JsonObject p) {
        String appToken = str(p, "appToken");
        String uid = appToken == null ? null : backend.main.imAppTokens.get(appToken);
        JsonObject u = backend.user(uid);
        // The app logs in as uid + suffix, the suffix it got with the app token.
        if (u == null || str(p, "uid") == null || !str(p, "uid").equalsIgnoreCase(uid + (str(u, "imSuffix") == null ? "" : str(u, "imSuffix")))) {
            return error(200, 500, "应用认证标识错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, str(u, "uid"));
        return ok(userInfo(u, token));
    }

    /**
     * UserInfoBean.DataBean of a user; the session token only for the user logging in. isRegister "1"
     * marks an externally registered user (ToolUtils.isExternalRegisterUser): the outside users (userType 100);
     * vipLevel "99" marks a VIP (UserInfoBean.isVip).
     */
    private JsonObject userInfo(JsonObject u, String token) {
        JsonObject dept = backend.dept(str(u, "deptId"));
        JsonObject company = backend.company(str(u, "deptId"));
        JsonObject o = obj("userId", str(u, "uid"), "uid", str(u, "uid"), "imPhoneNumber", str(u, "phone"), "phoneNumber", str(u, "phone"),
                "userName", str(u, "truename"), "email", str(u, "email"), "sex", str(u, "sex"),
                "companyId", intOf(str(company, "id"), 0), "companyName", str(company, "name"),
                "deptId", intOf(str(dept, "id"), 0), "deptName", str(dept, "name"), "deptFullName", deptFullName(str(u, "deptId")),
                "orgCode", str(dept, "code"), "contactCompanyCode", str(company, "code"), "contactCompanyName", str(company, "name"),
                "contactDeptCode", str(dept, "code"), "contactDeptName", str(dept, "name"), "status", "1", "showPhoneFlag", "1",
                "isRegister", "100".equals(str(u, "userType")) ? "1" : "0", "vipFlag", "0", "vipLevel", str(u, "vipLevel") == null ? "10" : str(u, "vipLevel"));
        JsonObject party = partyCommitteeOf(str(u, "uid"));
        if (party != null) {
            o.addProperty("partyCommitteeId", str(party, "partyCommitteeId"));
            o.addProperty("partyCommitteeName", str(party, "name"));
        }
        if (token != null) {
            o.addProperty("token", token);
            o.addProperty("appAccessToken", token);
            o.addProperty("expire", intOf(backend.data.get("tokenTtlSeconds"), 1799));
        }
        return o;
    }

    private String deptFullName(String deptId) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject d = backend.dept(deptId); d != null; d = backend.dept(str(d, "parentId"))) {
            sb.insert(0, sb.length() == 0 ? str(d, "name") : str(d, "name") + "/");
        }
        return sb.toString();
    }

    /**
     * Group bulletins. A group is named by its bulletin address "sip:5550100000" + groupId + "@groups.example"
     * (or its id); only its members see and publish them, only the author or the group owner changes one.
     * announcementType "1" publishes it pinned (announcementTop "1"); updates take dealType 0 unpin, 1 pin, 2 edit.
     */
    private BackendStandIn.Reply announcement(JsonObject u, String op, JsonObject p) {
        String uid = str(u, "uid");
        if ("deleteGroupAnnouncement".equals(op) || "updateGroupAnnouncement".equals(op) || "getGroupAnnouncement".equals(op)) {
            String id = first(p, "announcementId", "ids");
            JsonObject a = null;
            for (JsonObject x : announcements) {
                if (String.valueOf(x.get("announcementId").getAsLong()).equals(id)) {
                    a = x;
                }
            }
            JsonObject g = a == null ? null : announcementGroup(str(a, "conversationId"));
            if (a == null || g == null || !g.getAsJsonArray("members").contains(u.get("uid"))) {
                return error(200, 404, "群公告不存在");
            }
            if ("getGroupAnnouncement".equals(op)) {
                return ok(a);
            }
            if (!uid.equals(str(a, "createBy")) && !uid.equalsIgnoreCase(str(g, "owner"))) {
                return error(200, 403, "只有发布者或群主可以修改群公告");
            }
            if ("deleteGroupAnnouncement".equals(op)) {
                announcements.remove(a);
                return ok(BackendStandIn.tree(id));
            }
            int deal = intOf(p.get("dealType"), -1);
            if (deal == 0 || deal == 1) {
                a.addProperty("announcementTop", String.valueOf(deal));
            } else if (deal == 2 && str(p, "announcementContent") != null && !str(p, "announcementContent").trim().isEmpty()) {
                a.addProperty("announcementContent", str(p, "announcementContent"));
                a.addProperty("announcementType", String.valueOf(intOf(p.get("announcementType"), 0)));
                a.addProperty("updateUserName", str(p, "updateUserName"));
            } else {
                return error(200, 400, "参数错误");
            }
            a.addProperty("updateBy", uid);
            a.addProperty("updateTime", BackendStandIn.now());
            return ok(BackendStandIn.tree(id));
        }
        JsonObject g = announcementGroup(str(p, "conversationId"));
        if (g == null || !g.getAsJsonArray("members").contains(u.get("uid"))) {
            return error(200, 404, "不在该群组中");
        }
        if ("createGroupAnnouncement".equals(op)) {
            String content = str(p, "announcementContent") == null ? "" : str(p, "announcementContent").trim();
            if (content.isEmpty()) {
                return error(200, 400, "群公告内容不能为空");
            }
            long id = Long.parseLong(backend.nextId());
            String type = String.valueOf(intOf(p.get("announcementType"), 0));
            announcements.add(obj("announcementId", id, "conversationId", str(p, "conversationId"), "announcementContent", content,
                    "announcementType", type, "announcementTop", "1".equals(type) ? "1" : "0", "senderName", str(p, "senderName"),
                    "avatar", str(p, "avatar"), "announcementStatus", "1", "createBy", uid, "createTime", BackendStandIn.now()));
            return ok(BackendStandIn.tree(String.valueOf(id)));
        }
        // allMyGroupAnnouncement: the group's bulletins, pinned first, then newest first.
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : announcements) {
            if (g == announcementGroup(str(a, "conversationId"))) {
                rows.add(a);
            }
        }
        java.util.Collections.reverse(rows);
        rows.sort((a, b) -> str(b, "announcementTop").compareTo(str(a, "announcementTop")));
        JsonArray page = new JsonArray();
        for (JsonObject a : BackendStandIn.page(rows, intOf(p.get("pageNum"), 1), intOf(p.get("pageSize"), 20))) {
            page.add(a);
        }
        return ok(obj("pageNum", intOf(p.get("pageNum"), 1), "total", rows.size(), "rows", page));
    }

    /** The group of a bulletin address, or null. */
    private JsonObject announcementGroup(String conversationId) {
        for (JsonElement e : backend.data.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            String id = str(g, "groupId");
            if (id.equals(conversationId) || ("sip:5550100000" + id + "@groups.example").equals(conversationId)) {
                return g;
            }
        }
        return null;
    }

    /** The user's own settings record, made with every quick entry on when first asked for. */
    private JsonObject ownConfig(JsonObject u) {
        if (!u.has("ownConfig")) {
            u.add("ownConfig", obj("cId", intOf(str(u, "personId"), 0), "userId", str(u, "uid"),
                    "openAt", 1, "openLateProcessing", 1, "openFileCollection", 1));
        }
        return u.getAsJsonObject("ownConfig");
    }

    /** Whether the department is the one of orgCode or below it (any when orgCode is empty). */
    private boolean under(String deptId, String orgCode) {
        if (orgCode == null || orgCode.isEmpty()) {
            return true;
        }
        for (JsonObject d = backend.dept(deptId); d != null; d = backend.dept(str(d, "parentId"))) {
            if (orgCode.equals(str(d, "code"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject person(JsonObject u) {
        JsonObject dept = backend.dept(str(u, "deptId"));
        JsonObject company = backend.company(str(u, "deptId"));
        // The party branch the person belongs to ({org, duty}), if any.
        JsonObject[] branch = new JsonObject[2];
        for (JsonElement c : backend.data.getAsJsonObject("party.h19").getAsJsonArray("committees")) {
            for (JsonElement o : c.getAsJsonObject().getAsJsonArray("orgs")) {
                for (JsonElement m : o.getAsJsonObject().getAsJsonArray("members")) {
                    if (branch[0] == null && str(u, "uid").equalsIgnoreCase(str(m.getAsJsonObject(), "uid"))) {
                        branch[0] = o.getAsJsonObject();
                        branch[1] = m.getAsJsonObject();
                    }
                }
            }
        }
        return obj("id", intOf(str(u, "personId"), 0), "staffCode", str(u, "uid"), "staffName", str(u, "truename"),
                "preferredMobile", str(u, "phone"), "email", str(u, "email"), "positionName", str(u, "duty"),
                "orgName", str(dept, "name"), "orgCode", str(dept, "code"), "supporterCorpName", str(company, "name"),
                "supporterDept", str(dept, "name"), "companyOrgCode", str(company, "code"), "deptOrgCode", str(dept, "code"),
                "office", str(dept, "name"), "partyOrgId", str(branch[0], "orgCode"), "partyOrgName", str(branch[0], "orgName"),
                "partyPositionName", str(branch[1], "duty"), "staffStatus", "1", "dataStatus", "1", "showPhoneFlag", "1",
                "isRegister", "100".equals(str(u, "userType")) ? "1" : "0", "canChatFlag", "1", "canAddFriend", "0".equals(str(u, "canAddFriend")) ? "3" : "1",
                "vipLevel", str(u, "vipLevel") == null ? "10" : str(u, "vipLevel"));
    }

    // ------------------------------------------------------------------ common contacts (topContacts.h39)

    /** The person's row with topContactsFlag set when it is one of the user's common contacts. */
    private JsonObject topFlag(String uid, JsonObject person) {
        person.addProperty("topContactsFlag", topContact(uid, str(person, "id")) != null);
        return person;
    }

    private JsonObject topContact(String uid, String personId) {
        for (JsonElement e : backend.data.getAsJsonArray("topContacts.h39")) {
            JsonObject t = e.getAsJsonObject();
            if (uid.equals(str(t, "uid")) && personId != null && personId.equals(str(t, "contactPersonId"))) {
                return t;
            }
        }
        return null;
    }

    /** list: the user's common contacts whose name holds staffName; add / delete one by contactPersonId. */
    private BackendStandIn.Reply topContacts(String uid, String op, JsonObject p) {
        JsonArray all = backend.data.getAsJsonArray("topContacts.h39");
        if (op.equals("list")) {
            String name = str(p, "staffName") == null ? "" : str(p, "staffName").trim();
            JsonArray rows = new JsonArray();
            for (JsonElement e : all) {
                JsonObject t = e.getAsJsonObject();
                for (JsonElement x : backend.data.getAsJsonArray("users")) {
                    if (uid.equals(str(t, "uid")) && str(t, "contactPersonId").equals(str(x.getAsJsonObject(), "personId"))
                            && str(x.getAsJsonObject(), "truename").contains(name)) {
                        rows.add(topFlag(uid, person(x.getAsJsonObject())));
                    }
                }
            }
            return ok(rows);
        }
        String id = str(p, "contactPersonId");
        boolean known = false;
        for (JsonElement x : backend.data.getAsJsonArray("users")) {
            known |= id != null && id.equals(str(x.getAsJsonObject(), "personId"));
        }
        if (!known) {
            return error(200, 500, "人员不存在");
        }
        JsonObject t = topContact(uid, id);
        if (op.equals("add") && t == null) {
            all.add(obj("uid", uid, "contactPersonId", id));
        } else if (op.equals("delete") && t != null) {
            all.remove(t);
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ face-to-face groups (dealGroups.h39)

    /**
     * dealCreateGroupChat joins the group of the same four-digit code within about a kilometre (or opens one)
     * and lists who joined; getDealGroupList lists them, getDealGroupStatus tells the IM group made for it
     * (conversationId, none yet: null), syncTempGroupConversationId records the IM group its creator made,
     * quitTempGroup takes the user out.
     */
    private BackendStandIn.Reply dealGroup(String uid, String op, JsonObject p) {
        JsonArray all = backend.data.getAsJsonArray("dealGroups.h39");
        JsonObject group = null;
        if (op.equals("dealCreateGroupChat")) {
            double lng, lat;
            try {
                lng = Double.parseDouble(str(p, "groupLongitude"));
                lat = Double.parseDouble(str(p, "groupLatitude"));
            } catch (RuntimeException e) {
                return error(200, 400, "定位信息错误");
            }
            String pwd = str(p, "groupPwd");
            if (pwd == null || !pwd.matches("\\d{4}") || str(p, "userInfo") == null) {
                return error(200, 400, "参数错误");
            }
            for (JsonElement e : all) {
                JsonObject g = e.getAsJsonObject();
                if (pwd.equals(str(g, "groupPwd")) && Math.abs(lng - g.get("groupLongitude").getAsDouble()) < 0.01
                        && Math.abs(lat - g.get("groupLatitude").getAsDouble()) < 0.01) {
                    group = g;
                }
            }
            if (group == null) {
                group = obj("groupId", 39000 + all.size() + 1, "dealConversationId", "h39deal" + (all.size() + 1), "groupPwd", pwd,
                        "groupLongitude", lng, "groupLatitude", lat, "createDate", str(p, "createDate"), "conversationId", JsonNull.INSTANCE,
                        "moaGroupUsers", new JsonArray());
                all.add(group);
            }
            JsonArray users = group.getAsJsonArray("moaGroupUsers");
            JsonObject mine = null;
            for (JsonElement e : users) {
                mine = uid.equals(str(e.getAsJsonObject(), "uid")) ? e.getAsJsonObject() : mine;
            }
            if (mine == null) {
                users.add(obj("uid", uid, "userInfo", str(p, "userInfo")));
            }
            return ok(obj("groupId", group.get("groupId"), "dealConversationId", str(group, "dealConversationId"), "moaGroupUsers", users));
        }
        for (JsonElement e : all) {
            group = str(e.getAsJsonObject(), "groupId").equals(str(p, "groupId")) ? e.getAsJsonObject() : group;
        }
        if (group == null) {
            return error(200, 500, "群不存在");
        }
        JsonArray users = group.getAsJsonArray("moaGroupUsers");
        switch (op) {
            case "getDealGroupList":
                return ok(users);
            case "syncTempGroupConversationId":
                if (str(p, "conversationId") == null || !str(group, "dealConversationId").equals(str(p, "dealConversationId"))) {
                    return error(200, 400, "参数错误");
                }
                if (group.get("conversationId").isJsonNull()) {
                    group.addProperty("conversationId", str(p, "conversationId"));
                }
                // falls through: the status as it now stands
            case "getDealGroupStatus":
                return ok(obj("dealConversationId", str(group, "dealConversationId"), "conversationStatus", group.get("conversationId").isJsonNull() ? 0 : 1,
                        "conversationId", group.get("conversationId")));
            default:
                for (int i = users.size() - 1; i >= 0; i--) {
                    if (uid.equals(str(users.get(i).getAsJsonObject(), "uid"))) {
                        users.remove(i);
                    }
                }
                return ok(BackendStandIn.tree("1"));
        }
    }

    // ------------------------------------------------------------------ contacts tree and tags

    /**
     * One level of the organisation: the path from the top down to orgCode, then the people of
     * that department (recordFlag "0") followed by its sub-departments.
     */
    private BackendStandIn.Reply navigationAndChildInfo(String orgCode) {
        JsonObject dept = null;
        for (JsonElement e : backend.data.getAsJsonArray("departments")) {
            if (orgCode != null && orgCode.equals(str(e.getAsJsonObject(), "code"))) {
                dept = e.getAsJsonObject();
            }
        }
        if (dept == null) {
            return error(200, 500, "组织不存在");
        }
        JsonArray navigation = new JsonArray();
        for (JsonObject d = dept; d != null; d = backend.dept(str(d, "parentId"))) {
            JsonArray path = new JsonArray();
            path.add(obj("orgName", str(d, "name"), "orgCode", str(d, "code"), "canClick", "1", "id", intOf(str(d, "id"), 0)));
            path.addAll(navigation);
            navigation = path;
        }
        return ok(obj("navigationList", navigation, "childList", childOrgAndPerson(dept)));
    }

    /** A department's people (recordFlag 0), then its sub-departments (recordFlag 1) with their head counts. */
    private JsonArray childOrgAndPerson(JsonObject dept) {
        JsonArray children = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonArray("users")) {
            if (str(dept, "id").equals(str(e.getAsJsonObject(), "deptId"))) {
                JsonObject row = person(e.getAsJsonObject());
                row.addProperty("recordFlag", "0");
                children.add(row);
            }
        }
        for (JsonElement e : backend.data.getAsJsonArray("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (str(dept, "id").equals(str(d, "parentId"))) {
                int count = 0;
                for (JsonElement u : backend.data.getAsJsonArray("users")) {
                    for (JsonObject x = backend.dept(str(u.getAsJsonObject(), "deptId")); x != null; x = backend.dept(str(x, "parentId"))) {
                        count += str(d, "id").equals(str(x, "id")) ? 1 : 0;
                    }
                }
                children.add(obj("id", intOf(str(d, "id"), 0), "orgCode", str(d, "code"), "orgName", str(d, "name"), "recordFlag", "1",
                        "allPersonNumber", count));
            }
        }
        return children;
    }

    /** Everyone under the org code, sub-departments included (GetAllPersonByOrgCodeResponse.ResultDTO), with the path "top code/.../own code". */
    private JsonArray allPersonByOrgCode(String orgCode) {
        JsonArray list = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonArray("users")) {
            JsonObject x = e.getAsJsonObject();
            String level = "";
            for (JsonObject d = backend.dept(str(x, "deptId")); d != null; d = backend.dept(str(d, "parentId"))) {
                level = level.isEmpty() ? str(d, "code") : str(d, "code") + "/" + level;
            }
            if (("/" + level + "/").contains("/" + orgCode + "/")) {
                list.add(obj("personId", intOf(str(x, "personId"), 0), "staffCode", str(x, "uid"), "staffName", str(x, "truename"),
                        "preferredMobile", str(x, "phone"), "orgCode", str(backend.dept(str(x, "deptId")), "code"),
                        "deptCodeLevel", level, "vipLevel", intOf(str(x, "vipLevel"), 10)));
            }
        }
        return list;
    }

    /** The user's own contact groups (PersonGroupListBean.ResultDTO). */
    private JsonArray commonGroups(String uid) {
        JsonArray list = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonArray("commonGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (uid.equalsIgnoreCase(str(g, "owner"))) {
                list.add(obj("groupId", str(g, "groupId"), "groupName", str(g, "groupName"), "groupType", str(g, "groupType"),
                        "personNumber", g.getAsJsonArray("members").size(), "isSystem", g.has("isSystem") && g.get("isSystem").getAsBoolean()));
            }
        }
        return list;
    }

    /** The members of one of the user's contact groups (PersonGroupInfo.ResultDTO). */
    private BackendStandIn.Reply commonGroupMembers(String uid, String groupId) {
        for (JsonElement e : backend.data.getAsJsonArray("commonGroups")) {
            JsonObject g = e.getAsJsonObject();
            if (uid.equalsIgnoreCase(str(g, "owner")) && str(g, "groupId").equals(groupId)) {
                JsonArray list = new JsonArray();
                for (JsonElement m : g.getAsJsonArray("members")) {
                    JsonObject x = backend.user(m.getAsString());
                    JsonObject dept = backend.dept(str(x, "deptId"));
                    list.add(obj("personId", intOf(str(x, "personId"), 0), "staffCode", str(x, "uid"), "staffName", str(x, "truename"),
                            "preferredMobile", str(x, "phone"), "email", str(x, "email"), "orgCode", str(dept, "code"),
                            "deptCodeLevel", str(dept, "code"), "deptNameLevel", deptFullName(str(x, "deptId")), "canChatFlag", "1", "isRegister", "0"));
                }
                return ok(list);
            }
        }
        return error(200, 500, "分组不存在");
    }

    /**
     * add makes a group (groupName, members by mobileList), addMember renames the group and sets its members to mobileList,
     * delete removes the groups of groupIdList, updateSort puts the groups in the order of listCustomGroupSort (after the rest).
     */
    private BackendStandIn.Reply changeCommonGroups(String uid, String op, JsonObject p) {
        JsonArray all = backend.data.getAsJsonArray("commonGroups");
        if (op.equals("add")) {
            int id = 8000;
            for (JsonElement e : all) {
                id = Math.max(id, intOf(str(e.getAsJsonObject(), "groupId"), 0));
            }
            all.add(obj("groupId", String.valueOf(id + 1), "groupType", "2", "owner", uid, "isSystem", false, "members", new JsonArray()));
            p.addProperty("groupId", String.valueOf(id + 1));
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement e : op.equals("updateSort") ? p.getAsJsonArray("listCustomGroupSort") : new JsonArray()) {
            ids.add(str(e.getAsJsonObject(), "groupId"));
        }
        for (JsonElement e : op.equals("delete") ? p.getAsJsonArray("groupIdList") : new JsonArray()) {
            ids.add(e.getAsString());
        }
        if (str(p, "groupId") != null) {
            ids.add(str(p, "groupId"));
        }
        for (String id : ids) {
            for (JsonElement e : all) {
                JsonObject g = e.getAsJsonObject();
                if (uid.equalsIgnoreCase(str(g, "owner")) && str(g, "groupId").equals(id)) {
                    if (!op.startsWith("add")) {
                        all.remove(g);
                    } else {
                        JsonArray members = new JsonArray();
                        for (JsonElement m : p.getAsJsonArray("mobileList")) {
                            JsonObject x = backend.userByPhone(m.getAsString());
                            if (x != null) {
                                members.add(str(x, "uid"));
                            }
                        }
                        g.addProperty("groupName", str(p, "groupName"));
                        g.add("members", members);
                    }
                    if (op.equals("updateSort")) {
                        all.add(g);
                    }
                    break;
                }
            }
        }
        return ok(null);
    }

    /** The user's tags (TagListBean.ResultBean), the first being the default; checked: bound to sourceId. */
    private JsonObject tagList(String uid, String sourceId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : tags()) {
            JsonObject t = e.getAsJsonObject();
            if (uid.equalsIgnoreCase(str(t, "tagUser"))) {
                boolean checked = false;
                for (JsonElement s : t.has("sources") ? t.getAsJsonArray("sources") : new JsonArray()) {
                    checked |= s.getAsString().equals(sourceId);
                }
                rows.add(obj("tagId", t.get("tagId"), "tagUser", str(t, "tagUser"), "tagName", str(t, "tagName"),
                        "createTime", str(t, "createTime"), "updateTime", t.get("updateTime"), "checked", checked ? 1 : 0));
            }
        }
        return obj("total", rows.size(), "pageNum", 1, "rows", rows);
    }

    /** The user's collected items (TagDetailBean rows, userCollections.h88) of a type whose sourceId the tag's sources hold. */
    private JsonObject tagged(String uid, String tagId, String type) {
        JsonArray sources = new JsonArray();
        for (JsonElement e : tags()) {
            JsonObject t = e.getAsJsonObject();
            if (uid.equalsIgnoreCase(str(t, "tagUser")) && String.valueOf(intOf(t.get("tagId"), -1)).equals(tagId) && t.has("sources")) {
                sources = t.getAsJsonArray("sources");
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonArray("userCollections.h88")) {
            JsonObject r = e.getAsJsonObject();
            if (uid.equalsIgnoreCase(str(r, "collectionUser")) && str(r, "collectionType").equals(type) && sources.contains(r.get("sourceId"))) {
                rows.add(r);
            }
        }
        return obj("total", rows.size(), "pageNum", 1, "rows", rows);
    }

    /** The reads of group messages reported to the relay: {groupId, msgId, readUri, readTime}. */
    private JsonArray reads() {
        if (!backend.data.has("imReads.h13")) {
            backend.data.add("imReads.h13", new JsonArray());
        }
        return backend.data.getAsJsonArray("imReads.h13");
    }

    private JsonArray tags() {
        if (!backend.data.has("tags")) {
            backend.data.add("tags", new JsonArray());
        }
        return backend.data.getAsJsonArray("tags");
    }

    /** add {tagName}, update {id, tagName}, delete {ids: comma-separated}; the answer is the number of tags changed. */
    private BackendStandIn.Reply changeTag(String uid, String op, JsonObject p) {
        String name = str(p, "tagName") == null ? null : str(p, "tagName").trim();
        if (!"delete".equals(op) && (name == null || name.isEmpty())) {
            return error(200, 500, "标签名不能为空");
        }
        JsonArray all = tags();
        if ("add".equals(op)) {
            for (JsonElement e : all) {
                if (uid.equalsIgnoreCase(str(e.getAsJsonObject(), "tagUser")) && name.equals(str(e.getAsJsonObject(), "tagName"))) {
                    return error(200, 500, "标签已存在");
                }
            }
            all.add(obj("tagId", intOf(backend.nextId(), 0), "tagUser", uid, "tagName", name, "createTime", BackendStandIn.now(),
                    "updateTime", JsonNull.INSTANCE, "sources", new JsonArray()));
            return ok(BackendStandIn.tree(1));
        }
        List<String> ids = java.util.Arrays.asList(String.valueOf("delete".equals(op) ? str(p, "ids") : str(p, "id")).split(","));
        int changed = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject t = all.get(i).getAsJsonObject();
            if (uid.equalsIgnoreCase(str(t, "tagUser")) && ids.contains(String.valueOf(intOf(t.get("tagId"), -1)))) {
                if ("delete".equals(op)) {
                    all.remove(i);
                } else {
                    t.addProperty("tagName", name);
                    t.addProperty("updateTime", BackendStandIn.now());
                }
                changed++;
            }
        }
        return changed == 0 ? error(200, 500, "标签不存在") : ok(BackendStandIn.tree(changed));
    }

    // ------------------------------------------------------------------ party-branch contacts

    private JsonObject partyCommittee(String id) {
        for (JsonElement e : backend.data.getAsJsonObject("party.h19").getAsJsonArray("committees")) {
            if (String.valueOf(id).equals(str(e.getAsJsonObject(), "partyCommitteeId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The committee whose branches hold uid, or null. */
    private JsonObject partyCommitteeOf(String uid) {
        for (JsonElement e : backend.data.getAsJsonObject("party.h19").getAsJsonArray("committees")) {
            for (JsonElement o : e.getAsJsonObject().getAsJsonArray("orgs")) {
                for (JsonElement m : o.getAsJsonObject().getAsJsonArray("members")) {
                    if (uid.equalsIgnoreCase(str(m.getAsJsonObject(), "uid"))) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** A PartyCommitteeInfo.PartyCommittee row of a person: recordFlag "0". */
    private JsonObject partyPerson(String uid, String duty, JsonObject org) {
        JsonObject x = backend.user(uid);
        return obj("recordFlag", "0", "id", intOf(str(x, "personId"), 0), "staffName", str(x, "truename"), "mobile", str(x, "phone"),
                "email", str(x, "email"), "positionName", duty, "orgName", str(org, "orgName"), "orgCode", str(org, "orgCode"),
                "showPhoneFlag", "1", "staffImage", "", "religion", "10");
    }

    /**
     * selectByPartyOrgCode {partyCommitteeId}: the committee's positions (recordFlag "2"); getChildOrg {partyCommitteeId,
     * orgCode}: the branches under orgCode (recordFlag "1"); getPartyPersonByPosition {partyCommitteeId, position}: the
     * holders of a position; getChildOrgAndPerson {partyCommitteeId, orgCode}: a branch's sub-branches, then its members.
     */
    private BackendStandIn.Reply party(String op, JsonObject p) {
        JsonObject c = partyCommittee(str(p, "partyCommitteeId"));
        if (c == null) {
            return error(200, 500, "党组织不存在");
        }
        JsonArray list = new JsonArray();
        if ("selectByPartyOrgCode".equals(op) || "getPartyPersonByPosition".equals(op)) {
            for (JsonElement e : c.getAsJsonArray("positions")) {
                JsonObject pos = e.getAsJsonObject();
                if ("selectByPartyOrgCode".equals(op)) {
                    list.add(obj("recordFlag", "2", "id", intOf(str(pos, "position"), 0), "position", str(pos, "position"),
                            "positionName", str(pos, "positionName"), "partyOrgCode", str(c, "partyCommitteeId")));
                } else if (str(pos, "position").equals(str(p, "position"))) {
                    for (JsonElement m : pos.getAsJsonArray("members")) {
                        list.add(partyPerson(m.getAsString(), str(pos, "positionName"), obj("orgName", str(c, "name"), "orgCode", str(c, "partyCommitteeId"))));
                    }
                }
            }
            return ok(list);
        }
        String orgCode = str(p, "orgCode");
        for (JsonElement e : c.getAsJsonArray("orgs")) {
            JsonObject o = e.getAsJsonObject();
            if (String.valueOf(orgCode).equals(str(o, "parent"))) {
                list.add(obj("recordFlag", "1", "id", 0, "orgCode", str(o, "orgCode"), "orgName", str(o, "orgName"), "partyOrgCode", str(o, "orgCode")));
            }
        }
        for (JsonElement e : "getChildOrgAndPerson".equals(op) ? c.getAsJsonArray("orgs") : new JsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (String.valueOf(orgCode).equals(str(o, "orgCode"))) {
                for (JsonElement m : o.getAsJsonArray("members")) {
                    list.add(partyPerson(str(m.getAsJsonObject(), "uid"), str(m.getAsJsonObject(), "duty"), o));
                }
            }
        }
        return ok(list);
    }

    /**
     * A party committee or branch by its code as PersonOrgNavigator: the path from the committee down to it, and its
     * sub-branches (recordFlag "1") then, for a branch, its members (recordFlag "0").
     */
    private BackendStandIn.Reply partyNavigation(String orgCode) {
        for (JsonElement e : backend.data.getAsJsonObject("party.h19").getAsJsonArray("committees")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject org = null;
            for (JsonElement o : c.getAsJsonArray("orgs")) {
                org = String.valueOf(orgCode).equals(str(o.getAsJsonObject(), "orgCode")) ? o.getAsJsonObject() : org;
            }
            if (org == null && !String.valueOf(orgCode).equals(str(c, "partyCommitteeId"))) {
                continue;
            }
            JsonArray navigation = new JsonArray();
            for (JsonObject o = org; o != null; ) {
                JsonArray path = new JsonArray();
                path.add(obj("orgName", str(o, "orgName"), "orgCode", str(o, "orgCode"), "canClick", "1", "id", 0));
                path.addAll(navigation);
                navigation = path;
                JsonObject up = null;
                for (JsonElement x : c.getAsJsonArray("orgs")) {
                    up = str(x.getAsJsonObject(), "orgCode").equals(str(o, "parent")) ? x.getAsJsonObject() : up;
                }
                o = up;
            }
            JsonArray path = new JsonArray();
            path.add(obj("orgName", str(c, "name"), "orgCode", str(c, "partyCommitteeId"), "canClick", "1", "id", 0));
            path.addAll(navigation);
            JsonArray children = new JsonArray();
            for (JsonElement o : c.getAsJsonArray("orgs")) {
                if (orgCode.equals(str(o.getAsJsonObject(), "parent"))) {
                    children.add(obj("recordFlag", "1", "id", 0, "orgCode", str(o.getAsJsonObject(), "orgCode"), "orgName", str(o.getAsJsonObject(), "orgName")));
                }
            }
            for (JsonElement m : org == null ? new JsonArray() : org.getAsJsonArray("members")) {
                children.add(partyPerson(str(m.getAsJsonObject(), "uid"), str(m.getAsJsonObject(), "duty"), org));
            }
            return ok(obj("navigationList", path, "childList", children));
        }
        return error(200, 500, "党组织不存在");
    }

    /** Whether org lies under (or is) the branch or committee code. */
    private boolean partyUnder(JsonObject c, JsonObject org, String code) {
        for (JsonObject o = org; o != null; ) {
            if (code.equals(str(o, "orgCode")) || code.equals(str(o, "parent"))) {
                return true;
            }
            JsonObject up = null;
            for (JsonElement e : c.getAsJsonArray("orgs")) {
                up = str(e.getAsJsonObject(), "orgCode").equals(str(o, "parent")) ? e.getAsJsonObject() : up;
            }
            o = up;
        }
        return false;
    }

    /**
     * Members of the committee's branches under orgCode (all when empty) whose name holds userName:
     * selectPartyPerson {pageNum, pageSize, partyCommitteeNextId: a branch, position: a party duty} pages them
     * (PartyMemberResult), countByPartyOrg counts them per branch, countByPartyPosition per duty.
     */
    private BackendStandIn.Reply partySearch(String op, JsonObject p) {
        JsonObject c = partyCommittee(str(p, "partyCommitteeId"));
        if (c == null) {
            return error(200, 500, "党组织不存在");
        }
        String name = str(p, "userName") == null ? "" : str(p, "userName").trim();
        String within = str(p, "orgCode") == null || str(p, "orgCode").isEmpty() ? str(c, "partyCommitteeId") : str(p, "orgCode");
        String branch = str(p, "partyCommitteeNextId") == null ? "" : str(p, "partyCommitteeNextId");
        String duty = str(p, "position") == null ? "" : str(p, "position");
        List<JsonObject> found = new ArrayList<>();
        Map<String, JsonObject> counts = new java.util.LinkedHashMap<>();
        for (JsonElement e : c.getAsJsonArray("orgs")) {
            JsonObject o = e.getAsJsonObject();
            if (!partyUnder(c, o, within) || (!"countByPartyOrg".equals(op) && !branch.isEmpty() && !branch.equals(str(o, "orgCode")))) {
                continue;
            }
            for (JsonElement m : o.getAsJsonArray("members")) {
                JsonObject member = partyPerson(str(m.getAsJsonObject(), "uid"), str(m.getAsJsonObject(), "duty"), o);
                if (!str(member, "staffName").contains(name) || ("selectPartyPerson".equals(op) && !duty.isEmpty() && !duty.equals(str(member, "positionName")))) {
                    continue;
                }
                member.addProperty("subAvatar", "");
                found.add(member);
                JsonObject count = "countByPartyOrg".equals(op)
                        ? counts.computeIfAbsent(str(o, "orgCode"), k -> obj("orgCode", str(o, "orgCode"), "orgName", str(o, "orgName"), "recordCount", 0))
                        : counts.computeIfAbsent(str(member, "positionName"), k -> obj("positionId", k, "positionName", k, "recordCount", 0));
                count.addProperty("recordCount", count.get("recordCount").getAsInt() + 1);
            }
        }
        if (!"selectPartyPerson".equals(op)) {
            JsonArray list = new JsonArray();
            counts.values().forEach(list::add);
            return ok(list);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject one : BackendStandIn.page(found, intOf(p.get("pageNum"), 1), intOf(p.get("pageSize"), 20))) {
            rows.add(one);
        }
        return ok(obj("pageNum", intOf(p.get("pageNum"), 1), "total", found.size(), "rows", rows));
    }

    // ------------------------------------------------------------------ invitations

    /**
     * An invitation to register (InviteUserBean.Result): the user's unexpired one of that inviteType, or a new one
     * valid for seven days; its url is the registration link the QR code carries.
     */
    private BackendStandIn.Reply invite(String uid, String type) {
        if (type == null || type.isEmpty()) {
            return error(200, 400, "参数错误");
        }
        if (!backend.data.has("invites.h19")) {
            backend.data.add("invites.h19", new JsonArray());
        }
        JsonArray invites = backend.data.getAsJsonArray("invites.h19");
        for (JsonElement e : invites) {
            JsonObject i = e.getAsJsonObject();
            if (uid.equalsIgnoreCase(str(i, "inviter")) && type.equals(str(i, "inviteType")) && str(i, "expireDate").compareTo(BackendStandIn.now()) > 0) {
                return ok(i);
            }
        }
        String id = backend.nextId();
        String expires = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
        JsonObject i = obj("inviteId", id, "inviter", uid, "inviteType", type, "createTime", BackendStandIn.now(), "expireDate", expires,
                "url", backend.baseUrl() + "moa5/api/register?inviteCode=" + id, "alertText", "");
        invites.add(i);
        return ok(i);
    }

    // ------------------------------------------------------------------ friends

    /** Friend requests {applyId, from, to, status "1" pending / "2" accepted, readFlg, createTime, msgDetailList}. */
    private JsonArray friendApplies() {
        if (!backend.data.has("friendApplies.h19")) {
            backend.data.add("friendApplies.h19", new JsonArray());
        }
        return backend.data.getAsJsonArray("friendApplies.h19");
    }

    /** Friendships as pairs {a, b} of uids. */
    private JsonArray friends() {
        if (!backend.data.has("friends.h19")) {
            backend.data.add("friends.h19", new JsonArray());
        }
        return backend.data.getAsJsonArray("friends.h19");
    }

    private JsonObject friendship(String uid, String other) {
        for (JsonElement e : friends()) {
            JsonObject f = e.getAsJsonObject();
            if ((uid.equalsIgnoreCase(str(f, "a")) && other.equalsIgnoreCase(str(f, "b"))) || (uid.equalsIgnoreCase(str(f, "b")) && other.equalsIgnoreCase(str(f, "a")))) {
                return f;
            }
        }
        return null;
    }

    /** A request sent to or by uid. */
    private JsonObject friendApply(String uid, String applyId) {
        for (JsonElement e : friendApplies()) {
            JsonObject a = e.getAsJsonObject();
            if (String.valueOf(applyId).equals(str(a, "applyId")) && (uid.equalsIgnoreCase(str(a, "to")) || uid.equalsIgnoreCase(str(a, "from")))) {
                return a;
            }
        }
        return null;
    }

    /**
     * addImFriendApply {friendStaffCode, verifyMsg} sends a request (a second one while pending adds its message) and
     * tells the one asked with a "template/hide/newFriendNotification" message on the new-friend conversation;
     * getImFriendApplyList {pageNum, pageSize} the requests received, newest first; getImFriendApplyInfo {applyId} the
     * applicant with the messages; deleteImFriendApply {applyId}; updateImFriendApplyReadFlg {selectTime} marks received
     * ones read; getImFriendApplyNewMarkInfo counts the unread pending ones (the badge); staffAddFriend {applyId} accepts; getUserImFriends lists friends; delFriend {friendStaffCode} ends one.
     */
    private BackendStandIn.Reply friend(String uid, String op, JsonObject p) {
        JsonArray applies = friendApplies();
        switch (op) {
            case "addImFriendApply": {
                JsonObject other = backend.user(str(p, "friendStaffCode"));
                String msg = str(p, "verifyMsg") == null ? "" : str(p, "verifyMsg").trim();
                if (other == null || uid.equalsIgnoreCase(str(other, "uid"))) {
                    return error(200, 500, "人员不存在");
                } else if (msg.isEmpty()) {
                    return error(200, 500, "验证信息不能为空");
                } else if (friendship(uid, str(other, "uid")) != null) {
                    return error(200, 500, "已是好友");
                } else if ("0".equals(str(other, "canAddFriend"))) {
                    return error(200, 500, "该人员暂未开启添加好友权限");
                }
                JsonObject a = null;
                for (JsonElement e : applies) {
                    JsonObject x = e.getAsJsonObject();
                    a = uid.equalsIgnoreCase(str(x, "from")) && str(other, "uid").equalsIgnoreCase(str(x, "to")) && "1".equals(str(x, "status")) ? x : a;
                }
                if (a == null) {
                    a = obj("applyId", backend.nextId(), "from", uid, "to", str(other, "uid"), "status", "1", "msgDetailList", new JsonArray());
                    applies.add(a);
                }
                a.addProperty("readFlg", "0");
                a.addProperty("createTime", BackendStandIn.now());
                a.getAsJsonArray("msgDetailList").add(obj("msgDetailId", backend.nextId(), "applyId", str(a, "applyId"), "verifyMsg", msg, "createTime", BackendStandIn.now()));
                // The one asked learns it from a hidden notice on the new-friend conversation, addressed to him alone.
                noticeTo(backend.user(uid), str(other, "phone"), "template/hide/newFriendNotification", msg, "MOA.CUSTOM.NEWFRIEND.NOTIFACATION");
                return ok(BackendStandIn.tree(str(a, "applyId")));
            }
            case "getImFriendApplyList": {
                List<JsonObject> mine = new ArrayList<>();
                for (int i = applies.size() - 1; i >= 0; i--) {
                    JsonObject a = applies.get(i).getAsJsonObject();
                    JsonObject from = backend.user(str(a, "from"));
                    if (uid.equalsIgnoreCase(str(a, "to")) && from != null) {
                        JsonArray msgs = a.getAsJsonArray("msgDetailList");
                        mine.add(obj("applyId", str(a, "applyId"), "staffCode", str(from, "uid"), "staffName", str(from, "truename"), "staffImage", "",
                                "verifyMsg", str(msgs.get(msgs.size() - 1).getAsJsonObject(), "verifyMsg"), "status", str(a, "status"), "readFlg", str(a, "readFlg"),
                                "createTime", str(a, "createTime"), "isRegister", "0", "staffStatus", "1"));
                    }
                }
                JsonArray rows = new JsonArray();
                for (JsonObject one : BackendStandIn.page(mine, intOf(p.get("pageNum"), 1), intOf(p.get("pageSize"), 20))) {
                    rows.add(one);
                }
                return ok(obj("total", mine.size(), "pageNum", intOf(p.get("pageNum"), 1), "rows", rows));
            }
            case "getImFriendApplyInfo": {
                JsonObject a = friendApply(uid, str(p, "applyId"));
                JsonObject from = a == null ? null : backend.user(str(a, "from"));
                if (from == null) {
                    return error(200, 500, "申请不存在");
                }
                JsonObject info = person(from);
                info.add("msgDetailList", a.getAsJsonArray("msgDetailList"));
                return ok(info);
            }
            case "deleteImFriendApply": {
                JsonObject a = friendApply(uid, str(p, "applyId"));
                if (a == null || !uid.equalsIgnoreCase(str(a, "to"))) {
                    return error(200, 500, "申请不存在");
                }
                applies.remove(a);
                return ok(BackendStandIn.tree("1"));
            }
            case "updateImFriendApplyReadFlg": {
                String until = str(p, "selectTime");
                for (JsonElement e : applies) {
                    JsonObject a = e.getAsJsonObject();
                    if (uid.equalsIgnoreCase(str(a, "to")) && (until == null || until.compareTo(str(a, "createTime")) >= 0)) {
                        a.addProperty("readFlg", "1");
                    }
                }
                return ok(BackendStandIn.tree("1"));
            }
            case "getImFriendApplyNewMarkInfo": {
                int unread = 0;
                for (JsonElement e : applies) {
                    JsonObject a = e.getAsJsonObject();
                    unread += uid.equalsIgnoreCase(str(a, "to")) && "1".equals(str(a, "status")) && "0".equals(str(a, "readFlg")) ? 1 : 0;
                }
                return ok(BackendStandIn.tree(String.valueOf(unread)));
            }
            case "staffAddFriend": {
                JsonObject a = friendApply(uid, str(p, "applyId"));
                if (a == null || !uid.equalsIgnoreCase(str(a, "to"))) {
                    return error(200, 500, "申请不存在");
                } else if (!"1".equals(str(a, "status"))) {
                    return error(200, 500, "已通过该申请");
                }
                a.addProperty("status", "2");
                if (friendship(uid, str(a, "from")) == null) {
                    friends().add(obj("a", str(a, "from"), "b", uid, "createTime", BackendStandIn.now()));
                }
                return ok(BackendStandIn.tree("1"));
            }
            case "getUserImFriends": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : friends()) {
                    JsonObject f = e.getAsJsonObject();
                    String other = uid.equalsIgnoreCase(str(f, "a")) ? str(f, "b") : uid.equalsIgnoreCase(str(f, "b")) ? str(f, "a") : null;
                    JsonObject x = other == null ? null : backend.user(other);
                    if (x != null) {
                        rows.add(obj("staffCode", str(x, "uid"), "staffId", str(x, "personId"), "staffName", str(x, "truename"), "positionName", str(x, "duty"),
                                "mobile", str(x, "phone"), "staffImage", "", "showPhoneFlag", "1", "canDelFlag", "1", "isRegister", "0"));
                    }
                }
                return ok(obj("total", rows.size(), "pageNum", 1, "rows", rows));
            }
            default: {
                JsonObject f = friendship(uid, String.valueOf(str(p, "friendStaffCode")));
                if (f == null) {
                    return error(200, 500, "对方不是您的好友");
                }
                friends().remove(f);
                return ok(BackendStandIn.tree("1"));
            }
        }
    }

    // ------------------------------------------------------------------ message relay

    /**
     * The service behind the device-side IM client, for its stand-in: {@code POST login}
     * {msisdn, password} gives a relay token (header "imsdk-token" afterwards, or ?token= on the
     * socket, whose address "ws" the answer names); {@code POST send} {to, chatType 1 person / 2 group, contentType, content, sender,
     * localId} stores a message and pushes it over the socket to every member of the conversation;
     * {@code POST upload?name=} (the file as the body) keeps a message's file and answers {url, name, size, hash};
     * {@code GET messages?after=seq} and {@code GET conversation?peer=&chatType=} read them back;
     * {@code GET groups} lists the groups of the user; {@code POST groups/create} {name, members: IM
     * phones} makes a group of the caller (its owner) and those people; {@code POST groups/rename} {groupId,
     * name} renames the caller's own group and tells its members with a "notify/modify-subject" message;
     * {@code POST undisturb} {jid, chatType, enabled} mutes or unmutes a chat for the caller, {@code GET undisturb}
     * lists the muted ones as {p2p: {phone: "1"}, p2g: {group address: "1"}};
     * {@code POST reads/report} {chatId, msgIds} records that the caller read those group messages and tells each of their
     * senders with a hidden "template/hide/reportReadMsg_P2P" message (its sender part {reportReadMsgId: his ids}) addressed to him alone, {@code POST reads/list}
     * {groupId, msgIds} answers who read each of them;
     * {@code POST top/create} {sessions: [{sessionType, sessionId}]} and {@code POST top/cancel}
     * {sessionType, sessionId} pin and unpin the caller's sessions; {@code POST groups/scan} {groupId, qrCodeUuid} answers
     * the group a valid, unexpired group QR code (the group's "qrCode" {uuid, expires}) names; {@code POST groups/join}
     * {groupId} adds the caller to such a group and tells its members with a "notify/accept-invite" message;
     * {@code POST groups/invite} {groupId, members: IM phones} has a member add those people, told the same way;
     * {@code POST groups/nickname} {groupId, nickname} sets the caller's name in the group (its members' "name"s in
     * the group's details) and tells the members with a "notify/modify-nickname" message;
     * {@code POST groups/removeMembers} {groupId, members: IM phones} takes people out of the caller's own
     * group and tells each of them with a "notify/booted" message addressed to them alone;
     * {@code POST groups/changeOwner} {groupId, member: IM phone} hands the caller's own group to that member and tells
     * the members with a "notify/change-admin" message; {@code POST groups/dissolve} {groupId} ends the caller's own
     * group and tells its last members with a "notify/SessionEnded" message addressed to them;
     * {@code POST groups/qrcode} {groupId} gives a member a new join link of the group (its "qrCode").
     */
    BackendStandIn.Reply relay(BackendStandIn.Call c, String path) {
        if ("login".equals(path)) {
            JsonObject p = c.json();
            String msisdn = p == null ? null : str(p, "msisdn");
            String pwd = msisdn == null ? null : clientPasswords.get(msisdn);
            if (pwd == null || !pwd.equals(str(p, "password"))) {
                return error(200, 401, "IM登录认证失败");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            relaySessions.put(token, msisdn);
            return ok2(obj("token", token, "msisdn", msisdn, "ws", backend.wsUrl() + "/imsdk/ws"));
        }
        String me = relaySessions.get(c.header("imsdk-token"));
        if (me == null) {
            return error(200, 401, "IM未登录");
        }
        switch (path) {
            case "upload": {
                // A file of a message, the raw body named by ?name=: kept and served at /files/<id>, with its MD5.
                String id = backend.storeFile(c.query.getOrDefault("name", "file"), c.header("Content-Type"), c.body);
                String md5;
                try {
                    md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(c.body)));
                } catch (java.security.NoSuchAlgorithmException e) {
                    throw new IllegalStateException(e);
                }
                return ok2(obj("url", backend.fileUrl(id), "name", c.query.getOrDefault("name", "file"), "size", c.body.length, "hash", md5));
            }
            case "send": {
                JsonObject p = c.json();
                if (p == null || str(p, "to") == null) {
                    return error(200, 400, "参数不完整");
                }
                int chatType = intOf(p.get("chatType"), 1);
                List<String> members = members(me, str(p, "to"), chatType);
                if (members == null) {
                    return error(200, 500, chatType == 2 ? "不在该群组中" : "对方不是系统用户");
                }
                JsonObject m = obj("seq", messages.size() + 1, "msgId", UUID.randomUUID().toString(), "localId", str(p, "localId"),
                        "from", me, "to", str(p, "to"), "chatType", chatType, "contentType", str(p, "contentType"),
                        "content", p.get("content"), "sender", p.get("sender"), "time", System.currentTimeMillis());
                messages.add(m);
                backend.pushTo(members, obj("type", "message", "message", m));
                return ok2(m);
            }
            case "messages": {
                int after = intOf(c.query.get("after"), 0);
                JsonArray list = new JsonArray();
                for (JsonObject m : messages) {
                    // A message with recipients (a notice to some people only) goes to them alone.
                    List<String> members = m.has("recipients") ? new ArrayList<>() : members(str(m, "from"), str(m, "to"), intOf(m.get("chatType"), 1));
                    for (JsonElement e : m.has("recipients") ? m.getAsJsonArray("recipients") : new JsonArray()) {
                        members.add(e.getAsString());
                    }
                    if (intOf(m.get("seq"), 0) > after && members != null && members.contains(me)) {
                        list.add(m);
                    }
                }
                return ok2(list);
            }
            case "conversation": {
                String peer = c.query.get("peer");
                int chatType = intOf(c.query.get("chatType"), 1);
                JsonArray list = new JsonArray();
                for (JsonObject m : messages) {
                    boolean match = chatType == 2
                            ? peer != null && peer.equals(str(m, "to")) && intOf(m.get("chatType"), 1) == 2 && members(me, peer, 2) != null
                            : intOf(m.get("chatType"), 1) == 1 && (me.equals(str(m, "from")) && String.valueOf(peer).equals(str(m, "to"))
                            || String.valueOf(peer).equals(str(m, "from")) && me.equals(str(m, "to")));
                    if (match) {
                        list.add(m);
                    }
                }
                return ok2(list);
            }
            case "groups": {
                JsonArray list = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonArray("groups")) {
                    JsonObject g = e.getAsJsonObject();
                    if (members(me, str(g, "imGroupId"), 2) != null) {
                        list.add(groupView(g));
                    }
                }
                return ok2(list);
            }
            case "groups/create": {
                JsonObject p = c.json();
                JsonArray uids = new JsonArray();
                uids.add(str(backend.userByPhone(me), "uid"));
                StringBuilder names = new StringBuilder(str(backend.userByPhone(me), "truename"));
                for (JsonElement e : p == null || !p.has("members") ? new JsonArray() : p.getAsJsonArray("members")) {
                    JsonObject u = backend.userByPhone(e.getAsString());
                    if (u == null) {
                        return error(200, 404, "对方不是系统用户");
                    }
                    if (!uids.contains(u.get("uid"))) {
                        uids.add(u.get("uid"));
                        names.append("、").append(str(u, "truename"));
                    }
                }
                String id = backend.nextId();
                String name = str(p, "name") == null || str(p, "name").trim().isEmpty() ? names.toString() : str(p, "name").trim();
                JsonObject g = obj("groupId", id, "imGroupId", "g" + id, "name", name, "owner", uids.get(0).getAsString(),
                        "members", uids, "announcement", JsonNull.INSTANCE);
                backend.data.getAsJsonArray("groups").add(g);
                return ok2(groupView(g));
            }
            case "groups/removeMembers": {
                JsonObject p = c.json();
                JsonObject g = group(p == null ? null : str(p, "groupId"));
                if (g == null || members(me, str(g, "imGroupId"), 2) == null) {
                    return error(200, 404, "不在该群组中");
                }
                if (!str(backend.userByPhone(me), "uid").equalsIgnoreCase(str(g, "owner"))) {
                    return error(200, 403, "只有群主可以移除成员");
                }
                JsonArray removed = new JsonArray();
                for (JsonElement e : p.has("members") ? p.getAsJsonArray("members") : new JsonArray()) {
                    JsonObject x = backend.userByPhone(e.getAsString());
                    if (x == null || !g.getAsJsonArray("members").contains(x.get("uid")) || str(x, "uid").equalsIgnoreCase(str(g, "owner"))) {
                        return error(200, 400, "只能移除群主以外的群成员");
                    }
                    removed.add(str(x, "phone"));
                }
                if (removed.size() == 0) {
                    return error(200, 400, "参数不完整");
                }
                for (JsonElement e : removed) {
                    g.getAsJsonArray("members").remove(backend.userByPhone(e.getAsString()).get("uid"));
                }
                // The removed learn it from a group notice addressed to them alone: body {groupUri, conversationId, subject (Base64)}.
                JsonObject body = obj("groupUri", "group:" + str(g, "groupId"), "conversationId", str(g, "groupId"),
                        "subject", java.util.Base64.getEncoder().encodeToString(str(g, "name").getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                        "admin", me);
                JsonObject m = obj("seq", messages.size() + 1, "msgId", UUID.randomUUID().toString(), "localId", UUID.randomUUID().toString(),
                        "from", me, "to", str(g, "groupId"), "chatType", 2, "contentType", "notify/booted",
                        "content", body.toString(), "sender", JsonNull.INSTANCE, "time", System.currentTimeMillis(), "recipients", removed);
                messages.add(m);
                List<String> to = new ArrayList<>();
                for (JsonElement e : removed) {
                    to.add(e.getAsString());
                }
                backend.pushTo(to, obj("type", "message", "message", m));
                return ok2(groupView(g));
            }
            case "groups/rename": {
                JsonObject p = c.json();
                String name = p == null || str(p, "name") == null ? "" : str(p, "name").trim();
                JsonObject g = group(p == null ? null : str(p, "groupId"));
                if (g == null || members(me, str(g, "imGroupId"), 2) == null) {
                    return error(200, 404, "不在该群组中");
                }
                if (!str(backend.userByPhone(me), "uid").equalsIgnoreCase(str(g, "owner"))) {
                    return error(200, 403, "只有群主可以修改群名称");
                }
                if (name.isEmpty()) {
                    return error(200, 400, "群名称不能为空");
                }
                g.addProperty("name", name);
                // The members learn it from a group notice: body {groupUri, conversationId, subject (Base64), admin}.
                JsonObject body = obj("groupUri", "group:" + str(g, "groupId"), "conversationId", str(g, "groupId"),
                        "subject", java.util.Base64.getEncoder().encodeToString(name.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                        "admin", me);
                JsonObject m = obj("seq", messages.size() + 1, "msgId", UUID.randomUUID().toString(), "localId", UUID.randomUUID().toString(),
                        "from", me, "to", str(g, "groupId"), "chatType", 2, "contentType", "notify/modify-subject",
                        "content", body.toString(), "sender", JsonNull.INSTANCE, "time", System.currentTimeMillis());
                messages.add(m);
                backend.pushTo(members(me, str(g, "imGroupId"), 2), obj("type", "message", "message", m));
                return ok2(groupView(g));
            }
            case "groups/changeOwner":
            case "groups/dissolve": {
                JsonObject p = c.json();
                JsonObject g = group(p == null ? null : str(p, "groupId"));
                List<String> all = g == null ? null : members(me, str(g, "imGroupId"), 2);
                if (all == null) {
                    return error(200, 404, "不在该群组中");
                }
                JsonObject old = backend.userByPhone(me);
                if (!str(old, "uid").equalsIgnoreCase(str(g, "owner"))) {
                    return error(200, 403, "只有群主可以管理该群");
                }
                java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
                JsonObject body = obj("groupUri", "group:" + str(g, "groupId"), "conversationId", str(g, "groupId"),
                        "subject", b64.encodeToString(str(g, "name").getBytes(java.nio.charset.StandardCharsets.UTF_8)), "admin", "+86" + me);
                JsonObject m = obj("seq", messages.size() + 1, "msgId", UUID.randomUUID().toString(), "localId", UUID.randomUUID().toString(),
                        "from", me, "to", str(g, "groupId"), "chatType", 2, "contentType", "notify/SessionEnded",
                        "sender", JsonNull.INSTANCE, "time", System.currentTimeMillis(), "recipients", BackendStandIn.tree(all));
                if ("groups/dissolve".equals(path)) {
                    // The group is gone; its last members learn it from a notice addressed to them.
                    backend.data.getAsJsonArray("groups").remove(g);
                } else {
                    JsonObject u = backend.userByPhone(str(p, "member"));
                    if (u == null || u == old || !g.getAsJsonArray("members").contains(u.get("uid"))) {
                        return error(200, 400, "只能转让给其他群成员");
                    }
                    g.addProperty("owner", str(u, "uid"));
                    // The members learn the new owner (the notice's admin) and both roles from a group notice.
                    body.addProperty("admin", "+86" + str(u, "phone"));
                    JsonArray users = new JsonArray();
                    for (JsonObject x : new JsonObject[] {u, old}) {
                        users.add(obj("userUri", "+86" + str(x, "phone"), "role", x == u ? "chairman" : "participant",
                                "displayName", b64.encodeToString(str(x, "truename").getBytes(java.nio.charset.StandardCharsets.UTF_8))));
                    }
                    m.addProperty("contentType", "notify/change-admin");
                    m.addProperty("user", users.toString());
                }
                m.addProperty("content", body.toString());
                messages.add(m);
                backend.pushTo(all, obj("type", "message", "message", m));
                return ok2(groupView(g));
            }
            case "groups/qrcode": {
                JsonObject p = c.json();
                JsonObject g = group(p == null ? null : str(p, "groupId"));
                if (g == null || members(me, str(g, "imGroupId"), 2) == null) {
                    return error(200, 404, "不在该群组中");
                }
                // A new code on each asking, for seven days; the link carries {groupId, qrCodeUuid, expires} as Base64 JSON.
                JsonObject qr = obj("uuid", UUID.randomUUID().toString(), "expires",
                        new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 7 * 86400000L)));
                g.add("qrCode", qr);
                String value = java.util.Base64.getEncoder().encodeToString(obj("groupId", str(g, "groupId"), "qrCodeUuid", str(qr, "uuid"),
                        "expires", str(qr, "expires")).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                return ok2(new com.google.gson.JsonPrimitive(backend.baseUrl() + "group/qrcode?qrtype=InviteCode&value=" + value));
            }
            case "undisturb": {
                JsonObject p = c.json();
                java.util.Set<String> muted = undisturbed.computeIfAbsent(me, k -> new java.util.HashSet<>());
                if (p == null) {
                    // The muted chats: a person by phone (p2p), a group by its address (p2g), "1" each.
                    JsonObject p2p = new JsonObject();
                    JsonObject p2g = new JsonObject();
                    for (String jid : muted) {
                        (jid.contains("@") ? p2g : p2p).addProperty(jid, "1");
                    }
                    return ok2(obj("p2p", p2p, "p2g", p2g));
                }
                if (str(p, "jid") == null || !p.has("enabled")) {
                    return error(200, 400, "参数不完整");
                }
                if (p.get("enabled").getAsBoolean()) {
                    muted.add(str(p, "jid"));
                } else {
                    muted.remove(str(p, "jid"));
                }
                return ok2(obj("jid", str(p, "jid"), "enabled", muted.contains(str(p, "jid"))));
            }
            case "reads/report": {
                // {chatId: group, msgIds: comma-separated}: the caller has read these messages of the group.
                JsonObject p = c.json();
                if (p == null || str(p, "chatId") == null || str(p, "msgIds") == null || members(me, str(p, "chatId"), 2) == null) {
                    return error(200, 400, "参数不完整");
                }
                Map<String, List<String>> bySender = new java.util.LinkedHashMap<>();
                for (String id : str(p, "msgIds").split(",")) {
                    reads().add(obj("groupId", str(p, "chatId"), "msgId", id, "readUri", "+86" + me, "readTime", BackendStandIn.now()));
                    for (JsonObject m : messages) {
                        if (id.equals(str(m, "msgId")) && !me.equals(str(m, "from"))) {
                            bySender.computeIfAbsent(str(m, "from"), k -> new ArrayList<>()).add(id);
                        }
                    }
                }
                // Each sender learns which of his messages were read from a hidden read notice addressed to him alone.
                for (Map.Entry<String, List<String>> e : bySender.entrySet()) {
                    JsonArray to = new JsonArray();
                    to.add(e.getKey());
                    JsonObject m = obj("seq", messages.size() + 1, "msgId", UUID.randomUUID().toString(), "localId", UUID.randomUUID().toString(),
                            "from", me, "to", str(p, "chatId"), "chatType", 2, "contentType", "template/hide/reportReadMsg_P2P", "content", "",
                            "sender", obj("reportReadMsgId", String.join(",", e.getValue())), "time", System.currentTimeMillis(), "recipients", to);
                    messages.add(m);
                    backend.pushTo(List.of(e.getKey()), obj("type", "message", "message", m));
                }
                return ok2(obj("groupId", str(p, "chatId")));
            }
            case "reads/list": {
                // {groupId, msgIds: comma-separated}: who of the group has read each message, as ReadUserBean.
                JsonObject p = c.json();
                if (p == null || str(p, "groupId") == null || members(me, str(p, "groupId"), 2) == null) {
                    return error(200, 404, "不在该群组中");
                }
                JsonArray content = new JsonArray();
                for (String id : String.valueOf(str(p, "msgIds")).split(",")) {
                    JsonArray readers = new JsonArray();
                    for (JsonElement e : reads()) {
                        JsonObject r = e.getAsJsonObject();
                        if (str(p, "groupId").equals(str(r, "groupId")) && id.equals(str(r, "msgId"))) {
                            readers.add(obj("readUri", str(r, "readUri"), "readTime", str(r, "readTime")));
                        }
                    }
                    content.add(obj("msgId", id, "readTotal", readers.size(), "readList", readers));
                }
                return ok2(obj("msgType", "readUserList", "groupId", str(p, "groupId"), "readContent", content));
            }
            case "top/create":
            case "top/cancel": {
                JsonObject p = c.json();
                JsonArray sessions = new JsonArray();
                if (p != null && p.has("sessions") && p.get("sessions").isJsonArray()) {
                    sessions = p.getAsJsonArray("sessions");
                } else if (p != null) {
                    sessions.add(p);
                }
                java.util.Set<String> top = pinned.computeIfAbsent(me, k -> new java.util.HashSet<>());
                for (JsonElement e : sessions) {
                    String type = str(e.getAsJsonObject(), "sessionType");
                    String id = str(e.getAsJsonObject(), "sessionId");
                    if (type == null || id == null) {
                        return error(200, 400, "参数不完整");
                    }
                    if ("top/create".equals(path)) {
                        top.add(type + ":" + id);
                    } else {
                        top.remove(type + ":" + id);
                    }
                }
                return ok2(BackendStandIn.tree(top));
            }
            case "groups/scan": {
                JsonObject p = c.json();
                JsonObject g = group(p == null ? null : str(p, "groupId"));
                JsonObject qr = g == null || !g.has("qrCode") ? null : g.getAsJsonObject("qrCode");
                if (qr == null || !str(qr, "uuid").equals(str(p, "qrCodeUuid"))
                        || str(qr, "expires").compareTo(BackendStandIn.now()) < 0) {
                    return error(200, 404, "二维码已失效");
                }
                return ok2(groupView(g));
            }
            case "groups/invite": {
                JsonObject p = c.json();
                JsonObject g = group(p == null ? null : str(p, "groupId"));
                if (g == null || members(me, str(g, "imGroupId"), 2) == null) {
                    return error(200, 404, "不在该群组中");
                }
                JsonObject inviter = backend.userByPhone(me);
                java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
                JsonArray users = new JsonArray();
                for (JsonElement e : p.has("members") ? p.getAsJsonArray("members") : new JsonArray()) {
                    JsonObject u = backend.userByPhone(e.getAsString());
                    if (u == null) {
                        return error(200, 404, "对方不是系统用户");
                    }
                    if (!g.getAsJsonArray("members").contains(u.get("uid"))) {
                        g.getAsJsonArray("members").add(u.get("uid"));
                        users.add(obj("userUri", "+86" + str(u, "phone"), "displayName", b64.encodeToString(str(u, "truename").getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                                "referby", "+86" + me,
                                "referbyNickname", b64.encodeToString(str(inviter, "truename").getBytes(java.nio.charset.StandardCharsets.UTF_8))));
                    }
                }
                if (users.size() == 0) {
                    return error(200, 400, "参数不完整");
                }
                JsonObject body = obj("groupUri", "group:" + str(g, "groupId"), "conversationId", str(g, "groupId"),
                        "subject", b64.encodeToString(str(g, "name").getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                        "admin", str(backend.user(str(g, "owner")), "phone"), "userCount", g.getAsJsonArray("members").size());
                JsonObject m = obj("seq", messages.size() + 1, "msgId", UUID.randomUUID().toString(), "localId", UUID.randomUUID().toString(),
                        "from", me, "to", str(g, "groupId"), "chatType", 2, "contentType", "notify/accept-invite",
                        "content", body.toString(), "user", users.toString(), "sender", JsonNull.INSTANCE, "time", System.currentTimeMillis());
                messages.add(m);
                backend.pushTo(members(me, str(g, "imGroupId"), 2), obj("type", "message", "message", m));
                return ok2(groupView(g));
            }
            case "groups/nickname": {
                JsonObject p = c.json();
                String nick = p == null || str(p, "nickname") == null ? "" : str(p, "nickname").trim();
                JsonObject g = group(p == null ? null : str(p, "groupId"));
                if (g == null || members(me, str(g, "imGroupId"), 2) == null) {
                    return error(200, 404, "不在该群组中");
                }
                if (nick.isEmpty()) {
                    return error(200, 400, "昵称不能为空");
                }
                JsonObject u = backend.userByPhone(me);
                if (!g.has("nicknames")) {
                    g.add("nicknames", new JsonObject());
                }
                g.getAsJsonObject("nicknames").addProperty(str(u, "uid"), nick);
                // The members learn it from a group notice naming the member, the new nickname (Base64) and the member's role.
                java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
                JsonObject body = obj("groupUri", "group:" + str(g, "groupId"), "conversationId", str(g, "groupId"),
                        "subject", b64.encodeToString(str(g, "name").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
                JsonArray users = new JsonArray();
                users.add(obj("userUri", "+86" + me, "displayName", b64.encodeToString(nick.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                        "role", str(u, "uid").equalsIgnoreCase(str(g, "owner")) ? "chairman" : "participant"));
                JsonObject m = obj("seq", messages.size() + 1, "msgId", UUID.randomUUID().toString(), "localId", UUID.randomUUID().toString(),
                        "from", me, "to", str(g, "groupId"), "chatType", 2, "contentType", "notify/modify-nickname",
                        "content", body.toString(), "user", users.toString(), "sender", JsonNull.INSTANCE, "time", System.currentTimeMillis());
                messages.add(m);
                backend.pushTo(members(me, str(g, "imGroupId"), 2), obj("type", "message", "message", m));
                return ok2(groupView(g));
            }
            case "groups/join": {
                JsonObject p = c.json();
                JsonObject g = group(p == null ? null : str(p, "groupId"));
                if (g == null || !g.has("qrCode")) {
                    return error(200, 404, "群组不存在");
                }
                JsonObject u = backend.userByPhone(me);
                if (!g.getAsJsonArray("members").contains(u.get("uid"))) {
                    g.getAsJsonArray("members").add(u.get("uid"));
                }
                JsonObject owner = backend.user(str(g, "owner"));
                java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
                JsonObject body = obj("groupUri", "group:" + str(g, "groupId"), "conversationId", str(g, "groupId"),
                        "subject", b64.encodeToString(str(g, "name").getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                        "admin", str(owner, "phone"), "userCount", g.getAsJsonArray("members").size());
                JsonArray users = new JsonArray();
                users.add(obj("userUri", "+86" + me, "displayName", b64.encodeToString(str(u, "truename").getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                        "referby", "+86" + str(owner, "phone"),
                        "referbyNickname", b64.encodeToString(str(owner, "truename").getBytes(java.nio.charset.StandardCharsets.UTF_8))));
                JsonObject m = obj("seq", messages.size() + 1, "msgId", UUID.randomUUID().toString(), "localId", UUID.randomUUID().toString(),
                        "from", me, "to", str(g, "groupId"), "chatType", 2, "contentType", "notify/accept-invite",
                        "content", body.toString(), "user", users.toString(), "sender", JsonNull.INSTANCE, "time", System.currentTimeMillis());
                messages.add(m);
                backend.pushTo(members(me, str(g, "imGroupId"), 2), obj("type", "message", "message", m));
                return ok2(groupView(g));
            }
            default:
                return error(404, 404, "接口不存在：" + path);
        }
    }

    /** A login code of data.json pcQrCodes by the scanned text, or null. */
    private JsonObject qrCode(String key) {
        for (JsonElement e : backend.data.has("pcQrCodes") ? backend.data.getAsJsonArray("pcQrCodes") : new JsonArray()) {
            if (key != null && key.equals(str(e.getAsJsonObject(), "qrCodeKey"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A stored group by its id (or its IM id), or null. */
    private JsonObject group(String id) {
        for (JsonElement e : backend.data.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (id != null && (id.equals(str(g, "groupId")) || id.equals(str(g, "imGroupId")))) {
                return g;
            }
        }
        return null;
    }

    /** A group as the device-side client reads it: the stored group with its members' IM phones and names. */
    private JsonObject groupView(JsonObject g) {
        JsonObject v = g.deepCopy();
        JsonArray people = new JsonArray();
        for (JsonElement m : g.getAsJsonArray("members")) {
            JsonObject u = backend.user(m.getAsString());
            if (u != null) {
                String nick = g.has("nicknames") ? str(g.getAsJsonObject("nicknames"), m.getAsString()) : null;
                people.add(obj("phone", str(u, "phone"), "name", nick == null ? str(u, "truename") : nick, "owner", m.getAsString().equalsIgnoreCase(str(g, "owner"))));
            }
        }
        v.add("memberList", people);
        return v;
    }

    /** The user's Windows client asks for a quick login: the user's phone gets a "template/moa/pcQuickLogin" message with the task. */
    String pcQuickLogin(String phone) {
        String taskId = UUID.randomUUID().toString();
        pcLogins.put(taskId, "0");
        JsonObject m = obj("seq", messages.size() + 1, "msgId", UUID.randomUUID().toString(), "localId", UUID.randomUUID().toString(),
                "from", phone, "to", phone, "chatType", 1, "contentType", "template/moa/pcQuickLogin", "content", obj("taskId", taskId).toString(),
                "sender", JsonNull.INSTANCE, "time", System.currentTimeMillis(), "recipients", BackendStandIn.tree(java.util.Collections.singletonList(phone)));
        messages.add(m);
        backend.pushTo(java.util.Collections.singletonList(phone), obj("type", "message", "message", m));
        return taskId;
    }

    /** Relay answers are plain JSON: the device-side client reads them directly. */
    private static BackendStandIn.Reply ok2(JsonElement result) {
        JsonObject o = obj("code", 200, "success", true, "message", "");
        o.add("result", result);
        return BackendStandIn.Reply.json(o);
    }

    /** IM phones of everyone in a conversation, or null if from may not write there. */
    List<String> members(String from, String to, int chatType) {
        List<String> list = new ArrayList<>();
        if (chatType == 2) {
            for (JsonElement e : backend.data.getAsJsonArray("groups")) {
                JsonObject g = e.getAsJsonObject();
                if (to.equals(str(g, "imGroupId")) || to.equals(str(g, "groupId"))) {
                    for (JsonElement m : g.getAsJsonArray("members")) {
                        JsonObject u = backend.user(m.getAsString());
                        if (u != null) {
                            list.add(str(u, "phone"));
                        }
                    }
                }
            }
            return list.contains(from) ? list : null;
        }
        if (backend.userByPhone(to) == null) {
            return null;
        }
        list.add(from);
        if (!to.equals(from)) {
            list.add(to);
        }
        return list;
    }

    /**
     * A quick notification reaches each receiver as an IM message of the quick-notify kind, addressed to him alone
     * (pushed, and in his offline pull): body {notification_id, title, msg, send_time}.
     */
    void notifyReceivers(JsonObject sender, List<String> phones, JsonObject body) {
        for (String phone : phones) {
            noticeTo(sender, phone, "template/quickNotification/send", body.toString(), "MOA.CUSTOM.FAST.NOTIFACATION");
        }
    }

    /** A notice from sender on a custom conversation, addressed to phone alone: kept for his pull and pushed to him. */
    private void noticeTo(JsonObject sender, String phone, String contentType, String content, String conversationId) {
        JsonArray to = new JsonArray();
        to.add(phone);
        JsonObject m = obj("seq", messages.size() + 1, "msgId", UUID.randomUUID().toString(), "localId", UUID.randomUUID().toString(),
                "from", str(sender, "phone"), "to", phone, "chatType", 1, "contentType", contentType,
                "content", content, "sender", obj("name", str(sender, "truename")), "time", System.currentTimeMillis(), "recipients", to,
                "conversationId", conversationId);
        messages.add(m);
        backend.pushTo(List.of(phone), obj("type", "message", "message", m));
    }

    /** The user whose personId or uid is id, or null. */
    private JsonObject personById(String id) {
        JsonObject found = null;
        for (JsonElement e : backend.data.getAsJsonArray("users")) {
            JsonObject x = e.getAsJsonObject();
            if (id != null && (id.equals(str(x, "personId")) || id.equalsIgnoreCase(str(x, "uid")))) {
                found = x;
            }
        }
        return found;
    }
}
