/*
 * Gives Java callers static methods for IM file transfer. Each method passes its arguments,
 * unchanged and in the same order, to the static method of the same name on MtcImFileJNI and
 * returns that method's result. The one exception is Mtc_ImFileGetSysDateTime, which first turns
 * its wrapper argument into the value returned by getCPtr. The start and resume calls take an
 * Object cookie and return an int. Every other call works on an existing transfer through the int
 * ims and either acts on it or reads one of its properties. The class keeps no state and checks
 * nothing, so null references and any int values reach the native call as they are.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Every member is static, so callers need no instance, and the class inherits whatever
 * MtcImFileConstants declares.
 */
public class MtcImFile implements MtcImFileConstants {
  /**
   * The Trsf calls end with the int more. The matching Fw calls take size, hashValue and imdnType
   * in its place.
   */
  public static int Mtc_ImFileTrsf(Object cookie, String sns, String dest, String type, String title, int more) {
    return MtcImFileJNI.Mtc_ImFileTrsf(cookie, sns, dest, type, title, more);
  }

  /**
   * size is a Java int, so a value above 2147483647 cannot be expressed here. hashValue and
   * imdnType are passed along with it untouched.
   */
  public static int Mtc_ImFileFw(Object cookie, String sns, String dest, String type, int size, String hashValue, int imdnType) {
    return MtcImFileJNI.Mtc_ImFileFw(cookie, sns, dest, type, size, hashValue, imdnType);
  }

  /**
   * The arguments match Mtc_ImFileTrsf except that desc comes before type where title would be.
   * Keep each wrapper's parameter order the same as its JNI call: the strings are passed by
   * position, so a swap of two Strings would still compile and send the wrong fields.
   */
  public static int Mtc_ImFileTrsfB(Object cookie, String sns, String dest, String desc, String type, int more) {
    return MtcImFileJNI.Mtc_ImFileTrsfB(cookie, sns, dest, desc, type, more);
  }

  /**
   * It has the same parameter list as Mtc_ImFileTrsf but goes to a separate native entry point.
   */
  public static int Mtc_ImFileTrsfP(Object cookie, String sns, String dest, String type, String title, int more) {
    return MtcImFileJNI.Mtc_ImFileTrsfP(cookie, sns, dest, type, title, more);
  }

  public static int Mtc_ImFileFwP(Object cookie, String sns, String dest, String type, int size, String hashValue, int imdnType) {
    return MtcImFileJNI.Mtc_ImFileFwP(cookie, sns, dest, type, size, hashValue, imdnType);
  }

  /**
   * This call takes gcId where the others take dest. The int more comes before desc, subject and
   * the long time here, instead of last.
   */
  public static int Mtc_ImFileTrsfS(Object cookie, String sns, String gcId, String type, int more, String desc, String subject, long time) {
    return MtcImFileJNI.Mtc_ImFileTrsfS(cookie, sns, gcId, type, more, desc, subject, time);
  }

  /**
   * It is identical to Mtc_ImFileTrsfS plus a trailing int bodyLen.
   */
  public static int Mtc_ImFileTrsfST(Object cookie, String sns, String gcId, String type, int more, String desc, String subject, long time, int bodyLen) {
    return MtcImFileJNI.Mtc_ImFileTrsfST(cookie, sns, gcId, type, more, desc, subject, time, bodyLen);
  }

  /**
   * It takes an int isGc in place of the type and title strings and still passes dest.
   */
  public static int Mtc_ImFileTrsfU(Object cookie, int isGc, String sns, String dest, int more) {
    return MtcImFileJNI.Mtc_ImFileTrsfU(cookie, isGc, sns, dest, more);
  }

  public static int Mtc_ImFileFwU(Object cookie, int isGc, String sns, String dest, int size, String hashValue, int imdnType) {
    return MtcImFileJNI.Mtc_ImFileFwU(cookie, isGc, sns, dest, size, hashValue, imdnType);
  }

