/*
 * Exposes the IM message store to Java as static methods, each forwarding its arguments unchanged
 * to the same-named native method on MtcImMsJNI and returning that result as is. The class keeps
 * no state: stores and objects are referred to only by int ids that the native layer hands out and
 * interprets. Store-level calls take a msgStoreId and object-level calls take a msObjId.
 * Mtc_ImMsBackupAppend is where the two meet, passing an object id into a store. Nothing here
 * checks arguments, return codes or call order.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcImMs implements MtcImMsConstants {
  public static int Mtc_ImMsCreate() {
    return MtcImMsJNI.Mtc_ImMsCreate();
  }

  public static int Mtc_ImMsDelete(int msgStoreId) {
    return MtcImMsJNI.Mtc_ImMsDelete(msgStoreId);
  }

  /**
   * The cookie is any Java object, handed to native code with no copy or type check. It pairs with
   * Mtc_ImMsGetCookie, which returns an Object for the same msgStoreId.
   */
  public static int Mtc_ImMsSetCookie(int msgStoreId, Object pObj) {
    return MtcImMsJNI.Mtc_ImMsSetCookie(msgStoreId, pObj);
  }

  public static Object Mtc_ImMsGetCookie(int msgStoreId) {
    return MtcImMsJNI.Mtc_ImMsGetCookie(msgStoreId);
  }

  /**
   * Begin, Append and End are separate native calls, and this class does not track whether a Begin
   * came before an Append or End for the same msgStoreId.
   */
  public static int Mtc_ImMsBackupBegin(int msgStoreId, String pIdStr) {
    return MtcImMsJNI.Mtc_ImMsBackupBegin(msgStoreId, pIdStr);
  }

  public static int Mtc_ImMsBackupEnd(int msgStoreId) {
    return MtcImMsJNI.Mtc_ImMsBackupEnd(msgStoreId);
  }

  public static int Mtc_ImMsBackupAppend(int msgStoreId, int msObjId) {
    return MtcImMsJNI.Mtc_ImMsBackupAppend(msgStoreId, msObjId);
  }

  public static int Mtc_ImMsRestoreBegin(int msgStoreId, String pIdStr) {
    return MtcImMsJNI.Mtc_ImMsRestoreBegin(msgStoreId, pIdStr);
  }

  public static int Mtc_ImMsRestoreEnd(int msgStoreId) {
    return MtcImMsJNI.Mtc_ImMsRestoreEnd(msgStoreId);
  }

  public static int Mtc_ImMsGetObjCount(int msgStoreId) {
    return MtcImMsJNI.Mtc_ImMsGetObjCount(msgStoreId);
  }

  public static boolean Mtc_ImMsGetEmptyRestoreInd(int msgStoreId) {
    return MtcImMsJNI.Mtc_ImMsGetEmptyRestoreInd(msgStoreId);
  }

  public static int Mtc_ImMsObjCreate(int type) {
    return MtcImMsJNI.Mtc_ImMsObjCreate(type);
  }

  public static int Mtc_ImMsObjGetType(int msObjId) {
    return MtcImMsJNI.Mtc_ImMsObjGetType(msObjId);
  }

  public static int Mtc_ImMsObjDelete(int msObjId) {
    return MtcImMsJNI.Mtc_ImMsObjDelete(msObjId);
  }

  public static int Mtc_ImMsObjAddChild(int msObjId, int msObjChildId) {
    return MtcImMsJNI.Mtc_ImMsObjAddChild(msObjId, msObjChildId);
  }

  public static int Mtc_ImMsObjGetChildCount(int msObjId) {
    return MtcImMsJNI.Mtc_ImMsObjGetChildCount(msObjId);
  }

  /**
   * The index goes to native code with no bounds check against Mtc_ImMsObjGetChildCount.
   */
  public static int Mtc_ImMsObjEnumChild(int msObjId, int enumChildIdx) {
    return MtcImMsJNI.Mtc_ImMsObjEnumChild(msObjId, enumChildIdx);
  }

  public static int Mtc_ImMsObjAddStr(int msObjId, int attrId, String pValuStr) {
    return MtcImMsJNI.Mtc_ImMsObjAddStr(msObjId, attrId, pValuStr);
  }

  /**
   * Integer attributes cross the boundary as a Java long, matching the long that Mtc_ImMsObjGetInt
   * returns.
   */
  public static int Mtc_ImMsObjAddInt(int msObjId, int attrId, long value) {
    return MtcImMsJNI.Mtc_ImMsObjAddInt(msObjId, attrId, value);
  }

  public static int Mtc_ImMsObjAddData(int msObjId, int attrId, byte[] pData) {
    return MtcImMsJNI.Mtc_ImMsObjAddData(msObjId, attrId, pData);
  }

  public static String Mtc_ImMsObjGetStr(int msObjId, int attrId) {
    return MtcImMsJNI.Mtc_ImMsObjGetStr(msObjId, attrId);
  }

  public static long Mtc_ImMsObjGetInt(int msObjId, int attrId) {
    return MtcImMsJNI.Mtc_ImMsObjGetInt(msObjId, attrId);
  }

  /**
   * Unlike the string and integer getters, the value is not the return value. The caller supplies
   * an MtcByteArray, which is passed through unchanged, and the int returned is whatever the
   * native call reports.
   */
  public static int Mtc_ImMsObjGetData(int msObjId, int attrId, MtcByteArray ppDataArr) {
    return MtcImMsJNI.Mtc_ImMsObjGetData(msObjId, attrId, ppDataArr);
  }

}
