/*
 * Holds the shared numeric codes for the capability layer: error-code bases, the capability
 * group's result codes and two separate bit-flag families. Any class that implements or statically
 * imports the interface can use the names unqualified.
 */
package com.zenrimex.as.cmcc.lemon;

public interface MtcCapConstants {
  /**
   * The fifteen bases are multiples of 256 from 57344 to 60928, listed out of order, so each group
   * has 256 values before the next base.
   */
  final static int MTC_EBASE_CAP = 58368;
  final static int MTC_EBASE_CP = 57344;
  final static int MTC_EBASE_REG = 57600;
  final static int MTC_EBASE_CALL = 57856;
  final static int MTC_EBASE_VSHARE = 58112;
  final static int MTC_EBASE_BUDDY = 58624;
  final static int MTC_EBASE_GRP = 58880;
  final static int MTC_EBASE_CONF = 59136;
  final static int MTC_EBASE_PRES = 59648;
  final static int MTC_EBASE_IM = 59904;
  final static int MTC_EBASE_GS = 59392;
  final static int MTC_EBASE_LCS = 60160;
  final static int MTC_EBASE_CPROF = 60672;
  final static int MTC_EBASE_PA = 60416;
  final static int MTC_EBASE_GBA = 60928;
  /**
   * Success equals MTC_EBASE_CAP (58368), not zero, and the failures follow at offsets 1 to 9, so
   * a result must be compared with EN_MTC_CAP_NO_ERR.
   */
  final static int EN_MTC_CAP_NO_ERR = 58368;
  final static int EN_MTC_CAP_NOT_FOUND = 58369;
  final static int EN_MTC_CAP_TMP_UNAVAIL = 58370;
  final static int EN_MTC_CAP_AUTH_FAILED = 58371;
  final static int EN_MTC_CAP_NOT_ALLOW = 58372;
  final static int EN_MTC_CAP_FORBIDDEN = 58373;
  final static int EN_MTC_CAP_TIMEOUT = 58374;
  final static int EN_MTC_CAP_NOT_EXIST = 58375;
  final static int EN_MTC_CAP_NOT_IMP = 58376;
  final static int EN_MTC_CAP_OTHER_ERR = 58377;
  /**
   * These reuse the values 1 to 8 held by MTC_CAP_IM, MTC_CAP_FT, MTC_CAP_IS and MTC_CAP_VS, so
   * they need a mask of their own.
   */
  final static int MTC_CAP_UP_CHATBOT_SA = 2;
  final static int MTC_CAP_UP_IS_BOT = 8;
  final static int MTC_CAP_UP_CHATBOT = 4;
  final static int MTC_CAP_UP_BOT_VERSION = 1;
  /**
   * The MTC_CAP_ flags are distinct powers of two covering bits 0 to 27, so they can be ORed
   * together and tested with AND; for example, MTC_CAP_IM | MTC_CAP_FT is 3.
   */
  final static int MTC_CAP_DP = 32;
  final static int MTC_CAP_VS = 8;
  final static int MTC_CAP_FT = 2;
  final static int MTC_CAP_IS = 4;
  final static int MTC_CAP_SP = 16;
  final static int MTC_CAP_IM = 1;
  final static int MTC_CAP_GEOPULL = 1024;
  final static int MTC_CAP_GEOPUSH = 2048;
  final static int MTC_CAP_FSTFWDGP = 4096;
  final static int MTC_CAP_FTTHUMB = 8192;
  final static int MTC_CAP_VIDEOCALL = 512;
  final static int MTC_CAP_VOICECALL = 256;
  final static int MTC_CAP_FTSTFWD = 16384;
  final static int MTC_CAP_FTHTTP = 32768;
  final static int MTC_CAP_GEOPULLFT = 65536;
  final static int MTC_CAP_VSOUTVC = 128;
  final static int MTC_CAP_STDMSG = 64;
  final static int MTC_CAP_PUB_MSG = 262144;
  final static int MTC_CAP_CLOUD_FILE = 524288;
  final static int MTC_CAP_VEM = 1048576;
  final static int MTC_CAP_GRP_MAN = 2097152;
  final static int MTC_CAP_CPM_MSG = 4194304;
  final static int MTC_CAP_CPM_LARGE = 8388608;
  final static int MTC_CAP_CPM_FT = 16777216;
  final static int MTC_CAP_CPM_SESS = 33554432;
  final static int MTC_CAP_GRP_QRCODE = 67108864;
  final static int MTC_CAP_EXVCARD = 134217728;
  final static int MTC_CAP_BURN = 131072;
}
