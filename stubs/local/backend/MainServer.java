// Stands in for the app's main server (paths under maip/): OAuth2 login with RSA-encrypted
// fields, device binding with SMS codes, the home page, the apps, the address book (its answers
// DES-EDE encrypted), the unified to-do list and the workflow systems behind
// action/openapi/bps/common/transmit/. Every answer is the envelope
// {responseid, message, requestId, data} that token.AppResponseBodyConverter unwraps; responseid 1
// is success, 0 is failure.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static local.backend.BackendStandIn.intOf;
import static local.backend.BackendStandIn.now;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.page;
import static local.backend.BackendStandIn.str;
import static local.backend.BackendStandIn.tree;

final class MainServer {

    private final BackendStandIn backend;
    private final Random random = new Random();
    /** authorization code -> uid, used once */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();

    /** Takes over the sign-ins of the server this one replaces (BackendStandIn.reset). */
    void keepSignIns(MainServer old) {
        byAccess.putAll(old.byAccess);
        byRefresh.putAll(old.byRefresh);
        imAppTokens.putAll(old.imAppTokens);
    }
    /** phone -> last SMS code sent */
    final Map<String, String> smsCodes = new HashMap<>();
    /** app token for the IM server -> uid */
    final Map<String, String> imAppTokens = new HashMap<>();
    /** uid -> work item ids closed in the unified list */
    private final Map<String, Set<String>> closedInUnified = new HashMap<>();
    /** uid -> copies to read (unified "read" list) */
    private final Map<String, JsonArray> toRead = new HashMap<>();
    /** reports the app sends (feedback, crash logs, usage events), kept as sent */
    final JsonArray reports = new JsonArray();
    /** Down for upgrade or maintenance (BackendStandIn.maintainMain): every call of its signed-in API (action/openapi/) is answered with HTTP 503. */
    boolean maintenance;
    /** uid -> the user's logins in order: {telModel, loginTime} */
    private final Map<String, JsonArray> logins = new HashMap<>();

