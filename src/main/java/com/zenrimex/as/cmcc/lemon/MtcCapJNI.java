/*
 * Declares static native entry points into a loaded native library. There are two groups:
 * capability-query calls that pass a String, an opaque userData object and int or boolean options,
 * and get, set, new and delete accessors for the MtcNumber, MtcString and MtcByteArray value
 * holders. Every member is native, so calling any of them before the library is loaded into the
 * JVM throws UnsatisfiedLinkError.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcCapJNI {
  public final static native int Mtc_CapQryOpt(String jarg1, Object userData, int jarg3, int jarg4);
  public final static native int Mtc_CapQryOne(String jarg1, Object userData, int jarg3, int jarg4, boolean jarg5);
  public final static native int Mtc_CapQryOneImd(String jarg1, Object userData, int jarg3, int jarg4, boolean jarg5);
  public final static native int Mtc_CapQryLst(int jarg1, Object userData, boolean jarg3);
  /**
   * Pause and resume take no arguments, so they act on all query work on the native side rather
   * than on one target.
   */
  public final static native int Mtc_CapQryPause();
  public final static native int Mtc_CapQryResume();
  /**
   * Holder accessors take a long native handle together with the Java holder object. The new_
   * methods return such a long and the delete_ methods take one.
   */
  public final static native int MtcNumber_value_get(long jarg1, MtcNumber jarg1_);
  public final static native void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2);
  public final static native long new_MtcNumber();
  public final static native void delete_MtcNumber(long jarg1);
  public final static native String MtcString_value_get(long jarg1, MtcString jarg1_);
  public final static native void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2);
  public final static native long new_MtcString();
  public final static native void delete_MtcString(long jarg1);
  public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);
  /**
   * MtcByteArray exposes its content in two ways: as a Java byte[] through value, and as a raw
   * data long plus a size long.
   */
  public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long new_MtcByteArray();
  public final static native void delete_MtcByteArray(long jarg1);
}
