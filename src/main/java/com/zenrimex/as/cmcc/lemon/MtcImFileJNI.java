/*
 * Declares static native methods only, so every call leaves Java at once and all behaviour, state
 * and error reporting live in the native library. The calls before Mtc_ImFileAccept take an Object
 * first argument. From Mtc_ImFileAccept on, each takes an int first argument, except
 * Mtc_ImFileGetTransState, which takes a String. The Java side holds no fields and adds no
 * locking, so any ordering between calls and any thread safety come from the native side. Under
 * standard JNI lookup, Mtc_ImFileTrsf resolves to
 * Java_com_zenrimex_as_cmcc_lemon_MtcImFileJNI_Mtc_1ImFileTrsf, with the underscore in the Java
 * name becoming _1. Renaming the class, the package or a method therefore breaks the link, which
 * shows as an UnsatisfiedLinkError on first call.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcImFile, bound by name to the native IM stack that IMSDKManage
 * loads. Arguments and results pass through unchanged; keep each signature identical to its
 * wrapper's call.
 */
public class MtcImFileJNI {
  /**
   * Mtc_ImFileTrsfB and Mtc_ImFileTrsfP have this exact parameter list, so a call aimed at the
   * wrong one of the three still compiles; only the name picks which native function runs.
   */
  public final static native int Mtc_ImFileTrsf(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6);
  /**
   * Mtc_ImFileFwP shares this list. Unlike the U, X and CThumb pairs, this Fw form is not its Trsf
   * form plus extra arguments: the fourth String of Mtc_ImFileTrsf is absent, the int moves to the
   * fifth position, and a String and a second int follow it.
   */
  public final static native int Mtc_ImFileFw(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, int jarg7);
  public final static native int Mtc_ImFileTrsfB(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6);
  public final static native int Mtc_ImFileTrsfP(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6);
  public final static native int Mtc_ImFileFwP(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, int jarg7);
  /**
   * The long in the eighth position is a 64-bit jlong. Mtc_ImFileTrsfST repeats this list and
   * appends one int, and the ResumeBySenderS and ResumeBySenderST pair below follow the same rule.
   */
  public final static native int Mtc_ImFileTrsfS(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, String jarg7, long jarg8);
  public final static native int Mtc_ImFileTrsfST(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, String jarg7, long jarg8, int jarg9);
  /**
   * Mtc_ImFileFwU is this list with a String and an int appended.
   */
  public final static native int Mtc_ImFileTrsfU(Object jarg1, int jarg2, String jarg3, String jarg4, int jarg5);
  public final static native int Mtc_ImFileFwU(Object jarg1, int jarg2, String jarg3, String jarg4, int jarg5, String jarg6, int jarg7);
  /**
   * Mtc_ImFileFwX is this list with a String and an int appended, the same relation as between the
   * U pair above.
   */
  public final static native int Mtc_ImFileTrsfX(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7);
  public final static native int Mtc_ImFileFwX(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, String jarg8, int jarg9);
  /**
   * The byte[] reaches the native side as a jbyteArray reference. The CThumbP, CThumbU and CThumbX
   * variants keep it last, and each FwCThumb form inserts a String and an int just before it.
   */
  public final static native int Mtc_ImFileTrsfCThumb(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, byte[] jarg6);
  public final static native int Mtc_ImFileFwCThumb(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, int jarg7, byte[] jarg8);
  public final static native int Mtc_ImFileTrsfCThumbP(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, byte[] jarg6);
  public final static native int Mtc_ImFileFwCThumbP(Object jarg1, String jarg2, String jarg3, String jarg4, int jarg5, String jarg6, int jarg7, byte[] jarg8);
  public final static native int Mtc_ImFileTrsfCThumbU(Object jarg1, int jarg2, String jarg3, String jarg4, int jarg5, byte[] jarg6);
  public final static native int Mtc_ImFileFwCThumbU(Object jarg1, int jarg2, String jarg3, String jarg4, int jarg5, String jarg6, int jarg7, byte[] jarg8);
  public final static native int Mtc_ImFileTrsfCThumbX(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, byte[] jarg8);
  public final static native int Mtc_ImFileFwCThumbX(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, String jarg8, int jarg9, byte[] jarg10);
  /**
   * Mtc_ImFileResumeBySenderP has this same list, and Mtc_ImFileResumeBySenderB is it without the
   * trailing byte[]. The U form has an int in place of the second String, and the X form adds one
   * more String before the three ints.
   */
  public final static native int Mtc_ImFileResumeBySender(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, int jarg8, int jarg9, int jarg10, byte[] jarg11);
  public final static native int Mtc_ImFileResumeBySenderB(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, int jarg8, int jarg9, int jarg10);
  public final static native int Mtc_ImFileResumeBySenderP(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, int jarg8, int jarg9, int jarg10, byte[] jarg11);
  public final static native int Mtc_ImFileResumeBySenderS(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, int jarg8, int jarg9, String jarg10, String jarg11, long jarg12);
  public final static native int Mtc_ImFileResumeBySenderST(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, int jarg8, int jarg9, String jarg10, String jarg11, long jarg12, int jarg13);
  public final static native int Mtc_ImFileResumeBySenderU(Object jarg1, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6, String jarg7, int jarg8, int jarg9, int jarg10, byte[] jarg11);
  public final static native int Mtc_ImFileResumeBySenderX(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, int jarg9, int jarg10, int jarg11, byte[] jarg12);
  /**
   * Mtc_ImFileResumeByRecverB shares this list exactly, and the X form adds one String before the
   * two trailing ints.
   */
  public final static native int Mtc_ImFileResumeByRecver(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, int jarg8);
  public final static native int Mtc_ImFileResumeByRecverB(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, int jarg8);
  public final static native int Mtc_ImFileResumeByRecverX(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, int jarg8, int jarg9);
  public final static native int Mtc_ImFileFetchViaMsrp(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native int Mtc_ImFileFetchViaMsrpX(Object jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7);
  /**
   * From here on the first argument is an int rather than the Object the send and resume calls
   * take. Java never checks it, so whatever int the caller passes goes straight to the native
   * side.
   */
  public final static native int Mtc_ImFileAccept(int jarg1, String jarg2);
  public final static native int Mtc_ImFileAcceptResume(int jarg1, String jarg2, int jarg3, int jarg4);
  public final static native int Mtc_ImFileReject(int jarg1, int jarg2);
  public final static native int Mtc_ImFileCancel(int jarg1);
  public final static native int Mtc_ImFileRelease(int jarg1);
  /**
   * Returns a plain Object paired with the one taken by Mtc_ImFileSetCookie. Callers must cast it
   * themselves, and a wrong type surfaces only as a ClassCastException at that cast.
   */
  public final static native java.lang.Object Mtc_ImFileGetCookie(int jarg1);
  public final static native int Mtc_ImFileSetCookie(int jarg1, Object jarg2);
  public final static native int Mtc_ImFileGetImdnType(int jarg1);
  public final static native String Mtc_ImFileGetImdnMsgId(int jarg1);
  public final static native String Mtc_ImFileGetTrsfId(int jarg1);
  public final static native String Mtc_ImFileGetGrpChatId(int jarg1);
  public final static native String Mtc_ImFileGetName(int jarg1);
  public final static native String Mtc_ImFileGetPath(int jarg1);
  public final static native String Mtc_ImFileGetType(int jarg1);
  public final static native int Mtc_ImFileGetDuration(int jarg1);
  /**
   * Sizes and offsets come back as signed 32-bit Java ints, so the largest value they can express
   * is 2,147,483,647.
   */
  public final static native int Mtc_ImFileGetSize(int jarg1);
  public final static native String Mtc_ImFileGetHashValue(int jarg1);
  public final static native int Mtc_ImFileGetSentSize(int jarg1);
  public final static native int Mtc_ImFileGetRecvSize(int jarg1);
  public final static native int Mtc_ImFileGetStartOffset(int jarg1);
  public final static native int Mtc_ImFileGetStopOffset(int jarg1);
  public final static native int Mtc_ImFileGetPartpType(int jarg1);
  /**
   * The int result cannot carry text, so any text these calls yield must come back through the two
   * MtcString objects passed in. Mtc_ImFileGetOrigPartp and Mtc_ImFileGetOrigIdPartp have the same
   * shape.
   */
  public final static native int Mtc_ImFileGetPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native int Mtc_ImFileGetPartpLstId(int jarg1);
  public final static native int Mtc_ImFileGetOrigPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native int Mtc_ImFileGetOrigIdPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native int Mtc_ImFileGetSysDateTime(int jarg1, long jarg2);
  /**
   * Returns a 64-bit long, unlike the Ishare and Stfwd counterparts, which return int.
   */
  public final static native long Mtc_ImFileGetDateTime(int jarg1);
  public final static native String Mtc_ImFileGetConvId(int jarg1);
  public final static native String Mtc_ImFileGetContId(int jarg1);
  public final static native String Mtc_ImFileGetDeviceId(int jarg1);
  public final static native boolean Mtc_ImFileHasThumb(int jarg1);
  /**
   * Any bytes this yields come back through the MtcByteArray argument, since the int result cannot
   * hold them.
   */
  public final static native int Mtc_ImFileGetThumbData(int jarg1, MtcByteArray jarg2);
  public final static native int Mtc_ImFileClrThumbData(int jarg1);
  public final static native boolean Mtc_ImFileGetIsFocus(int jarg1);
  public final static native String Mtc_ImFileGetSubject(int jarg1);
  public final static native int Mtc_ImFileGetTrsfDirect(int jarg1);
  public final static native boolean Mtc_ImFileHasBurnInd(int jarg1);
  public final static native int Mtc_ImFileGetBurnTimeLen(int jarg1);
  public final static native boolean Mtc_ImFileHasPubInd(int jarg1);
  public final static native boolean Mtc_ImFileHasSpamInd(int jarg1);
  public final static native boolean Mtc_ImFileHasDirectInd(int jarg1);
  public final static native boolean Mtc_ImFileHasCcInd(int jarg1);
  public final static native boolean Mtc_ImFileHasSilenceInd(int jarg1);
  public final static native boolean Mtc_ImFileHasOffInd(int jarg1);
  /**
   * Unlike every other getter here, this one takes a String rather than an int as its argument.
   */
  public final static native int Mtc_ImFileGetTransState(String jarg1);
}
