/*
 * Static wrappers that forward message-disposition sends and handle reads unchanged to
 * MtcImImdnJNI. The plain send methods take a call URI and message id, and the G variants add a
 * conversation URI and id. Burn uses conversation and sender fields instead of a call URI.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcImImdn {
  public static int Mtc_ImdnSendDisp(Object cookie, String callUri, String iMsgId) {
    return MtcImImdnJNI.Mtc_ImdnSendDisp(cookie, callUri, iMsgId);
  }

  public static int Mtc_ImdnSendDeli(Object cookie, String callUri, String iMsgId) {
    return MtcImImdnJNI.Mtc_ImdnSendDeli(cookie, callUri, iMsgId);
  }

  public static int Mtc_ImdnSendDispG(Object cookie, String callUri, String iMsgId, String convUri, String convId) {
    return MtcImImdnJNI.Mtc_ImdnSendDispG(cookie, callUri, iMsgId, convUri, convId);
  }

  public static int Mtc_ImdnSendDeliG(Object cookie, String callUri, String iMsgId, String convUri, String convId) {
    return MtcImImdnJNI.Mtc_ImdnSendDeliG(cookie, callUri, iMsgId, convUri, convId);
  }

  public static int Mtc_ImdnSendBurn(Object cookie, String convUri, String convId, String senderUri, String iMsgId) {
    return MtcImImdnJNI.Mtc_ImdnSendBurn(cookie, convUri, convId, senderUri, iMsgId);
  }

  public static String Mtc_ImdnGetIMsgId(int hImdn) {
    return MtcImImdnJNI.Mtc_ImdnGetIMsgId(hImdn);
  }

  /**
   * Two caller-supplied MtcString objects are passed along with the handle, next to the int that
   * is returned as is.
   */
  public static int Mtc_ImdnGetPartp(int hImdn, MtcString partpId, MtcString partpName) {
    return MtcImImdnJNI.Mtc_ImdnGetPartp(hImdn, partpId, partpName);
  }

  public static Object Mtc_ImdnGetCookie(int hImdn) {
    return MtcImImdnJNI.Mtc_ImdnGetCookie(hImdn);
  }
}
