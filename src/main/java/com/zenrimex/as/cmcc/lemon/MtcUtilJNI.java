/*
 * Declares the utility module's native functions. These cover error, info and debug log writers
 * with a flush for both a general log and a login log, local address and access-network queries,
 * timer control, and conversion between a numeric time and an ST_MTC_SYS_TIME. They also cover
 * command and decode test hooks and lookups on parsed JSON. JSON values cross the boundary as long
 * handles, so a long returned by Mtc_ZjsonParse or Mtc_ZjsonObjectGet can be handed to the Zjson
 * getters.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcUtil, bound by name to the native IM stack that IMSDKManage loads.
 * Arguments and results pass through unchanged; keep each signature identical to its wrapper's
 * call.
 */
public class MtcUtilJNI {
  public final static native void Mtc_AnyLogErrStr(String jarg1, String jarg2);
  public final static native void Mtc_AnyLogInfoStr(String jarg1, String jarg2);
  public final static native void Mtc_AnyLogDbgStr(String jarg1, String jarg2);
  /**
   * Only the two flush calls return an int status; the six log writers return void, so a single
   * write reports no outcome to Java.
   */
  public final static native int Mtc_AnyLogFlush();
  public final static native void Mtc_AnyLogLoginErrStr(String jarg1, String jarg2);
  public final static native void Mtc_AnyLogLoginInfoStr(String jarg1, String jarg2);
  public final static native void Mtc_AnyLogLoginDbgStr(String jarg1, String jarg2);
  public final static native int Mtc_AnyLogLoginFlush();
  public final static native int Mtc_GetLclIpCnt();
  public final static native String Mtc_GetLclIp(int jarg1);
  public final static native int Mtc_GetAccessNetType();
  public final static native int Mtc_TimerCreate(int jarg1, boolean jarg2, long jarg3, MtcNumber jarg4);
  public final static native int Mtc_TimerDelete(int jarg1);
  public final static native int Mtc_TimerStart(int jarg1, int jarg2);
  public final static native int Mtc_TimerStop(int jarg1);
  public final static native boolean Mtc_TimerIsRun(int jarg1);
  public final static native int Mtc_TimerSchedule(int jarg1, long jarg2, int jarg3);
  public final static native int Mtc_Time2SysTime(int jarg1, long jarg2, ST_MTC_SYS_TIME jarg3);
  public final static native int Mtc_SysTime2Time(long jarg1, ST_MTC_SYS_TIME jarg2, MtcNumber jarg3);
  public final static native int Mtc_CmdRun(String jarg1);
  public final static native int Mtc_TestSipDecode(String jarg1);
  public final static native int Mtc_TestHttpDecode(String jarg1);
  /**
   * Returns a long handle rather than a Java object; the Zjson getters below take such a long as
   * their first argument.
   */
  public final static native long Mtc_ZjsonParse(long jarg1, String jarg2, int jarg3);
  public final static native long Mtc_ZjsonObjectGet(long jarg1, String jarg2);
  public final static native String Mtc_ZjsonObjectGetString(long jarg1, String jarg2);
  public final static native long Mtc_ZjsonObjectGetNumber(long jarg1, String jarg2);
  public final static native String Mtc_GetImdnMsgId();
  public final static native int Mtc_UtilLeave(long jarg1, long jarg2);
}
