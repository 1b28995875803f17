/*
 * Declares static native methods only, with no Java state, checks or locking. The first ten calls
 * take an int first argument. The Msg calls from Mtc_ImStFwdMsgGetImdnType on take a second int as
 * well, and Java range-checks neither int.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcImStfwd, bound by name to the native IM stack that IMSDKManage
 * loads. Arguments and results pass through unchanged; keep each signature identical to its
 * wrapper's call.
 */
public class MtcImStfwdJNI {
  public final static native int Mtc_ImStFwdAccept(int jarg1);
  public final static native int Mtc_ImStFwdReject(int jarg1);
  public final static native String Mtc_ImStFwdGetSubject(int jarg1);
  public final static native int Mtc_ImStFwdGetPartpType(int jarg1);
  /**
   * Any text from these Partp getters must come back through the MtcString objects passed in,
   * since the int result cannot carry it.
   */
  public final static native int Mtc_ImStFwdGetPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native int Mtc_ImStFwdGetPartpLstId(int jarg1);
  public final static native int Mtc_ImStFwdGetOrigPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native int Mtc_ImStFwdGetOrigIdPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native int Mtc_ImStFwdGetSysDateTime(int jarg1, long jarg2);
  /**
   * Returns int here, while the MtcImFile counterpart returns a 64-bit long.
   */
  public final static native int Mtc_ImStFwdGetDateTime(int jarg1);
  public final static native int Mtc_ImStFwdMsgGetImdnType(int jarg1, int jarg2);
  public final static native String Mtc_ImStFwdMsgGetImdnMsgId(int jarg1, int jarg2);
  public final static native String Mtc_ImStFwdMsgGetDeviceId(int jarg1, int jarg2);
  public final static native int Mtc_ImStFwdMsgGetContentType(int jarg1, int jarg2);
  public final static native int Mtc_ImStFwdMsgGetContentLen(int jarg1, int jarg2);
  public final static native String Mtc_ImStFwdMsgGetContent(int jarg1, int jarg2);
  /**
   * Any bytes this yields come back through the MtcByteArray argument, since the int result cannot
   * hold them.
   */
  public final static native int Mtc_ImStFwdMsgGetMContent(int jarg1, int jarg2, MtcByteArray jarg3);
  public final static native int Mtc_ImStFwdMsgGetPartp(int jarg1, int jarg2, MtcString jarg3, MtcString jarg4);
  public final static native int Mtc_ImStFwdMsgGetSysDateTime(int jarg1, int jarg2, long jarg3);
  public final static native int Mtc_ImStFwdMsgGetDateTime(int jarg1, int jarg2);
}
