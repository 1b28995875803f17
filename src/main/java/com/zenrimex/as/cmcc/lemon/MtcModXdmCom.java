/*
 * Forwards XdmCom module registration to native code and returns its int status.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcModXdmCom {
  public static int Mtc_AsModXdmCom_Register() {
    return MtcModXdmComJNI.Mtc_AsModXdmCom_Register();
  }

}
