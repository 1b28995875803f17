/*
 * Exposes the HTTP message calls of a native library as static Java methods, each passing its
 * arguments unchanged and in order to the same-named native method of MtcAshttpmsgJNI and
 * returning that result as is, with no checks, conversion or Java-side state. The calls come in
 * two shapes: request methods take a caller-supplied cookie Object plus query fields and return an
 * int, while reader methods take an int handle and return a String body, an int state code or an
 * Object. Implementing MtcAshttpmsgConstants lets callers reach its MTC_EBASE_ values through this
 * class.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAshttpmsg implements MtcAshttpmsgConstants {
  /**
   * pageSize is passed as a String while pageNo is an int; both reach native code untouched, so
   * any parsing or range rule for them lies on the native side.
   */
  public static int Mtc_AsHttpMsgOfflineInterface(Object cookie, String pageSize, int pageNo, int channelId) {
    return MtcAshttpmsgJNI.Mtc_AsHttpMsgOfflineInterface(cookie, pageSize, pageNo, channelId);
  }

  /**
   * messageId comes last, after channelId; swapping same-typed neighbours such as chatType, pageNo
   * and channelId still compiles, so keep the order the native signature expects.
   */
  public static int Mtc_AsHttpMsgHistoryInterface(Object cookie, String pageSize, String toId, int chatType, int pageNo, int channelId, String messageId) {
    return MtcAshttpmsgJNI.Mtc_AsHttpMsgHistoryInterface(cookie, pageSize, toId, chatType, pageNo, channelId, messageId);
  }

  /**
   * Two type fields coexist and are forwarded separately: msgType is a String and messageType an
   * int.
   */
  public static int Mtc_AsHttpMsgSendInterface(Object cookie, String body, int chatType, int channelId, String to, String msgType, int messageType, String actType) {
    return MtcAshttpmsgJNI.Mtc_AsHttpMsgSendInterface(cookie, body, chatType, channelId, to, msgType, messageType, actType);
  }

  public static int Mtc_AsHttpStateCheckInterface(Object cookie, int from) {
    return MtcAshttpmsgJNI.Mtc_AsHttpStateCheckInterface(cookie, from);
  }

  public static int Mtc_AsHttpKickTerminalInterface(Object cookie, int channelId, int userId) {
    return MtcAshttpmsgJNI.Mtc_AsHttpKickTerminalInterface(cookie, channelId, userId);
  }

  public static int Mtc_AsHttpMsgPositionInfoInterface(Object cookie, int chatType) {
    return MtcAshttpmsgJNI.Mtc_AsHttpMsgPositionInfoInterface(cookie, chatType);
  }

  public static int Mtc_AsHttpMsgPositionUpdateInterface(Object cookie, int chatType, String position) {
    return MtcAshttpmsgJNI.Mtc_AsHttpMsgPositionUpdateInterface(cookie, chatType, position);
  }

  public static int Mtc_AsHttpMsgDeleteInterface(Object cookie, String chatId) {
    return MtcAshttpmsgJNI.Mtc_AsHttpMsgDeleteInterface(cookie, chatId);
  }

  public static String Mtc_AsHttpMsgOfflineGetBody(int hReq) {
    return MtcAshttpmsgJNI.Mtc_AsHttpMsgOfflineGetBody(hReq);
  }

  public static String Mtc_AsHttpMsgHistoryGetBody(int hReq) {
    return MtcAshttpmsgJNI.Mtc_AsHttpMsgHistoryGetBody(hReq);
  }

  public static String Mtc_AsHttpMsgRecvGetBody(int hReq) {
    return MtcAshttpmsgJNI.Mtc_AsHttpMsgRecvGetBody(hReq);
  }

  public static String Mtc_AsHttpStateCheckGetBody(int hReq) {
    return MtcAshttpmsgJNI.Mtc_AsHttpStateCheckGetBody(hReq);
  }

  /**
   * Returns whatever Object the native side associates with hReq; the caller must cast it, and
   * nothing here checks that it matches a cookie passed earlier.
   */
  public static Object Mtc_AsHttpMsgGetCookie(int hReq) {
    return MtcAshttpmsgJNI.Mtc_AsHttpMsgGetCookie(hReq);
  }

  public static int Mtc_AsHttpMsgGetStateCode(int hReq) {
    return MtcAshttpmsgJNI.Mtc_AsHttpMsgGetStateCode(hReq);
  }

  public static int Mtc_AsHttpReportReadMsg(Object cookie, int groupsNotify, String groupId, String phoneNumber, String terminal, String to, String deviceWhiteList) {
    return MtcAshttpmsgJNI.Mtc_AsHttpReportReadMsg(cookie, groupsNotify, groupId, phoneNumber, terminal, to, deviceWhiteList);
  }

  public static int Mtc_AsHttpGetMsgReadTotal(Object cookie, int groupsNotify, String groupId, String phoneNumber) {
    return MtcAshttpmsgJNI.Mtc_AsHttpGetMsgReadTotal(cookie, groupsNotify, groupId, phoneNumber);
  }

  public static int Mtc_AsHttpGetMsgReadUserList(Object cookie, int groupsNotify, String groupId, String phoneNumber) {
    return MtcAshttpmsgJNI.Mtc_AsHttpGetMsgReadUserList(cookie, groupsNotify, groupId, phoneNumber);
  }

  public static int Mtc_AsHttpGetMsgReadAssignUser(Object cookie, int groupsNotify, String channelId, String content, String imdn_Message_ID) {
    return MtcAshttpmsgJNI.Mtc_AsHttpGetMsgReadAssignUser(cookie, groupsNotify, channelId, content, imdn_Message_ID);
  }

  public static String Mtc_AsHttpGetMsgReadTotalBody(int hReq) {
    return MtcAshttpmsgJNI.Mtc_AsHttpGetMsgReadTotalBody(hReq);
  }

  public static String Mtc_AsHttpGetMsgReadUserListBody(int hReq) {
    return MtcAshttpmsgJNI.Mtc_AsHttpGetMsgReadUserListBody(hReq);
  }

  public static String Mtc_AsHttpGetMsgReadAssignUserBody(int hReq) {
    return MtcAshttpmsgJNI.Mtc_AsHttpGetMsgReadAssignUserBody(hReq);
  }

  /**
   * Takes ten arguments, most of them same-typed Strings, so a misordered call compiles silently;
   * the delete variant below takes the same leading nine without pushToken.
   */
  public static int Mtc_AsHttpUploadPushToken(Object cookie, int groupsNotify, String groupId, String phoneNumber, String terminal, String channelId, String content, String imdn_Message_ID, String transactionId, String pushToken) {
    return MtcAshttpmsgJNI.Mtc_AsHttpUploadPushToken(cookie, groupsNotify, groupId, phoneNumber, terminal, channelId, content, imdn_Message_ID, transactionId, pushToken);
  }

  public static int Mtc_AsHttpDeletePushToken(Object cookie, int groupsNotify, String groupId, String phoneNumber, String terminal, String channelId, String content, String imdn_Message_ID, String transactionId) {
    return MtcAshttpmsgJNI.Mtc_AsHttpDeletePushToken(cookie, groupsNotify, groupId, phoneNumber, terminal, channelId, content, imdn_Message_ID, transactionId);
  }

  /**
   * Unlike the request methods, this subscription takes no cookie, only the group id, and its
   * cancel call takes no arguments, so the cancel cannot name a group and the native side alone
   * decides what it ends.
   */
  public static int Mtc_AsHttpSubGroupReadInfoNotice(String groupId) {
    return MtcAshttpmsgJNI.Mtc_AsHttpSubGroupReadInfoNotice(groupId);
  }

  /**
   * Reads by hNotice rather than hReq, returning the String body the native side holds for that
   * notice handle.
   */
  public static String Mtc_AsHttpGetReadInfoNoticeBody(int hNotice) {
    return MtcAshttpmsgJNI.Mtc_AsHttpGetReadInfoNoticeBody(hNotice);
  }

  public static int Mtc_AsHttpCancelSubGroupReadInfoNotice() {
    return MtcAshttpmsgJNI.Mtc_AsHttpCancelSubGroupReadInfoNotice();
  }

}
