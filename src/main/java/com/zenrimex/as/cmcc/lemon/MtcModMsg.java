/*
 * Forwards message module registration to native code and returns its int status.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcModMsg implements MtcModMsgConstants {
  public static int Mtc_AsModMsg_Register() {
    return MtcModMsgJNI.Mtc_AsModMsg_Register();
  }

}
