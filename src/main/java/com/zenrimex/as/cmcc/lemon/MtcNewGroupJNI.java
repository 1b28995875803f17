/*
 * Native declarations that MtcNewGroup forwards to. They cover request methods that take an Object
 * cookie and strings and return int, event-id getters that return a String, Object or int, and the
 * shared MtcNumber, MtcString and MtcByteArray holder accessors. Argument names are positional, so
 * the meaning of each jargN comes only from the MtcNewGroup parameter at the same index.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcNewGroupJNI {
  /**
   * jarg1 to jarg11 match pCookie to pIsSubmitNow in MtcNewGroup.Mtc_NewGroupCreateInterface.
   * jarg7 and jarg10 are the int parameters, and jarg11 is the only boolean.
   */
  public final static native int Mtc_NewGroupCreateInterface(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, String jarg8, String jarg9, int jarg10, boolean jarg11);
  public final static native int Mtc_NewGroupGetListInterface(Object jarg1, String jarg2, String jarg3);
  public final static native int Mtc_NewGroupGetInfoInterface(Object jarg1, String jarg2, String jarg3);
  public final static native int Mtc_NewGroupSetGroupNameInterface(Object jarg1, String jarg2, String jarg3, String jarg4);
  public final static native int Mtc_NewGroupSetGroupBulletinInterface(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native int Mtc_NewGroupSetMemberNicknameInterface(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native int Mtc_NewGroupChangeChairmanInterface(Object jarg1, String jarg2, String jarg3, String jarg4);
  public final static native int Mtc_NewGroupDeleteGroupInterface(Object jarg1, String jarg2, String jarg3);
  public final static native int Mtc_NewGroupDeleteMemberInterface(Object jarg1, String jarg2, String jarg3);
  /**
   * jarg5 here is a boolean, while in the other five-argument calls (bulletin and nickname) jarg5
   * is a String. The native implementation has to match each Java signature exactly to be linked.
   */
  public final static native int Mtc_NewGroupInviteMemberInterface(Object jarg1, String jarg2, String jarg3, String jarg4, boolean jarg5);
  /**
   * jarg4 is the int group id, between the if-match string and the shared id.
   */
  public final static native int Mtc_NewGroupInviteOperatioResultInterface(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5, String jarg6);
  public final static native int Mtc_NewGroupgScanQrCodeInterface(Object jarg1, String jarg2, String jarg3);
  public final static native int Mtc_NewGroupScanQrCodeIntoGroupInterface(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9);
  public final static native int Mtc_NewGroupCreateFaceToFaceInterface(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7);
  public final static native int Mtc_NewGroupCreateFaceToFaceAcceptInterface(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8);
  public final static native int Mtc_NewGroupFaceToFaceQuiteInterface(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8);
  public final static native int Mtc_NewGroupFaceToFaceGetProfileInterface(Object jarg1, String jarg2, String jarg3, String jarg4);
  /**
   * These getters take only the int event id, but their return types differ (String, Object, int).
   * The native side must return a Java string, an object reference or a primitive to match each
   * one.
   */
  public final static native String Mtc_NewGroupGetEtag(int jarg1);
  public final static native String Mtc_NewGroupGetListBody(int jarg1);
  public final static native String Mtc_NewGroupGetInfoBody(int jarg1);
  public final static native String Mtc_NewGroupGetQrBody(int jarg1);
  public final static native Object Mtc_NewGroupGetCookie(int jarg1);
  public final static native int Mtc_AsNewGroupGetStateCode(int jarg1);
  public final static native int Mtc_NewGroupgGetQrCodeInterface(Object jarg1, String jarg2);
  /**
   * jarg3 is the int agree switch value passed from MtcNewGroup.
   */
  public final static native int Mtc_NewGroupgSetAgreeSwitchInterface(Object jarg1, String jarg2, int jarg3);
  public final static native int Mtc_NewGroupgQueryAgreeSwitchInterface(Object jarg1, String jarg2);
  public final static native int Mtc_NewGroupgApplyJoinGroupInterface(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7);

  /**
   * These holder accessors repeat those in the other module JNI classes, and each takes the native
   * pointer as its first long argument.
   */
  public final static native long new_MtcNumber();
  public final static native void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2);
  public final static native int MtcNumber_value_get(long jarg1, MtcNumber jarg1_);
  public final static native void delete_MtcNumber(long jarg1);

  public final static native long new_MtcString();
  public final static native void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2);
  public final static native String MtcString_value_get(long jarg1, MtcString jarg1_);
  public final static native void delete_MtcString(long jarg1);

  /**
   * MtcByteArray has eight native methods here, against four for each of the other holders,
   * because besides value it has separate size and data fields, each carried as a long.
   */
  public final static native long new_MtcByteArray();
  public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);
  public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);
  public final static native void delete_MtcByteArray(long jarg1);
}
