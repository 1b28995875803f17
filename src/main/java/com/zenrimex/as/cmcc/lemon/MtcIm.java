/*
 * Exposes static wrappers that pass message-sending requests and per-message queries straight to
 * the native functions in MtcImJNI. The class has no fields, checks or conversions of its own,
 * apart from one time-structure argument. Send, re-send and reply calls take an opaque Object
 * cookie and return the native int unchanged. Query calls take an int handle and return whatever
 * the native call yields for it. Nothing here enforces a call order, keeps handle state or
 * interprets return codes. Because the class implements MtcImConstants, those constants can be
 * reached through MtcIm.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Every member is static and no constructor is declared, so Java supplies a default public one,
 * but an instance carries no state and adds nothing over calling the static methods.
 */
public class MtcIm implements MtcImConstants {
    /**
     * Base send form; isImdn and isExpNtf are both boolean and reach the native call in this
     * order, so swapping them still compiles and silently changes the request.
     */
    static public int Mtc_ImPMsgSend(Object cookie, String pDest, String pMsgStr, boolean isImdn, boolean isExpNtf) {
        return MtcImJNI.Mtc_ImPMsgSend(cookie, pDest, pMsgStr, isImdn, isExpNtf);
    }

    /**
     * Takes the same arguments as Mtc_ImPMsgSend plus a trailing pMsgId; most ReSend wrappers
     * below follow this shape of appending pMsgId last, and the exceptions are noted where they
     * occur.
     */
    static public int Mtc_ImPMsgReSend(Object cookie, String pDest, String pMsgStr, boolean isImdn, boolean isExpNtf, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSend(cookie, pDest, pMsgStr, isImdn, isExpNtf, pMsgId);
    }

    /**
     * Drops both boolean flags of the base form and forwards only the destination and text.
     */
    static public int Mtc_ImPMsgSendB(Object cookie, String pDest, String pMsgStr) {
        return MtcImJNI.Mtc_ImPMsgSendB(cookie, pDest, pMsgStr);
    }

    static public int Mtc_ImPMsgReSendB(Object cookie, String pDest, String pMsgStr, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendB(cookie, pDest, pMsgStr, pMsgId);
    }

    /**
     * Takes an int confId in place of the String pDest of Mtc_ImPMsgSend; the other arguments
     * match it one for one.
     */
    static public int Mtc_ImPMsgSendU(Object cookie, int confId, String pMsgStr, boolean isImdn, boolean isExpNtf) {
        return MtcImJNI.Mtc_ImPMsgSendU(cookie, confId, pMsgStr, isImdn, isExpNtf);
    }

    static public int Mtc_ImPMsgReSendU(Object cookie, int confId, String pMsgStr, boolean isImdn, boolean isExpNtf, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendU(cookie, confId, pMsgStr, isImdn, isExpNtf, pMsgId);
    }

    /**
     * Takes a single isImdn flag and no isExpNtf, as do the V and C variants that follow.
     */
    static public int Mtc_ImPMsgSendP(Object cookie, String pDest, String pMsgStr, boolean isImdn) {
        return MtcImJNI.Mtc_ImPMsgSendP(cookie, pDest, pMsgStr, isImdn);
    }

    static public int Mtc_ImPMsgReSendP(Object cookie, String pDest, String pMsgStr, boolean isImdn, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendP(cookie, pDest, pMsgStr, isImdn, pMsgId);
    }

    static public int Mtc_ImPMsgSendV(Object cookie, String pDest, String pMsgStr, boolean isImdn) {
        return MtcImJNI.Mtc_ImPMsgSendV(cookie, pDest, pMsgStr, isImdn);
    }

    static public int Mtc_ImPMsgReSendV(Object cookie, String pDest, String pMsgStr, boolean isImdn, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendV(cookie, pDest, pMsgStr, isImdn, pMsgId);
    }

    /**
     * Takes the confId addressing of the U form combined with the single-flag argument list of
     * Mtc_ImPMsgSendV.
     */
    static public int Mtc_ImPMsgSendVU(Object cookie, int confId, String pMsgStr, boolean isImdn) {
        return MtcImJNI.Mtc_ImPMsgSendVU(cookie, confId, pMsgStr, isImdn);
    }

