/*
 * Stores app settings as key-value pairs in MMKV instances used through the SharedPreferences
 * interface, one instance per store name such as "Data", "meet", "function" or a per-user email
 * store. Each typed getter and setter opens its store through getSharedPreferences(name), which
 * also supplies the store's crypt key. It then reads or writes one key while holding the shared
 * LOCK. Most wrappers build the key by putting ToolUtils.myUserId() in front of a fixed suffix, so
 * each signed-in user gets separate values in a shared store. List values are kept as one Gson
 * JSON string under "accList" and parsed back on read.
 */
package com.zj.mobile.util;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.message.bean.MailAccount;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

public class SPUtils {

	public static final String IS_NOTICE_NEW_MESSAGE = "is_notice_new_message";
	public static final String IS_VIBRATE_NEW_MESSAGE = "is_vibrate_new_message";
	public static final String IS_VOICE_NEW_MESSAGE = "is_voice_new_message";
	public static final String IS_NOTICE_NEW_MESSAGE_DETAIL = "is_notice_new_message_detail";
	private final static String FUNCTION = "function";
	/**
	 * One class-wide monitor taken by the typed getters and setters whatever the store, so writes
	 * to different stores also wait on each other.
	 */
	private static final Object LOCK = new Object();
	/**
	 * Holds whichever store getSharedPreferences opened last; each call overwrites it, so it does
	 * not tell which store a given caller is using.
	 */
	private static MMKV sharedPreferences;
	/**
	 * Store name used by the no-argument getSharedPreferences(); it is public and not final, so
	 * reassigning it moves later default reads and writes to another store.
	 */
	public static  String SP_NAME = "Data";
	public static final String allServiceMsgCount = "all_service_msg_count";
	public static final String singleServiceIdMsgCount = "_service_id_msg_count";

	/**
	 * MMKV's edit() returns the same instance, and its put, remove and clear calls write at once,
	 * so no commit or apply is needed here or in the other setters.
	 */
	public static void clearPreferences(String name) {
		MMKV preferences = getSharedPreferences(name);
		synchronized (LOCK) {
			preferences.edit().clear();
		}
	}

	/**
	 * Pairs keys[i] with values[i]; values must be at least as long as keys or the loop throws
	 * ArrayIndexOutOfBoundsException, and values past keys.length are ignored.
	 */
	public static void setStringPreferences(String name, String[] keys, String[] values) {
		MMKV preferences = getSharedPreferences(name);
		synchronized (LOCK) {
			SharedPreferences.Editor editor = preferences.edit();
			for (int i = 0; i < keys.length; i++) {
				editor.putString(keys[i], values[i]);
			}
		}
	}


