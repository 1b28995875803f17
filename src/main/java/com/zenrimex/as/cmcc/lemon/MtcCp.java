/*
 * Exposes one static int-returning method per native operation. Each passes its arguments
 * unchanged to the matching MtcCpJNI method and returns that result as is. The class keeps no
 * fields, so any state linking one call to the next lives behind MtcCpJNI.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcCp implements MtcCpConstants {
  public static int Mtc_Cp(int cpId, String req) {
    return MtcCpJNI.Mtc_Cp(cpId, req);
  }

  public static int Mtc_CpX(int cpId, String urlPath, int urlType) {
    return MtcCpJNI.Mtc_CpX(cpId, urlPath, urlType);
  }

  public static int Mtc_CpReCfg(int cpId) {
    return MtcCpJNI.Mtc_CpReCfg(cpId);
  }

  public static int Mtc_CpAct(int cpId, int nSender) {
    return MtcCpJNI.Mtc_CpAct(cpId, nSender);
  }

  public static int Mtc_CpValidSMS(String clidMccMnc) {
    return MtcCpJNI.Mtc_CpValidSMS(clidMccMnc);
  }

  /**
   * The prompt methods pair the cpId from the first argument with one caller-supplied String, here
   * an MSISDN.
   */
  public static int Mtc_CpPromptMSISDN(int cpId, String msisdn) {
    return MtcCpJNI.Mtc_CpPromptMSISDN(cpId, msisdn);
  }

  public static int Mtc_CpPromptOTP(int cpId, String otp) {
    return MtcCpJNI.Mtc_CpPromptOTP(cpId, otp);
  }

  public static int Mtc_CpPromptToken(int cpId, String token) {
    return MtcCpJNI.Mtc_CpPromptToken(cpId, token);
  }

  public static int Mtc_CpEUCRAct(int cpId, int action, String eventId) {
    return MtcCpJNI.Mtc_CpEUCRAct(cpId, action, eventId);
  }

  /**
   * Mtc_CpAD and Mtc_CpADWithOTP take no cpId, unlike the AD prompt methods below, which each take
   * one.
   */
  public static int Mtc_CpAD() {
    return MtcCpJNI.Mtc_CpAD();
  }

  public static int Mtc_CpADWithOTP(String otp) {
    return MtcCpJNI.Mtc_CpADWithOTP(otp);
  }

  public static int Mtc_CpADPromptOTP(int cpId, String otp) {
    return MtcCpJNI.Mtc_CpADPromptOTP(cpId, otp);
  }

  public static int Mtc_CpADPromptPIN(int cpId, String pin) {
    return MtcCpJNI.Mtc_CpADPromptPIN(cpId, pin);
  }

  public static int Mtc_CpGetRetryTimeLen(int cpId) {
    return MtcCpJNI.Mtc_CpGetRetryTimeLen(cpId);
  }

}
