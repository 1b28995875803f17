/*
 * Declares static native methods only, and none takes an int or Object first argument, so each
 * call acts on whatever single state the native side keeps; Java holds no copy. Most getters pair
 * with a setter that returns int. The typed ExtnParm reads return int, so their values must come
 * back through the MtcString or MtcNumber argument.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcProfDb, bound by name to the native IM stack that IMSDKManage
 * loads. Arguments and results pass through unchanged; keep each signature identical to its
 * wrapper's call.
 */
public class MtcProfDbJNI {
  public final static native String Mtc_ProfDbGetAppVer();
  public final static native int Mtc_ProfDbSetAppVer(String jarg1);
  public final static native boolean Mtc_ProfDbGetRemPwd();
  public final static native int Mtc_ProfDbSetRemPwd(boolean jarg1);
  public final static native boolean Mtc_ProfDbGetAutoLogin();
  public final static native int Mtc_ProfDbSetAutoLogin(boolean jarg1);
  public final static native String Mtc_ProfDbGetAvatarFile();
  public final static native int Mtc_ProfDbSetAvatarFile(String jarg1);
  public final static native String Mtc_ProfDbGetCountryCode();
  public final static native int Mtc_ProfDbSetCountryCode(String jarg1);
  public final static native String Mtc_ProfDbGetAreaCode();
  public final static native int Mtc_ProfDbSetAreaCode(String jarg1);
  public final static native boolean Mtc_ProfDbGetCpEnable();
  public final static native int Mtc_ProfDbSetCpEnable(boolean jarg1);
  public final static native int Mtc_ProfDbGetExtnParm(String jarg1, MtcString jarg2);
  /**
   * The Bool, Int and Uint reads all take the same MtcNumber type, so only the method name tells
   * them apart.
   */
  public final static native int Mtc_ProfDbGetExtnParmBool(String jarg1, MtcNumber jarg2);
  public final static native int Mtc_ProfDbGetExtnParmInt(String jarg1, MtcNumber jarg2);
  public final static native int Mtc_ProfDbGetExtnParmUint(String jarg1, MtcNumber jarg2);
  public final static native String Mtc_ProfDbGetExtnParmX(String jarg1, int jarg2);
  public final static native int Mtc_ProfDbGetExtnParmCount(String jarg1);
  public final static native int Mtc_ProfDbSetExtnParm(String jarg1, String jarg2);
  public final static native int Mtc_ProfDbSetExtnParmBool(String jarg1, boolean jarg2);
  public final static native int Mtc_ProfDbSetExtnParmInt(String jarg1, int jarg2);
  /**
   * Java has no unsigned int, so this takes a signed int whose 32 bits pass unchanged as a jint;
   * for example, -1 carries the bit pattern 0xFFFFFFFF.
   */
  public final static native int Mtc_ProfDbSetExtnParmUint(String jarg1, int jarg2);
  public final static native int Mtc_ProfDbAddExtnParm(String jarg1, String jarg2);
  public final static native int Mtc_ProfDbAddExtnParmN(String jarg1, int jarg2, String jarg3, int jarg4);
}
