/*
 * Declares the native entry points behind MtcAslogin, then the same MtcNumber, MtcString and
 * MtcByteArray accessors as MtcAshttpmsgJNI with identical signatures. None has a Java body, so
 * each must be supplied by the loaded native library, and a call with no matching symbol fails
 * with UnsatisfiedLinkError. Parameter names carry no meaning beyond position, so the calling
 * wrapper defines what each jarg holds.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAsloginJNI {
  public final static native int Mtc_AsLogin(Object jarg1, String jarg2, String jarg3);

  public final static native int Mtc_AsGetToken(Object jarg1, String jarg2, String jarg3);

  public final static native int Mtc_AsLoginWithSms(Object jarg1, String jarg2);

  public final static native int Mtc_AsLoginWithSmsCode(Object jarg1, String jarg2, String jarg3);

  public final static native int Mtc_GetTokenByAccessToken(Object jarg1);

  public final static native int Mtc_UpdateAccessTokenByRefreshToken(Object jarg1, String jarg2);

  /**
   * Positions match Mtc_AsLoginPrv: jarg1 cookie, jarg2 user name, jarg3 password, jarg4 app id,
   * jarg5 device info.
   */
  public final static native int Mtc_AsLoginPrv(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5);

  public final static native int Mtc_AsLogout(String jarg1);

  public final static native Object Mtc_AsLoginGetCookie(int jarg1);

  public final static native int Mtc_SetProfileAuthPhoneNumber(String jarg1);

  /**
   * Takes no arguments yet returns a String, so the value comes from native state; the paired
   * setter below takes one String.
   */
  public final static native String Mtc_GetAsMqttMsgId();

  public final static native int Mtc_SetAsMqttMsgId(String jarg1);

  public final static native int Mtc_AsCfgSetTlsTrustCaPath(String jarg1);

  public final static native String Mtc_GetAsLoginAccessToken();

  public final static native String Mtc_GetAsLoginRefreshToken();

  public final static native String Mtc_GetToken(int jarg1);

  /**
   * jarg1 to jarg4 are the HTTP URL, MQTT URL, https and http strings, in that order.
   */
  public final static native int Mtc_SetHost(String jarg1, String jarg2, String jarg3, String jarg4);

  public final static native int Mtc_AsLoginGetStateCode(int jarg1);

  public final static native int Mtc_AsHttpMsgGetLoginFailReason(int jarg1);

  public final static native int Mtc_AsSetSocketIntervel(int jarg1);

  public final static native int Mtc_AsSetLicenseCfg(String jarg1);

  public final static native int Mtc_AsSetSourceData(String jarg1);

  public final static native int Mtc_AsSetUserName(String jarg1);

  public final static native int Mtc_AsDisconnectMqtt();

  public final static native int Mtc_AsReconnectMqtt();

  public final static native String Mtc_AsLoginGetOnlineStateInfo(int jarg1);

  public final static native String Mtc_AsGetSseReadNoticeUrl();

  public final static native int Mtc_AsSetTerminalType(int jarg1);

  /**
   * Returns the new struct's address as a plain long, the same kind of value the delete_ and
   * accessor calls below take as jarg1.
   */
  public final static native long new_MtcNumber();

  public final static native void delete_MtcNumber(long jarg1);

  public final static native void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2);

  public final static native int MtcNumber_value_get(long jarg1, MtcNumber jarg1_);

  public final static native long new_MtcString();

  public final static native void delete_MtcString(long jarg1);

  public final static native void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2);

  public final static native String MtcString_value_get(long jarg1, MtcString jarg1_);

  public final static native long new_MtcByteArray();

  public final static native void delete_MtcByteArray(long jarg1);

  public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);

  public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);

  public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);

  public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);

  /**
   * Moves a whole byte array, while the data and size accessors above each read or write one long
   * field.
   */
  public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);

  public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
}
