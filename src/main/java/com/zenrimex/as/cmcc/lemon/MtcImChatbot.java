/*
 * Forwards chatbot list, information and message requests, and queries on their results, to the
 * native functions in MtcImChatbotJNI with no checks or state. Request calls take an Object cookie
 * and return the native int unchanged. Result queries take an int handle.
 */
package com.zenrimex.as.cmcc.lemon;

public class MtcImChatbot {
    /**
     * Nine positional arguments; currPageNum and pageSize are adjacent ints, and runs of Strings
     * mean a misordered string compiles silently.
     */
    static public int Mtc_ImGetChatBotList(Object cookie, String bizId, String nextPage, int currPageNum, int pageSize, String msgId, String sysCfg, int type, String imdn) {
        return MtcImChatbotJNI.Mtc_ImGetChatBotList(cookie, bizId, nextPage, currPageNum, pageSize, msgId, sysCfg, type, imdn);
    }

    static public int Mtc_ImGetChatBotInformation(Object cookie, String bizId, int type, String testUrl, String testToken, String sysCfg, String imdn) {
        return MtcImChatbotJNI.Mtc_ImGetChatBotInformation(cookie, bizId, type, testUrl, testToken, sysCfg, imdn);
    }

    static public int Mtc_AsSendChatBotMsg(Object cookie, String sipUri, String msg, String imdn, String extraData) {
        return MtcImChatbotJNI.Mtc_AsSendChatBotMsg(cookie, sipUri, msg, imdn, extraData);
    }

    static public int Mtc_AsGetChatBotList(Object cookie, String imdn) {
        return MtcImChatbotJNI.Mtc_AsGetChatBotList(cookie, imdn);
    }

    static public int Mtc_AsGetChatBotInfo(Object cookie, String bizId, String imdn) {
        return MtcImChatbotJNI.Mtc_AsGetChatBotInfo(cookie, bizId, imdn);
    }

    static public String Mtc_ImGetChatBotGetBody(int handle) {
        return MtcImChatbotJNI.Mtc_ImGetChatBotGetBody(handle);
    }

    static public boolean Mtc_ImGetChatBotIsBlackLst(int handle) {
        return MtcImChatbotJNI.Mtc_ImGetChatBotIsBlackLst(handle);
    }

    static public int Mtc_ImGetChatBotInfGetVersion(int handle) {
        return MtcImChatbotJNI.Mtc_ImGetChatBotInfGetVersion(handle);
    }

    /**
     * Returns the native Object for the handle unchanged, the same shape as Mtc_ImPMsgGetCookie in
     * MtcIm.
     */
    static public Object Mtc_ImGetChatBotCookie(int handle) {
        return MtcImChatbotJNI.Mtc_ImGetChatBotCookie(handle);
    }

}
