/*
 * Empty class that inherits the MtcCommonConstants values, so callers can write MtcCommon.ZOK.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcCommon implements MtcCommonConstants {
}
