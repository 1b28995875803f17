/*
 * Native entry points behind MtcAsConf, plus handle methods for the MtcNumber, MtcString and
 * MtcByteArray types. Every method is static native with no Java body. A library exporting them
 * must be loaded before the first call, or the JVM throws UnsatisfiedLinkError. JNI binds native
 * methods by package, class and method name, so these symbols belong to this class alone, even
 * where MtcAsProfileJNI and the other JNI classes declare the same handle methods.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAsConfJNI {

  public final static native int Mtc_ImAsSyncUnreadCount(Object pHttpCtx, int uUnread);
  public final static native int Mtc_ImAsSetUndisturbConf(Object pHttpCtx, java.lang.String strJid, int uTimeout, boolean uEnabled);
  public final static native int Mtc_ImAsGetUndisturbConf(Object pHttpCtx);
  public final static native int Mtc_AsTopMessageCreate(Object pHttpCtx, java.lang.String strId, java.lang.String strTitle, java.lang.String strJson);
  public final static native int Mtc_AsTopMessageQuery(Object pHttpCtx, java.lang.String strJid, int iRange);
  public final static native int Mtc_AsTopMessageCancel(Object pHttpCtx, java.lang.String strId, java.lang.String strJid, java.lang.String strxmlns, java.lang.String strJson);
  public final static native int Mtc_AsHttpSetShowDetail(Object pHttpCtx, boolean bShowXmlDetail);
  public final static native int Mtc_AsHttpGetShowDetail(Object pHttpCtx);
  public final static native java.lang.String Mtc_GetHttpResponseBody(int uBodyId);
  /**
   * Each of the three types has a new_ method returning a long handle and a delete_ method taking
   * one. The accessors take that long together with an object of the matching type, which stays
   * reachable while the native call runs.
   */
  public final static native long new_MtcNumber();
  public final static native void delete_MtcNumber(long jarg1);
  public final static native void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2);
  public final static native int MtcNumber_value_get(long jarg1, MtcNumber jarg1_);
  public final static native long new_MtcString();
  public final static native void delete_MtcString(long jarg1);
  public final static native void MtcString_value_set(long jarg1, MtcString jarg1_, java.lang.String jarg2);
  public final static native java.lang.String MtcString_value_get(long jarg1, MtcString jarg1_);
  public final static native long new_MtcByteArray();
  public final static native void delete_MtcByteArray(long jarg1);
  public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);
  /**
   * data crosses as a raw long, while value below crosses as a Java byte array.
   */
  public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);
  public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
}
