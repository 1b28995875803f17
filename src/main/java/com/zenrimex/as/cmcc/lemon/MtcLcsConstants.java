/*
 * Defines the bases of error-code blocks plus three codes in the LCS block. The 15 bases are
 * consecutive multiples of 256 from 57344 to 60928, listed out of numeric order (VSHARE 58112 sits
 * below CAP 58368), so each block spans 256 values and no two overlap.
 */
package com.zenrimex.as.cmcc.lemon;

public interface MtcLcsConstants {
  public final static int MTC_EBASE_CP = 57344;
  public final static int MTC_EBASE_REG = 57600;
  public final static int MTC_EBASE_CALL = 57856;
  public final static int MTC_EBASE_CAP = 58368;
  public final static int MTC_EBASE_VSHARE = 58112;
  public final static int MTC_EBASE_GRP = 58880;
  public final static int MTC_EBASE_BUDDY = 58624;
  public final static int MTC_EBASE_CONF = 59136;
  public final static int MTC_EBASE_PRES = 59648;
  public final static int MTC_EBASE_GS = 59392;
  public final static int MTC_EBASE_IM = 59904;
  public final static int MTC_EBASE_LCS = 60160;
  public final static int MTC_EBASE_PA = 60416;
  public final static int MTC_EBASE_GBA = 60928;
  public final static int MTC_EBASE_CPROF = 60672;
  /**
   * Codes are offsets from MTC_EBASE_LCS, so 60160 + 1 = 60161 here, up to 60163 for
   * MTC_LCS_ERR_GET_INIT_FAIL.
   */
  public final static int MTC_LCS_ERR_NEED_ACT_LICSEN = MTC_EBASE_LCS + 1;
  public final static int MTC_LCS_ERR_GET_DEVICEID_FAIL = MTC_EBASE_LCS + 2;
  public final static int MTC_LCS_ERR_GET_INIT_FAIL = MTC_EBASE_LCS + 3;
}
