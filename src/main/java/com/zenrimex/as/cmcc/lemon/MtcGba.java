/*
 * Static wrappers over the native GBA bootstrap and authentication calls; each passes its
 * arguments to the same-named MtcGbaJNI method and returns its result unchanged, with no state
 * kept here.
 */
package com.zenrimex.as.cmcc.lemon;

/** GBA. */
public class MtcGba implements MtcGbaConstants{
  public static int Mtc_GbaBootStart(int type, int option) { return MtcGbaJNI.Mtc_GbaBootStart(type, option); }

  public static void Mtc_GbaBootStop(int type) { MtcGbaJNI.Mtc_GbaBootStop(type); }

  public static int Mtc_GbaAuthEnterSecCtx(int id, String nonce, String naf, String realm, String pr) { return MtcGbaJNI.Mtc_GbaAuthEnterSecCtx(id, nonce, naf, realm, pr); }

  public static int Mtc_GbaAuthSetKsExtNaf(String ks_ext_naf) { return MtcGbaJNI.Mtc_GbaAuthSetKsExtNaf(ks_ext_naf); }

  /**
   * The String is returned exactly as the native call gives it, with no null check in Java.
   */
  public static String Mtc_GbaAuthGetKsNaf(String naf_id, int sec_port) { return MtcGbaJNI.Mtc_GbaAuthGetKsNaf(naf_id, sec_port); }

  public static String Mtc_GbaAuthGetBtid() { return MtcGbaJNI.Mtc_GbaAuthGetBtid(); }

}
