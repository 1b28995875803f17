/*
 * Declares native readers and writers of the MtcCpDb values. Each of Ver, VerTimestamp, Token, Cc,
 * Msisdn, SipUri, Imsi, SrvAddr, SrvRoot, SuptHdrCmpl, TmrLenWaitCp, TmrLenWaitPt and VerValidTime
 * has a Mtc_CpDbGet method and a Mtc_CpDbSet method. The setter's one argument has the getter's
 * return type, and each setter returns an int. CpTlsPort forms the same kind of pair under the
 * Mtc_CliDb prefix.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcCpDb, bound by name to the native IM stack that IMSDKManage loads.
 * Arguments and results pass through unchanged; keep each signature identical to its wrapper's
 * call.
 */
public class MtcCpDbJNI {
  public final static native int Mtc_CpDbGetVer();
  public final static native int Mtc_CpDbGetVerTimestamp();
  /**
   * A String returned from native code can be null, so check it before dereferencing any of these
   * String getters.
   */
  public final static native String Mtc_CpDbGetToken();
  public final static native String Mtc_CpDbGetCc();
  public final static native String Mtc_CpDbGetMsisdn();
  public final static native String Mtc_CpDbGetSipUri();
  public final static native String Mtc_CpDbGetImsi();
  public final static native String Mtc_CpDbGetSrvAddr();
  public final static native String Mtc_CpDbGetSrvRoot();
  public final static native boolean Mtc_CpDbGetSuptHdrCmpl();
  public final static native int Mtc_CpDbGetTmrLenWaitCp();
  public final static native int Mtc_CpDbGetTmrLenWaitPt();
  public final static native int Mtc_CpDbGetVerValidTime();
  public final static native int Mtc_CpDbSetVer(int jarg1);
  public final static native int Mtc_CpDbSetVerTimestamp(int jarg1);
  public final static native int Mtc_CpDbSetToken(String jarg1);
  public final static native int Mtc_CpDbSetCc(String jarg1);
  public final static native int Mtc_CpDbSetMsisdn(String jarg1);
  public final static native int Mtc_CpDbSetSipUri(String jarg1);
  public final static native int Mtc_CpDbSetImsi(String jarg1);
  public final static native int Mtc_CpDbSetSrvAddr(String jarg1);
  public final static native int Mtc_CpDbSetSrvRoot(String jarg1);
  public final static native int Mtc_CpDbSetSuptHdrCmpl(boolean jarg1);
  public final static native int Mtc_CpDbSetTmrLenWaitCp(int jarg1);
  public final static native int Mtc_CpDbSetTmrLenWaitPt(int jarg1);
  public final static native int Mtc_CpDbSetVerValidTime(int jarg1);
  /**
   * Under the standard JNI naming scheme an underscore in a method name is written _1, so this
   * maps to Java_com_zenrimex_as_cmcc_lemon_MtcCpDbJNI_Mtc_1CliDbGetCpTlsPort despite its
   * Mtc_CliDb prefix.
   */
  public final static native int Mtc_CliDbGetCpTlsPort();
  public final static native int Mtc_CliDbSetCpTlsPort(int jarg1);
}
