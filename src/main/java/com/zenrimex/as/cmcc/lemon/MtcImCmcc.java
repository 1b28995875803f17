/*
 * Exposes native group-chat functions to Java as static methods, each forwarding its arguments to
 * the same-named method in MtcImCmccJNI and returning that result untouched. No Java state is
 * kept. Groups, messages and info records are named by int handles (grpId, msgId, infoId), and
 * this class checks none of them. Implementing MtcImCmccConstants lets callers reach the content,
 * delivery-report, mention, result and invite codes through this class name.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Declares no fields and every method is static, so calls from any thread go straight to the
 * native layer with no Java-side locking or caching.
 */
public class MtcImCmcc implements MtcImCmccConstants {

  /**
   * pCookie is any caller object, of the same type that Mtc_ImCmccGrpGetCookie returns, and
   * ivtType is passed without a range check, so any int reaches the native call, not only the IVT
   * codes.
   */
  public static int Mtc_ImCmccGrpCreat(Object pCookie, String subject, String disp,
      int ivtType) {
    return MtcImCmccJNI.Mtc_ImCmccGrpCreat(pCookie, subject, disp, ivtType);
  }

  /**
   * resonLine is handed over exactly as given, with no null or empty check at this level.
   */
  public static int Mtc_ImCmccGrpAccept(int grpId, String resonLine) {
    return MtcImCmccJNI.Mtc_ImCmccGrpAccept(grpId, resonLine);
  }

  public static int Mtc_ImCmccGrpReject(int grpId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpReject(grpId);
  }

  public static int Mtc_ImCmccGrpCancel(int grpId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpCancel(grpId);
  }

  /**
   * Takes the same subject, display name, cookie and invite type as Mtc_ImCmccGrpCreat, plus ident
   * and chatId strings that name an existing group rather than a grpId handle.
   */
  public static int Mtc_ImCmccGrpReJoin(Object pCookie, String ident, String chatId, String subject,
      String disp, int ivtType) {
    return MtcImCmccJNI.Mtc_ImCmccGrpReJoin(pCookie, ident, chatId, subject, disp, ivtType);
  }

  public static int Mtc_ImCmccGrpSilence(int grpId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpSilence(grpId);
  }

  public static int Mtc_ImCmccGrpLeave(int grpId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpLeave(grpId);
  }

  public static int Mtc_ImCmccGrpDissolve(int grpId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpDissolve(grpId);
  }

  /**
   * Takes an address, a display name and a call context; the U variant below takes an ident string
   * and an int callType in their place.
   */
  public static int Mtc_ImCmccGrpAddPartp(String partpAddr, String partpDispName,
      String callContext) {
    return MtcImCmccJNI.Mtc_ImCmccGrpAddPartp(partpAddr, partpDispName, callContext);
  }

  public static int Mtc_ImCmccGrpAddPartpU(String ident, String partpAddr, int callType) {
    return MtcImCmccJNI.Mtc_ImCmccGrpAddPartpU(ident, partpAddr, callType);
  }

  /**
   * Mirrors the add pair: the plain form takes display name and call context, and the U form takes
   * ident and an int callType.
   */
  public static int Mtc_ImCmccGrpEplPartp(String partpAddr, String partpDispName,
      String callContext) {
    return MtcImCmccJNI.Mtc_ImCmccGrpEplPartp(partpAddr, partpDispName, callContext);
  }

  public static int Mtc_ImCmccGrpEplPartpU(String ident, String partpAddr, int callType) {
    return MtcImCmccJNI.Mtc_ImCmccGrpEplPartpU(ident, partpAddr, callType);
  }

  public static int Mtc_ImCmccGrpMdfyChairMan(String ident, String partpAddr,
      String callContext) {
    return MtcImCmccJNI.Mtc_ImCmccGrpMdfyChairMan(ident, partpAddr, callContext);
  }

  public static int Mtc_ImCmccGrpMdfyDispName(String ident, String mdfyDispName,
      String callContext) {
    return MtcImCmccJNI.Mtc_ImCmccGrpMdfyDispName(ident, mdfyDispName, callContext);
  }

  /**
   * These Rfer getters are keyed by msgId, not grpId, so they read from a message handle even
   * though they return group fields.
   */
  public static String Mtc_ImCmccGrpRferGetGrpIdent(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpRferGetGrpIdent(msgId);
  }

  public static String Mtc_ImCmccGrpRferGetGrpChatId(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpRferGetGrpChatId(msgId);
  }

  public static int Mtc_ImCmccGrpRferGetPartpLstId(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpRferGetPartpLstId(msgId);
  }

  public static String Mtc_ImCmccGrpRferGetChairMan(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpRferGetChairMan(msgId);
  }

  public static String Mtc_ImCmccGrpRferGetDispName(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpRferGetDispName(msgId);
  }

  /**
   * Pairs with Mtc_ImCmccGrpSetCookie below; both pass the Object through with no cast or copy
   * here.
   */
  public static Object Mtc_ImCmccGrpGetCookie(int grpId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpGetCookie(grpId);
  }

