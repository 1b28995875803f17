// Stands in for the xtsdk server (ApiUrls.host, paths /xtsdk/api/...). Requests are the signed
// envelope of core.net.ApiClient.postEncrypted: {endata (AES/ECB of the JSON, key = a random seed),
// enkey (the seed RSA-encrypted for the server's key), nonce, timestamp, signature (SHA-256 of the
// sorted k=v pairs), appkey}; answers are {rsCode, rsCause, data:{enkey, endata}} with a new seed
// RSA-encrypted for the client's key. rsCode "0" is success, "13" an expired login.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static local.backend.BackendStandIn.intOf;
import static local.backend.BackendStandIn.obj;
import static local.backend.BackendStandIn.str;

final class XtsdkServer {

    private static final String SEED_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final BackendStandIn backend;
    private final SecureRandom random = new SecureRandom();
    /** access-token -> uid */
    private final Map<String, String> sessions = new HashMap<>();

    XtsdkServer(BackendStandIn backend) {
        this.backend = backend;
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
        JsonObject env = c.json();
        JsonObject p = env == null ? null : open(env);
        if (p == null) {
            return error("2", "请求解密或验签失败");
        }
        if ("login".equals(path)) {
            // The host app's user: openId is the uid, userName carries a token the main server or
            // the IM server issued to that user.
            String uid = str(p, "openId");
            String token = str(p, "userName");
            boolean valid = uid != null && (uid.equalsIgnoreCase(String.valueOf(backend.main.uidOfAccessToken(token)))
                    || uid.equalsIgnoreCase(String.valueOf(backend.im.sessions.get(token))));
            JsonObject u = valid ? backend.user(uid) : null;
            if (u == null) {
                return error("13", "用户信息过期,请重新登录");
            }
            String access = UUID.randomUUID().toString().replace("-", "");
            sessions.put(access, str(u, "uid"));
            return ok(obj("name", str(u, "truename"), "description", access));
        }
        String uid = sessions.get(c.header("access-token"));
        if (uid == null) {
            return error("13", "用户信息过期,请重新登录");
        }
        switch (path) {
            case "user/info": {
                if (p.has("imUids") || p.has("userList") || p.has("ids")) {
                    JsonArray list = new JsonArray();
                    String ids = str(p, "imUids") != null ? str(p, "imUids") : str(p, "ids");
                    for (String id : ids == null ? new String[0] : ids.split(",")) {
                        JsonObject u = backend.user(id.trim());
                        if (u != null) {
                            list.add(selfUser(u));
                        }
                    }
                    return ok(list);
                }
                JsonObject u = backend.user(str(p, "imUid") != null ? str(p, "imUid") : uid);
                return u == null ? error("1", "用户不存在") : ok(selfUser(u));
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
                JsonArray rows = new JsonArray();
                for (JsonElement e : backend.data.getAsJsonArray("groups")) {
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
            default:
                return error("404", "接口不存在：" + path);
        }
    }

    private JsonObject group(String id) {
        for (JsonElement e : backend.data.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (id != null && (id.equals(str(g, "groupId")) || id.equals(str(g, "imGroupId")))) {
                return g;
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

    private JsonObject selfUser(JsonObject u) {
        JsonObject company = backend.company(str(u, "deptId"));
        return obj("id", intOf(str(u, "personId"), 0), "userNo", str(u, "uid"), "username", str(u, "uid"), "name", str(u, "truename"),
                "mobile", str(u, "phone"), "mail", str(u, "email"), "imUid", str(u, "uid"), "companyCode", str(company, "code"),
                "companyName", str(company, "name"), "orgId", intOf(str(u, "deptId"), 0), "enabled", true, "status", 1, "userType", 0);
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
