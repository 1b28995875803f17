/*
 * Exposes the login, token and connection settings of a native library as static Java methods,
 * each forwarding its arguments unchanged to the same-named native method of MtcAsloginJNI and
 * returning the result as is. Request methods take a cookie Object and return an int. Readers take
 * an int handle and return a state code, fail reason, token, cookie or online-state string.
 * Setters push one configuration value into the native side. The no-argument getters for access
 * token, refresh token, MQTT message id and SSE URL receive nothing from the caller, so they read
 * values held on the native side.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAslogin implements MtcAsloginConstants {
  public static int Mtc_AsLogin(Object cookie, String userName, String password) {
    return MtcAsloginJNI.Mtc_AsLogin(cookie, userName, password);
  }

  public static int Mtc_AsGetToken(Object cookie, String userName, String password) {
    return MtcAsloginJNI.Mtc_AsGetToken(cookie, userName, password);
  }

  public static int Mtc_AsLoginWithSms(Object cookie, String phoneNumber) {
    return MtcAsloginJNI.Mtc_AsLoginWithSms(cookie, phoneNumber);
  }

  public static int Mtc_AsLoginWithSmsCode(Object cookie, String phoneNumber, String smsCode) {
    return MtcAsloginJNI.Mtc_AsLoginWithSmsCode(cookie, phoneNumber, smsCode);
  }

  public static int Mtc_GetTokenByAccessToken(Object cookie) {
    return MtcAsloginJNI.Mtc_GetTokenByAccessToken(cookie);
  }

  public static int Mtc_UpdateAccessTokenByRefreshToken(Object cookie, String refreshToken) {
    return MtcAsloginJNI.Mtc_UpdateAccessTokenByRefreshToken(cookie, refreshToken);
  }

  public static int Mtc_AsLoginPrv(Object cookie, String userName, String password, String appId, String deviceInfo) {
    return MtcAsloginJNI.Mtc_AsLoginPrv(cookie, userName, password, appId, deviceInfo);
  }

  /**
   * Logout identifies the session by user name alone and, unlike the login calls, takes no cookie.
   */
  public static int Mtc_AsLogout(String userName) {
    return MtcAsloginJNI.Mtc_AsLogout(userName);
  }

  public static Object Mtc_AsLoginGetCookie(int hReq) {
    return MtcAsloginJNI.Mtc_AsLoginGetCookie(hReq);
  }

  public static int Mtc_SetProfileAuthPhoneNumber(String phoneNumber) {
    return MtcAsloginJNI.Mtc_SetProfileAuthPhoneNumber(phoneNumber);
  }
  /*
   * 获取MQTT消息ID
   */
  public static String Mtc_GetAsMqttMsgId() {
    return MtcAsloginJNI.Mtc_GetAsMqttMsgId();
  }
   /*
   * 设置MQTT消息ID
   */
  public static int Mtc_SetAsMqttMsgId(String msgId) {
    return MtcAsloginJNI.Mtc_SetAsMqttMsgId(msgId);
  }
  /**
   * <b>函数功能</b>： 设置HTTP的CA证书路径<br>
   * <b>参数说明</b>： path，目录路径<br>
   */
  public static int Mtc_AsCfgSetTlsTrustCaPath(String path) {
    return MtcAsloginJNI.Mtc_AsCfgSetTlsTrustCaPath(path);
  }

 public static String Mtc_GetAsLoginAccessToken() {
    return MtcAsloginJNI.Mtc_GetAsLoginAccessToken();
  }

  public static String Mtc_GetAsLoginRefreshToken() {
    return MtcAsloginJNI.Mtc_GetAsLoginRefreshToken();
  }

  /**
   * Takes a request handle and returns a String, unlike Mtc_AsGetToken, which starts a request
   * from credentials and returns an int.
   */
  public static String Mtc_GetToken(int hReq) {
    return MtcAsloginJNI.Mtc_GetToken(hReq);
  }

  /**
   * All four hosts are same-typed Strings, so swapping the https and http arguments compiles
   * without warning.
   */
  public static int Mtc_SetHost(String httpUrl, String mqttUrl, String https, String http) {
    return MtcAsloginJNI.Mtc_SetHost(httpUrl, mqttUrl, https, http);
  }

  public static int Mtc_AsLoginGetStateCode(int hReq) {
    return MtcAsloginJNI.Mtc_AsLoginGetStateCode(hReq);
  }

  /**
   * Reads a numeric fail reason for a handle, separate from the state code that
   * Mtc_AsLoginGetStateCode returns for the same kind of handle.
   */
  public static int Mtc_AsHttpMsgGetLoginFailReason(int hReq) {
    return MtcAsloginJNI.Mtc_AsHttpMsgGetLoginFailReason(hReq);
  }

/**
 * 功能说明：设置mqtt客户端ping包时长
 */
  public static int Mtc_AsSetSocketIntervel(int interval) {
    return MtcAsloginJNI.Mtc_AsSetSocketIntervel(interval);
  }

  public static int Mtc_AsSetLicenseCfg(String litense) {
    return MtcAsloginJNI.Mtc_AsSetLicenseCfg(litense);
  }

    public static int Mtc_AsSetSourceData(String sourceData) {
    return MtcAsloginJNI.Mtc_AsSetSourceData(sourceData);
  }

  public static int Mtc_AsSetUserName(String userName) {
    return MtcAsloginJNI.Mtc_AsSetUserName(userName);
  }

  public static int Mtc_AsDisconnectMqtt() {
    return MtcAsloginJNI.Mtc_AsDisconnectMqtt();
  }

  public static int Mtc_AsReconnectMqtt() {
    return MtcAsloginJNI.Mtc_AsReconnectMqtt();
  }

  public static String Mtc_AsLoginGetOnlineStateInfo(int hReq) {
    return MtcAsloginJNI.Mtc_AsLoginGetOnlineStateInfo(hReq);
  }

  public static String Mtc_AsGetSseReadNoticeUrl() {
    return MtcAsloginJNI.Mtc_AsGetSseReadNoticeUrl();
  }

  public static int Mtc_AsSetTerminalType(int terminalType) {
    return MtcAsloginJNI.Mtc_AsSetTerminalType(terminalType);
  }
}
