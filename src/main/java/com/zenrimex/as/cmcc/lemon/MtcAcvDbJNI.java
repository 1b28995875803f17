/*
 * Declares native methods only, with their bodies supplied by a native library: get/set pairs for
 * Url, SrvAddr and SrvPort, where each setter returns an int, plus allocation, release and field
 * access for MtcNumber, MtcString and MtcByteArray.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAcvDbJNI {
    public final static native String Mtc_AcvDbGetUrl();
    public final static native int Mtc_AcvDbSetUrl(String arg0);
    public final static native String Mtc_AcvDbGetSrvAddr();
    public final static native int Mtc_AcvDbSetSrvAddr(String arg0);
    public final static native int Mtc_AcvDbGetSrvPort();
    public final static native int Mtc_AcvDbSetSrvPort(int arg0);
    /**
     * Each of the three value groups follows one pattern: new_ returns a long, and delete_ plus
     * every field getter and setter take a long first argument, the accessors also taking the
     * matching wrapper object.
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
