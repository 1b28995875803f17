/*
 * Declares native entry points whose bodies come from a native library bound at run time. Nothing
 * in this class loads that library, so any call throws UnsatisfiedLinkError unless it was loaded
 * beforehand. Besides the outgoing-message queries, it holds the create, delete and field accessor
 * functions for MtcByteArray, MtcNumber and MtcString.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcImOmsgJNI {
  public final static native int Mtc_ImOMsgGetMsgCount(int jarg1);
  public final static native int Mtc_ImOMsgGetMsgTypeByIndex(int jarg1, int jarg2);
  public final static native int Mtc_ImOMsgGetMsgIdByIndex(int jarg1, int jarg2);
  public final static native int Mtc_ImOMsgGetSessIdByIndex(int jarg1, int jarg2);
  /**
   * Each new_ function returns a long. The matching get and set functions take a long together
   * with an object of that type, and delete_ takes the long alone.
   */
  public final static native long new_MtcByteArray();
  public final static native void delete_MtcByteArray(long jarg1);
  /**
   * MtcByteArray has three fields: value travels as a byte array, while data and size both travel
   * as longs.
   */
  public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);
  public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);
  public final static native long new_MtcNumber();
  public final static native void delete_MtcNumber(long jarg1);
  public final static native void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2);
  public final static native int MtcNumber_value_get(long jarg1, MtcNumber jarg1_);
  public final static native long new_MtcString();
  public final static native void delete_MtcString(long jarg1);
  public final static native void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2);
  public final static native String MtcString_value_get(long jarg1, MtcString jarg1_);
}
