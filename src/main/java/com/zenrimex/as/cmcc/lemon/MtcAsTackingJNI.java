/*
 * Native declarations behind MtcAsTacking, plus the MtcNumber, MtcString and MtcByteArray handle
 * methods, all with no Java body. JNI resolves each one by this package, class and method name, so
 * a matching library must be loaded before the first call, or the JVM throws UnsatisfiedLinkError.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAsTackingJNI {

  /**
   * Parameters bind by position, not by name, so the offset and count strings from MtcAsTacking
   * arrive here as the first and second string arguments.
   */
  public final static native int Mtc_AsHttpGetTackingList(Object pHttpCtx, java.lang.String strjid, java.lang.String streTag);
  public final static native int Mtc_AsHttpDeleteTacking(Object pHttpCtx, java.lang.String strchatId, java.lang.String strTrackId, java.lang.String strsubClass, java.lang.String strextend);
  /**
   * pId arrives as the raw long that getCPtr took from the wrapper, not as the wrapper object
   * itself.
   */
  public final static native int Mtc_AsHttpCreateTacking(Object pHttpCtx, java.lang.String strchatId, java.lang.String strTitle, java.lang.String strContent, boolean bIsRead, long pId, java.lang.String strsubClass, java.lang.String strshapeSign, java.lang.String strtrackIcon, java.lang.String strextend, java.lang.String strsubPackageId);
  public final static native int Mtc_AsHttpGetTackingInfo(Object pHttpCtx, java.lang.String strTarckId);
  public final static native int Mtc_AsHttpSetTackingTop(Object pHttpCtx, java.lang.String strchatId, java.lang.String strTrackId, boolean isTop);
  public final static native java.lang.String Mtc_AsHttpTackingGetBody(int uBodyId);
  /**
   * The handle methods pair a new_ that returns a long handle with a delete_ that takes one.
   * Accessors pass the handle together with its Java object of the matching type.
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
  public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);
  public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
}
