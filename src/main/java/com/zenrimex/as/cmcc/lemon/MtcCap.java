/*
 * Forwards capability queries to the same-named native methods of MtcCapJNI, passing arguments
 * unchanged and returning the int result as is; Mtc_CapQryPause and Mtc_CapQryResume take no
 * arguments, so whatever they act on is held on the native side.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcCap implements MtcCapConstants {
  public static int Mtc_CapQryOpt(String udid, Object cookie, int option, int id) {
    return MtcCapJNI.Mtc_CapQryOpt(udid, cookie, option, id);
  }

  public static int Mtc_CapQryOneImd(String udid, Object cookie, int type, int pri, boolean flag) {
    return MtcCapJNI.Mtc_CapQryOneImd(udid, cookie, type, pri, flag);
  }

  public static int Mtc_CapQryOne(String udid, Object cookie, int type, int lifetime, boolean pickup) {
    return MtcCapJNI.Mtc_CapQryOne(udid, cookie, type, lifetime, pickup);
  }

  public static int Mtc_CapQryLst(int size, Object cookie, boolean trigger) {
    return MtcCapJNI.Mtc_CapQryLst(size, cookie, trigger);
  }

  public static int Mtc_CapQryPause() {
    return MtcCapJNI.Mtc_CapQryPause();
  }

  public static int Mtc_CapQryResume() {
    return MtcCapJNI.Mtc_CapQryResume();
  }
}