  /**
   * The X form adds subject between title and more.
   */
  public static int Mtc_ImFileTrsfX(Object cookie, String sns, String dest, String type, String title, String subject, int more) {
    return MtcImFileJNI.Mtc_ImFileTrsfX(cookie, sns, dest, type, title, subject, more);
  }

  public static int Mtc_ImFileFwX(Object cookie, String sns, String dest, String type, String title, String subject, int size, String hashValue, int imdnType) {
    return MtcImFileJNI.Mtc_ImFileFwX(cookie, sns, dest, type, title, subject, size, hashValue, imdnType);
  }

  /**
   * The thumb array reference is passed last as given, with no length or null check in Java.
   */
  public static int Mtc_ImFileTrsfCThumb(Object cookie, String sns, String dest, String type, int more, byte[] thumb) {
    return MtcImFileJNI.Mtc_ImFileTrsfCThumb(cookie, sns, dest, type, more, thumb);
  }

  public static int Mtc_ImFileFwCThumb(Object cookie, String sns, String dest, String type, int size, String hashValue, int imdnType, byte[] thumb) {
    return MtcImFileJNI.Mtc_ImFileFwCThumb(cookie, sns, dest, type, size, hashValue, imdnType, thumb);
  }

  public static int Mtc_ImFileTrsfCThumbP(Object cookie, String sns, String dest, String type, int more, byte[] thumb) {
    return MtcImFileJNI.Mtc_ImFileTrsfCThumbP(cookie, sns, dest, type, more, thumb);
  }

  public static int Mtc_ImFileFwCThumbP(Object cookie, String sns, String dest, String type, int size, String hashValue, int imdnType, byte[] thumb) {
    return MtcImFileJNI.Mtc_ImFileFwCThumbP(cookie, sns, dest, type, size, hashValue, imdnType, thumb);
  }

  /**
   * isGc comes before sns here, the same order as Mtc_ImFileTrsfU.
   */
  public static int Mtc_ImFileTrsfCThumbU(Object cookie, int isGc, String sns, String dest, int more, byte[] thumb) {
    return MtcImFileJNI.Mtc_ImFileTrsfCThumbU(cookie, isGc, sns, dest, more, thumb);
  }

  public static int Mtc_ImFileFwCThumbU(Object cookie, int isGc, String sns, String dest, int size, String hashValue, int imdnType, byte[] thumb) {
    return MtcImFileJNI.Mtc_ImFileFwCThumbU(cookie, isGc, sns, dest, size, hashValue, imdnType, thumb);
  }

  public static int Mtc_ImFileTrsfCThumbX(Object cookie, String sns, String dest, String type, String title, String subject, int more, byte[] thumb) {
    return MtcImFileJNI.Mtc_ImFileTrsfCThumbX(cookie, sns, dest, type, title, subject, more, thumb);
  }

  public static int Mtc_ImFileFwCThumbX(Object cookie, String sns, String dest, String type, String title, String subject, int size, String hashValue, int imdnType, byte[] thumb) {
    return MtcImFileJNI.Mtc_ImFileFwCThumbX(cookie, sns, dest, type, title, subject, size, hashValue, imdnType, thumb);
  }

  /**
   * Resume calls add origId, path and the int offsets start and stop. Like size, the offsets
   * cannot exceed 2147483647.
   */
  public static int Mtc_ImFileResumeBySender(Object cookie, String sns, String dest, String title, String origId, String type, String path, int start, int stop, int more, byte[] thumb) {
    return MtcImFileJNI.Mtc_ImFileResumeBySender(cookie, sns, dest, title, origId, type, path, start, stop, more, thumb);
  }

  /**
   * It takes the same arguments as Mtc_ImFileResumeBySender without the trailing thumb array.
   */
  public static int Mtc_ImFileResumeBySenderB(Object cookie, String sns, String dest, String title, String origId, String type, String path, int start, int stop, int more) {
    return MtcImFileJNI.Mtc_ImFileResumeBySenderB(cookie, sns, dest, title, origId, type, path, start, stop, more);
  }

