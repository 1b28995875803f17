/*
 * Fifteen int bases running from 57344 (0xE000) to 60928 (0xEE00) in steps of 256, each used once;
 * as interface fields they are implicitly public, static and final.
 */
package com.zenrimex.as.cmcc.lemon;

public interface MtcAsAddressBookConstants {

  final static int MTC_EBASE_CP = 57344;
  final static int MTC_EBASE_REG = 57600;
  final static int MTC_EBASE_CALL = 57856;
  /**
   * Listed before the smaller VSHARE value.
   */
  final static int MTC_EBASE_CAP = 58368;
  final static int MTC_EBASE_VSHARE = 58112;
  final static int MTC_EBASE_BUDDY = 58624;
  final static int MTC_EBASE_GRP = 58880;
  final static int MTC_EBASE_CONF = 59136;
  final static int MTC_EBASE_PRES = 59648;
  final static int MTC_EBASE_GS = 59392;
  final static int MTC_EBASE_IM = 59904;
  final static int MTC_EBASE_LCS = 60160;
  final static int MTC_EBASE_PA = 60416;
  final static int MTC_EBASE_GBA = 60928;
  final static int MTC_EBASE_CPROF = 60672;
}
