/*
 * Integer codes in two pairs, each pair numbered 0 and 1, so a bare value cannot show which pair
 * it belongs to.
 */
package com.zenrimex.as.cmcc.lemon;

public interface MtcAsProfileConstants {


    public static final int EN_MTC_AS_PROFILE_COOKIE_HTTP = 0;

    public static final int EN_MTC_AS_PROFILE_COOKIE_HTTP_FT = 1;

    public static final int EN_MTC_AS_PROFILE_GET_URL_GETINFO = 0;

    public static final int EN_MTC_AS_PROFILE_GET_URL_UPLOAD = 1;

}
