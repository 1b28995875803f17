/*
 * Exposes a flat set of static entry points for HTTP file transfers in an instant-messaging layer.
 * Each one passes its arguments unchanged to the method of the same name on MtcImFthttpJNI and
 * returns that call's result untouched. The upload, download, resume, refresh and cancel calls
 * start or act on transfers, and most getters then read per-transfer state keyed by an int
 * transId. A second group reads records addressed by an int id taken from Mtc_ImFtHttpGetGInfoId,
 * and that group has its own Release call. The class declares no fields, so its calls share no
 * Java-side state.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Implementing MtcImFthttpConstants lets this class and its callers use those constants without
 * qualification. No instance state is declared, and every method is static.
 */
public class MtcImFthttp implements MtcImFthttpConstants {





    /**
     * The whole content goes over as one byte array, unlike Mtc_ImFtHttpResumeUp, which takes a
     * file path and a size instead.
     */
    public static int Mtc_ImFtHttpUpload(Object cookie, String url, String type, int sync, byte[] content) {
        return MtcImFthttpJNI.Mtc_ImFtHttpUpload(cookie, url, type, sync, content);
    }

    /**
     * The resume flag is passed on as a boolean, and explicit byte-range control is offered
     * separately through Mtc_ImFtHttpResumeDown.
     */
    public static int Mtc_ImFtHttpDownload(Object cookie, String xferInfo, String thrInfo, String fileInfo, int sync, String path, boolean resume) {
        return MtcImFthttpJNI.Mtc_ImFtHttpDownload(cookie, xferInfo, thrInfo, fileInfo, sync, path, resume);
    }

    public static int Mtc_ImFtHttpResumeUp(Object cookie, String url, String type, String filePath, int size) {
        return MtcImFthttpJNI.Mtc_ImFtHttpResumeUp(cookie, url, type, filePath, size);
    }

    /**
     * startOffset and stopOffset are plain ints, so positions above Integer.MAX_VALUE cannot be
     * expressed here. The size and offset getters below have the same limit.
     */
    public static int Mtc_ImFtHttpResumeDown(Object cookie, String xferInfo, String thrInfo, String fileInfo, int sync, int startOffset, int stopOffset, String path) {
        return MtcImFthttpJNI.Mtc_ImFtHttpResumeDown(cookie, xferInfo, thrInfo, fileInfo, sync, startOffset, stopOffset, path);
    }

    /**
     * The token is handed over as a raw byte array, while Mtc_ImFtHttpGetToken returns a String.
     */
    public static int Mtc_ImFtHttpRefresh(Object cookie, String msgData, String type, String msgId, int size, String chatId, byte[] token) {
        return MtcImFthttpJNI.Mtc_ImFtHttpRefresh(cookie, msgData, type, msgId, size, chatId, token);
    }

    public static int Mtc_ImFtHttpCancel(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpCancel(transId);
    }

    /**
     * The cookie is the same opaque Object accepted by the start calls. This wrapper neither casts
     * nor checks it, so callers must cast the result themselves.
     */
    public static Object Mtc_ImFtHttpGetCookie(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetCookie(transId);
    }

    /**
     * Pairs with Mtc_ImFtHttpGetCookie to replace the object tied to a transfer after that
     * transfer has started.
     */
    public static int Mtc_ImFtHttpSetCookie(int transId, Object cookie) {
        return MtcImFthttpJNI.Mtc_ImFtHttpSetCookie(transId, cookie);
    }

    public static String Mtc_ImFtHttpGetMsgData(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetMsgData(transId);
    }

    public static String Mtc_ImFtHttpGetUrl(int trnasId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetUrl(trnasId);
    }

    public static int Mtc_ImFtHttpGetValidity(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetValidity(transId);
    }

    /**
     * Takes an int and returns a String, so the result is a separate textual value rather than the
     * argument echoed back.
     */
    public static String Mtc_ImFtHttpGetTransId(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetTransId(transId);
    }

    public static String Mtc_ImFtHttpGetName(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetName(transId);
    }

    public static String Mtc_ImFtHttpGetPath(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetPath(transId);
    }

    public static String Mtc_ImFtHttpGetType(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetType(transId);
    }

    public static String Mtc_ImFtHttpGetThumbType(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetThumbType(transId);
    }

