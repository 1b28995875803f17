package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcCliCfg, bound by name to the native IM stack that IMSDKManage
 * loads. Arguments and results pass through unchanged; keep each signature identical to its
 * wrapper's call.
 */
public class MtcCliCfgJNI {
  public final static native int Mtc_CliCfgSetLogcatPrint(boolean jarg1);
  public final static native int Mtc_AsCliCfgSetLogDir(String jarg1);
  public final static native int Mtc_AsCliCfgSetContext(Object jarg1);
}
