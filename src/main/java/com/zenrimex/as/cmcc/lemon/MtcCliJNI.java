/*
 * Declares the native calls of the client module: ones named for init, open, start, login,
 * relogin, logout, stop, close and destroy, plus registration queries, network and address calls
 * and device-id readers. No method has a Java body or touches Java state. Whatever order these
 * calls need is therefore kept on the native side, and the return value is all a caller gets back.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcCli, bound by name to the native IM stack that IMSDKManage loads.
 * Arguments and results pass through unchanged; keep each signature identical to its wrapper's
 * call.
 */
public class MtcCliJNI {
  public final static native int Mtc_AsCliInit(String jarg1, boolean jarg2);
  public final static native void Mtc_CliDestroy();
  public final static native int Mtc_AsCliOpen(String jarg1);
  public final static native void Mtc_CliClose();
  public final static native int Mtc_AsCliStart();
  public final static native void Mtc_CliStop();
  public final static native int Mtc_AsCliLogin(int jarg1, String jarg2);
  public final static native int Mtc_CliRelogin(int jarg1, String jarg2);
  public final static native int Mtc_CliEnterAkaRsp(int jarg1, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native int Mtc_AsCliEnterDgstPwd(int jarg1, String jarg2);
  public final static native int Mtc_CliRefresh();
  public final static native int Mtc_CliKeepAlive();
  public final static native int Mtc_CliLogout();
  public final static native int Mtc_CliInfo(String jarg1, String jarg2);
  public final static native int Mtc_CliGetRegState();
  public final static native int Mtc_CliGetRegServType();
  public final static native int Mtc_CliGetRegDate();
  public final static native boolean Mtc_CliGetDidReg();
  /**
   * The argument is a 64-bit Java long, received natively as jlong, so no bits are lost between
   * the two sides.
   */
  public final static native int Mtc_AsCliDrive(long jarg1);
  public final static native int Mtc_CliDetLclIp();
  /**
   * MtcNumber goes across as an object reference, so native code can read and write its fields
   * during the call; the int return is separate from it.
   */
  public final static native int Mtc_CliDetLclIpv6(MtcNumber jarg1);
  public final static native int Mtc_CliSetLclIpAddrType();
  /**
   * A String returned from native code can be null, so check the result of this method and of
   * Mtc_CliGetDevIdX before dereferencing it.
   */
  public final static native String Mtc_CliGetDevId();
  public final static native String Mtc_CliGetDevIdX(int jarg1);
  public final static native int Mtc_CliNetUnavailable();
  public final static native int Mtc_CliChkApp();
  public final static native int Mtc_CliRegDisc();
  public final static native int Mtc_CliGetSyncResult();
  public final static native int Mtc_CliCallCbNetChanged(int jarg1);
  public final static native int Mtc_CliGetTimeDiff();
  public final static native int Mtc_CliInitHeartbeatDetect(int jarg1);
}
