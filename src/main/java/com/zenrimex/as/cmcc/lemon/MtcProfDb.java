/*
 * Static facade over the native profile store: each method forwards its arguments unchanged to the
 * matching native call and returns that call's result as is. Fixed fields such as app version,
 * remembered password, auto login, avatar file, country and area codes and a cp flag come in
 * get/set pairs. Extension parameters are keyed by a string tag and typed as text, boolean, signed
 * or unsigned, with separate calls to set a value and to add one.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcProfDb {
  public static String Mtc_ProfDbGetAppVer() {
    return MtcProfDbJNI.Mtc_ProfDbGetAppVer();
  }

  public static int Mtc_ProfDbSetAppVer(String appVer) {
    return MtcProfDbJNI.Mtc_ProfDbSetAppVer(appVer);
  }

  public static boolean Mtc_ProfDbGetRemPwd() {
    return MtcProfDbJNI.Mtc_ProfDbGetRemPwd();
  }

  public static int Mtc_ProfDbSetRemPwd(boolean remPwd) {
    return MtcProfDbJNI.Mtc_ProfDbSetRemPwd(remPwd);
  }

  public static boolean Mtc_ProfDbGetAutoLogin() {
    return MtcProfDbJNI.Mtc_ProfDbGetAutoLogin();
  }

  public static int Mtc_ProfDbSetAutoLogin(boolean autoLogin) {
    return MtcProfDbJNI.Mtc_ProfDbSetAutoLogin(autoLogin);
  }

  public static String Mtc_ProfDbGetAvatarFile() {
    return MtcProfDbJNI.Mtc_ProfDbGetAvatarFile();
  }

  public static int Mtc_ProfDbSetAvatarFile(String file) {
    return MtcProfDbJNI.Mtc_ProfDbSetAvatarFile(file);
  }

  public static String Mtc_ProfDbGetCountryCode() {
    return MtcProfDbJNI.Mtc_ProfDbGetCountryCode();
  }

  public static int Mtc_ProfDbSetCountryCode(String code) {
    return MtcProfDbJNI.Mtc_ProfDbSetCountryCode(code);
  }

  public static String Mtc_ProfDbGetAreaCode() {
    return MtcProfDbJNI.Mtc_ProfDbGetAreaCode();
  }

  public static int Mtc_ProfDbSetAreaCode(String code) {
    return MtcProfDbJNI.Mtc_ProfDbSetAreaCode(code);
  }

  public static boolean Mtc_ProfDbGetCpEnable() {
    return MtcProfDbJNI.Mtc_ProfDbGetCpEnable();
  }

  public static int Mtc_ProfDbSetCpEnable(boolean cpEnable) {
    return MtcProfDbJNI.Mtc_ProfDbSetCpEnable(cpEnable);
  }

  /**
   * Text extension values are read through a caller-supplied MtcString holder that is handed to
   * native code together with the tag; the int returned here is the native call's result.
   */
  public static int Mtc_ProfDbGetExtnParm(String tag, MtcString value) {
    return MtcProfDbJNI.Mtc_ProfDbGetExtnParm(tag, value);
  }

  /**
   * Bool, Int and Uint reads all take the same MtcNumber holder type, so one holder can serve any
   * of them.
   */
  public static int Mtc_ProfDbGetExtnParmBool(String tag, MtcNumber value) {
    return MtcProfDbJNI.Mtc_ProfDbGetExtnParmBool(tag, value);
  }

  public static int Mtc_ProfDbGetExtnParmInt(String tag, MtcNumber value) {
    return MtcProfDbJNI.Mtc_ProfDbGetExtnParmInt(tag, value);
  }

  public static int Mtc_ProfDbGetExtnParmUint(String tag, MtcNumber value) {
    return MtcProfDbJNI.Mtc_ProfDbGetExtnParmUint(tag, value);
  }

  /**
   * Unlike the holder-based reads, this one returns the text directly and takes an int index
   * alongside the tag.
   */
  public static String Mtc_ProfDbGetExtnParmX(String tag, int idx) {
    return MtcProfDbJNI.Mtc_ProfDbGetExtnParmX(tag, idx);
  }

  public static int Mtc_ProfDbGetExtnParmCount(String tag) {
    return MtcProfDbJNI.Mtc_ProfDbGetExtnParmCount(tag);
  }

  public static int Mtc_ProfDbSetExtnParm(String tag, String value) {
    return MtcProfDbJNI.Mtc_ProfDbSetExtnParm(tag, value);
  }

  public static int Mtc_ProfDbSetExtnParmBool(String tag, boolean value) {
    return MtcProfDbJNI.Mtc_ProfDbSetExtnParmBool(tag, value);
  }

  public static int Mtc_ProfDbSetExtnParmInt(String tag, int value) {
    return MtcProfDbJNI.Mtc_ProfDbSetExtnParmInt(tag, value);
  }

  /**
   * The unsigned value travels in a signed Java int, so values above 2147483647 must be passed in
   * two's-complement form, e.g. 3000000000 as -1294967296.
   */
  public static int Mtc_ProfDbSetExtnParmUint(String tag, int value) {
    return MtcProfDbJNI.Mtc_ProfDbSetExtnParmUint(tag, value);
  }

  public static int Mtc_ProfDbAddExtnParm(String tag, String value) {
    return MtcProfDbJNI.Mtc_ProfDbAddExtnParm(tag, value);
  }

  /**
   * n and count are passed through untouched; no range check happens on this side.
   */
  public static int Mtc_ProfDbAddExtnParmN(String tag, int n, String value, int count) {
    return MtcProfDbJNI.Mtc_ProfDbAddExtnParmN(tag, n, value, count);
  }

}
