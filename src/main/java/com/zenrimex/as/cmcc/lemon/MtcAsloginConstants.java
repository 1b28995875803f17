/*
 * Repeats the fifteen MTC_EBASE_ constants of MtcAshttpmsgConstants with identical names and
 * values, inherited here by MtcAslogin.
 */
package com.zenrimex.as.cmcc.lemon;

public interface MtcAsloginConstants {
  public final static int MTC_EBASE_REG = 57600;
  /**
   * Changing a value here alone would make the same name mean different numbers through MtcAslogin
   * and MtcAshttpmsg.
   */
  public final static int MTC_EBASE_CP = 57344;
  public final static int MTC_EBASE_CALL = 57856;
  public final static int MTC_EBASE_VSHARE = 58112;
  public final static int MTC_EBASE_CAP = 58368;
  public final static int MTC_EBASE_GRP = 58880;
  public final static int MTC_EBASE_BUDDY = 58624;
  public final static int MTC_EBASE_CONF = 59136;
  public final static int MTC_EBASE_GS = 59392;
  public final static int MTC_EBASE_PRES = 59648;
  public final static int MTC_EBASE_IM = 59904;
  public final static int MTC_EBASE_LCS = 60160;
  public final static int MTC_EBASE_PA = 60416;
  public final static int MTC_EBASE_GBA = 60928;
  public final static int MTC_EBASE_CPROF = 60672;
}
