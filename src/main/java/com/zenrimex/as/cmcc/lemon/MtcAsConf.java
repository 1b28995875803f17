/*
 * Static entry point for a set of native calls: each method passes its arguments unchanged and in
 * the same order to the same-named native method in MtcAsConfJNI and returns that result as is.
 * The class has no fields, so it keeps no state and makes no checks in Java. Calls that take a
 * context object return an int, while Mtc_GetHttpResponseBody takes only an int id and returns a
 * String.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAsConf
{
    /**
     * pHttpCtx is typed Object, so the compiler accepts any reference here and in the other
     * context-taking methods, and only the native side can reject a wrong one.
     */
    public static int Mtc_ImAsSyncUnreadCount(Object pHttpCtx, int uUnread) {
    return MtcAsConfJNI.Mtc_ImAsSyncUnreadCount(pHttpCtx, uUnread);
  }

  public static int Mtc_ImAsSetUndisturbConf(Object pHttpCtx, String strJid, int uTimeout, boolean uEnabled) {
    return MtcAsConfJNI.Mtc_ImAsSetUndisturbConf(pHttpCtx, strJid, uTimeout, uEnabled);
  }

  public static int Mtc_ImAsGetUndisturbConf(Object pHttpCtx) {
    return MtcAsConfJNI.Mtc_ImAsGetUndisturbConf(pHttpCtx);
  }

  public static int Mtc_AsTopMessageCreate(Object pHttpCtx, String strId, String strTitle, String strJson) {
    return MtcAsConfJNI.Mtc_AsTopMessageCreate(pHttpCtx, strId, strTitle, strJson);
  }

  public static int Mtc_AsTopMessageQuery(Object pHttpCtx, String strJid, int iRange) {
    return MtcAsConfJNI.Mtc_AsTopMessageQuery(pHttpCtx, strJid, iRange);
  }

  public static int Mtc_AsTopMessageCancel(Object pHttpCtx, String strId, String strJid, String strxmlns, String strJson) {
    return MtcAsConfJNI.Mtc_AsTopMessageCancel(pHttpCtx, strId, strJid, strxmlns, strJson);
  }

  public static int Mtc_AsHttpSetShowDetail(Object pHttpCtx, boolean bShowXmlDetail) {
    return MtcAsConfJNI.Mtc_AsHttpSetShowDetail(pHttpCtx, bShowXmlDetail);
  }

  public static int Mtc_AsHttpGetShowDetail(Object pHttpCtx) {
    return MtcAsConfJNI.Mtc_AsHttpGetShowDetail(pHttpCtx);
  }

  public static String Mtc_GetHttpResponseBody(int uBodyId) {
    return MtcAsConfJNI.Mtc_GetHttpResponseBody(uBodyId);
  }

}
