/*
 * Keeps the signed-in user's token, names, password text, company code and user records in a
 * private info directory, one file per value, and caches them in one shared instance. Getters read
 * memory first and load the file only when the cached value is empty. Setters update memory and
 * then write or delete the file. Getter names and file names do not line up: account goes to the
 * ui file, password to the account file and companyCode to the card-info file. clear resets memory
 * and then removes the whole directory.
 */
package cn.valvalio.xtsdk.core.session;

import android.content.Context;
import android.text.TextUtils;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.core.utils.BitmapUtils;
import cn.valvalio.xtsdk.core.net.json.JsonUtils;
import cn.valvalio.xtsdk.core.utils.StorageUtils;

import java.io.File;

public class InfoCache {

    private static InfoCache instance;

    private File infoDir;
    private File userFile;
    private File userInfoFile;
    private File tokenFile;
    private File accountFile;
    private File uiFile;
    private File cardInfoFile;


    private InfoCache() {
    }

    /**
     * Uses the same double-checked creation as the lazily built files, so the check inside the
     * InfoCache lock keeps a single instance.
     */
    public static InfoCache getInstance() {

        if (instance != null) {
            return instance;
        }
        synchronized (InfoCache.class) {
            if (instance == null) {
                instance = new InfoCache();
            }
        }
        return instance;
    }

    private File getInfoDir() {
        if (infoDir != null) {
            return infoDir;
        }
        synchronized (InfoCache.class) {
            if (infoDir == null) {
                // Needs AppHolder to hold a Context; getDir creates the directory when it is
                // missing.
                infoDir = AppHolder.getInstance().getContext().getDir("info", Context.MODE_PRIVATE);
            }
        }
        return infoDir;
    }

    private File getUserFile() {
        if (userFile != null) {
            return userFile;
        }
        File dir = getInfoDir();
        synchronized (InfoCache.class) {
            if (userFile == null) {
                userFile = BitmapUtils.getChildFile(dir, "_i_u");
            }
        }
        return userFile;
    }

    private File getUserInfoFile() {
        if (userInfoFile != null) {
            return userInfoFile;
        }
        File dir = getInfoDir();
        synchronized (InfoCache.class) {
            if (userInfoFile == null) {
                userInfoFile = BitmapUtils.getChildFile(dir, "_i_u_i_b");
            }
        }
        return userInfoFile;
    }

    private File getTokenFile() {
        if (tokenFile != null) {
            return tokenFile;
        }
        File dir = getInfoDir();
        synchronized (InfoCache.class) {
            if (tokenFile == null) {
                tokenFile = BitmapUtils.getChildFile(dir, "_i_t");
            }
        }
        return tokenFile;
    }


    private File getAccountFile() {
        if (accountFile != null) {
            return accountFile;
        }
        File dir = getInfoDir();
        synchronized (InfoCache.class) {
            if (accountFile == null) {
                accountFile = BitmapUtils.getChildFile(dir, "_i_a");
            }
        }
        return accountFile;
    }

    private File getUiFile() {
        if (uiFile != null) {
            return uiFile;
        }
        File dir = getInfoDir();
        synchronized (InfoCache.class) {
            if (uiFile == null) {
                uiFile = BitmapUtils.getChildFile(dir, "_i_ui");
            }
        }
        return uiFile;
    }


    private File getCardInfoFile() {
        if (cardInfoFile != null) {
            return cardInfoFile;
        }
        File dir = getInfoDir();
        synchronized (InfoCache.class) {
            if (cardInfoFile == null) {
                cardInfoFile = BitmapUtils.getChildFile(dir, "_i_c_i");
            }
        }
        return cardInfoFile;
    }


    /**
     * 保存登录信息
     */
    public void saveLoginInfo(String token, String account, SelfUserInfo selfUserInfo) {

        // Memory is set before the files are written, and unlike the single setters, no value here
        // is checked for null or empty.
        this.token = token;
        this.selfUserInfo = selfUserInfo;
        this.account = account;

        // The account goes to the ui file, the same file that setUiName writes and getUiName
        // reads.
        StorageUtils.save(this.account, getUiFile());
        StorageUtils.save(this.token, getTokenFile());
        StorageUtils.save(this.selfUserInfo, getUserFile());
    }

    /**
     * token
     */
    private String token;


    public String getToken() {
        File file = getTokenFile();
        // A cached non-empty token wins without reading disk, even though the file object is
        // resolved first.
        if (!TextUtils.isEmpty(token)) {
            return token;
        }

        // With no token file, the AppHolder token is returned but not cached, so each call asks
        // AppHolder again.
        if (!BitmapUtils.exists(file)) {
            return AppHolder.getInstance().getToken();
        }
        token = StorageUtils.load(getTokenFile());

        // An empty saved token falls back to the AppHolder token, which is then cached in the
        // field.
        if (TextUtils.isEmpty(token)) {
            token = AppHolder.getInstance().getToken();
        }

        return token;
    }

