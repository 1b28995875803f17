/*
 * Exposes the large-message instant-messaging functions of a native library as static Java
 * methods, each of which forwards its arguments unchanged and in the same order to the matching
 * method of MtcImLargeJNI and returns that result as is. The sending methods take a
 * caller-supplied cookie object plus addressing and content, and the reading methods take an int
 * message handle. The class holds no fields and does no checking or conversion, with a single
 * exception. Mtc_ImLMsgGetSysDateTime unwraps its time object into a raw pointer first.
 * Validation, errors and handle lifetimes all come from the native side.
 */
package com.zenrimex.as.cmcc.lemon;

/**
 * Implementing MtcImLargeConstants lets callers reach the shared constants through this class's
 * name, and no instances are needed because every member is static.
 */
public class MtcImLarge implements MtcImLargeConstants {
    /**
     * Each send method has a ReSend twin that takes the same leading arguments plus pReOrigId, so
     * a change to one signature usually needs the same change to its twin and to the JNI
     * declaration.
     */
    public static int Mtc_ImLMsgSend(Object pCooike, String pConvId, String pTo, int eMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgSend(pCooike, pConvId, pTo, eMsg);
    }

    /**
     * pReOrigId is appended as the final argument here, the same position the other ReSend
     * wrappers use, except Mtc_ImLMsgReSendST.
     */
    public static int Mtc_ImLMsgReSend(Object pCooike, String pConvId, String pTo, int eMsg, String pReOrigId) {
        return MtcImLargeJNI.Mtc_ImLMsgReSend(pCooike, pConvId, pTo, eMsg, pReOrigId);
    }

    public static int Mtc_ImLMsgSendB(Object pCooike, String pConvId, String pTo, int eMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgSendB(pCooike, pConvId, pTo, eMsg);
    }

    public static int Mtc_ImLMsgReSendB(Object pCooike, String pConvId, String pTo, int eMsg, String pReOrigId) {
        return MtcImLargeJNI.Mtc_ImLMsgReSendB(pCooike, pConvId, pTo, eMsg, pReOrigId);
    }

    /**
     * Unlike the String-content senders, this variant takes no conversation id and carries its
     * content as a byte array.
     */
    public static int Mtc_ImLMsgSendM(Object pCooike, String pTo, byte[] pContent, int eMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgSendM(pCooike, pTo, pContent, eMsg);
    }

    public static int Mtc_ImLMsgReSendM(Object pCooike, String pTo, byte[] pContent, int eMsg, String pReOrigId) {
        return MtcImLargeJNI.Mtc_ImLMsgReSendM(pCooike, pTo, pContent, eMsg, pReOrigId);
    }

    /**
     * Argument order is pReConvId, pReContId, eContType, pTo, pContent, and it must line up
     * exactly with the JNI method because the wrapper passes values positionally with no renaming.
     */
    public static int Mtc_ImLMsgReply(Object pCooike, String pReConvId, String pReContId, int eContType, String pTo, String pContent) {
        return MtcImLargeJNI.Mtc_ImLMsgReply(pCooike, pReConvId, pReContId, eContType, pTo, pContent);
    }

    /**
     * hCall is an int handle passed straight to native code in place of a conversation id, so its
     * validity is decided there.
     */
    public static int Mtc_ImLMsgSendU(Object pCooike, int hCall, String pTo, int eMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgSendU(pCooike, hCall, pTo, eMsg);
    }

    public static int Mtc_ImLMsgReSendU(Object pCooike, int hCall, String pTo, int eMsg, String pReOrigId) {
        return MtcImLargeJNI.Mtc_ImLMsgReSendU(pCooike, hCall, pTo, eMsg, pReOrigId);
    }

    /**
     * qSize is a long here, while Mtc_ImLMsgSendF and Mtc_ImLMsgUniSend take their sizes as int,
     * so each wrapper keeps the width its JNI counterpart declares.
     */
    public static int Mtc_ImLMsgSendS(Object pCooike, String pTo, int eMsg, String pSubject, String pUrl, long qSize) {
        return MtcImLargeJNI.Mtc_ImLMsgSendS(pCooike, pTo, eMsg, pSubject, pUrl, qSize);
    }

    public static int Mtc_ImLMsgReSendS(Object pCooike, String pTo, int eMsg, String pSubject, String pUrl, long qSize, String pReOrigId) {
        return MtcImLargeJNI.Mtc_ImLMsgReSendS(pCooike, pTo, eMsg, pSubject, pUrl, qSize, pReOrigId);
    }

