/*
 * Declares native calls at three levels: Mtc_Grps methods work on the whole set (load, upload,
 * size, get, add, remove, find), and every Mtc_Grp and Mtc_GrpEntry method takes an int as its
 * first argument. The cookie setters hand an arbitrary Java Object to native code, and the
 * matching getters return an Object for the same int. For an object to come back across separate
 * calls, native code has to hold it as a JNI global reference.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcGrp, bound by name to the native IM stack that IMSDKManage loads.
 * Arguments and results pass through unchanged; keep each signature identical to its wrapper's
 * call.
 */
public class MtcGrpJNI {
  public final static native int Mtc_GrpsLoadAllGrp();
  public final static native int Mtc_GrpsLoadGrp(int jarg1);
  public final static native int Mtc_GrpsLoadGrpU(String jarg1);
  public final static native int Mtc_GrpsUploadGrp(int jarg1);
  public final static native int Mtc_GrpsGetSize();
  public final static native int Mtc_GrpsGetGrp(int jarg1);
  /**
   * Mtc_GrpsAddGrp and Mtc_GrpsAddGrpL share a parameter list, as do the other plain and
   * L-suffixed pairs below, so the compiler cannot catch a call to the wrong one; choose by name.
   */
  public final static native int Mtc_GrpsAddGrp(Object jarg1, String jarg2, String jarg3);
  public final static native int Mtc_GrpsAddGrpL(Object jarg1, String jarg2, String jarg3);
  public final static native int Mtc_GrpsRmvGrp(int jarg1);
  public final static native int Mtc_GrpsFindGrp(String jarg1);
  /**
   * A boolean return has only two values, so this call cannot report a failed lookup separately
   * from false.
   */
  public final static native boolean Mtc_GrpGetOwner(int jarg1);
  public final static native Object Mtc_GrpGetCookie(int jarg1);
  public final static native int Mtc_GrpSetCookie(int jarg1, Object jarg2);
  public final static native String Mtc_GrpGetUri(int jarg1);
  public final static native String Mtc_GrpGetDispName(int jarg1);
  public final static native int Mtc_GrpSetDispName(int jarg1, String jarg2);
  public final static native int Mtc_GrpSetDispNameL(int jarg1, String jarg2);
  public final static native int Mtc_GrpGetMinPartCount(int jarg1);
  /**
   * Min and max part counts have getters but only L-suffixed setters; no plain
   * Mtc_GrpSetMinPartCount or Mtc_GrpSetMaxPartCount is declared.
   */
  public final static native int Mtc_GrpSetMinPartCountL(int jarg1, int jarg2);
  public final static native int Mtc_GrpGetMaxPartCount(int jarg1);
  public final static native int Mtc_GrpSetMaxPartCountL(int jarg1, int jarg2);
  public final static native int Mtc_GrpAddEntry(int jarg1, Object jarg2, String jarg3, String jarg4);
  public final static native int Mtc_GrpAddEntryL(int jarg1, Object jarg2, String jarg3, String jarg4);
  public final static native int Mtc_GrpRmvEntry(int jarg1);
  public final static native int Mtc_GrpRmvEntryL(int jarg1);
  public final static native int Mtc_GrpGetSize(int jarg1);
  public final static native int Mtc_GrpGetEntry(int jarg1, int jarg2);
  public final static native int Mtc_GrpFindEntry(int jarg1, String jarg2);
  public final static native Object Mtc_GrpEntryGetCookie(int jarg1);
  public final static native int Mtc_GrpEntrySetCookie(int jarg1, Object jarg2);
  public final static native String Mtc_GrpEntryGetDispName(int jarg1);
  public final static native int Mtc_GrpEntrySetDispName(int jarg1, String jarg2);
  public final static native int Mtc_GrpEntrySetDispNameL(int jarg1, String jarg2);
  public final static native String Mtc_GrpEntryGetUri(int jarg1);
  /**
   * Of the Mtc_GrpEntry readers, this is the one that maps an entry int to another int; the others
   * return a String or an Object.
   */
  public final static native int Mtc_GrpEntryGetGrpId(int jarg1);
}