    static public int Mtc_ImPMsgReSendVU(Object cookie, int confId, String pMsgStr, boolean isImdn, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendVU(cookie, confId, pMsgStr, isImdn, pMsgId);
    }

    static public int Mtc_ImPMsgSendC(Object cookie, String pDest, String pMsgStr, boolean isImdn) {
        return MtcImJNI.Mtc_ImPMsgSendC(cookie, pDest, pMsgStr, isImdn);
    }

    static public int Mtc_ImPMsgReSendC(Object cookie, String pDest, String pMsgStr, boolean isImdn, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendC(cookie, pDest, pMsgStr, isImdn, pMsgId);
    }

    static public int Mtc_ImPMsgSendCU(Object cookie, int confId, String pMsgStr, boolean isImdn) {
        return MtcImJNI.Mtc_ImPMsgSendCU(cookie, confId, pMsgStr, isImdn);
    }

    static public int Mtc_ImPMsgReSendCU(Object cookie, int confId, String pMsgStr, boolean isImdn, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendCU(cookie, confId, pMsgStr, isImdn, pMsgId);
    }

    /**
     * Takes a session id string in the position where the text variants take message text, and
     * sets no flags; Mtc_ImPMsgSendD has the same shape.
     */
    static public int Mtc_ImPMsgSendR(Object cookie, String pDest, String pSessId) {
        return MtcImJNI.Mtc_ImPMsgSendR(cookie, pDest, pSessId);
    }

    static public int Mtc_ImPMsgReSendR(Object cookie, String pDest, String pSessId, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendR(cookie, pDest, pSessId, pMsgId);
    }

    static public int Mtc_ImPMsgSendD(Object cookie, String pDest, String pSessId) {
        return MtcImJNI.Mtc_ImPMsgSendD(cookie, pDest, pSessId);
    }

    static public int Mtc_ImPMsgReSendD(Object cookie, String pDest, String pSessId, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendD(cookie, pDest, pSessId, pMsgId);
    }

    /**
     * Unlike Mtc_ImPMsgSendD, whose second string is pSessId, this confId form forwards a message
     * string, so it is not simply D with confId substituted.
     */
    static public int Mtc_ImPMsgSendDU(Object cookie, int confId, String pMsgStr) {
        return MtcImJNI.Mtc_ImPMsgSendDU(cookie, confId, pMsgStr);
    }

    static public int Mtc_ImPMsgReSendDU(Object cookie, int confId, String pMsgStr, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendDU(cookie, confId, pMsgStr, pMsgId);
    }

    /**
     * Sends a byte array with a separate int size; nothing here compares size with pMsgStr.length,
     * so both values reach the native call exactly as the caller gives them.
     */
    static public int Mtc_ImPMsgSendM(Object cookie, String pDest, byte[] pMsgStr, int size) {
        return MtcImJNI.Mtc_ImPMsgSendM(cookie, pDest, pMsgStr, size);
    }

    static public int Mtc_ImPMsgReSendM(Object cookie, String pDest, byte[] pMsgStr, int size, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendM(cookie, pDest, pMsgStr, size, pMsgId);
    }

    /**
     * Arguments run flag, path, size, name, with size as an int; Mtc_ImPMsgSendS orders them flag,
     * path, name, size and uses a long, so the two cannot be swapped by renaming alone.
     */
    static public int Mtc_ImPMsgSendF(Object cookie, String pDest, int flag, String path, int size, String name, boolean isImdn) {
        return MtcImJNI.Mtc_ImPMsgSendF(cookie, pDest, flag, path, size, name, isImdn);
    }

    static public int Mtc_ImPMsgReSendF(Object cookie, String pDest, int flag, String path, int size, String name, boolean isImdn, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendF(cookie, pDest, flag, path, size, name, isImdn, pMsgId);
    }

