/*
 * Static pass-through layer for native notification calls: each method forwards its arguments
 * unchanged and in the same order to the same-named native method in MtcAsfastnoticeJNI and
 * returns its result untouched. Two shapes recur. Calls that take the pHttpCtx context object
 * return an int, and body getters that take a single int uBodyId return a String. The class has no
 * fields, so it holds no state between calls.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcAsfastnotice implements MtcAsfastnoticeConstants
{
    /**
     * Takes only the context, like ReadAllMessage, QueryUnreadNotification and GetUnReadCount
     * below.
     */
    public static int Mtc_AsHttpFastNoticeSignLogin(Object pHttpCtx) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeSignLogin(pHttpCtx);
    }

    /**
     * The order is offset, property type, then size. Mtc_AsHttpFastNoticeGetReadNotificationList
     * takes size before property type, and because both are int, the compiler will not catch a
     * swap. pOffset is a plain long value, not a pointer wrapper.
     */
    public static int Mtc_AsHttpFastNoticeGetNotificationList(Object pHttpCtx, long pOffset, int uPropertyType, int uSize, boolean isDesc, boolean isUnread, boolean isNeedFBResult) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeGetNotificationList(pHttpCtx, pOffset, uPropertyType, uSize, isDesc, isUnread, isNeedFBResult);
    }

    /**
     * Receivers, attachment map and feedback info each travel as a single string, with no checking
     * or encoding in Java.
     */
    public static int Mtc_AsHttpFastNoticeCreateNotification(Object pHttpCtx, java.lang.String strTitle, java.lang.String strContent, java.lang.String strReceivers, java.lang.String strAttachMap, java.lang.String strFBOptionalInfo) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeCreateNotification(pHttpCtx, strTitle, strContent, strReceivers, strAttachMap, strFBOptionalInfo);
    }

    public static int Mtc_AsHttpFastNoticeUpdateFeedbackResultReadTime(Object pHttpCtx, java.lang.String notificationId, int classPhaseId, boolean needLog) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeUpdateFeedbackResultReadTime(pHttpCtx, notificationId, classPhaseId, needLog);
    }

    public static int Mtc_AsHttpFastNoticeGetNotificationDetail(Object pHttpCtx, java.lang.String notificationId) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeGetNotificationDetail(pHttpCtx, notificationId);
    }

    /**
     * Several ids travel in one string, strNotificationIds, rather than an array, and the Java
     * side neither splits nor validates it.
     */
    public static int Mtc_AsHttpFastNoticeDeleteNotifications(Object pHttpCtx, java.lang.String strNotificationIds, boolean needLog) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeDeleteNotifications(pHttpCtx, strNotificationIds, needLog);
    }

    public static int Mtc_AsHttpFastNoticeReadAllMessage(Object pHttpCtx) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeReadAllMessage(pHttpCtx);
    }

    public static int Mtc_AsHttpFastNoticeUpdateLike(Object pHttpCtx, java.lang.String notificationId, boolean bIsLiked) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeUpdateLike(pHttpCtx, notificationId, bIsLiked);
    }

    public static int Mtc_AsHttpFastNoticeQueryUnreadNotification(Object pHttpCtx) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeQueryUnreadNotification(pHttpCtx);
    }

    public static int Mtc_AsHttpFastNoticeQueryThumbUpInfo(Object pHttpCtx, java.lang.String notificationId) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeQueryThumbUpInfo(pHttpCtx, notificationId);
    }

    /**
     * Size comes before property type here, the reverse of
     * Mtc_AsHttpFastNoticeGetNotificationList, and this method has no feedback-result flag.
     */
    public static int Mtc_AsHttpFastNoticeGetReadNotificationList(Object pHttpCtx, long pOffset, int uSize, int uPropertyType, boolean isDesc, boolean isUnread) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeGetReadNotificationList(pHttpCtx, pOffset, uSize, uPropertyType, isDesc, isUnread);
    }

    /**
     * strReceivers comes before strid, and both are strings, so swapping them compiles without
     * complaint.
     */
    public static int Mtc_AsHttpFastNoticeAddReceiver(Object pHttpCtx, java.lang.String strReceivers, java.lang.String strid) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeAddReceiver(pHttpCtx, strReceivers, strid);
    }

    public static int Mtc_AsHttpFastNoticeGetLikeDetail(Object pHttpCtx, java.lang.String strNotificationId) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeGetLikeDetail(pHttpCtx, strNotificationId);
    }

    /**
     * Each body getter from here on takes only an int id, with no context object, and returns the
     * native String as is. Mtc_AsHttpFastNoticeGetUnReadCount below is the one request method
     * placed among them.
     */
    public static java.lang.String Mtc_AsHttpFastNoticeGetNoticeListBody(int uBodyId) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeGetNoticeListBody(uBodyId);
    }

    public static java.lang.String Mtc_AsHttpFastNoticeCreateNoticeBody(int uBodyId) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeCreateNoticeBody(uBodyId);
    }

    public static java.lang.String Mtc_AsHttpFastNoticeUpdateFBResultBody(int uBodyId) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeUpdateFBResultBody(uBodyId);
    }

    public static java.lang.String Mtc_AsHttpFastNoticeGetNoticeDetailBody(int uBodyId) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeGetNoticeDetailBody(uBodyId);
    }

    /**
     * A request method despite its position: it takes the context and returns an int, unlike the
     * String getters around it.
     */
    public static int Mtc_AsHttpFastNoticeGetUnReadCount(Object pHttpCtx) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeGetUnReadCount(pHttpCtx);
    }

    public static java.lang.String Mtc_AsHttpFastNoticeGetUnReadCountBody(int uBodyId) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeGetUnReadCountBody(uBodyId);
    }

    public static java.lang.String Mtc_AsHttpFastNoticeGetUnReadNoftificationBody(int uBodyId) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeGetUnReadNoftificationBody(uBodyId);
    }

    public static java.lang.String Mtc_AsHttpFastNoticeGetThumbUpInfoBody(int uBodyId) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeGetThumbUpInfoBody(uBodyId);
    }

    public static java.lang.String Mtc_AsHttpFastNoticeGetReadNoticeListBody(int uBodyId) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeGetReadNoticeListBody(uBodyId);
    }

    public static java.lang.String Mtc_AsHttpFastNoticeGetAddReceiverBody(int uBodyId) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeGetAddReceiverBody(uBodyId);
    }

    public static java.lang.String Mtc_AsHttpFastNoticeGetLikeDetailBody(int uBodyId) {
        return MtcAsfastnoticeJNI.Mtc_AsHttpFastNoticeGetLikeDetailBody(uBodyId);
    }

}
