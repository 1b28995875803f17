/*
 * Exposes instant-messaging session operations as static Java methods, each passing its arguments
 * to the same-named static method of MtcImSessJNI and returning that call's result unchanged. The
 * class has no fields and keeps no state between calls. Whatever links one call to the next, such
 * as the int session id that the later methods take first or the caller's Object that travels with
 * sends, is held by the caller and the native side. No method checks its arguments for null, range
 * or length, so every value reaches the native layer exactly as given.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Implementing MtcImSessConstants makes its constants reachable through this class name too; no
 * instance is ever needed because every member is static.
 */
public class MtcImSess implements MtcImSessConstants{


  /**
   * Takes the caller's Object first rather than a session id; the Object and both strings are
   * forwarded untouched, with no null check on any of them.
   */
  public static int Mtc_ImSessEstab(Object UserSN, String pPeer, String pPidName) {
    return MtcImSessJNI.Mtc_ImSessEstab(UserSN, pPeer, pPidName);
  }

  /**
   * Extends the basic establish call with a media-type int, an invitation text and an MtcNumber
   * holder; the holder object itself is passed, so any value the native call stores in it is
   * visible to the caller afterwards.
   */
  public static int Mtc_ImSessEstabM(Object UserSN, String pPeer, String pPidName, int pMediaType, String pInvtTxt, MtcNumber pNumber) {
    return MtcImSessJNI.Mtc_ImSessEstabM(UserSN, pPeer, pPidName, pMediaType, pInvtTxt, pNumber);

  }
  /**
   * The conversation id goes across as a raw byte array here, while Mtc_ImSessGetConvId further
   * down hands one back as a String.
   */
  public static int Mtc_ImSessEstabMM(Object UserSn, String pGrpIdent, byte[] pConvId, int pHisMcc, String pHisGrpName, MtcNumber pNumber) {
    return MtcImSessJNI.Mtc_ImSessEstabMM(UserSn, pGrpIdent, pConvId, pHisMcc, pHisGrpName, pNumber);
  }

  /**
   * The U and P variants take no participant name, only peer and invitation text; only U also
   * forwards a version int.
   */
  public static int Mtc_ImSessEstabU(Object UserSn, String pPeer, String pInvtTxt, int pVersion) {
    return MtcImSessJNI.Mtc_ImSessEstabU(UserSn, pPeer, pInvtTxt, pVersion);
  }

  public static int Mtc_ImSessEstabP(Object UserSn, String pPeer, String pInvtTxt) {
    return MtcImSessJNI.Mtc_ImSessEstabP(UserSn, pPeer, pInvtTxt);
  }

  /**
   * The only method here that takes both the caller's Object and an existing session id, with the
   * Object first.
   */
  public static int Mtc_ImSessExtend(Object UserSn, int pSessionId, int pParam) {
    return MtcImSessJNI.Mtc_ImSessExtend(UserSn, pSessionId, pParam);
  }

  /**
   * The three rejoin variants share one parameter list and differ only in which native method they
   * reach, so the compiler cannot catch a call made to the wrong one.
   */
  public static int Mtc_ImSessReJoinG(Object UserSn, String pPeer, String pPidName, String pInvtPref, String pInvtTxt, int pVersion) {
    return MtcImSessJNI.Mtc_ImSessReJoinG(UserSn, pPeer, pPidName, pInvtPref, pInvtTxt, pVersion);
  }

  public static int Mtc_ImSessReJoinGEP(Object UserSn, String pPeer, String pPidName, String pInvtPref, String pInvtTxt, int pVersion) {
    return MtcImSessJNI.Mtc_ImSessReJoinGEP(UserSn, pPeer, pPidName, pInvtPref, pInvtTxt, pVersion);
  }

  public static int Mtc_ImSessReJoinGP(Object UserSn, String pPeer, String pPidName, String pInvtPref, String pInvtTxt, int pVersion) {
    return MtcImSessJNI.Mtc_ImSessReJoinGP(UserSn, pPeer, pPidName, pInvtPref, pInvtTxt, pVersion);
  }

