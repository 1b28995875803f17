/*
 * Declares static native methods only, so every argument and result passes straight to the native
 * library, with no Java state, checks or locking. Mtc_ImIShareSend takes an Object first argument,
 * while every later call takes an int first argument.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcImIshare, bound by name to the native IM stack that IMSDKManage
 * loads. Arguments and results pass through unchanged; keep each signature identical to its
 * wrapper's call.
 */
public class MtcImIshareJNI {
  public final static native int Mtc_ImIShareSend(Object jarg1, String jarg2, String jarg3, int jarg4);
  public final static native int Mtc_ImIShareAccept(int jarg1, String jarg2);
  public final static native int Mtc_ImIShareReject(int jarg1);
  public final static native int Mtc_ImIShareCancel(int jarg1);
  public final static native int Mtc_ImIShareRelease(int jarg1);
  public final static native Object Mtc_ImIShareGetCookie(int jarg1);
  public final static native int Mtc_ImIShareSetCookie(int jarg1, Object jarg2);
  public final static native String Mtc_ImIShareGetName(int jarg1);
  public final static native int Mtc_ImIShareGetType(int jarg1);
  public final static native int Mtc_ImIShareGetSize(int jarg1);
  public final static native int Mtc_ImIShareGetSentSize(int jarg1);
  public final static native int Mtc_ImIShareGetRecvSize(int jarg1);
  public final static native int Mtc_ImIShareGetPartpType(int jarg1);
  /**
   * The int result cannot carry text, so anything these three Partp getters yield must come back
   * through the MtcString objects passed in.
   */
  public final static native int Mtc_ImIShareGetPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native int Mtc_ImIShareGetPartpLstId(int jarg1);
  public final static native int Mtc_ImIShareGetOrigPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native int Mtc_ImIShareGetOrigIdPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native int Mtc_ImIShareGetSysDateTime(int jarg1, long jarg2);
  /**
   * Returns int here, while the MtcImFile counterpart returns long.
   */
  public final static native int Mtc_ImIShareGetDateTime(int jarg1);
}