    /**
     * Extends the base form with hasFmtTxtImdn and hasBinImdn after isImdn and isExpNtf; the four
     * adjacent booleans are positional, and a misordering is not caught by the compiler.
     */
    static public int Mtc_ImPMsgSendX(Object cookie, String pDest, String pMsgStr, boolean isImdn, boolean isExpNtf, boolean hasFmtTxtImdn, boolean hasBinImdn) {
        return MtcImJNI.Mtc_ImPMsgSendX(cookie, pDest, pMsgStr, isImdn, isExpNtf, hasFmtTxtImdn, hasBinImdn);
    }

    static public int Mtc_ImPMsgReSendX(Object cookie, String pDest, String pMsgStr, boolean isImdn, boolean isExpNtf, boolean hasFmtTxtImdn, boolean hasBinImdn, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendX(cookie, pDest, pMsgStr, isImdn, isExpNtf, hasFmtTxtImdn, hasBinImdn, pMsgId);
    }

    /**
     * Has no ReSend counterpart in this class; imdnIds is passed as one String, and any list
     * format inside it is left to the native side.
     */
    static public int Mtc_ImPMsgSendRS(Object cookie, String pDest, String imdnIds) {
        return MtcImJNI.Mtc_ImPMsgSendRS(cookie, pDest, imdnIds);
    }

    /**
     * Carries the file size as a long, so values above Integer.MAX_VALUE reach the native call
     * without the truncation the int size of Mtc_ImPMsgSendF would need.
     */
    static public int Mtc_ImPMsgSendS(Object cookie, String pDest, int flag, String path, String name, long size) {
        return MtcImJNI.Mtc_ImPMsgSendS(cookie, pDest, flag, path, name, size);
    }

    static public int Mtc_ImPMsgReSendS(Object cookie, String pDest, int flag, String path, String name, long size, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendS(cookie, pDest, flag, path, name, size, pMsgId);
    }

    /**
     * Same as Mtc_ImPMsgSendS with an extra int time appended after size.
     */
    static public int Mtc_ImPMsgSendST(Object cookie, String pDest, int flag, String path, String name, long size, int time) {
        return MtcImJNI.Mtc_ImPMsgSendST(cookie, pDest, flag, path, name, size, time);
    }

    /**
     * Breaks the usual re-send pattern: pMsgId sits before time rather than last, and both
     * neighbouring types differ (long size, String pMsgId, int time), so the compiler flags a
     * wrong position here.
     */
    static public int Mtc_ImPMsgReSendST(Object cookie, String pDest, int flag, String path, String name, long size, String pMsgId, int time) {
        return MtcImJNI.Mtc_ImPMsgReSendST(cookie, pDest, flag, path, name, size, pMsgId, time);
    }

    /**
     * Forwards a single text string with bP2pImdn as its only flag; the re-send form below appends
     * pMsgId.
     */
    static public int Mtc_ImPMsgSendG(Object cookie, String pDest, String str, boolean bP2pImdn) {
        return MtcImJNI.Mtc_ImPMsgSendG(cookie, pDest, str, bP2pImdn);
    }

    static public int Mtc_ImPMsgReSendG(Object cookie, String pDest, String str, boolean bP2pImdn, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendG(cookie, pDest, str, bP2pImdn, pMsgId);
    }

    /**
     * Every Mtc_ImPAsMsgSend* wrapper starts with cookie, Dest and int sessionType and ends with
     * String extra, with the content-specific fields between; none of them has a re-send
     * counterpart here.
     */
    static public int Mtc_ImPAsMsgSendText(Object cookie, String Dest, int sessionType, String content, int duration, String extra) {
        return MtcImJNI.Mtc_ImPAsMsgSendText(cookie, Dest, sessionType, content, duration, extra);
    }

    /**
     * Signature is identical to Mtc_ImPAsMsgSendText; the two differ only in which native function
     * receives the call.
     */
    static public int Mtc_ImPAsMsgSendTextToYDBG(Object cookie, String Dest, int sessionType, String content, int duration, String extra) {
        return MtcImJNI.Mtc_ImPAsMsgSendTextToYDBG(cookie, Dest, sessionType, content, duration, extra);
    }

    /**
     * Differs from Mtc_ImPAsMsgSendAudio by the extra samplePath between path and duration; both
     * end with duration, size and extra.
     */
    static public int Mtc_ImPAsMsgSendAudioText(Object cookie, String Dest, int sessionType, String fileId, String fileName, String path, String samplePath, int duration, int size, String extra) {
        return MtcImJNI.Mtc_ImPAsMsgSendAudioText(cookie, Dest, sessionType, fileId, fileName, path, samplePath, duration, size, extra);
    }

