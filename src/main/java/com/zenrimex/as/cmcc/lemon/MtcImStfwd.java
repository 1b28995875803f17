/*
 * Exposes static entry points over MtcImStfwdJNI and returns each JNI result unchanged, with no
 * state, checks or conversion in Java. Most calls forward their arguments as given; the two time
 * calls first unwrap their holder to a pointer value. Calls are keyed by an int stfwdId, and the
 * per-message calls add an int msgId under it. Outputs other than the return value travel through
 * caller-supplied holders: MtcString, MtcByteArray and SWIGTYPE_p_ST_MTC_SYS_TIME. Implementing
 * MtcImStfwdConstants makes the IMDN and content codes reachable as members of this class.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcImStfwd implements MtcImStfwdConstants {
  public static int Mtc_ImStFwdAccept(int stfwdId) {
    return MtcImStfwdJNI.Mtc_ImStFwdAccept(stfwdId);
  }

  public static int Mtc_ImStFwdReject(int stfwdId) {
    return MtcImStfwdJNI.Mtc_ImStFwdReject(stfwdId);
  }

  public static String Mtc_ImStFwdGetSubject(int stfwdId) {
    return MtcImStfwdJNI.Mtc_ImStFwdGetSubject(stfwdId);
  }

  public static int Mtc_ImStFwdGetPartpType(int stfwdId) {
    return MtcImStfwdJNI.Mtc_ImStFwdGetPartpType(stfwdId);
  }

  /**
   * Both MtcString holders go to native code by reference, so any participant values come back in
   * them rather than in the int, which is whatever the native call returns.
   */
  public static int Mtc_ImStFwdGetPartp(int stfwdId, MtcString parpId, MtcString displayName) {
    return MtcImStfwdJNI.Mtc_ImStFwdGetPartp(stfwdId, parpId, displayName);
  }

  public static int Mtc_ImStFwdGetPartpLstId(int stfwdId) {
    return MtcImStfwdJNI.Mtc_ImStFwdGetPartpLstId(stfwdId);
  }

  public static int Mtc_ImStFwdGetOrigPartp(int stfwdId, MtcString parpId, MtcString displayName) {
    return MtcImStfwdJNI.Mtc_ImStFwdGetOrigPartp(stfwdId, parpId, displayName);
  }

  public static int Mtc_ImStFwdGetOrigIdPartp(int stfwdId, MtcString parpId, MtcString displayName) {
    return MtcImStfwdJNI.Mtc_ImStFwdGetOrigIdPartp(stfwdId, parpId, displayName);
  }

  /**
   * getCPtr turns the dateTime wrapper into the raw pointer value handed to native code, so native
   * code reads or writes the time struct behind it, not a Java copy.
   */
  public static int Mtc_ImStFwdGetSysDateTime(int stfwdId, SWIGTYPE_p_ST_MTC_SYS_TIME dateTime) {
    return MtcImStfwdJNI.Mtc_ImStFwdGetSysDateTime(stfwdId, SWIGTYPE_p_ST_MTC_SYS_TIME.getCPtr(dateTime));
  }

  public static int Mtc_ImStFwdGetDateTime(int stfwdId) {
    return MtcImStfwdJNI.Mtc_ImStFwdGetDateTime(stfwdId);
  }

  public static int Mtc_ImStFwdMsgGetImdnType(int stfwdId, int msgId) {
    return MtcImStfwdJNI.Mtc_ImStFwdMsgGetImdnType(stfwdId, msgId);
  }

  public static String Mtc_ImStFwdMsgGetImdnMsgId(int stfwdId, int msgId) {
    return MtcImStfwdJNI.Mtc_ImStFwdMsgGetImdnMsgId(stfwdId, msgId);
  }

  public static String Mtc_ImStFwdMsgGetDeviceId(int stfwdId, int msgId) {
    return MtcImStfwdJNI.Mtc_ImStFwdMsgGetDeviceId(stfwdId, msgId);
  }

  public static int Mtc_ImStFwdMsgGetContentType(int stfwdId, int msgId) {
    return MtcImStfwdJNI.Mtc_ImStFwdMsgGetContentType(stfwdId, msgId);
  }

  public static int Mtc_ImStFwdMsgGetContentLen(int stfwdId, int msgId) {
    return MtcImStfwdJNI.Mtc_ImStFwdMsgGetContentLen(stfwdId, msgId);
  }

  /**
   * Content is offered two ways: as a String here, or as bytes into a MtcByteArray through
   * Mtc_ImStFwdMsgGetMContent; nothing in Java checks either against Mtc_ImStFwdMsgGetContentLen.
   */
  public static String Mtc_ImStFwdMsgGetContent(int stfwdId, int msgId) {
    return MtcImStfwdJNI.Mtc_ImStFwdMsgGetContent(stfwdId, msgId);
  }

  public static int Mtc_ImStFwdMsgGetMContent(int stfwdId, int msgId, MtcByteArray content) {
    return MtcImStfwdJNI.Mtc_ImStFwdMsgGetMContent(stfwdId, msgId, content);
  }

  public static int Mtc_ImStFwdMsgGetPartp(int stfwdId, int msgId, MtcString parpId, MtcString displayName) {
    return MtcImStfwdJNI.Mtc_ImStFwdMsgGetPartp(stfwdId, msgId, parpId, displayName);
  }

  public static int Mtc_ImStFwdMsgGetSysDateTime(int stfwdId, int msgId, SWIGTYPE_p_ST_MTC_SYS_TIME dateTime) {
    return MtcImStfwdJNI.Mtc_ImStFwdMsgGetSysDateTime(stfwdId, msgId, SWIGTYPE_p_ST_MTC_SYS_TIME.getCPtr(dateTime));
  }

  public static int Mtc_ImStFwdMsgGetDateTime(int stfwdId, int msgId) {
    return MtcImStfwdJNI.Mtc_ImStFwdMsgGetDateTime(stfwdId, msgId);
  }

}