  /**
   * Like the rejoin calls but without the invitation prefix and text, keeping only peer,
   * participant name and version.
   */
  public static int Mtc_ImSessReStartG(Object UserSn, String pPeer, String pPidName, int pVersion) {
    return MtcImSessJNI.Mtc_ImSessReStartG(UserSn, pPeer, pPidName, pVersion);
  }

  /**
   * Participant calls come in pairs: the plain form names the participant by string, the U form by
   * an int number; adding and the Epl form both follow this split.
   */
  public static int Mtc_ImSessAddPartp(int pSessionId, String pPidName) {
    return MtcImSessJNI.Mtc_ImSessAddPartp(pSessionId, pPidName);
  }

  public static int Mtc_ImSessAddPartpU(int pSessionId, int pNumber) {
    return MtcImSessJNI.Mtc_ImSessAddPartpU(pSessionId, pNumber);
  }

  public static int Mtc_ImSessEplPartp(int pSessionId, String pPidName) {
    return MtcImSessJNI.Mtc_ImSessEplPartp(pSessionId, pPidName);
  }

  public static int Mtc_ImSessEplPartpU(int pSessionId, int pNumber) {
    return MtcImSessJNI.Mtc_ImSessEplPartpU(pSessionId, pNumber);
  }

  /**
   * Accept and Reject work on a session id the caller already holds; neither wrapper looks the id
   * up, so handling an unknown id is left to the native side.
   */
  public static int Mtc_ImSessAccept(int pSessionId, String pInvtTxt) {
    return MtcImSessJNI.Mtc_ImSessAccept(pSessionId, pInvtTxt);
  }

  public static int Mtc_ImSessReject(int pSessionId, int pRjctCode) {
    return MtcImSessJNI.Mtc_ImSessReject(pSessionId, pRjctCode);
  }

  /**
   * Cancel, Leave and Dissolve each need nothing but the session id.
   */
  public static int Mtc_ImSessCancel(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessCancel(pSessionId);
  }

  public static int Mtc_ImSessLeave(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessLeave(pSessionId);
  }

  public static int Mtc_ImSessDissolve(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessDissolve(pSessionId);
  }

  public static int Mtc_ImSessMdfySubject(int pSessionId, String pSubject) {
    return MtcImSessJNI.Mtc_ImSessMdfySubject(pSessionId, pSubject);
  }

  /**
   * A chairman change is requested with a peer, while the matching accept and reject calls carry
   * only the session id, so the peer is not repeated in them.
   */
  public static int Mtc_ImSessMdfyChairMan(int pSessionId, String pPeer) {
    return MtcImSessJNI.Mtc_ImSessMdfyChairMan(pSessionId, pPeer);
  }

  public static int Mtc_ImSessAcptMdfyChairMan(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessAcptMdfyChairMan(pSessionId);
  }

  public static int Mtc_ImSessRjctMdfyChairMan(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessRjctMdfyChairMan(pSessionId);
  }

  public static int Mtc_ImSessMdfyDispName(int pSessionId, String pDispName) {
    return MtcImSessJNI.Mtc_ImSessMdfyDispName(pSessionId, pDispName);
  }

  /**
   * Returns a plain Object, so callers cast it back to whatever type they passed to
   * Mtc_ImSessSetCookie.
   */
  public static Object Mtc_ImSessGetCookie(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetCookie(pSessionId);
  }

  public static int Mtc_ImSessSetCookie(int pSessionId, Object pUserSN) {
    return MtcImSessJNI.Mtc_ImSessSetCookie(pSessionId, pUserSN);
  }

  /**
   * The state comes back as a bare int; no mapping to a Java type happens here.
   */
  public static int Mtc_ImSessGetState(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetState(pSessionId);
  }

  public static String Mtc_ImSessGetSubject(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetSubject(pSessionId);
  }

  public static String Mtc_ImSessGetDispName(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetDispName(pSessionId);
  }

  public static int Mtc_ImSessGetPartpType(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetPartpType(pSessionId);
  }