    public static int Mtc_ImLMsgSendST(Object pCooike, String pTo, int eMsg, String pSubject, String pUrl, long qSize, int dDuration) {
        return MtcImLargeJNI.Mtc_ImLMsgSendST(pCooike, pTo, eMsg, pSubject, pUrl, qSize, dDuration);
    }

    /**
     * pReOrigId comes before dDuration here, unlike the other ReSend wrappers where it is last, so
     * swapping them would compile only if the types matched and they do not (String versus int).
     */
    public static int Mtc_ImLMsgReSendST(Object pCooike, String pTo, int eMsg, String pSubject, String pUrl, long qSize, String pReOrigId, int dDuration) {
        return MtcImLargeJNI.Mtc_ImLMsgReSendST(pCooike, pTo, eMsg, pSubject, pUrl, qSize, pReOrigId, dDuration);
    }

    public static int Mtc_ImLMsgSendP(Object pCooike, String pTo, String pContent, int eMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgSendP(pCooike, pTo, pContent, eMsg);
    }

    public static int Mtc_ImLMsgReSendP(Object pCooike, String pTo, String pContent, int eMsg, String pReOrigId) {
        return MtcImLargeJNI.Mtc_ImLMsgReSendP(pCooike, pTo, pContent, eMsg, pReOrigId);
    }

    /**
     * qFileSize is an int, so sizes above Integer.MAX_VALUE cannot be expressed through this
     * wrapper.
     */
    public static int Mtc_ImLMsgSendF(Object pCooike, String pTo, int eMsg, String pFileName, int qFileSize, String pFileData, boolean bFixUri) {
        return MtcImLargeJNI.Mtc_ImLMsgSendF(pCooike, pTo, eMsg, pFileName, qFileSize, pFileData, bFixUri);
    }

    public static int Mtc_ImLMsgReSendF(Object pCooike, String pTo, int eMsg, String pFileName, int qFileSize, String pFileData, boolean bFixUri, String pReOrigId) {
        return MtcImLargeJNI.Mtc_ImLMsgReSendF(pCooike, pTo, eMsg, pFileName, qFileSize, pFileData, bFixUri, pReOrigId);
    }

    /**
     * The duration goes in as a String (pDuration), whereas Mtc_ImLMsgSendST takes it as the int
     * dDuration.
     */
    public static int Mtc_ImLMsgUniSend(Object pCooike, String pTo, int eMsg, String url, int qSize, String pDuration) {
        return MtcImLargeJNI.Mtc_ImLMsgUniSend(pCooike, pTo, eMsg, url, qSize, pDuration);
    }

    public static int Mtc_ImLMsgUniReSend(Object pCooike, String pTo, int eMsg, String url, int qSize, String pDuration, String pReOrigId) {
        return MtcImLargeJNI.Mtc_ImLMsgUniReSend(pCooike, pTo, eMsg, url, qSize, pDuration, pReOrigId);
    }

    /**
     * This pair takes no eMsg argument, only a target (pToSys) and an action URI.
     */
    public static int Mtc_ImLMsgSendFB(Object pCooike, String pToSys, String pActionUri) {
        return MtcImLargeJNI.Mtc_ImLMsgSendFB(pCooike, pToSys, pActionUri);
    }

    public static int Mtc_ImLMsgReSendFB(Object pCooike, String pToSys, String pActionUri, String pReOrigId) {
        return MtcImLargeJNI.Mtc_ImLMsgReSendFB(pCooike, pToSys, pActionUri, pReOrigId);
    }

    /**
     * Pairs with Mtc_ImLMsgSetCookie on the same hMsg, and the returned Object is whatever the
     * native side hands back, which may be null.
     */
    public static Object Mtc_ImLMsgGetCookie(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetCookie(hMsg);
    }

    public static int Mtc_ImLMsgSetCookie(int hMsg, Object pCooike) {
        return MtcImLargeJNI.Mtc_ImLMsgSetCookie(hMsg, pCooike);
    }

    /**
     * All getters from here down take only the int message handle and return the native result
     * directly, with no caching, so repeated calls reach native code each time.
     */
    public static int Mtc_ImLMsgGetImdnType(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetImdnType(hMsg);
    }

    public static String Mtc_ImLMsgGetImdnMsgId(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetImdnMsgId(hMsg);
    }

    public static String Mtc_ImLMsgGetDeviceId(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetDeviceId(hMsg);
    }

    public static int Mtc_ImLMsgGetContentType(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetContentType(hMsg);
    }

    public static String Mtc_ImLMsgGetContent(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetContent(hMsg);
    }

