package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcUri, bound by name to the native IM stack that IMSDKManage loads.
 * Arguments and results pass through unchanged; keep each signature identical to its wrapper's
 * call.
 */
public class MtcUriJNI {
  public final static native boolean Mtc_UriIsValid(String jarg1);
  public final static native String Mtc_UriFormat(String jarg1, String jarg2, boolean jarg3);
  public final static native String Mtc_UriWebFormat(String jarg1);
  public final static native String Mtc_UriFormatX(String jarg1, boolean jarg2);
  public final static native String Mtc_UriFormatTelUri(String jarg1);
  public final static native String Mtc_UriFormatNat(String jarg1);
  public final static native String Mtc_UriFormatInt(String jarg1);
  public final static native String Mtc_UriGetName(String jarg1, int jarg2);
  public final static native String Mtc_UriGetUserPart(String jarg1);
  public final static native String Mtc_UriGetHostPart(String jarg1);
  public final static native String Mtc_UriGetDirectUri(String jarg1);
  public final static native String Mtc_UriGetTmnlType(String jarg1);
}