  /**
   * The two MtcString holders are passed as they are, so text the native call places in them
   * reaches the caller; the int return is separate from those values.
   */
  public static int Mtc_ImSessGetPartp(int pSessionId, MtcString pUri, MtcString pDispName) {
    return MtcImSessJNI.Mtc_ImSessGetPartp(pSessionId, pUri, pDispName);
  }

  public static int Mtc_ImSessGetPartpLstId(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetPartpLstId(pSessionId);
  }

  /**
   * Shares the signature of Mtc_ImSessGetPartp and its Orig-Id sibling below, so the three can be
   * swapped by mistake without any compile error.
   */
  public static int Mtc_ImSessGetOrigPartp(int pSessionId, MtcString pUri, MtcString pDispName) {
    return MtcImSessJNI.Mtc_ImSessGetOrigPartp(pSessionId, pUri, pDispName);
  }

  public static int Mtc_ImSessGetOrigIdPartp(int pSessionId, MtcString pUri, MtcString pDispName) {
    return MtcImSessJNI.Mtc_ImSessGetOrigIdPartp(pSessionId, pUri, pDispName);
  }

  /**
   * These string getters each take only the session id and return the native String directly.
   */
  public static String Mtc_ImSessGetGrpUri(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetGrpUri(pSessionId);
  }

  public static String Mtc_ImSessGetGrpIdent(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetGrpIdent(pSessionId);
  }

  public static String Mtc_ImSessGetConvId(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetConvId(pSessionId);
  }

  public static String Mtc_ImSessGetContId(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetContId(pSessionId);
  }

  public static String Mtc_ImSessGetGrpChatId(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetGrpChatId(pSessionId);
  }

  public static int Mtc_ImSessGetRplSessId(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetRplSessId(pSessionId);
  }

  /**
   * getCPtr unwraps the time holder into the pointer value the native method takes; this and the
   * per-message time getter are the only calls in the class that change an argument before
   * forwarding it.
   */
  public static int Mtc_ImSessGetSysDateTime(int pSessionId, SWIGTYPE_p_ST_MTC_SYS_TIME pTime) {
    return MtcImSessJNI.Mtc_ImSessGetSysDateTime(pSessionId, SWIGTYPE_p_ST_MTC_SYS_TIME.getCPtr(pTime));
  }

  /**
   * Offers the session time as a long return instead of writing into a time holder.
   */
  public static long Mtc_ImSessGetDateTime(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetDateTime(pSessionId);
  }

  public static boolean Mtc_ImSessGetOutgoing(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetOutgoing(pSessionId);
  }

  /**
   * Composing start and stop are separate calls with only the session id.
   */
  public static int Mtc_ImSessStartCompsing(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessStartCompsing(pSessionId);
  }

  public static int Mtc_ImSessStopCompsing(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessStopCompsing(pSessionId);
  }

  /**
   * Each boolean getter returns the native boolean directly.
   */
  public static boolean Mtc_ImSessGetImdnSupport(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetImdnSupport(pSessionId);
  }

  public static boolean Mtc_ImSessGetFtHttpSupport(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetFtHttpSupport(pSessionId);
  }

  public static boolean Mtc_ImSessHasFirstMsg(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessHasFirstMsg(pSessionId);
  }

  public static boolean Mtc_ImSessGetIsFocus(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetIsFocus(pSessionId);
  }

  public static boolean Mtc_ImSessGetIsChairman(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetIsChairman(pSessionId);
  }

  /**
   * Maximum and current user counts are separate int getters.
   */
  public static int Mtc_ImSessGetMaxUsrCnt(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetMaxUsrCnt(pSessionId);
  }

  public static int Mtc_ImSessGetGroupType(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetGroupType(pSessionId);
  }

  public static int Mtc_ImSessGetUsrCnt(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetUsrCnt(pSessionId);
  }

  public static boolean Mtc_ImSessGetActive(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetActive(pSessionId);
  }

  public static boolean Mtc_ImSessGetLocked(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetLocked(pSessionId);
  }

  public static boolean Mtc_ImSessGetOffline(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetOffline(pSessionId);
  }

  public static boolean Mtc_ImSessGetOfflineIvt(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetOfflineIvt(pSessionId);
  }

