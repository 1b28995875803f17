/*
 * Image content-type codes 0 to 3, whose names match the contType argument of Mtc_ImIShareSend.
 */
package com.zenrimex.as.cmcc.lemon;

public abstract interface MtcImIshareConstants
{
  public static final int EN_MTC_IM_ISHARE_CONT_IMG_JPEG = 0;
  public static final int EN_MTC_IM_ISHARE_CONT_IMG_GIF = 1;
  public static final int EN_MTC_IM_ISHARE_CONT_IMG_BMP = 2;
  public static final int EN_MTC_IM_ISHARE_CONT_IMG_PNG = 3;
}
