/*
 * Satisfies the IThirdApp interface while holding only an app id. getAppId returns what setAppId
 * stored. Every other String getter returns null and every int getter returns 0. The remaining
 * setters, markRead and cleanUnread do nothing.
 */
package com.zj.mobile.message.bean;

/**
 * Description: 用于searchthird
 */
public class ThirdAppSearch implements IThirdApp {

    private String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public String getAppUrl() {
        return null;
    }

    @Override
    public String getUrlExtra() {
        return null;
    }

    /**
     * Does nothing, so getAppUrl still returns null after this call; the same holds for
     * setUrlExtra.
     */
    @Override
    public void setAppUrl(String appUrl) {

    }

    @Override
    public void setUrlExtra(String urlExtra) {

    }

    @Override
    public String getAppNavigationType() {
        return null;
    }

    @Override
    public String getAppAccessMode() {
        return null;
    }

    @Override
    public String getAppCode() {
        return null;
    }

    @Override
    public String getAppDefaultRecording() {
        return null;
    }

    @Override
    public String getAppDefaultScreenshot() {
        return null;
    }

    @Override
    public String getAppKey() {
        return null;
    }

    @Override
    public String getAppUrlParameter() {
        return null;
    }

    /**
     * Zero for detail and both colors, since no state backs them.
     */
    @Override
    public int getDetail() {
        return 0;
    }

    @Override
    public int getNavigationBarColor() {
        return 0;
    }

    @Override
    public String getSsoMethod() {
        return null;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public void markRead() {

    }

    @Override
    public void cleanUnread() {

    }
}
