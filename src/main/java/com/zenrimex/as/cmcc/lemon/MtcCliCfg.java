package com.zenrimex.as.cmcc.lemon;

/**
 * Static facade over MtcCliCfgJNI for the client settings made before the client starts: logcat
 * output, the log directory and the Android context. Every method forwards its argument unchanged
 * and returns the native result.
 */
public class MtcCliCfg {
  public static int Mtc_CliCfgSetLogcatPrint(boolean bPrint) {
    return MtcCliCfgJNI.Mtc_CliCfgSetLogcatPrint(bPrint);
  }

  public static int Mtc_AsCliCfgSetLogDir(String pcDir) {
    return MtcCliCfgJNI.Mtc_AsCliCfgSetLogDir(pcDir);
  }

  /**
   * The context object itself is handed to the native side, which keeps it for the life of the
   * client; pass the application context.
   */
  public static int Mtc_AsCliCfgSetContext(Object pContext) {
    return MtcCliCfgJNI.Mtc_AsCliCfgSetContext(pContext);
  }
}
