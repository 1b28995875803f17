/*
 * Native declarations behind MtcMwi: three count queries that each take four MtcNumber objects,
 * followed by the same holder accessors found in the other module JNI classes.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcMwiJNI {
  /**
   * Unlike the holder accessors below, these three receive the MtcNumber Java objects themselves,
   * with no separate long pointer argument.
   */
  public final static native int Mtc_MwiGetVoiceMessageCount(MtcNumber jarg1, MtcNumber jarg2, MtcNumber jarg3, MtcNumber jarg4);
  public final static native int Mtc_MwiGetVideoMessageCount(MtcNumber jarg1, MtcNumber jarg2, MtcNumber jarg3, MtcNumber jarg4);
  public final static native int Mtc_MwiGetFaxMessageCount(MtcNumber jarg1, MtcNumber jarg2, MtcNumber jarg3, MtcNumber jarg4);

  /**
   * The new_ methods return a long that identifies a native object. The set, get and delete_
   * methods take that long back as their first argument, and the set and get methods also take the
   * wrapper object.
   */
  public final static native long new_MtcNumber();
  public final static native void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2);
  public final static native int MtcNumber_value_get(long jarg1, MtcNumber jarg1_);
  public final static native void delete_MtcNumber(long jarg1);

  public final static native long new_MtcString();
  public final static native void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2);
  public final static native String MtcString_value_get(long jarg1, MtcString jarg1_);
  public final static native void delete_MtcString(long jarg1);

  public final static native long new_MtcByteArray();
  public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);
  public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);
  public final static native void delete_MtcByteArray(long jarg1);
}