    /**
     * width, height and size are three adjacent ints, so their order is enforced only by position.
     */
    static public int Mtc_ImPAsMsgSendImage(Object cookie, String Dest, int sessionType, String fileId, String fileName, String path, String samplePath, int width, int height, int size, String extra) {
        return MtcImJNI.Mtc_ImPAsMsgSendImage(cookie, Dest, sessionType, fileId, fileName, path, samplePath, width, height, size, extra);
    }

    static public int Mtc_ImPAsMsgSendAudio(Object cookie, String Dest, int sessionType, String fileId, String fileName, String path, int duration, int size, String extra) {
        return MtcImJNI.Mtc_ImPAsMsgSendAudio(cookie, Dest, sessionType, fileId, fileName, path, duration, size, extra);
    }

    /**
     * duration, width, height and size form four adjacent ints; a transposition compiles and is
     * forwarded unchanged.
     */
    static public int Mtc_ImPAsMsgSendVideo(Object cookie, String Dest, int sessionType, String fileId, String fileName, String path, String samplePath, int duration, int width, int height, int size, String extra) {
        return MtcImJNI.Mtc_ImPAsMsgSendVideo(cookie, Dest, sessionType, fileId, fileName, path, samplePath, duration, width, height, size, extra);
    }

    static public int Mtc_ImPAsMsgSendFile(Object cookie, String Dest, int sessionType, String fileId, String fileName, String path, int size, String extra) {
        return MtcImJNI.Mtc_ImPAsMsgSendFile(cookie, Dest, sessionType, fileId, fileName, path, size, extra);
    }

    /**
     * Latitude and longitude travel as Strings, so this layer does no numeric parsing, formatting
     * or range check on them.
     */
    static public int Mtc_ImPAsMsgSendGeo(Object cookie, String Dest, int sessionType, String text, String zipId, String latitude, String longitude, String address, String extra) {
        return MtcImJNI.Mtc_ImPAsMsgSendGeo(cookie, Dest, sessionType, text, zipId, latitude, longitude, address, extra);
    }

    /**
     * Separate from Mtc_ImPMsgSendXvcard further down, which takes a destination, a message string
     * and one path instead of the session-typed argument list used here.
     */
    static public int Mtc_ImPAsMsgSendXvcard(Object cookie, String Dest, int sessionType, String name, String smallPath, String largePath, int size, String extra) {
        return MtcImJNI.Mtc_ImPAsMsgSendXvcard(cookie, Dest, sessionType, name, smallPath, largePath, size, extra);
    }

    static public int Mtc_ImPAsMsgSendTemplate(Object cookie, String Dest, int sessionType, String templateName, String message, String extra) {
        return MtcImJNI.Mtc_ImPAsMsgSendTemplate(cookie, Dest, sessionType, templateName, message, extra);
    }

    /**
     * Takes only an externalId string besides the cookie and forwards it unchanged.
     */
    static public int Mtc_ImPAsMsgRecall(Object cookie, String externalId) {
        return MtcImJNI.Mtc_ImPAsMsgRecall(cookie, externalId);
    }

    /**
     * This wrapper and the next three take one message string each and have no re-send counterpart
     * in this class.
     */
    static public int Mtc_ImPMsgSendSms(Object cookie, String pDest, String pMsgStr) {
        return MtcImJNI.Mtc_ImPMsgSendSms(cookie, pDest, pMsgStr);
    }

    static public int Mtc_ImPMsgSendExvcard(Object cookie, String pDest, String pMsgStr) {
        return MtcImJNI.Mtc_ImPMsgSendExvcard(cookie, pDest, pMsgStr);
    }

    static public int Mtc_ImPMsgSendXvcard(Object cookie, String pDest, String pMsgStr, String path) {
        return MtcImJNI.Mtc_ImPMsgSendXvcard(cookie, pDest, pMsgStr, path);
    }