  public static int Mtc_ImFileResumeBySenderP(Object cookie, String sns, String dest, String title, String origId, String type, String path, int start, int stop, int more, byte[] thumb) {
    return MtcImFileJNI.Mtc_ImFileResumeBySenderP(cookie, sns, dest, title, origId, type, path, start, stop, more, thumb);
  }

  /**
   * gcId takes the place of dest and there is no title. desc, subject and time follow more, in the
   * same order as Mtc_ImFileTrsfS.
   */
  public static int Mtc_ImFileResumeBySenderS(Object cookie, String sns, String gcId, String origId, String type, String path, int start, int stop, int more, String desc, String subject, long time) {
    return MtcImFileJNI.Mtc_ImFileResumeBySenderS(cookie, sns, gcId, origId, type, path, start, stop, more, desc, subject, time);
  }

  /**
   * It adds bodyLen after time, as Mtc_ImFileTrsfST does after Mtc_ImFileTrsfS.
   */
  public static int Mtc_ImFileResumeBySenderST(Object cookie, String sns, String gcId, String origId, String type, String path, int start, int stop, int more, String desc, String subject, long time, int bodyLen) {
    return MtcImFileJNI.Mtc_ImFileResumeBySenderST(cookie, sns, gcId, origId, type, path, start, stop, more, desc, subject, time, bodyLen);
  }

  /**
   * Here sns comes before isGc, which is the reverse of Mtc_ImFileTrsfU and Mtc_ImFileFwU. Check
   * the order when calling it.
   */
  public static int Mtc_ImFileResumeBySenderU(Object cookie, String sns, int isGc, String dest, String origId, String type, String path, int start, int stop, int more, byte[] thumb) {
    return MtcImFileJNI.Mtc_ImFileResumeBySenderU(cookie, sns, isGc, dest, origId, type, path, start, stop, more, thumb);
  }

  /**
   * subject sits between path and start, not next to title.
   */
  public static int Mtc_ImFileResumeBySenderX(Object cookie, String sns, String dest, String title, String origId, String type, String path, String subject, int start, int stop, int more, byte[] thumb) {
    return MtcImFileJNI.Mtc_ImFileResumeBySenderX(cookie, sns, dest, title, origId, type, path, subject, start, stop, more, thumb);
  }

  /**
   * The receiver-side resume takes no title, more or thumb and ends with start and stop.
   */
  public static int Mtc_ImFileResumeByRecver(Object cookie, String sns, String dest, String origId, String type, String path, int start, int stop) {
    return MtcImFileJNI.Mtc_ImFileResumeByRecver(cookie, sns, dest, origId, type, path, start, stop);
  }

  public static int Mtc_ImFileResumeByRecverB(Object cookie, String sns, String dest, String origId, String type, String path, int start, int stop) {
    return MtcImFileJNI.Mtc_ImFileResumeByRecverB(cookie, sns, dest, origId, type, path, start, stop);
  }

  /**
   * subject comes just before the start and stop offsets.
   */
  public static int Mtc_ImFileResumeByRecverX(Object cookie, String sns, String dest, String origId, String type, String path, String subject, int start, int stop) {
    return MtcImFileJNI.Mtc_ImFileResumeByRecverX(cookie, sns, dest, origId, type, path, subject, start, stop);
  }

  /**
   * The fetch takes a src string and no dest. The result is returned as the native int.
   */
  public static int Mtc_ImFileFetchViaMsrp(Object cookie, String sns, String type, String path, String src) {
    return MtcImFileJNI.Mtc_ImFileFetchViaMsrp(cookie, sns, type, path, src);
  }

  /**
   * fetchDest and fetchSubject are added at the end, after src.
   */
  public static int Mtc_ImFileFetchViaMsrpX(Object cookie, String sns, String type, String path, String src, String fetchDest, String fetchSubject) {
    return MtcImFileJNI.Mtc_ImFileFetchViaMsrpX(cookie, sns, type, path, src, fetchDest, fetchSubject);
  }