    /**
     * The MtcByteArray holder is passed through as the same instance, so any bytes the native side
     * writes to it are seen by the caller's object, and the int return is the native status.
     */
    public static int Mtc_ImLMsgGetMContent(int hMsg, MtcByteArray byteArrayVal) {
        return MtcImLargeJNI.Mtc_ImLMsgGetMContent(hMsg, byteArrayVal);
    }

    public static int Mtc_ImLMsgGetPartpType(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetPartpType(hMsg);
    }

    /**
     * Like Mtc_ImLMsgGetOrigPartp and Mtc_ImLMsgGetOrigIdPartp, the caller's MtcString objects go
     * to native code unchanged alongside hMsg.
     */
    public static int Mtc_ImLMsgGetPartp(int hMsg, MtcString sAddr, MtcString sName) {
        return MtcImLargeJNI.Mtc_ImLMsgGetPartp(hMsg, sAddr, sName);
    }

    public static int Mtc_ImLMsgGetPartpLst(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetPartpLst(hMsg);
    }

    public static int Mtc_ImLMsgGetOrigPartp(int hMsg, MtcString sAddr, MtcString sName) {
        return MtcImLargeJNI.Mtc_ImLMsgGetOrigPartp(hMsg, sAddr, sName);
    }

    public static int Mtc_ImLMsgGetOrigIdPartp(int hMsg, MtcString sAddr, MtcString sName) {
        return MtcImLargeJNI.Mtc_ImLMsgGetOrigIdPartp(hMsg, sAddr, sName);
    }

    /**
     * The only wrapper that transforms an argument: getCPtr turns the wrapper object into the raw
     * pointer value the JNI method takes instead of the object.
     */
    public static int Mtc_ImLMsgGetSysDateTime(int hMsg, SWIGTYPE_p_ST_MTC_SYS_TIME tDk) {
        return MtcImLargeJNI.Mtc_ImLMsgGetSysDateTime(hMsg, SWIGTYPE_p_ST_MTC_SYS_TIME.getCPtr(tDk));
    }

    /**
     * Returns the native long directly, with no conversion to a Java date type.
     */
    public static long Mtc_ImLMsgGetDateTime(int hMsg) {
            return MtcImLargeJNI.Mtc_ImLMsgGetDateTime(hMsg);
    }

    public static String Mtc_ImLMsgGetFontInfo(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetFontInfo(hMsg);
    }

    public static String Mtc_ImLMsgGetConvId(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetConvId(hMsg);
    }

    public static String Mtc_ImLMsgGetContId(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetContId(hMsg);
    }

    public static String Mtc_ImLMsgGetIrtContId(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetIrtContId(hMsg);
    }

    /**
     * Each Has*Ind method returns the native boolean as is.
     */
    public static boolean Mtc_ImLMsgHasPubInd(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgHasPubInd(hMsg);
    }

    public static boolean Mtc_ImLMsgHasBurnInd(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgHasBurnInd(hMsg);
    }

    public static int Mtc_ImLMsgGetBurnTimeLen(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetBurnTimeLen(hMsg);
    }

    public static boolean Mtc_ImLMsgHasSpamInd(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgHasSpamInd(hMsg);
    }

    public static boolean Mtc_ImLMsgHasDirectInd(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgHasDirectInd(hMsg);
    }

    public static boolean Mtc_ImLMsgHasCcInd(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgHasCcInd(hMsg);
    }

    public static boolean Mtc_ImLMsgHasSilenceInd(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgHasSilenceInd(hMsg);
    }

    public static boolean Mtc_ImLMsgHasOffInd(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgHasOffInd(hMsg);
    }

    public static int Mtc_ImLMsgGetAppPushType(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetAppPushType(hMsg);
    }

    public static boolean Mtc_ImLMsgHasRevokeMsgInd(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgHasRevokeMsgInd(hMsg);
    }

    public static String Mtc_ImLMsgGetRevokeMsgId(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetRevokeMsgId(hMsg);
    }

    /**
     * Declared as short to match the JNI method, so callers comparing against int constants get
     * ordinary widening.
     */
    public static short Mtc_ImLMsgGetRevokeResult(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetRevokeResult(hMsg);
    }

    public static String Mtc_ImLMsgGetRevokeFromAddr(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetRevokeFromAddr(hMsg);
    }

    public static String Mtc_ImLMsgGetRevokeToAddr(int hMsg) {
        return MtcImLargeJNI.Mtc_ImLMsgGetRevokeToAddr(hMsg);
    }

}