  public static int Mtc_ImCmccGrpSetCookie(int grpId, Object pCookie) {
    return MtcImCmccJNI.Mtc_ImCmccGrpSetCookie(grpId, pCookie);
  }

  public static int Mtc_ImCmccGrpGetIvtType(int grpId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpGetIvtType(grpId);
  }

  public static String Mtc_ImCmccGrpGetSubject(int grpId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpGetSubject(grpId);
  }

  public static String Mtc_ImCmccGrpGetDispName(int grpId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpGetDispName(grpId);
  }

  public static String Mtc_ImCmccGrpGetGrpIdent(int grpId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpGetGrpIdent(grpId);
  }

  public static String Mtc_ImCmccGrpGetGrpChatId(int grpId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpGetGrpChatId(grpId);
  }

  /**
   * The two MtcString holders are passed as the same objects the caller supplied, so whatever the
   * native side leaves in them is visible to the caller after the call.
   */
  public static int Mtc_ImCmccGrpGetPartp(int grpId, MtcString partpAddr, MtcString displayName) {
    return MtcImCmccJNI.Mtc_ImCmccGrpGetPartp(grpId, partpAddr, displayName);
  }

  public static int Mtc_ImCmccGrpGetOrigIdPartp(int grpId, MtcString partpAddr,
      MtcString partpDispName) {
    return MtcImCmccJNI.Mtc_ImCmccGrpGetOrigIdPartp(grpId, partpAddr, partpDispName);
  }

  /**
   * Pairs with Mtc_ImCmccGrpSetVersionId; the int version is returned and passed as is, with no
   * range check.
   */
  public static int Mtc_ImCmccGrpGetVersionId(int grpId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpGetVersionId(grpId);
  }

  public static int Mtc_ImCmccGrpSetVersionId(int grpId, int iVersionId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpSetVersionId(grpId, iVersionId);
  }

  public static boolean Mtc_ImCmccGrpGetEnterPriseGrpInd(int grpId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpGetEnterPriseGrpInd(grpId);
  }

  public static boolean Mtc_ImCmccGrpGetPartyGrpInd(int grpId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpGetPartyGrpInd(grpId);
  }

  public static int Mtc_ImCmccGrpGetPartpLstId(int grpId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpGetPartpLstId(grpId);
  }

  /**
   * Differs from every other method here: getCPtr turns the Java wrapper into its raw long pointer
   * before the native call, so the native side gets the address of the underlying structure, not
   * the wrapper object.
   */
  public static int Mtc_ImCmccGrpGetSysDateTime(int grpId, SWIGTYPE_p_ST_MTC_SYS_TIME sysT) {
    return MtcImCmccJNI.Mtc_ImCmccGrpGetSysDateTime(grpId, SWIGTYPE_p_ST_MTC_SYS_TIME.getCPtr(sysT));
  }

  /**
   * Returns the group time as a single long, unlike the structure-based variant just above.
   */
  public static long Mtc_ImCmccGrpGetDateTime(int grpId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpGetDateTime(grpId);
  }

  /**
   * The GrpInfo getters use a third handle space, infoId, separate from grpId and msgId.
   */
  public static String Mtc_ImCmccGrpInfoGetSubject(int infoId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpInfoGetSubject(infoId);
  }

  public static String Mtc_ImCmccGrpInfoGetGrpChatId(int infoId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpInfoGetGrpChatId(infoId);
  }

  public static String Mtc_ImCmccGrpInfoGetGrpIdent(int infoId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpInfoGetGrpIdent(infoId);
  }

  public static int Mtc_ImCmccGrpInfoGetVersion(int infoId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpInfoGetVersion(infoId);
  }

  public static int Mtc_ImCmccGrpInfoGetPartpLstId(int infoId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpInfoGetPartpLstId(infoId);
  }

  public static int Mtc_ImCmccGrpInfoGetMaxUsrCnt(int infoId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpInfoGetMaxUsrCnt(infoId);
  }

  public static int Mtc_ImCmccGrpInfoGetGroupType(int infoId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpInfoGetGroupType(infoId);
  }

  public static int Mtc_ImCmccGrpInfoGetUsrCnt(int infoId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpInfoGetUsrCnt(infoId);
  }

  public static boolean Mtc_ImCmccGrpInfoGetActive(int infoId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpInfoGetActive(infoId);
  }

  public static boolean Mtc_ImCmccGrpInfoGetLocked(int infoId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpInfoGetLocked(infoId);
  }

