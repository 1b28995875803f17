/*
 * Provides get and set access to stored values by forwarding every call unchanged to MtcCpDbJNI.
 * The values include a version and its timestamp, a token, cc, MSISDN, SIP URI, IMSI, server
 * address and root, two timer lengths, a validity time and a TLS port. The class holds no fields,
 * so each get reads through the native call and nothing is cached in Java.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcCpDb {
  public static int Mtc_CpDbGetVer() {
    return MtcCpDbJNI.Mtc_CpDbGetVer();
  }

  public static int Mtc_CpDbGetVerTimestamp() {
    return MtcCpDbJNI.Mtc_CpDbGetVerTimestamp();
  }

  public static String Mtc_CpDbGetToken() {
    return MtcCpDbJNI.Mtc_CpDbGetToken();
  }

  public static String Mtc_CpDbGetCc() {
    return MtcCpDbJNI.Mtc_CpDbGetCc();
  }

  public static String Mtc_CpDbGetMsisdn() {
    return MtcCpDbJNI.Mtc_CpDbGetMsisdn();
  }

  public static String Mtc_CpDbGetSipUri() {
    return MtcCpDbJNI.Mtc_CpDbGetSipUri();
  }

  public static String Mtc_CpDbGetImsi() {
    return MtcCpDbJNI.Mtc_CpDbGetImsi();
  }

  public static String Mtc_CpDbGetSrvAddr() {
    return MtcCpDbJNI.Mtc_CpDbGetSrvAddr();
  }

  public static String Mtc_CpDbGetSrvRoot() {
    return MtcCpDbJNI.Mtc_CpDbGetSrvRoot();
  }

  /**
   * This is the only boolean-valued get and set pair; every other getter here returns int or
   * String.
   */
  public static boolean Mtc_CpDbGetSuptHdrCmpl() {
    return MtcCpDbJNI.Mtc_CpDbGetSuptHdrCmpl();
  }

  /**
   * The two timer lengths are plain ints. No range check happens here, so zero or negative values
   * go to the native side as given.
   */
  public static int Mtc_CpDbGetTmrLenWaitCp() {
    return MtcCpDbJNI.Mtc_CpDbGetTmrLenWaitCp();
  }

  public static int Mtc_CpDbGetTmrLenWaitPt() {
    return MtcCpDbJNI.Mtc_CpDbGetTmrLenWaitPt();
  }

  public static int Mtc_CpDbGetVerValidTime() {
    return MtcCpDbJNI.Mtc_CpDbGetVerValidTime();
  }

  /**
   * Each setter returns the native call's int result, and nothing in this class inspects it, so
   * checking it is up to the caller.
   */
  public static int Mtc_CpDbSetVer(int CpVer) {
    return MtcCpDbJNI.Mtc_CpDbSetVer(CpVer);
  }

  public static int Mtc_CpDbSetVerTimestamp(int ts) {
    return MtcCpDbJNI.Mtc_CpDbSetVerTimestamp(ts);
  }

  public static int Mtc_CpDbSetToken(String token) {
    return MtcCpDbJNI.Mtc_CpDbSetToken(token);
  }

  public static int Mtc_CpDbSetCc(String cc) {
    return MtcCpDbJNI.Mtc_CpDbSetCc(cc);
  }

  public static int Mtc_CpDbSetMsisdn(String msisdn) {
    return MtcCpDbJNI.Mtc_CpDbSetMsisdn(msisdn);
  }

  public static int Mtc_CpDbSetSipUri(String sipUri) {
    return MtcCpDbJNI.Mtc_CpDbSetSipUri(sipUri);
  }

  public static int Mtc_CpDbSetImsi(String imsi) {
    return MtcCpDbJNI.Mtc_CpDbSetImsi(imsi);
  }

  public static int Mtc_CpDbSetSrvAddr(String addr) {
    return MtcCpDbJNI.Mtc_CpDbSetSrvAddr(addr);
  }

  public static int Mtc_CpDbSetSrvRoot(String root) {
    return MtcCpDbJNI.Mtc_CpDbSetSrvRoot(root);
  }

  public static int Mtc_CpDbSetSuptHdrCmpl(boolean enable) {
    return MtcCpDbJNI.Mtc_CpDbSetSuptHdrCmpl(enable);
  }

  public static int Mtc_CpDbSetTmrLenWaitCp(int len) {
    return MtcCpDbJNI.Mtc_CpDbSetTmrLenWaitCp(len);
  }

  public static int Mtc_CpDbSetTmrLenWaitPt(int len) {
    return MtcCpDbJNI.Mtc_CpDbSetTmrLenWaitPt(len);
  }

  public static int Mtc_CpDbSetVerValidTime(int ts) {
    return MtcCpDbJNI.Mtc_CpDbSetVerValidTime(ts);
  }

  /**
   * The TLS port pair carries the Mtc_CliDb prefix but still goes through MtcCpDbJNI like the
   * rest. The port is a plain int, with no range check here.
   */
  public static int Mtc_CliDbGetCpTlsPort() {
    return MtcCpDbJNI.Mtc_CliDbGetCpTlsPort();
  }

  public static int Mtc_CliDbSetCpTlsPort(int port) {
    return MtcCpDbJNI.Mtc_CliDbSetCpTlsPort(port);
  }

}
