/*
 * Static facade over MtcNewGroupJNI for group operations: create, list, query, rename, bulletins,
 * nicknames, chairman change, deletion, invitations, QR codes, face-to-face groups, agree switch
 * and join applications. Request methods take an Object cookie plus string and scalar arguments
 * and return the native int result. A second set takes an int event id and returns a string, the
 * cookie Object or a state code. Every method forwards its arguments unchanged and in the same
 * order.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcNewGroup implements MtcNewGroupConstants {
  /**
   * Takes eleven arguments, the most of any call here, and passes them by position. Swapping two
   * adjacent String arguments therefore still compiles but sends the wrong values. pIsClosed and
   * pStartTimeOt are ints, and pIsSubmitNow is a boolean.
   */
  public static int Mtc_NewGroupCreateInterface(Object pCookie, String pGroupName, String pGroupBulletin, String pGroupExtraInfo, String pGroupServiceId, String pServiceParam, int pIsClosed, String pIcsiServiceId, String pIcsiServiceParam, int pStartTimeOt, boolean pIsSubmitNow) {
    return MtcNewGroupJNI.Mtc_NewGroupCreateInterface(pCookie, pGroupName, pGroupBulletin, pGroupExtraInfo, pGroupServiceId, pServiceParam, pIsClosed, pIcsiServiceId, pIcsiServiceParam, pStartTimeOt, pIsSubmitNow);
  }

  /**
   * Twelve of the request calls begin with the same (pCookie, pBody, pIfMatch) triple. Create
   * takes no body or if-match, and the QR code, agree-switch and apply-join calls take pBody but
   * no pIfMatch.
   */
  public static int Mtc_NewGroupGetListInterface(Object pCookie, String pBody, String pIfMatch) {
    return MtcNewGroupJNI.Mtc_NewGroupGetListInterface(pCookie, pBody, pIfMatch);
  }

  public static int Mtc_NewGroupGetInfoInterface(Object pCookie, String pBody, String pIfMatch) {
    return MtcNewGroupJNI.Mtc_NewGroupGetInfoInterface(pCookie, pBody, pIfMatch);
  }

  public static int Mtc_NewGroupSetGroupNameInterface(Object pCookie, String pBody, String pIfMatch, String pGroupName) {
    return MtcNewGroupJNI.Mtc_NewGroupSetGroupNameInterface(pCookie, pBody, pIfMatch, pGroupName);
  }

  public static int Mtc_NewGroupSetGroupBulletinInterface(Object pCookie, String pBody, String pIfMatch, String pGroupBulletin, String pGroupExtraInfo) {
    return MtcNewGroupJNI.Mtc_NewGroupSetGroupBulletinInterface(pCookie, pBody, pIfMatch, pGroupBulletin, pGroupExtraInfo);
  }

  public static int Mtc_NewGroupSetMemberNicknameInterface(Object pCookie, String pBody, String pIfMatch, String pSharedId, String pNickname) {
    return MtcNewGroupJNI.Mtc_NewGroupSetMemberNicknameInterface(pCookie, pBody, pIfMatch, pSharedId, pNickname);
  }

  public static int Mtc_NewGroupChangeChairmanInterface(Object pCookie, String pBody, String pIfMatch, String pSharedId) {
    return MtcNewGroupJNI.Mtc_NewGroupChangeChairmanInterface(pCookie, pBody, pIfMatch, pSharedId);
  }

  public static int Mtc_NewGroupDeleteGroupInterface(Object pCookie, String pBody, String pIfMatch) {
    return MtcNewGroupJNI.Mtc_NewGroupDeleteGroupInterface(pCookie, pBody, pIfMatch);
  }

  public static int Mtc_NewGroupDeleteMemberInterface(Object pCookie, String pBody, String pIfMatch) {
    return MtcNewGroupJNI.Mtc_NewGroupDeleteMemberInterface(pCookie, pBody, pIfMatch);
  }

  public static int Mtc_NewGroupInviteMemberInterface(Object pCookie, String pBody, String pIfMatch, String pSharedId, boolean pIsCancel) {
    return MtcNewGroupJNI.Mtc_NewGroupInviteMemberInterface(pCookie, pBody, pIfMatch, pSharedId, pIsCancel);
  }

  /**
   * This is the only request call with an int pGroupId. pResult is a String, not an int code.
   */
  public static int Mtc_NewGroupInviteOperatioResultInterface(Object pCookie, String pBody, String pIfMatch, int pGroupId, String pSharedId, String pResult) {
    return MtcNewGroupJNI.Mtc_NewGroupInviteOperatioResultInterface(pCookie, pBody, pIfMatch, pGroupId, pSharedId, pResult);
  }

  public static int Mtc_NewGroupgScanQrCodeInterface(Object pCookie, String pBody, String pIfMatch) {
    return MtcNewGroupJNI.Mtc_NewGroupgScanQrCodeInterface(pCookie, pBody, pIfMatch);
  }

  public static int Mtc_NewGroupScanQrCodeIntoGroupInterface(Object pCookie, String pBody, String pIfMatch, String pSubmitterUri, String pSubmitterNickName, String pQCode, String pGroupName, String pGroupBulletin, String pIcsiServiceId) {
    return MtcNewGroupJNI.Mtc_NewGroupScanQrCodeIntoGroupInterface(pCookie, pBody, pIfMatch, pSubmitterUri, pSubmitterNickName, pQCode, pGroupName, pGroupBulletin, pIcsiServiceId);
  }

  /**
   * The position of pIfMatch differs between the face-to-face calls: it is last of seven here,
   * seventh of eight in the accept call, and fourth in the quit and profile calls. Check each
   * signature rather than copying a neighbouring call.
   */
  public static int Mtc_NewGroupCreateFaceToFaceInterface(Object pCookie, String pBody, String pGroupName, String pGroupBulletin, String pSubmitterNickName, String pCodeMathine, String pIfMatch) {
    return MtcNewGroupJNI.Mtc_NewGroupCreateFaceToFaceInterface(pCookie, pBody, pGroupName, pGroupBulletin, pSubmitterNickName, pCodeMathine, pIfMatch);
  }

  public static int Mtc_NewGroupCreateFaceToFaceAcceptInterface(Object pCookie, String pBody, String pGroupName, String pGroupBulletin, String pGroupExtraInfo, String pLatestJoinTime, String pIfMatch, String pNickname) {
    return MtcNewGroupJNI.Mtc_NewGroupCreateFaceToFaceAcceptInterface(pCookie, pBody, pGroupName, pGroupBulletin, pGroupExtraInfo, pLatestJoinTime, pIfMatch, pNickname);
  }

  public static int Mtc_NewGroupFaceToFaceQuiteInterface(Object pCookie, String pBody, String pGroupName, String pIfMatch, String pGroupBulletin, String pGroupExtraInfo, String pLatestTime, String pNickname) {
    return MtcNewGroupJNI.Mtc_NewGroupFaceToFaceQuiteInterface(pCookie, pBody, pGroupName, pIfMatch, pGroupBulletin, pGroupExtraInfo, pLatestTime, pNickname);
  }

  public static int Mtc_NewGroupFaceToFaceGetProfileInterface(Object pCookie, String pBody, String pGroupName, String pIfMatch) {
    return MtcNewGroupJNI.Mtc_NewGroupFaceToFaceGetProfileInterface(pCookie, pBody, pGroupName, pIfMatch);
  }

  /**
   * The getters below take an int event id and hand back whatever MtcNewGroupJNI returns for it,
   * with no caching or checks. A String or Object result may therefore be null.
   */
  public static String Mtc_NewGroupGetEtag(int evtId) {
    return MtcNewGroupJNI.Mtc_NewGroupGetEtag(evtId);
  }

  public static String Mtc_NewGroupGetListBody(int evtId) {
    return MtcNewGroupJNI.Mtc_NewGroupGetListBody(evtId);
  }

  public static String Mtc_NewGroupGetInfoBody(int evtId) {
    return MtcNewGroupJNI.Mtc_NewGroupGetInfoBody(evtId);
  }

  public static String Mtc_NewGroupGetQrBody(int evtId) {
    return MtcNewGroupJNI.Mtc_NewGroupGetQrBody(evtId);
  }

  public static Object Mtc_NewGroupGetCookie(int evtId) {
    return MtcNewGroupJNI.Mtc_NewGroupGetCookie(evtId);
  }

  /**
   * Forwarded the same way as the getters above, returning the native int state code for evtId.
   */
  public static int Mtc_AsNewGroupGetStateCode(int evtId) {
    return MtcNewGroupJNI.Mtc_AsNewGroupGetStateCode(evtId);
  }

  /**
   * The g-infixed QR code and agree-switch calls take only pCookie and pBody, with an extra int
   * pAgreeSwitch for the setter.
   */
  public static int Mtc_NewGroupgGetQrCodeInterface(Object pCookie, String pBody) {
    return MtcNewGroupJNI.Mtc_NewGroupgGetQrCodeInterface(pCookie, pBody);
  }

  public static int Mtc_NewGroupgSetAgreeSwitchInterface(Object pCookie, String pBody, int pAgreeSwitch) {
    return MtcNewGroupJNI.Mtc_NewGroupgSetAgreeSwitchInterface(pCookie, pBody, pAgreeSwitch);
  }

  public static int Mtc_NewGroupgQueryAgreeSwitchInterface(Object pCookie, String pBody) {
    return MtcNewGroupJNI.Mtc_NewGroupgQueryAgreeSwitchInterface(pCookie, pBody);
  }

  /**
   * pNickName and pSubmitterNickName are both Strings, with pUri between them, so only their
   * position tells them apart. Keep the order as it is.
   */
  public static int Mtc_NewGroupgApplyJoinGroupInterface(Object pCookie, String pBody, String pReason, String pServiceId, String pNickName, String pUri, String pSubmitterNickName) {
    return MtcNewGroupJNI.Mtc_NewGroupgApplyJoinGroupInterface(pCookie, pBody, pReason, pServiceId, pNickName, pUri, pSubmitterNickName);
  }

}
