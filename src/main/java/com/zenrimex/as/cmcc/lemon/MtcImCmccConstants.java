/*
 * Names the int codes used by the group-chat calls, grouped by prefix. Each group starts at 0 and
 * counts up by one, and groups reuse the same numbers, so the compiler cannot tell a code of one
 * group from another.
 */
package com.zenrimex.as.cmcc.lemon;

public interface MtcImCmccConstants {
  /**
   * Content codes run from 0 (unknown) to 10 with no gaps.
   */
  public final static int EN_MTC_CMCCGRP_PMSG_CONT_UNKNOWN = 0;
  public final static int EN_MTC_CMCCGRP_PMSG_CONT_MSG_TXT_PLAIN = 1;
  public final static int EN_MTC_CMCCGRP_PMSG_CONT_MSG_VEMOTICON = 2;
  public final static int EN_MTC_CMCCGRP_PMSG_CONT_MSG_CLOUD_FILE = 3;
  public final static int EN_MTC_CMCCGRP_PMSG_CONT_MSG_CMRED_BAG = 4;
  public final static int EN_MTC_CMCCGRP_PMSG_CONT_MSG_CARD = 5;
  public final static int EN_MTC_CMCCGRP_PMSG_CONT_MSG_COM_TEMP = 6;
  public final static int EN_MTC_CMCCGRP_PMSG_CONT_MSG_REVOKE = 7;
  public final static int EN_MTC_CMCCGRP_PMSG_CONT_MSG_CHRED_BAG = 8;
  public final static int EN_MTC_CMCCGRP_PMSG_CONT_MSG_GRP_DATA = 9;
  public final static int EN_MTC_CMCCGRP_PMSG_CONT_MSG_FTHTTP = 10;
  /**
   * Delivery-report codes run from 0 (unknown) to 5.
   */
  public final static int EN_MTC_CMCCGRP_PMSG_IMDN_UNKNOWN = 0;
  public final static int EN_MTC_CMCCGRP_PMSG_IMDN_REG = 1;
  public final static int EN_MTC_CMCCGRP_PMSG_IMDN_DELI = 2;
  public final static int EN_MTC_CMCCGRP_PMSG_IMDN_DISP = 3;
  public final static int EN_MTC_CMCCGRP_PMSG_IMDN_BOTH = 4;
  public final static int EN_MTC_CMCCGRP_PMSG_IMDN_BURN = 5;
  /**
   * PARTIAL is 0 and NONE is 2, so a zero or default int means partial, not none.
   */
  public final static int EN_MTC_CMCCGRP_PMSG_AT_PARTIAL = 0;
  public final static int EN_MTC_CMCCGRP_PMSG_AT_ALL = 1;
  public final static int EN_MTC_CMCCGRP_PMSG_AT_NONE = 2;
  /**
   * A short result of 1 means OK and 2 means FAIL; 0 is NONE.
   */
  public final static int EN_MTC_CMCCGRP_MAN_NONE = 0;
  public final static int EN_MTC_CMCCGRP_MAN_OK = 1;
  public final static int EN_MTC_CMCCGRP_MAN_FAIL = 2;
  public final static int EN_MTC_GROUP_DATA_NONE = 0;
  public final static int EN_MTC_GROUP_DATA_SUBJECT = 1;
  public final static int EN_MTC_GROUP_DATA_CHAIRMAN = 2;
  /**
   * Declared as static final rather than final static, which means the same in Java.
   */
  public static final int EN_MTC_IM_CMCCGRP_IVT_ONLINE_CREATE = 0;
  public static final int EN_MTC_IM_CMCCGRP_IVT_ACTIVATE = 1;
  public static final int EN_MTC_IM_CMCCGRP_IVT_OFFLINE_CREATE = 2;

}
