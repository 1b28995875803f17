/*
 * Declares int codes for conference state and for user status, which MtcImConf inherits by
 * implementing this interface; each group starts at 0.
 */
package com.zenrimex.as.cmcc.lemon;

public interface MtcImConfConstants {

    public static final int EN_MTC_CONFM_STATE_IDLE = 0;
    public static final int EN_MTC_CONFM_STATE_ACTIVE = 1;

    public static final int EN_MTC_CONFM_USER_STATUS_OK = 0;
    public static final int EN_MTC_CONFM_USER_STATUS_LEAVED = 1;
    public static final int EN_MTC_CONFM_USER_STATUS_DISSOLVED = 2;

}
