/*
 * Native declarations behind MtcAcv, whose two commit methods call the first two here with their
 * arguments in the same order; the remaining declarations repeat the MtcNumber, MtcString and
 * MtcByteArray set found in MtcAcvDbJNI.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAcvJNI {
    public final static native void Mtc_AcvCommit(String arg0, String arg1, String arg2, String arg3, String arg4);
    /**
     * Differs from Mtc_AcvCommit only in its second parameter, which is an MtcString wrapper
     * instead of a String.
     */
    public final static native void Mtc_AcvCommitX(String arg0, MtcString arg1, String arg2, String arg3, String arg4);
    /**
     * JNI binds natives per class, so these copies resolve to native definitions of their own,
     * separate from the identically named ones in MtcAcvDbJNI and MtcAsAddressBookJNI.
     */
    public final static native long new_MtcNumber();
    public final static native void delete_MtcNumber(long jarg1);
    public final static native int MtcNumber_value_get(long jarg1, MtcNumber jarg1_);
    public final static native void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2);
    public final static native long new_MtcString();
    public final static native void delete_MtcString(long jarg1);
    public final static native String MtcString_value_get(long jarg1, MtcString jarg1_);
    public final static native void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2);
    public final static native long new_MtcByteArray();
    public final static native void delete_MtcByteArray(long jarg1);
    public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);
    public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);
    public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
    public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);
    public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);
    public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);
}
