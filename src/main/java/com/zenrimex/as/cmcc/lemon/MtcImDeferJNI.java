/*
 * Declares native calls of two families. Mtc_ImDefer calls request retrieval of everything, a
 * list, a pager item or a file; release by int; and read message sets. Mtc_ImDeferMsgsGetMsg
 * returns a long, and each Mtc_ImDeferMsg reader takes an int plus a long of that type. Mtc_Dmsg
 * calls load, remove and count history records, then read their fields through His, Group, File,
 * Pager and Conf readers; each of these takes an int first, the type Mtc_DmsgGetHis returns.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Native entry points behind MtcImDefer, bound by name to the native IM stack that IMSDKManage
 * loads. Arguments and results pass through unchanged; keep each signature identical to its
 * wrapper's call.
 */
public class MtcImDeferJNI {
  public final static native int Mtc_ImDeferRetrieveAll();
  public final static native int Mtc_ImDeferRetrieveLst(int jarg1);
  public final static native int Mtc_ImDeferRetrievePager(int jarg1);
  public final static native int Mtc_ImDeferRetrieveFile(int jarg1, String jarg2);
  public final static native int Mtc_ImDeferRelease(int jarg1);
  public final static native int Mtc_ImDeferMsgsGetSize(int jarg1);
  /**
   * Keep this value as a long; casting it to int drops the upper 32 bits, so 0x100000001L would
   * become 1.
   */
  public final static native long Mtc_ImDeferMsgsGetMsg(int jarg1, int jarg2);
  public final static native String Mtc_ImDeferMsgGetContentType(int jarg1, long jarg2);
  public final static native int Mtc_ImDeferMsgGetContentLen(int jarg1, long jarg2);
  /**
   * String.length() counts UTF-16 code units, so compare it with the int from
   * Mtc_ImDeferMsgGetContentLen only if the native side counts the same way.
   */
  public final static native String Mtc_ImDeferMsgGetContent(int jarg1, long jarg2);
  public final static native int Mtc_ImDeferMsgGetPartp(int jarg1, long jarg2, MtcString jarg3, MtcString jarg4);
  public final static native int Mtc_ImDeferMsgGetSysDateTime(int jarg1, long jarg2, long jarg3);
  public final static native int Mtc_ImDeferMsgGetDateTime(int jarg1, long jarg2);
  public final static native boolean Mtc_ImDeferMsgHasRcsSms(int jarg1, long jarg2);
  public final static native int Mtc_ImDeferMsgGetImdnType(int jarg1, long jarg2);
  public final static native String Mtc_ImDeferFileGetFileName(int jarg1);
  /**
   * Text comes back only through the two MtcString objects, since a Java String argument cannot be
   * written to.
   */
  public final static native int Mtc_ImDeferFileGetPartp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native int Mtc_DmsgLoadAll();
  /**
   * Rmv and RmvL forms share their parameter lists (none for RmvAll, one int for RmvHis), so the
   * Java types do not tell them apart.
   */
  public final static native int Mtc_DmsgRmvAll();
  public final static native int Mtc_DmsgRmvAllL();
  public final static native int Mtc_DmsgGetSize();
  public final static native int Mtc_DmsgGetHis(int jarg1);
  public final static native int Mtc_DmsgRmvHis(int jarg1);
  public final static native int Mtc_DmsgRmvHisL(int jarg1);
  /**
   * The Group, File, Pager and Conf readers are separate native symbols, and no Java code checks
   * that the one called matches the int returned here.
   */
  public final static native int Mtc_DmsgHisGetType(int jarg1);
  public final static native int Mtc_DmsgHisGetSize(int jarg1);
  public final static native int Mtc_DmsgHisGetExpiry(int jarg1, long jarg2);
  public final static native String Mtc_DmsgHisGetSubject(int jarg1);
  /**
   * The date comes back as a String, while the TimeStamp readers below return an int.
   */
  public final static native String Mtc_DmsgHisGetDate(int jarg1);
  public final static native String Mtc_DmsgHisGetRef(int jarg1);
  public final static native int Mtc_DmsgGroupGetSysTimeStamp(int jarg1, long jarg2);
  public final static native int Mtc_DmsgGroupGetTimeStamp(int jarg1);
  public final static native String Mtc_DmsgGroupGetFrom(int jarg1);
  public final static native String Mtc_DmsgGroupGetTo(int jarg1);
  public final static native String Mtc_DmsgGroupGetGrpId(int jarg1);
  public final static native int Mtc_DmsgFileGetSysTimeStamp(int jarg1, long jarg2);
  public final static native String Mtc_DmsgFileGetFrom(int jarg1);
  public final static native String Mtc_DmsgFileGetTo(int jarg1);
  public final static native String Mtc_DmsgFileGetFileName(int jarg1);
  public final static native int Mtc_DmsgPagerGetSysTimeStamp(int jarg1, long jarg2);
  public final static native int Mtc_DmsgPagerGetTimeStamp(int jarg1);
  public final static native String Mtc_DmsgPagerGetFrom(int jarg1);
  public final static native String Mtc_DmsgPagerGetTo(int jarg1);
  public final static native int Mtc_DmsgPagerGetLstEntrySize(int jarg1);
  public final static native int Mtc_DmsgPagerGetLstEntry(int jarg1, int jarg2, MtcString jarg3, MtcString jarg4);
  public final static native int Mtc_DmsgPagerGetLstGrp(int jarg1, MtcString jarg2, MtcString jarg3);
  public final static native String Mtc_DmsgPagerGetAuthId(int jarg1);
  public final static native int Mtc_DmsgConfGetTimeStart(int jarg1, long jarg2);
  public final static native int Mtc_DmsgConfGetTimeEnd(int jarg1, long jarg2);
  public final static native String Mtc_DmsgConfGetRecdName(int jarg1);
  /**
   * The Conf list readers match the Pager list readers parameter for parameter: a size from one
   * int, an entry from two ints and two MtcString objects, and a group from one int and two
   * MtcString objects.
   */
  public final static native int Mtc_DmsgConfGetLstEntrySize(int jarg1);
  public final static native int Mtc_DmsgConfGetLstEntry(int jarg1, int jarg2, MtcString jarg3, MtcString jarg4);
  public final static native int Mtc_DmsgConfGetLstGrp(int jarg1, MtcString jarg2, MtcString jarg3);
}
