/*
 * Holds process-wide feature switches as public static booleans that other code reads and writes,
 * either directly or through the static getters and setters. Each setter simply overwrites its
 * field. Most getters return the stored value unchanged. The exceptions are isShowEmail and
 * isLogAppTrack: they honour their field only in out-SDK mode, each reading that mode from a
 * different place, and otherwise return true. The lazily created instance holds no state of its
 * own, so a read made through getInstance sees the same static values as a direct read.
 */
package com.zj.mobile.init.utils;

import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;

public class IMConfigItemShowUtils {

    /**
     * The defaults below hold until a setter or a direct assignment changes them. Nothing in this
     * class resets them, so a value written once lasts for the life of the process.
     */
    public static boolean messageTopBar = true;
    public static boolean contactTopBar = true;
    public static boolean showYun = false;
    public static boolean shouldSHanXin = false;
    public static boolean shouldShortcutBadger = true;
    public static boolean showCollect = true;
    /**
     * initX5sdk reads this flag and returns early when it is false. Because it defaults to true,
     * X5 setup runs unless the flag is cleared before initStart reaches initX5sdk.
     */
    public static boolean shouldWebX = true;
    public static boolean showSetting = false;
    public static boolean messageListTopBar = false;
    public static boolean showMessageTopLayout = false;
    public static boolean showMeeting = false;
    public static boolean showEmail = false;
    public static boolean showSpeechToText = true;
    public static boolean showMessageListTip = false;
    public static boolean showMyQrCode = false;
    public static boolean contactListToBar = false;
    public static boolean flagSecure = false;
    public static boolean logAppTrack = false;
    public static boolean isFlagSecure() {
        return flagSecure;
    }

    public static boolean isShouldSHanXin() {
        return shouldSHanXin;
    }

    public static void setShouldSHanXin(boolean shouldSHanXin) {
        IMConfigItemShowUtils.shouldSHanXin = shouldSHanXin;
    }

    public static boolean isShouldWebX() {
        return shouldWebX;
    }

    public static void setShouldWebX(boolean shouldWebX) {
        IMConfigItemShowUtils.shouldWebX = shouldWebX;
    }
    /**
     * Created at most once by getInstance. It is volatile so that a thread passing the unlocked
     * null test sees a fully constructed object that another thread published.
     */
    private static volatile IMConfigItemShowUtils instance;

    /**
     * Tests for null without locking, then tests again inside the class lock. Only callers that
     * find it null take the lock, and at most one instance is ever created.
     */
    public static IMConfigItemShowUtils getInstance() {
        if (instance == null) {
            synchronized (IMConfigItemShowUtils.class) {
                if (instance == null) {
                    instance = new IMConfigItemShowUtils();
                }
            }
        }
        return instance;
    }

    public static boolean isShowMessageTopLayout() {
        return showMessageTopLayout;
    }

    public static void setShowMessageTopLayout(boolean showMessageTopLayout) {
        IMConfigItemShowUtils.showMessageTopLayout = showMessageTopLayout;
    }

    public static boolean isShowMyQrCode() {
        return showMyQrCode;
    }

    public static void setShowMyQrCode(boolean showMyQrCode) {
        IMConfigItemShowUtils.showMyQrCode = showMyQrCode;
    }

    public static boolean isShowCollect() {
        return showCollect;
    }

    public static void setShowCollect(boolean showCollect) {
        IMConfigItemShowUtils.showCollect = showCollect;
    }

    public static void setFlagSecure(boolean flagSecure) {
        IMConfigItemShowUtils.flagSecure = flagSecure;
    }

    public static boolean isContactListToBar() {
        return contactListToBar;
    }

    public static void setContactListToBar(boolean contactListToBar) {
        IMConfigItemShowUtils.contactListToBar = contactListToBar;
    }

    public static boolean isShowSetting() {
        return showSetting;
    }

    public static void setShowSetting(boolean showSetting) {
        IMConfigItemShowUtils.showSetting = showSetting;
    }

    public static boolean isShowMessageListTip() {
        return showMessageListTip;
    }

    public static void setShowMessageListTip(boolean showMessageListTip) {
        IMConfigItemShowUtils.showMessageListTip = showMessageListTip;
    }

    public static boolean isShowYun() {
        return showYun;
    }

    public static void setShowYun(boolean showYun) {
        IMConfigItemShowUtils.showYun = showYun;
    }

    public static boolean isShowMeeting() {
        return showMeeting;
    }

    public static void setShowMeeting(boolean showMeeting) {
        IMConfigItemShowUtils.showMeeting = showMeeting;
    }

    public static boolean isShowEmail() {
        // In out-SDK mode, as reported by the temp injection, the showEmail flag decides. In any
        // other mode the method returns true, so setShowEmail(false) only has an effect in out-SDK
        // mode. getTempInjection is called on every check, so the temp injection must already be
        // set, as initStart does early.
        if (InjectionWrapper.getTempInjection().isOutSDK()) return showEmail;
        return true;
    }
    public static void setShowEmail(boolean showEmail) {
        IMConfigItemShowUtils.showEmail = showEmail;
    }

    public static boolean isShowSpeechToText() {
        return showSpeechToText;
    }

    public static void setShowSpeechToText(boolean showSpeechToText) {
        IMConfigItemShowUtils.showSpeechToText = showSpeechToText;
    }
    public static boolean isLogAppTrack() {
        // Takes out-SDK mode from the IMInitialize static flag, not from the temp injection that
        // isShowEmail uses. Outside that mode it returns true whatever logAppTrack holds.
        if (IMInitialize.isOutSDk) return logAppTrack;
        return true;
    }

    public static void setLogAppTrack(boolean logAppTrack) {
        IMConfigItemShowUtils.logAppTrack = logAppTrack;
    }

    public static boolean isMessageListTopBar() {
        return messageListTopBar;
    }

    public static void setMessageListTopBar(boolean messageListTopBar) {
        IMConfigItemShowUtils.messageListTopBar = messageListTopBar;
    }
}