  /**
   * type, atType and imdnType are plain ints passed unchecked, so a value outside the content,
   * mention or delivery-report codes still reaches the native call.
   */
  public static int Mtc_ImCmccGrpPMsgSend(Object pUsrData, String grpIdent, String peerAddr,
      int type, String content, int atType, int imdnType, String atLst) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgSend(pUsrData, grpIdent, peerAddr, type, content, atType, imdnType, atLst);
  }

  /**
   * Takes the same arguments as Mtc_ImCmccGrpPMsgSend plus a trailing imdnId string.
   */
  public static int Mtc_ImCmccGrpPMsgReSend(Object pUsrData, String grpIdent, String peerAddr,
      int type, String content, int atType, int imdnType, String atLst, String imdnId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgReSend(pUsrData, grpIdent, peerAddr, type, content, atType, imdnType, atLst, imdnId);
  }

  /**
   * The O variants take contType, attrLst and fileInfo in place of type, atType, imdnType and
   * atLst; the ReSend form again adds imdnId last.
   */
  public static int Mtc_ImCmccGrpPMsgSendO(Object pCookie, String grpIdent, String peerAddr,
      String content, int contType, String attrLst, String fileInfo) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgSendO(pCookie, grpIdent, peerAddr, content, contType, attrLst, fileInfo);
  }

  public static int Mtc_ImCmccGrpPMsgReSendO(Object pCookie, String grpIdent, String peerAddr,
      String content, int contType, String attrLst, String fileInfo, String imdnId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgReSendO(pCookie, grpIdent, peerAddr, content, contType, attrLst, fileInfo, imdnId);
  }

  /**
   * Pairs with Mtc_ImCmccGrpPMsgSetCookie; both are keyed by msgId, not grpId.
   */
  public static Object Mtc_ImCmccGrpPMsgGetCookie(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgGetCookie(msgId);
  }

  public static int Mtc_ImCmccGrpPMsgSetCookie(int msgId, Object pCookie) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgSetCookie(msgId, pCookie);
  }

  public static String Mtc_ImCmccGrpPMsgGetGrpIdent(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgGetGrpIdent(msgId);
  }

  public static String Mtc_ImCmccGrpPMsgGetGrpChatId(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgGetGrpChatId(msgId);
  }

  public static String Mtc_ImCmccGrpPMsgGetImdnMsgId(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgGetImdnMsgId(msgId);
  }

  public static long Mtc_ImCmccGrpPMsgGetDateTime(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgGetDateTime(msgId);
  }

  public static int Mtc_ImCmccGrpPMsgGetContentType(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgGetContentType(msgId);
  }

  public static int Mtc_ImCmccGrpPMsgGetImdnType(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgGetImdnType(msgId);
  }

  public static String Mtc_ImCmccGrpPMsgGetContent(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgGetContent(msgId);
  }

  public static int Mtc_ImCmccGrpPMsgGetPeerPartp(int msgId, MtcString peerUri, MtcString peerDispName) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgGetPeerPartp(msgId, peerUri, peerDispName);
  }

  /**
   * The Has*Ind methods each return a native boolean flag for the message handle, with no
   * Java-side combination of them.
   */
  public static boolean Mtc_ImCmccGrpPMsgHasCcInd(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgHasCcInd(msgId);
  }

  public static boolean Mtc_ImCmccGrpPMsgHasSilenceInd(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgHasSilenceInd(msgId);
  }

  public static boolean Mtc_ImCmccGrpPMsgHasAtInd(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgHasAtInd(msgId);
  }

  public static boolean Mtc_ImCmccGrpPMsgHasGrpDataInd(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgHasGrpDataInd(msgId);
  }

  public static boolean Mtc_ImCmccGrpPMsgHasOffInd(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgHasOffInd(msgId);
  }

  public static String Mtc_ImCmccGrpPMsgGetConvId(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgGetConvId(msgId);
  }

  public static String Mtc_ImCmccGrpPMsgGetContId(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgGetContId(msgId);
  }

  public static String Mtc_ImCmccGrpPMsgGetRevokeMsgId(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgGetRevokeMsgId(msgId);
  }

  /**
   * Returns a short, so comparing it with an int constant widens the short first and compiles
   * without a cast.
   */
  public static short Mtc_ImCmccGrpPMsgGetRevokeResult(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgGetRevokeResult(msgId);
  }

  public static String Mtc_ImCmccGrpPMsgGetRevokeFromAddr(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgGetRevokeFromAddr(msgId);
  }

  public static String Mtc_ImCmccGrpPMsgGetRevokeToAddr(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgGetRevokeToAddr(msgId);
  }

  public static boolean Mtc_ImCmccGrpPMsgHasRevokeMsgInd(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgHasRevokeMsgInd(msgId);
  }

  /**
   * grpDataType is a short, so an int code such as EN_MTC_GROUP_DATA_SUBJECT must be cast, (short)
   * 1, because a method call never narrows int to short, even for constants.
   */
  public static int Mtc_ImCmccGrpCreateGrpDataXml(String grpDataInfo, short grpDataType,
      MtcString xml) {
    return MtcImCmccJNI.Mtc_ImCmccGrpCreateGrpDataXml(grpDataInfo, grpDataType, xml);
  }

  /**
   * The short result compares directly with the int EN_MTC_CMCCGRP_MAN_* codes, for example result
   * == EN_MTC_CMCCGRP_MAN_OK, because the short widens to int.
   */
  public static short Mtc_ImCmccGetGrpManResult(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGetGrpManResult(msgId);
  }

  public static int Mtc_ImCmccGetGrpDataId(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGetGrpDataId(msgId);
  }

  public static String Mtc_ImCmccGrpPMsgGetFontInfo(int msgId) {
    return MtcImCmccJNI.Mtc_ImCmccGrpPMsgGetFontInfo(msgId);
  }

}