    static public int Mtc_ImPMsgSendBgmMix(Object cookie, String pDest, String pMsgStr) {
        return MtcImJNI.Mtc_ImPMsgSendBgmMix(cookie, pDest, pMsgStr);
    }

    /**
     * Adds an int contentType to a plain text send; Mtc_ImPMsgSendChatBot has the identical
     * signature and differs only in its native target.
     */
    static public int Mtc_ImPMsgSendN(Object cookie, String pDest, String str, int contentType) {
        return MtcImJNI.Mtc_ImPMsgSendN(cookie, pDest, str, contentType);
    }

    static public int Mtc_ImPMsgReSendN(Object cookie, String pDest, String str, int contentType, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendN(cookie, pDest, str, contentType, pMsgId);
    }

    /**
     * Forwards only a destination and a string, with no contentType, unlike the neighbouring N and
     * ChatBot forms.
     */
    static public int Mtc_ImPMsgSendFB(Object cookie, String pDest, String str) {
        return MtcImJNI.Mtc_ImPMsgSendFB(cookie, pDest, str);
    }

    static public int Mtc_ImPMsgSendChatBot(Object cookie, String pDest, String str, int contentType) {
        return MtcImJNI.Mtc_ImPMsgSendChatBot(cookie, pDest, str, contentType);
    }

    static public int Mtc_ImPMsgReSendFB(Object cookie, String pDest, String str, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendFB(cookie, pDest, str, pMsgId);
    }

    static public int Mtc_ImPMsgReSendChatBot(Object cookie, String pDest, String str, int contentType, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendChatBot(cookie, pDest, str, contentType, pMsgId);
    }

    /**
     * Takes the confId addressing of the U form with the contentType argument of Mtc_ImPMsgSendN.
     */
    static public int Mtc_ImPMsgSendUN(Object cookie, int confId, String str, int contentType) {
        return MtcImJNI.Mtc_ImPMsgSendUN(cookie, confId, str, contentType);
    }

    static public int Mtc_ImPMsgReSendUN(Object cookie, int confId, String str, int contentType, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgReSendUN(cookie, confId, str, contentType, pMsgId);
    }

    /**
     * Already takes a pMsgId, so its re-send form appends pMsgImdn instead of a second message id.
     */
    static public int Mtc_ImPMsgSendE(Object cookie, String pDest, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgSendE(cookie, pDest, pMsgId);
    }

    static public int Mtc_ImPMsgReSendE(Object cookie, String pDest, String pMsgId, String pMsgImdn) {
        return MtcImJNI.Mtc_ImPMsgReSendE(cookie, pDest, pMsgId, pMsgImdn);
    }

    /**
     * Arguments run addr, contentType, content, py, tpParam, extParam; the two ints are separated
     * by content, and the three trailing Strings are positional.
     */
    static public int Mtc_ImPMsgUniSend(Object cookie, String addr, int contentType, String content, int py, String tpParam, String extParam) {
        return MtcImJNI.Mtc_ImPMsgUniSend(cookie, addr, contentType, content, py, tpParam, extParam);
    }

    /**
     * Same as Mtc_ImPMsgUniSend with pMsgId appended last.
     */
    static public int Mtc_ImPMsgUniReSend(Object cookie, String addr, int contentType, String content, int py, String tpParam, String extParam, String pMsgId) {
        return MtcImJNI.Mtc_ImPMsgUniReSend(cookie, addr, contentType, content, py, tpParam, extParam, pMsgId);
    }

    /**
     * msgId comes second, directly after dest, and sessionType and contentType are adjacent ints,
     * so their order must match the native parameter list.
     */
    static public int Mtc_ImPMsgReply(Object cookie, String dest, String msgId, int sessionType, int contentType, String replyMsg, String extPm) {
        return MtcImJNI.Mtc_ImPMsgReply(cookie, dest, msgId, sessionType, contentType, replyMsg, extPm);
    }

    /**
     * From here on, most wrappers take only an int handle; no range or validity check is made in
     * Java, and any int is passed through.
     */
    static public Object Mtc_ImPMsgGetCookie(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetCookie(handle);
    }

