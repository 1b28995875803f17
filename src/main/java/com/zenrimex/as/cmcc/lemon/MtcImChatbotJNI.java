package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcImChatbot, bound by name to the native IM stack that IMSDKManage
 * loads. Arguments and results pass through unchanged; keep each signature identical to its
 * wrapper's call.
 */
public class MtcImChatbotJNI {
  public final static native int Mtc_ImGetChatBotList(Object jarg1, String jarg2, String jarg3, int jarg4, int jarg5, String jarg6, String jarg7, int jarg8, String jarg9);
  public final static native int Mtc_ImGetChatBotInformation(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6, String jarg7);
  public final static native int Mtc_AsSendChatBotMsg(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native int Mtc_AsGetChatBotList(Object jarg1, String jarg2);
  public final static native int Mtc_AsGetChatBotInfo(Object jarg1, String jarg2, String jarg3);
  public final static native String Mtc_ImGetChatBotGetBody(int jarg1);
  public final static native boolean Mtc_ImGetChatBotIsBlackLst(int jarg1);
  public final static native int Mtc_ImGetChatBotInfGetVersion(int jarg1);
  public final static native Object Mtc_ImGetChatBotCookie(int jarg1);
}
