/*
 * Declares the contract for an app entry: its id, key, name, code, launch URL and URL parameters,
 * sign-on method, display colours and navigation and access modes, plus actions that change read
 * state. Only the URL and the URL extra can be replaced through it; every other value is read-only
 * here.
 */
package com.zj.mobile.message.bean;

import java.io.Serializable;

/**
 * Extending Serializable makes every implementation, and the fields it keeps, need to be
 * serializable.
 */
public interface IThirdApp extends Serializable {

    public int getDetail();

    public String getUrlExtra();

    public void setUrlExtra(String value);

    public void cleanUnread();

    public void markRead();

    public int getStatusBarColor();

    public int getNavigationBarColor();

    public String getSsoMethod();

    public String getAppId();

    public String getAppKey();

    public String getAppUrl();

    public String getAppUrlParameter();

    public String getAppName();

    public String getAppCode();

    public String getAppDefaultScreenshot();

    public String getAppDefaultRecording();

    public String getAppNavigationType();

    public String getAppAccessMode();

    public void setAppUrl(String value);

}
