/*
 * Queries voice, video and fax message-waiting counts by handing caller-supplied MtcNumber holders
 * to MtcMwiJNI.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcMwi {
  /**
   * All three getters take the same four MtcNumber holders and pass them as Java objects rather
   * than as pointer values, then return the native int result unchanged.
   */
  public static int Mtc_MwiGetVoiceMessageCount(MtcNumber return_value, MtcNumber pNewCount, MtcNumber pUrgentCount, MtcNumber pOldCount) {
    return MtcMwiJNI.Mtc_MwiGetVoiceMessageCount(return_value, pNewCount, pUrgentCount, pOldCount);
  }

  public static int Mtc_MwiGetVideoMessageCount(MtcNumber return_value, MtcNumber pNewCount, MtcNumber pUrgentCount, MtcNumber pOldCount) {
    return MtcMwiJNI.Mtc_MwiGetVideoMessageCount(return_value, pNewCount, pUrgentCount, pOldCount);
  }

  public static int Mtc_MwiGetFaxMessageCount(MtcNumber return_value, MtcNumber pNewCount, MtcNumber pUrgentCount, MtcNumber pOldCount) {
    return MtcMwiJNI.Mtc_MwiGetFaxMessageCount(return_value, pNewCount, pUrgentCount, pOldCount);
  }

}
