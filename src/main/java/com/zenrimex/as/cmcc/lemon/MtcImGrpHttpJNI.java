/*
 * Declares static native methods only, with no Java state, checks or locking between calls. The
 * ten calls up to Mtc_ImGrpHttpCancel take an Object first argument. The calls after them take one
 * int, except Mtc_ImGrpHttpLstGetGrpId, which takes two. Renaming a method, the class or its
 * package changes the JNI symbol the VM looks for. That failure shows as an UnsatisfiedLinkError
 * on first call rather than at compile time.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcImGrpHttp, bound by name to the native IM stack that IMSDKManage
 * loads. Arguments and results pass through unchanged; keep each signature identical to its
 * wrapper's call.
 */
public class MtcImGrpHttpJNI {
  public final static native int Mtc_ImGrpHttpGrpCreate(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6, String jarg7);
  public final static native int Mtc_ImGrpHttpGrpDelete(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native int Mtc_ImGrpHttpSubsGrpLst(Object jarg1, String jarg2, String jarg3, int jarg4, int jarg5, String jarg6);
  public final static native int Mtc_ImGrpHttpSubsGrpInfo(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6);
  public final static native int Mtc_ImGrpHttpMdfySubject(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  public final static native int Mtc_ImGrpHttpMdfyDispName(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  public final static native int Mtc_ImGrpHttpMdfyChairMan(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  public final static native int Mtc_ImGrpHttpAddPartp(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6);
  public final static native int Mtc_ImGrpHttpEplPartp(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  /**
   * Unlike the int-only getters below, this takes the Object as well as an int.
   */
  public final static native int Mtc_ImGrpHttpCancel(Object jarg1, int jarg2);
  public final static native int Mtc_ImGrpHttpLstGetGrpLstVer(int jarg1);
  public final static native int Mtc_ImGrpHttpLstGetGrpSize(int jarg1);
  /**
   * Takes a second int besides the first and returns an int. That is the same type the
   * LstGetGrpUri, LstGetGrpConvId, LstGetGrpSubject and LstGetGrpType getters take as their sole
   * argument.
   */
  public final static native int Mtc_ImGrpHttpLstGetGrpId(int jarg1, int jarg2);
  public final static native String Mtc_ImGrpHttpLstGetGrpUri(int jarg1);
  public final static native String Mtc_ImGrpHttpLstGetGrpConvId(int jarg1);
  public final static native String Mtc_ImGrpHttpLstGetGrpSubject(int jarg1);
  public final static native int Mtc_ImGrpHttpLstGetGrpType(int jarg1);
  /**
   * Returns a plain Object that the caller casts; a wrong type shows only as a ClassCastException
   * at that cast.
   */
  public final static native Object Mtc_ImGrpHttpGetCookie(int jarg1);
  public final static native int Mtc_ImGrpHttpGetGrpVersion(int jarg1);
  public final static native String Mtc_ImGrpHttpGetSubject(int jarg1);
  public final static native String Mtc_ImGrpHttpGetGrpUri(int jarg1);
  public final static native int Mtc_ImGrpHttpGetMaxUsrCnt(int jarg1);
  public final static native String Mtc_ImGrpHttpGetBulletin(int jarg1);
  public final static native int Mtc_ImGrpHttpGetValidType(int jarg1);
  public final static native String Mtc_ImGrpHttpGetDispname(int jarg1);
  public final static native int Mtc_ImGrpHttpGetPartpLstId(int jarg1);
  public final static native String Mtc_ImGrpHttpGetCreatorUri(int jarg1);
  public final static native String Mtc_ImGrpHttpGetIdentifier(int jarg1);
  public final static native int Mtc_ImGrpHttpGetTimestamp(int jarg1);
  /**
   * Returns a Java boolean, mapped to an 8-bit jboolean, rather than an int.
   */
  public final static native boolean Mtc_ImGrpHttpGetNeedPermit(int jarg1);
  public final static native int Mtc_ImGrpHttpGetGrpType(int jarg1);
  public final static native String Mtc_ImGrpHttpGetConvId(int jarg1);
}