  /**
   * From here on, calls are keyed by the int ims rather than by a cookie. acctPara is passed
   * through as given.
   */
  public static int Mtc_ImFileAccept(int ims, String acctPara) {
    return MtcImFileJNI.Mtc_ImFileAccept(ims, acctPara);
  }

  /**
   * The filePath start and stop ints have the same width as the values read back by
   * Mtc_ImFileGetStartOffset and Mtc_ImFileGetStopOffset.
   */
  public static int Mtc_ImFileAcceptResume(int ims, String filePath, int start, int stop) {
    return MtcImFileJNI.Mtc_ImFileAcceptResume(ims, filePath, start, stop);
  }

  /**
   * The int sc is passed unchanged along with ims.
   */
  public static int Mtc_ImFileReject(int ims, int sc) {
    return MtcImFileJNI.Mtc_ImFileReject(ims, sc);
  }

  public static int Mtc_ImFileCancel(int ims) {
    return MtcImFileJNI.Mtc_ImFileCancel(ims);
  }

  /**
   * Java keeps no record of ims, so nothing here marks it as released. Whether later calls with
   * the same ims succeed depends only on the native side.
   */
  public static int Mtc_ImFileRelease(int ims) {
    return MtcImFileJNI.Mtc_ImFileRelease(ims);
  }

  /**
   * It returns a plain Object, so the caller must cast it to whatever type it stored.
   */
  public static java.lang.Object Mtc_ImFileGetCookie(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetCookie(ims);
  }

  /**
   * The result of the set is the native int status. The Object is handed over by reference.
   */
  public static int Mtc_ImFileSetCookie(int ims, Object cookie) {
    return MtcImFileJNI.Mtc_ImFileSetCookie(ims, cookie);
  }

  public static int Mtc_ImFileGetImdnType(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetImdnType(ims);
  }

  public static String Mtc_ImFileGetImdnMsgId(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetImdnMsgId(ims);
  }

  public static String Mtc_ImFileGetTrsfId(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetTrsfId(ims);
  }

  public static String Mtc_ImFileGetGrpChatId(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetGrpChatId(ims);
  }

  public static String Mtc_ImFileGetName(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetName(ims);
  }

  public static String Mtc_ImFileGetPath(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetPath(ims);
  }

  public static String Mtc_ImFileGetType(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetType(ims);
  }

  public static int Mtc_ImFileGetDuration(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetDuration(ims);
  }

  /**
   * The size comes back as an int with the same limit as the size argument of the Fw calls.
   */
  public static int Mtc_ImFileGetSize(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetSize(ims);
  }

  public static String Mtc_ImFileGetHashValue(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetHashValue(ims);
  }

  /**
   * The sent and received counts are separate native reads, and each is an int.
   */
  public static int Mtc_ImFileGetSentSize(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetSentSize(ims);
  }

  public static int Mtc_ImFileGetRecvSize(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetRecvSize(ims);
  }

  public static int Mtc_ImFileGetStartOffset(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetStartOffset(ims);
  }

  public static int Mtc_ImFileGetStopOffset(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetStopOffset(ims);
  }

  public static int Mtc_ImFileGetPartpType(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetPartpType(ims);
  }

  /**
   * The caller creates the name and uri holders. This wrapper only passes them on, so any value
   * they hold afterwards comes from the native call.
   */
  public static int Mtc_ImFileGetPartp(int ims, MtcString name, MtcString uri) {
    return MtcImFileJNI.Mtc_ImFileGetPartp(ims, name, uri);
  }

  public static int Mtc_ImFileGetPartpLstId(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetPartpLstId(ims);
  }

  /**
   * It follows the same holder pattern as Mtc_ImFileGetPartp, with name before uri.
   */
  public static int Mtc_ImFileGetOrigPartp(int ims, MtcString name, MtcString uri) {
    return MtcImFileJNI.Mtc_ImFileGetOrigPartp(ims, name, uri);
  }

