/*
 * Holds the int and String codes that callers pass in or compare against for option settings, one
 * group per shared name prefix. Each int group numbers its options from 0 upward without gaps, so
 * the same number means different things in different groups and only the constant name tells them
 * apart. Interface fields are implicitly public static final compile-time constants, so their
 * values are copied into calling classes when those compile, and changing one means recompiling
 * every user.
 */
package com.zenrimex.as.cmcc.lemon;

public interface MtcCliDbConstants {
  /**
   * URI format codes: 0 picks the TEL form and 1 the SIP form.
   */
  public final static int EN_MTC_URI_FMT_TEL = 0;
  public final static int EN_MTC_URI_FMT_SIP = 1;
  /**
   * The PA, PROFILE and QRCARD authentication groups share one layout (0 unknown, 1 digest, 2 UA).
   * The XCAP and IMS groups below differ: digest is 2 in XCAP and SIP_DIGEST is 3 in IMS.
   */
  public final static int EN_MTC_PA_AUTH_UNKNOW = 0;
  public final static int EN_MTC_PA_AUTH_DIGEST = 1;
  public final static int EN_MTC_PA_AUTH_UA = 2;
  /**
   * Push server codes are Strings, not ints: the single digits "0" to "3" here, and the
   * two-character codes further down, which all start with a leading zero. Comparing them as
   * numbers would merge "1" with "01".
   */
  public final static String MTC_PUSH_SERVER_IOS = "0";
  public final static String MTC_PUSH_SERVER_HUAWEI = "1";
  public final static String MTC_PUSH_SERVER_XIAOMI = "2";
  public final static String MTC_PUSH_SERVER_AOI = "3";
  /**
   * These are not bit flags: BOTH is its own code 2, while CONTACT plus ALONE would give 0 + 1 =
   * 1.
   */
  public final static int EN_MTC_REG_EXP_CONTACT = 0;
  public final static int EN_MTC_REG_EXP_ALONE = 1;
  public final static int EN_MTC_REG_EXP_BOTH = 2;
  public final static String MTC_PUSH_SERVER_IOS_ICSS = "01";
  public final static String MTC_PUSH_SERVER_IOS_CMCC = "02";
  public final static String MTC_PUSH_SERVER_IOS_CMIC = "03";
  public final static String MTC_PUSH_SERVER_IOS_COLLEGE = "04";
  public final static String MTC_PUSH_SERVER_IOS_HK = "05";
  public final static int EN_MTC_PROFILE_AUTH_UNKNOW = 0;
  public final static int EN_MTC_PROFILE_AUTH_DIGEST = 1;
  public final static int EN_MTC_PROFILE_AUTH_UA = 2;
  /**
   * USETYPE has two open states, 1 and 2, so a test that compares only against 1 does not match
   * PRIORITY_OPEN.
   */
  public final static int EN_MTC_STG_USETYPE_CLOSE = 0;
  public final static int EN_MTC_STG_USETYPE_OPEN = 1;
  public final static int EN_MTC_STG_USETYPE_PRIORITY_OPEN = 2;
  /**
   * This transport group runs to DTLS at 3. The TPT group further down agrees on UDP 0, TCP 1 and
   * TLS 2 but has no 3.
   */
  public final static int EN_MTC_STG_TRANSPORT_UDP = 0;
  public final static int EN_MTC_STG_TRANSPORT_TCP = 1;
  public final static int EN_MTC_STG_TRANSPORT_TLS = 2;
  public final static int EN_MTC_STG_TRANSPORT_DTLS = 3;
  public final static int EN_MTC_QRCARD_AUTH_UNKNOW = 0;
  public final static int EN_MTC_QRCARD_AUTH_DIGEST = 1;
  public final static int EN_MTC_QRCARD_AUTH_UA = 2;
  public final static int EN_MTC_RCSE_SWITCH_PERM = 0;
  public final static int EN_MTC_RCSE_SWITCH_ROAMING = 1;
  public final static int EN_MTC_RCSE_SWITCH_NEVER = 2;
  /**
   * In XCAP authentication, EARLY_IMS takes 1 and DIGEST 2, so the digit that means digest here
   * means UA in the PA group. Compare against the named constant, not the number.
   */
  public final static int EN_MTC_XCAP_AUTH_UNKNOWN = 0;
  public final static int EN_MTC_XCAP_AUTH_EARLY_IMS = 1;
  public final static int EN_MTC_XCAP_AUTH_DIGEST = 2;
  /**
   * 0 turns the proxy off, and 1 and 2 choose HTTP or HTTPS.
   */
  public final static int EN_MTC_HTTP_PROXY_OFF = 0;
  public final static int EN_MTC_HTTP_PROXY_HTTP = 1;
  public final static int EN_MTC_HTTP_PROXY_HTTPS = 2;
  /**
   * TLS methods run 0 to 6. SSLV23 sits at 2 between SSLV3 and TLS1, and DTLS1 comes last at 6.
   */
  public final static int EN_MTC_TLS_METHOD_SSLV2 = 0;
  public final static int EN_MTC_TLS_METHOD_SSLV3 = 1;
  public final static int EN_MTC_TLS_METHOD_SSLV23 = 2;
  public final static int EN_MTC_TLS_METHOD_TLS1 = 3;
  public final static int EN_MTC_TLS_METHOD_TLS1_1 = 4;
  public final static int EN_MTC_TLS_METHOD_TLS1_2 = 5;
  public final static int EN_MTC_TLS_METHOD_DTLS1 = 6;
  /**
   * Verification levels run 0 to 3, with OPTION_NO_CA at 2 between OPTION and REQUIRE.
   */
  public final static int EN_MTC_TLS_VERY_NONE = 0;
  public final static int EN_MTC_TLS_VERY_OPTION = 1;
  public final static int EN_MTC_TLS_VERY_OPTION_NO_CA = 2;
  public final static int EN_MTC_TLS_VERY_REQUIRE = 3;
  public final static int EN_MTC_ADDR_IPV4 = 0;
  public final static int EN_MTC_ADDR_IPV6 = 1;
  public final static int EN_MTC_ADDR_FQDN = 2;
  public final static int EN_MTC_UID_POLICY_DFT = 0;
  public final static int EN_MTC_UID_POLICY_FIRST = 1;
  public final static int EN_MTC_UID_POLICY_SIP_MSISDN = 2;
  public final static int EN_MTC_UID_POLICY_SIP_IMSI = 3;
  public final static int EN_MTC_UID_POLICY_TEL = 4;
  /**
   * SIZE is not a policy: its value 5 equals the count of the five policies 0 to 4, so it can
   * bound a range check such as 0 <= p < 5.
   */
  public final static int EN_MTC_UID_POLICY_SIZE = 5;
  public final static int EN_MTC_TPT_UDP = 0;
  public final static int EN_MTC_TPT_TCP = 1;
  public final static int EN_MTC_TPT_TLS = 2;
  /**
   * The SIP keep-alive group and the MSRP keep-alive group below both use 0 for disabled, but
   * their values 1 and 2 name different mechanisms.
   */
  public final static int EN_MTC_KEEP_ALIVE_DISABLE = 0;
  public final static int EN_MTC_KEEP_ALIVE_SIP = 1;
  public final static int EN_MTC_KEEP_ALIVE_OPTIONS = 2;
  public final static int EN_MTC_MSRP_KEEP_ALIVE_DISABLE = 0;
  public final static int EN_MTC_MSRP_KEEP_ALIVE_CRLN = 1;
  public final static int EN_MTC_MSRP_KEEP_ALIVE_MSG = 2;
  /**
   * NAT traversal uses 0 for off, then STUN, TURN and ICE at 1 to 3.
   */
  public final static int EN_MTC_NAT_TRAVERSAL_OFF = 0;
  public final static int EN_MTC_NAT_TRAVERSAL_STUN = 1;
  public final static int EN_MTC_NAT_TRAVERSAL_TURN = 2;
  public final static int EN_MTC_NAT_TRAVERSAL_ICE = 3;
  public final static int EN_MTC_IMS_AUTH_UNKNOWN = 0;
  public final static int EN_MTC_IMS_AUTH_EARLY_IMS = 1;
  public final static int EN_MTC_IMS_AUTH_IMS_AKA = 2;
  public final static int EN_MTC_IMS_AUTH_SIP_DIGEST = 3;
  /**
   * Data bearers run 0 to 6, with 0 for unknown and WIFI last at 6.
   */
  public final static int EN_MTC_DATA_BEARER_UNKNOWN = 0;
  public final static int EN_MTC_DATA_BEARER_2G = 1;
  public final static int EN_MTC_DATA_BEARER_EDGE = 2;
  public final static int EN_MTC_DATA_BEARER_3G = 3;
  public final static int EN_MTC_DATA_BEARER_HSPA = 4;
  public final static int EN_MTC_DATA_BEARER_LTE = 5;
  public final static int EN_MTC_DATA_BEARER_WIFI = 6;
  public final static int EN_MTC_FT_MECH_UNKNOWN = 0;
  public final static int EN_MTC_FT_MECH_MSRP = 1;
  public final static int EN_MTC_FT_MECH_HTTP = 2;
  public final static int EN_MTC_ROAM_NONE = 0;
  public final static int EN_MTC_ROAM_INT = 1;
  public final static int EN_MTC_ROAM_NAT = 2;
  /**
   * Access network codes run 0 to 46 without gaps, 47 values in all, with 0 for unknown. IEEE
   * 802.11 variants take 1 to 5, 3GPP 6 to 16, 3GPP2 17 to 20, the DSL family 21 to 30, IEEE 802.3
   * variants 31 to 43, then GPON, XGPON1 and GSTN 44 to 46.
   */
  public final static int EN_MTC_ACC_NET_UNKNOWN = 0;
  public final static int EN_MTC_ACC_NET_IEEE_802_11 = 1;
  public final static int EN_MTC_ACC_NET_IEEE_802_11A = 2;
  public final static int EN_MTC_ACC_NET_IEEE_802_11B = 3;
  public final static int EN_MTC_ACC_NET_IEEE_802_11G = 4;
  public final static int EN_MTC_ACC_NET_IEEE_802_11N = 5;
  public final static int EN_MTC_ACC_NET_3GPP_GERAN = 6;
  public final static int EN_MTC_ACC_NET_3GPP_UTRAN_FDD = 7;
  public final static int EN_MTC_ACC_NET_3GPP_UTRAN_TDD = 8;
  public final static int EN_MTC_ACC_NET_3GPP_E_UTRAN_FDD = 9;
  public final static int EN_MTC_ACC_NET_3GPP_E_UTRAN_TDD = 10;
  public final static int EN_MTC_ACC_NET_3GPP_UTRAN = 11;
  public final static int EN_MTC_ACC_NET_3GPP_E_UTRAN = 12;
  public final static int EN_MTC_ACC_NET_3GPP_WLAN = 13;
  public final static int EN_MTC_ACC_NET_3GPP_GAN = 14;
  public final static int EN_MTC_ACC_NET_3GPP_HSPA = 15;
  public final static int EN_MTC_ACC_NET_3GPP_CDMA2000 = 16;
  public final static int EN_MTC_ACC_NET_3GPP2_1X = 17;
  public final static int EN_MTC_ACC_NET_3GPP2_1X_FEMTO = 18;
  public final static int EN_MTC_ACC_NET_3GPP2_1X_HRPD = 19;
  public final static int EN_MTC_ACC_NET_3GPP2_UMB = 20;
  public final static int EN_MTC_ACC_NET_ADSL = 21;
  public final static int EN_MTC_ACC_NET_ADSL2 = 22;
  public final static int EN_MTC_ACC_NET_ADSL2X = 23;
  public final static int EN_MTC_ACC_NET_RADSL = 24;
  public final static int EN_MTC_ACC_NET_SDSL = 25;
  public final static int EN_MTC_ACC_NET_HDSL = 26;
  public final static int EN_MTC_ACC_NET_HDSL2 = 27;
  public final static int EN_MTC_ACC_NET_G_SHDSL = 28;
  public final static int EN_MTC_ACC_NET_VDSL = 29;
  public final static int EN_MTC_ACC_NET_IDSL = 30;
  public final static int EN_MTC_ACC_NET_IEEE_802_3 = 31;
  public final static int EN_MTC_ACC_NET_IEEE_802_3A = 32;
  public final static int EN_MTC_ACC_NET_IEEE_802_3E = 33;
  public final static int EN_MTC_ACC_NET_IEEE_802_3I = 34;
  public final static int EN_MTC_ACC_NET_IEEE_802_3J = 35;
  public final static int EN_MTC_ACC_NET_IEEE_802_3U = 36;
  public final static int EN_MTC_ACC_NET_IEEE_802_3AB = 37;
  public final static int EN_MTC_ACC_NET_IEEE_802_3AE = 38;
  public final static int EN_MTC_ACC_NET_IEEE_802_3AK = 39;
  public final static int EN_MTC_ACC_NET_IEEE_802_3AQ = 40;
  public final static int EN_MTC_ACC_NET_IEEE_802_3AN = 41;
  public final static int EN_MTC_ACC_NET_IEEE_802_3Y = 42;
  public final static int EN_MTC_ACC_NET_IEEE_802_3Z = 43;
  public final static int EN_MTC_ACC_NET_GPON = 44;
  public final static int EN_MTC_ACC_NET_XGPON1 = 45;
  public final static int EN_MTC_ACC_NET_GSTN = 46;
}