    public static int Mtc_ImFtHttpGetSize(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetSize(transId);
    }

    public static int Mtc_ImFtHttpGetThumbSize(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetThumbSize(transId);
    }

    public static int Mtc_ImFtHttpGetSentSize(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetSentSize(transId);
    }

    public static int Mtc_ImFtHttpGetRecvSize(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetRecvSize(transId);
    }

    public static int Mtc_ImFtHttpGetStartOffset(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetStartOffset(transId);
    }

    public static int Mtc_ImFtHttpGetStopOffset(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetStopOffset(transId);
    }

    public static boolean Mtc_ImFtHttpHasThumb(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpHasThumb(transId);
    }

    public static boolean Mtc_ImFtHttpIsThumb(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpIsThumb(transId);
    }

    public static boolean Mtc_ImFtHttpAllowResume(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpAllowResume(transId);
    }

    /**
     * The bytes come back through the MtcByteArray out parameter, and the int return is only the
     * status of the call.
     */
    public static int Mtc_ImFtHttpGetThumbData(int transId, MtcByteArray Out) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetThumbData(transId, Out);
    }

    public static int Mtc_ImFtHttpClrThumbData(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpClrThumbData(transId);
    }

    public static String Mtc_ImFtHttpGetThumbUrl(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetThumbUrl(transId);
    }

    public static int Mtc_ImFtHttpGetThumbValidity(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetThumbValidity(transId);
    }

    public static String Mtc_ImFtHttpGetHashValue(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetHashValue(transId);
    }

    public static int Mtc_ImFtHttpGetDuration(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetDuration(transId);
    }

    public static String Mtc_ImFtHttpGetFileInfoXml(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetFileInfoXml(transId);
    }

    /**
     * The parameter is named handle, but it is the same int kind used as transId elsewhere. The
     * returned id is what the Mtc_FtHttpGsGInfo getters below expect.
     */
    public static int Mtc_ImFtHttpGetGInfoId(int handle) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetGInfoId(handle);
    }

    public static int Mtc_FtHttpGsGInfoGetType(int id) {
        return MtcImFthttpJNI.Mtc_FtHttpGsGInfoGetType(id);
    }

    public static String Mtc_FtHttpGsGInfoGetFreeText(int id) {
        return MtcImFthttpJNI.Mtc_FtHttpGsGInfoGetFreeText(id);
    }

    public static double Mtc_FtHttpGsGInfoGetLatitude(int id) {
        return MtcImFthttpJNI.Mtc_FtHttpGsGInfoGetLatitude(id);
    }

    public static double Mtc_FtHttpGsGInfoGetLongitude(int id) {
        return MtcImFthttpJNI.Mtc_FtHttpGsGInfoGetLongitude(id);
    }

    public static float Mtc_FtHttpGsGInfoGetRadius(int id) {
        return MtcImFthttpJNI.Mtc_FtHttpGsGInfoGetRadius(id);
    }

    public static int Mtc_FtHttpGsGInfoGetTimestamp(int id) {
        return MtcImFthttpJNI.Mtc_FtHttpGsGInfoGetTimestamp(id);
    }

    public static int Mtc_FtHttpGsGInfoGetUntilTime(int id) {
        return MtcImFthttpJNI.Mtc_FtHttpGsGInfoGetUntilTime(id);
    }

    public static boolean Mtc_FtHttpGsGInfoHasLabel(int id) {
        return MtcImFthttpJNI.Mtc_FtHttpGsGInfoHasLabel(id);
    }

    public static String Mtc_FtHttpGsGInfoGetLabel(int id) {
        return MtcImFthttpJNI.Mtc_FtHttpGsGInfoGetLabel(id);
    }

    /**
     * Returns no status, so the caller gets no result from the release.
     */
    public static void Mtc_FtHttpGsGInfoRelease(int id) {
        MtcImFthttpJNI.Mtc_FtHttpGsGInfoRelease(id);
    }

    /**
     * Unlike the other lookups, this one is keyed by a String uuid instead of an int transId.
     */
    public static int Mtc_ImFtHttpGetTransState(String uuid) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetTransState(uuid);
    }

    public static String Mtc_ImFtHttpGetToken(int transId) {
        return MtcImFthttpJNI.Mtc_ImFtHttpGetToken(transId);
    }

}
