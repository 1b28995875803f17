/*
 * Three shared int codes: INVALIDID is -1, apart from ZOK at 0 and ZFAILED at 1.
 */
package com.zenrimex.as.cmcc.lemon;

public interface MtcCommonConstants {
  public final static int INVALIDID = -1;
  public final static int ZOK = 0;
  public final static int ZFAILED = 1;
}
