/*
 * Declares static native methods only; Java keeps no state between calls. Any pairing of the
 * backup and restore Begin and End calls, and any order among object calls, is therefore enforced,
 * if at all, on the native side. Mtc_ImMsCreate is the only call without arguments and returns an
 * int, and every other call takes an int first argument.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcImMs, bound by name to the native IM stack that IMSDKManage loads.
 * Arguments and results pass through unchanged; keep each signature identical to its wrapper's
 * call.
 */
public class MtcImMsJNI {
  public final static native int Mtc_ImMsCreate();
  public final static native int Mtc_ImMsDelete(int jarg1);
  public final static native int Mtc_ImMsSetCookie(int jarg1, Object jarg2);
  public final static native Object Mtc_ImMsGetCookie(int jarg1);
  public final static native int Mtc_ImMsBackupBegin(int jarg1, String jarg2);
  public final static native int Mtc_ImMsBackupEnd(int jarg1);
  public final static native int Mtc_ImMsBackupAppend(int jarg1, int jarg2);
  public final static native int Mtc_ImMsRestoreBegin(int jarg1, String jarg2);
  public final static native int Mtc_ImMsRestoreEnd(int jarg1);
  public final static native int Mtc_ImMsGetObjCount(int jarg1);
  public final static native boolean Mtc_ImMsGetEmptyRestoreInd(int jarg1);
  public final static native int Mtc_ImMsObjCreate(int jarg1);
  public final static native int Mtc_ImMsObjGetType(int jarg1);
  public final static native int Mtc_ImMsObjDelete(int jarg1);
  public final static native int Mtc_ImMsObjAddChild(int jarg1, int jarg2);
  public final static native int Mtc_ImMsObjGetChildCount(int jarg1);
  public final static native int Mtc_ImMsObjEnumChild(int jarg1, int jarg2);
  public final static native int Mtc_ImMsObjAddStr(int jarg1, int jarg2, String jarg3);
  /**
   * The value is a 64-bit long, and Mtc_ImMsObjGetInt returns a long too, so values outside the
   * int range pass through Java without narrowing.
   */
  public final static native int Mtc_ImMsObjAddInt(int jarg1, int jarg2, long jarg3);
  public final static native int Mtc_ImMsObjAddData(int jarg1, int jarg2, byte[] jarg3);
  public final static native String Mtc_ImMsObjGetStr(int jarg1, int jarg2);
  public final static native long Mtc_ImMsObjGetInt(int jarg1, int jarg2);
  /**
   * Any bytes this yields come back through the MtcByteArray argument, since the int result cannot
   * hold them.
   */
  public final static native int Mtc_ImMsObjGetData(int jarg1, int jarg2, MtcByteArray jarg3);
}
