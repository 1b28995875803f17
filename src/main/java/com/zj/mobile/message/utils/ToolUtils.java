/*
 * Static accessors over a key-value store for the signed-in user's session: tokens, ids, names,
 * photo settings, the fold list, key material and flags. Most go through SPUtils under "Data" with
 * empty-string, zero or false defaults, and a few use MMKV directly. toIMSave is the login entry
 * point that spreads one UserInfoBean result across many keys, and clearAll blanks the token and
 * login keys on logout. Some keys are prefixed with myUserId() or an IM phone, so setUserId must
 * run before those per-user accessors give user-specific results. setShowPhoto also refreshes the
 * user's own contact row on a background thread.
 */
package com.zj.mobile.message.utils;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.e.AppContext;
import com.lzy.okgo.f.ContextHolder;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.bingo.util.MD5Utils;
import com.zj.mobile.message.bean.UserInfoBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 全局变量保存
 */
public class ToolUtils {

    /**
     * Resources used only by sp2px and dp2px; it is fixed when the class loads, so display metrics
     * come from whichever context the static block below picked.
     */
    static Resources res;

    static {
        // Prefers the resources of the object returned by ContextHolder.getInstance().getApplication() and falls back to AppContext.context only
        // when that is null at class-load time; a later non-null value is never picked up.
        if (ContextHolder.getInstance().getApplication() != null) {
            res = ContextHolder.getInstance().getApplication().getResources();
        } else {
            res = AppContext.context.getResources();
        }
    }

