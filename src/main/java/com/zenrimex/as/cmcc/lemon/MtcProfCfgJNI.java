/*
 * Declares the native entry points behind the profile wrappers: the configuration flag pair plus
 * field accessors for three value holder types. Each holder is reached through a long native
 * address passed alongside its Java object, with new_ functions creating a holder and delete_
 * functions releasing it, so an address handed to the accessors must come from new_ and must not
 * be reused after delete_.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcProfCfgJNI {
  public final static native boolean Mtc_ProfCfgGetUseDft();
  public final static native int Mtc_ProfCfgSetUseDft(boolean jarg1);

  /**
   * The byte array holder exposes its content, size and data address as separate fields, each set
   * and read on its own.
   */
  public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);
  public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);
  public final static native long new_MtcByteArray();
  public final static native void delete_MtcByteArray(long jarg1);

  public final static native void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2);
  public final static native int MtcNumber_value_get(long jarg1, MtcNumber jarg1_);
  public final static native long new_MtcNumber();
  public final static native void delete_MtcNumber(long jarg1);

  public final static native void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2);
  public final static native String MtcString_value_get(long jarg1, MtcString jarg1_);
  public final static native long new_MtcString();
  public final static native void delete_MtcString(long jarg1);
}