    MainServer(BackendStandIn backend) {
        this.backend = backend;
        // The documents the starting data attaches to forms, served at /files/<id> like uploads.
        for (JsonElement e : backend.data.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            backend.files.put(str(f, "id"), new BackendStandIn.StoredFile(str(f, "name"), str(f, "contentType"), f.has("base64")
                    ? java.util.Base64.getDecoder().decode(str(f, "base64")) : str(f, "text").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        }
        // Workflow systems may come in further blocks of data.json ("bps.<part>"): they join the one list.
        JsonObject bps = backend.data.getAsJsonObject("bps");
        for (Map.Entry<String, JsonElement> e : backend.data.entrySet()) {
            if (e.getKey().startsWith("bps.")) {
                for (JsonElement more : e.getValue().getAsJsonObject().getAsJsonArray("systems")) {
                    // A system named again adds to (or replaces) the entries it had.
                    JsonObject known = null;
                    for (JsonElement k : bps.getAsJsonArray("systems")) {
                        known = str(k.getAsJsonObject(), "appCode").equals(str(more.getAsJsonObject(), "appCode")) ? k.getAsJsonObject() : known;
                    }
                    if (known == null) {
                        bps.getAsJsonArray("systems").add(more);
                    } else {
                        for (Map.Entry<String, JsonElement> m : more.getAsJsonObject().entrySet()) {
                            // Tables (activities, decisions, lookups) named again gain the new entries.
                            if (m.getValue().isJsonObject() && known.has(m.getKey()) && known.get(m.getKey()).isJsonObject()) {
                                for (Map.Entry<String, JsonElement> t : m.getValue().getAsJsonObject().entrySet()) {
                                    known.getAsJsonObject(m.getKey()).add(t.getKey(), t.getValue());
                                }
                            } else if (m.getValue().isJsonArray() && known.has(m.getKey()) && known.get(m.getKey()).isJsonArray()) {
                                // Lists (detailOps, urlKeys) named again gain the entries they lacked.
                                for (JsonElement t : m.getValue().getAsJsonArray()) {
                                    if (!known.getAsJsonArray(m.getKey()).contains(t)) {
                                        known.getAsJsonArray(m.getKey()).add(t);
                                    }
                                }
                            } else {
                                known.add(m.getKey(), m.getValue());
                            }
                        }
                    }
                }
                bps.getAsJsonArray("instances").addAll(e.getValue().getAsJsonObject().getAsJsonArray("instances"));
            }
        }
    }

    private static final class Session {
        String uid;
        String access;
        String refresh;
        long expiresAt;
    }

    // ------------------------------------------------------------------ envelopes

    static BackendStandIn.Reply ok(JsonElement data) {
        JsonObject o = obj("responseid", 1, "message", "", "requestId", UUID.randomUUID().toString());
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return BackendStandIn.Reply.json(o);
    }

    static BackendStandIn.Reply fail(String message, JsonElement data) {
        JsonObject o = obj("responseid", 0, "message", message, "requestId", UUID.randomUUID().toString());
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return BackendStandIn.Reply.json(o);
    }

    /** The bps/anddoc transmit answers carry the remote system's reply {errcode, data} inside data. */
    static BackendStandIn.Reply nc(JsonElement data) {
        JsonObject inner = obj("errcode", 0, "message", "操作成功");
        inner.add("data", data == null ? JsonNull.INSTANCE : data);
        return ok(inner);
    }

    private static BackendStandIn.Reply unknown(String path) {
        JsonObject o = obj("responseid", 0, "message", "接口不存在：" + path, "requestId", UUID.randomUUID().toString());
        o.add("data", JsonNull.INSTANCE);
        return BackendStandIn.Reply.json(404, o);
    }

    // ------------------------------------------------------------------ routing

    BackendStandIn.Reply handle(BackendStandIn.Call c, String path) {
        switch (path) {
            case "action/anonymous/secretFile/getBySystype":
                return privacyRule();
            case "action/oauth2/authorize":
                return authorize(c);
            case "action/oauth2/authorize/fast":
                // The carrier's phone token can only be checked by the carrier; this stand-in
                // cannot, so it signs nobody in this way.
                return fail("本机号码认证失败，请使用账号密码登录", null);
            case "action/oauth2/accesstoken":
                return accessToken(c.form());
            case "action/oauth2/refreshToken":
                return refreshToken(c.form());
            case "action/oauth2/loginOut":
                return loginOut(c.form());
            case "action/anonymous/version/info/judgeVersion":
            case "action/openapi/version/info/judgeVersionTwo":
                if (path.startsWith("action/openapi/") && session(c) == null) {
                    return unauthorized();
                }
                return judgeVersion(c.json(), path.startsWith("action/openapi/") ? session(c).uid : null);
            case "action/anonymous/skinInfo/getValidOne":
                return ok(validSkin());
            case "action/anonymous/oa/imei/delete":
                return deleteDevice(c.query.get("id"));
            case "action/anonymous/fileAuthentication/authenticate":
                return authenticateFile(c.query);
            default:
                break;
        }
        if (path.startsWith("skin/")) {
            return skinPack(path);
        }
        if (path.startsWith("download/")) {
            return releasePackage(path);
        }
        if (path.startsWith("oaNews/article/")) {
            return oaNewsPage(path.substring("oaNews/article/".length()));
        }
        if (!path.startsWith("action/openapi/")) {
            return unknown(path);
        }
        if (maintenance) {
            return BackendStandIn.Reply.json(503, obj("responseid", 0, "message", "系统升级维护中"));
        }
        Session s = session(c);
        if (s == null) {
            return unauthorized();
        }
        JsonObject u = backend.user(s.uid);
        String rest = path.substring("action/openapi/".length());
        JsonObject body = c.json();
        switch (rest) {
            case "CXIMLogin/appToken":
                return imAppToken(u);
            case "sysconfig/query":
                return ok(obj("Datas", backend.data.get("sysConfig")));
            case "application/info/findAppInHome":
                return ok(myApps(u));
            case "application/info/getMoreApp":
                return moreApps(u);
            case "application/info/getUsing":
                return usingApps(u, body);
            case "application/user/changeUsing":
                return saveMyApps(u, body);
            case "new/addressBook/findUsersInOrgByUserId":
                return myDept(body);
            case "new/addressBook/findOrgUserInfo":
                return orgUserInfo(body);
            case "new/addressBook/findUserInfo":
                return contactDetail(body);
            case "new/addressBook/searchUser":
                return searchUser(body);
            case "application/info/getTopApp":
                return ok(backend.data.getAsJsonObject("apps").get("top"));
            case "application/info/getAppLines":
                return ok(backend.data.getAsJsonObject("apps").get("lines"));
            case "news/release/findCarouselAndNotice":
                return carouselAndNotice();
            case "news/release/findTabList":
                return ok(backend.data.getAsJsonObject("news").get("tabs"));
            case "news/release/findNewsList":
                return newsList(body);
            case "news/release/findNewsById":
                return newsDetail(body == null ? null : str(body, "newsId"));
            case "news/release/findNoticeById":
                return newsDetail(body == null ? null : str(body, "noticeId"));
            case "news/release/findArtComList":
                return comments(body);
            case "news/release/saveArticleComment":
                return saveComment(u, body);
            case "search/getAppAndNews":
                return search(body);
            case "oaNews/queryAll":
                return oaNewsAll(body);
            case "erpUnifybacklog/getHqH5Backlog":
                return ok(new JsonArray());
            case "blocMailBox/hfive/getMailCount":
                return ok(tree(intOf(u.get("unreadMail"), 0)));
            case "unify/backlog/tab/getAll":
                return ok(backend.data.get("todoTabs"));
            case "unify/backlog/transmit/maipOtherTodo":
                return unifiedTodo(u, body);
            case "unify/backlog/transmit/queryUnifyBacklogMapList":
                return unifiedMapList(u, body);
            case "unify/backlog/transmit/queryUnifyBacklogCount":
                return ok(tree(openTasks(s.uid, null).size() - closedCount(s.uid) + unifiedOthers(s.uid).size()));
            case "unify/backlog/transmit/maipCloseTodo":
                return closeTodo(s.uid, body);
            case "feedback/info/uploadFile":
                return feedbackFile(c);
            case "record/operation/info/createOperation":
            case "feedback/info/uploadFeedback":
            case "crash/info/batchUploadCrash":
                reports.add(obj("path", rest, "uid", s.uid, "time", now(), "body", body == null ? c.text() : body));
                return ok(null);
            default:
                break;
        }
        if (rest.startsWith("record/login/info/getCurrentUserLoginInfo/")) {
            return loginRecords(s.uid, rest.substring("record/login/info/getCurrentUserLoginInfo/".length()).split("/"));
        }
        switch (rest) {
            case "bps/common/batchSubmit":
                return batchSubmit(u, body);
            case "bps/common/uploadFile":
                return bpsUpload(c);
            default:
                break;
        }
        if (rest.startsWith("unify/proxy/transmit/")) {
            return unifyProxy(u, rest.substring("unify/proxy/transmit/".length()), body, path);
        }
        if (rest.startsWith("bps/common/transmit/")) {
            return bps(u, rest.substring("bps/common/transmit/".length()), body, path);
        }
        if (rest.startsWith("wlgj/transmit/")) {
            // The cutover system's calls name no appCode: it is the workflow system "wlgj" (cutovers and fault reports).
            JsonObject b = body == null ? new JsonObject() : body;
            b.addProperty("appCode", "wlgj");
            return bps(u, rest.substring("wlgj/transmit/".length()), b, path);
        }
        if (rest.startsWith("iafif/transmit/")) {
            return OldAskServer.handle(backend, str(u, "uid"), body);
        }
        if (rest.startsWith("erpEfinance/transmit/") && rest.endsWith("/v0")) {
            return ErpEfinanceServer.handle(backend, str(u, "uid"), rest.substring("erpEfinance/transmit/".length(), rest.length() - "/v0".length()), body);
        }
        if (rest.startsWith("salary/transmit/")) {
            return SalaryServer.handle(backend, str(u, "uid"), rest.substring("salary/transmit/".length()), body);
        }
        if (rest.startsWith("hrleave/")) {
            return HrLeaveServer.handle(backend, str(u, "uid"), rest.substring("hrleave/".length()), body);
        }
        if (rest.startsWith("conference/manager/")) {
            return ConferenceServer.handle(backend, str(u, "uid"), rest.substring("conference/manager/".length()), body);
        }
        if (rest.startsWith("hqydfw/transmit/")) {
            return RearServer.handle(backend, str(u, "uid"), rest.substring("hqydfw/transmit/".length()), body);
        }
        if (rest.startsWith("cms/transmit/")) {
            return CmsServer.handle(backend, str(u, "uid"), rest.substring("cms/transmit/".length()), body);
        }
        if (rest.equals("car/transmit/mobile_service")) {
            return CarServer.handle(backend, str(u, "uid"), body);
        }
        if (rest.equals("ccpn/detail")) {
            return CcpnServer.handle(backend, str(u, "uid"), body);
        }
        if (rest.startsWith("fgscl/transmit/")) {
            return FCarServer.handle(backend, str(u, "uid"), rest.substring("fgscl/transmit/".length()), body);
        }
        if (rest.startsWith("gbk/transmit/")) {
            return B2BServer.handle(backend, str(u, "uid"), rest.substring("gbk/transmit/".length()), body);
        }
        if (rest.startsWith("pmscm/")) {
            return PmscmServer.handle(backend, str(u, "uid"), rest.substring("pmscm/".length()), body);
        }
        if (rest.startsWith("urmpdq/")) {
            return UrmpdqServer.handle(backend, str(u, "uid"), rest.substring("urmpdq/".length()), body);
        }
        if (rest.startsWith("urmp/")) {
            return UrmpServer.handle(backend, backend.data.getAsJsonObject("h17urmp"), str(u, "uid"), rest.substring("urmp/".length()), body);
        }
        if (rest.startsWith("plan/")) {
            return PlanServer.handle(backend, str(u, "uid"), rest.substring("plan/".length()), body);
        }
        if (rest.startsWith("budget/")) {
            return BudgetServer.handle(backend, str(u, "uid"), rest.substring("budget/".length()), body, c.query);
        }
        if (rest.startsWith("lzsq/transmit/")) {
            return lzsq(str(u, "uid"), rest.substring("lzsq/transmit/".length()), body);
        }
        if (rest.startsWith("sqsp/transmit/")) {
            return sqsp(str(u, "uid"), rest.substring("sqsp/transmit/".length()), body);
        }
        if ("coredata/transmit/mobileAccessSrv.do".equals(rest)) {
            return coredata(str(u, "uid"), body);
        }
        if (rest.startsWith("managerMailBox/transmit/")) {
            return new ManagerMailBox(backend).handle(str(u, "uid"), rest.substring("managerMailBox/transmit/".length()), body);
        }
        if (rest.startsWith("hqdoc/")) {
            return new DocServer(backend).handle(u, rest.substring("hqdoc/".length()), body);
        }
        if (rest.startsWith("anddoc/transmit/")) {
            return new DocServer(backend).anddoc(u, rest.substring("anddoc/transmit/".length()), body);
        }
        BackendStandIn.Reply financeOrContract = new FinanceContractServer(backend).handle(u, rest, body);
        if (financeOrContract != null) {
            return financeOrContract;
        }
        return unknown(path);
    }

    private BackendStandIn.Reply unauthorized() {
        JsonObject o = obj("responseid", 0, "message", "invalid_token", "requestId", UUID.randomUUID().toString());
        return BackendStandIn.Reply.json(401, o);
    }

    private Session session(BackendStandIn.Call c) {
        String auth = c.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        Session s = byAccess.get(auth.substring("Bearer ".length()).trim());
        return s == null || s.expiresAt < System.currentTimeMillis() ? null : s;
    }

    /** The uid behind a main-server access token that is still valid, or null. */
    String uidOfAccessToken(String token) {
        Session s = token == null ? null : byAccess.get(token);
        return s == null || s.expiresAt < System.currentTimeMillis() ? null : s.uid;
    }

    // ------------------------------------------------------------------ start and login

    private BackendStandIn.Reply privacyRule() {
        JsonObject rule = backend.data.getAsJsonObject("privacyRule");
        JsonObject o = obj("responseid", 1, "message", JsonNull.INSTANCE, "requestId", UUID.randomUUID().toString());
        o.add("data", rule);
        return BackendStandIn.Reply.json(o);
    }

    private BackendStandIn.Reply judgeVersion(JsonObject body, String uid) {
        JsonObject app = backend.data.getAsJsonObject("app");
        // A signed-in user of a pilot release is offered that release instead.
        JsonObject pilot = app.has("pilot") ? app.getAsJsonObject("pilot") : null;
        if (uid != null && pilot != null && pilot.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(uid))) {
            app = app.deepCopy();
            for (Map.Entry<String, JsonElement> e : pilot.entrySet()) {
                app.add(e.getKey(), e.getValue());
            }
            app.addProperty("url", backend.baseUrl() + "maip/" + str(pilot, "url"));
        }
        int clientCode = body == null ? 0 : intOf(body.get("versionCode"), 0);
        JsonObject r = new JsonObject();
        r.addProperty("versionId", intOf(app.get("versionId"), 1));
        r.add("versionName", app.get("versionName"));
        r.addProperty("versionCode", String.valueOf(intOf(app.get("versionCode"), 1)));
        r.add("versionDate", app.get("versionDate"));
        r.add("updateContent", app.get("updateContent"));
        r.add("url", app.get("url"));
        r.add("appSize", app.get("appSize"));
        r.add("remindWay", app.get("remindWay"));
        r.addProperty("type", "android");
        r.addProperty("forceUpdate", app.get("forceUpdate").getAsBoolean());
        // newVersion: the client already runs the newest version.
        r.addProperty("newVersion", clientCode >= intOf(app.get("versionCode"), 1));
        return ok(r);
    }

    /** The skin that is enabled and whose time window holds the present moment, its pack at an address under maip/; null when none is. */
    private JsonObject validSkin() {
        JsonElement e = backend.data.get("skin");
        if (e == null || !e.isJsonObject() || !e.getAsJsonObject().get("enabled").getAsBoolean()) {
            return null;
        }
        JsonObject skin = e.getAsJsonObject();
        String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        if (time.compareTo(str(skin, "startTime")) < 0 || time.compareTo(str(skin, "endTime")) > 0) {
            return null;
        }
        JsonObject valid = skin.deepCopy();
        valid.remove("files");
        valid.addProperty("zipUrl", backend.baseUrl() + "maip/" + str(skin, "zipUrl"));
        return valid;
    }

    /** The package of the release (the app's or its pilot's) found at this address: a zip whose manifest names that release's version. */
    private BackendStandIn.Reply releasePackage(String path) {
        JsonObject app = backend.data.getAsJsonObject("app");
        JsonObject release = path.equals(str(app, "url")) ? app
                : app.has("pilot") && path.equals(str(app.getAsJsonObject("pilot"), "url")) ? app.getAsJsonObject("pilot") : null;
        if (release == null) {
            return unknown(path);
        }
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("META-INF/MANIFEST.MF"));
                zip.write(("Manifest-Version: 1.0\r\nVersion-Name: " + str(release, "versionName") + "\r\nVersion-Code: "
                        + intOf(release.get("versionCode"), 1) + "\r\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return new BackendStandIn.Reply(200, "application/vnd.android.package-archive", out.toByteArray());
        } catch (java.io.IOException e) {
            return fail(String.valueOf(e), null);
        }
    }

    /** The skin pack: a zip of its pictures, each a plain block of the skin's colour. */
    private BackendStandIn.Reply skinPack(String path) {
        JsonObject skin = validSkin() == null ? null : backend.data.getAsJsonObject("skin");
        if (skin == null || !path.equals(str(skin, "zipUrl"))) {
            return unknown(path);
        }
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = picture.createGraphics();
                g.setColor(java.awt.Color.decode(str(skin, "skinColor")));
                g.fillRect(0, 0, 48, 48);
                g.dispose();
                for (JsonElement f : skin.getAsJsonArray("files")) {
                    String name = f.getAsString();
                    zip.putNextEntry(new java.util.zip.ZipEntry(name));
                    javax.imageio.ImageIO.write(picture, name.endsWith(".png") ? "png" : "jpg", zip);
                    zip.closeEntry();
                }
            }
            return new BackendStandIn.Reply(200, "application/zip", out.toByteArray());
        } catch (java.io.IOException e) {
            return fail(String.valueOf(e), null);
        }
    }

    private boolean clientOk(String id, String secret) {
        for (JsonElement e : backend.data.getAsJsonArray("oauthClients")) {
            JsonObject cl = e.getAsJsonObject();
            if (str(cl, "clientId").equals(id) && (secret == null || str(cl, "clientSecret").equals(secret))) {
                return true;
            }
        }
        return false;
    }

    private String decryptLogin(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return Crypto.rsaDecryptText(value, str(backend.data.getAsJsonObject("keys").getAsJsonObject("login"), "privateKey"));
        } catch (Exception e) {
            return null;
        }
    }

    private BackendStandIn.Reply authorize(BackendStandIn.Call c) {
        Map<String, String> q = c.query;
        if (!clientOk(q.get("client_id"), q.get("client_secret"))) {
            return fail("invalid_client", null);
        }
        String phone = decryptLogin(q.get("phoneNumber"));
        String password = decryptLogin(q.get("password"));
        if (phone == null || password == null) {
            return fail("登录参数无法解密", null);
        }
        JsonObject u = backend.userByPhone(phone);
        if (u == null) {
            u = backend.user(phone);
        }
        if (u == null || !password.equals(str(u, "password"))) {
            return fail("用户名或密码错误", null);
        }
        JsonObject app = backend.data.getAsJsonObject("app");
        if (intOf(q.get("versionCode"), 0) < intOf(app.get("minVersionCode"), 0)) {
            return fail("当前版本过低，请下载新版本", obj("type", "oldVersion", "url", app.get("url")));
        }
        String uid = str(u, "uid");
        String imei = decryptLogin(q.get("imei"));
        if (imei == null) {
            return fail("设备信息无法解密", null);
        }
        JsonArray devices = u.has("devices") ? u.getAsJsonArray("devices") : new JsonArray();
        u.add("devices", devices);
        boolean known = false;
        for (JsonElement d : devices) {
            known |= imei.equals(str(d.getAsJsonObject(), "imei"));
        }
        if (!known) {
            String loginType = q.get("loginType");
            boolean codeChecked = false;
            if ("checkCode".equals(loginType) || "deleteDevice".equals(loginType)) {
                String sent = smsCodes.get(phoneOf(u));
                if (sent == null || !sent.equals(q.get("smsCode"))) {
                    return fail("验证码错误", null);
                }
                smsCodes.remove(phoneOf(u));
                codeChecked = true;
            }
            if ("deleteDevice".equals(loginType) && q.get("deviceInfoIds") != null) {
                for (String id : q.get("deviceInfoIds").split("-")) {
                    removeDevice(devices, id);
                }
            }
            if (!codeChecked && u.has("verifyNewDevice") && u.get("verifyNewDevice").getAsBoolean()) {
                sendSms(phoneOf(u));
                return fail("新设备登录，验证码已发送至" + phoneOf(u), obj("type", "sendSms", "mainLoginName", uid, "phoneNumber", phoneOf(u)));
            }
            if (devices.size() >= intOf(u.get("deviceLimit"), 3)) {
                sendSms(phoneOf(u));
                return fail("设备已达上限", obj("type", "deleteDevice", "mainLoginName", uid, "phoneNumber", phoneOf(u), "listDevice", devices));
            }
            devices.add(obj("deviceInfoId", intOf(backend.nextId(), 0), "deviceModel", q.get("telModel"), "createDate", now(),
                    "manufacturer", q.get("manufacturer"), "imei", imei));
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, uid);
        logins.computeIfAbsent(uid, k -> new JsonArray()).add(obj("telModel", q.get("telModel"), "loginTime", now()));
        JsonObject dept = backend.dept(str(u, "deptId"));
        JsonObject company = backend.company(str(u, "deptId"));
        // Values are kept to words and numbers: the app reads this data back from its toString.
        JsonObject user = obj("result", "true", "uid", uid, "truename", str(u, "truename"), "handset", phoneOf(u),
                "company", str(company, "name"), "department", str(dept, "name"), "duty", str(u, "duty"),
                "email", str(u, "email"), "is4a", "0", "isLeader", String.valueOf(u.has("isLeader") && u.get("isLeader").getAsBoolean()),
                "userType", str(u, "userType"));
        JsonObject data = obj("login", obj("user", user, "loginLogId", backend.nextId()), "change", false);
        JsonObject o = obj("responseid", 1, "message", "", "code", code, "requestId", UUID.randomUUID().toString());
        o.add("data", data);
        return BackendStandIn.Reply.json(o);
    }

    private static String phoneOf(JsonObject u) {
        return str(u, "phone");
    }

    private void sendSms(String phone) {
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
    }

    private static boolean removeDevice(JsonArray devices, String id) {
        for (int i = 0; i < devices.size(); i++) {
            if (String.valueOf(intOf(devices.get(i).getAsJsonObject().get("deviceInfoId"), -1)).equals(id)) {
                devices.remove(i);
                return true;
            }
        }
        return false;
    }

    private BackendStandIn.Reply deleteDevice(String id) {
        for (JsonElement e : backend.data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("devices") && removeDevice(u.getAsJsonArray("devices"), id)) {
                return ok(null);
            }
        }
        return fail("设备不存在", null);
    }

    /**
     * The file preview gate: url is the DES-EDE encrypted "webOffice/?furl=<file address>", token
     * the RSA-encrypted client token, username a user. A stored image comes back as it is; any
     * other stored file as the web-office HTML page of its text.
     */
    private BackendStandIn.Reply authenticateFile(Map<String, String> q) {
        String address;
        try {
            address = moa.simbest.ha.chinamobile.com.maip.utils.DesEdeCipher.decrypt(q.get("url"));
        } catch (Exception e) {
            return fail("文件地址无效", null);
        }
        if (decryptLogin(q.get("token")) == null || backend.user(q.get("username")) == null) {
            return fail("文件认证失败", null);
        }
        String file = address.contains("furl=") ? address.substring(address.indexOf("furl=") + "furl=".length()) : address;
        String id = file.startsWith(backend.baseUrl() + "files/") ? file.substring((backend.baseUrl() + "files/").length()) : null;
        BackendStandIn.StoredFile f = id == null ? null : backend.files.get(id);
        if (f == null) {
            return fail("文件不存在", null);
        }
        if (f.contentType.startsWith("image/")) {
            return new BackendStandIn.Reply(200, f.contentType, f.bytes);
        }
        String text = new String(f.bytes, java.nio.charset.StandardCharsets.UTF_8)
                .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        String html = "<html><head><meta charset=\"utf-8\"><title>" + f.name + "</title></head><body><pre>" + text + "</pre></body></html>";
        return new BackendStandIn.Reply(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private BackendStandIn.Reply accessToken(Map<String, String> f) {
        if (!clientOk(f.get("client_id"), f.get("client_secret"))) {
            return fail("invalid_client", null);
        }
        String uid = codes.remove(f.get("code"));
        if (!"authorization_code".equals(f.get("grant_type")) || uid == null) {
            return fail("invalid_grant", null);
        }
        Session s = new Session();
        s.uid = uid;
        s.refresh = UUID.randomUUID().toString();
        byRefresh.put(s.refresh, s);
        return ok(issue(s));
    }

    private JsonObject issue(Session s) {
        if (s.access != null) {
            byAccess.remove(s.access);
        }
        int ttl = intOf(backend.data.get("tokenTtlSeconds"), 1799);
        s.access = UUID.randomUUID().toString();
        s.expiresAt = System.currentTimeMillis() + ttl * 1000L;
        byAccess.put(s.access, s);
        return obj("tokenType", "Bearer", "expiresIn", ttl, "accessToken", s.access, "refreshToken", s.refresh);
    }

    private BackendStandIn.Reply refreshToken(Map<String, String> f) {
        if (!clientOk(f.get("client_id"), f.get("client_secret"))) {
            return fail("invalid_client", null);
        }
        Session s = byRefresh.get(f.get("refresh_token"));
        if (!"refresh_token".equals(f.get("grant_type")) || s == null) {
            return fail("invalid_refresh_token", null);
        }
        return ok(issue(s));
    }

    private BackendStandIn.Reply loginOut(Map<String, String> f) {
        Session s = byAccess.remove(f.get("access_token") == null ? f.get("token") : f.get("access_token"));
        if (s == null) {
            s = byRefresh.get(f.get("refresh_token"));
        }
        if (s != null) {
            byAccess.remove(s.access);
            byRefresh.remove(s.refresh);
        }
        return ok(null);
    }

    /** The user's logins, newest first, one page: path {pageindex}/{pagesize}, page from 1. */
    private BackendStandIn.Reply loginRecords(String uid, String[] paging) {
        List<JsonElement> all = new ArrayList<>();
        logins.getOrDefault(uid, new JsonArray()).forEach(e -> all.add(0, e));
        JsonArray rows = new JsonArray();
        page(all, intOf(paging[0], 1), paging.length > 1 ? intOf(paging[1], 20) : 20).forEach(rows::add);
        return ok(obj("TotalRows", all.size(), "Datas", rows));
    }

    private BackendStandIn.Reply imAppToken(JsonObject u) {
        String appToken = UUID.randomUUID().toString().replace("-", "");
        imAppTokens.put(appToken, str(u, "uid"));
        JsonObject d = obj("code", 200, "message", "", "result", obj("appToken", appToken), "success", true,
                "suffix", str(u, "imSuffix"), "timestamp", System.currentTimeMillis(), "gzipFlag", "0", "encryptType", "");
        return ok(d);
    }

    // ------------------------------------------------------------------ home page

    private BackendStandIn.Reply carouselAndNotice() {
        JsonArray notices = new JsonArray();
        JsonArray carousel = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonObject("news").getAsJsonArray("items")) {
            JsonObject n = e.getAsJsonObject();
            if (n.has("notice") && n.get("notice").getAsBoolean()) {
                notices.add(newsItem(n));
            }
            if (n.has("carousel") && n.get("carousel").getAsBoolean()) {
                carousel.add(obj("ID", str(n, "id"), "ART_ID", str(n, "id"), "ART_TITLE", str(n, "title"), "CAT_SID", str(n, "tabId"),
                        "CREATED_TIME", n.get("createdTime"), "MODIFIED_TIME", n.get("createdTime"), "CREATOR", str(n, "author"),
                        "MOBILE_FILE_PATH", imageUrl(n), "ROWNUM", carousel.size() + 1));
            }
        }
        return ok(obj("notice", pageOf(notices, 1, Math.max(1, notices.size())), "carousel", carousel));
    }

    private String imageUrl(JsonObject n) {
        String img = str(n, "image");
        return img == null ? null : backend.baseUrl() + img;
    }

    private JsonObject newsItem(JsonObject n) {
        return obj("ID", str(n, "id"), "ART_ID", str(n, "id"), "ART_TITLE", str(n, "title"), "ART_CATEGORY", str(n, "category"),
                "CAT_SID", str(n, "tabId"), "CREATED_TIME", n.get("createdTime"), "SHOW_DATE", str(n, "showDate"),
                "ART_IMG", imageUrl(n), "IS_ART_TOPPED", n.has("top") && n.get("top").getAsBoolean() ? "1" : "0");
    }

    /** A Spring-style page of the given rows. */
    static JsonObject pageOf(JsonArray all, int page, int size) {
        List<JsonElement> list = new ArrayList<>();
        all.forEach(list::add);
        JsonArray content = new JsonArray();
        page(list, page, size).forEach(content::add);
        int pages = size <= 0 ? 0 : (list.size() + size - 1) / size;
        JsonObject sort = obj("sorted", false, "unsorted", true, "empty", true);
        return obj("content", content, "totalElements", list.size(), "totalPages", pages, "size", size, "number", page - 1,
                "numberOfElements", content.size(), "first", page <= 1, "last", page >= pages, "empty", content.size() == 0,
                "sort", sort, "pageable", obj("sort", sort, "offset", (page - 1) * size, "pageSize", size, "pageNumber", page - 1,
                        "paged", true, "unpaged", false));
    }

    private BackendStandIn.Reply newsList(JsonObject body) {
        String tab = body == null ? null : str(body, "tabId");
        JsonArray items = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonObject("news").getAsJsonArray("items")) {
            JsonObject n = e.getAsJsonObject();
            if (tab != null && tab.equals(str(n, "tabId"))) {
                items.add(newsItem(n));
            }
        }
        int pageIndex = body == null ? 1 : intOf(body.get("pageIndex"), 1);
        int pageSize = body == null ? 10 : intOf(body.get("pageSize"), 10);
        return ok(obj("news", pageOf(items, Math.max(1, pageIndex), pageSize), "commentAdd", false, "commentShow", false));
    }

    private JsonObject newsById(String id) {
        for (JsonElement e : backend.data.getAsJsonObject("news").getAsJsonArray("items")) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject newsTab(String tabId) {
        for (JsonElement e : backend.data.getAsJsonObject("news").getAsJsonArray("tabs")) {
            if (String.valueOf(intOf(e.getAsJsonObject().get("id"), -1)).equals(tabId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** One article (news or notice) with the config of its tab: {tabConfig, news}. */
    private BackendStandIn.Reply newsDetail(String id) {
        JsonObject n = newsById(id);
        if (n == null) {
            return fail("文章不存在", null);
        }
        JsonObject news = obj("id", str(n, "id"), "catSid", str(n, "tabId"), "artTitle", str(n, "title"),
                "artHtmlContent", str(n, "content"), "creator", str(n, "author"), "belongDepartmentName", str(n, "author"),
                "createdTime", str(n, "showDate"), "artStartTime", str(n, "showDate"), "enabled", true);
        return ok(obj("tabConfig", newsTab(str(n, "tabId")), "news", news));
    }

    /** The comments of article artId, newest first, one page (pageIndex from 1). */
    private BackendStandIn.Reply comments(JsonObject body) {
        String artId = body == null ? null : str(body, "artId");
        JsonArray found = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonObject("news").getAsJsonArray("comments")) {
            if (artId != null && artId.equals(str(e.getAsJsonObject(), "artId"))) {
                found.add(e);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = found.size() - 1; i >= 0; i--) {
            newestFirst.add(found.get(i));
        }
        return ok(pageOf(newestFirst, Math.max(1, intOf(body == null ? null : body.get("pageIndex"), 1)),
                Math.max(1, intOf(body == null ? null : body.get("pageSize"), 20))));
    }

    /** Stores a comment on an article whose tab takes comments; answers the stored comment. */
    private BackendStandIn.Reply saveComment(JsonObject u, JsonObject body) {
        JsonObject n = newsById(body == null ? null : str(body, "artId"));
        if (n == null) {
            return fail("文章不存在", null);
        }
        JsonObject tab = newsTab(str(n, "tabId"));
        if (tab == null || !tab.get("commentAdd").getAsBoolean()) {
            return fail("该栏目不允许评论", null);
        }
        String content = str(body, "comContent");
        if (content == null || content.trim().isEmpty()) {
            return fail("评论内容不能为空", null);
        }
        JsonObject dept = backend.dept(str(u, "deptId"));
        JsonObject c = obj("id", "c" + backend.nextId(), "artId", str(n, "id"), "catId", str(n, "tabId"),
                "comUserCode", str(u, "uid"), "comUserName", str(dept, "name") + "-" + str(u, "truename"),
                "comContent", content, "comType", str(body, "comType"), "isLeader", "addComDP".equals(str(body, "isLeader")),
                "belongDepartmentName", str(dept, "name"), "isMobile", true, "enabled", true, "createdTime", now());
        backend.data.getAsJsonObject("news").getAsJsonArray("comments").add(c);
        return ok(c);
    }

    /** The search box of the home page: type "app" searches the app names, "news" the article titles. */
    private BackendStandIn.Reply search(JsonObject body) {
        String key = body == null || str(body, "searchCode") == null ? "" : str(body, "searchCode").trim();
        if ("app".equals(str(body, "type"))) {
            JsonArray apps = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonObject("apps").getAsJsonArray("catalog")) {
                if (!key.isEmpty() && str(e.getAsJsonObject(), "brief").contains(key)) {
                    apps.add(e);
                }
            }
            return ok(obj("app", apps));
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonObject("news").getAsJsonArray("items")) {
            JsonObject n = e.getAsJsonObject();
            if (!key.isEmpty() && str(n, "title").contains(key)) {
                found.add(obj("id", str(n, "id"), "catSid", str(n, "tabId"), "artTitle", str(n, "title"),
                        "art_category", str(n, "category"), "createdTime", String.valueOf(n.get("createdTime").getAsLong()),
                        "isArtTopped", n.has("top") && n.get("top").getAsBoolean() ? "1" : "0"));
            }
        }
        return ok(obj("news", pageOf(found, Math.max(1, intOf(body.get("pageindex"), 1)), Math.max(1, intOf(body.get("pagesize"), 10)))));
    }

    /**
     * The portal's news (data "h46oaNews"), the legacy paged table {recordcount, table}: rows whose title holds
     * searchCode (all rows without one), page pageindex of pagesize; ART_URL is the article's page on this server.
     */
    private BackendStandIn.Reply oaNewsAll(JsonObject body) {
        String key = body == null || str(body, "searchCode") == null ? "" : str(body, "searchCode").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : backend.data.getAsJsonObject("h46oaNews").getAsJsonArray("items")) {
            if (str(e.getAsJsonObject(), "ART_TITLE").contains(key)) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.remove("ART_CONTENT");
                row.addProperty("ART_URL", backend.baseUrl() + "maip/oaNews/article/" + str(row, "ID"));
                found.add(row);
            }
        }
        int pageIndex = Math.max(1, intOf(body == null ? null : body.get("pageindex"), 1));
        int pageSize = Math.max(1, intOf(body == null ? null : body.get("pagesize"), 20));
        JsonArray table = new JsonArray();
        page(found, pageIndex, pageSize).forEach(table::add);
        return ok(obj("currentPage", pageIndex, "pageCount", (found.size() + pageSize - 1) / pageSize, "pageSize", pageSize,
                "recordcount", found.size(), "result", "success", "returnval", "", "table", table));
    }

    /** The page of one portal article (its ART_URL), as the portal's web server serves it. */
    private BackendStandIn.Reply oaNewsPage(String id) {
        for (JsonElement e : backend.data.getAsJsonObject("h46oaNews").getAsJsonArray("items")) {
            JsonObject n = e.getAsJsonObject();
            if (id.equals(str(n, "ID"))) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + str(n, "ART_TITLE") + "</title></head><body><h3>"
                        + str(n, "ART_TITLE") + "</h3>" + str(n, "ART_CONTENT") + "</body></html>";
                return new BackendStandIn.Reply(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return unknown("oaNews/article/" + id);
    }

    // ------------------------------------------------------------------ apps

    /** The user's own apps: the ids saved with changeUsing, else the starting apps of the data (outside users: the external ones). */
    private JsonArray myApps(JsonObject u) {
        JsonObject apps = backend.data.getAsJsonObject("apps");
        if (str(u, "myApps") == null) {
            // An outside user (userType 100) starts from the apps open to outside users.
            return apps.getAsJsonArray("100".equals(str(u, "userType")) ? "external" : "home");
        }
        JsonArray mine = new JsonArray();
        for (String id : str(u, "myApps").split("-")) {
            JsonObject app = catalogApp(id);
            if (app != null) {
                JsonObject a = app.deepCopy();
                a.addProperty("selected", 1);
                mine.add(a);
            }
        }
        return mine;
    }

    private JsonObject catalogApp(String id) {
        for (JsonElement e : backend.data.getAsJsonObject("apps").getAsJsonArray("catalog")) {
            if (String.valueOf(intOf(e.getAsJsonObject().get("applicationInfoId"), -1)).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The apps of the home grid: the user's own apps; resultType "more" adds the "more" cell at the end. */
    private BackendStandIn.Reply usingApps(JsonObject u, JsonObject body) {
        JsonObject apps = backend.data.getAsJsonObject("apps");
        JsonArray list = myApps(u).deepCopy();
        if ("more".equals(str(body, "resultType"))) {
            list.add(apps.get("more"));
        }
        return ok(list);
    }

    /** My apps and every other app of the catalogue, as AllAppListResult. */
    private BackendStandIn.Reply moreApps(JsonObject u) {
        JsonArray mine = myApps(u);
        Set<String> ids = new LinkedHashSet<>();
        mine.forEach(e -> ids.add(String.valueOf(intOf(e.getAsJsonObject().get("applicationInfoId"), -1))));
        JsonArray others = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonObject("apps").getAsJsonArray("catalog")) {
            if (!ids.contains(String.valueOf(intOf(e.getAsJsonObject().get("applicationInfoId"), -1)))) {
                others.add(e);
            }
        }
        return ok(obj("myapps", mine, "otherapps", others));
    }

    /** data: the applicationInfoIds of the user's apps joined with "-", in their order. */
    private BackendStandIn.Reply saveMyApps(JsonObject u, JsonObject body) {
        String data = body == null ? null : str(body, "data");
        if (data == null || data.isEmpty()) {
            return fail("至少保留一个应用", null);
        }
        for (String id : data.split("-")) {
            if (catalogApp(id) == null) {
                return fail("应用不存在：" + id, null);
            }
        }
        u.addProperty("myApps", data);
        return ok(null);
    }

    // ------------------------------------------------------------------ address book

    /**
     * Address-book answers are JSON encrypted with the app's DES-EDE cipher, the one both sides
     * share, as the data string of the envelope.
     */
    private static BackendStandIn.Reply encrypted(JsonElement data) {
        try {
            return ok(tree(moa.simbest.ha.chinamobile.com.maip.utils.DesEdeCipher.encrypt(BackendStandIn.GSON.toJson(data))));
        } catch (Exception e) {
            return fail("加密失败", null);
        }
    }

    /** A person as the address book's user bean. */
    private JsonObject contact(JsonObject u, int order) {
        JsonObject dept = backend.dept(str(u, "deptId"));
        StringBuilder path = new StringBuilder();
        for (JsonObject d = dept; d != null; d = backend.dept(str(d, "parentId"))) {
            path.insert(0, path.length() == 0 ? str(d, "name") : str(d, "name") + "/");
        }
        return obj("id", intOf(str(u, "personId"), 0), "userName", str(u, "uid"), "trueName", str(u, "truename"), "hidden", false,
                "orgCode", str(dept, "code"), "orgName", str(dept, "name"), "email", str(u, "email"), "positionName", str(u, "duty"),
                "displayName", path.toString(), "sex", "2".equals(str(u, "sex")) ? "女" : "男", "displayOrder", order,
                "imsPhone", str(u, "officePhone"), "phone", str(u, "phone"), "iscmcc", true);
    }

    private JsonArray contactsIn(String deptId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonArray("users")) {
            if (deptId != null && deptId.equals(str(e.getAsJsonObject(), "deptId"))) {
                list.add(contact(e.getAsJsonObject(), list.size() + 1));
            }
        }
        return list;
    }

    private JsonObject deptByKey(String key) {
        for (JsonElement e : backend.data.getAsJsonArray("departments")) {
            if (key.equals(str(e.getAsJsonObject(), "code")) || key.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The members of the department of the (RSA-encrypted) userId. */
    private BackendStandIn.Reply myDept(JsonObject body) {
        JsonObject u = backend.user(decryptLogin(body == null ? null : str(body, "userId")));
        if (u == null) {
            return fail("用户不存在", null);
        }
        JsonObject dept = backend.dept(str(u, "deptId"));
        JsonArray users = contactsIn(str(u, "deptId"));
        return encrypted(obj("org", obj("belongOrgCode", str(dept, "code"), "orgName", str(dept, "name"),
                "orgSize", String.valueOf(users.size()), "sum", users.size()), "users", users));
    }

    /** One level of the tree: the sub-departments and members of department id (code or id; empty: the top). */
    private BackendStandIn.Reply orgUserInfo(JsonObject body) {
        String key = body == null || str(body, "id") == null ? "" : str(body, "id");
        JsonObject dept = key.isEmpty() ? null : deptByKey(key);
        if (!key.isEmpty() && dept == null) {
            return fail("部门不存在", null);
        }
        int level = 0;
        for (JsonObject d = dept; d != null; d = backend.dept(str(d, "parentId"))) {
            level++;
        }
        JsonArray orgs = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonArray("departments")) {
            JsonObject d = e.getAsJsonObject();
            if (dept == null ? str(d, "parentId") == null : str(dept, "id").equals(str(d, "parentId"))) {
                orgs.add(obj("id", str(d, "id"), "orgCode", str(d, "code"), "orgName", str(d, "name"), "orgLevel", level + 1,
                        "displayOrder", orgs.size() + 1, "enabled", true));
            }
        }
        return encrypted(obj("org", orgs, "users", dept == null ? new JsonArray() : contactsIn(str(dept, "id"))));
    }

    private BackendStandIn.Reply contactDetail(JsonObject body) {
        JsonObject u = backend.user(body == null ? null : str(body, "userId"));
        return u == null ? fail("人员不存在", null) : encrypted(contact(u, 1));
    }

    /** People whose name, account or phone contains the conditions, a page at a time (pageIndex from 1). */
    private BackendStandIn.Reply searchUser(JsonObject body) {
        String key = body == null || str(body, "conditions") == null ? "" : str(body, "conditions").trim();
        JsonArray found = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!key.isEmpty() && (str(u, "truename").contains(key) || str(u, "uid").contains(key) || str(u, "phone").contains(key))) {
                found.add(contact(u, found.size() + 1));
            }
        }
        return encrypted(pageOf(found, Math.max(1, intOf(body == null ? null : body.get("pageIndex"), 1)),
                Math.max(1, intOf(body == null ? null : body.get("pageSize"), 20))));
    }

    // ------------------------------------------------------------------ workflow systems (bps)

    private JsonObject system(String appCode) {
        for (JsonElement e : backend.data.getAsJsonObject("bps").getAsJsonArray("systems")) {
            if (str(e.getAsJsonObject(), "appCode").equals(appCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray instances() {
        return backend.data.getAsJsonObject("bps").getAsJsonArray("instances");
    }

    /** The open task of user uid in the process, or null. */
    private JsonObject openTask(String uid, String processInstId) {
        JsonObject in = instance(processInstId);
        for (JsonElement t : in == null ? new JsonArray() : in.getAsJsonArray("tasks")) {
            if ("todo".equals(str(t.getAsJsonObject(), "status")) && uid.equalsIgnoreCase(str(t.getAsJsonObject(), "assignee"))) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** The process of kv's processInstId, or else the draft or process of its pmInsId. */
    private JsonObject instanceOf(JsonObject kv) {
        JsonObject in = instance(str(kv, "processInstId"));
        for (JsonElement e : in != null || str(kv, "pmInsId") == null ? new JsonArray() : instances()) {
            in = str(kv, "pmInsId").equals(str(e.getAsJsonObject(), "pmInsId")) ? e.getAsJsonObject() : in;
        }
        return in;
    }

    /** The user's draft of the system with this number, or null. */
    private JsonObject draftOf(String uid, String appCode, String pmInsId) {
        for (JsonElement e : instances()) {
            JsonObject in = e.getAsJsonObject();
            if (appCode.equals(str(in, "appCode")) && "draft".equals(str(in, "state")) && uid.equalsIgnoreCase(str(in, "creator"))
                    && str(in, "pmInsId").equals(pmInsId)) {
                return in;
            }
        }
        return null;
    }

    private JsonObject instance(String processInstId) {
        for (JsonElement e : instances()) {
            if (str(e.getAsJsonObject(), "processInstId").equals(processInstId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** [instance, task] pairs of the open tasks of uid, of one system or all (appCode null). */
    private List<JsonObject[]> openTasks(String uid, String appCode) {
        List<JsonObject[]> list = new ArrayList<>();
        for (JsonElement e : instances()) {
            JsonObject in = e.getAsJsonObject();
            if (appCode != null && !appCode.equals(str(in, "appCode"))) {
                continue;
            }
            for (JsonElement t : in.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject();
                if ("todo".equals(str(task, "status")) && uid.equalsIgnoreCase(str(task, "assignee"))) {
                    list.add(new JsonObject[]{in, task});
                }
            }
        }
        list.sort((a, b) -> String.valueOf(str(b[1], "created")).compareTo(String.valueOf(str(a[1], "created"))));
        return list;
    }

    private List<JsonObject[]> doneTasks(String uid, String appCode) {
        List<JsonObject[]> list = new ArrayList<>();
        for (JsonElement e : instances()) {
            JsonObject in = e.getAsJsonObject();
            if (appCode != null && !appCode.equals(str(in, "appCode"))) {
                continue;
            }
            for (JsonElement t : in.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject();
                if ("done".equals(str(task, "status")) && uid.equalsIgnoreCase(str(task, "assignee"))) {
                    list.add(new JsonObject[]{in, task});
                }
            }
        }
        list.sort((a, b) -> String.valueOf(str(b[1], "doneTime")).compareTo(String.valueOf(str(a[1], "doneTime"))));
        return list;
    }

    private int closedCount(String uid) {
        int n = 0;
        Set<String> closed = closedInUnified.get(uid);
        if (closed != null) {
            for (JsonObject[] p : openTasks(uid, null)) {
                n += closed.contains(str(p[1], "workItemId")) ? 1 : 0;
            }
        }
        return n;
    }

    private String activityName(JsonObject sys, String activityDefId) {
        JsonObject acts = sys.getAsJsonObject("activities");
        return acts != null && acts.has(activityDefId) ? str(acts.getAsJsonObject(activityDefId), "name") : activityDefId;
    }

    /** One row of a system's own to-do / done list. */
    private JsonObject listRow(JsonObject in, JsonObject task) {
        JsonObject sys = system(str(in, "appCode"));
        JsonObject creator = backend.user(str(in, "creator"));
        JsonObject creatorDept = creator == null ? null : backend.dept(str(creator, "deptId"));
        JsonObject prev = lastHistory(in);
        JsonObject r = obj("id", str(in, "formId"), "pmInsId", str(in, "pmInsId"), "processInstId", str(in, "processInstId"),
                "workItemId", str(task, "workItemId"), "activityDefId", str(task, "activityDefId"),
                "activityInstName", activityName(sys, str(task, "activityDefId")), "processDefName", str(sys, "processDefName"),
                "receiptTitle", str(in, "title"), "title", str(in, "title"), "receiptCode", str(in, "pmInsId"),
                "createUserName", str(creator, "truename"), "createOrgName", str(creatorDept, "name"),
                "createTime", str(in, "created"), "businessKey", str(in, "formId"), "pmInsType", in.has("pmInsType") ? str(in, "pmInsType") : str(sys, "appCode"),
                "previousAssistantName", prev == null ? str(creator, "truename") : str(prev, "PRODUCERNAME"),
                "previousAssistantDate", prev == null ? str(in, "created") : str(prev, "MODIFIEDTIME"),
                "currentState", str(in, "state"));
        if (sys.has("typedRows")) {
            // Systems whose list picks the detail screen by the request's own type (A, B, ...).
            r.addProperty("pmInsType", str(in, "pmInsType"));
        }
        if (sys.has("stateCodes")) {
            // Systems whose lists read the process state as the workflow's code.
            r.add("currentState", sys.getAsJsonObject("stateCodes").get(str(in, "state")));
        }
        if (sys.has("upperRows")) {
            // Systems whose to-do list reads the workflow's column names.
            for (String[] k : new String[][]{{"PROCESS_INST_ID", "processInstId"}, {"WORKITEMID", "workItemId"}, {"ACTIVITYDEFID", "activityDefId"},
                    {"RECEIPT_CODE", "receiptCode"}, {"RECEIPT_TITLE", "receiptTitle"}, {"CREATE_ORG_NAME", "createOrgName"},
                    {"CREATE_USER_NAME", "createUserName"}, {"CURRENT_STATE", "currentState"}}) {
                r.add(k[0], r.get(k[1]));
            }
            r.addProperty("PREVIOUS_ASSISTANT_DATE", java.time.LocalDateTime.parse(str(r, "previousAssistantDate").replace(' ', 'T'))
                    .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
        return r;
    }

    private static JsonObject lastHistory(JsonObject in) {
        JsonArray h = in.getAsJsonArray("history");
        return h == null || h.size() == 0 ? null : h.get(h.size() - 1).getAsJsonObject();
    }

    private static String urlOf(JsonObject sys, JsonObject in, JsonObject task) {
        // An instance may carry its own template (a system with two kinds of to-do links).
        String url = in.has("url") ? str(in, "url") : str(sys, "url");
        if (url == null) {
            return urlByKeys(sys, in, task);
        }
        // Systems whose to-do links carry more keys name them in a template ("url" in data.json).
        return url.replace("{processInstId}", str(in, "processInstId")).replace("{workItemId}", str(task, "workItemId"))
                .replace("{processDefName}", str(sys, "processDefName")).replace("{location}", str(task, "activityDefId"))
                .replace("{pmInsType}", String.valueOf(str(in, "pmInsType"))).replace("{pmInsId}", str(in, "pmInsId")).replace("{formId}", str(in, "formId")).replace("{currentState}", String.valueOf(str(in, "state")));
    }

    private static String urlByKeys(JsonObject sys, JsonObject in, JsonObject task) {
        StringBuilder url = new StringBuilder("processDefName=" + str(sys, "processDefName") + "&location=" + str(task, "activityDefId"));
        // Systems whose to-do screens take more keys from the address name them in urlKeys.
        if (sys.has("urlKeys")) {
            for (JsonElement k : sys.getAsJsonArray("urlKeys")) {
                String key = k.getAsString();
                String value = "workItemId".equals(key) ? str(task, key) : "businessKey".equals(key) ? str(in, "formId")
                        : "currentState".equals(key) ? str(in, "state") : "pmInsIds".equals(key) ? str(in, "pmInsId") : str(in, key);
                url.append('&').append(key).append('=').append(value);
            }
        }
        return url.toString();
    }

    /** A row of the unified list in the shape FragmentDeal2 reads. */
    private JsonObject unifiedRow(String uid, JsonObject in, JsonObject task) {
        JsonObject sys = system(str(in, "appCode"));
        return obj("id", str(task, "workItemId"), "title", str(in, "title"), "work_id", str(task, "workItemId"),
                // A system whose to-do screen looks its record up by another id names that id (e.g. bmcn: the form id).
                "doc_id", str(in, sys.has("docId") ? str(sys, "docId") : "processInstId"), "u_id", uid, "sys_id", intOf(sys.get("sysId"), 0), "appCode", str(sys, "appCode"),
                "doc_type", str(sys, "docType"), "url", urlOf(sys, in, task), "app_url", "", "mobileshow", "1", "source_id", "PR",
                "create_time", str(task, "created"), "start_time", str(task, "created"), "work_type", activityName(sys, str(task, "activityDefId")));
    }

    private List<JsonObject[]> unifiedOpen(String uid) {
        List<JsonObject[]> list = new ArrayList<>();
        Set<String> closed = closedInUnified.getOrDefault(uid, new LinkedHashSet<>());
        for (JsonObject[] p : openTasks(uid, null)) {
            if (!closed.contains(str(p[1], "workItemId"))) {
                list.add(p);
            }
        }
        return list;
    }

    /** The to-dos of the reimbursement platform, the contract system, archive borrowing and the old information publishing, which follow the workflow systems' ones. */
    private List<JsonObject> unifiedOthers(String uid) {
        List<JsonObject> rows = new FinanceContractServer(backend).unifiedRows(uid, closedInUnified.getOrDefault(uid, new LinkedHashSet<>()));
        rows.addAll(WsdaServer.unifiedRows(backend, uid, closedInUnified.getOrDefault(uid, new LinkedHashSet<>())));
        rows.addAll(ConferenceServer.unifiedRows(backend, uid, closedInUnified.getOrDefault(uid, new LinkedHashSet<>())));
        rows.addAll(IarchiveServer.unifiedRows(backend, uid, closedInUnified.getOrDefault(uid, new LinkedHashSet<>())));
        rows.addAll(CmsServer.unifiedRows(backend, uid, closedInUnified.getOrDefault(uid, new LinkedHashSet<>())));
        return rows;
    }

    private BackendStandIn.Reply unifiedTodo(JsonObject u, JsonObject body) {
        String uid = str(u, "uid");
        List<JsonObject[]> open = unifiedOpen(uid);
        int pageSize = body == null ? 15 : intOf(body.get("pageSize"), 15);
        int current = body == null ? 1 : intOf(body.get("currentPage"), 1);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject[] p : open) {
            all.add(unifiedRow(uid, p[0], p[1]));
        }
        List<JsonObject> others = unifiedOthers(uid);
        all.addAll(others);
        JsonArray rows = new JsonArray();
        for (JsonObject r : page(all, current, pageSize)) {
            rows.add(r);
        }
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JsonObject[] p : open) {
            counts.merge(str(p[0], "appCode"), 1, Integer::sum);
        }
        JsonArray appCount = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject sys = system(e.getKey());
            appCount.add(obj("count", String.valueOf(e.getValue()), "doc_type", str(sys, "docType"), "sys_id", String.valueOf(intOf(sys.get("sysId"), 0))));
        }
        Map<String, Integer> otherCounts = new java.util.LinkedHashMap<>();
        for (JsonObject r : others) {
            otherCounts.merge(str(r, "sys_id") + "|" + str(r, "doc_type"), 1, Integer::sum);
        }
        for (Map.Entry<String, Integer> e : otherCounts.entrySet()) {
            appCount.add(obj("count", String.valueOf(e.getValue()), "doc_type", e.getKey().split("\\|")[1], "sys_id", e.getKey().split("\\|")[0]));
        }
        return ok(obj("currentPage", current, "pageSize", pageSize, "totalCount", all.size(),
                "pageCount", (all.size() + pageSize - 1) / Math.max(1, pageSize), "todoList", rows, "appCount", appCount));
    }

    private BackendStandIn.Reply unifiedMapList(JsonObject u, JsonObject body) {
        String uid = str(u, "uid");
        boolean read = body != null && "maip_other_read".equals(str(body, "operate"));
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        int total = 0;
        if (read) {
            for (JsonElement e : toRead.getOrDefault(uid, new JsonArray())) {
                JsonObject row = e.getAsJsonObject();
                group(groups, str(row, "SYS_ID"), str(row, "DOC_TYPE")).getAsJsonArray("todo_list").add(row);
                total++;
            }
        } else {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject[] p : unifiedOpen(uid)) {
                all.add(unifiedRow(uid, p[0], p[1]));
            }
            all.addAll(unifiedOthers(uid));
            for (JsonObject r : all) {
                JsonObject row = obj("ID", str(r, "id"), "SYS_ID", intOf(r.get("sys_id"), 0), "U_ID", uid, "DOC_ID", str(r, "doc_id"),
                        "WORK_ID", str(r, "work_id"), "TITLE", str(r, "title"), "URL", str(r, "url"), "START_TIME", str(r, "start_time"),
                        "CREATE_TIME", str(r, "create_time"), "DOC_TYPE", str(r, "doc_type"), "WORK_TYPE", str(r, "work_type"),
                        "MOBILESHOW", "1", "SOURCE_ID", "PR", "SOURCE", "PR", "APP_URL", "");
                group(groups, str(r, "sys_id"), str(r, "doc_type")).getAsJsonArray("todo_list").add(row);
                total++;
            }
        }
        JsonArray appCountMap = new JsonArray();
        for (JsonObject g : groups.values()) {
            g.addProperty("count", g.getAsJsonArray("todo_list").size());
            appCountMap.add(g);
        }
        return ok(obj("totalCount", total, "pageSize", 100, "currentPage", 1, "pageCount", 1, "appCountMap", appCountMap));
    }

    private static JsonObject group(Map<String, JsonObject> groups, String sysId, String docType) {
        return groups.computeIfAbsent(sysId, k -> obj("sys_id", sysId, "doc_type", docType, "todo_list", new JsonArray()));
    }

    private BackendStandIn.Reply closeTodo(String uid, JsonObject body) {
        if (body == null || str(body, "WORK_ID") == null) {
            return fail("参数不完整", null);
        }
        String workId = str(body, "WORK_ID");
        closedInUnified.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(workId.startsWith("B") ? workId.substring(1) : workId);
        JsonArray reads = toRead.get(uid);
        if (reads != null) {
            for (int i = reads.size() - 1; i >= 0; i--) {
                if (workId.equals(str(reads.get(i).getAsJsonObject(), "WORK_ID"))) {
                    reads.remove(i);
                }
            }
        }
        return ok(null);
    }

    /**
     * The people whose name contains key, each with the departments above them, as the picker's
     * tree rows {id, name, parentId, treeType org|user}; the top department's parent is twenty zeros.
     */
    private JsonArray dimUserTree(String key) {
        JsonArray rows = new JsonArray();
        Set<String> orgs = new LinkedHashSet<>();
        for (JsonElement e : backend.data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (key == null || key.trim().isEmpty() || !str(u, "truename").contains(key.trim())) {
                continue;
            }
            rows.add(obj("id", str(u, "uid"), "name", str(u, "truename"), "parentId", str(backend.dept(str(u, "deptId")), "code"), "treeType", "user"));
            for (JsonObject d = backend.dept(str(u, "deptId")); d != null && orgs.add(str(d, "code")); d = backend.dept(str(d, "parentId"))) {
                JsonObject parent = backend.dept(str(d, "parentId"));
                rows.add(obj("id", str(d, "code"), "name", str(d, "name"), "parentId", parent == null ? "00000000000000000000" : str(parent, "code"),
                        "treeType", "org"));
            }
        }
        return rows;
    }

    /** ticket -> {uid, clientId}: the single sign-on tickets handed out, for the web systems to redeem. */
    final Map<String, JsonObject> ssoTickets = new HashMap<>();

    /** A one-time ticket for the signed-in user (the RSA-encrypted username) to a registered web system. */
    private BackendStandIn.Reply ssoTicket(JsonObject u, JsonObject kv) {
        String client = str(kv, "targetClientId");
        boolean known = false;
        for (JsonElement e : backend.data.getAsJsonArray("ssoClients")) {
            known |= e.getAsString().equals(client);
        }
        if (!known) {
            return fail("未注册的应用：" + client, null);
        }
        if (!str(u, "uid").equalsIgnoreCase(decryptLogin(str(kv, "username")))) {
            return fail("用户身份校验失败", null);
        }
        String ticket = "ST-" + UUID.randomUUID().toString().replace("-", "");
        ssoTickets.put(ticket, obj("uid", str(u, "uid"), "clientId", client));
        return nc(tree(ticket));
    }

    /** The request's parameters: under "kv", or under "" where the app's request keeps them under that key. */
    static JsonObject kv(JsonObject body) {
        String key = body != null && body.has("kv") ? "kv" : "";
        return body != null && body.has(key) && body.get(key).isJsonObject() ? body.getAsJsonObject(key) : new JsonObject();
    }

    /** The exam in force for this user (the ones it lists as its users): shown as the floating entry, or showFlag false. */
    private JsonObject exam(String uid) {
        JsonObject exam = backend.data.getAsJsonObject("exam");
        if (!exam.get("showFlag").getAsBoolean() || (exam.has("users") && !exam.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(uid)))) {
            return obj("showFlag", false);
        }
        JsonObject e = exam.deepCopy();
        e.remove("users");
        e.addProperty("appExamUrl", backend.baseUrl() + "maip/" + str(exam, "appExamUrl"));
        return e;
    }

    private BackendStandIn.Reply bps(JsonObject u, String method, JsonObject body, String path) {
        String appCode = body == null ? null : str(body, "appCode");
        JsonObject kv = kv(body);
        if ("".equals(appCode) && instanceOf(kv) != null) {
            // A request with an empty appCode goes to the system of the process its parameters name.
            appCode = str(instanceOf(kv), "appCode");
            body.addProperty("appCode", appCode);
        }
        String uid = str(u, "uid");
        BackendStandIn.Reply rewmp = RewmpServer.handle(backend, u, method, body);
        if (rewmp != null) {
            return rewmp;
        }
        BackendStandIn.Reply spsc = SnapshotServer.handle(backend, u, method, body);
        if (spsc != null) {
            return spsc;
        }
        if ("ntydl".equals(appCode) && "applicationForm$api$appListQuery".equals(method)) {
            // The work delegation (代理设置, "h79ntydl"): the applications, each with the agent the user gave it to.
            JsonArray apps = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonObject("h79ntydl").getAsJsonArray("applications")) {
                JsonObject app = e.getAsJsonObject().deepCopy();
                for (JsonElement d : backend.data.getAsJsonObject("h79ntydl").getAsJsonArray("delegations")) {
                    if (uid.equals(str(d.getAsJsonObject(), "agentedUsername")) && str(app, "applicationId").equals(str(d.getAsJsonObject(), "applicationId"))) {
                        d.getAsJsonObject().entrySet().forEach(f -> app.add(f.getKey(), f.getValue()));
                    }
                }
                apps.add(app);
            }
            return nc(apps);
        }
        BackendStandIn.Reply zxsj = ZxsjServer.handle(backend, u, method, body);
        if (zxsj != null) {
            return zxsj;
        }
        BackendStandIn.Reply dprevent = DpreventServer.handle(backend, u, method, body);
        if (dprevent != null) {
            return dprevent;
        }
        BackendStandIn.Reply wsda = WsdaServer.handle(backend, u, method, body);
        if (wsda != null) {
            return wsda;
        }
        BackendStandIn.Reply iarchive = IarchiveServer.handle(backend, u, method, body);
        if (iarchive != null) {
            return iarchive;
        }
        BackendStandIn.Reply calendar = CutoverCalendar.handle(backend, method, body);
        if (calendar != null) {
            return calendar;
        }
        BackendStandIn.Reply picks = PickLists.handle(backend, u, method, body);
        if (picks != null) {
            return picks;
        }
        BackendStandIn.Reply nmims = NmimsServer.handle(backend, u, method, body);
        if (nmims != null) {
            return nmims;
        }
        if ("user$user$api$findOneStep".equals(method) || "applicationForm$findOneStep$api".equals(method)
                || "ntydl".equals(appCode) && "applicationForm$api$getDepartmentUser".equals(method)) {
            // One step down the organisation tree: the top orgs, or an org's sub-orgs and people (kv orgCode); the
            // car systems (nuvms, nbvms) ask it of their own applicationForm, the work delegation (ntydl) as getDepartmentUser.
            String parent = str(kv, "orgCode");
            JsonArray rows = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonArray("departments")) {
                JsonObject d = e.getAsJsonObject();
                if (Objects.equals(parent, str(d, "parentId"))) {
                    rows.add(obj("id", str(d, "id"), "name", str(d, "name"), "parentId", str(d, "parentId"), "treeType", "org", "orgDisplayName", str(d, "name")));
                }
            }
            for (JsonElement e : backend.data.getAsJsonArray("users")) {
                JsonObject p = e.getAsJsonObject();
                if (parent != null && parent.equals(str(p, "deptId"))) {
                    rows.add(obj("id", str(p, "uid"), "name", str(p, "truename"), "parentId", parent, "treeType", "user", "orgDisplayName", str(backend.dept(parent), "name")));
                }
            }
            return nc(rows);
        }
        if ("getCurrentUser$sso".equals(method)) {
            return nc(CutoverCalendar.withPermissions(backend, bpsUser(u), kv));
        }
        if ("summary$api$findEffectiveExam".equals(method)) {
            return nc(exam(uid));
        }
        if ("summary$api$findAccessToken".equals(method)) {
            // A token for the exam pages, only for the exam's own users ("" = no permission).
            boolean mine = exam(uid).get("showFlag").getAsBoolean() && str(exam(uid), "appcode").equals(str(kv, "appcode"));
            return nc(obj("access_token", mine ? UUID.randomUUID().toString().replace("-", "") : ""));
        }
        if ("ticket$api$findOrgInfosMobile".equals(method)) {
            return nc(tree(UUID.randomUUID().toString().replace("-", "")));
        }
        if (method.endsWith("$findDimUserTree$api")) {
            JsonObject param = body != null && body.has("bodyParam") && body.get("bodyParam").isJsonObject() ? body.getAsJsonObject("bodyParam") : new JsonObject();
            return nc(dimUserTree(str(param, "truename")));
        }
        if ("uua".equals(appCode) && "uniuser$getTicketMoa$api".equals(method)) {
            return ssoTicket(u, kv);
        }
        if ("mptms".equals(appCode)) {
            return mptms(u, method, kv, body, path);
        }
        if ("clqx".equals(appCode) && "empCarInfo$api$queryCarInfoByStatus".equals(method)) {
            // The user's own car-wash bookings in one status.
            JsonArray mine = new JsonArray();
            for (JsonElement r : backend.data.getAsJsonObject("clqx").getAsJsonArray("records")) {
                if (str(u, "truename").equals(str(r.getAsJsonObject(), "employeeName")) && str(r.getAsJsonObject(), "statusValue").equals(str(kv, "statusValue"))) {
                    mine.add(r);
                }
            }
            return nc(pageOf(mine, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("rows"), 10))));
        }
        JsonObject sys = appCode == null ? null : system(appCode);
        if (sys == null) {
            return unknown(path);
        }
        BackendStandIn.Reply own = sealSummary(sys, method, kv, uid, body);
        if (own == null) {
            own = treatBudget(sys, method, kv);
        }
        if (own == null) {
            own = articleAudit(u, sys, method, kv);
        }
        if (own == null) {
            own = LeaveSummary.handle(backend, sys, method, kv, body);
        }
        if (own == null) {
            own = secrecyBook(u, sys, method, kv, body);
        }
        if (own == null) {
            own = promiseContent(u, sys, method, kv, body);
        }
        if (own == null && "nsbgl".equals(appCode) && "equipment$api$findById".equals(method)) {
            // One device of a new-equipment registration the user may see, by its id.
            for (JsonElement e : instances()) {
                JsonObject in = e.getAsJsonObject();
                if ("nsbgl".equals(str(in, "appCode")) && in.getAsJsonObject("form").has("content") && canSee(uid, in)) {
                    for (JsonElement d : in.getAsJsonObject("form").getAsJsonArray("content")) {
                        own = str(d.getAsJsonObject(), "id").equals(str(kv, "id")) ? nc(d) : own;
                    }
                }
            }
            own = own == null ? fail("设备不存在", null) : own;
        }
        if (own == null && "nsbgl".equals(appCode) && "equipment$api$findByAll".equals(method)) {
            // The devices of one new-equipment registration, by its form id.
            JsonObject wanted = body.has("bodyParam") && body.get("bodyParam").isJsonObject() ? body.getAsJsonObject("bodyParam") : new JsonObject();
            JsonArray devices = new JsonArray();
            for (JsonElement e : instances()) {
                JsonObject in = e.getAsJsonObject();
                if ("nsbgl".equals(str(in, "appCode")) && str(in, "formId").equals(str(wanted, "applicationFormId")) && in.getAsJsonObject("form").has("content") && canSee(uid, in)) {
                    devices.addAll(in.getAsJsonObject("form").getAsJsonArray("content"));
                }
            }
            own = nc(obj("content", devices));
        }
        if (own == null && "nmims".equals(appCode) && "applicationForm$api$getConferenceRoomTakeUp".equals(method)) {
            // The meeting forms that book the room (queryMap meetingId) for a time overlapping beginDate..endDate.
            JsonObject q = body.has("queryMap") && body.get("queryMap").isJsonObject() ? body.getAsJsonObject("queryMap") : new JsonObject();
            JsonArray taken = new JsonArray();
            for (JsonElement e : instances()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject form = in.getAsJsonObject("form");
                if ("nmims".equals(str(in, "appCode")) && !"draft".equals(str(in, "state")) && Objects.equals(str(q, "meetingId"), str(form, "meetingId"))
                        && String.valueOf(str(form, "beginDate")).compareTo(String.valueOf(str(q, "endDate"))) < 0
                        && String.valueOf(str(form, "endDate")).compareTo(String.valueOf(str(q, "beginDate"))) > 0) {
                    JsonObject booked = form.deepCopy();
                    booked.addProperty("id", str(in, "formId"));
                    taken.add(booked);
                }
            }
            own = nc(taken);
        }
        if (own == null && "5Gty".equals(appCode) && "visitapply$applicationForm$api$queryApplicationForm".equals(method)) {
            // The running visit applications (other than form id) that hold the centre for a time overlapping applyStartTime..applyEndTime.
            JsonObject q = body.has("VisitApplicationForm") && body.get("VisitApplicationForm").isJsonObject() ? body.getAsJsonObject("VisitApplicationForm") : new JsonObject();
            JsonArray taken = new JsonArray();
            for (JsonElement e : instances()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject form = in.getAsJsonObject("form");
                if ("5Gty".equals(str(in, "appCode")) && "running".equals(str(in, "state")) && !str(in, "formId").equals(str(q, "id"))
                        && String.valueOf(str(form, "applyStartTime")).compareTo(String.valueOf(str(q, "applyEndTime"))) < 0
                        && String.valueOf(str(form, "applyEndTime")).compareTo(String.valueOf(str(q, "applyStartTime"))) > 0) {
                    taken.add(obj("id", str(in, "formId"), "name", str(in, "title")));
                }
            }
            own = nc(taken);
        }
        if (own == null && ("carInfo$api$findAllByUser".equals(method) || "carInfo$api$findFreeCar".equals(method)) && sys != null && sys.has("cars")) {
            // The cars a vehicle system lends (its "cars"), a page at a time, for its car picker; findFreeCar: those of the
            // unit asked (carUnitCode) that no running request of the system holds over the times asked.
            JsonObject ask = body.has(String.valueOf(str(body, "jsonName"))) ? body.getAsJsonObject(str(body, "jsonName")) : new JsonObject();
            JsonArray cars = new JsonArray();
            for (JsonElement c : sys.getAsJsonArray("cars")) {
                JsonObject car = c.getAsJsonObject();
                boolean free = "carInfo$api$findAllByUser".equals(method)
                        || String.valueOf(str(ask, "carUnitCode")).isEmpty() || str(ask, "carUnitCode").equals(str(car, "carUnitCode"));
                for (JsonElement e : "carInfo$api$findFreeCar".equals(method) ? instances() : new JsonArray()) {
                    JsonObject in = e.getAsJsonObject();
                    JsonObject f = in.getAsJsonObject("form");
                    free &= !(appCode.equals(str(in, "appCode")) && "running".equals(str(in, "state")) && str(car, "licenseNumber").equals(str(f, "carLicenseNumber"))
                            && String.valueOf(str(f, "applyStartTime")).compareTo(String.valueOf(str(ask, "applyEndTime"))) < 0
                            && String.valueOf(str(ask, "applyStartTime")).compareTo(String.valueOf(str(f, "applyEndTime"))) < 0);
                }
                if (free) {
                    cars.add(car);
                }
            }
            return nc(pageOf(cars, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("rows"), 10))));
        }
        if (own == null && "yytzx".equals(appCode) && "officeDecoration$selectOfficeDecoration$api".equals(method)) {
            // One shop's decoration form of a store decoration request, by its id.
            for (JsonElement e : instances()) {
                JsonObject in = e.getAsJsonObject();
                for (JsonElement d : "yytzx".equals(str(in, "appCode")) && canSee(uid, in)
                        ? in.getAsJsonObject("form").getAsJsonArray("officeDecorationList") : new JsonArray()) {
                    if (str(d.getAsJsonObject(), "id").equals(str(kv, "id"))) {
                        return nc(d);
                    }
                }
            }
            return fail("装修需求不存在", null);
        }
        if (own == null && "yytzx".equals(appCode)) {
            own = yytzxCopies(u, sys, method, kv, body);
        }
        if (own == null) {
            own = letters(u, sys, method, kv, body);
        }
        if (own == null) {
            own = taggings(sys, method, kv, body);
        }
        if (own == null) {
            own = qualifications(sys, method, kv, body);
        }
        if (own == null) {
            own = dictDecisions(uid, sys, method, kv, body);
        }
        if (own == null && "dictFlow".equals(appCode) && "join$saveJoinDeptOrUser$api".equals(method)) {
            own = meetingJoin(uid, body);
        }
        if (own != null) {
            return own;
        }
        // The systems share one workflow service; each names its form class in the method prefix
        // ("applicationForm$api$getDecisions", "currencyFrom$api$getDecisions", ...).
        String op = method.substring(method.lastIndexOf('$') + 1);
        if ("api".equals(op) && method.lastIndexOf('$') > 0) {
            // "applicationForm$getDecisions$api": the operation comes before the suffix.
            String head = method.substring(0, method.lastIndexOf('$'));
            op = head.substring(head.lastIndexOf('$') + 1);
        }
        // Lists kept with a form that a system looks up by one of the form's values
        // (e.g. its IP table by involveIp): "lookups": {method: {"by": key, "field": list}}.
        JsonObject lookups = sys.getAsJsonObject("lookups");
        if (lookups != null && lookups.has(method)) {
            JsonObject l = lookups.getAsJsonObject(method);
            String by = str(l, "by");
            for (JsonElement e : instances()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject form = in.getAsJsonObject("form");
                if (appCode.equals(str(in, "appCode")) && canSee(uid, in) && str(kv, by) != null && str(kv, by).equals(str(form, by))) {
                    return nc(form.has(str(l, "field")) ? form.get(str(l, "field")) : new JsonArray());
                }
            }
            return nc(new JsonArray());
        }
        if (method.equals(str(sys, "todoMethod"))) {
            // A system whose to-dos have a method of their own (nmims): state 1 asks for the process
            // to-dos (the other states, its meeting invitations, are NmimsServer's).
            return nc(rows(intOf(kv.get("state"), 1) == 1 ? openTasks(uid, appCode) : new ArrayList<>(), kv));
        }
        if (method.startsWith("queryActBusinessStatus$") && "myDraftToDo".equals(op)) {
            // The user's saved drafts (instances in state "draft"), newest first, under the workflow's column names (with the kind, PM_INS_TYPE, the screens open them as).
            JsonArray drafts = new JsonArray();
            for (JsonElement e : instances()) {
                JsonObject in = e.getAsJsonObject();
                if (appCode.equals(str(in, "appCode")) && "draft".equals(str(in, "state")) && uid.equalsIgnoreCase(str(in, "creator"))) {
                    JsonArray head = new JsonArray();
                    head.add(obj("PM_INS_ID", str(in, "pmInsId"), "PM_INS_TITLE", str(in, "title"), "PM_INS_TYPE", str(in, "pmInsType"), "CREATED_TIME", str(in, "created"), "MODIFIED_TIME", str(in, "modified")));
                    head.addAll(drafts);
                    drafts = head;
                }
            }
            return nc(pageOf(drafts, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("rows"), 10))));
        }
        if ("saveDraft".equals(op)) {
            // The form sent (under the key its jsonName names) is kept as the user's draft of its number (pmInsId), or as a new draft.
            String name = String.valueOf(str(body, "jsonName"));
            JsonObject form = body.has(name) && body.get(name).isJsonObject() ? body.getAsJsonObject(name) : new JsonObject();
            JsonObject in = draftOf(uid, appCode, str(form, "pmInsId"));
            if (in == null) {
                String id = backend.nextId();
                in = obj("appCode", appCode, "processInstId", "draft" + id, "formId", id, "pmInsId", appCode.toUpperCase() + id, "title", str(sys, "name"),
                        "creator", uid, "created", now(), "state", "draft", "form", new JsonObject(), "history", new JsonArray(), "tasks", new JsonArray());
                if (sys.has("draftTypes")) {
                    // A system whose kinds save through services of their own ("draftTypes": {service prefix: kind}) keeps the kind.
                    in.add("pmInsType", sys.getAsJsonObject("draftTypes").get(method.substring(0, method.indexOf('$'))));
                }
                instances().add(in);
            }
            for (Map.Entry<String, JsonElement> e : form.entrySet()) {
                in.getAsJsonObject("form").add(e.getKey(), e.getValue());
            }
            in.addProperty("title", form.has("title") ? str(form, "title") : str(in, "title"));
            in.addProperty("modified", now());
            return nc(obj("id", str(in, "formId"), "pmInsId", str(in, "pmInsId")));
        }
        if (method.startsWith("queryActBusinessStatus$")) {
            if ("myTaskToDo".equals(op) || "queryMyTask".equals(op)) {
                return nc(rows(openTasks(uid, appCode), kv));
            }
            if ("queryMyJoin".equals(op)) {
                return nc(rows(doneTasks(uid, appCode), kv));
            }
        }
        // The meeting minutes (dictFlow) read their form and opinions under this prefix too.
        if ("queryOpinionHistory$api$getWfOptMags".equals(method) || method.equals(str(sys, "historyMethod"))) {
            JsonObject in = instanceOf(kv);
            if (in == null || !canSee(uid, in)) {
                return fail("工单不存在", null);
            }
            if ("comments".equals(str(sys, "history"))) {
                // Others read it as comments: {content, currentUserName, time}.
                JsonArray comments = new JsonArray();
                for (JsonElement h : in.getAsJsonArray("history")) {
                    JsonObject o = h.getAsJsonObject();
                    comments.add(obj("processInstId", str(in, "processInstId"), "content", str(o, "CONTENT"), "currentUserCode", str(o, "PRODUCER"),
                            "currentUserName", str(o, "PRODUCERNAME"), "time", str(o, "MODIFIEDTIME"), "createdTime", str(o, "MODIFIEDTIME")));
                }
                return nc(comments);
            }
            if ("lowercase".equals(str(sys, "history"))) {
                // Others read the same rows with lower-case keys.
                JsonArray rows = new JsonArray();
                for (JsonElement h : in.getAsJsonArray("history")) {
                    JsonObject row = new JsonObject();
                    h.getAsJsonObject().entrySet().forEach(e -> row.add(e.getKey().toLowerCase(), e.getValue()));
                    rows.add(row);
                }
                return nc(rows);
            }
            if ("camel".equals(str(sys, "history"))) {
                // Others read the same rows under camel-case names.
                JsonArray rows = new JsonArray();
                for (JsonElement h : in.getAsJsonArray("history")) {
                    JsonObject o = h.getAsJsonObject();
                    rows.add(obj("content", str(o, "CONTENT"), "producer", str(o, "PRODUCER"), "producerName", str(o, "PRODUCERNAME"),
                            "modifiedTime", str(o, "MODIFIEDTIME"), "departmentName", str(o, "DEPARTMENTNAME"), "companyName", str(o, "COMPANYNAME"),
                            "receiptCode", str(in, "pmInsId"), "receiptTitle", str(in, "title")));
                }
                return nc(rows);
            }
            // Some systems read the history grouped: {approval, checkup, copy}; some answer the opinions inside an object under the key they name.
            return "groups".equals(str(sys, "history")) ? nc(obj("approval", in.getAsJsonArray("history"), "checkup", new JsonArray(), "copy", new JsonArray()))
                    : sys.has("opinionsKey") ? nc(obj(str(sys, "opinionsKey"), in.getAsJsonArray("history"))) : nc(in.getAsJsonArray("history"));
        } else if ("queryProcessHistory$api$getWorkItems".equals(method)) {
            // The work items of the process: who had each step, and whether it is still open.
            JsonObject in = instance(str(kv, "processInstId"));
            if (in == null || !canSee(uid, in)) {
                return fail("工单不存在", null);
            }
            if ("groups".equals(str(sys, "history"))) {
                // Like the opinions: some systems read the work items grouped {approval, copy}.
                return nc(obj("approval", workItems(sys, in), "copy", new JsonArray()));
            }
            JsonArray items = new JsonArray();
            for (JsonElement t : in.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject();
                JsonObject who = backend.user(str(task, "assignee"));
                JsonObject dept = who == null ? null : backend.dept(str(who, "deptId"));
                boolean done = "done".equals(str(task, "status"));
                items.add(obj("processInsId", intOf(str(in, "processInstId"), 0), "processDefName", str(sys, "processDefName"),
                        "workItemId", intOf(str(task, "workItemId"), 0), "activityDefId", str(task, "activityDefId"),
                        "activityInstName", activityName(sys, str(task, "activityDefId")), "workItemName", activityName(sys, str(task, "activityDefId")),
                        "participant", str(task, "assignee"), "partiName", str(who, "truename"), "departmentName", str(dept, "name"),
                        "orgName", str(dept, "name"), "startTime", str(task, "created"), "endTime", done ? str(task, "doneTime") : null,
                        "currentState", done ? 12 : 10)); // the workflow's work-item state: 10 running, 12 completed
            }
            // Some systems answer them inside an object, with the copies beside them.
            return sys.has("opinionsKey") ? nc(obj(str(sys, "opinionsKey"), items, "copy", new JsonArray())) : nc(items);
        } else if ("queryDictValue$api$queryByType".equals(method)) {
            JsonObject dicts = sys.getAsJsonObject("dicts");
            String type = str(kv, "dictType");
            return dicts != null && type != null && dicts.has(type) ? nc(dicts.get(type)) : nc(new JsonArray());
        } else if ("getFormDetail".equals(op) || method.equals(str(sys, "formMethod")) || sys.has("detailOps") && (sys.getAsJsonArray("detailOps").contains(tree(op))
                || sys.getAsJsonArray("detailOps").contains(tree(method)))) {
            JsonObject in = instanceOf(kv);
            if (in == null || !canSee(uid, in)) {
                return fail("工单不存在", null);
            }
            JsonObject form = in.getAsJsonObject("form").deepCopy();
            form.addProperty("id", str(in, "formId"));
            form.addProperty("pmInsId", str(in, "pmInsId"));
            form.addProperty("title", str(in, "title"));
            if (!form.has("drawFiles")) {
                form.add("drawFiles", new JsonArray());
            }
            for (JsonElement f : form.getAsJsonArray("drawFiles")) {
                if (!f.getAsJsonObject().has("anonymousFilePath")) {
                    String url = backend.fileUrl(str(f.getAsJsonObject(), "id"));
                    f.getAsJsonObject().addProperty("anonymousFilePath", url);
                    f.getAsJsonObject().addProperty("mobileFilePath", url);
                }
            }
            return nc(form);
        } else if ("getDecisions".equals(op)) {
            return decisions(sys, str(kv, "location"));
        } else if ("loginUserForMobile".equals(op)) {
            return nc(bpsUser(u));
        } else if ("getDecisionsMerge".equals(op)) {
            // A leader's merged approval names the process only: the decisions of the step the user holds in it.
            JsonObject task = openTask(uid, str(kv, "processInstId"));
            return task == null ? fail("该工单已办理或不存在", null) : decisions(sys, str(task, "activityDefId"));
        } else if ("getOrgAndUser".equals(op) || "getOrgAndUserOutter".equals(op)) {
            JsonObject d = body.has("appDecision") && body.get("appDecision").isJsonObject() ? body.getAsJsonObject("appDecision") : null;
            JsonObject decision = d == null ? null : decision(sys, str(d, "activityDefId"), str(d, "decisionId"));
            if (decision == null) {
                return fail("决策不存在", null);
            }
            JsonArray list = new JsonArray();
            list.add(people(decision));
            if (str(decision, "decisionConfig") != null && str(decision, "decisionConfig").contains("#treePart#")) {
                // The tree picker's answer: the tree ("arr") and the people it starts with ("user", a decision's "defaults").
                JsonArray defaults = new JsonArray();
                for (JsonElement e : decision.has("defaults") ? decision.getAsJsonArray("defaults") : new JsonArray()) {
                    JsonObject who = backend.user(e.getAsString());
                    defaults.add(obj("USERNAME", str(who, "uid"), "TRUENAME", str(who, "truename"), "BELONG_DEPARTMENT_CODE", str(backend.dept(str(who, "deptId")), "code")));
                }
                JsonObject tree = new JsonObject();
                tree.add("arr", list);
                tree.add("user", defaults);
                return nc(tree);
            }
            return nc(list);
        } else if ("startSubmitProcess".equals(op) || "startSubmitProcessRisk".equals(op) || "startSubmitProcessOutter".equals(op)) {
            // The letters send it as "requestbody".
            String name = "startSubmitProcessOutter".equals(op) ? "requestbody" : "bodyParam";
            return submit(u, sys, kv, body.has(name) ? body.getAsJsonObject(name) : new JsonObject());
        }
        return unknown(path);
    }

    // ------------------------------------------------------------------ store decoration copies (yytzx)

    /**
     * The copies of store decoration requests sent to the user to read ("copies" of an instance):
     * the to-read list (queryMyPending), the read list (queryMyRead), and the submit from the
     * to-read list (it names the copy's notificationId), which marks the copy read with the opinion.
     */
    private BackendStandIn.Reply yytzxCopies(JsonObject u, JsonObject sys, String method, JsonObject kv, JsonObject body) {
        String uid = str(u, "uid");
        boolean read = "queryActBusinessStatus$api$queryMyRead".equals(method);
        if (read || "queryActBusinessStatus$api$queryMyPending".equals(method)) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : instances()) {
                JsonObject in = e.getAsJsonObject();
                for (JsonElement c : "yytzx".equals(str(in, "appCode")) && in.has("copies") ? in.getAsJsonArray("copies") : new JsonArray()) {
                    JsonObject copy = c.getAsJsonObject();
                    if (uid.equalsIgnoreCase(str(copy, "uid")) && read == copy.get("read").getAsBoolean()) {
                        JsonObject creator = backend.user(str(in, "creator"));
                        rows.add(obj("pMINSTTYPE", str(in, "pmInsType"), "rECEIPTTITLE", str(in, "title"), "rECEIPTCODE", str(in, "pmInsId"),
                                "cREATEORGNAME", str(backend.dept(str(creator, "deptId")), "name"), "cREATEUSERNAME", str(creator, "truename"),
                                "pREVIOUSASSISTANTDATE", str(copy, "created"), "pROCESSDEFNAME", str(sys, "processDefName"),
                                "pROCESSINSTID", str(in, "processInstId"), "wORKITEMID", str(copy, "workItemId"),
                                "nEXTACTIVITYDEFID", str(copy, "activityDefId"), "nID", str(copy, "notificationId")));
                    }
                }
            }
            return nc(pageOf(rows, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("rows"), 10))));
        }
        if (!method.endsWith("$startSubmitProcess") || str(kv, "notificationId") == null) {
            return null;
        }
        for (JsonElement e : instances()) {
            JsonObject in = e.getAsJsonObject();
            for (JsonElement c : in.has("copies") ? in.getAsJsonArray("copies") : new JsonArray()) {
                JsonObject copy = c.getAsJsonObject();
                if (str(kv, "notificationId").equals(str(copy, "notificationId")) && uid.equalsIgnoreCase(str(copy, "uid")) && !copy.get("read").getAsBoolean()) {
                    JsonObject flow = body.has("bodyParam") && body.getAsJsonObject("bodyParam").has("flowParam")
                            ? body.getAsJsonObject("bodyParam").getAsJsonObject("flowParam") : new JsonObject();
                    JsonObject decision = decision(sys, str(copy, "activityDefId"), str(kv, "outcome"));
                    if (decision == null) {
                        return fail("决策不存在", null);
                    }
                    copy.addProperty("read", true);
                    copy.addProperty("readTime", now());
                    in.getAsJsonArray("history").add(historyEntry(u, in, copy, str(flow, "message") == null || str(flow, "message").isEmpty()
                            ? str(decision, "opinion") : str(flow, "message"), str(decision, "decisionName")));
                    return nc(tree("操作成功"));
                }
            }
        }
        return fail("该待阅已处理或不存在", null);
    }

    // ------------------------------------------------------------------ the new manager's mailbox (ngmmb2)

    /**
     * The letter screens name a letter by its receipt code (pmInsId, or that code sent as processInstId):
     * the code is turned into the process for the shared steps; the replies, saved replies, comments and
     * next handler of a letter, and its "Outter" people and submit calls, are answered here.
     */
    /** DICT tender listings (h30dict) that an opening's handler links: the approved ones of a city (and county) by project name, or one by id. */
    private BackendStandIn.Reply taggings(JsonObject sys, String method, JsonObject kv, JsonObject body) {
        if (!"dict".equals(str(sys, "appCode")) || !method.startsWith("tagging$api$find")) {
            return null;
        }
        JsonObject model = body != null && body.has("model") && body.get("model").isJsonObject() ? body.getAsJsonObject("model") : new JsonObject();
        JsonArray found = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonObject("h30dict").getAsJsonArray("taggings")) {
            JsonObject t = e.getAsJsonObject();
            if ("tagging$api$findById".equals(method) && str(t, "taggingId").equals(str(kv, "id"))) {
                return nc(t);
            }
            boolean match = true;
            for (String key : new String[]{"city", "counties", "isApproval", "projectName"}) {
                String want = str(model, key);
                match &= want == null || want.isEmpty() || str(t, key) != null && str(t, key).contains(want);
            }
            if (match) {
                found.add(t);
            }
        }
        return "tagging$api$findById".equals(method) ? fail("挂标数据不存在", null)
                : nc(pageOf(found, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("rows"), 10))));
    }

    /**
     * DICT tender decisions (h92dict): a work item by its id (wfWorkItemModel: its step's name and handler), an
     * opportunity's ability screening (by businessId) and the meeting minutes a decision links (by number, a page).
     */
    private BackendStandIn.Reply dictDecisions(String uid, JsonObject sys, String method, JsonObject kv, JsonObject body) {
        if (!"dict".equals(str(sys, "appCode"))) {
            return null;
        }
        JsonObject h92 = backend.data.getAsJsonObject("h92dict");
        if ("wfWorkItemModel$api$findById".equals(method)) {
            for (JsonElement e : instances()) {
                JsonObject in = e.getAsJsonObject();
                for (JsonElement t : "dict".equals(str(in, "appCode")) && canSee(uid, in) ? in.getAsJsonArray("tasks") : new JsonArray()) {
                    JsonObject task = t.getAsJsonObject();
                    if (str(task, "workItemId").equals(str(kv, "id"))) {
                        return nc(obj("id", str(task, "workItemId"), "receiptCode", str(in, "pmInsId"), "participant", str(task, "assignee"),
                                "participantName", str(backend.user(str(task, "assignee")), "truename"), "workItemName", activityName(sys, str(task, "activityDefId"))));
                    }
                }
            }
            return fail("工作项不存在", null);
        }
        JsonObject ask = body != null && body.has(String.valueOf(str(body, "jsonName"))) ? body.getAsJsonObject(str(body, "jsonName")) : new JsonObject();
        JsonArray found = new JsonArray();
        if ("abilityInfoTagg$api$findAllNoPage".equals(method)) {
            for (JsonElement a : h92.getAsJsonArray("abilities")) {
                if (Objects.equals(str(ask, "businessId"), str(a.getAsJsonObject(), "businessId"))) {
                    found.add(a);
                }
            }
            return nc(found);
        }
        if ("decisionMaking$api$getMeetingListToDictPage".equals(method)) {
            String number = str(ask, "meetingNumber") == null ? "" : str(ask, "meetingNumber");
            for (JsonElement m : h92.getAsJsonArray("meetings")) {
                if (str(m.getAsJsonObject(), "meetingNumber").contains(number)) {
                    found.add(m);
                }
            }
            return nc(pageOf(found, Math.max(1, intOf(ask.get("page"), 1)), Math.max(1, intOf(ask.get("rows"), 20))));
        }
        return null;
    }

    /** A meeting minutes form's (dictFlow) departments or participants, saved as they are picked: the form of that orderFlagNum. */
    private BackendStandIn.Reply meetingJoin(String uid, JsonObject body) {
        JsonObject p = body.has(String.valueOf(str(body, "jsonName"))) ? body.getAsJsonObject(str(body, "jsonName")) : new JsonObject();
        boolean dept = "dept".equals(str(p, "type"));
        for (JsonElement e : instances()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject form = in.getAsJsonObject("form");
            if ("dictFlow".equals(str(in, "appCode")) && canSee(uid, in) && Objects.equals(str(p, "orderFlagNum"), str(form, "orderFlagNum"))) {
                form.add(dept ? "departmentName" : "joinUserName", p.get("itemName"));
                form.add(dept ? "departmentId" : "joinUserCode", p.get("itemValue"));
                return nc(obj("id", str(in, "formId")));
            }
        }
        return fail("会议纪要不存在", null);
    }

    /** The DICT qualification library (h79dict) that a support request links: by certificate name and number. */
    private BackendStandIn.Reply qualifications(JsonObject sys, String method, JsonObject kv, JsonObject body) {
        if (!"dict".equals(str(sys, "appCode")) || !"quaLibCreate$api$findQualLib".equals(method)) {
            return null;
        }
        JsonObject model = body != null && body.has("model") && body.get("model").isJsonObject() ? body.getAsJsonObject("model") : new JsonObject();
        JsonArray found = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonObject("h79dict").getAsJsonArray("qualifications")) {
            JsonObject q = e.getAsJsonObject();
            if ((str(model, "certificateName") == null || str(q, "certificateName").contains(str(model, "certificateName")))
                    && (str(model, "certificateNumb") == null || str(q, "certificateNumb").contains(str(model, "certificateNumb")))) {
                found.add(q);
            }
        }
        return nc(pageOf(found, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("rows"), 10))));
    }

    private BackendStandIn.Reply letters(JsonObject u, JsonObject sys, String method, JsonObject kv, JsonObject body) {
        if (!"ngmmb2".equals(str(sys, "appCode"))) {
            return null;
        }
        String uid = str(u, "uid");
        if ("letterModel$api$getOrgAndUser".equals(method) && (body == null || !body.has("appDecision"))) {
            // The company leaders a letter may be handed on to, as one group.
            JsonArray leaders = new JsonArray();
            for (JsonElement l : sys.getAsJsonArray("leaders")) {
                JsonObject who = backend.user(l.getAsString());
                leaders.add(obj("USERNAME", str(who, "uid"), "SHOWNAME", str(who, "truename"), "FLAG", "1", "DISPLAYORDERORG", leaders.size() + 1));
            }
            JsonArray groups = new JsonArray();
            groups.add(leaders);
            return nc(groups);
        }
        JsonObject reply = body != null && body.has("replyModel") && body.get("replyModel").isJsonObject() ? body.getAsJsonObject("replyModel") : new JsonObject();
        JsonObject param = body != null && body.has("bodyParam") && body.get("bodyParam").isJsonObject() ? body.getAsJsonObject("bodyParam") : new JsonObject();
        String code = str(kv, "pmInsId") != null ? str(kv, "pmInsId") : str(reply, "pmInsId") != null ? str(reply, "pmInsId")
                : str(param, "pmInsId") != null ? str(param, "pmInsId") : str(kv, "processInstId");
        JsonObject in = null;
        for (JsonElement e : instances()) {
            in = code != null && code.equals(str(e.getAsJsonObject(), "pmInsId")) ? e.getAsJsonObject() : in;
        }
        if (in != null && instance(str(kv, "processInstId")) == null) {
            kv.addProperty("processInstId", str(in, "processInstId"));
        }
        if (in == null || !canSee(uid, in)) {
            return method.startsWith("replyModel$") || method.startsWith("commentModel$") || method.endsWith("$getPerson") || method.endsWith("ByPmInsId")
                    || method.startsWith("opinionModel$") || method.startsWith("taskModel$")
                    ? fail("工单不存在", null) : null;
        }
        switch (method) {
            case "letterModel$api$getWfOptMagsByPmInsId":
                return nc(in.getAsJsonArray("history"));
            case "letterModel$api$getPerson": {
                for (JsonElement t : in.getAsJsonArray("tasks")) {
                    if ("todo".equals(str(t.getAsJsonObject(), "status"))) {
                        JsonObject who = backend.user(str(t.getAsJsonObject(), "assignee"));
                        return nc(obj("PARTICIPANT", str(who, "truename"), "department", str(backend.dept(str(who, "deptId")), "name"),
                                "company", str(backend.company(str(who, "deptId")), "name")));
                    }
                }
                return nc(null);
            }
            case "replyModel$api$getReplyInfo": {
                JsonArray replies = new JsonArray();
                for (JsonElement r : in.getAsJsonArray("replies")) {
                    if ("AllReply".equals(str(kv, "replyType")) || "publicReply".equals(str(r.getAsJsonObject(), "replyType"))) {
                        replies.add(r);
                    }
                }
                return nc(replies);
            }
            case "replyModel$api$getSaveReply": {
                JsonArray mine = new JsonArray();
                for (JsonElement r : in.getAsJsonArray("savedReplies")) {
                    if (uid.equalsIgnoreCase(str(r.getAsJsonObject(), "replyUsername"))) {
                        mine.add(r);
                    }
                }
                return nc(mine);
            }
            case "replyModel$api$replyLetter": {
                JsonArray saved = in.getAsJsonArray("savedReplies");
                for (int i = saved.size() - 1; i >= 0; i--) {
                    if (uid.equalsIgnoreCase(str(saved.get(i).getAsJsonObject(), "replyUsername"))) {
                        saved.remove(i);
                    }
                }
                // saveReply keeps a draft; publicReply / praviteReply answer the writer; delLetter removes the letter.
                String flag = String.valueOf(str(kv, "optFlag"));
                if ("delLetter".equals(flag)) {
                    in.addProperty("state", "deleted");
                    for (JsonElement t : in.getAsJsonArray("tasks")) {
                        t.getAsJsonObject().addProperty("status", "done");
                    }
                    return nc(tree("操作成功"));
                }
                if (String.valueOf(str(reply, "replyContent")).trim().isEmpty() || str(reply, "replyContent") == null) {
                    return fail("请填写您的回复", null);
                }
                JsonObject me = backend.user(uid);
                (flag.endsWith("Reply") && !"saveReply".equals(flag) ? in.getAsJsonArray("replies") : saved).add(obj("id", backend.nextId(),
                        "pmInsId", str(in, "pmInsId"), "replyUsername", uid, "replyTruename", str(u, "truename"), "applyTitle", str(reply, "applyTitle"),
                        "replyContent", str(reply, "replyContent"), "replyType", flag, "saveReply", "saveReply".equals(flag), "createdTime", now(),
                        "belongCompanyName", str(backend.company(str(me, "deptId")), "name"), "belongDepartmentName", str(backend.dept(str(me, "deptId")), "name")));
                return nc(tree("操作成功"));
            }
            case "opinionModel$api$getOpinions": {
                JsonArray opinions = new JsonArray();
                for (JsonElement h : in.getAsJsonArray("history")) {
                    JsonObject o = h.getAsJsonObject();
                    opinions.add(obj("pmInsId", str(in, "pmInsId"), "opinionUsername", str(o, "PRODUCER"), "opinionTruename", str(o, "PRODUCERNAME"),
                            "opinionContent", str(o, "CONTENT"), "createdTime", str(o, "MODIFIEDTIME"), "modifiedTime", str(o, "MODIFIEDTIME")));
                }
                return nc(opinions);
            }
            case "taskModel$api$getUserTask": {
                JsonArray tasks = new JsonArray();
                for (JsonElement t : in.getAsJsonArray("tasks")) {
                    JsonObject task = t.getAsJsonObject();
                    JsonObject who = backend.user(str(task, "assignee"));
                    tasks.add(obj("id", str(task, "workItemId"), "pmInsId", str(in, "pmInsId"), "activityDefId", str(task, "activityDefId"),
                            "activityDefName", activityName(sys, str(task, "activityDefId")), "taskUsername", str(who, "uid"), "taskTruename", str(who, "truename"),
                            "belongCompanyName", str(backend.company(str(who, "deptId")), "name"), "belongDepartmentName", str(backend.dept(str(who, "deptId")), "name"),
                            "modifiedTime", "done".equals(str(task, "status")) ? str(task, "doneTime") : str(task, "created"), "currentStatus", str(task, "status")));
                }
                return nc(tasks);
            }
            case "replyModel$api$isReply": {
                // How often the user has answered this letter.
                int n = 0;
                for (JsonElement r : in.getAsJsonArray("replies")) {
                    n += uid.equalsIgnoreCase(str(r.getAsJsonObject(), "replyUsername")) ? 1 : 0;
                }
                return nc(tree(n));
            }
            case "replyModel$api$isSatisfied": {
                // The writer rates the last reply (1 satisfied, 0 not); 2 files the letter: the task of taskId is done.
                JsonArray replies = in.getAsJsonArray("replies");
                if (replies.size() == 0) {
                    return fail("该信件尚未答复", null);
                }
                replies.get(replies.size() - 1).getAsJsonObject().addProperty("satisfied", str(kv, "satisfied"));
                for (JsonElement t : in.getAsJsonArray("tasks")) {
                    JsonObject task = t.getAsJsonObject();
                    if ("todo".equals(str(task, "status")) && uid.equalsIgnoreCase(str(task, "assignee")) && str(task, "workItemId").equals(str(kv, "taskId"))) {
                        task.addProperty("status", "done");
                        task.addProperty("doneTime", now());
                        in.addProperty("state", "finished");
                    }
                }
                return nc(tree("操作成功"));
            }
            case "letterModel$api$processNext": {
                // Handed on to company leaders: the user's open task is done, each chosen leader gets one.
                JsonObject task = null;
                for (JsonElement t : in.getAsJsonArray("tasks")) {
                    task = "todo".equals(str(t.getAsJsonObject(), "status")) && uid.equalsIgnoreCase(str(t.getAsJsonObject(), "assignee")) ? t.getAsJsonObject() : task;
                }
                List<String> next = users(tree(java.util.Collections.singletonList(obj("value", str(param, "nextUsers")))).getAsJsonArray());
                if (task == null || next.isEmpty() || !next.stream().allMatch(n -> sys.getAsJsonArray("leaders").contains(tree(n)))) {
                    return fail(task == null ? "该信件已办理或不存在" : "请选择转办人员", null);
                }
                task.addProperty("status", "done");
                task.addProperty("doneTime", now());
                in.getAsJsonArray("history").add(historyEntry(u, in, task, str(param, "opinions"), "转办"));
                for (String n : next) {
                    in.getAsJsonArray("tasks").add(obj("workItemId", backend.nextId(), "assignee", n, "activityDefId", "ngmmb2.general_leader", "status", "todo", "created", now()));
                }
                return nc(tree("操作成功"));
            }
            case "commentModel$api$getAllcomments":
                return nc(obj("content", in.getAsJsonArray("comments"), "totalElements", in.getAsJsonArray("comments").size()));
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ authorisation approvals (sqsp)

    /**
     * The authorisation system (opened from the unified list as 授权审批流程; "sqsp.h38" in data.json):
     * the user's task of LOG_ID and BO_INSTANCE_ID, its document (getDoc, with the server address its
     * downloads use), its opinions (getOpinion) and its attachments (getAttach).
     */
    private BackendStandIn.Reply sqsp(String uid, String method, JsonObject body) {
        for (JsonElement e : backend.data.getAsJsonObject("sqsp.h38").getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (body == null || !str(t, "logId").equals(str(body, "LOG_ID")) || !str(t, "boInstanceId").equals(str(body, "BO_INSTANCE_ID"))
                    || !uid.equalsIgnoreCase(str(t, "assignee"))) {
                continue;
            }
            if ("getDoc".equals(method)) {
                return ok(obj("ip", backend.baseUrl().replaceFirst("^https?://", "").replaceFirst("/.*$", ""), "result", t.get("doc")));
            }
            if ("getOpinion".equals(method) || "getAttach".equals(method)) {
                return ok(t.get("getOpinion".equals(method) ? "opinions" : "attachs"));
            }
            return unknown("sqsp/transmit/" + method);
        }
        return fail("任务不存在", null);
    }

    /**
     * The core-data revision system (opened from the unified list as 核心数据修订申请; "coredata.h38"
     * in data.json): the user's task of LOG_ID and BO_INSTANCE_ID (method getTask), its form in the
     * system's entry/property rows, with the server address its downloads use.
     */
    private BackendStandIn.Reply coredata(String uid, JsonObject body) {
        for (JsonElement e : backend.data.getAsJsonObject("coredata.h38").getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (body == null || !str(t, "logId").equals(str(body, "LOG_ID")) || !str(t, "boInstanceId").equals(str(body, "BO_INSTANCE_ID"))
                    || !uid.equalsIgnoreCase(str(t, "assignee"))) {
                continue;
            }
            if (!"getTask".equals(str(body, "method"))) {
                return unknown("coredata/transmit/mobileAccessSrv.do?method=" + str(body, "method"));
            }
            JsonArray bodies = new JsonArray();
            bodies.add(t.get("detail"));
            return ok(obj("ip", backend.baseUrl().replaceFirst("^https?://", "").replaceFirst("/.*$", ""), "result", obj("body", bodies)));
        }
        return fail("任务不存在", null);
    }

    // ------------------------------------------------------------------ lease requests (lzsq)

    /** The lease-request task of LOG_ID and BO_INSTANCE_ID ("lzsq" in data.json), or null. */
    private JsonObject lzsqTask(JsonObject body) {
        for (JsonElement e : backend.data.getAsJsonObject("lzsq").getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (body != null && str(t, "logId").equals(str(body, "LOG_ID")) && str(t, "boInstanceId").equals(str(body, "BO_INSTANCE_ID"))) {
                return t;
            }
        }
        return null;
    }

    /** A {@code [{@key, value}]} group, as the lease system lists its rows. */
    private static JsonArray entries(String... keyValues) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < keyValues.length; i += 2) {
            a.add(obj("@key", keyValues[i], "@title", keyValues[i], "value", keyValues[i + 1]));
        }
        return a;
    }

    private static JsonArray property(JsonObject detail, String name) {
        for (JsonElement p : detail.getAsJsonArray("property")) {
            if (name.equals(str(p.getAsJsonObject(), "@name"))) {
                return p.getAsJsonObject().getAsJsonArray("list");
            }
        }
        return null;
    }

    /**
     * The lease system: its task (getTask, with the server address its downloads use), the next
     * activity and its candidates for a conclusion (getNextUserList), and the decision
     * (submit2next: the opinion is recorded and the task goes on to the chosen people).
     */
    private BackendStandIn.Reply lzsq(String uid, String method, JsonObject body) {
        JsonObject task = lzsqTask(body);
        if (task == null || !uid.equalsIgnoreCase(str(task, "assignee"))) {
            return fail("任务不存在", null);
        }
        JsonObject detail = task.getAsJsonObject("detail");
        if ("getTask".equals(method)) {
            JsonArray bodies = new JsonArray();
            bodies.add(detail);
            return ok(obj("ip", backend.baseUrl().replaceFirst("^https?://", "").replaceFirst("/.*$", ""), "result", obj("body", bodies)));
        }
        if (!"todo".equals(str(task, "status"))) {
            return fail("该任务已办理", null);
        }
        JsonObject next = task.getAsJsonObject("next").getAsJsonObject(String.valueOf(str(body, "CONCLUSION")));
        if (next == null) {
            return fail("结论不存在", null);
        }
        if ("getNextUserList".equals(method)) {
            // Each candidate is a run of eleven {@key, value} rows.
            JsonArray map = new JsonArray();
            for (JsonElement c : next.getAsJsonArray("candidates")) {
                JsonObject cu = backend.user(c.getAsString());
                JsonObject dept = backend.dept(str(cu, "deptId"));
                map.addAll(entries("eiId", str(cu, "uid"), "userName", str(cu, "truename"), "orgName", str(dept, "name"), "deptName", str(dept, "name"),
                        "mobile", str(cu, "mobile"), "email", str(cu, "email"), "activityName", str(next, "@nextActivityName"), "orgId", str(dept, "id"),
                        "position", "", "sortNo", String.valueOf(map.size() / 11 + 1), "userType", "user"));
            }
            JsonObject list = obj("@title", str(next, "@nextActivityName"), "@nextActivityInsId", 1, "@canSelectedMore", 0,
                    "@nextActivityName", str(next, "@nextActivityName"), "@selectMode", "user", "map", map);
            JsonArray row = new JsonArray();
            row.add(obj("@name", "nextUserList", "list", list));
            JsonArray bodies = new JsonArray();
            bodies.add(row);
            return ok(obj("head", obj("return", "true"), "body", bodies));
        }
        if ("submit2next".equals(method)) {
            // NEXT: "<activity>`<user>`<user>,<activity>`<user>".
            List<String> chosen = new ArrayList<>();
            for (String group : String.valueOf(str(body, "NEXT")).split(",")) {
                String[] parts = group.split("`");
                for (int i = 1; i < parts.length; i++) {
                    if (!parts[i].trim().isEmpty()) {
                        chosen.add(parts[i].trim());
                    }
                }
            }
            Set<String> allowed = new LinkedHashSet<>();
            for (JsonElement c : next.getAsJsonArray("candidates")) {
                allowed.add(c.getAsString().toLowerCase());
            }
            if (chosen.isEmpty() || !allowed.containsAll(chosen.stream().map(String::toLowerCase).collect(java.util.stream.Collectors.toList()))) {
                return fail("请选择下一环节处理人", null);
            }
            JsonObject me = backend.user(uid);
            JsonObject myDept = backend.dept(str(me, "deptId"));
            property(detail, "opinions").add(entries("userName", str(me, "truename"), "opinion", String.valueOf(str(body, "OPINION")),
                    "inputDate", now(), "orgName", str(myDept, "name"), "deptName", ""));
            task.addProperty("status", "done");
            task.addProperty("conclusion", str(body, "CONCLUSION"));
            for (String n : chosen) {
                JsonObject t = task.deepCopy();
                t.addProperty("logId", backend.nextId());
                t.addProperty("assignee", backend.user(n).get("uid").getAsString());
                t.addProperty("status", "todo");
                t.remove("conclusion");
                backend.data.getAsJsonObject("lzsq").getAsJsonArray("tasks").add(t);
            }
            return ok(obj("head", obj("return", "true")));
        }
        return fail("未知的方法：" + method, null);
    }

    // ------------------------------------------------------------------ company seals (nyjgl): this year's applications

    /** The applicant of a seal request, and how often a person / department / office applied for each kind of seal this year. */
    private BackendStandIn.Reply sealSummary(JsonObject sys, String method, JsonObject kv, String uid, JsonObject body) {
        if (!"nyjgl".equals(str(sys, "appCode")) || !method.startsWith("applicationForm$api$")) {
            return null;
        }
        String op = method.substring("applicationForm$api$".length());
        if ("showListByPmInsIdAndActivityDefId".equals(op)) {
            for (JsonElement e : instances()) {
                JsonObject in = e.getAsJsonObject();
                if (str(in, "pmInsId").equals(str(kv, "pmInsId")) && canSee(uid, in)) {
                    JsonObject f = in.getAsJsonObject("form");
                    return nc(obj("applyPeople", str(f, "applyPeople"), "belongDepartmentName", str(f, "belongDepartmentName"),
                            "belongOrgName", str(f, "belongOrgName")));
                }
            }
            return fail("工单不存在", null);
        }
        if ("findDetailsByBelongDepartmentCode".equals(op) || "findDetailsDataByCreateUsernameOrBelongOrgCode".equals(op)) {
            return sealDetails("findDetailsByBelongDepartmentCode".equals(op), body.has("bodyParam") ? body.getAsJsonObject("bodyParam") : new JsonObject());
        }
        String by = "findDataByCreateUsername".equals(op) ? "creator" : "findDataByCreateBelongDepartmentCode".equals(op) ? "belongDepartmentCode"
                : "findDataByCreateBelongOrgCode".equals(op) ? "belongOrgCode" : null;
        if (by == null) {
            return null;
        }
        String year = String.valueOf(str(kv, "createdTime"));
        Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
        for (JsonElement e : instances()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject f = in.getAsJsonObject("form");
            String value = "creator".equals(by) ? str(in, "creator") : str(f, by);
            if (!"nyjgl".equals(str(in, "appCode")) || !String.valueOf(str(in, "created")).startsWith(year) || value == null || !value.equals(str(kv, by))) {
                continue;
            }
            JsonObject row = rows.computeIfAbsent(str(f, "sealClassify"), k -> obj("APPLY_PEOPLE", str(f, "applyPeople"), "CREATOR", str(in, "creator"),
                    "BELONG_ORG_NAME", str(f, "belongOrgName"), "BELONG_ORG_CODE", str(f, "belongOrgCode"),
                    "BELONG_DEPARTMENT_NAME", str(f, "belongDepartmentName"), "BELONG_DEPARTMENT_CODE", str(f, "belongDepartmentCode"),
                    "SEAL_CLASSIFY", k, "COUNT", "0"));
            row.addProperty("COUNT", String.valueOf(Integer.parseInt(row.get("COUNT").getAsString()) + 1));
        }
        JsonArray list = new JsonArray();
        rows.values().forEach(list::add);
        return nc(list);
    }

    /** Behind a summary row: a department's offices with their count of one kind of seal this year, or the requests of one person or office. */
    private BackendStandIn.Reply sealDetails(boolean offices, JsonObject p) {
        Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
        for (JsonElement e : instances()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject f = in.getAsJsonObject("form");
            boolean who = offices ? Objects.equals(str(f, "belongDepartmentCode"), str(p, "belongDepartmentCode"))
                    : p.has("creator") ? Objects.equals(str(in, "creator"), str(p, "creator")) : Objects.equals(str(f, "belongOrgCode"), str(p, "belongOrgCode"));
            if (!"nyjgl".equals(str(in, "appCode")) || !String.valueOf(str(in, "created")).startsWith(String.valueOf(str(p, "createdTime")))
                    || !Objects.equals(str(f, "sealClassify"), str(p, "sealClassify")) || !who) {
                continue;
            }
            JsonArray tasks = in.getAsJsonArray("tasks");
            JsonObject row = rows.computeIfAbsent(offices ? str(f, "belongOrgCode") : str(in, "processInstId"), k -> obj("BELONG_ORG_NAME", str(f, "belongOrgName"),
                    "BELONG_ORG_CODE", str(f, "belongOrgCode"), "BELONG_DEPARTMENT_NAME", str(f, "belongDepartmentName"), "SEAL_CLASSIFY", str(f, "sealClassify"),
                    "APPLY_REASON", str(f, "applyReason"), "APPLY_PEOPLE", str(f, "applyPeople"), "PROCESS_INST_ID", str(in, "processInstId"),
                    "WORK_ITEM_ID", str(tasks.get(tasks.size() - 1).getAsJsonObject(), "workItemId"), "PROCESS_DEF_NAME", str(system("nyjgl"), "processDefName"), "COUNT", "0"));
            row.addProperty("COUNT", String.valueOf(Integer.parseInt(row.get("COUNT").getAsString()) + 1));
        }
        JsonArray list = new JsonArray();
        rows.values().forEach(list::add);
        return nc(pageOf(list, 1, Math.max(1, list.size())));
    }

    // ------------------------------------------------------------------ business entertainment (ywzd): department budgets

    /** A department's entertainment budget and what this year's requests used of it, by kind of entertainment. */
    private BackendStandIn.Reply treatBudget(JsonObject sys, String method, JsonObject kv) {
        if (!"ywzd".equals(str(sys, "appCode")) || !sys.has("budgets")) {
            return null;
        }
        if ("applicationForm$api$intelligence".equals(method)) {
            return nc(obj("isBudget", true, "isSummary", true));
        }
        boolean boughtOnes = "actionGZ$applicationPurchaseForm$api$summaryDetail".equals(method);
        if ("applicationForm$api$summaryDetail".equals(method) || boughtOnes) {
            // The department's entertainment requests of one kind (kv treatTypeId), or its purchases of one kind of goods (kv type), behind a row of its summary.
            JsonArray rows = new JsonArray();
            for (JsonElement e : instances()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject f = in.getAsJsonObject("form");
                if ("ywzd".equals(str(in, "appCode")) && f.has("applyGoods") == boughtOnes && Objects.equals(str(kv, "depCode"), str(f, "belongDepartmentCode"))
                        && (boughtOnes ? Objects.equals(str(kv, "type"), str(f, "applyGoods")) : Objects.equals(str(kv, "treatTypeId"), str(f, "treatTypeId")))) {
                    JsonObject row = f.deepCopy();
                    row.addProperty("processInstId", str(in, "processInstId"));
                    row.addProperty("pmInsId", str(in, "pmInsId"));
                    rows.add(row);
                }
            }
            return nc(pageOf(rows, 1, Math.max(1, rows.size())));
        }
        // The purchase form (goods bought for entertainment) asks the same under its own names; its summary lists purchases.
        boolean purchases = method.startsWith("actionGZ$applicationPurchaseForm$api$");
        String asked = purchases ? "applicationForm$api$" + method.substring("actionGZ$applicationPurchaseForm$api$".length()) : method;
        boolean budget = "applicationForm$api$queryBudget".equals(asked);
        if (!budget && !"applicationForm$api$summary".equals(asked)) {
            return null;
        }
        String dept = str(kv, "depCode");
        double all = sys.getAsJsonObject("budgets").has(dept) ? sys.getAsJsonObject("budgets").get(dept).getAsDouble() : 0;
        double used = 0;
        double bought = 0;
        Map<String, double[]> byKind = new java.util.LinkedHashMap<>();
        for (JsonElement e : instances()) {
            JsonObject in = e.getAsJsonObject();
            JsonObject f = in.getAsJsonObject("form");
            if (!"ywzd".equals(str(in, "appCode")) || dept == null || !dept.equals(str(f, "belongDepartmentCode"))) {
                continue;
            }
            double amount = Double.parseDouble(String.valueOf(str(f, "actualTotalAmount") != null ? str(f, "actualTotalAmount") : str(f, "budgetAmount")));
            boolean purchase = f.has("applyGoods");
            if (purchase) {
                bought += amount;
            } else {
                used += amount;
            }
            if (purchase == purchases) {
                double[] k = byKind.computeIfAbsent(purchase ? str(f, "applyGoods") + "|" + str(f, "applyType") : str(f, "treatName") + "|" + str(f, "treatTypeId"), x -> new double[2]);
                k[0]++;
                k[1] += amount;
            }
        }
        if (budget) {
            return nc(obj("AllPrice", String.format("%.2f", all), "approvalAmount", String.format("%.2f", used), "purchaseAmount", String.format("%.2f", bought),
                    "residue", String.format("%.2f", all - used - bought)));
        }
        double listed = purchases ? bought : used;
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, double[]> k : byKind.entrySet()) {
            rows.add(obj("treatType", k.getKey().split("\\|")[0], "treatTypeId", k.getKey().split("\\|")[1], "type", purchases ? k.getKey().split("\\|")[0] : "", "num", String.valueOf((int) k.getValue()[0]), "price", String.format("%.2f", k.getValue()[1]),
                    "proportion", String.format("%.0f%%", listed == 0 ? 0 : k.getValue()[1] * 100 / listed)));
        }
        return nc(rows);
    }

    // ------------------------------------------------------------------ information publishing (ncms): article audit

    /** An article waiting for audit, found by its id; auditing it passes or rejects it and ends the auditor's task. */
    private BackendStandIn.Reply articleAudit(JsonObject u, JsonObject sys, String method, JsonObject kv) {
        if (!"ncms".equals(str(sys, "appCode")) || !method.startsWith("catArt$api$")) {
            return null;
        }
        String uid = str(u, "uid");
        JsonObject in = null;
        for (JsonElement e : instances()) {
            if ("ncms".equals(str(e.getAsJsonObject(), "appCode")) && str(e.getAsJsonObject(), "formId").equals(str(kv, "id"))) {
                in = e.getAsJsonObject();
            }
        }
        if (in == null || !canSee(uid, in)) {
            return fail("稿件不存在", null);
        }
        if ("catArt$api$findById".equals(method)) {
            JsonObject art = in.getAsJsonObject("form").deepCopy();
            art.addProperty("id", str(in, "formId"));
            art.addProperty("artTitle", str(in, "title"));
            return nc(art);
        }
        if (!"catArt$api$auditArt".equals(method)) {
            return null;
        }
        for (JsonElement t : in.getAsJsonArray("tasks")) {
            JsonObject task = t.getAsJsonObject();
            if ("todo".equals(str(task, "status")) && uid.equalsIgnoreCase(str(task, "assignee"))) {
                boolean pass = kv.has("isArtAudited") && kv.get("isArtAudited").getAsBoolean();
                task.addProperty("status", "done");
                task.addProperty("doneTime", now());
                in.getAsJsonObject("form").addProperty("auditStatus", pass ? "审核通过" : "审核驳回");
                in.getAsJsonObject("form").addProperty("isArtAudited", pass);
                in.getAsJsonObject("form").addProperty("auditUserName", str(u, "truename"));
                in.getAsJsonArray("history").add(historyEntry(u, in, task, pass ? "审核通过" : "审核驳回", pass ? "审核通过" : "审核驳回"));
                in.addProperty("state", "finished");
                return nc(tree("操作成功"));
            }
        }
        return fail("该稿件已审核", null);
    }

    // ------------------------------------------------------------------ confidentiality commitments (bmcn)

    /** A commitment the user is to sign, found by its id; signing it stores the signature and ends the user's task. */
    private BackendStandIn.Reply secrecyBook(JsonObject u, JsonObject sys, String method, JsonObject kv, JsonObject body) {
        if (!"bmcn".equals(str(sys, "appCode"))) {
            return null;
        }
        if ("secrecyWork$api$queryMyTask".equals(method) || "secrecyWork$api$queryMyJoin".equals(method)) {
            // The user's commitments to sign, or signed, as the list reads them: from whom and when each came.
            JsonArray all = new JsonArray();
            for (JsonObject[] p : method.endsWith("Task") ? openTasks(str(u, "uid"), "bmcn") : doneTasks(str(u, "uid"), "bmcn")) {
                JsonObject creator = backend.user(str(p[0], "creator"));
                all.add(obj("id", str(p[0], "formId"), "createYear", str(p[0], "created").substring(0, 4), "title", str(p[0], "title"),
                        "departmentName", str(backend.dept(str(creator, "deptId")), "name"), "transactor", str(creator, "truename"),
                        "modifiedTime", str(p[1], "created")));
            }
            return nc(pageOf(all, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("size"), 10))));
        }
        boolean sign = "secrecyWork$api$handleMyTaskByMobile".equals(method);
        if (!sign && !"secrecyBook$api$findMyBookDetail".equals(method)) {
            return null;
        }
        JsonObject p = sign && body.has("bodyParam") ? body.getAsJsonObject("bodyParam") : kv;
        String uid = str(u, "uid");
        for (JsonElement e : instances()) {
            JsonObject in = e.getAsJsonObject();
            if (!"bmcn".equals(str(in, "appCode")) || !str(in, "formId").equals(str(p, "id")) || !canSee(uid, in)) {
                continue;
            }
            if (!sign) {
                JsonObject book = in.getAsJsonObject("form").deepCopy();
                book.addProperty("id", str(in, "formId"));
                book.addProperty("title", str(in, "title"));
                book.addProperty("createdTime", str(in, "created"));
                return nc(book);
            }
            if (!p.has("onlineSign") || p.getAsJsonArray("onlineSign").size() == 0) {
                return fail("请先签字", null);
            }
            for (JsonElement t : in.getAsJsonArray("tasks")) {
                JsonObject task = t.getAsJsonObject();
                if ("todo".equals(str(task, "status")) && uid.equalsIgnoreCase(str(task, "assignee"))) {
                    task.addProperty("status", "done");
                    task.addProperty("doneTime", now());
                    in.getAsJsonObject("form").add("onlineSign", p.getAsJsonArray("onlineSign"));
                    in.getAsJsonArray("history").add(historyEntry(u, in, task, "已签署", "签署承诺书"));
                    in.addProperty("state", "finished");
                    return nc(tree("操作成功"));
                }
            }
            return fail("承诺书已签署", null);
        }
        return fail("承诺书不存在", null);
    }

    // ------------------------------------------------------------------ commitment letters (sjaqqd)

    /** A signature the signer uploaded, as the letter lists it. */
    private JsonObject signatureFile(String id) {
        BackendStandIn.StoredFile f = backend.files.get(id);
        String name = f == null ? id + ".png" : f.name;
        return obj("id", id, "fileName", name, "fileType", name.substring(name.lastIndexOf('.') + 1), "fileSize", f == null ? 0 : f.bytes.length,
                "anonymousFilePath", backend.fileUrl(id), "mobileFilePath", backend.fileUrl(id));
    }

    /**
     * The letters of the commitment-signing system: the signer's to-do / done lists (taskModel; kv
     * applyTitle keeps the letters whose title contains it), a letter (getPromiseContent, by the
     * "mapparms" id) and its signing with the signer's and a family member's signature
     * (mobileSubmit): both are kept with the letter and the signer's task is done.
     */
    private BackendStandIn.Reply promiseContent(JsonObject u, JsonObject sys, String method, JsonObject kv, JsonObject body) {
        if (!"sjaqqd".equals(str(sys, "appCode"))) {
            return null;
        }
        String uid = str(u, "uid");
        if ("taskModel$api$queryMyToDo".equals(method) || "taskModel$api$queryMyJoin".equals(method)) {
            JsonArray all = new JsonArray();
            for (JsonObject[] p : method.endsWith("ToDo") ? openTasks(uid, "sjaqqd") : doneTasks(uid, "sjaqqd")) {
                if (str(kv, "applyTitle") != null && !str(p[0], "title").contains(str(kv, "applyTitle"))) {
                    continue;
                }
                all.add(obj("id", str(p[0], "formId"), "pmInsId", str(p[0], "pmInsId"), "processType", str(p[0], "pmInsType"),
                        "year", str(p[0].getAsJsonObject("form"), "year"), "applyTitle", str(p[0], "title"),
                        "activityDefName", activityName(sys, str(p[1], "activityDefId")), "pushTime", str(p[1], "created"),
                        "taskUsername", uid, "taskTruename", str(u, "truename")));
            }
            return nc(pageOf(all, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("rows"), 10))));
        }
        boolean sign = "promiseContent$api$mobileSubmit".equals(method);
        if (!sign && !"promiseContent$api$getPromiseContent".equals(method)) {
            return null;
        }
        JsonObject p = body.has("mapparms") && body.get("mapparms").isJsonObject() ? body.getAsJsonObject("mapparms") : new JsonObject();
        for (JsonElement e : instances()) {
            JsonObject in = e.getAsJsonObject();
            if (!"sjaqqd".equals(str(in, "appCode")) || !str(in, "formId").equals(str(p, "id")) || !canSee(uid, in)) {
                continue;
            }
            JsonObject form = in.getAsJsonObject("form");
            if (sign) {
                if (str(p, "commitmentUserFilId") == null || str(p, "memberUserFileId") == null) {
                    return fail("请上传本人及家属签名", null);
                }
                JsonObject task = openTask(uid, str(in, "processInstId"));
                if (task == null) {
                    return fail("承诺书已签订", null);
                }
                JsonArray mine = new JsonArray();
                mine.add(signatureFile(str(p, "commitmentUserFilId")));
                JsonArray member = new JsonArray();
                member.add(signatureFile(str(p, "memberUserFileId")));
                form.add("commitmentUserFile", mine);
                form.add("memberUserFile", member);
                form.addProperty("signUsr", str(u, "truename"));
                form.addProperty("signTime", now());
                task.addProperty("status", "done");
                task.addProperty("doneTime", now());
                in.getAsJsonArray("history").add(historyEntry(u, in, task, "已签订", "同意签订"));
                in.addProperty("state", "finished");
            }
            JsonObject letter = form.deepCopy();
            letter.addProperty("id", str(in, "formId"));
            letter.addProperty("pmInsId", str(in, "pmInsId"));
            letter.addProperty("processType", str(in, "pmInsType"));
            letter.addProperty("applyTitle", str(in, "title"));
            return nc(letter);
        }
        return fail("承诺书不存在", null);
    }

    // ------------------------------------------------------------------ leaders' schedule (mptms)

    /** schedule items by id: itemName, itemDate, itemTime, ampm ("1" am, "2" pm), usernames, creator */
    private final Map<String, JsonObject> planItems = new java.util.LinkedHashMap<>();
    /** reminders by id: reminderDate, reminderTime, reminderContent, reminderMethod, creator */
    private final Map<String, JsonObject> reminders = new java.util.LinkedHashMap<>();

    private BackendStandIn.Reply mptms(JsonObject u, String method, JsonObject kv, JsonObject body, String path) {
        String uid = str(u, "uid");
        JsonObject p = body.has("paramMap") && body.get("paramMap").isJsonObject() ? body.getAsJsonObject("paramMap") : new JsonObject();
        switch (method) {
            case "managerPlanInfo$findAllItemAndManager$api":
                return nc(week(uid, 0));
            case "managerPlanInfo$findNextAllItemAndManager$api":
                return nc(week(uid, 1));
            case "managerPlanInfo$findLastAllItemAndManager$api":
                return nc(week(uid, -1));
            case "itemDescription$selectItem$api": {
                JsonObject item = planItems.get(str(kv, "id"));
                if (item == null) {
                    return fail("日程不存在", null);
                }
                JsonArray managers = new JsonArray();
                for (JsonElement n : item.getAsJsonArray("usernames")) {
                    JsonObject m = backend.user(n.getAsString());
                    String name = m == null ? n.getAsString() : str(m, "truename");
                    managers.add(obj("id", n.getAsString(), "username", n.getAsString(), "truename", name, "nickname", name,
                            "itemId", str(item, "id"), "creator", str(item, "creator"), "enabled", true));
                }
                JsonObject d = obj("itemName", item.get("itemName"), "itemDate", item.get("itemDate"), "itemTime", item.get("itemTime"),
                        "ampm", item.get("ampm"));
                d.add("managerPlanInfoList", managers);
                return nc(d);
            }
            case "itemDescription$insertItem$api":
            case "itemDescription$updateItem$api": {
                JsonObject item = method.contains("insert") ? obj("id", backend.nextId(), "creator", uid) : planItems.get(str(p, "id"));
                if (item == null || !mayEdit(uid, item)) {
                    return fail("日程不存在", null);
                }
                if (str(p, "itemName") == null || str(p, "itemName").isEmpty() || str(p, "itemDate") == null) {
                    return fail("日程内容和日期不能为空", null);
                }
                JsonArray names = new JsonArray();
                for (String n : (str(p, "username") == null ? uid : str(p, "username")).split(",")) {
                    if (!n.trim().isEmpty()) {
                        names.add(n.trim());
                    }
                }
                for (String k : new String[]{"itemName", "itemDate", "itemTime", "ampm"}) {
                    item.addProperty(k, str(p, k) == null ? "" : str(p, k));
                }
                item.add("usernames", names);
                planItems.put(str(item, "id"), item);
                return nc(obj("totalRows", 1, "totalPages", 1));
            }
            case "itemDescription$deleteItem$api": {
                JsonObject item = planItems.get(str(p, "id"));
                if (item == null || !mayEdit(uid, item)) {
                    return fail("日程不存在", null);
                }
                planItems.remove(str(item, "id"));
                return nc(obj("totalRows", 0, "totalPages", 0));
            }
            case "itemRemind$findAllRemindByUsername$api": {
                // isRemind "0": not yet due; "1": due already (history). Sorted by date and time.
                boolean history = "1".equals(str(kv, "isRemind"));
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject r : reminders.values()) {
                    boolean due = (str(r, "reminderDate") + " " + str(r, "reminderTime")).compareTo(now().substring(0, 16)) <= 0;
                    if (uid.equals(str(r, "creator")) && due == history) {
                        JsonObject row = r.deepCopy();
                        row.addProperty("isRemind", due ? 1 : 0);
                        mine.add(row);
                    }
                }
                mine.sort((a, b) -> (str(a, "reminderDate") + str(a, "reminderTime")).compareTo(str(b, "reminderDate") + str(b, "reminderTime")));
                JsonArray all = new JsonArray();
                mine.forEach(all::add);
                return nc(pageOf(all, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("rows"), 10))));
            }
            case "itemRemind$insertItemRemind$api":
            case "itemRemind$updateItemRemind$api": {
                JsonObject r = method.contains("insert") ? obj("id", backend.nextId(), "creator", uid, "createdTime", now(), "enabled", true)
                        : reminders.get(str(p, "id"));
                if (r == null || !uid.equals(str(r, "creator"))) {
                    return fail("提醒不存在", null);
                }
                if (str(p, "reminderDate") == null || str(p, "reminderTime") == null || str(p, "reminderContent") == null) {
                    return fail("提醒时间和内容不能为空", null);
                }
                for (String k : new String[]{"reminderDate", "reminderTime", "reminderContent", "reminderMethod"}) {
                    r.addProperty(k, str(p, k));
                }
                r.addProperty("remindManager", uid);
                r.addProperty("modifiedTime", now());
                reminders.put(str(r, "id"), r);
                return nc(obj("totalRows", 1, "totalPages", 1));
            }
            case "itemRemind$deleteItemRemind$api": {
                JsonObject r = reminders.get(str(kv, "id"));
                if (r == null || !uid.equals(str(r, "creator"))) {
                    return fail("提醒不存在", null);
                }
                reminders.remove(str(kv, "id"));
                return nc(obj("totalRows", 0, "totalPages", 0));
            }
            default:
                return unknown(path);
        }
    }

    private static boolean mayEdit(String uid, JsonObject item) {
        if (uid.equals(str(item, "creator"))) {
            return true;
        }
        for (JsonElement n : item.getAsJsonArray("usernames")) {
            if (uid.equalsIgnoreCase(n.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The week (Monday to Sunday) offset weeks from this one: leaders (and the caller) with their items, two cells a day. */
    private JsonObject week(String uid, int offset) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        cal.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        cal.add(java.util.Calendar.WEEK_OF_YEAR, offset);
        java.text.SimpleDateFormat ymd = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String today = ymd.format(new java.util.Date());
        String[] weekNames = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        List<String> days = new ArrayList<>();
        JsonArray title = new JsonArray();
        for (int i = 0; i < 7; i++) {
            String day = ymd.format(cal.getTime());
            days.add(day);
            title.add(obj("day", day.substring(5), "week", weekNames[i], "current", day.equals(today)));
            cal.add(java.util.Calendar.DATE, 1);
        }
        JsonArray users = new JsonArray();
        int order = 0;
        for (JsonElement e : backend.data.getAsJsonArray("users")) {
            JsonObject m = e.getAsJsonObject();
            String name = str(m, "uid");
            if (!(m.has("isLeader") && m.get("isLeader").getAsBoolean()) && !name.equals(uid)) {
                continue;
            }
            JsonArray content = new JsonArray();
            for (String day : days) {
                JsonArray am = new JsonArray();
                JsonArray pm = new JsonArray();
                for (JsonObject item : planItems.values()) {
                    if (!day.equals(str(item, "itemDate")) || !item.getAsJsonArray("usernames").contains(new com.google.gson.JsonPrimitive(name))) {
                        continue;
                    }
                    String time = str(item, "itemTime");
                    boolean morning = time == null || time.isEmpty() ? "1".equals(str(item, "ampm")) : time.compareTo("12:00") < 0;
                    String shown = time == null || time.isEmpty() ? (morning ? "上午" : "下午") : time;
                    (morning ? am : pm).add(obj("id", str(item, "id"), "time", shown, "content", str(item, "itemName"),
                            "userId", name, "creatorId", str(item, "creator")));
                }
                content.add(am);
                content.add(pm);
            }
            JsonObject row = obj("displayOrder", order++, "nickname", str(m, "truename"), "position", str(m, "duty") == null ? "" : str(m, "duty"),
                    "username", name);
            row.add("content", content);
            users.add(row);
        }
        JsonObject w = obj("startDate", days.get(0), "endDate", days.get(6));
        w.add("users", users);
        w.add("title", title);
        return w;
    }

    // ------------------------------------------------------------------ delegates (unify/proxy)

    /** uid -> the delegate set for that user's work: agent, start and end */
    private final Map<String, JsonObject> delegates = new HashMap<>();

    private BackendStandIn.Reply unifyProxy(JsonObject u, String method, JsonObject body, String path) {
        String uid = str(u, "uid");
        switch (method) {
            case "moa_uagp_list": {
                JsonArray list = new JsonArray();
                if (delegates.containsKey(uid)) {
                    list.add(delegates.get(uid));
                }
                return ok(list);
            }
            case "moa_agent_users": {
                JsonArray list = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonArray("users")) {
                    if (!uid.equals(str(e.getAsJsonObject(), "uid"))) {
                        list.add(obj("username", str(e.getAsJsonObject(), "uid"), "truename", str(e.getAsJsonObject(), "truename")));
                    }
                }
                return ok(list);
            }
            case "moa_uagp_action": {
                String op = body == null ? null : str(body, "op");
                if ("del".equals(op)) {
                    if (delegates.remove(uid) == null) {
                        return fail("未设置代理人", null);
                    }
                    return ok(new JsonArray());
                }
                if (!"set".equals(op) && !"save".equals(op)) {
                    return fail("不支持的操作：" + op, null);
                }
                String agent = str(body, "agent_user");
                JsonObject a = agent == null ? null : backend.user(agent);
                String start = str(body, "started_time");
                String end = str(body, "finished_time");
                if (a == null || agent.equals(uid)) {
                    return fail("代理人不存在", null);
                }
                if (start == null || end == null || start.compareTo(end) > 0) {
                    return fail("结束日期必须大于等于开始日期", null);
                }
                delegates.put(uid, obj("agented_username", uid, "agented_truename", str(u, "truename"),
                        "started_time", start + " 00:00:00", "finished_time", end + " 23:59:59",
                        "started_time_str", start, "finished_time_str", end,
                        "agent_username", agent, "agent_truename", str(a, "truename")));
                JsonArray lines = new JsonArray();
                lines.add(str(a, "truename") + "将在" + start + "至" + end + "期间代为处理您的待办");
                return ok(lines);
            }
            default:
                return unknown(path);
        }
    }

    private boolean canSee(String uid, JsonObject in) {
        if (uid.equalsIgnoreCase(str(in, "creator"))) {
            return true;
        }
        for (JsonElement c : in.has("copies") ? in.getAsJsonArray("copies") : new JsonArray()) {
            if (uid.equalsIgnoreCase(str(c.getAsJsonObject(), "uid"))) {
                return true;
            }
        }
        for (JsonElement t : in.getAsJsonArray("tasks")) {
            if (uid.equalsIgnoreCase(str(t.getAsJsonObject(), "assignee"))) {
                return true;
            }
        }
        for (JsonObject m : NmimsServer.invitees(in)) {
            // Those invited to a meeting see its form and opinions.
            if (uid.equalsIgnoreCase(str(m, "username"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject rows(List<JsonObject[]> pairs, JsonObject kv) {
        int page = Math.max(1, intOf(kv.get("page"), 1));
        int size = Math.max(1, intOf(kv.get("rows"), 10));
        JsonArray all = new JsonArray();
        for (JsonObject[] p : pairs) {
            all.add(listRow(p[0], p[1]));
        }
        return pageOf(all, page, size);
    }

    private JsonObject bpsUser(JsonObject u) {
        JsonObject dept = backend.dept(str(u, "deptId"));
        JsonObject company = backend.company(str(u, "deptId"));
        return obj("id", str(u, "uid"), "username", str(u, "uid"), "truename", str(u, "truename"), "nickname", str(u, "truename"),
                "preferredMobile", str(u, "phone"), "email", str(u, "email"), "belongOrgCode", str(dept, "code"), "belongOrgName", str(dept, "name"),
                "belongDepartmentCode", str(dept, "code"), "belongDepartmentName", str(dept, "name"),
                "belongCompanyCode", str(company, "code"), "belongCompanyName", str(company, "name"),
                "belongCompanyTypeDictValue", str(company, "companyType"), "positionLevel", intOf(u.get("positionLevel"), 0),
                // The organisations the user belongs to: the department.
                "authOrgs", tree(java.util.List.of(obj("id", str(dept, "code"), "orgCode", str(dept, "code"), "orgName", str(dept, "name"), "displayName", str(dept, "name"),
                        "belongCompanyCode", str(company, "code"), "belongDepartmentCode", str(dept, "code")))));
    }

    private JsonObject decision(JsonObject sys, String activityDefId, String decisionId) {
        JsonObject all = sys.getAsJsonObject("decisions");
        if (activityDefId != null && all.has(activityDefId)) {
            for (JsonElement e : all.getAsJsonArray(activityDefId)) {
                if (str(e.getAsJsonObject(), "decisionId").equals(decisionId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        for (Map.Entry<String, JsonElement> a : all.entrySet()) {
            for (JsonElement e : a.getValue().getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "decisionId").equals(decisionId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The work items of an instance: currentState 10 while open, 12 once done. */
    private JsonArray workItems(JsonObject sys, JsonObject in) {
        JsonArray items = new JsonArray();
        for (JsonElement t : in.getAsJsonArray("tasks")) {
            JsonObject task = t.getAsJsonObject();
            JsonObject user = backend.user(str(task, "assignee"));
            JsonObject dept = user == null ? null : backend.dept(str(user, "deptId"));
            items.add(obj("processInsId", intOf(str(in, "processInstId"), 0), "processDefName", str(sys, "processDefName"),
                    "activityDefId", str(task, "activityDefId"), "workItemName", activityName(sys, str(task, "activityDefId")),
                    "workItemId", intOf(str(task, "workItemId"), 0), "currentState", "todo".equals(str(task, "status")) ? 10 : 12,
                    "participant", str(task, "assignee"), "partiName", str(user, "truename"), "endTime", str(task, "doneTime"),
                    "departmentName", str(dept, "name"), "orgName", str(dept, "name"), "nextactivity", nextActivity(sys, task),
                    "workItemApproverUser", opinionOf(in, str(task, "workItemId"))));
        }
        return items;
    }

    /** Where a done task's decision sent the process ("end" when it closed it), or null while the task is open. */
    private String nextActivity(JsonObject sys, JsonObject task) {
        if (!"done".equals(str(task, "status"))) {
            return null;
        }
        JsonObject d = decision(sys, str(task, "activityDefId"), str(task, "outcome"));
        // The starting data's first steps name an outcome of their own.
        return d == null ? str(task, "outcome") : d.has("end") && d.get("end").getAsBoolean() ? "end" : str(d, "targetActivityDefId");
    }

    /** The opinion given on a work item of the process, or null while it is open. */
    private static String opinionOf(JsonObject in, String workItemId) {
        for (JsonElement h : in.getAsJsonArray("history")) {
            if (workItemId != null && workItemId.equals(str(h.getAsJsonObject(), "WORKITEMID"))) {
                return str(h.getAsJsonObject(), "CONTENT");
            }
        }
        return null;
    }

    private BackendStandIn.Reply decisions(JsonObject sys, String activityDefId) {
        JsonObject all = sys.getAsJsonObject("decisions");
        if (activityDefId == null || !all.has(activityDefId)) {
            return fail("当前环节没有可用的决策", null);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : all.getAsJsonArray(activityDefId)) {
            JsonObject d = e.getAsJsonObject();
            list.add(obj("appCode", str(sys, "appCode"), "id", str(d, "decisionId"), "decisionId", str(d, "decisionId"),
                    "decisionName", str(d, "decisionName"), "opinion", str(d, "opinion"), "decisionConfig", str(d, "decisionConfig"),
                    "activityDefId", activityDefId, "activityDefName", activityName(sys, activityDefId),
                    "targetActivityDefId", str(d, "targetActivityDefId"), "processDefName", str(sys, "processDefName"),
                    "processDefId", str(sys, "processDefName"), "groupId", str(d, "group")));
        }
        return nc(list);
    }

    /** The people a decision may go to, as org nodes with user nodes under their department. */
    private JsonObject people(JsonObject decision) {
        JsonArray nodes = new JsonArray();
        Set<String> orgs = new LinkedHashSet<>();
        boolean end = decision.has("end") && decision.get("end").getAsBoolean();
        if (!end && decision.has("candidates")) {
            for (JsonElement c : decision.getAsJsonArray("candidates")) {
                JsonObject u = backend.user(c.getAsString());
                if (u == null) {
                    continue;
                }
                List<JsonObject> chain = new ArrayList<>();
                for (JsonObject d = backend.dept(str(u, "deptId")); d != null; d = backend.dept(str(d, "parentId"))) {
                    chain.add(0, d);
                }
                for (int level = 0; level < chain.size(); level++) {
                    JsonObject d = chain.get(level);
                    if (orgs.add(str(d, "id"))) {
                        nodes.add(obj("treeType", "org", "id", str(d, "id"), "parentId", str(d, "parentId"), "name", str(d, "name"),
                                "treeLevel", level, "displayOrder", orgs.size()));
                    }
                }
                nodes.add(obj("treeType", "user", "id", str(u, "uid"), "parentId", str(u, "deptId"), "name", str(u, "truename"),
                        "treeLevel", chain.size(), "displayOrder", nodes.size()));
            }
        }
        return obj("singleSel", decision.has("singleSel") && decision.get("singleSel").getAsBoolean(), "requSel", !end,
                "group", str(decision, "group") == null ? "user" : str(decision, "group"), "display", "user", "page", "user", "user", nodes);
    }

    private JsonObject historyEntry(JsonObject u, JsonObject in, JsonObject task, String content, String decisionName) {
        JsonObject dept = backend.dept(str(u, "deptId"));
        JsonObject company = backend.company(str(u, "deptId"));
        return obj("CONTENT", content, "PROCESSINSID", intOf(str(in, "processInstId"), 0), "WORKITEMID", intOf(str(task, "workItemId"), 0),
                "PARENTPROINSID", 0, "WORKITEMAPPROVERUSE", decisionName, "PRODUCER", str(u, "uid"), "PRODUCERNAME", str(u, "truename"),
                "MODIFIEDTIME", now(), "COMPANYNAME", str(company, "name"), "DEPARTMENTNAME", str(dept, "name"), "ORGNAME", str(dept, "name"));
    }

    /** Hands one task on with a decision: closes it, records the opinion, opens the next tasks. */
    private String advance(JsonObject u, JsonObject sys, JsonObject in, JsonObject task, JsonObject decision, String message, List<String> next) {
        boolean end = decision.has("end") && decision.get("end").getAsBoolean();
        if (!end) {
            if (next.isEmpty()) {
                return "请选择下一步办理人";
            }
            Set<String> allowed = new LinkedHashSet<>();
            for (JsonElement c : decision.getAsJsonArray("candidates")) {
                allowed.add(c.getAsString().toLowerCase());
            }
            for (String n : next) {
                if (!allowed.contains(n.toLowerCase())) {
                    return "办理人不在可选范围内：" + n;
                }
            }
        }
        task.addProperty("status", "done");
        task.addProperty("doneTime", now());
        task.addProperty("outcome", str(decision, "decisionId"));
        in.getAsJsonArray("history").add(historyEntry(u, in, task, message == null || message.isEmpty() ? str(decision, "opinion") : message,
                str(decision, "decisionName")));
        if (end) {
            in.addProperty("state", "finished");
            return null;
        }
        for (String n : next) {
            in.getAsJsonArray("tasks").add(obj("workItemId", backend.nextId(), "assignee", backend.user(n).get("uid").getAsString(),
                    "activityDefId", str(decision, "targetActivityDefId"), "status", "todo", "created", now()));
        }
        in.addProperty("state", "running");
        return null;
    }

    private static List<String> users(JsonArray submitUsers) {
        List<String> list = new ArrayList<>();
        if (submitUsers != null) {
            for (JsonElement e : submitUsers) {
                String value = str(e.getAsJsonObject(), "value");
                if (value != null) {
                    for (String part : value.split(",")) {
                        String id = part.split("-")[0].trim();
                        if (!id.isEmpty()) {
                            list.add(id);
                        }
                    }
                }
            }
        }
        return list;
    }

    private BackendStandIn.Reply submit(JsonObject u, JsonObject sys, JsonObject kv, JsonObject bodyParam) {
        JsonObject flow = bodyParam.has("flowParam") ? bodyParam.getAsJsonObject("flowParam") : new JsonObject();
        String uid = str(u, "uid");
        String workItemId = str(kv, "workItemId");
        if ("0".equals(workItemId)) {
            // A merged approval names the process only (work item 0): the step the user holds in it.
            JsonObject open = openTask(uid, str(kv, "processInstId"));
            if (open == null) {
                return fail("该工单已办理或不存在", null);
            }
            workItemId = str(open, "workItemId");
        }
        JsonObject in;
        JsonObject task = null;
        if (workItemId == null || workItemId.isEmpty()) {
            // A new application: the form the user filled in starts a new process at the start
            // activity, which the chosen decision then leaves.
            String start = str(kv, "location");
            if (start == null || !sys.getAsJsonObject("decisions").has(start)) {
                return fail("参数不完整", null);
            }
            JsonObject form = flow.has("formData") && flow.get("formData").isJsonObject() ? flow.getAsJsonObject("formData") : new JsonObject();
            String id = backend.nextId();
            in = obj("appCode", str(sys, "appCode"), "processInstId", id, "formId", backend.nextId(), "pmInsId", str(sys, "appCode").toUpperCase() + id,
                    "title", form.has("title") ? str(form, "title") : str(sys, "name"), "creator", uid, "created", now(), "state", "running",
                    "form", form, "history", new JsonArray(), "tasks", new JsonArray());
            JsonObject draft = draftOf(uid, str(sys, "appCode"), str(form, "pmInsId"));
            if (draft != null) {
                // A saved draft sent on becomes the process: it keeps its number and the fields the screen did not send.
                instances().remove(draft);
                JsonObject merged = draft.getAsJsonObject("form").deepCopy();
                form.entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
                in.add("form", merged);
                in.add("formId", draft.get("formId"));
                in.add("pmInsId", draft.get("pmInsId"));
            }
            task = obj("workItemId", backend.nextId(), "assignee", uid, "activityDefId", start, "status", "todo", "created", now());
            in.getAsJsonArray("tasks").add(task);
            instances().add(in);
        } else {
            in = null;
            for (JsonElement e : instances()) {
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tasks")) {
                    if (workItemId.equals(str(t.getAsJsonObject(), "workItemId"))) {
                        in = e.getAsJsonObject();
                        task = t.getAsJsonObject();
                    }
                }
            }
            if (task == null || !"todo".equals(str(task, "status")) || !uid.equalsIgnoreCase(str(task, "assignee"))) {
                return fail("该工单已办理或不存在", null);
            }
            if (flow.has("formData") && flow.get("formData").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : flow.getAsJsonObject("formData").entrySet()) {
                    in.getAsJsonObject("form").add(e.getKey(), e.getValue());
                }
            }
        }
        JsonObject decision = decision(sys, str(task, "activityDefId"), str(kv, "outcome"));
        if (decision == null) {
            return fail("决策不存在", null);
        }
        String error = advance(u, sys, in, task, decision, str(flow, "message"), users(flow.getAsJsonArray("nextUserName")));
        if (error != null) {
            return fail(error, null);
        }
        for (String copy : users(flow.getAsJsonArray("copyNextUserNames"))) {
            JsonObject cu = backend.user(copy);
            if (cu != null) {
                toRead.computeIfAbsent(str(cu, "uid"), k -> new JsonArray()).add(obj("ID", backend.nextId(), "SYS_ID", intOf(sys.get("sysId"), 0),
                        "U_ID", str(cu, "uid"), "DOC_ID", str(in, "processInstId"), "WORK_ID", str(task, "workItemId"), "TITLE", str(in, "title"),
                        "URL", urlOf(sys, in, task), "START_TIME", now(), "CREATE_TIME", now(), "DOC_TYPE", str(sys, "docType"), "MOBILESHOW", "1",
                        "SOURCE_ID", "PR", "SOURCE", "PR", "WORK_TYPE", "抄送"));
            }
        }
        return nc(tree("操作成功"));
    }

    /** Approves several tasks of one system with the decision marked "batch" at their activity. */
    private BackendStandIn.Reply batchSubmit(JsonObject u, JsonObject body) {
        if (body == null || str(body, "workId") == null) {
            return fail("参数不完整", null);
        }
        String uid = str(u, "uid");
        int done = 0;
        for (String workId : str(body, "workId").split(",")) {
            for (JsonObject[] p : openTasks(uid, null)) {
                if (!workId.equals(str(p[1], "workItemId"))) {
                    continue;
                }
                JsonObject sys = system(str(p[0], "appCode"));
                JsonObject batch = null;
                JsonObject all = sys.getAsJsonObject("decisions");
                if (all.has(str(p[1], "activityDefId"))) {
                    for (JsonElement d : all.getAsJsonArray(str(p[1], "activityDefId"))) {
                        if (d.getAsJsonObject().has("batch") && d.getAsJsonObject().get("batch").getAsBoolean()) {
                            batch = d.getAsJsonObject();
                        }
                    }
                }
                if (batch == null) {
                    return fail("该环节不支持批量办理", null);
                }
                List<String> next = new ArrayList<>();
                if (batch.has("candidates") && batch.getAsJsonArray("candidates").size() == 1) {
                    next.add(batch.getAsJsonArray("candidates").get(0).getAsString());
                }
                String error = advance(u, sys, p[0], p[1], batch, null, next);
                if (error != null) {
                    return fail(error, null);
                }
                done++;
            }
        }
        return nc(obj("count", done));
    }

    /** A feedback attachment (the shaken screen's picture): stored for download, answered with its address. */
    private BackendStandIn.Reply feedbackFile(BackendStandIn.Call c) {
        for (BackendStandIn.Part p : c.parts().values()) {
            if (p.fileName != null) {
                String id = backend.storeFile(p.fileName, p.contentType, p.bytes);
                return ok(obj("filename", p.fileName, "imageupload", backend.fileUrl(id)));
            }
        }
        return fail("没有上传文件", null);
    }

    private BackendStandIn.Reply bpsUpload(BackendStandIn.Call c) {
        JsonArray files = new JsonArray();
        for (BackendStandIn.Part p : c.parts().values()) {
            if (p.fileName == null) {
                continue;
            }
            // The app sends the name URL-encoded (FileUtils2.encodeFileName); the file is kept under the name itself.
            String name = java.net.URLDecoder.decode(p.fileName, java.nio.charset.StandardCharsets.UTF_8);
            String id = backend.storeFile(name, p.contentType, p.bytes);
            String url = backend.fileUrl(id);
            files.add(obj("id", id, "fileName", name, "fileType", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "",
                    "fileSize", p.bytes.length, "anonymousFilePath", url, "mobileFilePath", url, "filePath", url, "downLoadUrl", url));
        }
        return files.size() == 0 ? fail("没有上传文件", null) : nc(obj("sysFiles", files));
    }
}
