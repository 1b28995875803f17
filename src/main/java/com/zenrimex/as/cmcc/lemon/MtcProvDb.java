package com.zenrimex.as.cmcc.lemon;

/**
 * Static facade over MtcProvDbJNI for the provisioning store; forwards its argument unchanged and
 * returns the native result.
 */
public class MtcProvDb {
  /**
   * The terminal type the client reports to the server, e.g. "APP".
   */
  public static int Mtc_AsProvDbSetTmnlType(String pcType) {
    return MtcProvDbJNI.Mtc_AsProvDbSetTmnlType(pcType);
  }
}