  /**
   * Here the holders are id then name, not name then uri, so passing them in the wrong order would
   * still compile.
   */
  public static int Mtc_ImFileGetOrigIdPartp(int ims, MtcString id, MtcString name) {
    return MtcImFileJNI.Mtc_ImFileGetOrigIdPartp(ims, id, name);
  }

  /**
   * st is not passed as an object. getCPtr turns it into a raw value first, because that is what
   * the JNI method takes.
   */
  public static int Mtc_ImFileGetSysDateTime(int ims, SWIGTYPE_p_ST_MTC_SYS_TIME st) {
    return MtcImFileJNI.Mtc_ImFileGetSysDateTime(ims, SWIGTYPE_p_ST_MTC_SYS_TIME.getCPtr(st));
  }

  /**
   * It returns a long, unlike Mtc_ImFileGetSysDateTime, which returns an int and works through the
   * st argument.
   */
  public static long Mtc_ImFileGetDateTime(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetDateTime(ims);
  }

  public static String Mtc_ImFileGetConvId(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetConvId(ims);
  }

  public static String Mtc_ImFileGetContId(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetContId(ims);
  }

  public static String Mtc_ImFileGetDeviceId(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetDeviceId(ims);
  }

  /**
   * This is a boolean check, separate from reading the data through Mtc_ImFileGetThumbData.
   */
  public static boolean Mtc_ImFileHasThumb(int ims) {
    return MtcImFileJNI.Mtc_ImFileHasThumb(ims);
  }

  /**
   * The caller supplies the MtcByteArray holder. Any bytes it holds after the call come from the
   * native side.
   */
  public static int Mtc_ImFileGetThumbData(int ims, MtcByteArray data) {
    return MtcImFileJNI.Mtc_ImFileGetThumbData(ims, data);
  }

  /**
   * It returns the native int. No Java copy of thumb data is kept here, so there is nothing to
   * clear on the Java side.
   */
  public static int Mtc_ImFileClrThumbData(int ims) {
    return MtcImFileJNI.Mtc_ImFileClrThumbData(ims);
  }

  public static boolean Mtc_ImFileGetIsFocus(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetIsFocus(ims);
  }

  public static String Mtc_ImFileGetSubject(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetSubject(ims);
  }

  public static int Mtc_ImFileGetTrsfDirect(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetTrsfDirect(ims);
  }

  public static boolean Mtc_ImFileHasBurnInd(int ims) {
    return MtcImFileJNI.Mtc_ImFileHasBurnInd(ims);
  }

  /**
   * It returns an int from a separate native read from Mtc_ImFileHasBurnInd.
   */
  public static int Mtc_ImFileGetBurnTimeLen(int ims) {
    return MtcImFileJNI.Mtc_ImFileGetBurnTimeLen(ims);
  }

  public static boolean Mtc_ImFileHasPubInd(int ims) {
    return MtcImFileJNI.Mtc_ImFileHasPubInd(ims);
  }

  public static boolean Mtc_ImFileHasSpamInd(int ims) {
    return MtcImFileJNI.Mtc_ImFileHasSpamInd(ims);
  }

  public static boolean Mtc_ImFileHasDirectInd(int ims) {
    return MtcImFileJNI.Mtc_ImFileHasDirectInd(ims);
  }

  public static boolean Mtc_ImFileHasCcInd(int ims) {
    return MtcImFileJNI.Mtc_ImFileHasCcInd(ims);
  }

  public static boolean Mtc_ImFileHasSilenceInd(int ims) {
    return MtcImFileJNI.Mtc_ImFileHasSilenceInd(ims);
  }

  public static boolean Mtc_ImFileHasOffInd(int ims) {
    return MtcImFileJNI.Mtc_ImFileHasOffInd(ims);
  }

  /**
   * Unlike the other getters, it is keyed by a String, the same type that Mtc_ImFileGetTrsfId
   * returns, rather than by the int ims.
   */
  public static int Mtc_ImFileGetTransState(String trsfId) {
    return MtcImFileJNI.Mtc_ImFileGetTransState(trsfId);
  }

}
