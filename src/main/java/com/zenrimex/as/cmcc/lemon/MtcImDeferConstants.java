/*
 * Integer codes for the HIS modes: PAGER 0, GROUP 1, FILE 2, CONF 3 and UNKNOW 4.
 */
package com.zenrimex.as.cmcc.lemon;

public interface MtcImDeferConstants {
    int EN_MTC_HIS_MODE_CONF = 3;
    int EN_MTC_HIS_MODE_FILE = 2;
    int EN_MTC_HIS_MODE_GROUP = 1;
    int EN_MTC_HIS_MODE_PAGER = 0;
    int EN_MTC_HIS_MODE_UNKNOW = 4;
}
