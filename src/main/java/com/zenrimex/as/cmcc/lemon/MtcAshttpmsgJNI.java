/*
 * Declares the native entry points behind MtcAshttpmsg plus low-level accessors for MtcNumber,
 * MtcString and MtcByteArray structs. None of the methods has a Java body, so the JVM binds each
 * to the loaded native library on first call and throws UnsatisfiedLinkError if no library
 * provides it. Parameters are named only by position, jarg1 onward, so their meaning comes from
 * the wrapper that calls them. The struct accessors work on a raw long address plus the Java
 * wrapper object, and each new_ function returns an address of the kind its delete_ function
 * takes.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAshttpmsgJNI {
  /**
   * Positions follow the wrapper: jarg1 cookie, jarg2 pageSize, jarg3 pageNo, jarg4 channelId.
   */
  public final static native int Mtc_AsHttpMsgOfflineInterface(Object jarg1, String jarg2, int jarg3, int jarg4);

  public final static native int Mtc_AsHttpMsgHistoryInterface(Object jarg1, String jarg2, String jarg3, int jarg4, int jarg5, int jarg6, String jarg7);

  /**
   * jarg2 is the body, jarg5 the recipient, jarg6 the String msgType and jarg7 the int
   * messageType, matching MtcAshttpmsg.Mtc_AsHttpMsgSendInterface.
   */
  public final static native int Mtc_AsHttpMsgSendInterface(Object jarg1, String jarg2, int jarg3, int jarg4, String jarg5, String jarg6, int jarg7, String jarg8);

  public final static native int Mtc_AsHttpStateCheckInterface(Object jarg1, int jarg2);

  public final static native int Mtc_AsHttpKickTerminalInterface(Object jarg1, int jarg2, int jarg3);

  public final static native int Mtc_AsHttpMsgPositionInfoInterface(Object jarg1, int jarg2);

  public final static native int Mtc_AsHttpMsgPositionUpdateInterface(Object jarg1, int jarg2, String jarg3);

  public final static native int Mtc_AsHttpMsgDeleteInterface(Object jarg1, String jarg2);

  public final static native String Mtc_AsHttpMsgOfflineGetBody(int jarg1);

  public final static native String Mtc_AsHttpMsgHistoryGetBody(int jarg1);

  public final static native String Mtc_AsHttpMsgRecvGetBody(int jarg1);

  public final static native String Mtc_AsHttpStateCheckGetBody(int jarg1);

  public final static native Object Mtc_AsHttpMsgGetCookie(int jarg1);

  public final static native int Mtc_AsHttpMsgGetStateCode(int jarg1);

  public final static native int Mtc_AsHttpReportReadMsg(Object jarg1, int jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7);

  public final static native int Mtc_AsHttpGetMsgReadTotal(Object jarg1, int jarg2, String jarg3, String jarg4);

  public final static native int Mtc_AsHttpGetMsgReadUserList(Object jarg1, int jarg2, String jarg3, String jarg4);

  public final static native int Mtc_AsHttpGetMsgReadAssignUser(Object jarg1, int jarg2, String jarg3, String jarg4, String jarg5);

  public final static native String Mtc_AsHttpGetMsgReadTotalBody(int jarg1);

  public final static native String Mtc_AsHttpGetMsgReadUserListBody(int jarg1);

  public final static native String Mtc_AsHttpGetMsgReadAssignUserBody(int jarg1);

  /**
   * Has ten positions; jarg10 is the push token, which the delete variant below omits.
   */
  public final static native int Mtc_AsHttpUploadPushToken(Object jarg1, int jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9, String jarg10);

  public final static native int Mtc_AsHttpDeletePushToken(Object jarg1, int jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9);

  public final static native int Mtc_AsHttpSubGroupReadInfoNotice(String jarg1);

  public final static native String Mtc_AsHttpGetReadInfoNoticeBody(int jarg1);

  public final static native int Mtc_AsHttpCancelSubGroupReadInfoNotice();

  public final static native long new_MtcNumber();

  public final static native void delete_MtcNumber(long jarg1);

  /**
   * jarg1 is the struct address and jarg1_ the Java object holding it; a zero address reaches
   * native code unchecked.
   */
  public final static native void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2);

  public final static native int MtcNumber_value_get(long jarg1, MtcNumber jarg1_);

  public final static native long new_MtcString();

  public final static native void delete_MtcString(long jarg1);

  public final static native void MtcString_value_set(long jarg1, MtcString jarg1_, String jarg2);

  public final static native String MtcString_value_get(long jarg1, MtcString jarg1_);

  public final static native long new_MtcByteArray();

  public final static native void delete_MtcByteArray(long jarg1);

  /**
   * The data field travels as a long address, which MtcByteArray produces with
   * SWIGTYPE_p_void.getCPtr, so 0 stands for a null wrapper.
   */
  public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);

  public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);

  public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);

  public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);

  /**
   * Unlike the data and size accessors, the value pair moves a whole Java byte array across the
   * boundary.
   */
  public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);

  public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
}
