/*
 * Static wrappers over the native group store. They load and upload groups, add, find and remove
 * groups and their entries, and read or set URIs, display names, participant limits and cookies.
 * Groups and entries are addressed by int ids that the native side returns. Every method passes
 * its arguments to the same-named MtcGrpJNI method and returns the result unchanged. The class has
 * no fields, so all state, including those ids and any cookie objects, is held by the native
 * layer.
 */
package com.zenrimex.as.cmcc.lemon;

/** 群组. */
public class MtcGrp implements MtcGrpConstants{
  public static int Mtc_GrpsLoadAllGrp() { return MtcGrpJNI.Mtc_GrpsLoadAllGrp(); }

  public static int Mtc_GrpsLoadGrp(int type) { return MtcGrpJNI.Mtc_GrpsLoadGrp(type); }

  public static int Mtc_GrpsLoadGrpU(String grpUri) { return MtcGrpJNI.Mtc_GrpsLoadGrpU(grpUri); }

  public static int Mtc_GrpsUploadGrp(int grpId) { return MtcGrpJNI.Mtc_GrpsUploadGrp(grpId); }

  public static int Mtc_GrpsGetSize() { return MtcGrpJNI.Mtc_GrpsGetSize(); }

  public static int Mtc_GrpsGetGrp(int pos) { return MtcGrpJNI.Mtc_GrpsGetGrp(pos); }

  /**
   * ck may be any Java object, since it is typed Object and passed through to the native call
   * unchanged.
   */
  public static int Mtc_GrpsAddGrp(Object ck, String grpUri, String dispame) { return MtcGrpJNI.Mtc_GrpsAddGrp(ck, grpUri, dispame); }

  public static int Mtc_GrpsAddGrpL(Object ck, String grpUri, String dispName) { return MtcGrpJNI.Mtc_GrpsAddGrpL(ck, grpUri, dispName); }

  public static int Mtc_GrpsRmvGrp(int grpId) { return MtcGrpJNI.Mtc_GrpsRmvGrp(grpId); }

  public static int Mtc_GrpsFindGrp(String grpUri) { return MtcGrpJNI.Mtc_GrpsFindGrp(grpUri); }

  /**
   * The boolean comes straight from the native call; no id check is made in Java, so an unknown
   * grpId is handled only by the native side.
   */
  public static boolean Mtc_GrpGetOwner(int grpId) { return MtcGrpJNI.Mtc_GrpGetOwner(grpId); }

  public static Object Mtc_GrpGetCookie(int grpId) { return MtcGrpJNI.Mtc_GrpGetCookie(grpId); }

  public static int Mtc_GrpSetCookie(int grpId, Object ck) { return MtcGrpJNI.Mtc_GrpSetCookie(grpId, ck); }

  public static String Mtc_GrpGetUri(int grpId) { return MtcGrpJNI.Mtc_GrpGetUri(grpId); }

  public static String Mtc_GrpGetDispName(int grpId) { return MtcGrpJNI.Mtc_GrpGetDispName(grpId); }

  public static int Mtc_GrpSetDispName(int grpId, String dispName) { return MtcGrpJNI.Mtc_GrpSetDispName(grpId, dispName); }

  public static int Mtc_GrpSetDispNameL(int grpId, String dispName) { return MtcGrpJNI.Mtc_GrpSetDispNameL(grpId, dispName); }

  /**
   * The participant limits are read and set separately, and nothing here checks that the minimum
   * stays at or below the maximum.
   */
  public static int Mtc_GrpGetMinPartCount(int grpId) { return MtcGrpJNI.Mtc_GrpGetMinPartCount(grpId); }

  public static int Mtc_GrpSetMinPartCountL(int grpId, int minCount) { return MtcGrpJNI.Mtc_GrpSetMinPartCountL(grpId, minCount); }

  public static int Mtc_GrpGetMaxPartCount(int grpId) { return MtcGrpJNI.Mtc_GrpGetMaxPartCount(grpId); }

  public static int Mtc_GrpSetMaxPartCountL(int grpId, int maxCount) { return MtcGrpJNI.Mtc_GrpSetMaxPartCountL(grpId, maxCount); }

  /**
   * This method and its L variant take the same arguments and differ only in which native function
   * they reach.
   */
  public static int Mtc_GrpAddEntry(int grpId, Object ck, String entryUri, String dispName) { return MtcGrpJNI.Mtc_GrpAddEntry(grpId, ck, entryUri, dispName); }

  public static int Mtc_GrpAddEntryL(int grpId, Object ck, String entryUri, String dispName) { return MtcGrpJNI.Mtc_GrpAddEntryL(grpId, ck, entryUri, dispName); }

  /**
   * Entries are removed by their own id alone, without the group id.
   */
  public static int Mtc_GrpRmvEntry(int entryId) { return MtcGrpJNI.Mtc_GrpRmvEntry(entryId); }

  public static int Mtc_GrpRmvEntryL(int entryId) { return MtcGrpJNI.Mtc_GrpRmvEntryL(entryId); }

  public static int Mtc_GrpGetSize(int grpId) { return MtcGrpJNI.Mtc_GrpGetSize(grpId); }

  public static int Mtc_GrpGetEntry(int grpId, int pos) { return MtcGrpJNI.Mtc_GrpGetEntry(grpId, pos); }

  public static int Mtc_GrpFindEntry(int entryId, String uri) { return MtcGrpJNI.Mtc_GrpFindEntry(entryId, uri); }

  public static Object Mtc_GrpEntryGetCookie(int entryId) { return MtcGrpJNI.Mtc_GrpEntryGetCookie(entryId); }

  public static int Mtc_GrpEntrySetCookie(int entryId, Object ck) { return MtcGrpJNI.Mtc_GrpEntrySetCookie(entryId, ck); }

  public static String Mtc_GrpEntryGetDispName(int entryId) { return MtcGrpJNI.Mtc_GrpEntryGetDispName(entryId); }

  public static int Mtc_GrpEntrySetDispName(int entryId, String dispName) { return MtcGrpJNI.Mtc_GrpEntrySetDispName(entryId, dispName); }

  public static int Mtc_GrpEntrySetDispNameL(int entryId, String dispName) { return MtcGrpJNI.Mtc_GrpEntrySetDispNameL(entryId, dispName); }

  public static String Mtc_GrpEntryGetUri(int entryId) { return MtcGrpJNI.Mtc_GrpEntryGetUri(entryId); }

  /**
   * Maps an entry id back to its group id. That group id is what group-level calls such as
   * Mtc_GrpGetUri take.
   */
  public static int Mtc_GrpEntryGetGrpId(int entryId) { return MtcGrpJNI.Mtc_GrpEntryGetGrpId(entryId); }

}
