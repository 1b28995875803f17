package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcImImdn, bound by name to the native IM stack that IMSDKManage
 * loads. Arguments and results pass through unchanged; keep each signature identical to its
 * wrapper's call.
 */
public class MtcImImdnJNI {
  public final static native int Mtc_ImdnSendDisp(Object jarg1, String jarg2, String jarg3);
  public final static native int Mtc_ImdnSendDeli(Object jarg1, String jarg2, String jarg3);
  public final static native int Mtc_ImdnSendDispG(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native int Mtc_ImdnSendDeliG(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native int Mtc_ImdnSendBurn(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native String Mtc_ImdnGetIMsgId(int jarg1);
  public final static native int Mtc_ImdnGetPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native Object Mtc_ImdnGetCookie(int jarg1);
}
