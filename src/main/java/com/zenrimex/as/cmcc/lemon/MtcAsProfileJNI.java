/*
 * Native declarations backing MtcAsProfile, plus handle-based methods for the MtcNumber, MtcString
 * and MtcByteArray types. None has a Java body. A library exporting them under this class's name
 * must be loaded first, since JNI resolves each native method by package, class and method name
 * and otherwise throws UnsatisfiedLinkError. The handle methods repeat those in MtcAsConfJNI, but
 * because binding goes by class name they are separate symbols the library must provide for each
 * class.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAsProfileJNI {

  public final static native int Mtc_AsProfileGetInfo(Object pHttpCtx);
  public final static native int Mtc_AsProfileSetInfo(Object pHttpCtx, java.lang.String strMuc, java.lang.String strNickName, java.lang.String strUserGender, java.lang.String strSignature);
  public final static native int Mtc_AsProfileGetOtherInfo(Object pHttpCtx, java.lang.String strId);
  public final static native int Mtc_AsProfileChangeAvatar(Object pHttpCtx, java.lang.String avatarUrl, java.lang.String avatarFileName);
  public final static native int Mtc_AsProfileUploadAvatar(Object pHttpCtx, java.lang.String avatarUrl, java.lang.String avatarFileName, java.lang.String encrypt);
  public final static native int Mtc_AsProfileDownloadAvatar(Object pHttpCtx, java.lang.String avatarUrl, java.lang.String encrypt);
  public final static native java.lang.String Mtc_AsProfileGetAvatarOriginUrl(int uType, int uCookieType);
  public final static native java.lang.String Mtc_AsProfileGetAvatarThumbUrl(int uType, int uCookieType);
  /**
   * Returns a plain Object, which MtcAsProfile passes on without a cast, so the caller must know
   * its runtime type before casting.
   */
  public final static native java.lang.Object Mtc_AsProfileGetCookie(int eType, int uCookieType);
  public final static native java.lang.String Mtc_AsProfileGetProfileInfoBody(int uBodyId);
  public final static native java.lang.String Mtc_AsProfileGetOtherProfileInfoBody(int uBodyId);
  /**
   * new_ methods return a long handle and delete_ methods take one. Accessors take that handle
   * along with an object of the matching type, which keeps that object reachable for the duration
   * of the native call.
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
