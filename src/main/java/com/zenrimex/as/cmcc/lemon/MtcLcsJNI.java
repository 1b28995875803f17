/*
 * Declares the native methods behind MtcLcs plus accessors for three holder types: MtcString,
 * MtcByteArray and MtcNumber. Each accessor takes the holder's native pointer as a long together
 * with the holder object. new_* returns such a pointer and delete_* takes one. Every method is
 * static native, so calling any of them throws UnsatisfiedLinkError unless a native library
 * supplying it has been loaded.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcLcsJNI {
  public final static native String MtcString_value_get(long jarg1, MtcString jarg1_);
  public final static native void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2);
  public final static native long new_MtcString();
  public final static native void delete_MtcString(long jarg1);
  public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  /**
   * MtcByteArray exposes its bytes two ways, data as a raw pointer value and value as a Java
   * byte[], next to a separate size field.
   */
  public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);
  public final static native long new_MtcByteArray();
  public final static native void delete_MtcByteArray(long jarg1);
  public final static native int MtcNumber_value_get(long jarg1, MtcNumber jarg1_);
  public final static native void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2);
  public final static native long new_MtcNumber();
  public final static native void delete_MtcNumber(long jarg1);
  /**
   * The six arguments arrive in the same order as in MtcLcs.Mtc_LcsActivate, which passes them
   * straight through.
   */
  public final static native int Mtc_LcsActivate(String jarg1, int jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  public final static native boolean Mtc_LcsHasAudioCodec();
  public final static native int Mtc_LcsGetSpecifiedKeySize(String jarg1, String jarg2);
  public final static native String Mtc_LcsGetSpecifiedKeyVal(String jarg1, String jarg2, int jarg3);
  public final static native int Mtc_LcsEvntLeave(boolean jarg1);
  public final static native int Mtc_LcsActiveEvnt(long jarg1);
}