    /**
     * Returns the latched flag as soon as it is true, so after one true read the preference is no
     * longer consulted; any Throwable from the lookup yields false without setting the latch.
     */
    public static boolean agreedPrivatePolicy() {
        try {
            if (cachePolicy || SPUtils.getBooleanPreference("Data", "showPrivacyPolicy", false)) {
                cachePolicy = true;
            }
            return cachePolicy;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Latch for agreedPrivatePolicy: it is only ever set to true here and never reset, so a later
     * change of the stored preference to false is not seen in this process.
     */
    private static boolean cachePolicy = false;

    /**
     * The token itself is never logged; the debug line only says whether it is empty or present.
     */
    public static String myToken() {
        String value = SPUtils.getStringPreference("Data", "myToken", "");
        com.zj.mobile.bingo.util.LogUtil.logDebug("imTool", "getMyToken : " + (TextUtils.isEmpty(value) ? "empty" : "***"));
        return value;
    }

    public static void setToken(String token) {
        SPUtils.setStringPreferences("Data", "myToken", token);
    }

    public static void setFoldMoveType(int type) {
        // The key is the user id followed by "fold_move", so each user has their own value; with
        // no user id stored the key is just "fold_move".
        SPUtils.setIntPreferences("DefaultImage", myUserId() + "fold_move", type);
    }

    public static int getFoldMoveType() {
        return SPUtils.getIntPreference("DefaultImage", myUserId() + "fold_move", 0);
    }

    public static void setFoldList(List<String> list) {
        SPUtils.saveFoldGroupList(list);
    }

    public static List<String> getFoldList() {
        return SPUtils.getFoldGroupList();
    }

    public static void setFoldListItem(String item, int type) {
        item = item.replace("@group.im.example", "");
        item = item.replace("sip:1000000000", "");
        int add = type == 1 ? 1 : 0;
        List<String> nList = new ArrayList<>();
        List<String> newList = getFoldList();
        if (add != 0) {
            if (!newList.contains(item)) {
                LogUtil.INSTANCE.logDebug("foldList", "setFoldListItem add= " + item);
                newList.add(item);
            }

        } else {
            if (newList.contains(item)) {
                LogUtil.INSTANCE.logDebug("foldList", "setFoldListItem remove= " + item);
                newList.remove(item);
            }
        }
        setFoldList(newList);
    }

    public static void setMyImPhone(String phone) {
        SPUtils.setStringPreferences("Data", "imPhone", phone);
    }

    public static void setTimestamp(int key, String timestamp) {
        // Per-user key: with user id "u1" and key 3 the value is stored under "u1-3".
        SPUtils.setStringPreferences("Data", myUserId() + "-" + key, timestamp);
    }

    public static String myUserId() {
        return SPUtils.getStringPreference("Data", "myUserId", "");
    }

    public static void setUserId(String userId) {
        SPUtils.setStringPreferences("Data", "myUserId", userId);
    }

    public static String myOtherTopOssUrl() {
        return SPUtils.getStringPreference("Data", "myOtherTopOssUrl", "");
    }

    public static String myAccount() {
        return SPUtils.getStringPreference("Data", "account", "");
    }

    public static void setMyAccount(String account) {
        SPUtils.setStringPreferences("Data", "account", account);
    }

    public static String appAccessToken() {
        return SPUtils.getStringPreference("Data", "appAccessToken", "");
    }

    public static String myIMPhone() {
        return SPUtils.getStringPreference("Data", "imPhone", "");
    }

    /**
     * Falls back to a fixed timestamp string when nothing has been stored yet.
     */
    public static String getLastUpdateTime() {
        return SPUtils.getStringPreference("Data", "lastUpdateTime", "2023-02-02 09:01:02");
    }

    public static void setIMPhone(String phone) {
        SPUtils.setStringPreferences("Data", "imPhone", phone);
    }

    public static String myName() {
        return SPUtils.getStringPreference("Data", "myName", "");
    }

    public static void setMyName(String myName) {
        SPUtils.setStringPreferences("Data", "myName", myName);
    }

    public static boolean showPhoto() {
        // Photos show when the status is "0" or empty/unset; any other value hides them.
        String status = SPUtils.getStringPreference("Data", "staffImageStatus", "");
        return "0".equals(status) || TextUtils.isEmpty(status);
    }

    public static String getUserName() {
        return SPUtils.getStringPreference("Data", "myName", "");
    }

    public static String getCompanyName() {
        return SPUtils.getStringPreference("Data", "companyName", "");
    }

    /**
     * Toggles the status: while photos show it writes "1" (hidden), otherwise "0". A stored value
     * other than "0" or "1" therefore becomes "0".
     */
    public static void revertShowPhoto() {
        boolean showPhoto = showPhoto();
        setShowPhoto(showPhoto ? "1" : "0");
    }

    /**
     * The status is written first so that showPhoto() inside the background task reads the new
     * value. The task reads the IM phone, name and photo when it runs, not when it is queued, and
     * inserts a row for that phone if none exists, otherwise updates it; the avatar is left empty
     * while photos are hidden.
     */
    public static void setShowPhoto(String show) {
        SPUtils.setStringPreferences("Data", "staffImageStatus", show);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                MessageRepository messageRepository = MessageRepository.getInstance(ContextHolder.getInstance().getApplication());
                ContactsPeople people = messageRepository.queryContactsPeople(ToolUtils.myIMPhone());
                long time = System.currentTimeMillis();
                if (people == null) {
                    people = new ContactsPeople();
                    people.setUid(ToolUtils.myIMPhone());
                    people.setUserName(ToolUtils.myName());
                    people.setUserAvatar(showPhoto() ? ToolUtils.myPhoto() : "");
                    people.setUpdate_time(time);
                    messageRepository.insertContactsPeople(people);
                } else {
                    people.setUid(ToolUtils.myIMPhone());
                    people.setUserName(ToolUtils.myName());
                    people.setUserAvatar(showPhoto() ? ToolUtils.myPhoto() : "");
                    people.setUpdate_time(time);
                    messageRepository.updateContactsPeople(people);
                }
            }
        });
    }

    public static String myPhoto() {
        return SPUtils.getStringPreference("Data", "myPhoto", "");
    }

    public static void setMyPhoto(String myPhoto) {
        SPUtils.setStringPreferences("Data", "myPhoto", myPhoto);
    }

    public static String newMyUserId() {
        return SPUtils.getStringPreference("Data", "newMyUserId", "");
    }

    public static boolean getVip() {
        return SPUtils.getBooleanPreference("Data", "isVip", false);
    }

    public static void setFastNoticeManagerFlag(boolean fastNoticeManagerFlag) {
        SPUtils.setBooleanPreferences("Data", "fastNoticeManagerFlag", fastNoticeManagerFlag);
    }

    public static boolean fastNoticeManagerFlag() {
        return SPUtils.getBooleanPreference("Data", "fastNoticeManagerFlag", false);
    }

    public static void setVip(boolean vip) {
        SPUtils.setBooleanPreferences("Data", "isVip", vip);
    }

    public static void setAppId(String appId) {
        SPUtils.setStringPreferences("Data", "appId", appId);
    }

    public static String getAppId() {
        return SPUtils.getStringPreference("Data", "appId", "");
    }

    public static void setAppToken(String appToken) {
        SPUtils.setStringPreferences("Data", "appToken", appToken);
    }

    public static String getAppToken() {
        return SPUtils.getStringPreference("Data", "appToken", "");
    }

    public static void setLoginName(String loginName) {
        SPUtils.setStringPreferences("Data", "loginName", loginName);
    }

    public static String getLoginName() {
        return SPUtils.getStringPreference("Data", "loginName", "");
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 3sp at scaledDensity 1.5 gives
     * 4.5 + 0.5 = 5.0, so 5px.
     */
    public static int sp2px(float sp) {
        float scale = res.getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Same rounding as sp2px but with density: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so
     * 28px.
     */
    public static int dp2px(float dp) {
        float scale = res.getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static String getClassical() {
        return SPUtils.getStringPreference("Data", "classicalStatus", "");
    }

    public static String myCompanyId() {
        return SPUtils.getStringPreference("Data", "myCompanyId", "");
    }

    public static String myLoginName() {
        return SPUtils.getStringPreference("Data", "myLoginName", "");
    }

    public static String myPhone() {
        return SPUtils.getStringPreference("Data", "myPhone", "");
    }

    public static String myPhotoFrame() {
        // Read straight from the default MMKV instance in mode 2, not through SPUtils, so it is
        // not under the "Data" preferences.
        return MMKV.defaultMMKV(2, null).getString("myPhotoFrame", "");
    }

    public static String getIsSchedule() {
        return SPUtils.getStringPreference("Data", "schedule", "");
    }

    public static String myContactAuthFlag() {
        return SPUtils.getStringPreference("Data", "myContactAuthFlag", "");
    }

    public static String myCompanyName() {
        return SPUtils.getStringPreference("Data", "myCompanyName", "");
    }

    public static void setQuantumRandomSeedList(String imsi) {
        SPUtils.setStringPreferences("Data", "QuantumRandomSeed", imsi);
    }

    public static String getQuantumRandomSeedList() {
        return SPUtils.getStringPreference("Data", "QuantumRandomSeed", "");
    }

    public static String getSM2PublicKey(String imPhone) {
        // Keys are stored per IM phone by appending the phone to "SM2PublicKey"; the private key
        // uses the same pattern.
        return SPUtils.getStringPreference("Data", "SM2PublicKey" + imPhone, "");
    }

    public static void setSM2PublicKey(String imPhone, String sm2PublicKey) {
        SPUtils.setStringPreferences("Data", "SM2PublicKey" + imPhone, sm2PublicKey);
    }

    public static String getSM2PrivateKey(String imPhone) {
        return SPUtils.getStringPreference("Data", "SM2PrivateKey" + imPhone, "");
    }

    public static void setSM2PrivateKey(String imPhone, String sm2PrivateKey) {
        SPUtils.setStringPreferences("Data", "SM2PrivateKey" + imPhone, sm2PrivateKey);
    }

    public static void setLatestSecretId(String secretId) {
        SPUtils.setStringPreferences("Data", "LatestSecretId", secretId);
    }

    public static String getLatestSecretId() {
        return SPUtils.getStringPreference("Data", "LatestSecretId", "");
    }

    public static boolean getBooleanPreferences(String keyString, boolean defValue) {
       return SPUtils.getBooleanPreference("Data", keyString, defValue);
    }

    public static boolean isExternalRegisterUser() {
        String isRegister = isRegister();
        return isExternalRegisterUser(isRegister);
    }

    /**
     * Only the exact string "1" counts as an external registered user; null, "0" (the stored
     * default) or any other value gives false.
     */
    public static boolean isExternalRegisterUser(String isRegister) {
        return TextUtils.equals("1", isRegister);
    }

    public static String isRegister() {
        return SPUtils.getStringPreference("Data", "isRegister", "0");
    }

    public static String myNewCompanyIdMD5() {
        // The stored id is hashed even when unset, and the debug log prints both the raw id and
        // its hash; the two methods below follow the same pattern.
        String md5 = SPUtils.getStringPreference("Data", "newCompanyId", "");
        String s = MD5Utils.md5(md5);
        com.zj.mobile.bingo.util.LogUtil.logDebug("newHeader", "newCompanyId : " + md5 + "  , md5=" + s);
        return s;
    }

    public static String myDeptIdMD5() {
        String newCompanyId = SPUtils.getStringPreference("Data", "myDeptId", "");
        String md5 = MD5Utils.md5(newCompanyId);
        com.zj.mobile.bingo.util.LogUtil.logDebug("newHeader", "myDeptId : " + newCompanyId + "  , md5=" + md5);
        return md5;
    }

    public static String myNewUIdMD5() {
        String newCompanyId = SPUtils.getStringPreference("Data", "newUId", "");
        String md5 = MD5Utils.md5(newCompanyId);
        com.zj.mobile.bingo.util.LogUtil.logDebug("newHeader", "newUId : " + newCompanyId + "  , md5=" + md5);
        return md5;
    }

    /**
     * 保存登录返回的用户信息
     */
    public static void toIMSave(UserInfoBean result) {

        // Nothing is saved when getResult() is null.
        if (result.getResult() != null) {
            // 保存用户登录信息
            MMKV.defaultMMKV(2, "moa")
                    .encode("now_login_info", result.getResult());
        }
        // The stored login info above and every write below depend on this check, so a null result
        // leaves all keys unchanged.
        if (result.getResult() == null) {
            return;
        }

        // Writes through this editor are not followed by commit or apply; they rely on the MMKV
        // instance storing each put when it is made.
        MMKV sp = SPUtils.getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();

        result.getResult().getToken();
        String userId = result.getResult().getUserId();
        result.getResult().getImPhoneNumber();
        result.getResult().getUserName();
        result.getResult().getAvatar();

        setVip(result.getResult().isVip());
        // Appending "" turns a null value into the text "null" rather than skipping the key; the
        // same holds for every other "+ \"\"" write below.
        editor.putString("myToken", result.getResult().getToken() + "");
        editor.putString("appAccessToken", result.getResult().getAppAccessToken() + "");
        setToken(result.getResult().getToken());
        editor.putString("portalToken", result.getResult().getToken() + "");
        editor.putString("rootOfficeId", result.getResult().getDeptId() + "");
        editor.putString("rootOfficeName", result.getResult().getDeptFullName());
        editor.putString("myOfficeName", result.getResult().getDeptName());
        editor.putString("companyName", result.getResult().getCompanyName());
        editor.putString("myName", result.getResult().getUserName());

        // 优先使用子头像
        editor.putString("myPhoto", TextUtils.isEmpty(result.getResult().getSubAvatar())
                ? result.getResult().getAvatar() : result.getResult().getSubAvatar());
        editor.putString("myNormalPhoto", result.getResult().getAvatar());
        // "imPhone" is stored first ("myName" is already written above) so the background contact
        // update reads this user's values.
        setIMPhone(result.getResult().getImPhoneNumber());
        setShowPhoto(result.getResult().getStaffImageStatus());
        editor.putString("newUId", result.getResult().getUid());
        editor.putString("newMyUserId", userId);
        editor.putString("myLoginName", result.getResult().getUid());
        editor.putString("myEmail", result.getResult().getEmail());
        editor.putString("newMyDeptId", result.getResult().getDeptId() + "");
        editor.putString("myContactAuthFlag", result.getResult().getContactAuthFlag());
        MMKV currentSp = SPUtils.getSharedPreferences();
        if (!currentSp.getString("syncCode", "").equals(result.getResult().getSyncCode())) {
            SPUtils.setBooleanPreferences("Data", "face_open_first", true);
            SPUtils.setBooleanPreferences("Data", "face_open", true);
            SPUtils.setBooleanPreferences("Data", "face_show", true);
            SPUtils.setBooleanPreferences("Data", "face_login_privacy", false);
        }
        editor.putString("syncCode", result.getResult().getSyncCode());
        editor.putString("contactCompanyCode", result.getResult().getContactCompanyCode());
        // 存储用户的 uid
        MMKV.defaultMMKV(2, null).encode("uid", result.getResult().getUid());
        editor.putString("myPhone", result.getResult().getPhoneNumber());
        editor.putString("imPhone", result.getResult().getImPhoneNumber());
        editor.putString("newCompanyId", result.getResult().getCompanyId() + "");
        editor.putString("myCompanyName", result.getResult().getCompanyName());
        editor.putString("companyId", result.getResult().getCompanyId() + "");
        editor.putString("myUserId", userId);
        editor.putString("myDeptId", result.getResult().getDeptId() + "");
        // 保存党委id
        editor.putString("partyCommitteeId", !TextUtils.isEmpty(result.getResult().getPartyCommitteeId()) ? result.getResult().getPartyCommitteeId() : "");
        editor.putString("partyCommitteeName", result.getResult().getPartyCommitteeName() + "");
        editor.putString("orgCode", result.getResult().getOrgCode() + "");
        editor.putString("fastNoticeManagerFlag", result.getResult().getFastNoticeManagerFlag());
        editor.putString("contactCompanyCode", result.getResult().getContactCompanyCode());
        editor.putString("isRegister", result.getResult().getIsRegister());
        // The robot setting counts as unset when the per-phone value is 2, which is also the
        // default; in that case it is set to 1 and robot display is turned on, so an existing
        // value other than 2 keeps the user's earlier choice.
        boolean isOpenShowRobot = SPUtils.getIntPreference(
                DataConstants.SP_NAME,
                "robotAuthority_" + result.getResult().getPhoneNumber(),
                2
        ) == 2;
        if (isOpenShowRobot) {
            editor.putInt("robotAuthority_" + result.getResult().getPhoneNumber(), 1);
            sp.putBoolean("isOpenShowRobot", true);
        }
        // The string flag is stored above as-is, while this boolean is true only when that flag
        // equals "0".
        setFastNoticeManagerFlag(TextUtils.equals(result.getResult().getFastNoticeManagerFlag(), "0"));
        SPUtils.setBooleanPreferences("Data", "IMLoginStatus", true);
        if (result.getResult().getUidList() != null) {
            // The uid list is serialized to JSON and kept in an MMKV instance whose id is this
            // user's id, so each user's list is stored separately.
            String allUid = new Gson().toJson(result.getResult().getUidList());
            MMKV.mmkvWithID(userId, 2).encode("uidList", allUid);
        }
    }

    /**
     * Null or empty arguments are skipped, so a partial call keeps the earlier app id, token or
     * login name.
     */
    public static void toSaveGetLoginToken(String appId, String token, String phone) {
        if (!TextUtils.isEmpty(appId)) {
            setAppId(appId);
        }
        if (!TextUtils.isEmpty(token)) {
            setAppToken(token);
        }
        if (!TextUtils.isEmpty(phone)) {
            setLoginName(phone);
        }

    }

    /**
     * Only token and login keys are blanked; user id, name, photo and the other profile keys
     * written by toIMSave stay in place. "myToken" is also removed outright from the MMKV store,
     * and "IMLoginStatus" is set to false last.
     */
    public static void clearAll() {
        SPUtils.setStringPreferences("Data", "myToken", "");
        SPUtils.setStringPreferences("Data", "imPhone", "");
        SPUtils.setStringPreferences("Data", "access_token", "");
        SPUtils.setLongPreference("Data", "email_login", 0L);
        SPUtils.setStringPreferences("Data", "portalToken", "");
        SPUtils.setStringPreferences("Data", "access_token", "");
        SPUtils.setStringPreferences("Data", "imPhone", "");
        SPUtils.setStringPreferences("Data", "appToken", "");
        SPUtils.setStringPreferences("Data", "loginName", "");
        SPUtils.setStringPreferences("Data", "appId", "");
        SPUtils.setStringPreferences("Data", "tailorID", "");
        SPUtils.setBooleanPreferences("Data", "loginout", true);
        SPUtils.setDefaultPhone(true, "");
        SPUtils.setLongPreference("Data", "email_login", 0L);

        // 清除token
        SPUtils.getSharedPreferences().removeValueForKey("myToken");
        SPUtils.setBooleanPreferences("Data", "IMLoginStatus", false);
    }

}
