/*
 * Forwards each static call straight to the matching native method in MtcLcsJNI with its arguments
 * unchanged and returns that result; the Java side keeps no state and checks nothing.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcLcs implements MtcLcsConstants {
  public static int Mtc_LcsActivate(String llsSvr, int llsPort, String destId, String deviceId, String serverPublicKey, String deviceShareKey) {
    return MtcLcsJNI.Mtc_LcsActivate(llsSvr, llsPort, destId, deviceId, serverPublicKey, deviceShareKey);
  }

  public static boolean Mtc_LcsHasAudioCodec() {
    return MtcLcsJNI.Mtc_LcsHasAudioCodec();
  }

  public static int Mtc_LcsGetSpecifiedKeySize(String section, String key) {
    return MtcLcsJNI.Mtc_LcsGetSpecifiedKeySize(section, key);
  }

  /**
   * index is passed through unchecked, so any range rule comes from native code;
   * Mtc_LcsGetSpecifiedKeySize takes the same section and key pair.
   */
  public static String Mtc_LcsGetSpecifiedKeyVal(String section, String key, int index) {
    return MtcLcsJNI.Mtc_LcsGetSpecifiedKeyVal(section, key, index);
  }

  public static int Mtc_LcsEvntLeave(boolean async) {
    return MtcLcsJNI.Mtc_LcsEvntLeave(async);
  }

  public static int Mtc_LcsActiveEvnt(long event) {
    return MtcLcsJNI.Mtc_LcsActiveEvnt(event);
  }

}
