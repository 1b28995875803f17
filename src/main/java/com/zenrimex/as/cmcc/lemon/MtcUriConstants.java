/*
 * Shared values for the URI wrapper: lowercase terminal-type names, plus three distinct negative
 * int codes (-1, -2, -3) named after format outcomes.
 */
package com.zenrimex.as.cmcc.lemon;

public interface MtcUriConstants {
  static public final String MTC_URI_TMNL_MAC = "mac";
  static public final int MTC_URI_FMT_NOT_COMPLTE = -1;
  static public final int MTC_URI_FMT_INVAL_URI = -2;
  static public final int MTC_URI_FMT_EMPTY_URI = -3;
  static public final String MTC_URI_TMNL_WEB = "web";
  static public final String MTC_URI_TMNL_PC = "pc";
  static public final String MTC_URI_TMNL_APP = "app";
  static public final String MTC_URI_TMNL_PAD = "pad";
}
