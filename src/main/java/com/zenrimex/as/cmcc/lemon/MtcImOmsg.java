/*
 * Read-only static accessors that forward to the matching native methods on MtcImOmsgJNI and
 * return their results unchanged, with no state and no argument checks.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcImOmsg implements MtcImOmsgConstants {
  public static int Mtc_ImOMsgGetMsgCount(int sessId) {
    return MtcImOmsgJNI.Mtc_ImOMsgGetMsgCount(sessId);
  }

  public static int Mtc_ImOMsgGetMsgTypeByIndex(int sessId, int msgIndex) {
    return MtcImOmsgJNI.Mtc_ImOMsgGetMsgTypeByIndex(sessId, msgIndex);
  }

  public static int Mtc_ImOMsgGetMsgIdByIndex(int sessId, int msgIndex) {
    return MtcImOmsgJNI.Mtc_ImOMsgGetMsgIdByIndex(sessId, msgIndex);
  }

  /**
   * Unlike its neighbours, this one is keyed by chatId rather than sessId, and it returns an int
   * named as a session id.
   */
  public static int Mtc_ImOMsgGetSessIdByIndex(int chatId, int msgIndex) {
    return MtcImOmsgJNI.Mtc_ImOMsgGetSessIdByIndex(chatId, msgIndex);
  }

}