    /**
     * Hands the Object to the native side for the given handle and returns the native int result
     * unchanged.
     */
    static public int Mtc_ImPMsgSetCookie(int handle, Object cookie) {
        return MtcImJNI.Mtc_ImPMsgSetCookie(handle, cookie);
    }

    static public int Mtc_ImPMsgGetImdnType(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetImdnType(handle);
    }

    static public String Mtc_ImPMsgGetImdnMsgId(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetImdnMsgId(handle);
    }

    static public String Mtc_ImPMsgGetAsMsgId(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetAsMsgId(handle);
    }

    static public String Mtc_ImPMsgGetDeviceId(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetDeviceId(handle);
    }

    static public int Mtc_ImPMsgGetContentType(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetContentType(handle);
    }

    static public int Mtc_ImPMsgGetSessType(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetSessType(handle);
    }

    static public int Mtc_ImPMsgGetContentLen(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetContentLen(handle);
    }

    static public String Mtc_ImPMsgGetContent(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetContent(handle);
    }

    /**
     * Passes a caller-supplied MtcByteArray holder to the native call; the content comes back
     * through that object, and the int return is forwarded unchanged.
     */
    static public int Mtc_ImPMsgGetMContent(int handle, MtcByteArray content) {
        return MtcImJNI.Mtc_ImPMsgGetMContent(handle, content);
    }

    static public int Mtc_ImPMsgGetPartpType(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetPartpType(handle);
    }

    /**
     * Takes two MtcString holders for the participant URI and display name, in that order;
     * Mtc_ImPMsgGetCpimPartp has the same shape.
     */
    static public int Mtc_ImPMsgGetPartp(int handle, MtcString partpUri, MtcString partpDispName) {
        return MtcImJNI.Mtc_ImPMsgGetPartp(handle, partpUri, partpDispName);
    }

    static public int Mtc_ImPMsgGetPartpLstId(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetPartpLstId(handle);
    }

    /**
     * This is the only wrapper that converts an argument: getCPtr unwraps the SWIG type wrapper
     * into the raw pointer value that the native call receives.
     */
    static public int Mtc_ImPMsgGetSysDateTime(int handle, SWIGTYPE_p_ST_MTC_SYS_TIME pTime) {
        return MtcImJNI.Mtc_ImPMsgGetSysDateTime(handle, SWIGTYPE_p_ST_MTC_SYS_TIME.getCPtr(pTime));
    }

    /**
     * Returns the time as a long directly, as opposed to filling a caller-owned structure the way
     * Mtc_ImPMsgGetSysDateTime does.
     */
    static public long Mtc_ImPMsgGetDateTime(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetDateTime(handle);
    }

    static public String Mtc_ImPMsgGetFontInfo(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetFontInfo(handle);
    }

    static public boolean Mtc_ImPMsgHasOmaIm(int handle) {
        return MtcImJNI.Mtc_ImPMsgHasOmaIm(handle);
    }

    static public boolean Mtc_ImPMsgHasOmaImSys(int handle) {
        return MtcImJNI.Mtc_ImPMsgHasOmaImSys(handle);
    }

    static public boolean Mtc_ImPMsgHasRcsSms(int handle) {
        return MtcImJNI.Mtc_ImPMsgHasRcsSms(handle);
    }

    static public boolean Mtc_ImPMsgHasSmsInd(int handle) {
        return MtcImJNI.Mtc_ImPMsgHasSmsInd(handle);
    }

    static public String Mtc_ImPMsgGetConvId(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetConvId(handle);
    }

    static public String Mtc_ImPMsgGetContId(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetContId(handle);
    }

    static public String Mtc_ImPMsgGetIrtContId(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetIrtContId(handle);
    }

    static public int Mtc_ImPMsgGetStatCode(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetStatCode(handle);
    }

    static public boolean Mtc_ImPMsgHasPubInd(int handle) {
        return MtcImJNI.Mtc_ImPMsgHasPubInd(handle);
    }

    static public boolean Mtc_ImPMsgHasGrpMInd(int handle) {
        return MtcImJNI.Mtc_ImPMsgHasGrpMInd(handle);
    }

    static public boolean Mtc_ImPMsgHasCallComposerInd(int handle) {
        return MtcImJNI.Mtc_ImPMsgHasCallComposerInd(handle);
    }

