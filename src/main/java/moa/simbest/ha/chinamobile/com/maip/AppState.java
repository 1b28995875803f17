/*
 * Holds the logged-in user's data in static fields for the whole process, so any class can read
 * them without passing objects around. userId and token are private and filled by their setters.
 * When a field is empty, the getters fall back to the locally stored login person, and for userId
 * they cache what they found. Missing data gives null from getEncryptedUserId and getToken but an
 * empty string from the other getters.
 */
package moa.simbest.ha.chinamobile.com.maip;

import android.os.Environment;
import android.text.TextUtils;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.news.BannerNoticeData;
import moa.simbest.ha.chinamobile.com.maip.model.news.NewsTabData;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;

/**
 * 功能描述：登录后app退出登录之前一直有用到的静态变量 <br>
 */
public class AppState {
    public static String defaultString = "";
    public static boolean isLoggedIn = true;
    public static String userName;
    public static String userAvatar;
    public static String deptName;
    public static String orgName;
    public static String jobTitle;
    public static String mobileNo;
    public static String email;
    public static String sexLabel;
    public static boolean isOnline;
    public static boolean isFirstRun;
    public static List<NewsTabData> newsTabs;
    public static List<BannerNoticeData.CarouselBean> banners;
    /**
     * Built once when the class loads, from the external storage root plus "/maip_camera/".
     */
    public static final String PHOTO_DIR = Environment.getExternalStorageDirectory() + "/maip_camera/";

    private static String userId;
    private static String token;

    public static void setUserId(String userId) {
        AppState.userId = userId;
    }

    public static void setToken(String token) {
        AppState.token = token;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so setUserId("") also forces the database
     * lookup.
     */
    public static String getEncryptedUserId() {
        if (TextUtils.isEmpty(userId)) {
            LoginPerson person = DbHelper.getLoginPerson();
            if (person == null)
                return null;
            else {
                userId = person.uid;
            }
        }
        return EncryptUtils.encrypt(userId);
    }

    public static String getUserIdLower() {
        if (TextUtils.isEmpty(userId)) {
            LoginPerson person = DbHelper.getLoginPerson();
            if (person == null) {
                return "";
            } else {
                userId = person.uid;
            }
        }
        return userId.toLowerCase();
    }

    /**
     * Reads the database on every call, with no caching.
     */
    public static String getTrueName() {
        LoginPerson person = DbHelper.getLoginPerson();
        if (person == null) {
            return "";
        } else {
            return person.truename;
        }
    }

    public static String getPhone() {
        LoginPerson person = DbHelper.getLoginPerson();
        if (person == null) {
            return "";
        } else {
            return person.phone;
        }
    }

    /**
     * Uses getCachedPerson rather than getLoginPerson and does not store the result in token, so
     * every call with an empty token repeats that lookup.
     */
    public static String getToken() {
        if (TextUtils.isEmpty(token)) {
            LoginPerson person = DbHelper.getCachedPerson();
            return person == null ? null : person.token;
        } else {
            return token;
        }
    }

}