	public static MMKV getSharedPreferences() {
		return getSharedPreferences(SP_NAME);
	}
	/**
	 * Opens the named store in multi-process mode, using as its crypt key the "uuid" entry read
	 * from a separate "uuid" store, so all stores opened here share that one key.
	 */
	public static MMKV getSharedPreferences(String name) {
		sharedPreferences = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE, MMKV.mmkvWithID("uuid", MMKV.MULTI_PROCESS_MODE)
				.decodeString("uuid"));
		return sharedPreferences;
	}

	/**
	 * Writes through setStringPreferences on the same store and key, so what it stores reads back
	 * with either getEncryStringPreference or getStringPreference.
	 */
	public static void setEncryStringPreferences(String path, String key, String value) {
		MMKV sharedPreferences = getSharedPreferences(path);
		setStringPreferences(path,key,value);
	}

	/**
	 * Returns what getStringPreference returns; the third argument is the default for a missing
	 * key.
	 */
	public static String getEncryStringPreference(String path, String key, String value) {
		MMKV sharedPreferences = getSharedPreferences(path);
		return  getStringPreference(path,key,value);
	}

	public static void setLongPreference(String name, String key, long value) {
		MMKV preferences = getSharedPreferences(name);
		synchronized (LOCK) {
			preferences.edit().putLong(key, value);
		}
	}

	public static long getLongPreference(String name, String key, long defValue) {
		MMKV preferences = getSharedPreferences(name);
		synchronized (LOCK) {
			return preferences.getLong(key, defValue);
		}
	}

	/**
	 * 保存邮件账户信息
	 */
	public static void saveEmailAcc(List<MailAccount> value) {
		// The store is per user: if myUserId() gives 42, this writes store "email42", key
		// "accList".
		MMKV preferences = getSharedPreferences("email" + ToolUtils.myUserId());
		synchronized (LOCK) {
			SharedPreferences.Editor editor = preferences.edit();
			// A null or empty list is saved as "", which getEmailAcc turns back into an empty
			// ArrayList rather than null.
			if (value == null || value.size() == 0) {
				editor.putString("accList", "");
				return;
			}
			Gson gson = new Gson();
			String valueString = gson.toJson(value);
			editor.putString("accList", valueString);
		}
	}

	/**
	 * 获取邮件账户信息
	 */
	public static List<MailAccount> getEmailAcc() {
		MMKV preferences = getSharedPreferences("email" + ToolUtils.myUserId());
		List<MailAccount> value = new ArrayList<>();
		// Unlike the typed getters, this read does not take LOCK.
		String accList = preferences.getString("accList", "");
		Gson gson = new Gson();
		if (!TextUtils.isEmpty(accList)) {
			// TypeToken keeps the List<MailAccount> element type that erasure would drop, so Gson
			// builds MailAccount objects instead of maps.
			value = gson.fromJson(accList, new TypeToken<List<MailAccount>>() {
			}.getType());
		}
		return value;
	}


	/**
	 * 保存折叠分组列表信息
	 */
	public static void saveFoldGroupList(List<String> value) {
		// Uses the same "accList" key as the email list but a separate store, "fold_group_list"
		// plus the user id, so the two lists never overwrite each other.
		MMKV preferences = getSharedPreferences("fold_group_list" + ToolUtils.myUserId());
		synchronized (LOCK) {
			SharedPreferences.Editor editor = preferences.edit();
			if (value == null || value.size() == 0) {
				// Null or empty saves "", which getFoldGroupList reads back as an empty list.
				editor.putString("accList", "");
				return;
			}
			Gson gson = new Gson();
			String valueString = gson.toJson(value);
			editor.putString("accList", valueString);
		}
	}

	/**
	 * 获取折叠分组列表信息
	 */
	public static List<String> getFoldGroupList() {
		MMKV preferences = getSharedPreferences("fold_group_list" + ToolUtils.myUserId());
		List<String> value = new ArrayList<>();
		String accList = preferences.getString("accList", "");
		Gson gson = new Gson();
		if (!TextUtils.isEmpty(accList)) {
			value = gson.fromJson(accList, new TypeToken<List<String>>() {
			}.getType());
		}
		return value;
	}

	public static void deletePrefereceKey(String name, String key) {
		MMKV preferences = getSharedPreferences(name);
		synchronized (LOCK) {
			preferences.edit().remove(key);
		}
	}

	public static void setNewCallRecord(boolean value) {
		// Per-user flag in "Data", e.g. key "42newCallRecord"; hasNewCallRecord reads the same key
		// with default false.
		setBooleanPreferences("Data", ToolUtils.myUserId() + "newCallRecord", value);
	}

	/**
	 * 保存Bool值
	 */
	public static void setBooleanPreferences(String name, String key, boolean value) {
		MMKV preferences = getSharedPreferences(name);
		synchronized (LOCK) {
			preferences.edit().putBoolean(key, value);
		}
	}

	public static boolean hasNewCallRecord() {
		return getBooleanPreference("Data", ToolUtils.myUserId() + "newCallRecord", false);
	}

	public static boolean getBooleanPreference(String name, String key, boolean defValue) {
		MMKV preferences = getSharedPreferences(name);
		synchronized (LOCK) {
			return preferences.getBoolean(key, defValue);
		}
	}

	public static boolean getHasVersionUpdate() {
		return getBooleanPreference("Data", ToolUtils.myUserId() + "hasUpdate", false);
	}

	public static void setHasVersionUpdate(boolean hasUpdate) {
		setBooleanPreferences("Data", ToolUtils.myUserId() + "hasUpdate", hasUpdate);
	}




	public static boolean isTheLineBusy() {
		return false;
	}

	public static void setTheLineBusy(boolean value) {
		setBooleanPreferences("meet", "theLineBusy", value);
	}



	public static String getTheMeetContent() {
		return getStringPreference("meet", ToolUtils.myUserId() + "meetContent", "");
	}

	/**
	 * Returns defValue when the key is absent; getBitmapInfo passes null, so the result can be
	 * null.
	 */
	public static String getStringPreference(String name, String key, String defValue) {
		MMKV preferences = getSharedPreferences(name);
		synchronized (LOCK) {
			return preferences.getString(key, defValue);
		}
	}

	public static void setTheMeetContent(String value) {
		setStringPreferences("meet", ToolUtils.myUserId() + "meetContent", value);
	}

	public static void setStringPreferences(String name, String key, String value) {
		MMKV preferences = getSharedPreferences(name);
		synchronized (LOCK) {
			preferences.edit().putString(key, value);
		}
	}

	public static String getTheMeetId() {
		return getStringPreference("meet", ToolUtils.myUserId() + "meetId", "");
	}

	public static void setTheMeetId(String value) {
		setStringPreferences("meet", ToolUtils.myUserId() + "meetId", value);
	}

	/**
	 * 获取广告版本信息
	 */
	public static String getAdVersion() {
		return getStringPreference("Data", ToolUtils.myUserId() + "ADVersion", "");
	}

	/**
	 * 设置广告版本信息
	 */
	public static void setADVersion(String yxbVersion) {
		setStringPreferences("Data", ToolUtils.myUserId() + "ADVersion", yxbVersion);
	}

	public static void saveADData(String value) {
		setStringPreferences("Data", ToolUtils.myUserId() + "ADData", value);
	}

	public static String getADData() {
		return getStringPreference("Data", ToolUtils.myUserId() + "ADData", "");
	}

	/**
	 * 设置广告播放索引
	 */
	public static void saveADPlayIndex(int index) {
		setIntPreferences("Data", ToolUtils.myUserId() + "ADPlayIndex", index);
	}

	public static int getADPlayIndex() {
		return getIntPreference("Data", ToolUtils.myUserId() + "ADPlayIndex", 0);
	}

	public static String getEmailDomain() {
		return getStringPreference("Data", ToolUtils.myUserId() + "emailDomain", "");
	}

	public static void setEmailDomain(String value) {
		setStringPreferences("Data", ToolUtils.myUserId() + "emailDomain", value);
	}

	/**
	 * 会议室界面是否已显示,是返回true，否则返回false
	 */
	public static boolean isMeetActivityShow() {
		// This flag and theLineBusy use fixed keys without the user id, so every user on the
		// device shares them.
		return getBooleanPreference("meet", "isMeetActivityShow", false);
	}

	public static void setMeetActivityShow(boolean value) {
		setBooleanPreferences("meet", "isMeetActivityShow", value);
	}

	/**
	 * 重复登录
	 */
	public static boolean isRepeatLogin() {
		return getBooleanPreference("Data", ToolUtils.myUserId() + "isRepeatLogin", false);
	}

	/**
	 * 是否在重复登录界面
	 */
	public static void setRepeatLogin(boolean flag) {
		setBooleanPreferences("Data", ToolUtils.myUserId() + "isRepeatLogin", flag);
	}

	/**
	 * 未保存版本号时取应用当前版本并保存
	 */
	public static String getAppVersion() {
		String verison = getStringPreference("Data", "version", "");
		// On the first call with nothing stored, the current app version name is read and saved;
		// later calls return the saved value until setAppVersion replaces it, even if the
		// installed version changes.
		if (TextUtils.isEmpty(verison)) {
			verison = ToolsUtils.getAppVersionName();
			setStringPreferences("Data", "version", verison);
		}
		return verison;
	}

	public static void setAppVersion(String version) {
		setStringPreferences("Data", "version", version);
	}

	public static boolean isAlreadyVersionRemind() {
		return getBooleanPreference("Data", ToolUtils.myUserId() + "alreadyVersion", false);
	}

	public static void setAlreadyVersionRemind(boolean value) {
		setBooleanPreferences("Data", ToolUtils.myUserId() + "alreadyVersion", value);
	}


	public static void setBitmapInfos(String key, String vlue) {
		setStringPreferences("BitmapInfos", key, vlue);
		// Logs every saved pair at error level under tag "BitmapInfos".
		Log.e("BitmapInfos", key + "<" + vlue + ">");
	}

	public static String getBitmapInfo(String key) {
		return getStringPreference("BitmapInfos", key, null);
	}

	public static String getFloorXml() {
		return getStringPreference("floorXml", ToolUtils.myUserId() + "floorXml", "");
	}
	/**
	 * 保存导航文件
	 */
	public static void setFloorXml(String value) {
		setStringPreferences("floorXml", ToolUtils.myUserId() + "floorXml", value);
	}

	public static int getCompanyNoticeNewCount() {
		return getIntPreference(FUNCTION, ToolUtils.myUserId() + "companyNotice", 0);
	}

	public static void setCompanyNoticeNewCount(int value) {
		setIntPreferences(FUNCTION, ToolUtils.myUserId() + "companyNotice", value);
	}


	public static void setIntPreferences(String name, String key, int value) {
		MMKV preferences = getSharedPreferences(name);
		synchronized (LOCK) {
			preferences.edit().putInt(key, value);
		}
	}


	public static int getIntPreference(String name, String key, int defValue) {
		MMKV preferences = getSharedPreferences(name);
		synchronized (LOCK) {
			return preferences.getInt(key, defValue);
		}
	}
	/**
	 * 是否已加载完成消息
	 */
	public static void setLoadDataFinish(boolean value, int oid) {
		// One flag per user and oid, e.g. user 42 and oid 7 give key "42_LoadData_7".
		setBooleanPreferences("Data", ToolUtils.myUserId() + "_LoadData_" + oid, value);
	}
	public static boolean isLoadDataFinish(int oid) {
		return getBooleanPreference("Data", ToolUtils.myUserId() + "_LoadData_" + oid, false);
	}


	/**
	 * 获取是否添加到我的应用
	 */
	public static boolean isAddMyApp() {
		return getBooleanPreference(FUNCTION, ToolUtils.myUserId() + "addMyApp", false);
	}

	public static void setAddMyApp(boolean value) {
		setBooleanPreferences(FUNCTION, ToolUtils.myUserId() + "addMyApp", value);
	}


	/**
	 * 获取我的应用已读状态是否改变
	 */
	public static boolean isMyAppReadChange() {
		return getBooleanPreference(FUNCTION, ToolUtils.myUserId() + "myAppReadChange", false);
	}

	/**
	 * 设置我的应用已读状态
	 */
	public static void setMyAppReadChange(boolean value) {
		setBooleanPreferences(FUNCTION, ToolUtils.myUserId() + "myAppReadChange", value);
	}


	/**
	 * Both branches end in getStringPreference on store "Data", key "defaultPhone", so isEncry
	 * does not change the value read.
	 */
	public static String getDefaultPhone(boolean isEncry) {
		if (isEncry) {
			return getEncryStringPreference("Data", "defaultPhone", "");
		} else {
			return getStringPreference("Data", "defaultPhone", "");
		}
	}

	public static void setDefaultPhone(boolean isEncry, String number) {
		if (isEncry) {
			setEncryStringPreferences("Data", "defaultPhone", number);
		} else {
			setStringPreferences("Data", "defaultPhone", number);
		}
	}


}
