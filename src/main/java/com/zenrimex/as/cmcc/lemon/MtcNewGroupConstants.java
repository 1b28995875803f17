/*
 * Event base values, each a distinct multiple of 0x100 from 0xE000 to 0xEE00, declared out of
 * numeric order.
 */
package com.zenrimex.as.cmcc.lemon;

public interface MtcNewGroupConstants {

  public final static int MTC_EBASE_CP = 0xE000;
  public final static int MTC_EBASE_REG = 0xE100;
  public final static int MTC_EBASE_CALL = 0xE200;
  public final static int MTC_EBASE_CAP = 0xE400;
  public final static int MTC_EBASE_VSHARE = 0xE300;
  public final static int MTC_EBASE_GRP = 0xE600;
  /**
   * Two of the bases are written as sums: BUDDY is 0xE400+0x100 = 0xE500, and CONF is 0xE600+0x100
   * = 0xE700.
   */
  public final static int MTC_EBASE_BUDDY = 0xE400+0x100;
  public final static int MTC_EBASE_PRES = 0xE900;
  public final static int MTC_EBASE_CONF = 0xE600+0x100;
  public final static int MTC_EBASE_GS = 0xE800;
  public final static int MTC_EBASE_IM = 0xEA00;
  public final static int MTC_EBASE_LCS = 0xEB00;
  public final static int MTC_EBASE_PA = 0xEC00;
  public final static int MTC_EBASE_GBA = 0xEE00;
  public final static int MTC_EBASE_CPROF = 0xED00;

}
