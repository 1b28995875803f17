/*
 * Declares static native methods only; the Java side keeps no state and adds no checks, so every
 * argument and result crosses to and from the native library unchanged. The first five calls take
 * an Object first argument. The calls after them take a single int first argument, apart from
 * Mtc_ImFtHttpGetTransState, which takes a String. Under standard JNI naming, the
 * Mtc_FtHttpGsGInfo methods still resolve under this class, for example as
 * Java_com_zenrimex_as_cmcc_lemon_MtcImFthttpJNI_Mtc_1FtHttpGsGInfoGetType, so their different
 * prefix does not move them.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcImFthttp, bound by name to the native IM stack that IMSDKManage
 * loads. Arguments and results pass through unchanged; keep each signature identical to its
 * wrapper's call.
 */
public class MtcImFthttpJNI {
  public final static native int Mtc_ImFtHttpUpload(Object jarg1, String jarg2, String jarg3, int jarg4, byte[] jarg5);
  /**
   * The final boolean maps to a jboolean; it is the only boolean argument in this class.
   */
  public final static native int Mtc_ImFtHttpDownload(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, boolean jarg7);
  public final static native int Mtc_ImFtHttpResumeUp(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5);
  public final static native int Mtc_ImFtHttpResumeDown(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, int jarg6, int jarg7, String jarg8);
  public final static native int Mtc_ImFtHttpRefresh(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, byte[] jarg7);
  /**
   * Takes only the int, without the Object that the five calls above take.
   */
  public final static native int Mtc_ImFtHttpCancel(int jarg1);
  public final static native Object Mtc_ImFtHttpGetCookie(int jarg1);
  public final static native int Mtc_ImFtHttpSetCookie(int jarg1, Object jarg2);
  public final static native String Mtc_ImFtHttpGetMsgData(int jarg1);
  public final static native String Mtc_ImFtHttpGetUrl(int jarg1);
  public final static native int Mtc_ImFtHttpGetValidity(int jarg1);
  public final static native String Mtc_ImFtHttpGetTransId(int jarg1);
  public final static native String Mtc_ImFtHttpGetName(int jarg1);
  public final static native String Mtc_ImFtHttpGetPath(int jarg1);
  public final static native String Mtc_ImFtHttpGetType(int jarg1);
  public final static native String Mtc_ImFtHttpGetThumbType(int jarg1);
  public final static native int Mtc_ImFtHttpGetSize(int jarg1);
  public final static native int Mtc_ImFtHttpGetThumbSize(int jarg1);
  public final static native int Mtc_ImFtHttpGetSentSize(int jarg1);
  public final static native int Mtc_ImFtHttpGetRecvSize(int jarg1);
  public final static native int Mtc_ImFtHttpGetStartOffset(int jarg1);
  public final static native int Mtc_ImFtHttpGetStopOffset(int jarg1);
  public final static native boolean Mtc_ImFtHttpHasThumb(int jarg1);
  public final static native boolean Mtc_ImFtHttpIsThumb(int jarg1);
  public final static native boolean Mtc_ImFtHttpAllowResume(int jarg1);
  /**
   * Any bytes this yields come back through the MtcByteArray argument, since the int result cannot
   * hold them.
   */
  public final static native int Mtc_ImFtHttpGetThumbData(int jarg1, MtcByteArray jarg2);
  public final static native int Mtc_ImFtHttpClrThumbData(int jarg1);
  public final static native String Mtc_ImFtHttpGetThumbUrl(int jarg1);
  public final static native int Mtc_ImFtHttpGetThumbValidity(int jarg1);
  public final static native String Mtc_ImFtHttpGetHashValue(int jarg1);
  public final static native int Mtc_ImFtHttpGetDuration(int jarg1);
  public final static native String Mtc_ImFtHttpGetFileInfoXml(int jarg1);
  /**
   * Returns an int, the type the Mtc_FtHttpGsGInfo getters below take as their only argument.
   */
  public final static native int Mtc_ImFtHttpGetGInfoId(int jarg1);
  public final static native int Mtc_FtHttpGsGInfoGetType(int jarg1);
  public final static native String Mtc_FtHttpGsGInfoGetFreeText(int jarg1);
  /**
   * Latitude and longitude come back as 64-bit doubles. The radius comes back as a 32-bit float,
   * which holds about seven significant decimal digits.
   */
  public final static native double Mtc_FtHttpGsGInfoGetLatitude(int jarg1);
  public final static native double Mtc_FtHttpGsGInfoGetLongitude(int jarg1);
  public final static native float Mtc_FtHttpGsGInfoGetRadius(int jarg1);
  public final static native int Mtc_FtHttpGsGInfoGetTimestamp(int jarg1);
  public final static native int Mtc_FtHttpGsGInfoGetUntilTime(int jarg1);
  public final static native boolean Mtc_FtHttpGsGInfoHasLabel(int jarg1);
  public final static native String Mtc_FtHttpGsGInfoGetLabel(int jarg1);
  /**
   * Returns void, so unlike the other calls here it hands no value back to Java.
   */
  public final static native void Mtc_FtHttpGsGInfoRelease(int jarg1);
  public final static native int Mtc_ImFtHttpGetTransState(String jarg1);
  public final static native String Mtc_ImFtHttpGetToken(int jarg1);
}
