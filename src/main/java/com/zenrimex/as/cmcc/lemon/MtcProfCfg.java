/*
 * Static pass-through to the native layer for reading and setting the use-default configuration
 * flag.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcProfCfg {
  public static boolean Mtc_ProfCfgGetUseDft() {
    return MtcProfCfgJNI.Mtc_ProfCfgGetUseDft();
  }

  public static int Mtc_ProfCfgSetUseDft(boolean bUseDft) {
    return MtcProfCfgJNI.Mtc_ProfCfgSetUseDft(bUseDft);
  }

}
