/*
 * Defines two independent int code sets that both start at 0: IMDN kinds 0 to 4 and content kinds
 * 0 to 4. Because the values overlap, an int alone does not say which set it belongs to.
 */
package com.zenrimex.as.cmcc.lemon;

public interface MtcImStfwdConstants {
  public final static int EN_MTC_IM_STFWD_IMDN_UNKNOWN = 0;
  public final static int EN_MTC_IM_STFWD_IMDN_REG = 1;
  public final static int EN_MTC_IM_STFWD_IMDN_DELI = 2;
  public final static int EN_MTC_IM_STFWD_IMDN_DISP = 3;
  public final static int EN_MTC_IM_STFWD_IMDN_BOTH = 4;
  public final static int EN_MTC_IM_STFWD_CONT_UNKNOWN = 0;
  public final static int EN_MTC_IM_STFWD_CONT_TXT_PLAIN = 1;
  public final static int EN_MTC_IM_STFWD_CONT_MSG_TXT_PLAIN = 2;
  public final static int EN_MTC_IM_STFWD_CONT_MSG_IMAGE_JPEG = 3;
  public final static int EN_MTC_IM_STFWD_CONT_MSG_IMAGE_BMP = 4;
}
