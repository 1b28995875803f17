package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcProvDb, bound by name to the native IM stack that IMSDKManage
 * loads. Arguments and results pass through unchanged; keep each signature identical to its
 * wrapper's call.
 */
public class MtcProvDbJNI {
  public final static native int Mtc_AsProvDbSetTmnlType(String jarg1);
}
