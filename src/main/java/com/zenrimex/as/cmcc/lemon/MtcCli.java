/*
 * Offers client lifecycle and registration operations as static methods. Each one forwards its
 * arguments unchanged to the same-named native method in MtcCliJNI and returns that result as is.
 * The class holds no state and adds no checks, so any ordering or validation between calls such as
 * Mtc_AsCliInit, Mtc_AsCliOpen, Mtc_AsCliStart and Mtc_AsCliLogin is left to native code. Because
 * it implements MtcCliConstants, that interface's constants can be reached through MtcCli.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcCli implements MtcCliConstants {
  /**
   * The native int status comes back untouched, and no exception is raised here for a failing
   * code; callers must check the value themselves.
   */
  public static int Mtc_AsCliInit(String jarg1, boolean jarg2) {
    return MtcCliJNI.Mtc_AsCliInit(jarg1, jarg2);
  }

  public static void Mtc_CliDestroy() {
    MtcCliJNI.Mtc_CliDestroy();
  }

  public static int Mtc_AsCliOpen(String jarg1) {
    return MtcCliJNI.Mtc_AsCliOpen(jarg1);
  }

  public static void Mtc_CliClose() {
    MtcCliJNI.Mtc_CliClose();
  }

  public static int Mtc_AsCliStart() {
    return MtcCliJNI.Mtc_AsCliStart();
  }

  public static void Mtc_CliStop() {
    MtcCliJNI.Mtc_CliStop();
  }

  public static int Mtc_AsCliLogin(int jarg1, String jarg2) {
    return MtcCliJNI.Mtc_AsCliLogin(jarg1, jarg2);
  }

  public static int Mtc_CliRelogin(int jarg1, String jarg2) {
    return MtcCliJNI.Mtc_CliRelogin(jarg1, jarg2);
  }

  /**
   * The int and the four Strings pass through in their declared order, so swapping arguments at a
   * call site goes unnoticed.
   */
  public static int Mtc_CliEnterAkaRsp(int jarg1, String jarg2, String jarg3, String jarg4, String jarg5) {
    return MtcCliJNI.Mtc_CliEnterAkaRsp(jarg1, jarg2, jarg3, jarg4, jarg5);
  }

  public static int Mtc_AsCliEnterDgstPwd(int jarg1, String jarg2) {
    return MtcCliJNI.Mtc_AsCliEnterDgstPwd(jarg1, jarg2);
  }

  public static int Mtc_CliRefresh() {
    return MtcCliJNI.Mtc_CliRefresh();
  }

  public static int Mtc_CliKeepAlive() {
    return MtcCliJNI.Mtc_CliKeepAlive();
  }

  public static int Mtc_CliLogout() {
    return MtcCliJNI.Mtc_CliLogout();
  }

  public static int Mtc_CliInfo(String jarg1, String jarg2) {
    return MtcCliJNI.Mtc_CliInfo(jarg1, jarg2);
  }

  public static int Mtc_CliGetRegState() {
    return MtcCliJNI.Mtc_CliGetRegState();
  }

  public static int Mtc_CliGetRegServType() {
    return MtcCliJNI.Mtc_CliGetRegServType();
  }

  public static int Mtc_CliGetRegDate() {
    return MtcCliJNI.Mtc_CliGetRegDate();
  }

  /**
   * Unlike most getters here, this one returns a boolean straight from native code, with no int
   * status.
   */
  public static boolean Mtc_CliGetDidReg() {
    return MtcCliJNI.Mtc_CliGetDidReg();
  }

  /**
   * Takes a long rather than an int, the same width the holder accessors in MtcCapJNI use for
   * native handles.
   */
  public static int Mtc_AsCliDrive(long jarg1) {
    return MtcCliJNI.Mtc_AsCliDrive(jarg1);
  }

  public static int Mtc_CliDetLclIp() {
    return MtcCliJNI.Mtc_CliDetLclIp();
  }

  /**
   * The MtcNumber holder object itself is passed, not its long handle as in the MtcCapJNI
   * accessors.
   */
  public static int Mtc_CliDetLclIpv6(MtcNumber jarg1) {
    return MtcCliJNI.Mtc_CliDetLclIpv6(jarg1);
  }

  public static int Mtc_CliSetLclIpAddrType() {
    return MtcCliJNI.Mtc_CliSetLclIpAddrType();
  }

  public static String Mtc_CliGetDevId() {
    return MtcCliJNI.Mtc_CliGetDevId();
  }

  /**
   * This int-argument variant of Mtc_CliGetDevId returns the native String without any conversion.
   */
  public static String Mtc_CliGetDevIdX(int jarg1) {
    return MtcCliJNI.Mtc_CliGetDevIdX(jarg1);
  }

  public static int Mtc_CliNetUnavailable() {
    return MtcCliJNI.Mtc_CliNetUnavailable();
  }

  public static int Mtc_CliChkApp() {
    return MtcCliJNI.Mtc_CliChkApp();
  }

  public static int Mtc_CliRegDisc() {
    return MtcCliJNI.Mtc_CliRegDisc();
  }

  public static int Mtc_CliGetSyncResult() {
    return MtcCliJNI.Mtc_CliGetSyncResult();
  }

  public static int Mtc_CliCallCbNetChanged(int jarg1) {
    return MtcCliJNI.Mtc_CliCallCbNetChanged(jarg1);
  }

  public static int Mtc_CliGetTimeDiff() {
    return MtcCliJNI.Mtc_CliGetTimeDiff();
  }

  public static int Mtc_CliInitHeartbeatDetect(int jarg1) {
    return MtcCliJNI.Mtc_CliInitHeartbeatDetect(jarg1);
  }

}
