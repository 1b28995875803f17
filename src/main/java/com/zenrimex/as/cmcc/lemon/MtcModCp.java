/*
 * Forwards two registration calls to native methods in MtcModCpJNI and returns their int status
 * unchanged.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcModCp implements MtcModCpConstants {
  public static int Mtc_ModCp_Register() {
    return MtcModCpJNI.Mtc_ModCp_Register();
  }

  public static int Mtc_AsModCpProvRegister() {
    return MtcModCpJNI.Mtc_AsModCpProvRegister();
  }

}
