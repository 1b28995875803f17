/*
 * Declares the native calls of the MtcImConf module: subscription requests
 * (Mtc_ImConfMSubsConfLst, Mtc_ImConfMSubsConf, Mtc_ImConfHttpSubsInfoLst), MGet readers that each
 * take one int after a size call that takes none, readers of a single item keyed by one int, a
 * list builder, and Http list readers. Each reader returns its value directly as an int, String or
 * boolean.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcImConf, bound by name to the native IM stack that IMSDKManage
 * loads. Arguments and results pass through unchanged; keep each signature identical to its
 * wrapper's call.
 */
public class MtcImConfJNI {
  public final static native int Mtc_ImConfMSubsConfLst(int jarg1);
  public final static native int Mtc_ImConfMSubsConf(String jarg1);
  public final static native int Mtc_ImConfMGetConfGrpSize();
  public final static native int Mtc_ImConfMGetConfGrpId(int jarg1);
  public final static native String Mtc_ImConfMGetConfGrpSessId(int jarg1);
  public final static native String Mtc_ImConfMGetConfConvId(int jarg1);
  public final static native int Mtc_ImConfGetVersion(int jarg1);
  public final static native String Mtc_ImConfMGetConfName(int jarg1);
  public final static native int Mtc_ImConfMGetConfGrpType(int jarg1);
  public final static native int Mtc_ImConfMGetConfGrpVer(int jarg1);
  /**
   * These boolean readers cannot signal a failed lookup separately from false.
   */
  public final static native boolean Mtc_ImConfGetActive(int jarg1);
  public final static native boolean Mtc_ImConfGetLocked(int jarg1);
  public final static native boolean Mtc_ImConfGetIsChange(int jarg1);
  public final static native int Mtc_ImConfGetOfflineSm(int jarg1);
  public final static native int Mtc_ImConfGetMaxUsrCnt(int jarg1);
  public final static native int Mtc_ImConfGetGroupType(int jarg1);
  public final static native int Mtc_ImConfGetUsrCnt(int jarg1);
  public final static native String Mtc_ImConfGetSubject(int jarg1);
  public final static native String Mtc_ImConfGetDispName(int jarg1);
  public final static native String Mtc_ImConfGetGrpSessId(int jarg1);
  public final static native int Mtc_ImConfGetPartpLstId(int jarg1);
  public final static native int Mtc_ImConfGetGrpStatus(int jarg1);
  public final static native int Mtc_ImConfGrpLstCreate();
  /**
   * Mtc_ImConfGrpLstAdd takes an int first, the same type Mtc_ImConfGrpLstCreate returns, then a
   * String and an int.
   */
  public final static native int Mtc_ImConfGrpLstAdd(int jarg1, String jarg2, int jarg3);
  public final static native int Mtc_ImConfHttpSubsInfoLst(int jarg1, boolean jarg2, String jarg3);
  public final static native int Mtc_ImConfHttpGetInfoLstSize(int jarg1);
  /**
   * Mtc_ImConfHttpGetConfId takes two ints and Mtc_ImConfHttpGetInfoLstSize takes one, so passing
   * the two ints in the wrong order compiles without error.
   */
  public final static native int Mtc_ImConfHttpGetConfId(int jarg1, int jarg2);
}