  public static boolean Mtc_ImSessGetOfflineMsg(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetOfflineMsg(pSessionId);
  }

  public static int Mtc_ImSessGetSessType(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetSessType(pSessionId);
  }

  public static int Mtc_ImSessGetVersionId(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetVersionId(pSessionId);
  }

  /**
   * Forwards pItemId as the new version id; the getter above reads it back as an int.
   */
  public static int Mtc_ImSessSetVersionId(int pSessionId, int pItemId) {
    return MtcImSessJNI.Mtc_ImSessSetVersionId(pSessionId, pItemId);
  }

  /**
   * Message sends take the session id first and the caller's Object second, the reverse of the
   * establish calls; pFontSty is an int forwarded as is.
   */
  public static int Mtc_ImSessMsgSend(int pSessionId, Object pUserSN, String pMsgTxt, int pFontSty) {
    return MtcImSessJNI.Mtc_ImSessMsgSend(pSessionId, pUserSN, pMsgTxt, pFontSty);
  }

  /**
   * pAtStart and pAtLen are forwarded as given; this method does not compare them with the length
   * of pMsgTxt.
   */
  public static int Mtc_ImSessMsgSendAt(int pSessionId, Object pUserSN, String pMsgTxt, int pFontSty, int pAtStart, int pAtLen) {
    return MtcImSessJNI.Mtc_ImSessMsgSendAt(pSessionId, pUserSN, pMsgTxt, pFontSty, pAtStart, pAtLen);
  }

  /**
   * pContLen travels apart from pContent and is not derived from the string here, so the native
   * side receives whatever length the caller computed.
   */
  public static int Mtc_ImSessMsgSendO(int pSessionId, Object pUserSN, String pContType, String pContent, int pContLen) {
    return MtcImSessJNI.Mtc_ImSessMsgSendO(pSessionId, pUserSN, pContType, pContent, pContLen);
  }

  /**
   * Binary content goes as a byte array with an explicit length, which need not equal the array's
   * own length as far as this method is concerned.
   */
  public static int Mtc_ImSessMsgSendM(int pSessionId, Object pUserSN, byte[] pContent, int pContLen) {
    return MtcImSessJNI.Mtc_ImSessMsgSendM(pSessionId, pUserSN, pContent, pContLen);
  }

  /**
   * pIsPublic and pIsImage are ints rather than booleans and are forwarded without conversion.
   */
  public static int Mtc_ImSessMsgSendF(int pSessionId, Object pUserSN, String pFileName, int pFileSize, String pFileType, int pIsPublic, int pIsImage) {
    return MtcImSessJNI.Mtc_ImSessMsgSendF(pSessionId, pUserSN, pFileName, pFileSize, pFileType, pIsPublic, pIsImage);
  }

  /**
   * Geo sends come in three shapes: text only, coordinates with a float radius, and both combined;
   * pBinds is forwarded in each.
   */
  public static int Mtc_ImSessMsgSendGeoText(int pSessionId, Object pUserSN, String pLabel, String pResTxt, boolean pBinds) {
    return MtcImSessJNI.Mtc_ImSessMsgSendGeoText(pSessionId, pUserSN, pLabel, pResTxt, pBinds);
  }

  public static int Mtc_ImSessMsgSendGeoCoord(int pSessionId, Object pUserSN, double pLatitude, double pLongitude, float pRadius, String pLabel, boolean pBinds) {
    return MtcImSessJNI.Mtc_ImSessMsgSendGeoCoord(pSessionId, pUserSN, pLatitude, pLongitude, pRadius, pLabel, pBinds);
  }

  public static int Mtc_ImSessMsgSendGeoBoth(int pSessionId, Object pUserSN, String pLabel, double pLatitude, double pLongitude, float pRadius, String pResTxt, boolean pBinds) {
    return MtcImSessJNI.Mtc_ImSessMsgSendGeoBoth(pSessionId, pUserSN, pLabel, pLatitude, pLongitude, pRadius, pResTxt, pBinds);
  }

