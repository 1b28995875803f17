/*
 * Native declarations for MtcAsfastnotice, plus the handle-based MtcNumber, MtcString and
 * MtcByteArray methods; none has a Java body. JNI resolves each one by package, class and exact
 * method name, so renaming a method or moving this class breaks its binding until the native
 * library matches again. The library must also be loaded before the first call, or the JVM throws
 * UnsatisfiedLinkError.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAsfastnoticeJNI {

  /**
   * Thirteen context-taking int methods come first. Then come body getters keyed by an int, with
   * Mtc_AsHttpFastNoticeGetUnReadCount as a fourteenth context method placed among them.
   */
  public final static native int Mtc_AsHttpFastNoticeSignLogin(Object pHttpCtx);
  /**
   * The order is offset, property type, size here, while the read-list method below takes size
   * before property type.
   */
  public final static native int Mtc_AsHttpFastNoticeGetNotificationList(Object pHttpCtx, long pOffset, int uPropertyType, int uSize, boolean isDesc, boolean isUnread, boolean isNeedFBResult);
  public final static native int Mtc_AsHttpFastNoticeCreateNotification(Object pHttpCtx, java.lang.String strTitle, java.lang.String strContent, java.lang.String strReceivers, java.lang.String strAttachMap, java.lang.String strFBOptionalInfo);
  public final static native int Mtc_AsHttpFastNoticeUpdateFeedbackResultReadTime(Object pHttpCtx, java.lang.String notificationId, int classPhaseId, boolean needLog);
  public final static native int Mtc_AsHttpFastNoticeGetNotificationDetail(Object pHttpCtx, java.lang.String notificationId);
  public final static native int Mtc_AsHttpFastNoticeDeleteNotifications(Object pHttpCtx, java.lang.String strNotificationIds, boolean needLog);
  public final static native int Mtc_AsHttpFastNoticeReadAllMessage(Object pHttpCtx);
  public final static native int Mtc_AsHttpFastNoticeUpdateLike(Object pHttpCtx, java.lang.String notificationId, boolean bIsLiked);
  public final static native int Mtc_AsHttpFastNoticeQueryUnreadNotification(Object pHttpCtx);
  public final static native int Mtc_AsHttpFastNoticeQueryThumbUpInfo(Object pHttpCtx, java.lang.String notificationId);
  public final static native int Mtc_AsHttpFastNoticeGetReadNotificationList(Object pHttpCtx, long pOffset, int uSize, int uPropertyType, boolean isDesc, boolean isUnread);
  public final static native int Mtc_AsHttpFastNoticeAddReceiver(Object pHttpCtx, java.lang.String strReceivers, java.lang.String strid);
  public final static native int Mtc_AsHttpFastNoticeGetLikeDetail(Object pHttpCtx, java.lang.String strNotificationId);
  public final static native java.lang.String Mtc_AsHttpFastNoticeGetNoticeListBody(int uBodyId);
  public final static native java.lang.String Mtc_AsHttpFastNoticeCreateNoticeBody(int uBodyId);
  public final static native java.lang.String Mtc_AsHttpFastNoticeUpdateFBResultBody(int uBodyId);
  public final static native java.lang.String Mtc_AsHttpFastNoticeGetNoticeDetailBody(int uBodyId);
  public final static native int Mtc_AsHttpFastNoticeGetUnReadCount(Object pHttpCtx);
  public final static native java.lang.String Mtc_AsHttpFastNoticeGetUnReadCountBody(int uBodyId);
  /**
   * JNI resolves this name exactly as written, so its spelling must stay identical in the
   * MtcAsfastnotice call and in the native export.
   */
  public final static native java.lang.String Mtc_AsHttpFastNoticeGetUnReadNoftificationBody(int uBodyId);
  public final static native java.lang.String Mtc_AsHttpFastNoticeGetThumbUpInfoBody(int uBodyId);
  public final static native java.lang.String Mtc_AsHttpFastNoticeGetReadNoticeListBody(int uBodyId);
  public final static native java.lang.String Mtc_AsHttpFastNoticeGetAddReceiverBody(int uBodyId);
  public final static native java.lang.String Mtc_AsHttpFastNoticeGetLikeDetailBody(int uBodyId);
  /**
   * Handle methods: new_ returns a long handle and delete_ takes one. Each accessor passes the
   * handle with its Java object of the matching type, which keeps that object reachable during the
   * call.
   */
  public final static native long new_MtcNumber();
  public final static native void delete_MtcNumber(long jarg1);
  public final static native void MtcNumber_value_set(long jarg1, MtcNumber jarg1_, int jarg2);
  public final static native int MtcNumber_value_get(long jarg1, MtcNumber jarg1_);
  public final static native long new_MtcString();
  public final static native void delete_MtcString(long jarg1);
  public final static native void MtcString_value_set(long jarg1, MtcString jarg1_, java.lang.String jarg2);
  public final static native java.lang.String MtcString_value_get(long jarg1, MtcString jarg1_);
  public final static native long new_MtcByteArray();
  public final static native void delete_MtcByteArray(long jarg1);
  /**
   * MtcByteArray exposes size and data as raw longs and value as a byte[], so its length and its
   * contents are read through separate calls.
   */
  public final static native void MtcByteArray_size_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_size_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_data_set(long jarg1, MtcByteArray jarg1_, long jarg2);
  public final static native long MtcByteArray_data_get(long jarg1, MtcByteArray jarg1_);
  public final static native void MtcByteArray_value_set(long jarg1, MtcByteArray jarg1_, byte[] jarg2);
  public final static native byte[] MtcByteArray_value_get(long jarg1, MtcByteArray jarg1_);
}
