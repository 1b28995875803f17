/*
 * Declares static native methods only, so all behaviour lives in the native library and the Java
 * side adds no state, checks or locking. The twenty-one calls from Mtc_ImLMsgSend to
 * Mtc_ImLMsgReSendFB take an Object first argument, and the getters after them take a single int.
 * Changing a parameter type here does not change the short JNI symbol, so a mismatch with the
 * native side is not caught when the method links.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcImLarge, bound by name to the native IM stack that IMSDKManage
 * loads. Arguments and results pass through unchanged; keep each signature identical to its
 * wrapper's call.
 */
public class MtcImLargeJNI {
  /**
   * Mtc_ImLMsgSendB and Mtc_ImLMsgSendP share this exact list, so only the name selects among
   * them. Each ReSend form is its Send form with one String appended, except Mtc_ImLMsgReSendST,
   * which puts that String before its trailing int.
   */
  public final static native int Mtc_ImLMsgSend(Object jarg1, String jarg2, String jarg3, int jarg4);
  public final static native int Mtc_ImLMsgReSend(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5);
  public final static native int Mtc_ImLMsgSendB(Object jarg1, String jarg2, String jarg3, int jarg4);
  public final static native int Mtc_ImLMsgReSendB(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5);
  /**
   * Takes the content as a byte[] where Mtc_ImLMsgSend takes a String. The native side receives
   * the bytes as a jbyteArray, with no charset conversion done in Java.
   */
  public final static native int Mtc_ImLMsgSendM(Object jarg1, String jarg2, byte[] jarg3, int jarg4);
  public final static native int Mtc_ImLMsgReSendM(Object jarg1, String jarg2, byte[] jarg3, int jarg4, String jarg5);
  public final static native int Mtc_ImLMsgReply(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5, String jarg6);
  public final static native int Mtc_ImLMsgSendU(Object jarg1, int jarg2, String jarg3, int jarg4);
  public final static native int Mtc_ImLMsgReSendU(Object jarg1, int jarg2, String jarg3, int jarg4, String jarg5);
  /**
   * The long in the sixth position is a 64-bit jlong; the ST form appends an int to this list.
   */
  public final static native int Mtc_ImLMsgSendS(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, long jarg6);
  public final static native int Mtc_ImLMsgReSendS(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, long jarg6, String jarg7);
  public final static native int Mtc_ImLMsgSendST(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, long jarg6, int jarg7);
  public final static native int Mtc_ImLMsgReSendST(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, long jarg6, String jarg7, int jarg8);
  public final static native int Mtc_ImLMsgSendP(Object jarg1, String jarg2, String jarg3, int jarg4);
  public final static native int Mtc_ImLMsgReSendP(Object jarg1, String jarg2, String jarg3, int jarg4, String jarg5);
  /**
   * The boolean before the last argument maps to a jboolean; the two F forms are the only calls
   * here that take one.
   */
  public final static native int Mtc_ImLMsgSendF(Object jarg1, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6, boolean jarg7);
  public final static native int Mtc_ImLMsgReSendF(Object jarg1, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6, boolean jarg7, String jarg8);
  public final static native int Mtc_ImLMsgUniSend(Object jarg1, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6);
  public final static native int Mtc_ImLMsgUniReSend(Object jarg1, String jarg2, int jarg3, String jarg4, int jarg5, String jarg6, String jarg7);
  public final static native int Mtc_ImLMsgSendFB(Object jarg1, String jarg2, String jarg3);
  public final static native int Mtc_ImLMsgReSendFB(Object jarg1, String jarg2, String jarg3, String jarg4);
  /**
   * Returns a plain Object paired with the one stored by Mtc_ImLMsgSetCookie. The caller casts it,
   * and a wrong type fails only at that cast.
   */
  public final static native Object Mtc_ImLMsgGetCookie(int jarg1);
  public final static native int Mtc_ImLMsgSetCookie(int jarg1, Object jarg2);
  public final static native int Mtc_ImLMsgGetImdnType(int jarg1);
  public final static native String Mtc_ImLMsgGetImdnMsgId(int jarg1);
  public final static native String Mtc_ImLMsgGetDeviceId(int jarg1);
  public final static native int Mtc_ImLMsgGetContentType(int jarg1);
  public final static native String Mtc_ImLMsgGetContent(int jarg1);
  /**
   * Any bytes this yields come back through the MtcByteArray argument, since the int result cannot
   * hold them. Mtc_ImLMsgGetContent is the String-returning counterpart.
   */
  public final static native int Mtc_ImLMsgGetMContent(int jarg1, MtcByteArray jarg2);
  public final static native int Mtc_ImLMsgGetPartpType(int jarg1);
  public final static native int Mtc_ImLMsgGetPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native int Mtc_ImLMsgGetPartpLst(int jarg1);
  public final static native int Mtc_ImLMsgGetOrigPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native int Mtc_ImLMsgGetOrigIdPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native int Mtc_ImLMsgGetSysDateTime(int jarg1, long jarg2);
  public final static native long Mtc_ImLMsgGetDateTime(int jarg1);
  public final static native String Mtc_ImLMsgGetFontInfo(int jarg1);
  public final static native String Mtc_ImLMsgGetConvId(int jarg1);
  public final static native String Mtc_ImLMsgGetContId(int jarg1);
  public final static native String Mtc_ImLMsgGetIrtContId(int jarg1);
  public final static native boolean Mtc_ImLMsgHasPubInd(int jarg1);
  public final static native boolean Mtc_ImLMsgHasBurnInd(int jarg1);
  public final static native int Mtc_ImLMsgGetBurnTimeLen(int jarg1);
  public final static native boolean Mtc_ImLMsgHasSpamInd(int jarg1);
  public final static native boolean Mtc_ImLMsgHasDirectInd(int jarg1);
  public final static native boolean Mtc_ImLMsgHasCcInd(int jarg1);
  public final static native boolean Mtc_ImLMsgHasSilenceInd(int jarg1);
  public final static native boolean Mtc_ImLMsgHasOffInd(int jarg1);
  public final static native int Mtc_ImLMsgGetAppPushType(int jarg1);
  public final static native boolean Mtc_ImLMsgHasRevokeMsgInd(int jarg1);
  public final static native String Mtc_ImLMsgGetRevokeMsgId(int jarg1);
  /**
   * Returns a Java short, a signed 16-bit jshort, the only short result in this class.
   */
  public final static native short Mtc_ImLMsgGetRevokeResult(int jarg1);
  public final static native String Mtc_ImLMsgGetRevokeFromAddr(int jarg1);
  public final static native String Mtc_ImLMsgGetRevokeToAddr(int jarg1);
}
