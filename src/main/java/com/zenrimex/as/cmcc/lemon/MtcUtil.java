/*
 * Gives static access to native utility routines: logging at three levels plus flushing, a
 * separate login log, local IP and network queries, timers, time conversion, command and decode
 * tests, and reading a parsed JSON response. Every method forwards to MtcUtilJNI in one call;
 * object arguments are turned into raw native pointers with getCPtr before the call. Timers are
 * identified by int ids, which the start, stop, delete and isRun calls take.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcUtil implements MtcUtilConstants {
  public static void Mtc_AnyLogErrStr(String pcFile, String pcStr) {
    MtcUtilJNI.Mtc_AnyLogErrStr(pcFile, pcStr);
  }

  public static void Mtc_AnyLogInfoStr(String pcFile, String pcStr) {
    MtcUtilJNI.Mtc_AnyLogInfoStr(pcFile, pcStr);
  }

  public static void Mtc_AnyLogDbgStr(String pcFile, String pcStr) {
    MtcUtilJNI.Mtc_AnyLogDbgStr(pcFile, pcStr);
  }

  public static int Mtc_AnyLogFlush() {
    return MtcUtilJNI.Mtc_AnyLogFlush();
  }

  public static void Mtc_AnyLogLoginErrStr(String pcFile, String pcStr) {
    MtcUtilJNI.Mtc_AnyLogLoginErrStr(pcFile, pcStr);
  }

  public static void Mtc_AnyLogLoginInfoStr(String pcFile, String pcStr) {
    MtcUtilJNI.Mtc_AnyLogLoginInfoStr(pcFile, pcStr);
  }

  public static void Mtc_AnyLogLoginDbgStr(String pcFile, String pcStr) {
    MtcUtilJNI.Mtc_AnyLogLoginDbgStr(pcFile, pcStr);
  }

  public static int Mtc_AnyLogLoginFlush() {
    return MtcUtilJNI.Mtc_AnyLogLoginFlush();
  }

  public static int Mtc_GetLclIpCnt() {
    return MtcUtilJNI.Mtc_GetLclIpCnt();
  }

  /**
   * The index goes to native code unchecked; Mtc_GetLclIpCnt is the count query alongside it.
   */
  public static String Mtc_GetLclIp(int iIdx) {
    return MtcUtilJNI.Mtc_GetLclIp(iIdx);
  }

  public static int Mtc_GetAccessNetType() {
    return MtcUtilJNI.Mtc_GetAccessNetType();
  }

  /**
   * Only the callback is turned into a raw pointer; szParam is passed as the MtcNumber object
   * itself.
   */
  public static int Mtc_TimerCreate(int iLen, boolean bLoop, SWIGTYPE_p_f_unsigned_int_size_t__void cpFunc, MtcNumber szParam) {
    return MtcUtilJNI.Mtc_TimerCreate(iLen, bLoop, SWIGTYPE_p_f_unsigned_int_size_t__void.getCPtr(cpFunc), szParam);
  }

  public static int Mtc_TimerDelete(int iTmId) {
    return MtcUtilJNI.Mtc_TimerDelete(iTmId);
  }

  public static int Mtc_TimerStart(int iTmId, int iTime) {
    return MtcUtilJNI.Mtc_TimerStart(iTmId, iTime);
  }

  public static int Mtc_TimerStop(int iTmId) {
    return MtcUtilJNI.Mtc_TimerStop(iTmId);
  }

  public static boolean Mtc_TimerIsRun(int iTmId) {
    return MtcUtilJNI.Mtc_TimerIsRun(iTmId);
  }

  public static int Mtc_TimerSchedule(int iPeriod, SWIGTYPE_p_f_size_t__void cpFunc, int uhTs) {
    return MtcUtilJNI.Mtc_TimerSchedule(iPeriod, SWIGTYPE_p_f_size_t__void.getCPtr(cpFunc), uhTs);
  }

  public static int Mtc_Time2SysTime(int iTime, ST_MTC_SYS_TIME pstTime) {
    // The wrapper is passed along with its raw pointer so it stays reachable, and cannot be
    // finalized, while native code uses that pointer.
    return MtcUtilJNI.Mtc_Time2SysTime(iTime, ST_MTC_SYS_TIME.getCPtr(pstTime), pstTime);
  }

  public static int Mtc_SysTime2Time(ST_MTC_SYS_TIME cpstTime, MtcNumber p_p_iTime) {
    return MtcUtilJNI.Mtc_SysTime2Time(ST_MTC_SYS_TIME.getCPtr(cpstTime), cpstTime, p_p_iTime);
  }

  public static int Mtc_CmdRun(String pcCmd) {
    return MtcUtilJNI.Mtc_CmdRun(pcCmd);
  }

  public static int Mtc_TestSipDecode(String pcMsg) {
    return MtcUtilJNI.Mtc_TestSipDecode(pcMsg);
  }

  public static int Mtc_TestHttpDecode(String pcMsg) {
    return MtcUtilJNI.Mtc_TestHttpDecode(pcMsg);
  }

  public static SWIGTYPE_p_void Mtc_ZjsonParse(SWIGTYPE_p_void pvRsp, String pcRmain, int iRlen) {
    // A zero pointer becomes null; any other result is wrapped with ownership false, so the Java
    // wrapper is not the owner of that native memory.
    long cPtr = MtcUtilJNI.Mtc_ZjsonParse(SWIGTYPE_p_void.getCPtr(pvRsp), pcRmain, iRlen);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public static SWIGTYPE_p_void Mtc_ZjsonObjectGet(SWIGTYPE_p_void pvRsp, String pcKey) {
    // Same null-on-zero and non-owning wrapping as Mtc_ZjsonParse, so a missing key shows up as
    // null.
    long cPtr = MtcUtilJNI.Mtc_ZjsonObjectGet(SWIGTYPE_p_void.getCPtr(pvRsp), pcKey);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public static String Mtc_ZjsonObjectGetString(SWIGTYPE_p_void pvData, String pcKey) {
    return MtcUtilJNI.Mtc_ZjsonObjectGetString(SWIGTYPE_p_void.getCPtr(pvData), pcKey);
  }

  public static long Mtc_ZjsonObjectGetNumber(SWIGTYPE_p_void pvData, String pcKey) {
    return MtcUtilJNI.Mtc_ZjsonObjectGetNumber(SWIGTYPE_p_void.getCPtr(pvData), pcKey);
  }

  public static String Mtc_GetImdnMsgId() {
    return MtcUtilJNI.Mtc_GetImdnMsgId();
  }

  public static int Mtc_UtilLeave(SWIGTYPE_p_void cpvData, long iLen) {
    // The raw pointer and length are passed as given, with no check that iLen fits the data.
    return MtcUtilJNI.Mtc_UtilLeave(SWIGTYPE_p_void.getCPtr(cpvData), iLen);
  }

}