  /**
   * Every ReSend variant repeats the parameters of its matching Send variant and adds a trailing
   * pCont string.
   */
  public static int Mtc_ImSessMsgReSend(int pSessionId, Object pUserSN, String pMsgTxt, int pFontSty, String pCont) {
    return MtcImSessJNI.Mtc_ImSessMsgReSend(pSessionId, pUserSN, pMsgTxt, pFontSty, pCont);
  }

  public static int Mtc_ImSessMsgReSendAt(int pSessionId, Object pUserSN, String pMsgTxt, int pFontSty, int pAtStart, int pAtLen, String pCont) {
    return MtcImSessJNI.Mtc_ImSessMsgReSendAt(pSessionId, pUserSN, pMsgTxt, pFontSty, pAtStart, pAtLen, pCont);
  }

  public static int Mtc_ImSessMsgReSendF(int pSessionId, Object pUserSN, String pFileName, int pFileSize, String pFileType, int pIsPublic, int pIsImage, String pCont) {
    return MtcImSessJNI.Mtc_ImSessMsgReSendF(pSessionId, pUserSN, pFileName, pFileSize, pFileType, pIsPublic, pIsImage, pCont);
  }

  public static int Mtc_ImSessMsgReSendO(int pSessionId, Object pUserSN, String pContType, String pContent, int pContLen, String pCont) {
    return MtcImSessJNI.Mtc_ImSessMsgReSendO(pSessionId, pUserSN, pContType, pContent, pContLen, pCont);
  }

  public static int Mtc_ImSessMsgReSendM(int pSessionId, Object pUserSN, byte[] pContent, int pContLen, String pCont) {
    return MtcImSessJNI.Mtc_ImSessMsgReSendM(pSessionId, pUserSN, pContent, pContLen, pCont);
  }

  public static int Mtc_ImSessMsgReSendGeoText(int pSessionId, Object pUserSN, String pLabel, String pResTxt, boolean pBinds, String pCont) {
    return MtcImSessJNI.Mtc_ImSessMsgReSendGeoText(pSessionId, pUserSN, pLabel, pResTxt, pBinds, pCont);
  }

  public static int Mtc_ImSessMsgReSendGeoCoord(int pSessionId, Object pUserSN, double pLatitude, double pLongitude, float pRadius, String pLabel, boolean pBinds, String pCont) {
    return MtcImSessJNI.Mtc_ImSessMsgReSendGeoCoord(pSessionId, pUserSN, pLatitude, pLongitude, pRadius, pLabel, pBinds, pCont);
  }

  public static int Mtc_ImSessMsgReSendGeoBoth(int pSessionId, Object pUserSN, String pLabel, double pLatitude, double pLongitude, float pRadius, String pResTxt, boolean pBinds, String pCont) {
    return MtcImSessJNI.Mtc_ImSessMsgReSendGeoBoth(pSessionId, pUserSN, pLabel, pLatitude, pLongitude, pRadius, pResTxt, pBinds, pCont);
  }

  /**
   * Per-message getters take a session id plus pRcvIdx, so one received message is addressed by
   * that pair.
   */
  public static int Mtc_ImSessMsgGetImdnType(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessMsgGetImdnType(pSessionId, pRcvIdx);
  }

  public static String Mtc_ImSessMsgGetImdnMsgId(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessMsgGetImdnMsgId(pSessionId, pRcvIdx);
  }

  public static String Mtc_ImSessMsgGetDeviceId(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessMsgGetDeviceId(pSessionId, pRcvIdx);
  }

  public static int Mtc_ImSessMsgGetContentType(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessMsgGetContentType(pSessionId, pRcvIdx);
  }

  public static int Mtc_ImSessMsgGetContentLen(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessMsgGetContentLen(pSessionId, pRcvIdx);
  }

  public static String Mtc_ImSessMsgGetContent(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessMsgGetContent(pSessionId, pRcvIdx);
  }

  /**
   * Binary content is returned through the MtcByteArray holder, while the int return is separate
   * from it.
   */
  public static int Mtc_ImSessMsgGetMContent(int pSessionId, int pRcvIdx, MtcByteArray pContent) {
    return MtcImSessJNI.Mtc_ImSessMsgGetMContent(pSessionId, pRcvIdx, pContent);
  }

