/*
 * Declares native readers and writers of the MtcGsDb values. Most values have a Get and a Set of
 * matching type. LocInfoMaxValidTime, TxtMaxLen, HslpAddr and HslpAddrType have only getters in
 * this class, and the AllowedSmsType pair sits at the end with its setter first.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcGsDb, bound by name to the native IM stack that IMSDKManage loads.
 * Arguments and results pass through unchanged; keep each signature identical to its wrapper's
 * call.
 */
public class MtcGsDbJNI {
  public final static native boolean Mtc_GsDbGetPushEnable();
  public final static native int Mtc_GsDbGetPullType();
  public final static native boolean Mtc_GsDbGetPullOpen();
  public final static native int Mtc_GsDbGetLocInfoMaxValidTime();
  public final static native int Mtc_GsDbGetBlockTimer();
  public final static native int Mtc_GsDbGetTxtMaxLen();
  public final static native String Mtc_GsDbGetOneApiHost();
  /**
   * Java short is signed, so a port above 32767 arrives negative; mask it to read it, e.g. -15536
   * & 0xFFFF gives 50000.
   */
  public final static native short Mtc_GsDbGetOneApiPort();
  public final static native String Mtc_GsDbGetOneApiRoot();
  public final static native String Mtc_GsDbGetOneApiVers();
  public final static native String Mtc_GsDbGetHslpAddr();
  public final static native String Mtc_GsDbGetHslpAddrType();
  public final static native int Mtc_GsDbGetMediaProtoType();
  public final static native int Mtc_GsDbSetPushEnable(boolean jarg1);
  public final static native int Mtc_GsDbSetPullType(int jarg1);
  public final static native int Mtc_GsDbSetPullOpen(boolean jarg1);
  public final static native int Mtc_GsDbSetBlockTimer(int jarg1);
  public final static native int Mtc_GsDbSetOneApiHost(String jarg1);
  /**
   * An int port needs a cast here; (short) 50000 yields -15536, which carries the same 16 bits.
   */
  public final static native int Mtc_GsDbSetOneApiPort(short jarg1);
  public final static native int Mtc_GsDbSetOneApiRoot(String jarg1);
  public final static native int Mtc_GsDbSetOneApiVers(String jarg1);
  public final static native int Mtc_GsDbSetMediaProtoType(int jarg1);
  public final static native int Mtc_GsDbSetAllowedSmsType(int jarg1);
  public final static native int Mtc_GsDbGetAllowedSmsType();
}
