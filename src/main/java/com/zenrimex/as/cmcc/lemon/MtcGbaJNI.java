/*
 * Native entry points behind the Java wrappers: accessors, constructors and destructors for the
 * MtcByteArray, MtcString and MtcNumber holders, plus the six GBA calls. Every method is static
 * native, so its body lives in a native library. Calling any of them before that library is loaded
 * throws UnsatisfiedLinkError.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcGbaJNI {
	/**
	 * In each holder accessor, the long is the native address of the holder and the second
	 * argument is its Java object.
	 */
	public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);
	public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);
	public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);
	public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);
	public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);
	public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
	/**
	 * Returns the address of a new native holder. Passing that address to delete_MtcByteArray
	 * releases it, and after that the address must not be used again.
	 */
	public final static native long new_MtcByteArray();
	public final static native void delete_MtcByteArray(long jarg1);

	public final static native void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2);
	public final static native String MtcString_value_get(long jarg1, MtcString jarg1_);
	public final static native long new_MtcString();
	public final static native void delete_MtcString(long jarg1);

	public final static native void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2);
	public final static native int MtcNumber_value_get(long jarg1, MtcNumber jarg1_);
	public final static native long new_MtcNumber();
	public final static native void delete_MtcNumber(long jarg1);

	public final static native int Mtc_GbaBootStart(int jarg1, int jarg2);
	public final static native void Mtc_GbaBootStop(int jarg1);
	public final static native int Mtc_GbaAuthEnterSecCtx(int jarg1, String jarg2, String jarg3, String jarg4, String jarg5);
	public final static native int Mtc_GbaAuthSetKsExtNaf(String jarg1);
	public final static native String Mtc_GbaAuthGetKsNaf(String jarg1, int jarg2);
	public final static native String Mtc_GbaAuthGetBtid();
}
