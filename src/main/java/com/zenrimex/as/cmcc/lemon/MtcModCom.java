/*
 * Forwards one registration call to MtcModComJNI and returns its int result unchanged.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcModCom {
  public static int Mtc_AsModCom_Register() {
    return MtcModComJNI.Mtc_AsModCom_Register();
  }

}