  /**
   * The per-message form of the participant getter, using the same two MtcString holders.
   */
  public static int Mtc_ImSessMsgGetPartp(int pSessionId, int pRcvIdx, MtcString pUri, MtcString pDispName) {
    return MtcImSessJNI.Mtc_ImSessMsgGetPartp(pSessionId, pRcvIdx, pUri, pDispName);
  }

  /**
   * Same pointer unwrap as the session time getter, with pRcvIdx added.
   */
  public static int Mtc_ImSessMsgGetSysDateTime(int pSessionId, int pRcvIdx, SWIGTYPE_p_ST_MTC_SYS_TIME pTime) {
    return MtcImSessJNI.Mtc_ImSessMsgGetSysDateTime(pSessionId, pRcvIdx, SWIGTYPE_p_ST_MTC_SYS_TIME.getCPtr(pTime));
  }

  public static long Mtc_ImSessMsgGetDateTime(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessMsgGetDateTime(pSessionId, pRcvIdx);
  }

  public static String Mtc_ImSessMsgGetFontInfo(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessMsgGetFontInfo(pSessionId, pRcvIdx);
  }

  /**
   * Per-message cookie access, separate from the session-level cookie above; the getter again
   * returns a plain Object.
   */
  public static Object Mtc_ImSessMsgGetCookie(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessMsgGetCookie(pSessionId, pRcvIdx);
  }

  public static int Mtc_ImSessMsgSetCookie(int pSessionId, int pRcvIdx, Object pUserSN) {
    return MtcImSessJNI.Mtc_ImSessMsgSetCookie(pSessionId, pRcvIdx, pUserSN);
  }

  public static int Mtc_ImSessMsgGetFtHttpId(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessMsgGetFtHttpId(pSessionId, pRcvIdx);
  }

  public static int Mtc_ImSessMsgGetGInfoId(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessMsgGetGInfoId(pSessionId, pRcvIdx);
  }

  /**
   * Each indicator check returns the native boolean for one received message.
   */
  public static boolean Mtc_ImSessMsgHasSilenceInd(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessMsgHasSilenceInd(pSessionId, pRcvIdx);
  }

  public static boolean Mtc_ImSessMsgHasAtInd(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessMsgHasAtInd(pSessionId, pRcvIdx);
  }

  public static boolean Mtc_ImSessMsgHasAtAllInd(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessMsgHasAtAllInd(pSessionId, pRcvIdx);
  }

  public static boolean Mtc_ImSessMsgHasCcInd(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessMsgHasCcInd(pSessionId, pRcvIdx);
  }

  public static boolean Mtc_ImSessMsgHasOffInd(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessMsgHasOffInd(pSessionId, pRcvIdx);
  }

  /**
   * Unlike the message indicators around it, these two group indicators take only the session id.
   */
  public static boolean Mtc_ImSessGetEnterPriseGrpInd(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetEnterPriseGrpInd(pSessionId);
  }

  public static boolean Mtc_ImSessGetPartyGrpInd(int pSessionId) {
    return MtcImSessJNI.Mtc_ImSessGetPartyGrpInd(pSessionId);
  }

  public static boolean Mtc_ImSessHasRevokeMsgInd(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessHasRevokeMsgInd(pSessionId, pRcvIdx);
  }

  public static String Mtc_ImSessGetRevokeMsgId(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessGetRevokeMsgId(pSessionId, pRcvIdx);
  }

  /**
   * The revoke result is the only short returned anywhere in this class.
   */
  public static short Mtc_ImSessGetRevokeResult(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessGetRevokeResult(pSessionId, pRcvIdx);
  }

  /**
   * The revoke sender and recipient addresses come back as plain strings for the message chosen by
   * pRcvIdx.
   */
  public static String Mtc_ImSessGetRevokeFromAddr(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessGetRevokeFromAddr(pSessionId, pRcvIdx);
  }

  public static String Mtc_ImSessGetRevokeToAddr(int pSessionId, int pRcvIdx) {
    return MtcImSessJNI.Mtc_ImSessGetRevokeToAddr(pSessionId, pRcvIdx);
  }

}