    static public boolean Mtc_ImPMsgHasRevokeMsgInd(int handle) {
        return MtcImJNI.Mtc_ImPMsgHasRevokeMsgInd(handle);
    }

    static public boolean Mtc_ImPMsgHasBurnInd(int handle) {
        return MtcImJNI.Mtc_ImPMsgHasBurnInd(handle);
    }

    static public int Mtc_ImPMsgGetBurnTimeLen(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetBurnTimeLen(handle);
    }

    static public boolean Mtc_ImPMsgHasSpamInd(int handle) {
        return MtcImJNI.Mtc_ImPMsgHasSpamInd(handle);
    }

    static public boolean Mtc_ImPMsgHasDirectInd(int handle) {
        return MtcImJNI.Mtc_ImPMsgHasDirectInd(handle);
    }

    static public boolean Mtc_ImPMsgHasCcInd(int handle) {
        return MtcImJNI.Mtc_ImPMsgHasCcInd(handle);
    }

    static public boolean Mtc_ImPMsgHasSilenceInd(int handle) {
        return MtcImJNI.Mtc_ImPMsgHasSilenceInd(handle);
    }

    static public boolean Mtc_ImPMsgHasOffInd(int handle) {
        return MtcImJNI.Mtc_ImPMsgHasOffInd(handle);
    }

    static public String Mtc_ImPMsgGetRevokeMsgId(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetRevokeMsgId(handle);
    }

    static public String Mtc_ImPMsgGetChatBotVer(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetChatBotVer(handle);
    }

    static public boolean Mtc_ImPMsgGetIsChatBot(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetIsChatBot(handle);
    }

    static public int Mtc_ImPMsgGetBotMsgContentType(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetBotMsgContentType(handle);
    }

    /**
     * The name uses PMs rather than PMsg; idx is forwarded without a bounds check against any
     * count known here.
     */
    static public String Mtc_ImPMsGetMutiContent(int handle, int idx) {
        return MtcImJNI.Mtc_ImPMsGetMutiContent(handle, idx);
    }

    /**
     * This is the only query in the class that returns a short.
     */
    static public short Mtc_ImPMsgGetRevokeResult(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetRevokeResult(handle);
    }

    static public String Mtc_ImPMsgGetRevokeFromAddr(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetRevokeFromAddr(handle);
    }

    static public String Mtc_ImPMsgGetRevokeToAddr(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetRevokeToAddr(handle);
    }

    static public String Mtc_ImPMsgGetQrcodeGrpName(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetQrcodeGrpName(handle);
    }

    static public String Mtc_ImPMsgGetQrcodeGrpUri(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetQrcodeGrpUri(handle);
    }

    static public String Mtc_ImPMsgGetQrcodeGrpProposer(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetQrcodeGrpProposer(handle);
    }

    static public String Mtc_ImPMsgGetQrcodeReason(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetQrcodeReason(handle);
    }

    static public int Mtc_ImPMsgGetQrcodeOptionType(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetQrcodeOptionType(handle);
    }

    static public int Mtc_ImPMsgGetAppPushType(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetAppPushType(handle);
    }

    /**
     * This is the only method that takes neither cookie nor handle; msgId, convId, fromAddr and
     * toAddr are forwarded in that order, and the native String result is returned as is.
     */
    static public String Mtc_ImPMsgCreateRevokeXml(String msgId, String convId, String fromAddr, String toAddr) {
        return MtcImJNI.Mtc_ImPMsgCreateRevokeXml(msgId, convId, fromAddr, toAddr);
    }

    static public int Mtc_ImPMsgGetFtHttpId(int handle) {
        return MtcImJNI.Mtc_ImPMsgGetFtHttpId(handle);
    }

    /**
     * Mirrors Mtc_ImPMsgGetPartp in shape, with the same two MtcString holders, but it calls a
     * distinct native function.
     */
    static public int Mtc_ImPMsgGetCpimPartp(int handle, MtcString partpUri, MtcString partpDispName) {
        return MtcImJNI.Mtc_ImPMsgGetCpimPartp(handle, partpUri, partpDispName);
    }

}