    public void setToken(String token) {
        this.token = token;

        // Null or empty input deletes the token file instead of saving it, which clear relies on.
        if (TextUtils.isEmpty(this.token)) {
            BitmapUtils.delete(getTokenFile());
            return;
        }
        StorageUtils.save(this.token, getTokenFile());
    }

    private String companyCode;

    public void setCompanyCode(String cmpId) {
        // Empty ids are ignored, so this cannot clear the company code; the value lands in the
        // card-info file.
        if (TextUtils.isEmpty(cmpId)) return;
        this.companyCode = cmpId;
        StorageUtils.save(this.companyCode, getCardInfoFile());
    }


    /**
     * 账号
     */
    private String account;

    /**
     * Reads the account file, which setPassword writes, so the value returned is the last saved
     * password text. It returns null if the file is missing, even when password is set in memory.
     */
    public String getAccount() {

        File file = getAccountFile();
        if (!BitmapUtils.exists(file)) {
            return null;
        }

        if (!TextUtils.isEmpty(password)) {
            return password;
        }

        password = StorageUtils.load(getAccountFile());

        return password;
    }


    /**
     * 密码
     */
    private String password;


    public void setPassword(String password) {

        // Empty input returns early, so the password is cleared only through clear.
        if (TextUtils.isEmpty(password)) return;

        this.password = password;

        StorageUtils.save(this.password, getAccountFile());
    }

    /**
     * Returns "" when the file is missing; the name is read from disk only while the cache is empty.
     */
    public String getUiName() {
        File file = getUiFile();
        if (!BitmapUtils.exists(file)) {
            return "";
        }

        if (!TextUtils.isEmpty(account)) {
            return account;
        }
        account = StorageUtils.load(getUiFile());

        return account;
    }


    /**
     * Empty names are ignored; this sets the account field that getUiName returns.
     */
    public void setUiName(String userName) {
        if (TextUtils.isEmpty(userName)) return;
        this.account = userName;
        StorageUtils.save(this.account, getUiFile());
    }


    public void clear() {

        // Fields are nulled first, then the setters delete their files. setUiName(null) returns at
        // its empty check, so the ui file goes only with the directory delete below, and
        // companyCode is left as it is in memory.
        token = null;
        password = null;
        account = null;
        selfUserInfo = null;

        setToken(null);
        setSelfUserInfo(null);
        setUserInfo(null);
        setUiName(null);

        // Deleting the directory also removes the password, ui and card-info files that no setter
        // above removes.
        BitmapUtils.delete(getInfoDir());
    }


    private UserInfoBean userInfo;

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        if (this.userInfo == null) {
            BitmapUtils.delete(getUserInfoFile());
            return;
        }

        StorageUtils.save(this.userInfo, getUserInfoFile());

    }

    public UserInfoBean getUserInfo() {

        if (userInfo == null) {
            // Loads only when nothing is cached; if the load yields null, the next step supplies
            // an empty bean.
            this.userInfo = StorageUtils.load(getUserInfoFile(), UserInfoBean.CREATOR);
        }
        if (userInfo == null) {
            // The empty bean is cached but not saved, so getUserInfo never returns null.
            this.userInfo = new UserInfoBean();
        }
        return userInfo;
    }

    private SelfUserInfo selfUserInfo;

    public void setSelfUserInfo(SelfUserInfo selfUserInfo) {

        this.selfUserInfo = selfUserInfo;
        if (this.selfUserInfo == null) {
            BitmapUtils.delete(getUserFile());
            return;
        }
        StorageUtils.save(this.selfUserInfo, getUserFile());
    }

    public SelfUserInfo getSelfUserInfo() {
        if (selfUserInfo == null) {
            selfUserInfo = StorageUtils.load(getUserFile(), SelfUserInfo.CREATOR);
        }
        // Likewise getSelfUserInfo never returns null: a new empty SelfUserInfo stands in and is
        // not saved.
        if (selfUserInfo == null) {
            selfUserInfo = new SelfUserInfo();
        }
        return selfUserInfo;
    }

    /**
     * 判断 是否是当前用户
     *
     * @param remark accId
     * @return {boolean}
     */
    public boolean isCurrentUser(String remark) {
        // Both the argument and the stored remark must be non-empty; otherwise the answer is
        // false.
        if (TextUtils.isEmpty(remark)) {
            return false;
        }
        if (TextUtils.isEmpty(getUserInfo().getRemark())) {
            return false;
        }

        // The match uses case-sensitive String.equals, so a1 matches a1 but not A1.
        return remark.equals(getUserInfo().getRemark());
    }

    /**
     * 判断是否是游客
     *
     * @return {boolean}
     */
    public boolean isGuest() {
        SelfUserInfo info = getSelfUserInfo();
        if (getSelfUserInfo() == null) {
            return false;
        }

        // A guest has an org id of zero or below; for example 0 or -1 gives true and 12 gives
        // false.
        return info.getOrgId() <= 0;

    }

}
