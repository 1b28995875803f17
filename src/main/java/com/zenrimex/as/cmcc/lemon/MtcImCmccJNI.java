/*
 * Declares the native calls of the MtcImCmcc module, grouped by prefix: GrpCreat, GrpAccept,
 * GrpReject, GrpCancel, GrpReJoin, GrpSilence, GrpLeave and GrpDissolve actions; participant and
 * chairman changes addressed by Strings; readers keyed by one int under the GrpRfer, Grp and
 * GrpInfo prefixes; GrpPMsg send and read calls; and helpers for group data XML and management
 * results. Mtc_ImCmccGrpCreat, Mtc_ImCmccGrpReJoin and the four GrpPMsg send calls take an Object
 * first and return an int. Readers return their value directly, while calls with MtcString
 * parameters give native code objects it can fill.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcImCmcc, bound by name to the native IM stack that IMSDKManage
 * loads. Arguments and results pass through unchanged; keep each signature identical to its
 * wrapper's call.
 */
public class MtcImCmccJNI {
  public final static native int Mtc_ImCmccGrpCreat(Object jarg1, String jarg2, String jarg3, int jarg4);
  public final static native int Mtc_ImCmccGrpAccept(int jarg1, String jarg2);
  public final static native int Mtc_ImCmccGrpReject(int jarg1);
  public final static native int Mtc_ImCmccGrpCancel(int jarg1);
  public final static native int Mtc_ImCmccGrpReJoin(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6);
  public final static native int Mtc_ImCmccGrpSilence(int jarg1);
  public final static native int Mtc_ImCmccGrpLeave(int jarg1);
  public final static native int Mtc_ImCmccGrpDissolve(int jarg1);
  /**
   * These four calls address their target by Strings rather than by an int; the U forms of
   * AddPartp and EplPartp replace the third String with an int.
   */
  public final static native int Mtc_ImCmccGrpAddPartp(String jarg1, String jarg2, String jarg3);
  public final static native int Mtc_ImCmccGrpAddPartpU(String jarg1, String jarg2, int jarg3);
  public final static native int Mtc_ImCmccGrpEplPartp(String jarg1, String jarg2, String jarg3);
  public final static native int Mtc_ImCmccGrpEplPartpU(String jarg1, String jarg2, int jarg3);
  public final static native int Mtc_ImCmccGrpMdfyChairMan(String jarg1, String jarg2, String jarg3);
  public final static native int Mtc_ImCmccGrpMdfyDispName(String jarg1, String jarg2, String jarg3);
  /**
   * The GrpRfer readers take one int and return a String, except Mtc_ImCmccGrpRferGetPartpLstId,
   * which returns an int.
   */
  public final static native String Mtc_ImCmccGrpRferGetGrpIdent(int jarg1);
  public final static native String Mtc_ImCmccGrpRferGetGrpChatId(int jarg1);
  public final static native int Mtc_ImCmccGrpRferGetPartpLstId(int jarg1);
  public final static native String Mtc_ImCmccGrpRferGetChairMan(int jarg1);
  public final static native String Mtc_ImCmccGrpRferGetDispName(int jarg1);
  /**
   * Mtc_ImCmccGrpSetCookie hands an arbitrary Object to native code, and this getter returns an
   * Object for the same int; the GrpPMsg cookie pair below follows the same pattern.
   */
  public final static native Object Mtc_ImCmccGrpGetCookie(int jarg1);
  public final static native int Mtc_ImCmccGrpSetCookie(int jarg1, Object jarg2);
  public final static native int Mtc_ImCmccGrpGetIvtType(int jarg1);
  public final static native String Mtc_ImCmccGrpGetSubject(int jarg1);
  public final static native String Mtc_ImCmccGrpGetDispName(int jarg1);
  public final static native String Mtc_ImCmccGrpGetGrpIdent(int jarg1);
  public final static native String Mtc_ImCmccGrpGetGrpChatId(int jarg1);
  /**
   * A Java String cannot be changed in place, so text produced by these two calls can come back
   * only through the MtcString objects passed in; the int return is separate.
   */
  public final static native int Mtc_ImCmccGrpGetPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native int Mtc_ImCmccGrpGetOrigIdPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native int Mtc_ImCmccGrpGetVersionId(int jarg1);
  public final static native int Mtc_ImCmccGrpSetVersionId(int jarg1, int jarg2);
  public final static native boolean Mtc_ImCmccGrpGetEnterPriseGrpInd(int jarg1);
  public final static native boolean Mtc_ImCmccGrpGetPartyGrpInd(int jarg1);
  public final static native int Mtc_ImCmccGrpGetPartpLstId(int jarg1);
  public final static native int Mtc_ImCmccGrpGetSysDateTime(int jarg1, long jarg2);
  public final static native long Mtc_ImCmccGrpGetDateTime(int jarg1);
  public final static native String Mtc_ImCmccGrpInfoGetSubject(int jarg1);
  public final static native String Mtc_ImCmccGrpInfoGetGrpChatId(int jarg1);
  public final static native String Mtc_ImCmccGrpInfoGetGrpIdent(int jarg1);
  public final static native int Mtc_ImCmccGrpInfoGetVersion(int jarg1);
  public final static native int Mtc_ImCmccGrpInfoGetPartpLstId(int jarg1);
  public final static native int Mtc_ImCmccGrpInfoGetMaxUsrCnt(int jarg1);
  public final static native int Mtc_ImCmccGrpInfoGetGroupType(int jarg1);
  public final static native int Mtc_ImCmccGrpInfoGetUsrCnt(int jarg1);
  /**
   * Mtc_ImCmccGrpInfoGetActive and Mtc_ImCmccGrpInfoGetLocked return boolean, so a failed lookup
   * cannot be told apart from false by the return value alone.
   */
  public final static native boolean Mtc_ImCmccGrpInfoGetActive(int jarg1);
  public final static native boolean Mtc_ImCmccGrpInfoGetLocked(int jarg1);
  /**
   * Send and ReSend share their first eight parameters, and ReSend adds a trailing String; the O
   * forms follow the same rule. Several adjacent parameters are Strings or ints, so a swapped
   * argument compiles without error and must be caught by checking the order.
   */
  public final static native int Mtc_ImCmccGrpPMsgSend(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7, String jarg8);
  public final static native int Mtc_ImCmccGrpPMsgReSend(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7, String jarg8, String jarg9);
  public final static native int Mtc_ImCmccGrpPMsgSendO(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, String jarg7);
  public final static native int Mtc_ImCmccGrpPMsgReSendO(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, String jarg7, String jarg8);
  public final static native Object Mtc_ImCmccGrpPMsgGetCookie(int jarg1);
  public final static native int Mtc_ImCmccGrpPMsgSetCookie(int jarg1, Object jarg2);
  public final static native String Mtc_ImCmccGrpPMsgGetGrpIdent(int jarg1);
  public final static native String Mtc_ImCmccGrpPMsgGetGrpChatId(int jarg1);
  public final static native String Mtc_ImCmccGrpPMsgGetImdnMsgId(int jarg1);
  /**
   * The message date-time comes back as a 64-bit long; storing it in an int would keep only the
   * low 32 bits.
   */
  public final static native long Mtc_ImCmccGrpPMsgGetDateTime(int jarg1);
  public final static native int Mtc_ImCmccGrpPMsgGetContentType(int jarg1);
  public final static native int Mtc_ImCmccGrpPMsgGetImdnType(int jarg1);
  public final static native String Mtc_ImCmccGrpPMsgGetContent(int jarg1);
  public final static native int Mtc_ImCmccGrpPMsgGetPeerPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native boolean Mtc_ImCmccGrpPMsgHasCcInd(int jarg1);
  public final static native boolean Mtc_ImCmccGrpPMsgHasSilenceInd(int jarg1);
  public final static native boolean Mtc_ImCmccGrpPMsgHasAtInd(int jarg1);
  public final static native boolean Mtc_ImCmccGrpPMsgHasGrpDataInd(int jarg1);
  public final static native boolean Mtc_ImCmccGrpPMsgHasOffInd(int jarg1);
  public final static native String Mtc_ImCmccGrpPMsgGetConvId(int jarg1);
  public final static native String Mtc_ImCmccGrpPMsgGetContId(int jarg1);
  public final static native String Mtc_ImCmccGrpPMsgGetRevokeMsgId(int jarg1);
  /**
   * Java short is signed 16-bit, so a native value above 32767 reads as negative; value & 0xFFFF
   * recovers it.
   */
  public final static native short Mtc_ImCmccGrpPMsgGetRevokeResult(int jarg1);
  public final static native String Mtc_ImCmccGrpPMsgGetRevokeFromAddr(int jarg1);
  public final static native String Mtc_ImCmccGrpPMsgGetRevokeToAddr(int jarg1);
  public final static native boolean Mtc_ImCmccGrpPMsgHasRevokeMsgInd(int jarg1);
  /**
   * The short parameter needs an explicit cast from an int expression. The MtcString is an object
   * the native side can fill with output, which a Java String argument could not carry back.
   */
  public final static native int Mtc_ImCmccGrpCreateGrpDataXml(String jarg1, short jarg2, MtcString jarg3);
  /**
   * This also returns a signed short, so the same 0xFFFF mask applies if the native value can
   * exceed 32767.
   */
  public final static native short Mtc_ImCmccGetGrpManResult(int jarg1);
  public final static native int Mtc_ImCmccGetGrpDataId(int jarg1);
  public final static native String Mtc_ImCmccGrpPMsgGetFontInfo(int jarg1);
}
