/*
 * Exposes group-chat HTTP operations as static methods, each of which passes its arguments
 * unchanged to the same-named method of MtcImGrpHttpJNI and returns that result as is. The request
 * methods (create, delete, list and info subscription, modify, add, expel, cancel) take a caller
 * cookie first. The getters take an int handle instead: lstRsp for group-list results and grpRsp
 * for single-group results. No state or checks live here, so null strings and any int values reach
 * MtcImGrpHttpJNI exactly as given.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcImGrpHttp implements MtcImGrpHttpConstants {
  /**
   * Creation carries no chatbotUri, convId or grpId, only addr, type, subject, joinRule and
   * bulletin, and the int returned is not mapped or checked.
   */
  public static int Mtc_ImGrpHttpGrpCreate(Object cookie, String usrUri, String addr, String type, String subject, int joinRule, String bulletin) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGrpCreate(cookie, usrUri, addr, type, subject, joinRule, bulletin);
  }

  public static int Mtc_ImGrpHttpGrpDelete(Object cookie, String usrUri, String chatbotUri, String convId, String grpId) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGrpDelete(cookie, usrUri, chatbotUri, convId, grpId);
  }

  /**
   * offset, rowCnt and lstSchVal pass through untouched, so no bounds check or default paging
   * applies on this side.
   */
  public static int Mtc_ImGrpHttpSubsGrpLst(Object cookie, String usrUri, String chatbotUri, int offset, int rowCnt, String lstSchVal) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpSubsGrpLst(cookie, usrUri, chatbotUri, offset, rowCnt, lstSchVal);
  }

  /**
   * Unlike the list request, this one also carries convId, grpId and a version int, all forwarded
   * as is.
   */
  public static int Mtc_ImGrpHttpSubsGrpInfo(Object cookie, String usrUri, String chatbotUri, String convId, int version, String grpId) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpSubsGrpInfo(cookie, usrUri, chatbotUri, convId, version, grpId);
  }

  public static int Mtc_ImGrpHttpMdfySubject(Object cookie, String usrUri, String chatbotUri, String convId, String grpId, String subject) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpMdfySubject(cookie, usrUri, chatbotUri, convId, grpId, subject);
  }

  public static int Mtc_ImGrpHttpMdfyDispName(Object cookie, String usrUri, String chatbotUri, String convId, String grpId, String dispName) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpMdfyDispName(cookie, usrUri, chatbotUri, convId, grpId, dispName);
  }

  public static int Mtc_ImGrpHttpMdfyChairMan(Object cookie, String usrUri, String chatbotUri, String convId, String grpId, String usr) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpMdfyChairMan(cookie, usrUri, chatbotUri, convId, grpId, usr);
  }

  /**
   * Adding members takes a role and a single usrLst string but no grpId, unlike the other member
   * changes. usrLst is not split or parsed here.
   */
  public static int Mtc_ImGrpHttpAddPartp(Object cookie, String usrUri, String chatbotUri, String convId, int role, String usrLst) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpAddPartp(cookie, usrUri, chatbotUri, convId, role, usrLst);
  }

  public static int Mtc_ImGrpHttpEplPartp(Object cookie, String usrUri, String chatbotUri, String convId, String grpId, String usr) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpEplPartp(cookie, usrUri, chatbotUri, convId, grpId, usr);
  }

  /**
   * Cancellation needs the cookie plus an httpId int, and nothing in this class links that id to
   * an earlier request's return value.
   */
  public static int Mtc_ImGrpHttpCancel(Object cookie, int httpId) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpCancel(cookie, httpId);
  }

  /**
   * The lstRsp getters read from a list-response handle. Only Mtc_ImGrpHttpLstGetGrpId takes an
   * index; the URI, conversation id, subject and type getters take the handle alone.
   */
  public static int Mtc_ImGrpHttpLstGetGrpLstVer(int lstRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpLstGetGrpLstVer(lstRsp);
  }

  public static int Mtc_ImGrpHttpLstGetGrpSize(int lstRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpLstGetGrpSize(lstRsp);
  }

  /**
   * idx is forwarded without being checked against the count from Mtc_ImGrpHttpLstGetGrpSize.
   */
  public static int Mtc_ImGrpHttpLstGetGrpId(int lstRsp, int idx) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpLstGetGrpId(lstRsp, idx);
  }

  public static String Mtc_ImGrpHttpLstGetGrpUri(int lstRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpLstGetGrpUri(lstRsp);
  }

  public static String Mtc_ImGrpHttpLstGetGrpConvId(int lstRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpLstGetGrpConvId(lstRsp);
  }

  public static String Mtc_ImGrpHttpLstGetGrpSubject(int lstRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpLstGetGrpSubject(lstRsp);
  }

  public static int Mtc_ImGrpHttpLstGetGrpType(int lstRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpLstGetGrpType(lstRsp);
  }

  /**
   * From here on the getters read a grpRsp handle. This one returns a plain Object, so the caller
   * has to cast it back to its own type.
   */
  public static Object Mtc_ImGrpHttpGetCookie(int grpRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGetCookie(grpRsp);
  }

  public static int Mtc_ImGrpHttpGetGrpVersion(int grpRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGetGrpVersion(grpRsp);
  }

  public static String Mtc_ImGrpHttpGetSubject(int grpRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGetSubject(grpRsp);
  }

  public static String Mtc_ImGrpHttpGetGrpUri(int grpRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGetGrpUri(grpRsp);
  }

  public static int Mtc_ImGrpHttpGetMaxUsrCnt(int grpRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGetMaxUsrCnt(grpRsp);
  }

  public static String Mtc_ImGrpHttpGetBulletin(int grpRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGetBulletin(grpRsp);
  }

  public static int Mtc_ImGrpHttpGetValidType(int grpRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGetValidType(grpRsp);
  }

  public static String Mtc_ImGrpHttpGetDispname(int grpRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGetDispname(grpRsp);
  }

  public static int Mtc_ImGrpHttpGetPartpLstId(int grpRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGetPartpLstId(grpRsp);
  }

  public static String Mtc_ImGrpHttpGetCreatorUri(int grpRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGetCreatorUri(grpRsp);
  }

  public static String Mtc_ImGrpHttpGetIdentifier(int grpRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGetIdentifier(grpRsp);
  }

  public static int Mtc_ImGrpHttpGetTimestamp(int grpRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGetTimestamp(grpRsp);
  }

  /**
   * This is the only getter in the class returning a boolean, and it is forwarded unchanged.
   */
  public static boolean Mtc_ImGrpHttpGetNeedPermit(int grpRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGetNeedPermit(grpRsp);
  }

  public static int Mtc_ImGrpHttpGetGrpType(int grpRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGetGrpType(grpRsp);
  }

  public static String Mtc_ImGrpHttpGetConvId(int grpRsp) {
    return MtcImGrpHttpJNI.Mtc_ImGrpHttpGetConvId(grpRsp);
  }
}
