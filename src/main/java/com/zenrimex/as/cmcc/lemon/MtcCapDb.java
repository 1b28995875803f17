/*
 * Exposes the capability settings as static Java methods, each passing its argument to the
 * same-named method of MtcCapDbJNI and returning that result unchanged. Nothing is stored or
 * checked in this class, so every setting lives wherever MtcCapDbJNI keeps it. Getters return an
 * int or a boolean, and setters take the matching type and return an int. Every getter has a
 * setter with the same suffix, except that the standard-message setter is spelled StdMsg while its
 * getter is spelled StandMsg.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcCapDb {
  /**
   * This is the only method with no getter or setter counterpart; the int goes through as given,
   * and MtcCapDbJNI alone decides what the returned int means.
   */
  public static int Mtc_CapDbRestoreProvision(int value) {
    return MtcCapDbJNI.Mtc_CapDbRestoreProvision(value);
  }

  /**
   * This getter and the three after it return int settings; this class applies no unit conversion
   * or range to them.
   */
  public static int Mtc_CapDbGetCapInfoExpire() {
    return MtcCapDbJNI.Mtc_CapDbGetCapInfoExpire();
  }

  public static int Mtc_CapDbGetCapPollingPeriod() {
    return MtcCapDbJNI.Mtc_CapDbGetCapPollingPeriod();
  }

  public static int Mtc_CapDbGetCapPollingRate() {
    return MtcCapDbJNI.Mtc_CapDbGetCapPollingRate();
  }

  /**
   * This is a native value of its own and is not computed here from the polling rate or the
   * polling period.
   */
  public static int Mtc_CapDbGetCapPollingRatePeriod() {
    return MtcCapDbJNI.Mtc_CapDbGetCapPollingRatePeriod();
  }

  /**
   * From here to Mtc_CapDbGetCapChatBotEn, every getter returns a boolean, except
   * Mtc_CapDbGetCapMsgCapValidity and Mtc_CapDbGetCapBurnTimeLen.
   */
  public static boolean Mtc_CapDbGetCapDefaultDisc() {
    return MtcCapDbJNI.Mtc_CapDbGetCapDefaultDisc();
  }

  public static boolean Mtc_CapDbGetCapDiscCommonStack() {
    return MtcCapDbJNI.Mtc_CapDbGetCapDiscCommonStack();
  }

  public static boolean Mtc_CapDbGetCapDiscViaPresEnable() {
    return MtcCapDbJNI.Mtc_CapDbGetCapDiscViaPresEnable();
  }

  /**
   * This is one of only two int getters among the booleans, and its setter likewise takes an int.
   */
  public static int Mtc_CapDbGetCapMsgCapValidity() {
    return MtcCapDbJNI.Mtc_CapDbGetCapMsgCapValidity();
  }

  public static boolean Mtc_CapDbGetCapTagConverg() {
    return MtcCapDbJNI.Mtc_CapDbGetCapTagConverg();
  }

  /**
   * Several of these getters share a suffix with an MTC_CAP_ flag, but nothing here converts
   * between the booleans and MtcCapConstants bits. A caller building a capability mask must OR in
   * each flag itself, for example adding MTC_CAP_IM when this returns true.
   */
  public static boolean Mtc_CapDbGetCapIMEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapIMEn();
  }

  public static boolean Mtc_CapDbGetCapFTEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapFTEn();
  }

  /**
   * The getter is spelled StandMsg, while its setter is Mtc_CapDbSetCapStdMsgEn, so a text search
   * for one spelling misses the other.
   */
  public static boolean Mtc_CapDbGetCapStandMsgEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapStandMsgEn();
  }

  public static boolean Mtc_CapDbGetCapVSOutVCEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapVSOutVCEn();
  }

  public static boolean Mtc_CapDbGetCapVSEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapVSEn();
  }

  public static boolean Mtc_CapDbGetCapISEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapISEn();
  }

  public static boolean Mtc_CapDbGetCapDPEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapDPEn();
  }

  public static boolean Mtc_CapDbGetCapSPEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapSPEn();
  }

  /**
   * The getter and its setter spell this VoicCall, whereas MtcCapConstants has MTC_CAP_VOICECALL.
   */
  public static boolean Mtc_CapDbGetCapVoicCallEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapVoicCallEn();
  }

  public static boolean Mtc_CapDbGetCapVideoCallEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapVideoCallEn();
  }

  public static boolean Mtc_CapDbGetCapGeoPullEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapGeoPullEn();
  }

  public static boolean Mtc_CapDbGetCapGeoPushEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapGeoPushEn();
  }

  /**
   * The suffix GpChatFStFwd does not match any MTC_CAP_ name letter for letter; the closest is
   * MTC_CAP_FSTFWDGP.
   */
  public static boolean Mtc_CapDbGetCapGpChatFStFwdEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapGpChatFStFwdEn();
  }

  public static boolean Mtc_CapDbGetCapFTThumbEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapFTThumbEn();
  }

  public static boolean Mtc_CapDbGetCapFTStFwdEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapFTStFwdEn();
  }

  public static boolean Mtc_CapDbGetCapFTHTTPEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapFTHTTPEn();
  }

  public static boolean Mtc_CapDbGetCapGeoPullFTEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapGeoPullFTEn();
  }

  public static boolean Mtc_CapDbGetCapPubMsgEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapPubMsgEn();
  }

  public static boolean Mtc_CapDbGetCapCloudFileEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapCloudFileEn();
  }

  public static boolean Mtc_CapDbGetCapVemEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapVemEn();
  }

  public static boolean Mtc_CapDbGetCapGrpManEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapGrpManEn();
  }

  public static boolean Mtc_CapDbGetCapCpmMsgEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapCpmMsgEn();
  }

  public static boolean Mtc_CapDbGetCapCpmLargeEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapCpmLargeEn();
  }

  public static boolean Mtc_CapDbGetCapCpmFtEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapCpmFtEn();
  }

  public static boolean Mtc_CapDbGetCapCpmSessEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapCpmSessEn();
  }

  /**
   * This switch and the int from Mtc_CapDbGetCapBurnTimeLen are separate native values, each read
   * by its own call.
   */
  public static boolean Mtc_CapDbGetCapBurnEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapBurnEn();
  }

  public static boolean Mtc_CapDbGetCapGrpQrcodeEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapGrpQrcodeEn();
  }

  public static int Mtc_CapDbGetCapBurnTimeLen() {
    return MtcCapDbJNI.Mtc_CapDbGetCapBurnTimeLen();
  }

  /**
   * This getter is declared after Mtc_CapDbGetCapBurnTimeLen, while Mtc_CapDbSetCapExvcardEn comes
   * before the burn setters; the declaration order has no effect on behaviour.
   */
  public static boolean Mtc_CapDbGetCapExvcardEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapExvcardEn();
  }

  /**
   * No MTC_CAP_ flag shares this suffix; the only chatbot names in MtcCapConstants are
   * MTC_CAP_UP_CHATBOT and MTC_CAP_UP_CHATBOT_SA.
   */
  public static boolean Mtc_CapDbGetCapChatBotSAEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapChatBotSAEn();
  }

  public static boolean Mtc_CapDbGetCapChatBotEn() {
    return MtcCapDbJNI.Mtc_CapDbGetCapChatBotEn();
  }

  /**
   * The setters start here. Each forwards its value unchecked, so a zero or negative period or
   * rate reaches the native side as given.
   */
  public static int Mtc_CapDbSetCapInfoExpire(int value) {
    return MtcCapDbJNI.Mtc_CapDbSetCapInfoExpire(value);
  }

  public static int Mtc_CapDbSetCapPollingPeriod(int value) {
    return MtcCapDbJNI.Mtc_CapDbSetCapPollingPeriod(value);
  }

  public static int Mtc_CapDbSetCapPollingRate(int value) {
    return MtcCapDbJNI.Mtc_CapDbSetCapPollingRate(value);
  }

  public static int Mtc_CapDbSetCapPollingRatePeriod(int value) {
    return MtcCapDbJNI.Mtc_CapDbSetCapPollingRatePeriod(value);
  }

  /**
   * Boolean setters pass true or false straight through. Nothing compares the new value with the
   * current one, so setting the same value twice makes two native calls.
   */
  public static int Mtc_CapDbSetCapDefaultDisc(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapDefaultDisc(enable);
  }

  public static int Mtc_CapDbSetCapDiscCommonStack(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapDiscCommonStack(enable);
  }

  public static int Mtc_CapDbSetCapDiscViaPresEnable(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapDiscViaPresEnable(enable);
  }

  /**
   * Like the four setters above and Mtc_CapDbSetCapBurnTimeLen, this setter takes an int; every
   * other setter takes a boolean.
   */
  public static int Mtc_CapDbSetCapMsgCapValidity(int value) {
    return MtcCapDbJNI.Mtc_CapDbSetCapMsgCapValidity(value);
  }

  public static int Mtc_CapDbSetCapTagConverg(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapTagConverg(enable);
  }

  public static int Mtc_CapDbSetCapIMEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapIMEn(enable);
  }

  public static int Mtc_CapDbSetCapFTEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapFTEn(enable);
  }

  /**
   * The setter is spelled StdMsg, while the getter is Mtc_CapDbGetCapStandMsgEn.
   */
  public static int Mtc_CapDbSetCapStdMsgEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapStdMsgEn(enable);
  }

  public static int Mtc_CapDbSetCapVSOutVCEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapVSOutVCEn(enable);
  }

  public static int Mtc_CapDbSetCapVSEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapVSEn(enable);
  }

  public static int Mtc_CapDbSetCapISEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapISEn(enable);
  }

  public static int Mtc_CapDbSetCapDPEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapDPEn(enable);
  }

  public static int Mtc_CapDbSetCapSPEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapSPEn(enable);
  }

  /**
   * Each switch is set on its own, so enabling VoicCall and VideoCall takes two calls, each
   * returning its own int.
   */
  public static int Mtc_CapDbSetCapVoicCallEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapVoicCallEn(enable);
  }

  public static int Mtc_CapDbSetCapVideoCallEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapVideoCallEn(enable);
  }

  public static int Mtc_CapDbSetCapGeoPullEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapGeoPullEn(enable);
  }

  public static int Mtc_CapDbSetCapGeoPushEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapGeoPushEn(enable);
  }

  public static int Mtc_CapDbSetCapGpChatFStFwdEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapGpChatFStFwdEn(enable);
  }

  public static int Mtc_CapDbSetCapFTThumbEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapFTThumbEn(enable);
  }

  public static int Mtc_CapDbSetCapFTStFwdEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapFTStFwdEn(enable);
  }

  public static int Mtc_CapDbSetCapFTHTTPEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapFTHTTPEn(enable);
  }

  public static int Mtc_CapDbSetCapGeoPullFTEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapGeoPullFTEn(enable);
  }

  public static int Mtc_CapDbSetCapPubMsgEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapPubMsgEn(enable);
  }

  public static int Mtc_CapDbSetCapCloudFileEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapCloudFileEn(enable);
  }

  public static int Mtc_CapDbSetCapVemEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapVemEn(enable);
  }

  public static int Mtc_CapDbSetCapGrpManEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapGrpManEn(enable);
  }

  public static int Mtc_CapDbSetCapCpmMsgEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapCpmMsgEn(enable);
  }

  public static int Mtc_CapDbSetCapCpmLargeEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapCpmLargeEn(enable);
  }

  public static int Mtc_CapDbSetCapCpmFtEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapCpmFtEn(enable);
  }

  public static int Mtc_CapDbSetCapCpmSessEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapCpmSessEn(enable);
  }

  public static int Mtc_CapDbSetCapExvcardEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapExvcardEn(enable);
  }

  /**
   * Changing this switch does not change the int stored by Mtc_CapDbSetCapBurnTimeLen, because
   * each setter forwards only its own value.
   */
  public static int Mtc_CapDbSetCapBurnEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapBurnEn(enable);
  }

  public static int Mtc_CapDbSetCapGrpQrcodeEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapGrpQrcodeEn(enable);
  }

  /**
   * The int is passed through unconverted, and this class sets no unit or bound on it.
   */
  public static int Mtc_CapDbSetCapBurnTimeLen(int value) {
    return MtcCapDbJNI.Mtc_CapDbSetCapBurnTimeLen(value);
  }

  public static int Mtc_CapDbSetCapChatBotSAEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapChatBotSAEn(enable);
  }

  /**
   * A new setting follows the same pattern: a same-named static method in MtcCapDbJNI and a
   * forwarding getter and setter here.
   */
  public static int Mtc_CapDbSetCapChatBotEn(boolean enable) {
    return MtcCapDbJNI.Mtc_CapDbSetCapChatBotEn(enable);
  }

}
