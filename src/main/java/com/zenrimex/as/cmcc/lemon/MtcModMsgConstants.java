/*
 * Int status constants that MtcModMsg inherits by implementing this interface.
 */
package com.zenrimex.as.cmcc.lemon;

public interface MtcModMsgConstants {

  public final static int ZOK = 0;
  public final static int ZFAILED = 1;
  public final static int INVALIDID = -1;

}
